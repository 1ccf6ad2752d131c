/*
 * Shows and edits a lecture evaluation: a star rating, expected and actual attendance, and
 * evaluation text. setData loads stored strings into the fields. The getters read the current
 * input back, with the rating truncated to an int. setEditeable switches the inputs between
 * read-only and editable, and the delete button's click is supplied by the caller.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;
import com.pelnevel.android.lyyd.supervise.R;

/**
 * 听课评价：评分、应到/实到人数、评价内容，可切换只读与编辑，带删除按钮
 */
public class LectureEvaluateEditView extends LinearLayout {

    private BaseRatingBar ratingBar;
    private EditText expectEdit;
    private EditText actualEdit;
    private EditText contentEdit;
    private View deleteButton;

    public LectureEvaluateEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_layout_evaluate_editable, this, true);
        ratingBar = (BaseRatingBar) findViewById(R.id.supervise_detail_star_edit);
        expectEdit = (EditText) findViewById(R.id.supervise_detail_attendance_expect_edit);
        actualEdit = (EditText) findViewById(R.id.supervise_detail_attendance_actual_edit);
        contentEdit = (EditText) findViewById(R.id.supervise_detail_evaluate_edit);
        deleteButton = findViewById(R.id.supervise_detail_evaluate_delete);
    }

    public void setData(String expect, String actual, String rating, String content) {
        expectEdit.setText(expect);
        actualEdit.setText(actual);
        // A null or empty rating shows zero stars; anything else must parse as a float, so "4.5"
        // sets 4.5.
        ratingBar.setRating(TextUtils.isEmpty(rating) ? 0 : Float.parseFloat(rating));
        contentEdit.setText(content);
    }

    public void setEditeable(boolean editable) {
        // The delete button is not touched, so it stays clickable in both modes.
        ratingBar.setTouchable(editable);
        expectEdit.setEnabled(editable);
        actualEdit.setEnabled(editable);
        contentEdit.setEnabled(editable);
    }

    public int getRating() {
        // The cast truncates, so a rating of 4.5 is returned as 4.
        return (int) ratingBar.getRating();
    }

    public String getExpectAttendance() {
        // The attendance values are returned as typed, with no check that they are numbers.
        return expectEdit.getText().toString();
    }

    public String getActualAttendance() {
        return actualEdit.getText().toString();
    }

    public String getEvaluateContent() {
        return contentEdit.getText().toString();
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }
}
