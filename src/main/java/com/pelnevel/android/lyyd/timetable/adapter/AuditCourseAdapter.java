/*
 * Feeds an expandable list of audit courses. Each CourseGroup becomes a header labelled with the
 * skls value of its first course, and each CourseDetailEntity in it becomes a row showing name,
 * place and a composed time line. Each row's add or delete button sends its action to the
 * CourseTablePresenter, and removal asks for confirmation first. Tapping the rest of the row opens
 * CourseDetailActivity for that course. The groups list is the caller's own reference, not a copy,
 * so the adapter shows whatever state the caller leaves in it. Row views are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseGroup;
import com.pelnevel.android.lyyd.timetable.presenter.CourseTablePresenter;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类描述：旁听课程列表的数据适配器</p>
 */
public class AuditCourseAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which may
     * be null. The count and item methods treat null as no data.
     */
    private List<CourseGroup> courses = new ArrayList<>();
    private Context context;
    /**
     * Receives add and remove requests from the row buttons; when it is null, button taps do
     * nothing.
     */
    private CourseTablePresenter listener;

    public AuditCourseAdapter(Context context, List<CourseGroup> courses, CourseTablePresenter listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.courses = courses;
    }

    @Override
    public int getGroupCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each group's course list is non-null.
        return courses == null ? 0 : courses.get(groupPosition).getCourseList().size();
    }

    @Override
    public CourseDetailEntity getChild(int groupPosition, int childPosition) {
        return courses == null ? null : courses.get(groupPosition).getCourseList().get(childPosition);
    }

    @Override
    public String getGroup(int groupPosition) {
        // The header label comes from the group's first course, so a group must hold at least one
        // course when its header is drawn.
        return courses == null ? null : courses.get(groupPosition).getCourseList().get(0).getSkls();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds() returns false, so an id follows the position,
        // not the course, when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast below requires the root of the group item layout to be a TextView.
            convertView = inflater.inflate(R.layout.add_course_list_group_item, null);
        }
        TextView groupNameView = (TextView) convertView;
        groupNameView.setText(getGroup(groupPosition) + "老师");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row looks up its four TextViews once and stores them in the tag. Recycled rows
        // reuse that holder, so every field below is set again on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_course_list_child_item, null);
            holder = new ViewHolder();
            holder.courseNameView = (TextView) convertView.findViewById(R.id.add_course_list_child_item_tv_course_name);
            holder.placeView = (TextView) convertView.findViewById(R.id.add_course_list_child_item_tv_place);
            holder.timeView = (TextView) convertView.findViewById(R.id.add_course_list_child_item_tv_time);
            holder.addButton = (TextView) convertView.findViewById(R.id.add_course_list_child_item_tv_add_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CourseDetailEntity course = getChild(groupPosition, childPosition);
        holder.courseNameView.setText(course.getKcmc());
        holder.placeView.setText(course.getSkdd());

        // The time line is built as weeks, day, then periods, separated by three spaces. For
        // example, dsz "1" and djj "3-4" outside the HNDS branch give qsjsz + "周(单周)   周" +
        // weekday + "   3-4节".
        final StringBuilder builder = new StringBuilder();
        builder.append(course.getQsjsz());
        builder.append("周");
        // A dsz of "1" adds the 单周 mark and "2" the 双周 mark; any other value, including null, adds
        // nothing.
        if ("1".equals(course.getDsz())) {
            builder.append("(单周)");
        } else if ("2".equals(course.getDsz())) {
            builder.append("(双周)");
        }
        builder.append("   ");
        // -1 marks xqj as not a usable number. In that case the raw xqj string is shown after 周
        // instead of a weekNames entry.
        int xqj = -1;
        // isDigitsOnly is true for an empty string, so an empty xqj is excluded before
        // Integer.valueOf.
        if (!TextUtils.isEmpty(course.getXqj()) && TextUtils.isDigitsOnly(course.getXqj())) {
            xqj = Integer.valueOf(course.getXqj());
        }
        // After this step index 0 of DateUtil.weekNames stands for both "0" and "7"; other digit
        // values index the table as they are.
        if (xqj == 7) {
            xqj = 0;
        }
        String weekday = xqj >= 0 ? DateUtil.weekNames[xqj] + "" : course.getXqj();
        builder.append("周");
        builder.append(weekday);
        builder.append("   ");

        // 该学校的节次以汉字显示
        if ("HNDS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            String djj = course.getDjj();
            // An empty or null djj skips the period conversion and is appended unchanged before 节.
            if (TextUtils.isEmpty(djj)) {
                builder.append(course.getDjj());
                builder.append("节");
            } else {
                // A djj with no "-" is a single period and is shown without an end period.
                String[] split = djj.split("-");
                String djz = split[0];
                String djy = split.length > 1 ? split[1] : null;
                // For djj "3-4" this writes "(三节至四节)", and for "5" it writes "(中一节)". A part that
                // chineseNumber does not know becomes empty, so "16" gives "(节)".
                builder.append("(");
                builder.append(chineseNumber(djz) + "节");
                if (djy != null) {
                    builder.append("至");
                    builder.append(chineseNumber(djy) + "节");
                }
                builder.append(")");
            }
        } else {
            builder.append(course.getDjj());
            builder.append("节");
        }
        holder.timeView.setText(builder.toString());

        // The button label and colour come from the added flag at bind time. The click handler
        // reads the flag again when tapped, so the action follows the flag's state at that moment.
        if (course.isAdded()) {
            holder.addButton.setText(context.getString(R.string.delete));
            holder.addButton.setBackgroundResource(R.drawable.normal_full_round_coner_red_bg_hover_full_round_coner_dark_red_bg_selector);
        } else {
            holder.addButton.setText(context.getString(R.string.add2));
            holder.addButton.setBackgroundResource(R.drawable.normal_full_round_coner_blue_bg_hover_full_round_coner_dark_blue_bg_selector);
        }
        // A new listener is set on every bind, so a recycled button always acts on the course of
        // its current row.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (course.isAdded()) {
                    // Removal waits for the dialog. The loading indicator and cancelCourseSelected
                    // run only in onConfirm, while the delete statistic below is counted as soon
                    // as the dialog opens. Adding skips the dialog and calls setCourseSelected at
                    // once.
                    new ConfirmDialog2(context, context.getString(R.string.remove_course_tips), new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            UiUtils.showLoading2(context, false);
                            listener.cancelCourseSelected(course,false);
                        }
                    }).show();
                    StatisticsUtil.countEvent(context, "audit_course_add_course_click_delete");
                } else {
                    UiUtils.showLoading2(context, false);
                    listener.setCourseSelected(course,false);
                    StatisticsUtil.countEvent(context, "audit_course_add_course_click_add");
                }

            }
        });
        // Tapping anywhere else on the row opens the course detail screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child is fetched again by position at tap time. Its classId is overwritten
                // with getSpliceClassId() on the shared list entry before that entry is sent as
                // the "course" extra.
                CourseDetailEntity entity = getChild(groupPosition, childPosition);
                entity.setClassId(entity.getSpliceClassId());
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("xlh", entity.getCourseId());
                intent.putExtra("fromAuditCourse", true);
                intent.putExtra("course", entity);
                // A host that implements ActivityNavigator opens the screen through
                // openActivityForResultWithAnim with request code 3364. Any other context uses
                // startActivity, which returns no result.
                if (context instanceof ActivityNavigator) {
                    ((ActivityNavigator) context).openActivityForResultWithAnim(intent, 3364);
                } else {
                    context.startActivity(intent);
                }
                StatisticsUtil.countEvent(context, "audit_course_add_course_click_detail");
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable, so taps are handled by the listeners set in getChildView rather
        // than by the list's child-click callback.
        return false;
    }

    /**
     * Holds the row's TextViews in the view tag, so rebinding a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView courseNameView;
        TextView placeView;
        TextView timeView;
        TextView addButton;
    }

    /**
     * Maps a period number string to its label for the HNDS branch. "1" to "4" map directly, "5"
     * and "6" become 中一 and 中二, and "7" onward continue from 五 up to "15" as 十三. Null, empty or
     * any other string returns "", so the caller's 节 text still appears with no number.
     */
    public String chineseNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            switch (number) {
                case "1":
                    return "一";
                case "2":
                    return "二";
                case "3":
                    return "三";
                case "4":
                    return "四";
                case "5":
                    return "中一";
                case "6":
                    return "中二";
                case "7":
                    return "五";
                case "8":
                    return "六";
                case "9":
                    return "七";
                case "10":
                    return "八";
                case "11":
                    return "九";
                case "12":
                    return "十";
                case "13":
                    return "十一";
                case "14":
                    return "十二";
                case "15":
                    return "十三";
            }
        }
        return "";
    }

}
