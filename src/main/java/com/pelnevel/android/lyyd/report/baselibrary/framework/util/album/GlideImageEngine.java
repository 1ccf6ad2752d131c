/*
 * Loads images with Glide for the picker's album covers, grid thumbnails and previews, through one
 * shared instance. Each load method first asks the picker library's helper whether the context can
 * still take a request and returns early if not. pauseRequests and resumeRequests hand off to
 * Glide's request manager for the given context.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.album;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 加载图片
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Created lazily by getInstance and then reused for all pickers.
     */
    private static GlideImageEngine instance;

    /**
     * 单例
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                // Checks again inside the lock, so two threads that both saw null cannot each
                // create an instance.
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    private GlideImageEngine() {
    }

    /**
     * 加载相册封面
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // sizeMultiplier halves the 180×180 override, so covers decode at about 90×90. CenterCrop
        // runs before RoundedCorners(8), so the corners are rounded on the final cropped square.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells load at 200×200 and are center-cropped to fill the cell, with the placeholder
        // shown until the image is ready.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Limits decoding to the size the picker requests instead of the image's full resolution.
        Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // These calls do not check whether the context is still valid, unlike the load methods;
        // they only pause or resume Glide's requests for that context.
        Glide.with(context)
                .pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context)
                .resumeRequests();
    }
}
