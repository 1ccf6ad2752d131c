/*
 * Shows a guide image for adding the timetable widget. It picks a bundled asset by device maker
 * and loads it into a WebView that fits the image to the screen width. Both the back key and
 * toolbar navigation close the page with the same exit animation.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.timetable.R;

/**
 * 课表小组件添加引导页
 * 
 */
public class AppWidgetGuideActivity extends BaseActivityEx {
	private WebView webView;

	private void initWebView(){
		// Zoom is turned off and the zoom buttons are hidden. Wide viewport, overview mode and
		// single-column layout together scale the page to the screen width.
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);//去掉缩放按钮
		webView.getSettings().setUseWideViewPort(true);
		//设置布局算法
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);

		// Runs before loadUrl so its change to the WebView is in place when the page loads.
		DownloadUtils.removeWebViewJsInterfaces(webView);
		webView.loadUrl(getGuideUrl());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mobile_campus_timetable_activity_guide;
	}

	public String getGuideUrl() {
		// The Huawei image is also the fallback for any other maker. The checks run in order, and
		// the first match wins.
		String iconUrl = "mobile_campus_timetable_guide_huawei.png";
		if(DeviceUtils.isHuawei()){
			iconUrl = "mobile_campus_timetable_guide_huawei.png";
		}else if (DeviceUtils.isMi()){
			iconUrl = "mobile_campus_timetable_guide_mi.png";
		}else if(DeviceUtils.isOppo()){
			iconUrl = "mobile_campus_timetable_guide_oppo.png";
		}else if(DeviceUtils.isVivo()){
			iconUrl = "mobile_campus_timetable_guide_vivo.png";
		}
		return "file:///android_asset/" + iconUrl;
	}

	@Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
    	toolbarHolder.setTitle("添加小组件");
	}

	@Override
	public boolean handleIntent(Intent data) {
		return true;
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void initListeners() {
		// Navigation goes through onBackPressed so both ways out use the same exit animation.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void initData() {
		webView = (WebView) findView(R.id.mWebView);
		initWebView();
	}

	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish() so the custom exit animation replaces the default
		// transition.
		this.overridePendingTransition(R.anim.common_anim_none, R.anim.push_bottom_from_top);
	}
}
