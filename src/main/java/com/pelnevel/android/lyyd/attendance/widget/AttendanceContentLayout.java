/*
 * Answers CalendarLayout's isScrollToTop query for the content below the calendar, reporting the
 * top when the inner state view is not showing content or when its list is scrolled to its start.
 */
package com.pelnevel.android.lyyd.attendance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.CalendarLayout;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

public class AttendanceContentLayout extends FrameLayout implements CalendarLayout.CalendarScrollView {
    public AttendanceContentLayout(@NonNull Context context) {
        super(context);
    }

    public AttendanceContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        MultiStateView stateView = findViewById(R.id.common_multi_state_view);
        ListView listView = findViewById(R.id.recyclerView);
        switch (stateView.getViewState()) {
            case CONTENT:
                // A list in content state with no child rows counts as at the top.
                View c = listView.getChildAt(0);
                if (c == null) {
                    return true;
                }
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int top = c.getTop();
                int headerH = c.getHeight();
                // Estimates the scroll offset as the rows above times the first visible row's
                // height plus the hidden part of that row; for example, position 2, top -10 and
                // height 80 give 170. Only 0 counts as the top.
                int scrollY = -top + firstVisiblePosition * headerH;
                return scrollY == 0;
            // Any other view state counts as at the top.
            default:
                return true;
        }
    }
}
