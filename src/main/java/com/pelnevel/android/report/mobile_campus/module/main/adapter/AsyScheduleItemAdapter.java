/*
 * Binds one schedule entry per row of item_asy_schedule. Each row picks its title and address
 * fields according to TASK_TYPE, takes the time of day from the second space-separated part of
 * KSSJ, and shows the divider according to the row's position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

public class AsyScheduleItemAdapter extends MAdapter<MainList.Data1Bean> {
    Context context;

    public AsyScheduleItemAdapter(Context context) {
        super(R.layout.item_asy_schedule);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainList.Data1Bean item) {
        String title;
        String address;

        // TASK_TYPE must not be null, because a switch on a null String throws
        // NullPointerException. Only course and customCourse read KCMC and SKDD; every other
        // value, whether listed or unknown, reads TITLE and ADDRESS.
        switch (item.TASK_TYPE) {
            case "customSchedule":
                title = item.TITLE;
                address = item.ADDRESS;
                break;
            case "oa_customSchedule":
                title = item.TITLE;
                address = item.ADDRESS;
                break;
            case "mymeeting":
                title = item.TITLE;
                address = item.ADDRESS;
                break;
            case "oa_mymeeting":
                title = item.TITLE;
                address = item.ADDRESS;
                break;
            case "weekPlan":
                title = item.TITLE;
                address = item.ADDRESS;
                break;
            case "oa_weekPlan":
                title = item.TITLE;
                address = item.ADDRESS;
                break;
            case "course":
                title = item.KCMC;
                address = item.SKDD;
                break;
            case "customCourse":
                title = item.KCMC;
                address = item.SKDD;
                break;
            default:
                title = item.TITLE;
                address = item.ADDRESS;
                break;
        }

        helper.setText(R.id.tvTitle, title);
        helper.setText(R.id.tvAddress, address);
        String time = item.KSSJ;
        // KSSJ is split on spaces and the second token is kept, so "d 08:30" gives "08:30". Null,
        // empty or space-free values give "00:00". A value with only trailing spaces such as "d "
        // also gives "00:00", because split drops trailing empty tokens and leaves a single
        // element.
        if (!TextUtils.isEmpty(time) && time.contains(" ")) {
            String[] timeArr = time.split(" ");
            if (timeArr != null && timeArr.length > 1) {
                time = timeArr[1];
            } else {
                time = "00:00";
            }
        } else {
            time = "00:00";
        }
        helper.setText(R.id.tvTime, time);
        // The divider flag is false only for the first row at position 0 and true for all rows
        // after it.
        helper.setGone(R.id.vLine,helper.getLayoutPosition() != 0);
    }

}
