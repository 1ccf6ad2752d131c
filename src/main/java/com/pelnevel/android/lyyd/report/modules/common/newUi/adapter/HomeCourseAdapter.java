package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

/**
 * 首页课程列表
 *
 */
public class HomeCourseAdapter extends MAdapter<MainList.CourseBean> {

    Context context;

    public HomeCourseAdapter(Context context) {
        super(R.layout.item_home_course);
        this.context = context;
    }

    private String toWeekdayText(String weekday) {
        String weekdayText = "";
        switch (weekday) {
            case "1":
                weekdayText = "周一";
                break;
            case "2":
                weekdayText = "周二";
                break;
            case "3":
                weekdayText = "周三";
                break;
            case "4":
                weekdayText = "周四";
                break;
            case "5":
                weekdayText = "周五";
                break;
            case "6":
                weekdayText = "周六";
                break;
            case "7":
                weekdayText = "周日";
                break;
        }
        if(!TextUtils.isEmpty(weekdayText)) {
            weekdayText = weekdayText + " ";
        }
        return weekdayText;
    }

    /**
     *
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
    protected void convert(BaseViewHolder helper, MainList.CourseBean item) {
        int pos = helper.getLayoutPosition();
        helper.setGone(R.id.vLine, pos != 1);
        helper.setText(R.id.tvTitle, item.getKCMC());
        helper.setText(R.id.tvTeacher, item.getSKLS());
        helper.setText(R.id.tvAddress, item.getSKDD());
        helper.setText(R.id.tvTime, toWeekdayText(item.getXQJ()) + item.getDJJ() + "节");

        helper.setGone(R.id.tvTeacher, !TextUtils.isEmpty(item.getSKLS()));

        TextView tvTeacher = helper.getView(R.id.tvTeacher);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        TextView tvTime = helper.getView(R.id.tvTime);
        setLeftIcon(tvTeacher, R.mipmap.icon_home_course_teacher, R.color.mobile_campus_primary_color);
        setLeftIcon(tvAddress, R.mipmap.icon_home_course_address, R.color.mobile_campus_primary_color);
        setLeftIcon(tvTime, R.mipmap.icon_home_course_time, R.color.mobile_campus_primary_color);

        helper.setVisible(R.id.vLine, helper.getLayoutPosition() != getData().size() - 1);
    }
}
