/*
 * Fills the upcoming exam rows from the examination_list_item layout and counts the days to each
 * exam. getItemViewType splits rows by LX, convert shows 待完善 in place of the exam place for type
 * 2, and restDays turns KSSJ into a day count.
 */
package com.pelnevel.android.lyyd.examination.adapter;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Upcoming exams with the days left. View type 1 is an exam the user filled in, type 2 one from
 * the school's list (LX "3") whose details are still to be completed.
 */
public class ComingExamListAdapter extends CommonAdapter<ComingExamEntity> {

    public ComingExamListAdapter(Context context, List<ComingExamEntity> data) {
        super(context, data, R.layout.examination_list_item);
    }

    @Override
    public int getViewTypeCount() {
        // The types used are 1 and 2, both below this count, as a ListView requires.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Only LX exactly "3" gives type 2; any other value, null included, gives 1.
        return "3".equals(getItem(position).getLX()) ? 2 : 1;
    }

    @Override
    public void convert(ViewHolder holder, ComingExamEntity item, int position) {
        holder.setText2(R.id.tv_course_examination_list, item.getKMMC());
        holder.setText2(R.id.tv_time_examination_list, item.getKSSJ() == null ? "" : item.getKSSJ());
        holder.setText2(R.id.tv_place_examination_list, getItemViewType(position) == 2 ? "待完善" : item.getKSDD());
        holder.setText2(R.id.tv_term_examination_list, restDays(item.getKSSJ()));
        holder.findView(R.id.examination_list_whole_rest_day_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Counts whole days between today's midnight and the exam's in the default time zone; parse
     * reads the leading yyyy-MM-dd and ignores any text after it. An exam three days ahead gives
     * "3天", today or a past exam gives "今天", and a null or unparsable time gives "".
     */
    private static String restDays(String kssj) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Today is formatted and parsed back to drop the time of day before subtracting.
            long days = (format.parse(kssj).getTime() - format.parse(format.format(new Date())).getTime())
                    / (24L * 3600 * 1000);
            return days <= 0 ? "今天" : days + "天";
        } catch (Exception e) {
            return "";
        }
    }
}
