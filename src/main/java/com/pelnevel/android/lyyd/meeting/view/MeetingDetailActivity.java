/*
 * Shows one meeting's details and the actions the current user may take on it. handleIntent picks
 * the serial number, initData binds the views and calls loadMeetingDetail, and that call's success
 * callback stores the result in the shared meeting field. The same callback chooses the bottom bar
 * and toolbar icon from the user's role, the status and IS_JOIN. The listeners set up in
 * initListeners read meeting, so they depend on a load having succeeded. Child screens are opened
 * with request codes 100, 150 and 151, and the scanner with 415; onActivityResult then reloads the
 * meeting or patches local fields according to the code.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.base.selector.cache.ExtraUtil;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.MeetingAnnouncement;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingFileUploader;
import com.pelnevel.android.lyyd.meeting.widget.AttendChooseView;
import com.pelnevel.android.lyyd.meeting.widget.ContactToast;
import com.pelnevel.android.lyyd.meeting.widget.MeetingEditeDialog;
import com.pelnevel.android.lyyd.meeting.widget.ReportButtonView;
import com.pelnevel.android.lyyd.meeting.widget.WeekPlanDetailFileView;
import com.pelnevel.android.lyyd.meeting.widget.WeekPlanDetailView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：会议详情
 */
public class MeetingDetailActivity extends BaseActivityEx {

    /**
     * Renders the meeting body and raises the cancel confirmation whose remark is handled in
     * initListeners.
     */
    private WeekPlanDetailView detailView;
    /**
     * Attachment list; set to GONE when a loaded meeting has no attachments.
     */
    private WeekPlanDetailFileView detailFileView;
    /**
     * Right toolbar image, bound in onToolbarCreated: a QR code icon for the creator, a scan icon
     * for everyone else, hidden for cancelled or past meetings.
     */
    private ImageView qrImageView;
    /**
     * Shared host for both bottom bars; at most one bar's view is attached at a time, and it is
     * often emptied before a reload rebuilds it.
     */
    private FrameLayout bottomLayout;

    /**
     * One instance serves every request here; each call first registers its own callback on it,
     * then issues the request.
     */
    private MeetingApi meetingApi;
    private MultiStateView stateView;// 异常页帮助类
    private AttendChooseView bottomBar;// 参会人底部栏帮助类
    private ReportButtonView actionBar;// 申报人底部栏帮助类
    /**
     * Last meeting returned with code "0"; null until the first such load, and replaced on every
     * later reload.
     */
    private MeetingObj meeting;

    /**
     * Serial number used both to load the meeting and to submit attendance; appInfo's value wins
     * when non-empty, otherwise the "xlh" extra is used.
     */
    private String xlh;
    /**
     * A value of "past_meeting" keeps the QR icon hidden whatever the meeting status.
     */
    private String taskType;
    private AppInfo appInfo;

