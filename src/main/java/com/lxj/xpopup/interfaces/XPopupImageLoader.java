package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

/**
 * Description: 图片加载的接口
 */
public interface XPopupImageLoader {
    /**
     * 加载图像到PhotoView
     */
    void loadSnapshot(@NonNull Object uri,
              @NonNull PhotoView imageView, @Nullable ImageView thumbnail);

    /**
     * 创建指定位置的View
     */
    View loadImage(int position, @NonNull Object uri,
                           @NonNull ImageViewerPopupView parent,
                           @NonNull PhotoView imageView,
                           @NonNull ProgressBar progressBar);

    /**
     * 获取图片对应的File
     */
    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
