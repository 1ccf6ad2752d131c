/*
 * Lists course entries by showing only each entry's getKcmc() text in a row.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

import java.util.List;

public class ChooseCourseNameAdapter extends CommonAdapter<CourseDetailEntity> {
    public ChooseCourseNameAdapter(Context context, List<CourseDetailEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * The row layout's root view must itself be a TextView, since the whole item view is cast to
     * one.
     */
    @Override
    public void convert(ViewHolder holder, CourseDetailEntity courseDetailEntity, int position) {
        ((TextView) holder.getItemView()).setText(courseDetailEntity.getKcmc());
    }
}
