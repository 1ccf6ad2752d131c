/*
 * Shows a list of schedule entries inside a FrameLayout, or a centered placeholder message when
 * there are none. The constructors inflate the layout and wire the "more" button. setData then
 * copies entries into the datas list and rebuilds the container's rows from it. Row taps and the
 * "more" tap go to one MessageCallback set through setOnScheduleItemClickListener, and each tap is
 * skipped while no callback is set.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.callback.MessageCallback;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ScheduleViewLayout extends FrameLayout {

    private LinearLayout scheduleContainer;
    private TextView schedule_more;

    /**
     * Rows read from this list when tapped, so a click reports whatever entry sits at that index
     * at the moment of the tap.
     */
    private List<MainMessageItem.DataScheduleBean> datas = new ArrayList<>();
    private com.pelnevel.android.report.mobile_campus.module.main.adapter.callback.MessageCallback listener;

    public ScheduleViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ScheduleViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 日程为空时显示的列表
     */
    private void inflateEmptyView(){
        // Clearing first lets setData run repeatedly without stacking a second placeholder or old
        // rows under the new one.
        scheduleContainer.removeAllViews();

        TextView scheduleItem = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        scheduleItem.setGravity(Gravity.CENTER);
        scheduleItem.setText(R.string.mobile_campus_main_schedule_text);
        scheduleItem.setTextColor(getResources().getColor(R.color.common_color_3));
        scheduleItem.setTextSize(15f);
        // The 30dp top and bottom padding is converted to pixels for the current screen density.
        scheduleItem.setPadding(0, DensityUtil2.dipToPx(getContext(), 30.0F), 0, DensityUtil2.dipToPx(getContext(), 30.0F));
        scheduleItem.setLayoutParams(params);

        scheduleContainer.addView(scheduleItem);
    }

    /**
     * 日程显示的列表
     */
    private void inflateView() {
        scheduleContainer.removeAllViews();

        // Each pass builds one ScheduleItemView per entry, binds it, and appends its root view in
        // list order.
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                ScheduleItemView scheduleItem = new ScheduleItemView(getContext(), scheduleContainer);
                // The loop index is copied to a final local so the anonymous listener can capture
                // it.
                final int position = i;
                scheduleItem.getView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null) {
                            listener.onSchedule(datas.get(position));
                        }
                    }
                });
                scheduleItem.bindSchedule(datas.get(i));

                // Only the last row drops its divider; with three entries, rows 0 and 1 keep it
                // and row 2 hides it.
                if (i == datas.size() - 1) {
                    scheduleItem.hideDivider();
                }
                scheduleContainer.addView(scheduleItem.getView());
            }
        }
    }

    private void init() {
        // Attaching to this view lets the findViewById calls below search the inflated children.
        // Both lookups must finish before setData runs, because the inflate methods use
        // scheduleContainer.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_schedule, this, true);

        scheduleContainer = findViewById(R.id.scheduleContainer);
        schedule_more = findViewById(R.id.schedule_more);

        schedule_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // The button's own view id is passed on, so the callback can tell which view
                    // was tapped.
                    listener.onPositionChanged(view.getId());
                }
            }
        });
    }

    public void setData(MainMessageItem messageItem) {
        // A null item, a null list and an empty list all show the placeholder; only a non-empty
        // list replaces datas and draws rows.
        if (messageItem != null && messageItem.dataSchedule != null && !messageItem.dataSchedule.isEmpty()) {
            datas.clear();
            datas.addAll(messageItem.dataSchedule);
            inflateView();
        }else {
            inflateEmptyView();
        }
    }

    public void setOnScheduleItemClickListener(com.pelnevel.android.report.mobile_campus.module.main.adapter.callback.MessageCallback listener) {
        this.listener = listener;
    }
}
