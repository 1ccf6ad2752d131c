package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * Minimal icon-and-label cell. Despite its name, appBean is just the label text.
 */
public class MainAppView2 extends FrameLayout {
    private ImageView img;
    private TextView tvName;

    public MainAppView2(@NonNull Context context) {
        super(context);
        init();
    }

    public MainAppView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_app2, this, true);
        img = findViewById(R.id.img);
        tvName = findViewById(R.id.tvName);
    }

    public void setData(String imgStr, String appBean) {
        DisplayOptions options = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        // The default app icon serves as placeholder, failure image and empty-URL image.
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(imgStr), img, options);
        tvName.setText(appBean);
    }
}
