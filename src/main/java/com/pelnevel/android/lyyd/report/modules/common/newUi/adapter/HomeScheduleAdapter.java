/*
 * Binds each schedule entry into a row of title, address and start time. The entry's TASK_TYPE
 * picks a numeric origin type. The two course types show KCMC and SKDD in place of TITLE and
 * ADDRESS. The time shown is the second space-separated token of KSSJ.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

//首页日程
public class HomeScheduleAdapter extends MAdapter<MainList.Data1Bean> {
    Context context;
    public HomeScheduleAdapter(Context context) {
        super(R.layout.item_home_schedule);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainList.Data1Bean item) {
        String title = item.TITLE;
        String address = item.ADDRESS;
        // TASK_TYPE must not be null, because switching on a null String throws
        // NullPointerException. An unlisted value leaves originType at -1 and keeps TITLE and
        // ADDRESS.
        int originType = -1;
        /*
        TypeFlag 值   说明
        customSchedule    自定义日程
        oa_customSchedule    OA上自定义日程
        mymeeting    会议安排
        oa_mymeeting    OA会议安排
        oa_weekPlan    旧版周计划
        weekPlan    新版周计划
        course    教务课程表
        customCourse    自定义课程
         */
        switch (item.TASK_TYPE){
            case "customSchedule": originType = 0;break;
            case "oa_customSchedule": originType = 1;break;
            case "mymeeting": originType = 2;break;
            case "oa_mymeeting": originType = 3;break;
            case "oa_weekPlan": originType = 4;break;
            case "weekPlan": originType = 5;break;
            case "course": originType = 7;break;
            case "customCourse": originType = 8;break;
        }
        switch (originType){
            case 7:
            case 8:
                //课程表日程
                title = item.KCMC;
                address = item.SKDD;
                break;
        }
        holder.setText(R.id.tvTitle,title);
        holder.setText(R.id.tvAddress,address);
        String time = item.KSSJ;
        // A value like "<day> 08:30" gives "08:30". A value with no space gives "00:00", and so
        // does one with only a trailing space, because split drops trailing empty strings and
        // leaves one element.
        if(!TextUtils.isEmpty(time) && time.contains(" ")){
            String[] split = time.split(" ");
            if(split != null && split.length > 1){
                time = split[1];
            }else{
                time = "00:00";
            }
        }else{
            time = "00:00";
        }
        holder.setText(R.id.tvTime,time);
    }
}
