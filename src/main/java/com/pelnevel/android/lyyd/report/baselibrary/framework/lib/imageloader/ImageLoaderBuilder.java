/*
 * Returns a new ImageLoader2 on every build call and keeps no state of its own.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader;

/**
 * 创建图片加载器
 */
public class ImageLoaderBuilder {

    public ImageLoader2 build() {
        return new ImageLoader2();
    }
}
