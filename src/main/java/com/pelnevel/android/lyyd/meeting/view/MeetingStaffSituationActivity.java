/*
 * Shows the people attending one meeting in an expandable list and lets the user send a reason
 * from it. handleIntent collects the meeting serial, the meeting id and a list of group entries
 * handed over through ExtraUtil. initData builds the list adapter from those entries and adds a
 * bottom bar. initListeners then wires three things: the adapter's minus action opens a reason
 * dialog, the bar closes the page, and the toolbar image opens the meetingSign route. A confirmed,
 * non-empty reason goes to submitReason, whose success returns RESULT_OK to the caller and closes
 * the page.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.selector.cache.ExtraUtil;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingStaffHorizontalAdapter;
import com.pelnevel.android.lyyd.meeting.adapter.StaffSituationAdapter;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.meeting.widget.DetailButtonView;
import com.pelnevel.android.lyyd.meeting.widget.MeetingEditeDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * 参会人员情况
 */
public class MeetingStaffSituationActivity extends BaseActivityEx {
    private MultiStateView multiStateView;
    private StaffSituationAdapter staffAdapter;
    private ExpandableListView expandableListView;
    /**
     * Group data taken from ExtraUtil in handleIntent; it stays null when the taken object is not
     * an ArrayList, and the adapter then receives null.
     */
    private ArrayList<MeetingObj.EXTRABean> extraBeans;
    private MeetingApi presenter;
    private FrameLayout containerLayout;
    private DetailButtonView titleBar;
    private ImageView qrCodeButton;
    private String meetingSerial;
    private String meetingId;

    @Override
    public boolean handleIntent(Intent intent) {
        //获取会议详情数据
        meetingSerial = intent.getStringExtra("xlh");
        meetingId = intent.getStringExtra("HYID");
        // The list arrives through ExtraUtil rather than the Intent; the cast below checks only
        // that it is an ArrayList, not the type of its elements.
        Object extra = ExtraUtil.takeObject();
        if (extra instanceof ArrayList) {
            extraBeans = (ArrayList<MeetingObj.EXTRABean>) extra;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_staff_situation;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("参会人员情况");
        toolbarHolder.showRightImage(R.mipmap.mobile_campus_meeting_qrcode);
        // initListeners attaches its click handler to this field, so the toolbar must be created
        // before initListeners runs.
        qrCodeButton = toolbarHolder.getRightImage1();
    }

    @Override
    public void initListeners() {
        // staffAdapter and titleBar are created in initData, so this method depends on initData
        // having run first.
        staffAdapter.setOnMinusClickListener(new MeetingStaffHorizontalAdapter.MinusClickListener() {
            @Override
            public void onMinusClick(MeetingObj.EXTRABean.DATABean bean) {
                MeetingEditeDialog dialog = new MeetingEditeDialog(activityContext);
                dialog.setConfirmCallback(new MeetingEditeDialog.ConfirmCallback() {
                    @Override
                    public boolean validate(String content) {
                        return true;
                    }

                    @Override
                    public void confirm(String content) {
                        // The dialog's validate accepts every input, so this is the only check: an
                        // empty reason shows the message "reason cannot be empty" and sends
                        // nothing.
                        if (TextUtils.isEmpty(content)) {
                            showMessage("理由不能为空");
                        } else {
                            submitReason(content);
                        }
                    }
                });
                dialog.show();
            }
        });
        titleBar.setDetailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("HYID", meetingId);
                // Passes the meeting id under "HYID" and starts the route for a result with
                // request code 100.
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.meetingSign, bundle, 100);
            }
        });
    }

    /**
     * Sends the reason through upJoin with the meeting serial and a fixed second argument "0". A
     * loading overlay covers the request from start to finish. An error shows the server message
     * and leaves the page open. Success sets RESULT_OK before finishing, so the opening page
     * receives that result.
     */
    private void submitReason(String content) {
        presenter.setStringCallback(new ResultAdapter<String>(String.class) {


            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object tag) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String code, String info, String origin, Object tag) {
                showMessage(info);
            }

            @Override
            public void onSuccess(String code, String info, String origin, String result, Object tag) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }).upJoin(meetingSerial, "0", content);
    }

    @Override
    public void initData() {
        expandableListView = (ExpandableListView) findView(R.id.exListView);
        containerLayout = (FrameLayout) findView(R.id.layoutContainer);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        // The bar is built against containerLayout but must still be added to it explicitly below;
        // its label reads "back to meeting details" and its click closes the page.
        titleBar = new DetailButtonView(activityContext, containerLayout);
        titleBar.setSituationText("回到会议详情");
        titleBar.setSituationIcon(R.mipmap.arrow_down);
        containerLayout.addView(titleBar.getView());
        presenter = new MeetingApi();
        staffAdapter = new StaffSituationAdapter();
        // extraBeans may be null here when handleIntent found no list.
        staffAdapter.setGroups(extraBeans);
        expandableListView.setAdapter(staffAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so this teardown expects initData to have run.
        presenter.clearCallbacks();
    }
}
