/*
 * Declares how a caller supplies a custom view for the guide mask and the four margins that place
 * it; GuideViewUtils.createGuideView calls createView once and copies each margin into the view's
 * mask layout params.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView;

import android.view.LayoutInflater;
import android.view.View;

public interface GuideViewProvider {
    /**
     * 创建自定义的遮罩层View
     */
    View createView(LayoutInflater inflater);

    /**
     * 以下操作用于定位遮罩上View的位置
     */
    int getMarginLeft();
    int getMarginTop();
    int getMarginRight();
    int getMarginBottom();
}
