/*
 * Builds the time-section column of the week view. The constructor copies each
 * CourseSectionsEntity into a CourseSection with empty fields normalised, and convert shows either
 * the section or its name, depending on the school, along with the start time. Rows past the
 * copied list fall back to a 1-based number and a blank time.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.timetable.R;

import java.util.ArrayList;
import java.util.List;

public class CourseSectionAdapter extends CommonAdapter<CourseSectionsEntity> {
    /**
     * This list runs parallel to datas, so index i here describes datas entry i.
     */
    private List<CourseSection> courseList = new ArrayList<>();
    private ArrayList<CourseSectionsEntity> courseSectionsList;

    public CourseSectionAdapter(Context context, int layoutId, ArrayList<CourseSectionsEntity> datas) {
        super(context, datas, layoutId);
        this.courseSectionsList=datas;
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                String djj;
                String djjStr;
                String sksj;
                // An empty getDjj() falls back to the 0-based index, so the third entry, at index
                // 2, becomes "2".
                if (TextUtils.isEmpty(courseSectionsList.get(i).getDjj())) {
                    djj= i + "";
                } else {
                    djj = courseSectionsList.get(i).getDjj();
                }
                if (TextUtils.isEmpty(courseSectionsList.get(i).getDjjStr())) {
                    djjStr = "";
                } else {
                    djjStr = courseSectionsList.get(i).getDjjStr();
                }
                if (TextUtils.isEmpty(courseSectionsList.get(i).getSksj())) {
                    sksj = "";
                } else {
                    sksj = courseSectionsList.get(i).getSksj();
                }
                courseList.add(new CourseSection(djj, djjStr, sksj));
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, CourseSectionsEntity courseSectionsEntity, int position) {
        // Covers positions beyond the copied list. For example, position 11 shows "12" with a
        // blank start time.
        if(position>=courseList.size()){
            holder.setText2(R.id.timetable_week_view_section_item_tv_section, (position+1)+"");
            holder.setText2(R.id.timetable_week_view_section_item_tv_start_time, "");
            return;
        }
        CourseSection course = courseList.get(position);
        // Only the school whose id is "HNDS" shows the section name, at 14sp; every other school
        // shows the section value.
        if("HNDS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())){
            holder.setText2(R.id.timetable_week_view_section_item_tv_section, course.sectionName);
            TextView textView=(TextView) holder.findView(R.id.timetable_week_view_section_item_tv_section);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }else {
            holder.setText2(R.id.timetable_week_view_section_item_tv_section, course.section);
        }
        holder.setText2(R.id.timetable_week_view_section_item_tv_start_time, course.startTime);
    }

    private static class CourseSection {
        String section;
        String sectionName;
        String startTime;

        public CourseSection(String section, String sectionName, String startTime) {
            // The constructor turns null or empty inputs into "", so convert never sets null text.
            this.section = TextUtils.isEmpty(section) ? "" : section;
            this.sectionName = TextUtils.isEmpty(sectionName) ? "" : sectionName;
            this.startTime = TextUtils.isEmpty(startTime) ? "" : startTime;
        }
    }
}
