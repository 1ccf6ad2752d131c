/*
 * Shows one message's detail. handleIntent copies the intent extras into fields, and initData
 * reads them afterwards. When the "CONTENT" extra is present, title, content, sender and time are
 * shown directly from the extras. Otherwise the body is fetched through StringPairRequest, keyed
 * by the "xlh" and "channelCode" extras.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.main.request.StringPairRequest;

public class EmcMessageDetailActivity extends BaseActivityEx {

	private String messageId;
	private String channelCode;
	private String title;
	private String content;
	private String sendTime;
	private String sendBy;

	private MultiStateView stateView;
	private TextView timeView;
	private TextView sendByView;
	private TextView titleView;
	private TextView contentView;
	private StringPairRequest presenter;


	@Override
	public String getPageName() {
		return null;
	}


	/**
	 * 获取消息详情
	 */
	private void loadDetail() {

		// onStart shows the loading state and onError shows the empty state with a toast.
		// onSuccess puts the returned string into the content view and hides the title view,
		// because the fetch yields only a body.
		presenter.setStringCallback(new BaseNetTask<String>(String.class) {

			@Override
			public void onStart(Object object) {
				super.onStart(object);
				showLoading(stateView);

			}

			@Override
			public void onError(String code, String msg, String requestId,
			                               Object object) {
				super.onError(code, msg, requestId, object);
				showEmpty(stateView);
				showMessage("获取消息详情出错 , 请稍后再试");
			}

			@Override
			public void onSuccess(String code, String msg, String requestId,
			                                    String data, Object object) {
				setupStateView(stateView);
				contentView.setText(data);
				titleView.setVisibility(View.GONE);

			}
		}).loadPair(messageId, channelCode);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mobile_campus_activity_emc_message_detail;
	}

	@Override
	public void onToolbarCreated(ToolbarHolder toolbar) {
		super.onToolbarCreated(toolbar);
		toolbar.setTitle("消息详情");
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		stateView = findViewById(R.id.common_multi_state_view);
		timeView = findViewById(R.id.tvTime);
		sendByView = findViewById(R.id.tvSendBy);
		titleView = findViewById(R.id.tvTitle);
		contentView = findViewById(R.id.tvContent);
		// The request object is only created on this path, and loadDetail depends on it.
		if(TextUtils.isEmpty(content)){
			presenter = new StringPairRequest();
			loadDetail();
		}else{
			setupStateView(stateView);
			titleView.setText(title);
			contentView.setText(content);
			if (TextUtils.isEmpty(sendBy)) {
				sendByView.setVisibility(View.GONE);
			} else {
				sendByView.setText("发布人员：" + sendBy);
				sendByView.setVisibility(View.VISIBLE);
			}

			// The time view is only ever made visible here. When sendTime is empty it keeps the
			// visibility set in the layout.
			if (!TextUtils.isEmpty(sendTime)) {
				timeView.setVisibility(View.VISIBLE);
				timeView.setText("发布日期：" + sendTime);
			}
		}

	}

	@Override
	public boolean handleIntent(Intent intent) {
		messageId = intent.getStringExtra("xlh");
		channelCode = intent.getStringExtra("channelCode");
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("CONTENT");
		sendTime = intent.getStringExtra("SENDTIME");
		sendBy = intent.getStringExtra("SENDBY");
		return true;
	}


}
