package com.pelnevel.android.lyyd.report.baselibrary.framework.util.album;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.i;
import com.bumptech.glide.load.resource.bitmap.v;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 加载图片
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * A single shared instance, created lazily by getInstance.
     */
    private static GlideImageEngine instance;

    /**
     * 单例
     */
    public static GlideImageEngine getInstance() {
        // The lock is taken only while no instance exists. The second check stops two threads that
        // both saw null from each creating one.
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * A private constructor, so getInstance is the only way to obtain one.
     */
    private GlideImageEngine() {
    }

    /**
     * 加载相册封面
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // When the library's context check fails, nothing is requested and the view keeps whatever
        // it showed before.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.b_2.v(context)
                .j()
                .z0(url)
                .T(180, 180)
                .b0(0.5f)
                .h0(new i(), new v(8))
                .U(R.drawable.ps_image_placeholder)
                .u0(imageView);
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
        com.bumptech.glide.b_2.v(context)
                .r(url)
                .T(200, 200)
                .c()
                .U(R.drawable.ps_image_placeholder)
                .u0(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.b_2.v(context)
                .r(url)
                .u0(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.b_2.v(context)
                .r(url)
                .T(maxWidth, maxHeight)
                .u0(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume run without the context check that the load methods use.
        com.bumptech.glide.b_2.v(context)
                .u();
    }

    @Override
    public void resumeRequests(Context context) {
        com.bumptech.glide.b_2.v(context)
                .v();
    }
}
