/*
 * Home-page notice row showing a title and a date from its own inflated layout. setData writes
 * both strings as given, and it can be called again to rebind the row.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主页通知
 */
public class MainNoticeView extends FrameLayout {

	private TextView tvTitle;
	private TextView tvDate;

	public MainNoticeView(@NonNull Context context) {
		super(context);
		init();
	}

	public MainNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Attaches the layout to this view and caches the two text views that setData uses.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_notice, this, true);
		tvTitle = findViewById(R.id.tvTitle);
		tvDate = findViewById(R.id.tvDate);
	}

	public void setData(String title, String date) {
		tvTitle.setText(title);
		tvDate.setText(date);
	}
}
