/*
 * A frame view that inflates its own news layout and shows one item: an image loaded from an
 * address and a title beneath it. Either constructor runs init, so the image and title views exist
 * before setData is called.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;

public class YiBanNewsView extends FrameLayout {
    private ImageView imgNews;
    private TextView tvTitle;

    public YiBanNewsView(@NonNull Context context) {
        super(context);
        init();
    }

    public YiBanNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this frame and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_yiban_news, this, true);
        imgNews = (ImageView) findViewById(R.id.imgNews);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
    }

    public void setData(String name, String url) {
        ImageUtils.displayImage(0, url, imgNews, ImageUtils.buildDisplayOptions(
                8, R.mipmap.mobile_campus_main_new_default, R.mipmap.mobile_campus_main_new_default, R.mipmap.mobile_campus_main_new_default,
                true));
        // A null or empty name clears the title instead of leaving the previous text in place.
        tvTitle.setText(TextUtils.isEmpty(name) ? "" : name);
    }
}
