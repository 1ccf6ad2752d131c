/*
 * Lets the user write a comment for one course and send it through ReplyPresenter, which answers
 * through onMessage. The xn, xq and kcdm values arrive as intent extras and are passed to the
 * presenter unchanged. After a send counted as successful, the screen returns RESULT_OK to its
 * caller and closes.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.presenter.ReplyPresenter;

/**
 * 发表留言
 */
public class ScoreCommentPostActivity extends BaseActivityEx implements MessageView {
    private String xn;
    private String xq;
    private String kcdm;
    private EditText contentEdit;
    private TextView sendButton;
    private ReplyPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.student_score_post_publish;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle("留言");
        // initListeners attaches the click handler to this view, so the toolbar must be created
        // before listeners are set.
        sendButton = holder.showRightText("发送");
    }

    @Override
    public boolean handleIntent(Intent intent) {
        xn = intent.getStringExtra("xn");
        xq = intent.getStringExtra("xq");
        kcdm = intent.getStringExtra("kcdm");
        // Always returns true, so the screen opens even when extras are missing and passes nulls
        // on to the presenter.
        return true;
    }

    @Override
    public void initData() {
        contentEdit = findView(R.id.post_publish_et_input_content);
        presenter = new ReplyPresenter(this);
    }

    @Override
    public void initListeners() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of whitespace is rejected the same as empty
                // input.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showMessage("请输入留言内容");
                    return;
                }
                showLoading();
                presenter.sendComment(xn, xq, kcdm, content);
            }
        });
    }

    /**
     * "false" 为发送失败，其余为成功
     */
    @Override
    public void onMessage(String key) {
        if (!"false".equals(key)) {
            // RESULT_OK is what makes the caller reload, since ScoreDetailActivity refreshes only
            // on an OK result.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
