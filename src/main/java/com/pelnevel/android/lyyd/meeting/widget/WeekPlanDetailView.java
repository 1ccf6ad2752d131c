/*
 * Detail card for one meeting. setData clears the row container, sets the title and the cancel
 * state, then adds one row for each non-empty MeetingObj field in a fixed order. When the current
 * user may cancel the meeting, the cancel button opens an edit dialog that asks for a reason,
 * rejects a blank one with a toast and forwards an accepted one to the CancelListener.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

public class WeekPlanDetailView extends FrameLayout {
	private LinearLayout layoutContainer;
	private TextView tvTitle;
	private ImageView imgCancel;
	private TextView tvCancelContent;
	private TextView btnCancel;
	/**
	 * Public, and may stay null; the dialog's confirm checks it before use.
	 */
	public CancelListener cancelListener;

	private void init() {
		// Attaching to this view lets the findViewById calls below find the inflated children
		// directly.
		LayoutInflater.from(getContext())
				.inflate(R.layout.mobile_campus_meeting_view_weekplan_detail,
						this, true);
		tvTitle = findViewById(R.id.tvTitle);
		imgCancel = findViewById(R.id.imgCancel);
		tvCancelContent = findViewById(R.id.tvCancelContent);
		btnCancel = findViewById(R.id.btnCancel);
		layoutContainer = findViewById(R.id.layoutContainer);
	}

	private void showDialog(final View view) {
		final MeetingEditeDialog dialog = new MeetingEditeDialog(view.getContext());
		dialog.setTitleText("取消会议理由");
		// The input is prefilled with a default reason string, with a separate hint string.
		dialog.setInputText(BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_cancel_default));
		dialog.setInputHint(BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_cancel_hint));

		dialog.setConfirmCallback(new MeetingEditeDialog.ConfirmCallback() {
			@Override
			public boolean validate(String input) {
				//校验
				if(TextUtils.isEmpty(input.trim())){
					//提示
					YBGToastUtil.showInfoWithDuration(view.getContext(),BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_cancel_remind), Toast.LENGTH_SHORT);
					return false;
				}else {
					return true;
				}
			}
			@Override
			public void confirm(String input) {
				if(cancelListener != null){
					// The raw, untrimmed input is passed on; with no listener set, the
					// confirmation does nothing.
					cancelListener.onCancelConfirmed(input);
				}
			}
		});

		dialog.show();
	}

	public WeekPlanDetailView(@NonNull Context context) {
		super(context);
		init();
	}

	public WeekPlanDetailView(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setCancelMeetingListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setData(MeetingObj meetingObj) {
		Context mContext = getContext();
		// Rows are removed first, so calling setData again replaces them rather than appending.
		layoutContainer.removeAllViews();
		tvTitle.setText(meetingObj.TITLE);
		// STATUS "0" shows the cancel mark and the reason QXLY and hides the button; STATUS "1"
		// with IS_CURRENT_USER_PLAN "1" shows only the button. Any other case leaves these three
		// views as the previous call set them. STATUS must be non-null, and IS_CURRENT_USER_PLAN
		// must be non-null whenever STATUS is "1".
		if (meetingObj.STATUS.equals("0")) {
			imgCancel.setVisibility(View.VISIBLE);
			tvCancelContent.setVisibility(View.VISIBLE);
			tvCancelContent.setText(meetingObj.QXLY);
			btnCancel.setVisibility(View.GONE);
		} else if (meetingObj.STATUS.equals("1")
				&& meetingObj.IS_CURRENT_USER_PLAN.equals("1")) {
			tvCancelContent.setVisibility(View.GONE);
			imgCancel.setVisibility(View.GONE);
			btnCancel.setVisibility(View.VISIBLE);
			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog(v);
				}
			});
		}
		if (!TextUtils.isEmpty(meetingObj.ADDRESS)) {
			WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(
					mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_local_2, "会议地点",
					meetingObj.ADDRESS);
			layoutContainer.addView(itemView);
		}
		// Both the start and end time are needed; they show on two lines, start above end.
		if (!TextUtils.isEmpty(meetingObj.KSSJ)
				&& !TextUtils.isEmpty(meetingObj.JSSJ)) {
			WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(
					mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_time_2, "会议时间",
					meetingObj.KSSJ + "\n" + meetingObj.JSSJ);
			layoutContainer.addView(itemView);
		}
		if (!TextUtils.isEmpty(meetingObj.JBDW)) {
			WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(
					mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_class, "举办单位",
					meetingObj.JBDW);
			layoutContainer.addView(itemView);
		}
		if (!TextUtils.isEmpty(meetingObj.ZCR)) {
			WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(
					mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_staff, "主持人",
					meetingObj.ZCR);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Only the host row gets a 12dp top margin, converted to pixels for the screen.
			params.topMargin = DensityUtil2.dip2px(getContext(), 12.0F);
			itemView.setLayoutParams(params);
			layoutContainer.addView(itemView);
		}
		if (!TextUtils.isEmpty(meetingObj.LXR)) {
			WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(
					mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_contacts, "联系人",
					meetingObj.LXR);
			layoutContainer.addView(itemView);
		}
		if (!TextUtils.isEmpty(meetingObj.LXRDH)) {
			WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(
					mContext);
			itemView.enablePhoneLink();
			itemView.setData(R.mipmap.mobile_campus_meeting_contact_number,
					"联系电话", meetingObj.LXRDH);
			layoutContainer.addView(itemView);
		}
		if (!TextUtils.isEmpty(meetingObj.CHLD)) {
			WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(
					mContext);
			// Line breaks are stripped from the leader and attendee lists before display.
			itemView.setData(R.mipmap.mobile_campus_meeting_staff, "参会领导",
					meetingObj.CHLD.replace("\n", ""));
			layoutContainer.addView(itemView);
		}
		if (!TextUtils.isEmpty(meetingObj.CHRY)) {
			WeekPlanDetailLongTextItemView itemView = new WeekPlanDetailLongTextItemView(
					mContext);
			itemView.setData(R.mipmap.mobile_campus_meeting_staff, "参会人员",
					meetingObj.CHRY.replace("\n", ""),7);
			layoutContainer.addView(itemView);
		}
		if (!TextUtils.isEmpty(meetingObj.FNBRY)
				&& !"null".equals(meetingObj.FNBRY)) {
			WeekPlanDetailMultiItemView itemView = new WeekPlanDetailMultiItemView(
					mContext);
			// Comma-separated text becomes one entry per part, so "A,B" gives two entries; text
			// without a comma is passed as a single value.
			if (!meetingObj.FNBRY.contains(",")) {
				itemView.setData(R.mipmap.mobile_campus_meeting_staff, "外部人员",
						meetingObj.FNBRY);
			} else {
				itemView.setData(R.mipmap.mobile_campus_meeting_staff, "外部人员",
						meetingObj.FNBRY.split(","));
			}
			layoutContainer.addView(itemView);
		}
	}

	public interface CancelListener {
		public void onCancelConfirmed(String reason);
	}
}
