/*
 * Builds the home screen: a header logo, a tab strip over a ViewPager of section fragments, and
 * top-right entry buttons. initData binds the views and the adapter, then calls setupTabs. Without
 * a session key, setupTabs shows one fixed tab; with one, it loads the tab list from the server,
 * sorts it by SORT, maps known IDs to fragments and reselects the tab saved in HabitPrefs. Bus
 * event 51 carries a JSON app list for the top-right buttons, and every tap on them goes through
 * onAppClicked. The dataLoaded and dataLoading flags let onStart start a tab load only while none
 * has succeeded and none is running.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.prefs.HabitPrefs;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppPasswordModel;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;
import com.pelnevel.android.report.mobile_campus.module.main.request.MainDataRequest;
import com.pelnevel.android.report.mobile_campus.module.main.widget.HomeRightFunctionEnterDialog;
import com.pelnevel.android.report.mobile_campus.module.scan.ScanPresenter;
import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主页
 */

public class MainFragmentV3 extends BaseFragmentEx {
	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * Backing list for the pager; after setTabs the adapter holds this same list object, so
	 * clearing it also empties the adapter until setTabs is called again.
	 */
	private ArrayList<TabItem> tabs = new ArrayList<>();
	private TabPagerAdapter pagerAdapter;

	private ImageView scanButton;
	private ImageView addButton;
	private MultiStateView stateView;
	private ImageView logoImage;
	private RelativeLayout imageContainer;
	private RelativeLayout contentLayout;
	private ScanPresenter tabHelper = new ScanPresenter();

	/**
	 * Set by any success callback of the tab request, even one that yields no tabs, so onStart
	 * does not request tabs again.
	 */
	private boolean dataLoaded;
	/**
	 * True from the start of loadTabs until its onFinish runs, so onStart cannot start a second
	 * request meanwhile.
	 */
	private boolean dataLoading;

	@Override
	protected int getLayoutId() {
		return R.layout.mobile_campus_fragment_main_v3;
	}

	/**
	 * Without a session key the strip is hidden and the pager gets one tab with id "1", the same
	 * id that initViewPagerData maps to WMHFragment.
	 */
	private void setupTabs() {
		if (SessionHelper.hasSessionKey()) {
			loadTabs();
		} else {
			tabs.clear();
			tabLayout.setVisibility(View.GONE);
			Fragment wmh = WMHFragment.newInstance(this);
			tabs.add(new TabItem(wmh, "微门户", "1"));
			pagerAdapter.setTabs(tabs);
		}
	}

	@Override
	public void onRetry() {
		super.onRetry();
		// For a user with a session key this means a fresh server request for the tab list.
		setupTabs();
	}

	@Override
	public boolean checkArguments(Bundle arguments) {
		return true;
	}

