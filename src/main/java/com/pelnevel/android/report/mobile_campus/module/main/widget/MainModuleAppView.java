/*
 * Tile for a home-page module app: an icon loaded from an image path, a name and an optional HTML
 * description. setData loads the icon with a default app icon as fallback, then shows the
 * description or hides it. When there is no description, the container and icon are centred
 * vertically so the name alone sits in the middle of the tile.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 模块APP
 */
public class MainModuleAppView extends FrameLayout {

    private LinearLayout layoutContainer;
    private ImageView img;
    private TextView tvName;
    private TextView tvDescription;

    public MainModuleAppView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainModuleAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_module_app, this, true);
        layoutContainer = findViewById(R.id.layoutContainer);
        img = findViewById(R.id.img);
        tvName = findViewById(R.id.tvName);
        tvDescription = findViewById(R.id.tvDescription);
    }

    public void setData(String path, String name, String description) {
        // The path is turned into a full URL by ImageUrls.buildImageUrl. The default app icon is
        // used while loading, on failure and for an empty URL.
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(path), img,
                ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        tvName.setText(name);
        // The description is parsed as HTML, so markup such as bold text is shown styled rather
        // than as tags. The else branch casts the layout params to RelativeLayout.LayoutParams, so
        // layoutContainer and img must sit directly inside a RelativeLayout.
        if (!TextUtils.isEmpty(description)) {
            tvDescription.setText(Html.fromHtml(description));
            tvDescription.setVisibility(VISIBLE);
        } else {
            ((RelativeLayout.LayoutParams) layoutContainer.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
            ((RelativeLayout.LayoutParams) img.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
            // The CENTER_VERTICAL rules added just above stay on the params; the visible branch
            // does not remove them.
            tvDescription.setVisibility(GONE);
        }
    }
}
