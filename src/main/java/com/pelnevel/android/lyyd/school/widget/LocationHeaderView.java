/*
 * Header view over the map that inflates its own layout, finds the location text view and forwards
 * clicks on it to an OnLocationClickListener. The listener is read at click time, so it can be set
 * after construction, and clicks before then are ignored; setText replaces the text only with a
 * non-empty value.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.school.R;

/**
 * Description ：地图头部View
 */
public class LocationHeaderView extends FrameLayout {

    //地图定位View
    private TextView tv_location;
    //地图定位监听
    private OnLocationClickListener onLocationListener;

    public LocationHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public LocationHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void findView() {
        tv_location = findViewById(R.id.tv_location);
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // findView then searches.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_school_location_header, this, true);
        findView();
        setListener();
    }

    /**
     * 事件监听
     */
    private void setListener() {
        tv_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLocationListener != null) {
                    onLocationListener.onLocationClick(view);
                }
            }
        });
    }

    /**
     * 地图定位监听
     */
    public interface OnLocationClickListener {
        void onLocationClick(View view);
    }

    /**
     * 地图定位监听
     */
    public void setOnLocationListener(OnLocationClickListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }


    /**
     * 设置定位文本
     */
    public void setText(String location) {
        // Null or empty input is ignored, leaving the previous text shown.
        if (!TextUtils.isEmpty(location) && tv_location != null)
            tv_location.setText(location);
    }
}
