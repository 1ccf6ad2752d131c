/*
 * An announcement editor header: it inflates its layout, shows the title wrapped in quotation
 * marks, and checks the content when submit is tapped. Blank content shows an error toast;
 * otherwise the text goes to the listener. The caller can then empty the field with
 * clearViewState.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

public class MeetingAnnouncementHeaderView extends FrameLayout {
    private TextView tvTitle;
    private EditText etContent;
    private TextView tvSubmit;

    private String title;

    private OnSubmitListener listener;

    /**
     * The title must be set before init, because init writes it into tvTitle. The attribute-set
     * constructor leaves it null.
     */
    public MeetingAnnouncementHeaderView(@NonNull Context context, String title) {
        super(context);
        this.title = title;
        init();
    }

    public MeetingAnnouncementHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void findView() {
        tvTitle = findViewById(R.id.tvTitle);
        etContent = findViewById(R.id.etContent);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_widget_announcement_edit, this, true);
        findView();
        tvTitle.setText("“" + StringUtils.sanitize(title) + "”");
        setListener();
    }

    private void setListener() {
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check trims the text, but the listener receives the untrimmed text. For
                // example, "  hi  " passes the check and is sent with its spaces.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.showMsgIfTopActivity(getContext(), "公告内容不能为空！");
                    return;
                }
                // With no listener set, a valid tap does nothing and the text stays in the field.
                if (listener != null) {
                    listener.onSubmit(etContent.getText().toString());
                }
            }
        });
    }

    public void clearViewState() {
        etContent.setText("");
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitListener {
        void onSubmit(String announcement);
    }
}
