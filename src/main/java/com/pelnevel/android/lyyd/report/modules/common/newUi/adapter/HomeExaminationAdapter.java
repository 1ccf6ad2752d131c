package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.noober.background.view.BLLinearLayout;

import java.text.ParseException;
import java.util.Date;

/**
 * 首页考试列表
 *
 */
public class HomeExaminationAdapter extends MAdapter<ComingExamEntity> {

    Context context;

    public HomeExaminationAdapter(Context context) {
        super(R.layout.item_home_examination);
        this.context = context;
    }

    /**
     * @param drawableId 图标
     * @param colorId 颜色
     */
    private void setLeftIcon(TextView tv, int drawableId, int colorId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));//设置着色
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComingExamEntity item) {
        helper.setGone(R.id.vLine, helper.getLayoutPosition() != 1);
        helper.setText(R.id.tvTitle, item.getKMMC());
        helper.setText(R.id.tvAddress, item.getKSDD());
        helper.setText(R.id.tvTable, item.getZWH());
        helper.setText(R.id.tvTime, item.getKSSJ());
        int restDayNum = 0;
        // 剩下多少天
        try{
            Date date = DateUtil.minuteFormat.parse(item.getKSSJ());
            restDayNum = DateUtil.daysBetween(date, new Date(System.currentTimeMillis()));
            DebugPrinter.print("restDayNum", "restDayNum = " + restDayNum);
        } catch (ParseException e) {
            restDayNum = 0;
        }

        BLLinearLayout llDayLayout1 = helper.getView(R.id.llDayLayout1);
        BLLinearLayout llDayLayout2 = helper.getView(R.id.llDayLayout2);

        if (restDayNum != 0) {
            llDayLayout1.setVisibility(View.GONE);
            llDayLayout2.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvDay, restDayNum + "");
            TextView tvDay = helper.getView(R.id.tvDay);
            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDayTextSize(restDayNum));
        } else {
            llDayLayout1.setVisibility(View.VISIBLE);
            llDayLayout2.setVisibility(View.GONE);
        }

        // 设置图标
        TextView tvAddress = helper.getView(R.id.tvAddress);
        TextView tvTable = helper.getView(R.id.tvTable);
        TextView tvTime = helper.getView(R.id.tvTime);
        setLeftIcon(tvAddress, R.mipmap.icon_home_course_address, R.color.mobile_campus_primary_color);
        setLeftIcon(tvTable, R.mipmap.icon_home_examination_table, R.color.mobile_campus_primary_color);
        setLeftIcon(tvTime, R.mipmap.icon_home_course_time, R.color.mobile_campus_primary_color);
    }

    public int getDayTextSize(int dayNum) {
        int textSize = 22;
        if (dayNum >= 1000) {
            textSize = 18;
        } else if (dayNum >= 100) {
            textSize = 20;
        }
        return textSize;
    }
}
