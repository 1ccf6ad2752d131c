/*
 * Fills finished exam rows with the rest-day area hidden, and builds the label and value rows of
 * one exam's detail.
 */
package com.pelnevel.android.lyyd.examination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished exams: subject, time, place and term.
 */
public class FinishExamListAdapter extends CommonAdapter<FinishExamEntity> {

    public FinishExamListAdapter(Context context, List<FinishExamEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, FinishExamEntity item, int position) {
        holder.setText2(R.id.tv_course_examination_list, item.getKMMC());
        holder.setText2(R.id.tv_time_examination_list, item.getKSSJ() == null ? "" : item.getKSSJ());
        holder.setText2(R.id.tv_place_examination_list, item.getKSDD() == null ? "" : item.getKSDD());
        // XN and XQ are joined with "-", so XN "A" and XQ "2" show "A-2"; an empty XN shows
        // nothing.
        holder.setText2(R.id.tv_term_examination_list, TextUtils.isEmpty(item.getXN()) ? "" : item.getXN() + "-" + item.getXQ());
        // GONE, so the hidden rest-day area takes no space in the row.
        holder.findView(R.id.examination_list_whole_rest_day_layout).setVisibility(View.GONE);
    }

    /**
     * The rows of the exam detail dialog; empty values are left out.
     */
    public static List<KeyValueEntity> createFinishExamBeanList(FinishExamEntity bean) {
        List<KeyValueEntity> list = new ArrayList<>();
        // Row order is fixed here: subject, time, place, seat, admission number; a bean without a
        // seat number gives four rows.
        String[][] rows = {{"考试科目", bean.getKMMC()}, {"考试时间", bean.getKSSJ()}, {"考试地点", bean.getKSDD()},
                {"座位号", bean.getZWH()}, {"准考证号", bean.getZKZH()}};
        for (String[] row : rows) {
            // TextUtils.isEmpty drops both null and "" values.
            if (!TextUtils.isEmpty(row[1])) {
                KeyValueEntity entity = new KeyValueEntity();
                entity.key = row[0];
                entity.value = row[1];
                list.add(entity);
            }
        }
        return list;
    }
}
