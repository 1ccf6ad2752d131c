/*
 * A titled dialog like the cancel-sure variant but built on its own layout, with extra setters for
 * button text, backgrounds, text styles, the card's corner radius and title visibility. Button
 * clicks go to onSure and onCancel; onCancel dismisses, and onSure comes from the subclass. Every
 * view field is assigned while the base constructor calls createContentView, so the setters work
 * right after construction.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

public abstract class AbstractCustomContentSureCancelDialog extends AbstractBaseDialog implements DialogActionListener {

	private CardView rootView;
	protected TextView titleView; // 标题部分
	protected ViewGroup contentContainer; // 内容部分
	protected TextView	sureButton;
	protected TextView cancelButton;
	
	private String title = "";
	
	public AbstractCustomContentSureCancelDialog(Context context) {
		super(context);
	}

	@Override
	protected View createContentView() {
		// The guard relies on rootView having no initializer, so the value stored during the base
		// constructor is not reset afterwards; listeners are set again on each call.
		if(rootView == null) {
			rootView = (CardView) getLayoutInflater().inflate(R.layout.dialog_one_title_custom_content_sure_cancel_btn, null);
			titleView = (TextView) rootView.findViewById(R.id.dialog_custom_content_tv_title);
			contentContainer = (ViewGroup) rootView.findViewById(R.id.dialog_custom_content_rl_content_container);
			sureButton = (TextView) rootView.findViewById(R.id.dialog_custom_content_tv_sure_btn);
			cancelButton = (TextView) rootView.findViewById(R.id.dialog_custom_content_tv_cancel_btn);
		}
		
		/* 设置确定按钮点击事件 */
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSure();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCancel();
			}
		});
		
		return rootView;
	}
	
	public void addContentView(View view) {
		if(contentContainer != null)contentContainer.addView(view);
	}
	
	/** 取消 */
	@Override
	public void onCancel() {
		dismiss();
	}
	
	// ---- 设置设置 ----
	public void setCancelBackground(int res) {
		if(cancelButton != null)cancelButton.setBackgroundResource(res);
	}

	public void setCancelText(String content) {
		if(cancelButton != null)cancelButton.setText(content);
	}
	
	public void setCancelTextAppearance(int style) {
		if(cancelButton != null)cancelButton.setTextAppearance(context, style);
	}
	
	protected void setCornerRadius(float cornerRadius) {
		// Unlike the null-checked setters, this and the title methods use their view directly and
		// rely on createContentView having found it.
		rootView.setRadius(cornerRadius);
	}

	public void setSureText(String content) {
		if(sureButton != null)sureButton.setText(content);
	}

	public void setSureTextAppearance(int style) {
		if(sureButton != null)sureButton.setTextAppearance(context, style);
	}

	public void hideTitle() {
		titleView.setVisibility(View.GONE);
	}

	/**
	 * Overloads Dialog.setTitle(CharSequence): a String argument fills the layout's title view,
	 * while a CharSequence argument sets the window title.
	 */
	protected void setTitle(String title) {
		this.title = title;
		titleView.setText(title);
	}
	
	public void setTitleTextAppearance(int style) {
		titleView.setTextAppearance(context, style);
	}
}
