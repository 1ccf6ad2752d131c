/*
 * A titled dialog whose body is supplied through addContentView, with two buttons from a fixed
 * layout. Clicks on the sure and cancel buttons go to onSure and onCancel; onCancel dismisses
 * here, and onSure is left to subclasses. All views are found while the base constructor runs
 * createContentView.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

public abstract class AbstractCustomContentCancelSureDialog extends AbstractBaseDialog implements DialogActionListener {
	
	private CardView rootView;
	protected TextView titleView; // 标题部分
	protected ViewGroup contentContainer; // 内容部分
	protected TextView	sureButton;
	protected TextView cancelButton;
	
	private String title = "";

	public AbstractCustomContentCancelSureDialog(Context context) {
		super(context);
	}

	@Override
	protected View createContentView() {
		// rootView has no field initializer, so the value set here during the base constructor
		// survives; the guard keeps a second call from inflating again, while the listeners are
		// reattached on each call.
		if(rootView == null) {
			rootView = (CardView) getLayoutInflater().inflate(R.layout.dialog_one_title_custom_content_cancel_sure_btn, null);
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
	public void setCancelTextAppearance(int style) {
		if(cancelButton != null)cancelButton.setTextAppearance(context, style);
	}

	/**
	 * Overloads Dialog.setTitle(CharSequence): a String argument lands here and fills the layout's
	 * title view, while a CharSequence argument still sets the window title.
	 */
	protected void setTitle(String title) {
		this.title = title;
		titleView.setText(title);
	}
}
