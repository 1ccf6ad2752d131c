/*
 * Title bar for one home-page group: a title, an image and a "more" text view, all inflated from
 * one layout in init(). The caller sets the text and image with setTitleAndImage and receives taps
 * on the "more" view through OnMoreClickListener. When no image path is given, the image comes
 * from built-in resources chosen by the title text; otherwise it is loaded from the school server.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主页分组标题
 */
public class MainGroupTitleCdjsView extends FrameLayout {

    private TextView tvTitle;
    private TextView tvMore;
    private ImageView ivImage;

    /**
     * Kept only as a record of the last listener set; the click handler below uses its own
     * captured copy.
     */
    OnMoreClickListener onMoreClickListener;

    public MainGroupTitleCdjsView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainGroupTitleCdjsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_group_title_cdjs, this, true);
        ivImage = findViewById(R.id.ivImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvMore = findViewById(R.id.tvMore);
    }

    public void setOnMoreClickListener(final OnMoreClickListener listener) {
        this.onMoreClickListener = listener;
        // The handler captures the listener argument, so each call replaces the previous handler.
        // Passing null leaves a handler that does nothing on tap.
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onMoreClick();
                }
            }
        });
    }

    public void setTitleAndImage(String title, String imageUlr){
        tvTitle.setText(title);
        // Built-in icons are used only when imageUlr is null or empty. Any non-empty value goes to
        // the network branch, even if the title matches a known case.
        if(TextUtils.isEmpty(imageUlr)){
            // Exact string match: "OA待办" and "网办" get their own icons, and every other title gets
            // the default mipmap.
            switch (title){
                case "OA待办":
                    ivImage.setImageResource(R.mipmap.icon_oa);
                    break;
                case "网办":
                    ivImage.setImageResource(R.mipmap.icon_wangban);
                    break;
                default:
                    ivImage.setImageResource(R.mipmap.mobile_campus_main_new);
                    break;
            }
        }else{
            // imageUlr is appended to the school server URL, so it must be a path relative to that
            // base. No load listener is passed.
            ImageUtils.displayImageWithListener(0, ServerUrls.getSchoolServerUrl() + imageUlr,
                    ivImage, ImageUtils.avatarDisplayOptions(true), null);
        }
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