    /**
     * Handles attachment downloads through its uploadFile call, which takes the local target path
     * and the remote URL.
     */
    private MeetingFileUploader meetingRepository;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_detail;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Returns true in every case, even when neither appInfo nor the "xlh" extra yields a
        // serial number and xlh stays null.
        taskType = intent.getStringExtra("TASK_TYPE");
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getXLH())) {
            xlh = appInfo.getXLH();
        } else {
            xlh = intent.getStringExtra("xlh");
        }
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("会议详情");
        // initListeners dereferences qrImageView, so this assignment has to have happened before
        // it.
        qrImageView = toolbarHolder.getRightImage1();
    }

    @Override
    public void initListeners() {
        qrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creator (IS_CURRENT_USER_PLAN "1") opens the sign-in QR screen for this
                // HYID, and a RESULT_OK on code 100 triggers a reload. Other users go to the
                // scanner under code 415, whose result is forwarded to the attend route. Reads
                // meeting, which is null until the first successful load.
                if ("1".equals(meeting.IS_CURRENT_USER_PLAN)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("HYID", meeting.HYID);
                    navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.meetingSign, bundle, 100);
                } else {
                    removePermissionListener(new PermissionResultAdapter() {

                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            Intent intent = new Intent(activityContext, ScanBookQRNewActivity.class);
                            startActivityForResultWithIntent(intent, 415);
                        }
                    });
                }
            }
        });
        detailFileView.setOnDownloadListener(new WeekPlanDetailFileView.OnDownloadListener() {
            @Override
            public void onDownload(final String fileName, final String url) {
                // openAttachment runs only from the granted callback of permission request 126, so
                // nothing is cached or opened without it.
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        openAttachment(fileName, url);
                    }
                });
            }
        });
        actionBar.setListener(new ReportButtonView.ReportButtonListener() {
            @Override
            public void onNoticeClicked() {
                Bundle bundle = new Bundle();
                // Releasing an announcement is allowed only when feedBackType and STATUS are both
                // "1"; the screen returns the new notice count under code 151.
                bundle.putBoolean("canRelease", "1".equals(meeting.feedBackType) && "1".equals(meeting.STATUS));
                bundle.putString("meetingId", meeting.HYID);
                bundle.putString("meetingTitle", meeting.TITLE);
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.meetingAnnouncement, bundle, 151);
            }

            @Override
            public void onDetailClicked() {
                // Ignores taps before the first load. The EXTRA groups travel through ExtraUtil
                // instead of the bundle; a RESULT_OK on code 100 later moves a creator from
                // JOIN_LIST to NO_JOIN_LIST locally.
                if (meeting != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("xlh", xlh);
                    bundle.putString("HYID", meeting.HYID);
                    ExtraUtil.setObject(meeting.EXTRA);
                    navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.meetingStaffSituation, bundle, 100);
                }
            }

            @Override
            public void onReportClicked() {
                if (meeting != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("HYID", meeting.HYID);
                    bundle.putBoolean("isCreator", "1".equals(meeting.IS_CURRENT_USER_PLAN));
                    // Editing is allowed for the creator while no report type is set, or for
                    // anyone when the type is "2". For example, the creator with type "0" gets
                    // false, and a non-creator with type "2" gets true.
                    bundle.putBoolean("canEdit", ("1".equals(meeting.IS_CURRENT_USER_PLAN) && TextUtils.isEmpty(meeting.meetingReportType)) || "2".equals(meeting.meetingReportType));
                    bundle.putBoolean("isCancel", "0".equals(meeting.STATUS));
                    // switchState is only passed when IS_SHOW is set; code 150 brings the possibly
                    // changed value back into meeting.IS_SHOW.
                    if (!TextUtils.isEmpty(meeting.IS_SHOW)) {
                        bundle.putString("switchState", meeting.IS_SHOW);
                    }
                    navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.meetingReport, bundle, 150);
                }
            }
        });
        bottomBar.setAttendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Declining needs a reason: validate rejects text that is empty after trimming,
                // such as "   ", and shows a hint, and only accepted text reaches confirm, which
                // submits state "0". Attending submits state "1" with an empty reason at once.
                if (id == R.id.tvNoAttend) {
                    MeetingEditeDialog dialog = new MeetingEditeDialog(activityContext);
                    dialog.setConfirmCallback(new MeetingEditeDialog.ConfirmCallback() {
                        @Override
                        public boolean validate(String text) {
                            if (TextUtils.isEmpty(text.trim())) {
                                YBGToastUtil.showInfoWithDuration(activityContext, "请填写不参会理由", Toast.LENGTH_SHORT);
                                return false;
                            } else {
                                return true;
                            }
                        }

                        @Override
                        public void confirm(String text) {
                            submitAttendance("0", text);
                        }
                    });
                    dialog.show();
                } else if (id == R.id.tvAttend) {
                    submitAttendance("1", "");
                }
            }
        });
        detailView.setCancelMeetingListener(new WeekPlanDetailView.CancelListener() {
            @Override
            public void onCancelConfirmed(String remark) {
                // Cancelling sends the remark as the cancel remark. Success is
                // signalled by a body of exactly "true", not just by the code.
                meetingApi.setCancelMeetingCallback(new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onError(String code, String message, String errorCode, Object o) {
                        ToastUtil.showMsgIfTopActivity(MeetingDetailActivity.this, "取消失败！");
                    }

                    @Override
                    public void onFinish(Object o) {
                    }

                    @Override
                    public void onSuccess(String code, String message, String content, String errorCode, Object o) {
                        if ("true".equals(content)) {
                            // The calendar event, matched by title and start time string, is
                            // removed only when hasPermissionsForCode(132) is true, and then
                            // through the permission request flow. The page then reloads, and
                            // RESULT_OK is set for the caller.
                            if (hasPermissionsForCode(132)) {
                                requestPermissionsWithListener(132, new PermissionResultAdapter() {
                                    @Override
                                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                                        CalendarHelper.deleteEventByDateString(activityContext, meeting.TITLE, meeting.KSSJ);//删除日历提醒
                                    }
                                });
                            }
                            ToastUtil.showMsgIfTopActivity(MeetingDetailActivity.this, "取消成功！");
                            loadMeetingDetail();
                            setResult(RESULT_OK);
                        } else {
                            ToastUtil.showMsgIfTopActivity(MeetingDetailActivity.this, "取消失败！");
                        }
                    }
                }).cancelMeeting(meeting.HYID, remark);
            }
        });
    }

    @Override
    public void initData() {
        // The views are looked up before the bar helpers are built on bottomLayout and before
        // loadMeetingDetail, whose callbacks write to all of them.
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        detailView = (WeekPlanDetailView) findView(R.id.detailView);
        detailFileView = (WeekPlanDetailFileView) findView(R.id.detailFileView);
        bottomLayout = (FrameLayout) findView(R.id.layoutBottom);
        // Both helpers share bottomLayout; updateBottomBar and loadMeetingDetail decide which
        // one's view is attached.
        bottomBar = new AttendChooseView(activityContext, bottomLayout); // 参会人底部栏帮助类
        actionBar = new ReportButtonView(activityContext, bottomLayout); // 申报人底部栏帮助类

        meetingApi = new MeetingApi();
        meetingRepository = new MeetingFileUploader();
        loadMeetingDetail();
    }

    /**
     * Attaches the action bar, then hides the parts that don't apply. Notice is hidden when
     * feedBackType is empty, otherwise its count is fetched. Detail is hidden unless the user is
     * the creator or feedBackType is "1". Report is hidden when meetingReportType is "0", or when
     * the user is not the creator and no type is set. If actionBar.isHidden() then reports true,
     * the layout is emptied again. For example, a non-creator with empty feedBackType and empty
     * meetingReportType has all three hidden.
     */
    private void updateBottomBar(MeetingObj meeting) {
        if (meeting == null) {
            return;
        }
        bottomLayout.removeAllViews();
        bottomLayout.addView(actionBar.getView());
        if (TextUtils.isEmpty(meeting.feedBackType)) {
            actionBar.hideNotice();
        } else {
            loadAnnouncementCount();
        }
        if (!"1".equals(meeting.IS_CURRENT_USER_PLAN) && !"1".equals(meeting.feedBackType)) {
            actionBar.hideDetail();
        }
        if ("0".equals(meeting.meetingReportType) || (!"1".equals(meeting.IS_CURRENT_USER_PLAN) && TextUtils.isEmpty(meeting.meetingReportType))) {
            actionBar.hideReport();
        }
        if (actionBar.isHidden()) {
            bottomLayout.removeAllViews();
        }
    }

    /**
     * The cache path comes from the attachment's file name. The canonical check rejects a name
     * that resolves outside the cache directory, such as "../x.pdf", with a failure toast. A file
     * already in the cache is opened directly; otherwise it is downloaded first.
     */
    private void openAttachment(final String fileName, final String url) {
        final String path = AppPaths.meetingCacheDirectory + File.separator + fileName;
        Log.e("输出文件系统路径", String.format("缓存文件路径%s,缓存空间%s", path, getExternalCacheDir().getUsableSpace()));
        File f = new File(path);
        if (!isInsideDirectory(new File(String.valueOf(AppPaths.meetingCacheDirectory)), f)) {
            YBGToastUtil.showInfoWithDuration(activityContext, "下载失败", Toast.LENGTH_SHORT);
            return;
        }
        if (f.exists()) {
            Intent intent = FileIntentUtil.createOpenIntent(path); // 创建文件打开Intent并检验是否支持打开
            if (intent == null) {
                YBGToastUtil.showInfoWithDuration(activityContext, "文件不支持预览", Toast.LENGTH_SHORT);
            } else {
                openActivityWithAnim(intent);
            }
        } else {
            downloadAndOpen(path, url);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first; any
     * IOException counts as outside. The trailing separator keeps a sibling from matching: with
     * base "/c/meeting", the file "/c/meeting2/a" fails against the prefix "/c/meeting/".
     */
    private static boolean isInsideDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * On success the file is renamed to localPath when the downloader saved it elsewhere, so a
     * later openAttachment finds it in the cache; it is then opened the same way as a cached file.
     */
    private void downloadAndOpen(final String localPath, String url) {
        meetingRepository.setListener(new FileDownloadCallback() {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
            }

            @Override
            public void onProgress(long current, long total, boolean done, Object tag) {
                super.onProgress(current, total, done, tag);
            }

            @Override
            public void onFailure(int errorCode, String message, String content, Object tag) {
                YBGToastUtil.showSuccess(activityContext, "下载失败");
                super.onFailure(errorCode, message, content, tag);
            }

            @Override
            public void onDownloaded(File file, Object tag) {
                YBGToastUtil.showSuccessWithDuration(activityContext, "下载完成", Toast.LENGTH_SHORT);
                if (!localPath.equals(file.getAbsolutePath())) {
                    file.renameTo(new File(localPath));
                }
                Intent intent = FileIntentUtil.createOpenIntent(localPath); // 创建文件打开Intent并检验是否支持打开
                if (intent == null) {
                    YBGToastUtil.showInfoWithDuration(activityContext, "文件不支持预览", Toast.LENGTH_SHORT);
                } else {
                    openActivityWithAnim(intent);
                }
            }
        }).uploadFile(localPath, url);
    }

    /**
     * Reads meeting.HYID; it is only reached from updateBottomBar, after loadMeetingDetail has
     * already stored the meeting. Only code "0" with a non-null list updates the badge; other
     * responses leave it unchanged.
     */
    private void loadAnnouncementCount() {
        meetingApi.setAnnouncementCallback(new ResponseAdapter<MeetingAnnouncement>(MeetingAnnouncement.class) {
            @Override
            public void onSuccess(String code, String message, String content, ArrayList<MeetingAnnouncement> meetingAnnouncements, Object o) {
                if ("0".equals(code)) {
                    if (meetingAnnouncements != null) {
                        actionBar.setNoticeCount(meetingAnnouncements.size());
                    }
                }
            }
        }).loadAnnouncement(meeting.HYID);
    }

    /**
     * Every reload goes through here. Code "-3010" shows the network error page with a retry; any
     * other error shows the generic error page. On success the state view is reset first, and the
     * data is applied only when the code is "0" and the object is non-null.
     */
    private void loadMeetingDetail() {
        meetingApi.setMeetingObjCallback(new ResultAdapter<MeetingObj>(MeetingObj.class) {
            @Override
            public void onStart(Object o) {
                showLoading(stateView);
            }

            @Override
            public void onError(String code, String message, String errorCode, Object o) {
                showMessage(message);
                if (code.equals(String.valueOf(-3010))) {
                    bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showError(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String message, String content, MeetingObj obj, Object o) {
                setupStateView(stateView);
                if ("0".equals(code) && obj != null) {
                    meeting = obj;
                    detailView.setData(obj);

                    if (obj.ATTACHMENT_LIST != null && !obj.ATTACHMENT_LIST.isEmpty()) {
                        detailFileView.setData(obj.ATTACHMENT_LIST);
                    } else {
                        detailFileView.setVisibility(View.GONE);
                    }
                    // The creator gets the action bar and the QR icon. Any other user gets the
                    // scan icon, plus the attend/decline bar when IS_JOIN is 2 and the action bar
                    // otherwise.
                    if ("1".equals(obj.IS_CURRENT_USER_PLAN)) {//申报人
                        updateBottomBar(obj);
                        qrImageView.setImageResource(R.mipmap.mobile_campus_meeting_qrcode);
                    } else {
                        if (obj.IS_JOIN == 2) {
                            bottomLayout.removeAllViews();
                            bottomLayout.addView(bottomBar.getView());
                        } else {
                            updateBottomBar(obj);
                        }
                        qrImageView.setImageResource(R.mipmap.mobile_campus_meeting_scan);
                    }
                    // A cancelled meeting ("0") or a past-meeting task hides the icon. The cancel
                    // check below runs after a bar was attached, so it empties bottomLayout for
                    // non-creators whichever bar had been chosen.
                    if ("0".equals(obj.STATUS) || "past_meeting".equals(taskType)) {// 取消状态和过期会议不显示二维码
                        qrImageView.setVisibility(View.GONE);
                    } else {
                        qrImageView.setVisibility(View.VISIBLE);
                    }
                    if ("0".equals(obj.STATUS) && !"1".equals(obj.IS_CURRENT_USER_PLAN)) {//此会议被取消,非申报人不显示底部栏
                        bottomLayout.removeAllViews();
                    }
                }
            }
        }).loadMeetingObj(xlh);
    }

    /**
     * 从join_list中删除自己，并加入到no_join_list中
     */
    private void removeSelfFromJoinList() {
        // Looks for the current user's YHID in each JOIN_LIST group until one contains it, removes
        // the entry there, and appends it to the first NO_JOIN_LIST group. If the user is not
        // found, nothing changes; if no NO_JOIN_LIST group exists, the entry is only removed. Only
        // the local EXTRA is edited.
        MeetingObj.EXTRABean.DATABean deleteMe = null;
        for (MeetingObj.EXTRABean extraBean : meeting.EXTRA) {
            if ("JOIN_LIST".equals(extraBean.TYPE)) {
                for (MeetingObj.EXTRABean.DATABean data : extraBean.DATA) {
                    if (data.YHID.equals(UserSession.getCurrentUser().getUserId())) {
                        deleteMe = data;
                        break;
                    }
                }
                if (deleteMe != null) {
                    extraBean.DATA.remove(deleteMe);
                    break;
                }
            }
        }
        if (deleteMe != null) {
            for (MeetingObj.EXTRABean extraBean : meeting.EXTRA) {
                if ("NO_JOIN_LIST".equals(extraBean.TYPE)) {
                    extraBean.DATA.add(deleteMe);
                    break;
                }
            }
        }
    }

    /**
     * Sends state "1" (attend) or "0" (decline) with the reason for xlh. A loading dialog stays up
     * from onStart to onFinish.
     */
    private void submitAttendance(final String attendState, String reason) {
        meetingApi.setStringCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onStart(Object o) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onFinish(Object o) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String code, String message, String errorCode, Object o) {
                showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String content, String errorCode, Object o) {
                // Only attending shows a confirmation toast. Both cases clear the bottom bar, and
                // the reload that follows rebuilds it from the updated server state.
                switch (attendState) {
                    case "1": // 参会
                        ContactToast.showToast(activityContext, "参会提交成功", Toast.LENGTH_SHORT);
                        bottomLayout.removeAllViews();
                        break;
                    case "0": // 不参会
                        bottomLayout.removeAllViews();
                        break;
                }
                loadMeetingDetail();
            }
        }).upJoin(xlh, attendState, reason);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result: the scanned string is forwarded unchanged to the attend route under
        // "result".
        if (requestCode == 415 && resultCode == RESULT_OK) {
            //扫码结果回调
            String extra = data.getStringExtra("result");
            Bundle bundle = new Bundle();
            bundle.putString("result", extra);
            navigateToRoute(activityContext, MobileCampusStrings.meetingAttend, bundle);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Returned from the sign-in or staff-situation screen: the bar is cleared, a creator
            // is moved to the no-join list locally, and then the meeting reloads.
            bottomLayout.removeAllViews();
            if (meeting != null && "1".equals(meeting.IS_CURRENT_USER_PLAN)) {
                removeSelfFromJoinList();
            }
            loadMeetingDetail();
        } else if (requestCode == 150 && resultCode == RESULT_OK) {
            // Returned from the report screen: only a non-empty switchState is copied into
            // meeting.IS_SHOW, and no reload follows.
            String state = data.getStringExtra("switchState");
            if (!TextUtils.isEmpty(state)) {
                meeting.IS_SHOW = state;
            }
        } else if (requestCode == 151 && resultCode == RESULT_OK) {
            // Returned from the announcement screen: the badge takes the returned count, or 0 when
            // the extra is absent.
            actionBar.setNoticeCount(data.getIntExtra("meetingNotice", 0));
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        meetingApi.clearCallbacks();
    }

}
