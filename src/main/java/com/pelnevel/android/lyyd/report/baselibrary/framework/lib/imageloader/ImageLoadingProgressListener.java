/*
 * Reports the download progress of one image as current out of total, together with its view.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader;

import android.view.View;

/**
 * 图片下载进度监听
 */
public interface ImageLoadingProgressListener {

    void onProgressUpdate(String imageUri, View view, int current, int total);
}
