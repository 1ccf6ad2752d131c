/*
 * Shows the courses that share one time slot, one per 140dp row. Each row is coloured from the
 * CourseBox palette using the course's own colour index and shows the course text and the
 * location.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.widget.CourseBox;

import java.util.List;

/**
 * 一天总的时间段多段课程显示，为其构建资源。
 * 一个区域内多个同级课程
 *
 */

public class MultiCoursesAdapter extends CommonAdapter<ScheduleOfTermEntity> {
    private int[] boxBgColorResIdArray = CourseBox.boxBgColorResIdArray;
    private int firstBgColorPos;
    private ViewGroup.LayoutParams lpForContainer;

    public MultiCoursesAdapter(Context context, List<ScheduleOfTermEntity> datas, int firstBgColor, int layoutId) {
        super(context, datas, layoutId);
        // Records the palette index whose resolved colour equals firstBgColor. If several match,
        // the last one wins, and if none match it stays 0.
        for (int i = 0; i < boxBgColorResIdArray.length; i++) {
            if (firstBgColor == mContext.getResources().getColor(boxBgColorResIdArray[i])) {
                firstBgColorPos = i;
            }
        }
        // AbsListView.LayoutParams is used because these rows are children of a list view, and the
        // 140dp height is converted to pixels once.
        lpForContainer = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 140.0f));
    }

    @Override
    public void convert(ViewHolder holder, ScheduleOfTermEntity courseEntity, int position) {
        int index = mDatas.indexOf(courseEntity);
        int bgColorPos = courseEntity.getColorIndex();
        // getColorIndex() must lie within the bounds of boxBgColorResIdArray, or the array lookup
        // throws.
        final int boxBgColor = mContext.getResources().getColor(boxBgColorResIdArray[bgColorPos]);
        holder.getItemView().setBackgroundColor(boxBgColor);
        holder.getItemView().setLayoutParams(lpForContainer);
        TextView textView = (TextView) holder.findView(R.id.course_box_item_tv_course_base_info);
        // The single-argument setTextSize takes scaled pixels, so this is 17sp.
        textView.setTextSize(17);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.px_to_dip_20);
        textView.setPadding(padding, padding, padding, padding);
        // The text has two lines, the getKcmc() text and then the getSkdd() text prefixed with
        // "@".
        textView.setText(courseEntity.getKcmc() + "\n" + "@" + courseEntity.getSkdd());
    }
}
