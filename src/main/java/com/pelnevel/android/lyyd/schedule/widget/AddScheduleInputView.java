/*
 * Builds the title, location, detail and start/end time fields of a schedule form, with a
 * date-time picker on each time field and line limits on title and location. setData fills the
 * fields from a ScheduleDetail, setEditeable locks or unlocks them, and the getters and isFill
 * read them back. A time chosen in the picker is kept both as text and as a view tag. The getters
 * prefer the tag and fall back to the text that setData writes.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ExamTimeDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddScheduleInputView extends FrameLayout {
    private EditText edTitle;
    private EditText edLocation;
    private ScheduleDetailView edDetail;
    private TextView tvStartTime, tvEndTime;
    private String notifyTime;
    private LinearLayout layoutTitle;
    private TextView tvStart;
    private TextView tvEnd;

    public AddScheduleInputView(@NonNull Context context) {
        super(context);
        init();
    }

    public AddScheduleInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout into this frame with attach set to true, so the lookups below search the
     * inflated content. Both time fields open the same picker, which writes into whichever field
     * was tapped.
     */
    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.mobile_campus_schedule_view_add_schedule_input, this, true);
        edTitle = (EditText) findViewById(R.id.edTitle);
        edLocation = (EditText) findViewById(R.id.edLocation);
        edDetail = (ScheduleDetailView) findViewById(R.id.detailView);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        layoutTitle = (LinearLayout) findViewById(R.id.layoutTitle);
        tvStart = (TextView) findViewById(R.id.tvStart);
        tvEnd = (TextView) findViewById(R.id.tvEnd);
        tvStartTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(v.getContext(), tvStartTime);
            }
        });
        tvEndTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(v.getContext(), tvEndTime);
            }
        });
        // Limits the title to three lines by restoring the last accepted text and moving the
        // cursor to its end. The restoring setText re-enters this watcher, but the restored text
        // is within the limit, so the watcher just records it and stops.
        edTitle.addTextChangedListener(new TextWatcherAdapter() {
            String lastText = "";

            @Override
            public void afterTextChanged(Editable s) {
                int lineCount = edTitle.getLineCount();
                if (lineCount > 3) {
                    edTitle.setText(lastText);
                    edTitle.setSelection(lastText.length());
                } else if (lineCount <= 3) {
                    lastText = s != null ? s.toString() : "";
                }
            }
        });
        // Same rule for the location, with a two-line limit.
        edLocation.addTextChangedListener(new TextWatcherAdapter() {
            String lastText = "";

            @Override
            public void afterTextChanged(Editable s) {
                int lineCount = edLocation.getLineCount();
                if (lineCount > 2) {
                    edLocation.setText(lastText);
                    edLocation.setSelection(lastText.length());
                } else if (lineCount <= 2) {
                    lastText = s != null ? s.toString() : "";
                }
            }
        });

    }

    /**
     * The picker always opens at the current time in minute format. Its database-format result is
     * written as both text and tag, so the getters return the same value either way.
     */
    private void showDateDialog(Context context, TextView view) {
        String nowTime = DateUtil.formatCurrentTime(DateUtil.minuteFormat);
        new ExamTimeDialog(context, nowTime,
                new ExamTimeDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String time, String dbTime) {
                        view.setText(dbTime);
                        view.setTag(dbTime);
                    }
                }).show();
    }

    public String getDetail() {
        return edDetail.getDetail();
    }

    /**
     * The tag holds a picked time. While nothing has been picked the tag is null, and the text set
     * by setData is returned instead; getStartTime works the same way.
     */
    public String getEndTime() {
        return TextUtils.isEmpty((String) tvEndTime.getTag()) ? tvEndTime.getText().toString() : (String) tvEndTime.getTag();
    }

    public String getLocation() {
        return TextUtils.isEmpty(edLocation.getText().toString()) ? "" : edLocation.getText().toString();
    }

    public String getStartTime() {
        return TextUtils.isEmpty((String) tvStartTime.getTag()) ? tvStartTime.getText().toString() : (String) tvStartTime.getTag();
    }

    public String getTitle() {
        return TextUtils.isEmpty(edTitle.getText().toString()) ? "" : edTitle.getText().toString();
    }

    /**
     * Returns the first message that applies, in this order: title missing, title only spaces,
     * start missing, start in the past, reminder out of range, end before start. Null means the
     * form passes. All times are parsed with the minute format.
     */
    public String isFill() {
        SimpleDateFormat format = DateUtil.minuteFormat;
        long startTime = DateUtil.parseToMillis(format, tvStartTime.getText().toString());
        DateUtil.parseToMillis(format, tvEndTime.getText().toString());
        if (TextUtils.isEmpty(edTitle.getText().toString())) {
            return "请输入标题";
        }
        if (TextUtils.isEmpty(edTitle.getText().toString().trim())) {
            return "请输入除空格以外的标题";
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            return "请输入日程开始时间";
        }

        if (DateUtil.parseToMillis(format, tvStartTime.getText().toString()) < new Date().getTime()) {
            return "日程时间不得小于当前时间";
        }
        // Checked only when setNotifyTime gave a reminder time, which must lie between now and the
        // start; for example, a start of 10:00 with a reminder of 10:30 is rejected.
        if (!TextUtils.isEmpty(notifyTime)
                && (startTime < DateUtil.parseToMillis(format, notifyTime)
                || DateUtil.parseToMillis(format, notifyTime) < new Date().getTime())) {
            return "提醒时间不能晚于开始时间或早于当前时间";
        }

        // A ParseException here is only printed, so the end-before-start check is skipped and null
        // can still be returned.
        if (!TextUtils.isEmpty(tvEndTime.getText().toString()) && !TextUtils.isEmpty(tvStartTime.getText().toString())) {
            try {
                if (!DateUtil.isBeforeOrEqual(tvStartTime.getText().toString(), tvEndTime.getText().toString(), format)) {
                    return "结束时间不能早于开始时间";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Sets text only, not tags, so getStartTime and getEndTime return these strings until a new
     * time is picked.
     */
    public void setData(ScheduleDetail detail) {
        edTitle.setText(detail.TITLE);
        edLocation.setText(detail.LOCATE);
        edDetail.setData(detail.SCHEDULE_CONTENT);
        tvStartTime.setText(detail.KSRQ);
        tvEndTime.setText(detail.END_TIME);


    }

    /**
     * The argument controls only the title row; the start and end labels are made visible on every
     * call.
     */
    public void setEdTitleVisible(int value) {
        layoutTitle.setVisibility(value);
        tvStart.setVisibility(VISIBLE);
        tvEnd.setVisibility(VISIBLE);
    }

    /**
     * The text fields are locked through focusability, while the time fields are disabled so a tap
     * does not open the picker.
     */
    public void setEditeable(boolean editeable) {
        edTitle.setFocusable(editeable);
        edTitle.setFocusableInTouchMode(editeable);
        edLocation.setFocusable(editeable);
        edLocation.setFocusableInTouchMode(editeable);
        edDetail.setEditeable(editeable);
        tvStartTime.setEnabled(editeable);
        tvEndTime.setEnabled(editeable);
    }

    /**
     * Read only by isFill, which compares it with the start time and with now.
     */
    public void setNotifyTime(String time) {
        notifyTime = time;
    }

}
