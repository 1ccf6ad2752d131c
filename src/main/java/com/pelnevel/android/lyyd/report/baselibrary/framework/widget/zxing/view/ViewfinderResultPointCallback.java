/*
 * Adapts ZXing's result-point callback to the viewfinder. Each possible point the decoder reports
 * is passed straight to the ViewfinderView given at construction, through addPossibleResultPoint.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 寻找扫描点回调
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

    /**
     * 扫描点容器
     */
    private final ViewfinderView viewfinderView;

    /**
     * The view is held for the callback's whole lifetime and is used only when a point arrives.
     */
    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }

}
