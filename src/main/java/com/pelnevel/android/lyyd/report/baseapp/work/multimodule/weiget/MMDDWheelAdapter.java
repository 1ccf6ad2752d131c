/*
 * Supplies wheel labels for a practically endless list of days. The item at todayIndex reads "今天",
 * and every other item shows the date pos − todayIndex days from the current time as month-day, "
 * 周" and a weekday description. The current time is read again for each label.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.WheelTextAdapter;

import java.text.SimpleDateFormat;

public class MMDDWheelAdapter extends WheelTextAdapter {

    private int todayIndex; // 今天的索引

    public MMDDWheelAdapter(Context context) {
        this(context, 0);
    }

    public MMDDWheelAdapter(Context context, int todayIndex) {
        super(context);
        this.todayIndex = todayIndex;
    }

    /**
     * Integer.MAX_VALUE items let the wheel scroll forward without a set end.
     */
    @Override
    public int getItemsCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected CharSequence getItemText(int pos) {
        // A negative position gives null.
        if (pos < 0 || pos >= getItemsCount()) {
            return null;
        }
        if (pos == todayIndex) {
            return "今天";
        } else {
            SimpleDateFormat inFormat = DateUtil.minuteFormat;
            SimpleDateFormat outFormat = DateUtil.minuteFormat;
            // The same format is used to write the current time and to parse it back when shifting
            // by days.
            String strTime = DateUtil.formatCurrentTime(inFormat);

            // With todayIndex 0, position 3 asks for the date three days after now, and position
            // −1 would be yesterday.
            String dateStr = DateUtil.getDateAfterDays(inFormat, outFormat, strTime, pos - todayIndex);
            if (!TextUtils.isEmpty(dateStr)) {
                String mmddDstr = DateUtil.convertFormat(inFormat, DateUtil.monthDayFormat, dateStr);
                if (mmddDstr != null) {
                    String dayOfWeek = DateUtil.convertFormat(inFormat, DateUtil.dayFormat, dateStr);
                    String weekOfDayDescription;
                    if (!TextUtils.isEmpty(dayOfWeek)) {
                        weekOfDayDescription = DateUtil.getDayOfWeek(DateUtil.dayFormat, dayOfWeek);
                    } else {
                        weekOfDayDescription = "";
                    }
                    // If no weekday description is found, the label still ends in " 周".
                    return mmddDstr + " 周" + (TextUtils.isEmpty(weekOfDayDescription) ? "" : weekOfDayDescription);
                }
            }
        }
        // Reached when the shifted date or its month-day form cannot be produced.
        return "";
    }
}
