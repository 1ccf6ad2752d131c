/*
 * Holds the callback type that PhotoView uses to report a single tap with its view-relative
 * coordinates.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.photoview;

import android.view.View;

/**
 * PhotoView的交互回调
 */
public class PhotoViewController {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
