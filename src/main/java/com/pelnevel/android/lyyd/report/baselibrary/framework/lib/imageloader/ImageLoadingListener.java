/*
 * Callback contract for loading one image. Every method receives the image URI and its target
 * view. Failure reports a text reason, and only completion delivers the decoded Bitmap.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载过程监听
 */
public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, String failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
