/*
 * Inflates a row holding two text buttons, one for not attending and one for attending, and lets a
 * caller attach a single click listener to both.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public class AttendChooseView extends BaseItemView{
    private TextView noAttendText;
    private TextView attendText;

    public AttendChooseView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_meeting_view_attend_choose_btn, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // These fields are set only here, so setAttendClickListener needs this to have run first.
        noAttendText = view.findViewById(R.id.tvNoAttend);
        attendText = view.findViewById(R.id.tvAttend);
    }

    /**
     * The same listener serves both buttons, so it has to tell them apart by the clicked view's
     * id.
     */
    public void setAttendClickListener(View.OnClickListener listener) {
        noAttendText.setOnClickListener(listener);
        attendText.setOnClickListener(listener);
    }
}
