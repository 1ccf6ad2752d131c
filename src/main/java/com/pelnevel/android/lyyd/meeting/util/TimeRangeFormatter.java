/*
 * Turns start and end text in yyyy-MM-dd HH:mm into a short display range, dropping date parts
 * that the current day or year makes redundant. formatTimeRange returns the raw text when only one
 * side is present. It hands parsing and formatting to DateUtil and compares the results with the
 * device clock.
 */
package com.pelnevel.android.lyyd.meeting.util;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;

import java.text.SimpleDateFormat;

/**
 * 时间范围格式化工具
 *
 */
public class TimeRangeFormatter {

    private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 格式化会议时间
     */
    public static String formatTimeRange(String ksrq, String jsrq) {
        String hktime = "";
        if (TextUtils.isEmpty(ksrq) && TextUtils.isEmpty(jsrq)) {
            hktime = "";
        } else if (TextUtils.isEmpty(ksrq) && !TextUtils.isEmpty(jsrq)) {
            hktime = jsrq;
        } else if (!TextUtils.isEmpty(ksrq) && TextUtils.isEmpty(jsrq)) {
            hktime = ksrq;
        } else {
            long ksrqLong = 0;
            try {
                // Any exception is swallowed and leaves the value at 0, which the check below
                // treats as a failure.
                ksrqLong = DateUtil.parseToMillis(ksrq,"yyyy-MM-dd HH:mm");
            } catch (Exception e) {}
            long jsrqLong = 0;
            try {
                jsrqLong = DateUtil.parseToMillis(jsrq,"yyyy-MM-dd HH:mm");
            } catch (Exception e) {}
            // If either side failed, the result is the four-letter text null, not a null
            // reference.
            if (ksrqLong == 0 || jsrqLong == 0) {
                hktime = "null";
            } else {
                String ksrqDate = DateUtil.formatMillis(ksrqLong,"yyyy-MM-dd");
                String jsrqDate = DateUtil.formatMillis(jsrqLong,"yyyy-MM-dd");
                //判断是否是同一天,同一天的格式稍微有点不同
                if (ksrqDate.equals(jsrqDate)) {
                    String toDay = DateUtil.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd");
                    if (toDay.equals(ksrqDate)) {//判断是否今天
                        hktime = DateUtil.formatMillis(ksrqLong,"HH:mm") + "-" + DateUtil.formatMillis(jsrqLong,"HH:mm");
                    } else {
                        String year1 = DateUtil.formatMillis(ksrqLong,"yyyy");
                        String year2 = DateUtil.formatMillis(System.currentTimeMillis(),"yyyy");
                        if (year1.equals(year2)) {//在今年之内
                            hktime = DateUtil.formatMillis(ksrqLong,"MM/dd") + " " + DateUtil.formatMillis(ksrqLong,"HH:mm") + "-" +
                                    DateUtil.formatMillis(jsrqLong,"HH:mm");
                        } else {
                            hktime = DateUtil.formatMillis(ksrqLong,"yyyy/MM/dd") + " " + DateUtil.formatMillis(ksrqLong,"HH:mm") +
                                    "-" + DateUtil.formatMillis(jsrqLong,"HH:mm");
                        }
                    }
                } else {
                    // A range across days shows both dates as MM/dd HH:mm-MM/dd HH:mm. The year is
                    // dropped only when the start, end and current years all match. Otherwise both
                    // sides carry yyyy/.
                    String ksYear = DateUtil.formatMillis(ksrqLong,"yyyy");
                    String jsYear = DateUtil.formatMillis(jsrqLong,"yyyy");
                    String ystYear = DateUtil.formatMillis(System.currentTimeMillis(),"yyyy");
                    if (ksYear.equals(jsYear) && ksYear.equals(ystYear)) {//在今年之内
                        hktime = DateUtil.formatMillis(ksrqLong,"MM/dd") + " " + DateUtil.formatMillis(ksrqLong,"HH:mm") + "-" +
                                DateUtil.formatMillis(jsrqLong,"MM/dd") + " " + DateUtil.formatMillis(jsrqLong,"HH:mm");
                    } else {
                        hktime = DateUtil.formatMillis(ksrqLong,"yyyy/MM/dd") + " " + DateUtil.formatMillis(ksrqLong,"HH:mm") + "-" +
                                DateUtil.formatMillis(jsrqLong,"yyyy/MM/dd") + " " + DateUtil.formatMillis(jsrqLong,"HH:mm");
                    }
                }
            }
        }
        return hktime;
    }
}
