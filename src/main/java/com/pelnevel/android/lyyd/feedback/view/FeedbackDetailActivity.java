/*
 * Shows one feedback thread as a list, with the original post first and its replies after it, and
 * lets the user add a reply. handleIntent stores either a ready FeedbackRecord or an AppInfo.
 * initView then shows that record directly, or loads it through FeedbackService using the
 * AppInfo's XLH value. Each shown record rebuilds a FeedbackReplyDialog for it. A sent reply calls
 * back into onReplySent, which reloads the thread by record id and scrolls to the newest entry.
 */
package com.pelnevel.android.lyyd.feedback.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.feedback.adapter.FeedbackDetailRecordAdapter;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackRecord;
import com.pelnevel.android.lyyd.feedback.entity.ReplyBean;
import com.pelnevel.android.lyyd.feedback.service.FeedbackService;
import com.pelnevel.android.lyyd.feedback.widget.FeedbackReplyDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈/详情
 * FeedbackDetailActivity
 */
public class FeedbackDetailActivity extends BaseActivityEx implements FeedbackReplyDialog.ReplyCallback {
    //回复明细
    private RecyclerView recordList;
    private FeedbackDetailRecordAdapter recordAdapter;
    private TextView replyButton;
    /**
     * The thread on screen. It is set from the intent or replaced by each successful load, and
     * onReplySent reloads by its id.
     */
    private FeedbackRecord record;
    private FeedbackService feedbackPresenter;
    private FeedbackReplyDialog replyDialog;
    private AppInfo appInfo;
    private MultiStateView stateView;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_feedback_activity_detail;
    }

    @Override
    public void initToolbar(ToolbarHolder toolbarHolder) {
        super.initToolbar(toolbarHolder);
        toolbarHolder.setTitle("反馈详情");
    }

    @Override
    public void initListener() {
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replyDialog stays null until showRecord has run once, so tapping reply before a
                // record is shown does nothing.
                if (replyDialog != null) {
                    replyDialog.show();
                }
            }
        });
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(R.id.common_lv_multi_state_view);
        recordList = (RecyclerView) findView(R.id.rv_record);
        replyButton = (TextView) findView(R.id.tv_reply);
        recordAdapter = new FeedbackDetailRecordAdapter(context);
        recordList.setLayoutManager(new LinearLayoutManager(context));
        recordList.setAdapter(recordAdapter);

        feedbackPresenter = new FeedbackService();
        // A record handed over by the list page is shown without a network call and without
        // scrolling. Otherwise the thread is fetched with the XLH value of the AppInfo extra.
        if (record != null) {
            showRecord(record, false);
        } else {
            String appId = appInfo.getXLH();
            feedbackPresenter = new FeedbackService();
            loadRecord(appId, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A dialog has no onActivityResult of its own, so results reaching this activity are
        // passed on to the current reply dialog.
        if (replyDialog != null) {
            replyDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // "data" is the key FeedbackRecordActivity uses for the tapped record. A missing extra
        // leaves the field null.
        record = intent.getParcelableExtra("data");
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        return true;
    }

    /**
     * Registers a fresh callback on the shared FeedbackService before starting the request, so
     * each load reports through its own ResultAdapter. scroll2Bottom is only passed on to
     * showRecord.
     */
    private void loadRecord(String appId, final boolean scroll2Bottom) {
        feedbackPresenter.setRecordCallback(new ResultAdapter<FeedbackRecord>(FeedbackRecord.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                showLoading(stateView);
            }

            @Override
            public void onError(String status, String msg, String result, Object tag) {
                showToast(msg);
                // Any failure switches the page to the empty state, even if a record was already
                // on screen.
                bindStateView(stateView, CampusPage.EMPTY);
            }

            @Override
            public void onSuccess(String status, String msg, String result, FeedbackRecord record, Object tag) {
                showContent(stateView);
                // A null result shows the content state but keeps the previous record
                // and list.
                if (record != null) {
                    FeedbackDetailActivity.this.record = record;
                    showRecord(record, scroll2Bottom);
                }
            }
        }).loadFeedbackRecord(appId);
    }

    /**
     * Turns the record's own fields into a ReplyBean, so the original post renders in the same row
     * type as the replies.
     */
    private void showRecord(FeedbackRecord record, boolean need2Bottom) {
        if (record == null) {
            return;
        }
        ReplyBean detail = new ReplyBean();
        detail.id = record.id;
        detail.createTime = record.time;
        detail.content = record.content;
        detail.userId = record.userId;
        detail.userName = record.userName;
        detail.imgs = record.imgs;
        List<ReplyBean> replyRecord;
        // A missing reply list becomes a new empty list, so the post alone is shown. Otherwise the
        // post is inserted at index 0 of the record's own reply list.
        if (record.replyList == null) {
            replyRecord = new ArrayList<>();
        } else {
            replyRecord = record.replyList;
        }
        replyRecord.add(0, detail);
        recordAdapter.setData(replyRecord);
        recordAdapter.notifyDataSetChanged();

        if (need2Bottom) {
            // Example: one post plus three replies gives 4 items, so the list scrolls to position
            // 3, the last reply.
            recordList.scrollToPosition(recordAdapter.getItemCount() - 1);
        }

        // The dialog is replaced on every call so it always targets the shown record. The numeric
        // id is turned into a string by concatenating it with "".
        replyDialog = new FeedbackReplyDialog(context, record.userId, record.userName, record.id + "", this);
    }

    @Override
    public void onReplySent() {
        // Reloads by the record's id rather than the AppInfo value, and asks for a scroll to the
        // bottom so the new reply is visible.
        if (record != null && !TextUtils.isEmpty(record.id + "")) {
            loadRecord(record.id + "", true);
        }
    }
}