	@Override
	public void initListeners() {
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// The bounds check keeps tabs.get from throwing. The tab's id, not its index, is
				// saved, so restoreSelectedTab can find it even if the server order changes.
				if (position >= 0 && position <= tabs.size() - 1) {
					HabitPrefs.setHabitString("mainSelectTab", tabs.get(position).tabId);
				}
				highlightTab(position);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Same handling as onTabSelect, so a swipe and a tab tap both save the tab id and
				// update the title sizes.
				if (position >= 0 && position <= tabs.size() - 1) {
					HabitPrefs.setHabitString("mainSelectTab", tabs.get(position).tabId);
				}
				highlightTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Reports the app id to statistics, then leaves navigation to AppJumpHelper; AppOpenCallback
	 * also reaches this after lock verification.
	 */
	protected void openApp(AppBean appBean) {
		AppStatistics.instance.send(appBean.getYYID(), "");
		AppJumpHelper.jumpToAppPage(getActivity(), appBean);
	}

	/**
	 * Routes a tapped top-right app. With a current user at school "CDJS", a loading dialog is
	 * shown and the app's security info is requested; AppRequestCallback and AppOpenCallback then
	 * finish the open. In every other case "scan" and "huaweiScan" become bus events, and any
	 * other id opens directly.
	 */
	private void onAppClicked(final AppBean bean) {
		if (UserSession.getCurrentUser() != null) {
			if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
				UiUtils.showLoading(getContext());
				new AppPasswordModel().getApplicationSecurity(bean.getYYID(), new AppRequestCallback(this, String.class, bean));
			} else {
				if ("scan".equals(bean.getYYID())) {
					StatisticsUtil.countEvent(activity, "scan");
					EventLogWriter.writeLog("scan");
					AppStatistics.instance.send(bean.getYYID(), "");
					String value = AppConfigHelper.getCommonSwitchValue("android_scan_model");
					// Same rule as AppOpenCallback: event 60 only when "android_scan_model" is
					// exactly "2", otherwise event 30.
					if (!TextUtils.isEmpty(value) && "2".equals(value)) {
						EventBusHelper.postEvent(60, null);
					} else {
						EventBusHelper.postEvent(30, null);
					}
				} else if ("huaweiScan".equals(bean.getYYID())) {
					StatisticsUtil.countEvent(activity, "scan");
					EventLogWriter.writeLog("scan");
					AppStatistics.instance.send(bean.getYYID(), "");
					EventBusHelper.postEvent(60, null);
				} else {
					openApp(bean);
				}
			}
		} else {
			// Without a current user the scan switch is not read, so "scan" always posts event 30
			// here.
			if (bean.getYYID().equals("scan")) {
				StatisticsUtil.countEvent(activity, "scan");
				EventLogWriter.writeLog("scan");
				AppStatistics.instance.send(bean.getYYID(), "");
				EventBusHelper.postEvent(30, null);
			} else if ("huaweiScan".equals(bean.getYYID())) {
				StatisticsUtil.countEvent(activity, "scan");
				EventLogWriter.writeLog("scan");
				AppStatistics.instance.send(bean.getYYID(), "");
				EventBusHelper.postEvent(60, null);
			} else {
				openApp(bean);
			}
		}
	}

	LockVerifier downloader;

	AppPasswordModel appModel;

	/**
	 * 初始化页面逻辑
	 */
	@Override
	public void initData() {
		tabLayout = findView(R.id.tabLayout);
		viewPager = findView(R.id.vp_pager);
		scanButton = findView(R.id.ivScan);
		addButton = findView(R.id.ivAdd);
		stateView = findView(R.id.common_multi_state_view);
		logoImage = findView(R.id.img_logo1);
		imageContainer = findView(R.id.rlImage);
		contentLayout = findView(R.id.rlLayout);
		// setupHeader needs imageContainer and logoImage, so it runs only after the findView calls
		// above.
		setupHeader();
		//填充TAB
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The indicator uses the school's main color, the same color setupHeader may apply as the
		// logo tint.
		tabLayout.setIndicatorColor(SchoolEntityUtils.getEntity().getMainColor());

		appModel = new AppPasswordModel();
		downloader = new LockVerifier();
		// setupTabs uses pagerAdapter and tabLayout, so it must come after both are set up.
		setupTabs();
	}

	private void setupHeader() {
		// 高度按屏幕宽度的 88/750 计算
		int mHeight = getScreenWidth(activity) * 88 / 750;

		DebugPrinter.print("设置顶部学校图标", "mHeight = " + mHeight);

		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)
				imageContainer.getLayoutParams();
		// Multiplying before dividing keeps precision: a 1080 px wide screen gives 1080 * 88 / 750
		// = 95040 / 750 = 126 px, since integer division drops the .72.
		params.height = mHeight;
		imageContainer.setLayoutParams(params);
		String campusHead = SchoolEntityUtils.getEntity().getCampusHead();
		ImageLoadingListener imageListener = new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, String failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// Whether to tint is decided on each load. With schoolResourcesSwitch on, a
				// getNewHome() of 1 skips tinting. With it off, the is_main_top_icon_compatible
				// string resource must read "true" to skip it.
				boolean is_main_top_icon_compatible;
				if (AppConfig.schoolResourcesSwitch){
					if (1==SchoolEntityUtils.getEntity().getNewHome()){
						is_main_top_icon_compatible = true;
					}else{
						is_main_top_icon_compatible = false;
					}
				}else{
					is_main_top_icon_compatible = "true".equals(BaselibarayApplication.getApplication().
							getResources().getString(R.string.is_main_top_icon_compatible));
				}

