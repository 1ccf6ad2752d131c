/*
 * Shows one student's leave details in a dialog as wide as the screen. The details are name,
 * student number, major, class, start and end date, start and end section, and reason. The
 * constructor only stores the context and the student. The views are inflated, looked up and
 * filled in onCreate, which the platform runs when the dialog is first created, so bindData must
 * come after the findViewById calls.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

/**
 * 说明：请假学生详情的dialog
 */
public class LeaveStudentDetailDialog extends Dialog {

    private ImageView closeButton; // 关闭图标按钮
    private TextView nameView; // 姓名控件
    private TextView studentNoView; // 学号控件
    private TextView professionView; // 专业控件
    private TextView classNameView;  // 班级名
    private TextView startDateView; // 开始日期
    private TextView endDateView; // 结束日期
    private TextView startSectionView; // 开始节次
    private TextView endSectionView; // 结束节次
    private TextView reasonView; // 请假的理由

    /**
     * May be null. In that case bindData returns early and the text views keep whatever the layout
     * gives them.
     */
    private CourseDetailEntity.LeaveStudent leaveStudent; // 请假的学生对象
    private Context context;

    public LeaveStudentDetailDialog(@NonNull Context context, CourseDetailEntity.LeaveStudent leaveStudent) {
        super(context);
        this.context = context;
        this.leaveStudent = leaveStudent;
    }

    /**
     * Fills each text view from leaveStudent through StringUtils.toDisplayText. The start and end
     * sections come from getKsjc and getJsjc.
     */
    private void bindData() {
        if (leaveStudent == null) {
            return;
        }
        nameView.setText(StringUtils.toDisplayText(leaveStudent.getStudent_name()));
        studentNoView.setText(StringUtils.toDisplayText(leaveStudent.getStudent_no()));
        professionView.setText(StringUtils.toDisplayText(leaveStudent.getProfession()));
        classNameView.setText(StringUtils.toDisplayText(leaveStudent.getClass_name()));
        startDateView.setText(StringUtils.toDisplayText(leaveStudent.getStart_date()));
        endDateView.setText(StringUtils.toDisplayText(leaveStudent.getEnd_date()));
        startSectionView.setText(StringUtils.toDisplayText(leaveStudent.getKsjc()));
        endSectionView.setText(StringUtils.toDisplayText(leaveStudent.getJsjc()));
        reasonView.setText(StringUtils.toDisplayText(leaveStudent.getReason()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = View.inflate(context, R.layout.mobile_campus_timetable_leave_student_detail, null);
        closeButton = (ImageView) layout.findViewById(R.id.iv_close);
        nameView = (TextView) layout.findViewById(R.id.tv_name);
        studentNoView = (TextView) layout.findViewById(R.id.tv_student_no);
        professionView = (TextView) layout.findViewById(R.id.tv_profession);
        classNameView = (TextView) layout.findViewById(R.id.tv_class_name);
        startDateView = (TextView) layout.findViewById(R.id.tv_start_date);
        endDateView = (TextView) layout.findViewById(R.id.tv_end_date);
        startSectionView = (TextView) layout.findViewById(R.id.tv_ksjc);
        endSectionView = (TextView) layout.findViewById(R.id.tv_jsjc);
        reasonView = (TextView) layout.findViewById(R.id.tv_reason);
        setContentView(layout);
        ScreenUtils.getScreenWidth(context);
        // The window width is set after setContentView, so the dialog spans the full screen width
        // whatever width the layout asks for.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        this.getWindow().setAttributes(layoutParams);
        // Called only after every view above has been found, because bindData writes to all of
        // them.
        bindData();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
