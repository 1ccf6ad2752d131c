/*
 * Adapts the Tencent X5 WebView to the IConsecutiveScroller interface, so a consecutive-scroll
 * container can scroll it as one of its children. getView() returns the inner view that holds the
 * page content, so that view is reported as the scrolled view and receives scrollBy calls.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.donkingliang.consecutivescroller.IConsecutiveScroller;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class SlideWebView extends WebView implements IConsecutiveScroller {

    public SlideWebView(Context context) {
        super(context);
    }

    public SlideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getCurrentScrollerView() {
        return this.getView();
    }

    @Override
    public List<View> getScrolledViews() {
        List<View> views = new ArrayList<View>();
        View scrolledView = this.getView();
        views.add(scrolledView);
        return views;
    }

    @Override
    public void scrollBy(int x,int y){
        // Forwarding moves the page content rather than the outer wrapper.
        this.getView().scrollBy(x,y);
    }
}
