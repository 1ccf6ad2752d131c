/*
 * Compound view that inflates the comment layout into itself and shows a comment's text and time
 * through setData.
 */
package com.pelnevel.android.lyyd.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.feedback.R;

public class FeedbackCommentLayout extends FrameLayout {

    private TextView tvContent;
    private TextView tvTime;

    public FeedbackCommentLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public FeedbackCommentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_feedback_comment, this, true);
        tvContent = findViewById(R.id.tvContent);
        tvTime = findViewById(R.id.tvTime);
    }

    /**
     * Safe to call after either constructor, because both run init before returning.
     */
    public void setData(String content, String time) {
        tvContent.setText(content);
        tvTime.setText(time);
    }


}
