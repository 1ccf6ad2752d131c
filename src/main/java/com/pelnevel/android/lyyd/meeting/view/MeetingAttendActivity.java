/*
 * Signs the user in to a meeting: handleIntent parses the JSON string in the "result" extra into a
 * Sign to get the meeting id, and tapping the attend button sends a sign request for it. On
 * success a non-empty messageDetail is shown as a notice, otherwise a success toast is shown and
 * RESULT_OK is set; onFinish hides the loading dialog and finishes the activity, so the caller
 * sees RESULT_OK only in that second case.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.Sign;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;

public class MeetingAttendActivity  extends BaseActivityEx
{
    /**
     * Raw JSON string taken from the "result" extra.
     */
    private String result;

    private MeetingApi presenter;

    private String meetingId;
    private TextView attendButton;

    @Override
    protected int getLayoutId()
    {
        return R.layout.mobile_campus_meeting_activity_attend;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder)
    {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("会议签到");
    }

    @Override
    public void initListeners()
    {
        // attendButton is assigned in initData, so that must run before this.
        attendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submitSign();
            }
        });
    }

    @Override
    public void initData()
    {
        presenter = new MeetingApi();
        attendButton = (TextView) findView(R.id.tvAttend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearCallbacks();
    }

    @Override
    public boolean handleIntent(Intent intent)
    {
        result = intent.getStringExtra("result");
        // With an empty or missing extra, meetingId stays null and the sign request is still sent
        // with it.
        if (!TextUtils.isEmpty(result))
        {
            Gson gson = new Gson();
            Sign sign = gson.fromJson(result, Sign.class);
            meetingId = sign.meetingId;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void submitSign()
    {
        presenter.setStringCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
                finish();
            }

            @Override
            public void onStart(Object tag) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String errorCode, String message, String messageDetail, Object tag)
            {
                // Errors show messageDetail rather than message.
                showMessage(messageDetail);
            }

            @Override
            public void onSuccess(String resultCode, String message, String messageDetail, String result, Object tag)
            {
                // A success reply that carries a detail message is treated as a notice, not a
                // completed sign-in, so no result is set.
                if (!TextUtils.isEmpty(messageDetail))
                {
                    showToastCenter(messageDetail);
                }
                else
                {
                    showToastCenter("签到成功");
                    setResult(Activity.RESULT_OK);
                }
            }
        }).sign(meetingId);
    }
}
