/*
 * Item view for one schedule entry on the home page. After bindViews caches the child views,
 * bindSchedule picks the text fields, icon and tag by TASK_TYPE, and shows a formatted time range
 * only when one can be built. Meetings, week plans and activities share one branch, custom
 * schedules derive an urgency tag from SCHEDULE_COLOR, and courses of either kind use the course
 * name and room fields. hideDivider, like bindSchedule, needs bindViews to have run.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtil;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

/**
 * 主页-日程
 */
@Deprecated
public class ScheduleItemView extends BaseItemView {

    private TextView titleView;//标题
    private TextView tagView;//日程标记
    private TextView timeView;//时间
    private TextView locationView;//地点
    private ImageView iconView;//图标
    private View dividerView;

    public ScheduleItemView(Context context, ViewGroup root) {
        super(context, root);
    }

    /**
     * 空值当做空字符处理
     */
    private String emptyToBlank(String str) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either returns "";
        // a single space has length 1 and comes back unchanged.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.mobile_campus_view_item_schedule, root, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        titleView = view.findViewById(R.id.tvTitle);
        tagView = view.findViewById(R.id.title_tag);
        timeView = view.findViewById(R.id.tvTime);
        locationView = view.findViewById(R.id.tvLocation);
        iconView = view.findViewById(R.id.imgIcon);
        dividerView = view.findViewById(R.id.schedule_divider);
    }

    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    public void bindSchedule(MainMessageItem.DataScheduleBean schedule) {
        //显示设置时间信息
        if (!TextUtils.isEmpty(schedule.KSSJ)) {
            String dateDuration = ScheduleDateUtil.formatDateRange(
                    schedule.KSSJ, schedule.JSSJ);
            // A blank result from formatDateRange also hides the row, so the view never shows an
            // empty time line.
            if (TextUtils.isEmpty(dateDuration)) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(dateDuration);
            }
        } else {
            timeView.setVisibility(View.GONE);
        }

        //显示设置位置信息
        if (ScheduleType.MY_MEETING.getType().equals(schedule.TASK_TYPE) ||
                ScheduleType.WEEK_PLAN.getType().equals(schedule.TASK_TYPE)
                || ScheduleType.MY_ACTIVITY.getType().equals(schedule.TASK_TYPE)) {
            //显示标题
            titleView.setText(emptyToBlank(schedule.TITLE));
            // These three types read the place from ADDRESS, while custom schedules use LOCATE.
            locationView.setText(emptyToBlank(schedule.ADDRESS));
            iconView.setImageResource(R.mipmap.mobile_campus_meeting);
            // Of these three types only a week plan shows the tag view, and this branch does not
            // set its text.
            if (ScheduleType.MY_MEETING.getType().equals(schedule.TASK_TYPE)) {
                tagView.setVisibility(View.GONE);
            } else if (ScheduleType.MY_ACTIVITY.getType().equals(schedule.TASK_TYPE)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
            }
        } else if (ScheduleType.CUSTOM_SCHEDULE.getType().equals(schedule.TASK_TYPE)) {
            // SCHEDULE_COLOR "1" maps to an urgent tag and "2" to an important one; "3", null and
            // any other value hide the tag.
            if ("1".equals(schedule.SCHEDULE_COLOR)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText("紧急");
            } else if ("2".equals(schedule.SCHEDULE_COLOR)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText("重要");
            } else if ("3".equals(schedule.SCHEDULE_COLOR)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.GONE);//默认隐藏
            }
            titleView.setText(emptyToBlank(schedule.TITLE));
            locationView.setText(emptyToBlank(schedule.LOCATE));
            iconView.setImageResource(R.mipmap.mobile_campus_plan);
        } else if (ScheduleType.COURSE.getType().equals(schedule.TASK_TYPE)) {
            // Courses and custom courses bind identically, from KCMC and SKDD with the same icon,
            // and leave the tag view's visibility as it was.
            titleView.setText(emptyToBlank(schedule.KCMC));
            locationView.setText(emptyToBlank(schedule.SKDD));
            iconView.setImageResource(R.mipmap.mobile_campus_schedule);
        } else if (ScheduleType.CUSTOM_COURSE.getType().equals(schedule.TASK_TYPE)) {
            titleView.setText(emptyToBlank(schedule.KCMC));
            locationView.setText(emptyToBlank(schedule.SKDD));
            iconView.setImageResource(R.mipmap.mobile_campus_schedule);
        }
    }
}
