/*
 * Binds daily step records into item_sport_steps_history rows: the date as yyyy-MM-dd, the step
 * count, and the school and department rankings as plain numbers. No click handling is attached.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.bean.SportStepsHistoryBean;

/**
 * 运动记步历史：日期、步数与校/院排名
 */
public class SportStepsHistoryAdapter extends BaseQuickAdapter<SportStepsHistoryBean, BaseViewHolder> {

    public SportStepsHistoryAdapter(Context context) {
        super(R.layout.item_sport_steps_history);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SportStepsHistoryBean item) {
        // getTime is passed to formatTimeMillis, so it is treated as epoch milliseconds. Only the
        // calendar day is shown; the time of day is dropped.
        helper.setText(R.id.tvDate, DateUtil.formatTimeMillis(item.getTime(), "yyyy-MM-dd"));
        helper.setText(R.id.tvSteps, String.valueOf(item.getStep()));
        helper.setText(R.id.tvSchoolRanking, String.valueOf(item.getSchoolRanking()));
        helper.setText(R.id.tvDepartmentRanking, String.valueOf(item.getDepartmentRanking()));
    }
}
