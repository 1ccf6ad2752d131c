/*
 * Shows a meeting's announcements and, when the launching intent allows release, adds a header
 * through which a new one can be written and submitted. The intent extras read in handleIntent
 * feed initData: canRelease decides whether the header is attached, and meetingId is sent with
 * every load and submit. A submit first asks for confirmation, then posts the text through the
 * presenter; a reply code of "0" reloads the list and clears the header. Leaving the screen, by
 * the back key or the toolbar arrow, returns RESULT_OK with the current announcement count as the
 * "meetingNotice" extra.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingAnnouncementAdapter;
import com.pelnevel.android.lyyd.meeting.entity.MeetingAnnouncement;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.meeting.widget.MeetingAnnouncementHeaderView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;

import java.util.ArrayList;

public class MeetingAnnouncementActivity extends BaseActivityEx
{
    private MultiStateView stateView;
    private MeetingApi presenter;
    private ContentCancelSureDialog confirmDialog;

    private MeetingAnnouncementAdapter adapter;
    private MeetingAnnouncementHeaderView headerView;
    /**
     * Read from the "canRelease" extra, false when absent; it decides both whether the write
     * header is shown and whether an empty list shows the empty view.
     */
    private boolean canRelease;
    private String meetingId;
    private String meetingTitle;

    @Override
    protected int getLayoutId()
    {
        return R.layout.mobile_campus_meeting_activity_announcement;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder)
    {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("公告");
    }

    @Override
    public void initListeners()
    {
        // headerView is created in initData, so this listener needs initData to have run first.
        headerView.setOnSubmitListener(new MeetingAnnouncementHeaderView.OnSubmitListener()
        {
            @Override
            public void onSubmit(final String content)
            {
                // Any earlier confirmation is dismissed before a new one is built, so only one
                // dialog is open and each one captures the content of its own submit.
                if (confirmDialog != null) confirmDialog.dismiss();
                confirmDialog = new ContentCancelSureDialog(activityContext, new ConfirmListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        submitAnnouncement(content);
                    }
                });
                confirmDialog.setMessage("确认提交通知公告？");
                confirmDialog.show();
            }
        });
    }

    @Override
    public void initData()
    {
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        ListView mListView = (ListView) findViewById(R.id.mListView);
        presenter = new MeetingApi();
        // The header is always created so the submit listener has a target, but it is only
        // attached to the list when canRelease is true.
        headerView = new MeetingAnnouncementHeaderView(activityContext, meetingTitle);
        mListView.setAdapter(adapter = new MeetingAnnouncementAdapter());
        if (canRelease)
        {
            mListView.addHeaderView(headerView);
        }

        loadAnnouncements();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent();
        // The count comes from the plain adapter rather than the list, so the header row is never
        // included.
        intent.putExtra("meetingNotice", adapter.getCount());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadAnnouncements()
    {
        // Each call installs a fresh callback on the presenter and then starts the request, so the
        // list reload after a submit goes through the same handlers.
        presenter.setAnnouncementCallback(new ListResponseHandler<MeetingAnnouncement>(MeetingAnnouncement.class)
        {
            @Override
            public void onFinish(Object tag)
            {
                UiUtils.dismissLoading2();
                // A user who may release still gets the normal view on an empty list, because the
                // header is needed to write the first announcement.
                if (adapter.getCount() == 0 && !canRelease)
                {
                    showEmpty(stateView);
                }
                else
                {
                    setupStateView(stateView);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showLoading2(activityContext ,false);
            }

            @Override
            public void onError(String errorCode, String message, String messageDetail, Object tag) {
                ToastUtil.showMsgIfTopActivity(activityContext, message);
            }

            @Override
            public void onSuccess(String resultCode, String message, String messageDetail, ArrayList<MeetingAnnouncement> results, Object tag) {
                // Only a "0" reply with at least one item replaces the data; an empty or failed
                // reply keeps the previous list, which is what onFinish then counts.
                if("0".equals(resultCode) && results != null && results.size() > 0)
                {
                    adapter.setData(results);
                }
            }
        }).loadAnnouncement(meetingId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initNavigation reads the inherited toolbar field, so it runs after super.onCreate.
        initNavigation();
    }

    private void initNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed makes the toolbar arrow return the same count
                // result as the back key.
                onBackPressed();
            }
        });
    }

    private void submitAnnouncement(String content)
    {
        presenter.setAddFeedBackCallback(new ResultAdapter<String>(String.class)
        {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String errorCode, String message, String messageDetail, Object tag) {
                super.onError(errorCode, message, messageDetail, tag);
                ToastUtil.showMsgIfTopActivity(activityContext, message);
            }

            @Override
            public void onSuccess(String resultCode, String message, String messageDetail, String result, Object tag) {
                // On any other code the loading dialog is still dismissed in onFinish, but the
                // list is not reloaded and the header keeps its text.
                if("0".equals(resultCode))
                {
                    loadAnnouncements();
                    headerView.clearViewState();
                }
            }
        }).addFeedBack(meetingId, content);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach here and hide the soft keyboard.
        UiUtils.hideSoftKeyboard2(activityContext);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean handleIntent(Intent intent)
    {
        canRelease = intent.getBooleanExtra("canRelease", false);
        // meetingId and meetingTitle stay null when their extras are missing.
        meetingId = intent.getStringExtra("meetingId");
        meetingTitle = intent.getStringExtra("meetingTitle");
        return true;
    }
}
