/*
 * Home-page news item with an image, a title, a subtitle and a time. setData first picks the text
 * sizes by position, then picks which child views are visible by layout id, then fills every view.
 * All four values are always set, even on views that stay hidden, so a later call with another
 * layout id shows current content.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主页新闻
 */
public class MainNewsView extends FrameLayout {

    private ImageView imgNews;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvTime;

    public MainNewsView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_news, this, true);
        imgNews = findViewById(R.id.imgNews);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        tvTime = findViewById(R.id.tvTime);
    }

    public void setData(String viewsId, String crYPosition, String imagePath, String title, String subTitle, String time) {
        // Position "2" gets larger text (title 17, subtitle 14); any other value, including null,
        // gets 14 and 13. setTextSize(float) uses scaled pixels.
        if ("2".equals(crYPosition)) {
            tvTitle.setTextSize(17);
            tvSubTitle.setTextSize(14);
        } else {
            tvTitle.setTextSize(14);
            tvSubTitle.setTextSize(13);
        }
        // Handles only ids "1", "2", "3", "4" and "7". Any other id leaves visibility as it was
        // from the layout or an earlier call.
        switch (viewsId) {
            case "1": //图片展示
                imgNews.setVisibility(VISIBLE);
                tvTitle.setVisibility(VISIBLE);
                tvSubTitle.setVisibility(VISIBLE);
                tvTime.setVisibility(GONE);
                break;
            case "2": //标题展示
                imgNews.setVisibility(VISIBLE);
                tvTitle.setVisibility(VISIBLE);
                tvSubTitle.setVisibility(GONE);
                tvTime.setVisibility(GONE);
                break;
            case "3": //仅标题
                imgNews.setVisibility(GONE);
                tvTitle.setVisibility(VISIBLE);
                tvSubTitle.setVisibility(GONE);
                tvTime.setVisibility(GONE);
                break;
            case "4": //多行文字
                imgNews.setVisibility(GONE);
                tvTitle.setVisibility(VISIBLE);
                tvSubTitle.setVisibility(VISIBLE);
                tvTime.setVisibility(GONE);
                break;
            // Title with the time line; no image and no subtitle.
            case "7":
                imgNews.setVisibility(GONE);
                tvTitle.setVisibility(VISIBLE);
                tvSubTitle.setVisibility(GONE);
                tvTime.setVisibility(VISIBLE);
                break;
        }
        // The image is requested even when imgNews is GONE. The news default mipmap is used while
        // loading, on failure and for an empty path.
        ImageUtils.displayImage(0, imagePath, imgNews,
                ImageUtils.buildDisplayOptions(8, R.mipmap.mobile_campus_main_new_default, R.mipmap.mobile_campus_main_new_default, R.mipmap.mobile_campus_main_new_default, true));
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        tvTime.setText(time);
    }
}
