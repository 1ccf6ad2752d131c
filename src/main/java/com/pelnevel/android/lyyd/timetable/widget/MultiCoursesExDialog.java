/*
 * Shows a set of courses as a full-screen grid of boxes in a single colour, and opens
 * CourseDetailActivityEx for the tapped course. A tap logs the click, launches the detail screen
 * and closes the dialog; a click on the bare root view just closes it. createContentView stores
 * rootView and coursesGrid, and the constructor's later call to setupListeners depends on both
 * being set by then.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.adapter.MultiCoursesAdapter;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivityEx;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：多课程详情的dialog
 */
public class MultiCoursesExDialog extends AbstractBaseDialog {

    private GridView coursesGrid; // 课程信息展示
    private List<ScheduleOfTermEntity> courses; // 课程列表
    private View rootView;

    private int boxColor;
    /**
     * Forwarded to the detail screen under the "term" extra.
     */
    private boolean isCurrentTerm = false;

    public MultiCoursesExDialog(Context context, List<ScheduleOfTermEntity> courses, int boxColor, boolean isCurrentTerm) {
        super(context);
        this.isCurrentTerm = isCurrentTerm;
        this.courses = courses;
        // A value of 0 uses the first box colour; any other value is taken as the colour.
        if (boxColor != 0) {
            this.boxColor = boxColor;
        } else {
            this.boxColor = context.getResources().getColor(CourseBox.boxBgColorResIdArray[0]);
        }
        setFullScreen();
        disableAnimations();
        setupListeners();
    }

    /**
     * Uses rootView and coursesGrid, so it only works after createContentView has assigned them.
     */
    private void setupListeners() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 设置课程展示适配器
        coursesGrid.setAdapter(new MultiCoursesAdapter(context, courses, boxColor, R.layout.course_box_item));
        // 课程展示项目点击监听
        coursesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatisticsUtil.countEvent(context, "course_click_detail");
                EventLogWriter.writeLog("course_click_detail");
                // The extras are the course's xlh, the course as a Serializable "bean", and
                // isCurrentTerm. The Serializable cast only holds if ScheduleOfTermEntity
                // implements that interface.
                Intent intent = new Intent(context, CourseDetailActivityEx.class);
                intent.putExtra("xlh", courses.get(position).getXlh());
                intent.putExtra("bean", (Serializable) courses.get(position));
                intent.putExtra("term", isCurrentTerm);
                // If the context is a BaseActivity, the screen opens with that activity's
                // animation. Otherwise the cast throws ClassCastException, and the catch starts
                // the activity directly.
                try {
                    //判断父activity是否继承父类BaseActivity
                    ((BaseActivity)context).openActivityWithAnim(intent);
                } catch (ClassCastException e) {
                    context.startActivity(intent);
                }
                // The dialog closes in both launch paths, so it is not left open behind the detail
                // screen.
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        rootView = getLayoutInflater().inflate(R.layout.mobile_campus_timetable_multi_courses_dialog, null);
        coursesGrid = (GridView) rootView.findViewById(R.id.timetable_multi_courses_dialog_gv_courses_container);
        return rootView;
    }

}
