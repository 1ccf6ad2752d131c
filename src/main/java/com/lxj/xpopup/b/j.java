package com.lxj.xpopup.b;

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
public interface j {
    /**
     * 加载图像到PhotoView
     */
    void a(@NonNull Object uri,
              @NonNull PhotoView imageView, @Nullable ImageView thumbnail);

    /**
     * 创建指定位置的View
     */
    View b(int position, @NonNull Object uri,
                           @NonNull ImageViewerPopupView parent,
                           @NonNull PhotoView imageView,
                           @NonNull ProgressBar progressBar);

    /**
     * 获取图片对应的File
     */
    File c(@NonNull Context context, @NonNull Object uri);
}
