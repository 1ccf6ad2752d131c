/*
 * Detail card for one week-plan entry that reuses the single-meeting layout but uses only its
 * title and row container. setData clears the rows, sets the title from ZT and appends a row for
 * each non-empty field, and the time row is always present.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.MeetingWeekDetail;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class WeekPlanWeekDetailView extends FrameLayout {
	private LinearLayout layoutContainer;

	private void init() {
		LayoutInflater.from(getContext())
				.inflate(R.layout.mobile_campus_meeting_view_weekplan_detail,
						this, true);
		tvTitle = findViewById(R.id.tvTitle);
		layoutContainer = findViewById(R.id.layoutContainer);
	}

	private TextView tvTitle;

	public WeekPlanWeekDetailView(@NonNull Context context) {
		super(context);
		init();
	}

	public WeekPlanWeekDetailView(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setData(MeetingWeekDetail meetingWeekDetail) {
		// Cleared first so repeated setData calls replace the rows instead of stacking them.
		layoutContainer.removeAllViews();
		Context mContext = getContext();
		tvTitle.setText(meetingWeekDetail.ZT);
		if (!TextUtils.isEmpty(meetingWeekDetail.DD)) {
			WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(
					mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_local_2, "会议地点",
					meetingWeekDetail.DD);
			layoutContainer.addView(itemView);
		}
		// Unlike every other row, this one has no emptiness check, so it is added even when KSSJ
		// or JSSJ is empty; start and end sit on separate lines.
		WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(mContext);
		itemView.setData(R.mipmap.mobile_campus_meeting_time_2, "会议时间",
				meetingWeekDetail.KSSJ + "\n" + meetingWeekDetail.JSSJ);
		layoutContainer.addView(itemView);

		if (!TextUtils.isEmpty(meetingWeekDetail.ZBDW)) {
			// One itemView variable is reused, and each branch assigns a fresh view before adding
			// it, so no view is added twice.
			itemView = new WeekPlanDetailItemView(mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_class, "举办单位",
					meetingWeekDetail.ZBDW);
			layoutContainer.addView(itemView);
		}
		if (!TextUtils.isEmpty(meetingWeekDetail.ZCR)) {
			itemView = new WeekPlanDetailItemView(mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_staff, "主持人",
					meetingWeekDetail.ZCR);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Only the host row gets a 12dp top margin, converted to pixels for the screen.
			params.topMargin = DensityUtil2.dip2px(getContext(), 12.0F);
			itemView.setLayoutParams(params);
			layoutContainer.addView(itemView);
		}
		if (!TextUtils.isEmpty(meetingWeekDetail.LXDH)) {
			itemView = new WeekPlanDetailItemView(mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_contact_number,
					"联系电话", meetingWeekDetail.LXDH);
			layoutContainer.addView(itemView);
		}

		if (!TextUtils.isEmpty(meetingWeekDetail.CYRY)) {
			itemView = new WeekPlanDetailItemView(mContext);
			// Attendees use the plain row here, with line breaks kept as they are.
			itemView.setData(R.mipmap.mobile_campus_meeting_staff, "参会人员",
					meetingWeekDetail.CYRY);
			layoutContainer.addView(itemView);
		}

		if (!TextUtils.isEmpty(meetingWeekDetail.BZ)) {
			itemView = new WeekPlanDetailItemView(mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_edit, "备注",
					meetingWeekDetail.BZ);
			layoutContainer.addView(itemView);
		}
	}
}
