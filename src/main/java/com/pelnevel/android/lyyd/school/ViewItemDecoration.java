/*
 * An ItemDecoration that overrides nothing, so RecyclerView's default no-op decoration applies.
 */
package com.pelnevel.android.lyyd.school;

import androidx.recyclerview.widget.RecyclerView;

public class ViewItemDecoration extends RecyclerView.ItemDecoration {
}
