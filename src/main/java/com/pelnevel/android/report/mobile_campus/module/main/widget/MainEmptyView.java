package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 空白占位符
 */
public class MainEmptyView extends FrameLayout {
    private ImageView img;
    private TextView tvTips;

    public MainEmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_empty, this, true);
        img = findViewById(R.id.img);
        tvTips = findViewById(R.id.tvTips);
    }

    /**
     * imgStr is a drawable resource id and appBean is the tip text.
     */
    public void setData(int imgStr, String appBean) {
        img.setImageResource(imgStr);
        tvTips.setText(appBean);
    }

}
