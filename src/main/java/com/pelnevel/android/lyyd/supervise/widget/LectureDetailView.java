/*
 * Displays a course's lecture details in a fixed vertical layout inflated once in the constructor.
 * setLectureData fills the seven course fields. The listening-time row stays hidden until
 * setSuperviseData is called, so one view serves both the plain course and the supervision record.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.R;

/**
 * 课程/听课详情：课程、教师、工号、班级（部门）、周次、节次、地点，及听课时间
 */
public class LectureDetailView extends LinearLayout {

    private TextView courseText;
    private TextView teacherText;
    private TextView numberText;
    private TextView classText;
    private TextView weekText;
    private TextView sectionText;
    private TextView locationText;
    private TextView timeText;
    /**
     * The container is what setSuperviseData shows or hides; timeText alone sits inside it.
     */
    private View timeContainer;

    public LectureDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_layout_lecture_detail, this, true);
        courseText = (TextView) findViewById(R.id.supervise_detail_class);
        teacherText = (TextView) findViewById(R.id.supervise_detail_teacher);
        numberText = (TextView) findViewById(R.id.supervise_detail_number);
        classText = (TextView) findViewById(R.id.supervise_detail_academy);
        weekText = (TextView) findViewById(R.id.supervise_detail_week);
        sectionText = (TextView) findViewById(R.id.supervise_detail_section);
        locationText = (TextView) findViewById(R.id.supervise_detail_location);
        timeText = (TextView) findViewById(R.id.supervise_detail_time);
        timeContainer = findViewById(R.id.supervise_detail_time_container);
        // Hidden by default so screens that never call setSuperviseData show no empty time row.
        timeContainer.setVisibility(GONE);
    }

    /**
     * Parameters map by position: classRoom fills the academy view and time fills the section
     * view.
     */
    public void setLectureData(String course, String teacher, String number, String classRoom, String week, String time, String location) {
        courseText.setText(course);
        teacherText.setText(teacher);
        numberText.setText(number);
        classText.setText(classRoom);
        weekText.setText(week);
        sectionText.setText(time);
        locationText.setText(location);
    }

    public void setSuperviseData(String listenTime) {
        // Calling this reveals the row for good, since nothing here hides it again.
        timeContainer.setVisibility(VISIBLE);
        timeText.setText(listenTime);
    }
}
