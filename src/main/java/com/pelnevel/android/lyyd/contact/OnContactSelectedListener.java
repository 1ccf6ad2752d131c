/*
 * A callback that reports a chosen contact by its list position, its code and its display content.
 */
package com.pelnevel.android.lyyd.contact;

public interface OnContactSelectedListener {
    void onSelected(int position, String code, String content);
}
