/*
 * A cancelable progress dialog with the LoadingDialog theme whose content is replaced by the
 * loading_view layout when the dialog is created.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.gifview.GifView;

public class LoadingDialog extends ProgressDialog {
	
	GifView gifView;

	private Context context;

	public LoadingDialog(Context context) {
		this(context, R.style.LoadingDialog);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		
		this.context = context;
		
		initCancelable();
	}
	// ---- 方法 ----
	private void initCancelable() {
		setCancelable(true);
	}

	public Context getHostContext() {
		return context;
	}

	// ---- 生命周期 ----
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and gifView exist only after onCreate, which runs when the dialog is first
		// created or shown; until then gifView is null.
		setContentView(R.layout.loading_view);

		gifView = (GifView) findViewById(R.id.mGifView);
	}
}
