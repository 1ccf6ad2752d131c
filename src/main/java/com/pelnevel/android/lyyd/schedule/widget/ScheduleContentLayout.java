/*
 * Lets a CalendarLayout ask whether the schedule list is scrolled to its top. The list and its
 * MultiStateView are looked up by id on each call, so both must sit inside this layout. Any state
 * other than CONTENT counts as being at the top.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.CalendarLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.schedule.R;

public class ScheduleContentLayout extends FrameLayout implements CalendarLayout.CalendarScrollView{

    public ScheduleContentLayout(@NonNull Context context) {
        super(context);
    }

    public ScheduleContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        MultiStateView multiStateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        ListView lv_content = (ListView) findViewById(R.id.common_refresh_lv);

        View c;
        int top,fistItemBottom;
        boolean result = true;
        switch (multiStateView.getViewState()){
            case CONTENT:
                c = lv_content.getChildAt(0);
                top = c.getTop();
                // Adds how far the first visible row is scrolled off the top to the visible
                // position times one row's height; position 0 and top 0 give 0, which means at
                // top, while position 0 and top -12 give 12, which means not at top.
                fistItemBottom = (-top + lv_content.getFirstVisiblePosition() * c.getHeight());
                if( fistItemBottom != 0){
                    result = false;
                }
                break;
            default:
                result = true;
        }
        return result;
    }
}
