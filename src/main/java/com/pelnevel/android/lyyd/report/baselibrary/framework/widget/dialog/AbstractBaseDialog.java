/*
 * Base for the dialogs in this package: construction inflates the subclass's content view, applies
 * the window animation style and sizes the window to a fraction of the display width.
 * createContentView is called from inside the base constructor, before the subclass constructor
 * body and the subclass field initializers run, so subclass fields assigned there must have no
 * initializer, and fields set by a subclass constructor are still null at that point. The
 * protected helpers adjust gravity, width and animations afterwards.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelnevel.android.lyyd.report.baselibrary.R;

public abstract class AbstractBaseDialog extends Dialog {
	/**
	 * Fraction of the display width given to the window; 0.8 on a 1080 px display gives 864 px,
	 * with the product truncated to an int.
	 */
	public float widthRatio = 0.8f;

	protected Context context;

	protected abstract View createContentView();

	public AbstractBaseDialog(Context context) {
		this(context, R.style.BaseDialog);
	}
	// ------ 设置
	public AbstractBaseDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}
	
	public AbstractBaseDialog(Context context, int themeResId, float widthRatio) {
		super(context, themeResId);
		this.widthRatio = widthRatio;
		init(context);
	}
	
	private void init(Context context) {
		// Stored before createContentView so subclasses can use it while building their views.
		this.context = context;
		View view = createContentView();
		setContentView(view);
		setupWindow();
	}

	private void setupWindow() {
		applyWindowAnimations();
		setWidthRatio(widthRatio);
	}
	
	private void applyWindowAnimations() {
		Window window = getWindow();
		window.setWindowAnimations(R.style.BaseDialogAnim);
	}

	protected void disableAnimations() {
		// Zero means no animation resource, so the window shows and hides without the
		// BaseDialogAnim style.
		getWindow().setWindowAnimations(0);
	}
	
	protected void setBottomGravity() {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);
	}
	
	protected void setCenterGravity() {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}
	
	protected void setWidthRatio(float ratio) {
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		
		// Height follows the content; only the width is fixed.
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		layoutParams.width = (int) (display.getWidth() * ratio);
		
		window.setAttributes(layoutParams);
	}

	protected void setFullScreen() {
		Window window = getWindow();
		// Replaces the width set by setWidthRatio; whichever of the two runs last decides the
		// window size.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}
	
	protected void setAnimations(int res) {
		Window window = getWindow();
		window.setWindowAnimations(res);
	}
}
