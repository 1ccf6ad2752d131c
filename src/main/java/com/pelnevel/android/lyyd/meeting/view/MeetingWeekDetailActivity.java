/*
 * Shows one meeting's detail, lets the user add it to or remove it from their personal meetings,
 * and starts a QR scan that leads to the meetingAttend route. handleIntent picks the meeting
 * serial, preferring the XLH of a passed AppInfo over the "xlh" extra, and initData then builds
 * the bottom bar and calls loadDetail. A successful load stores the detail in weekDetail, which
 * both click handlers check first. Its IS_MY_WEEK_PLAN flag decides whether a bottom bar click
 * adds or removes, and addToMyPlan and removeFromMyPlan flip that flag locally on success instead
 * of reloading. The scan button runs a two-step result chain: code 415 for the scan, then 414 for
 * the attend route, whose success hides the scan button.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.MeetingWeekDetail;
import com.pelnevel.android.lyyd.meeting.widget.ContactToast;
import com.pelnevel.android.lyyd.meeting.widget.DetailButtonView;
import com.pelnevel.android.lyyd.meeting.widget.WeekPlanWeekDetailView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;

/**
 * 会议信息详情页
 */
public class MeetingWeekDetailActivity extends BaseActivityEx {
    private MultiStateView multiStateView;
    private WeekPlanWeekDetailView detailView;
    private ImageView scanButton;
    private String meetingSerial;
    private MeetingApi presenter;
    private DetailButtonView bottomBar;
    private FrameLayout bottomLayout;

    /**
     * Read from the "IS_JOIN" extra; 0 when the extra is absent.
     */
    private int isJoin; // 是否加入
    /**
     * When present with a non-empty XLH, supplies the meeting serial in place of the "xlh" extra.
     */
    private AppInfo appInfo;

    //添加到个人会议
    private void addToMyPlan() {
        // Asks the server to add the meeting by serial. On success it sets the local flag to "1"
        // and switches the bar to the cancel label, so the next click goes to removeFromMyPlan
        // without reloading the detail.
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
                // Removing before adding keeps addView from throwing when the bar's view is
                // already attached, since a View can have only one parent; removing a view that is
                // not in the layout does nothing.
                bottomLayout.removeView(bottomBar.getView());
                bottomLayout.addView(bottomBar.getView());
                weekDetail.IS_MY_WEEK_PLAN = "1";
                bottomBar.setSituationText("取消添加到个人会议");
                ContactToast.showToast(activityContext, "已将该会议添加到首页【我的会议】", Toast.LENGTH_SHORT);
            }
        }).addWeekPlan(meetingSerial);
    }

    //从我的会议中取消添加
    private void removeFromMyPlan() {
        // Mirror of addToMyPlan using cancelWeekPlan; success resets the flag to "0" and restores
        // the add label, so the next click adds again.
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
                weekDetail.IS_MY_WEEK_PLAN = "0";
                bottomLayout.removeView(bottomBar.getView());
                bottomLayout.addView(bottomBar.getView());
                bottomBar.setSituationText("添加到个人会议");
                ContactToast.showToast(activityContext, "已将该会议取消添加到个人会议", Toast.LENGTH_SHORT);
            }

        }).cancelWeekPlan(meetingSerial);
    }

    /**
     * Null until loadDetail gets a non-null result. Both click handlers do nothing while it is
     * null, and add/remove change its IS_MY_WEEK_PLAN field in place.
     */
    private MeetingWeekDetail weekDetail;

    //加载详情
    private void loadDetail() {
        // Drives the MultiStateView through its states: loading on start, the error view plus a
        // message on failure, the empty view for a null result, and content otherwise.
        presenter.setWeekDetailCallback(new ResultAdapter<MeetingWeekDetail>(MeetingWeekDetail.class) {


            @Override
            public void onStart(Object tag) {
                showLoading(multiStateView);
            }

            @Override
            public void onError(String code, String info, String origin, Object tag) {
                // weekDetail stays null here, so the scan button and bottom bar clicks remain
                // inert.
                showMessage(info);
                showError(multiStateView);
            }

            @Override
            public void onSuccess(String code, String info, String origin, MeetingWeekDetail result, Object tag) {
                if (result == null) {
                    showEmpty(multiStateView);
                } else {
                    setupStateView(multiStateView);
                    detailView.setData(result);
                    weekDetail = result;

                    // Same remove-then-add step as in addToMyPlan, so repeated successful loads do
                    // not attach the bar twice.
                    bottomLayout.removeView(bottomBar.getView());
                    bottomLayout.addView(bottomBar.getView());
                    // "0" means not yet added and shows the add label; any other value is treated
                    // as added and shows the cancel label. equals is called on the field, so the
                    // response must carry a non-null value.
                    if (result.IS_MY_WEEK_PLAN.equals("0")) {
                        bottomBar.setSituationText("添加到个人会议");
                    } else {
                        bottomBar.setSituationText("取消添加到个人会议");
                    }

                    // The scan button is made visible only here, once a detail exists for the scan
                    // flow to act on.
                    scanButton.setVisibility(View.VISIBLE);
                }
            }
        }).loadWeekDetail(meetingSerial);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_week_detail;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("会议详情");
        toolbarHolder.showRightImage(R.mipmap.mobile_campus_meeting_scan);
        scanButton = toolbarHolder.getRightImage1();
    }

    @Override
    public void initListeners() {
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 415 is matched in onActivityResult to continue into the attend
                // route.
                if (weekDetail != null) {
                    Intent intent = new Intent(activityContext, ScanBookQRNewActivity.class);
                    startActivityForResultWithIntent(intent, 415);
                }
            }
        });
        bottomBar.setDetailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekDetail != null) {
                    // Chooses by the same flag that set the label in loadDetail, addToMyPlan and
                    // removeFromMyPlan, so the action matches the text shown.
                    if (weekDetail.IS_MY_WEEK_PLAN.equals("0")) {
                        addToMyPlan();
                    } else {
                        removeFromMyPlan();
                    }
                }
            }
        });
    }


    @Override
    public void initData() {
        bottomLayout = (FrameLayout) findView(R.id.layoutBottom);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        detailView = (WeekPlanWeekDetailView) findView(R.id.detailView);
        bottomBar = new DetailButtonView(activityContext, bottomLayout);
        bottomBar.setSituationIcon(0);
        presenter = new MeetingApi();
        // Its callbacks use bottomLayout, bottomBar and presenter set just above, and scanButton
        // from onToolbarCreated.
        loadDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan's result code is used. Its returned data is not read, and the attend route
        // opens with no bundle under request code 414.
        if (requestCode == 415) {
            if (resultCode == Activity.RESULT_OK) {
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.meetingAttend, null, 414);
            }
        } else if (requestCode == 414) {
            if (resultCode == Activity.RESULT_OK) {
                // loadDetail, the only place that shows the button, runs once from initData, so
                // after a successful attend result the button stays hidden for this page.
                scanButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so this teardown expects initData to have run.
        presenter.clearCallbacks();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        isJoin = intent.getIntExtra("IS_JOIN", 0);
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        // An AppInfo with an empty or missing XLH falls back to the "xlh" extra; if that extra is
        // also absent, getStringExtra yields null.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getXLH())) {
            meetingSerial = appInfo.getXLH();
        } else {
            meetingSerial = intent.getStringExtra("xlh");
        }
        return true;
    }
}