				if (!is_main_top_icon_compatible) {
					// The loaded logo drawable is wrapped so the main-color tint can be set on it,
					// then put back into logoImage.
					Drawable drawable = DrawableCompat.wrap(logoImage.getDrawable());
					DrawableCompat.setTintList(drawable, ColorStateList.valueOf(SchoolEntityUtils.getEntity().getMainColor()));
					logoImage.setImageDrawable(drawable);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		};
		// Tinting happens only in onLoadingComplete, so a failed or cancelled load leaves
		// logoImage untinted.
		ImageUtils.displayImageOrResource(activity, campusHead, logoImage, imageListener);
	}

	public void showNoticeMessage() {
		// With a session key the "XXLB" visit is reported and the notification route opens with
		// request code 110; without one, a login prompt is shown instead.
		if (SessionHelper.hasSessionKey()) {
			AppStatistics.instance.send("XXLB", "");
			openRouteForResult(activity, MobileCampusStrings.mainNotificationRoute, null, 110);
		} else {
			showLoginTips();
		}
	}

	@Override
	public void handleEventBusMessage(EventBusBean busTransfer) {
		super.handleEventBusMessage(busTransfer);
		// 右上角功能入口数据
		if (busTransfer.getCode() == 51) {
			String appJson = (String) busTransfer.getData();
			// A null or empty payload hides both buttons. Otherwise the JSON array is parsed into
			// AppBean objects with Gson.
			if (TextUtils.isEmpty(appJson)) {
				setupTopActions(null);
			} else {
				ArrayList<AppBean> apps = new Gson()
						.fromJson(appJson, new TypeToken<List<AppBean>>() {
						}.getType());
				setupTopActions(apps);
			}
		}
	}

	/**
	 * One app shows its icon in scanButton and opens it on tap; two or more show addButton, which
	 * opens a popup listing all of them; a null or empty list hides both buttons.
	 */
	private void setupTopActions(final ArrayList<AppBean> apps) {
		DebugPrinter.printJson("右上角功能入口", apps);
		if (apps != null && apps.size() > 0) {
			if (apps.size() == 1) {
				addButton.setVisibility(View.GONE);
				scanButton.setVisibility(View.VISIBLE);
				final AppBean bean = apps.get(0);
				DisplayOptions options = ImageUtils.buildDisplayOptions(0,
						R.mipmap.default_app_icon,
						R.mipmap.default_app_icon,
						R.mipmap.default_app_icon, true);
				// The icon path from getYYTB goes through ImageUrls.buildImageUrl, and the default
				// app icon fills every placeholder slot of the display options.
				ImageUtils.displayImage(0, ImageUrls.buildImageUrl(bean.getYYTB()), scanButton, options);
				scanButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						onAppClicked(bean);
					}
				});
			} else {
				addButton.setVisibility(View.VISIBLE);
				scanButton.setVisibility(View.GONE);
				// The plus icon is tinted black from the mipmap each time the list changes.
				Drawable topImage = ColorUtil.tintDrawable(getContext(), R.mipmap.icon_home_top_add, R.color.black);
				addButton.setImageDrawable(topImage);
				addButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						HomeRightFunctionEnterDialog popup =
								(HomeRightFunctionEnterDialog) PopupHelper.showAttachPopup(
										addButton, PopupPosition.Bottom, PopupAnimation.ScrollAlphaFromTop,
										0,
										0, new HomeRightFunctionEnterDialog(getContext()));
						// Set before show() so it applies to this showing: the popup is rebuilt on each tap.
						popup.popupInfo.isDestroyOnDismiss = true;
						popup.show();
						// The list and click listener are set on the shown popup; each item tapped
						// there goes through onAppClicked, the same as the single button.
						popup.setDatas(apps);
						popup.setOnMClickListener(new HomeRightFunctionEnterDialog.OnAppClickListener() {
							@Override
							public void onAppClick(AppBean appBean, int position) {
								onAppClicked(appBean);
							}
						});
					}
				});
			}
		} else {
			addButton.setVisibility(View.GONE);
			scanButton.setVisibility(View.GONE);
		}

	}

	/**
	 * An empty Bundle is set so getArguments() is not null; checkArguments accepts any Bundle.
	 */
	public static MainFragmentV3 newInstance() {
		MainFragmentV3 fragment = new MainFragmentV3();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 获取屏幕的宽度
	 */
	public static int getScreenWidth(Context mContext) {
		// Returns the default display's width in pixels, which setupHeader scales by 88/750.
		WindowManager wm = (WindowManager) mContext.getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	/**
	 * Pages come straight from the list passed to setTabs; before the first call the list is null
	 * and the pager shows no pages.
	 */
	static class TabPagerAdapter extends FragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		ArrayList<TabItem> tabs;

		public void setTabs(ArrayList<TabItem> tabItems) {
			this.tabs = tabItems;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tabs == null ? 0 : tabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			return tabs.get(position).fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabs.get(position).title;
		}

		@Override
		public long getItemId(int position) {
			// The id is the fragment object's identity hash, so a new fragment at the same
			// position gets a new id, and FragmentPagerAdapter does not hand back the fragment it
			// cached under the old id.
			return System.identityHashCode(tabs.get(position).fragment);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes each notifyDataSetChanged from setTabs drop and rebuild every
			// page instead of keeping the old ones.
			return POSITION_NONE;
		}
	}

	/**
	 * 加载TAB数据
	 */
	private void loadTabs() {
		MainDataRequest request = new MainDataRequest();
		// Set before the request goes out, so onStart sees a load in progress and does not start
		// another.
		dataLoading = true;
		request.setTabCallback(new ListResponseHandler<MainTab>(MainTab.class) {
			@Override
			public void onFinish(Object o) {
				UiUtils.dismissLoading();
				// Fallback for a load that left the adapter empty: the single "1" tab is
				// installed. With one page or none the strip is hidden, since there is nothing to
				// switch between.
				if (pagerAdapter.getCount() <= 0) {
					tabs.clear();
					Fragment wmh = WMHFragment.newInstance(MainFragmentV3.this);
					tabs.add(new TabItem(wmh, "微门户", "1"));
					pagerAdapter.setTabs(tabs);
				}
				if (pagerAdapter.getCount() <= 1) {
					tabLayout.setVisibility(View.GONE);
				}
				dataLoading = false;
			}

			@Override
			public void onStart(Object o) {
				super.onStart(o);
				UiUtils.showLoading(MainFragmentV3.this.activity, false);
			}

			@Override
			public void onSuccess(String resultCode, String message1, String message, ArrayList<MainTab> tabItem, Object o) {
				// Marked loaded on any success callback, even when resultCode is not "0" or the
				// list is empty, so onStart will not ask again.
				dataLoaded = true;
				// Order matters: sort first so page order follows SORT. Then fill the adapter.
				// Then bind the strip, so it reads the new titles. Restore the selection last, so
				// the target page exists.
				if ("0".equals(resultCode) && tabItem != null && tabItem.size() > 0) {
					tabLayout.setVisibility(View.VISIBLE);
					//按Sort排序
					sortTabs(tabItem);
					//填充TAB
					initViewPagerData(tabItem);
					//tabLayout和ViewPager关联
					tabLayout.setViewPager(viewPager);
					//选中上次选中的TAB
					restoreSelectedTab(tabItem);
				}
			}

			@Override
			public void onError(String s, String s1, String s2, Object o) {
			}
		}).loadTabs();
	}

	/**
	 * IDs "1" to "4" map to their fragments, and any other ID is skipped, so tabs can end up
	 * shorter than the server list. A null or empty NAME becomes "" so no title is null.
	 */
	private void initViewPagerData(ArrayList<MainTab> tabItem) {
		tabs.clear();
		for (int i = 0; i < tabItem.size(); i++) {
			MainTab tab = tabItem.get(i);
			if (TextUtils.isEmpty(tab.NAME)) {
				tab.NAME = "";
			}
			BaseMainFragment fragment = null;
			if ("1".equals(tab.ID)) {
				fragment = WMHFragment.newInstance(this);
			} else if ("2".equals(tab.ID)) {
				fragment = ICampusFragment.newInstance();
			} else if ("3".equals(tab.ID)) {
				fragment = IOfficeFragment.newInstance();
			} else if ("4".equals(tab.ID)) {
				fragment = ZHYFragment.newInstance(this);
			}
			if (fragment != null) {
				int index = i;
				fragment.setCallback(new BaseMainFragment.Callback2() {
				});
				tabs.add(new TabItem(fragment, tab.NAME, tab.ID));
			}
		}
		pagerAdapter.setTabs(tabs);
	}

	private void restoreSelectedTab(ArrayList<MainTab> tabItem) {
		// The saved id is searched in tabs, the list the pager shows. With no match, the first
		// tab is used.
		String selectedTab = HabitPrefs.getHabitString("mainSelectTab");
		// Example: a saved id "3" with tabs [1, 3, 4] gives index 1; a saved id not in tabs leaves
		// index at 0.
		int index = 0;
		for (int i = 0; i < tabs.size(); i++) {
			if (selectedTab.equals(tabs.get(i).tabId)) {
				index = i;
				break;
			}
		}

		// With no tabs the method returns without touching the pager.
		if (index > tabs.size() - 1 || tabs.size() <= 0) {
			return;
		}
		//先切到最后一页，再切回目标页
		viewPager.setCurrentItem(tabs.size() - 1, false);
		viewPager.setCurrentItem(index, false);
	}

	/**
	 * The selected title gets size 16 and the others 14. Title views are indexed by tabs, so the
	 * strip must hold a title for each entry.
	 */
	private void highlightTab(int position) {
		for (int i = 0; i < tabs.size(); i++) {
			if (position == i) {
				tabLayout.getTitleView(i).setTextSize(16);
			} else {
				tabLayout.getTitleView(i).setTextSize(14);
			}
		}
	}

	private void showLoginTips() {
		TipsDialog tipsDialog = new TipsDialog(activity) {
			@Override
			public void onConfirm() {
				// Confirming opens the login route and then closes the dialog.
				openRoute(MainFragmentV3.this.activity, MobileCampusStrings.loginLaunch, null);
				dismiss();
			}
		};
		tipsDialog.setContent(getString(R.string.mobile_campus_login_tips));
		tipsDialog.show();
	}

	/**
	 * Sorts ascending by numeric SORT; an unparsable SORT sorts last.
	 */
	private void sortTabs(ArrayList<MainTab> tabItem) {
		Collections.sort(tabItem, new Comparator<MainTab>() {
			@Override
			public int compare(MainTab o1, MainTab o2) {
				// Example: SORT values "2", "x", "1" end up as "1", "2", "x", because "x" maps to
				// Integer.MAX_VALUE. Integer.compare avoids the overflow a subtraction could hit
				// with that value.
				return Integer.compare(parseSort(o1.SORT), parseSort(o2.SORT));
			}
		});
	}

	private static int parseSort(String sort) {
		try {
			return Integer.parseInt(sort);
		} catch (Exception ex) {
			// A null SORT also lands here, because Integer.parseInt throws NumberFormatException
			// for null.
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * Pairs a page fragment with its strip title and the id that is saved under "mainSelectTab".
	 */
	static class TabItem {
		public TabItem(Fragment fragment, String title, String tabId) {
			this.fragment = fragment;
			this.title = title;
			this.tabId = tabId;
		}

		private Fragment fragment;
		private String title;
		private String tabId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each result goes to every tab fragment, not only the current one, so whichever tab
		// started a request receives its answer.
		if (tabs != null && tabs.size() > 0) {
			for (TabItem tabItem : tabs) {
				if (tabItem.fragment != null) {
					tabItem.fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
	}

	@Override
	public void onStart() {
		if (isAdded()) {
			super.onStart();
		}
		// Before initData runs tabLayout is null; -1 then fails the range check, and no child
		// fragment is started.
		int selectedTab = tabLayout == null ? -1 : tabLayout.getCurrentTab();
		if (selectedTab > 0 && selectedTab <= tabs.size() - 1) {
			Fragment fragment = tabs.get(selectedTab).fragment;
			if (fragment.isAdded()) {
				fragment.onStart();
			}
		}

		// Starts a tab load only for an attached fragment with a session key, when no success has
		// come back yet and no request is running.
		if (isAdded() && SessionHelper.hasSessionKey() && !dataLoaded && !dataLoading) {
			loadTabs();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Uses the same current-tab check as onStart to pick which child fragment to stop.
		int selectedTab = tabLayout.getCurrentTab();
		if (selectedTab > 0 && selectedTab <= tabs.size() - 1) {
			tabs.get(selectedTab).fragment.onStop();
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
}
