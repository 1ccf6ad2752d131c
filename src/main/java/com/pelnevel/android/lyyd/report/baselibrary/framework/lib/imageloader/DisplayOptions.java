/*
 * Mutable holder of image display settings read by ImageLoader2.toUilOptions. The drawable ids are
 * Integer so that null means unset: toUilOptions applies only the non-null loading, fail and
 * empty-url images.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader;

/**
 * 图片显示配置：加载中、失败、地址为空时的占位图及是否圆形
 */
public class DisplayOptions {
    private Integer loadId;
    private Integer placeHolderImgRes;
    private Integer failImgRes;
    private Integer emptyImgRes;
    /**
     * Defaults to false. When true, toUilOptions asks for circular display, except on a
     * RoundedImageView.
     */
    private boolean circle;

    public Integer getLoadId() {
        return loadId;
    }

    public void setLoadId(Integer loadId) {
        this.loadId = loadId;
    }

    public Integer getPlaceHolderImgRes() {
        return placeHolderImgRes;
    }

    public void setPlaceHolderImgRes(Integer placeHolderImgRes) {
        this.placeHolderImgRes = placeHolderImgRes;
    }

    public Integer getFailImgRes() {
        return failImgRes;
    }

    public void setFailImgRes(Integer failImgRes) {
        this.failImgRes = failImgRes;
    }

    public Integer getEmptyImgRes() {
        return emptyImgRes;
    }

    public void setEmptyImgRes(Integer emptyImgRes) {
        this.emptyImgRes = emptyImgRes;
    }

    public boolean isCircle() {
        return circle;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }
}
