/*
 * Shows a message screen titled "消息", whose content is a MessageListFragment placed in
 * message_container during initData. Alongside it, initData creates a NotificationRequest and a
 * SchedulePresenter and records today's date. On destroy, the request's notice callback is set to
 * null.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.request.NotificationRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息界面
 * @see MessageListFragment
 */
@Deprecated
public class MainNotificationActivity extends BaseActivityEx {
	private NotificationRequest presenter;
	private FrameLayout calendarContainer;
	private int pageIndex = 0;
	private String currentDate = "";
	private String pendingKey = "";
	private SchedulePresenter scheduleHelper;
	private int pageSize = 1;
	private int pageNumber = 1;
	private MessageListFragment messageFragment;


	@Override
	protected int getLayoutId() {
		return R.layout.mobile_campus_activity_main_notification;
	}

	@Override
	public void onToolbarCreated(ToolbarHolder toolbarHolder) {
		super.onToolbarCreated(toolbarHolder);
		toolbarHolder.setTitle("消息");
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		calendarContainer = findView(R.id.calendar_container);
		presenter = new NotificationRequest();
		scheduleHelper = new SchedulePresenter();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Formatted as yyyy-MM-dd with the default locale and time zone.
		currentDate = sdf.format(new Date());

		showMessageFragment();
	}

	private void showMessageFragment() {
		messageFragment = new MessageListFragment();
		// replace() swaps out whatever fragment the container already held, so calling this again
		// still leaves a single list in place.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.message_container, messageFragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes null to the request's notice callback setter once the activity is being
		// destroyed.
		presenter.setNoticeCallback(null);
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public boolean handleIntent(Intent intent) {
		// Accepts every intent; no extras are read.
		return true;
	}
}
