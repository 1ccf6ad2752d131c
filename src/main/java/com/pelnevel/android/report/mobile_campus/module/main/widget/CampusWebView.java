/*
 * A CommonWebView subclass that hands every constructor straight to the parent and changes only
 * touch handling, so that it does not handle touch itself.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview.CommonWebView;

public class CampusWebView extends CommonWebView {

    public CampusWebView(Context context) {
        super(context);
    }

    public CampusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CampusWebView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Touch events are not consumed by this view
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super is never called, so none of the web view's own onTouchEvent handling runs.
        // Returning false on ACTION_DOWN also means this view receives no further events of that
        // gesture.
        return false;
    }

    public CampusWebView(Context context, AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CampusWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }
}
