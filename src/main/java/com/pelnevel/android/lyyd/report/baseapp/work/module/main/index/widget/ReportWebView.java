/*
 * Adds nothing to CommonWebView but touch handling: each constructor passes its arguments straight
 * up, and onTouchEvent returns false.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview.CommonWebView;

/**
 * 该类弃之不用
 * */
@Deprecated
public class ReportWebView  extends CommonWebView {
    public ReportWebView(Context context) {
        super(context);
    }

    public ReportWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReportWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ReportWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Returning false without calling super means this view never handles a touch itself, so
     * scrolling and taps on page content do not happen here and the event goes back to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
