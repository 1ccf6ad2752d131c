/*
 * Fills each row of the addable exam list with subject, time and add state, using the layout
 * passed in.
 */
package com.pelnevel.android.lyyd.examination.adapter;

import android.content.Context;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;

import java.util.List;

/**
 * Exams the user may add; LX "3" marks one not added yet.
 */
public class AddExamListAdapter extends CommonAdapter<AddExamEntity> {

    public AddExamListAdapter(Context context, List<AddExamEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AddExamEntity item, int position) {
        holder.setText2(R.id.tv_course_examination_list, item.getKMMC());
        // A null time shows as an empty string.
        holder.setText2(R.id.tv_time_examination_list, item.getKSSJ() == null ? "" : item.getKSSJ());
        // Only LX exactly "3" shows 添加; any other value, null included, shows 已添加.
        holder.setText2(R.id.tv_term_examination_list, "3".equals(item.getLX()) ? "添加" : "已添加");
    }
}
