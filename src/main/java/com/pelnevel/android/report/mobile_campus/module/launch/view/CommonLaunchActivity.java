/*
 * Splash screen of the common launch route. onCreate sets either a transparent status bar or full
 * screen before calling super. initData shows the school's launch image, then either asks for
 * privacy consent or calls navigateNext after 1.5 seconds. Agreeing stores the consent, starts
 * push, Mob, WebView, the SQLite database and a storage cleanup, then moves on after 1 second;
 * declining closes the screen. navigateNext chooses the login or main route and finishes. finish
 * resets the status bar mode first.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.cache.privacy.PrivacyCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatusBarUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PrivacyPolicyDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.web.WebViewHelper;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushManager;
import com.pelnevel.android.report.mobile_campus.module.app.view.SimpleWebViewActivity;
import com.pelnevel.android.report.mobile_campus.module.startup.GlobalInfoLoader;
import com.mob.MobSDK;

public class CommonLaunchActivity extends BaseActivityEx {

	@Override
	protected int getLayoutId() {
		return R.layout.mobile_campus_common_launch;
	}

	@Override
	public void initListeners() {

	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void initData() {
		checkSystemSwitch = false;
		ImageView ivBg = findViewById(R.id.ivBg);
		// The image is set only when the layout contains ivBg; the school entity's campus launch
		// value is passed as the image or resource.
		if (null != ivBg) {
			//设置图片
			ImageUtils.displayImageOrResource(activityContext, SchoolEntityUtils.getEntity().getCampusLaunch(), ivBg, null);
		}
		// While consent is pending, navigation waits for the dialog's right button instead of the
		// timer.
		if (PrivacyCache.isShowPrivacyDialog()) {
			showPrivacyPolicy();
		} else {
			// 跳转下一页
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					navigateNext();
				}
			}, 1500);
		}
	}

	private void showPrivacyPolicy() {
		PopupHelper.showPrivacyPolicy(getActivityContext(), getResources().getString(R.string.mobile_campus_privacy_policy_dialog_content),
				new PrivacyPolicyDialog.OnPrivacyPolicyListener() {
					@Override
					public void onUserAgreementClick(PrivacyPolicyDialog dialog) {
						String domain = SchoolInfoCache.getSchoolInfo().getSchoolUrl();
						String addr = SchoolInfoCache.getSchoolInfo().getServicePolicy();
						// The page address is the school URL and the policy path joined with no
						// separator added.
						SimpleWebViewActivity.start(getActivityContext(), "服务协议", domain + addr);
					}

					@Override
					public void onPrivacyPolicyClick(PrivacyPolicyDialog dialog) {
						String domain = SchoolInfoCache.getSchoolInfo().getSchoolUrl();
						String addr = SchoolInfoCache.getSchoolInfo().getPrivacyPolicy();
						SimpleWebViewActivity.start(getActivityContext(), "隐私政策", domain + addr);
					}

					@Override
					public void onLeftButtonClick(PrivacyPolicyDialog dialog) {
						dialog.dismiss();
						// Declining closes the splash without navigating, so startup goes no
						// further.
						finish();
					}

					@Override
					public void onRightButtonClick(PrivacyPolicyDialog dialog) {
						dialog.dismiss();
						PrivacyCache.setAgreePrivacyPolicy(true);
						// Both flags are stored so later launches skip the dialog and go straight
						// to the timer.
						PrivacyCache.setShowPrivacyDialog(false);
						// 初始化友盟
						UmengPushManager.initPushAsync(getActivityContext());
						// 提交隐私政策结果
						MobSDK.submitPolicyGrantResult(true);
						// 初始化WebView
						WebViewHelper.initX5WebView(getActivityContext());
						// 初始化（适配层）SqLite数据库
						DBUtil.init("ybg3.db", new DBYBG3_SQLiteOpenHelper(getActivityContext()));
						// The database is registered under the file name "ybg3.db" before the
						// storage directories are cleared.
						StoragePaths.clearDirs();
						// 跳转下一页
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								navigateNext();
							}
						}, 1000);
					}
				});
	}

	private void navigateNext() {
		// Only the tag "1" leads to login; any other value, null included, loads global info and
		// opens the main route.
		if ("1".equals(AppConfig.unLoginFirstActivityTag)) {
			// 登录页
			navigateToRoute(activityContext, MobileCampusStrings.loginLaunch, null);
		} else {
			// 默认主页
			GlobalInfoLoader.loadAll();
			navigateToRoute(activityContext, MobileCampusStrings.launchMain, null);
		}
		finish();
	}

	@Override
	public boolean handleIntent(Intent intent) {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The cached school id picks the status bar style: a transparent bar for "GNYX",
		// full-screen flags for every other id.
		if ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
			setTransparentStatusBar();
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			StatusBarUtil.setStatusBarFullscreen(this);
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * Overridden to reset the status bar mode before closing.
	 */
	@Override
	public void finish() {
		// The status bar mode is reset before the activity closes, on every path that calls
		// finish.
		super.setStatusBarMode(false);
		super.finish();
	}
}
