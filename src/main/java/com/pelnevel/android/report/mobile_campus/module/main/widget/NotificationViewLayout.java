/*
 * Lists notifications as a vertical stack of NotificationItemView rows inside a container, or
 * shows a centered placeholder text when there are none, and reports taps through a
 * NotificationCallback. setData copies the given list into datas and rebuilds the rows from
 * scratch each time. A row tap passes that row's MainNotification to the callback, and the "more"
 * view passes its own view id.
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
import com.pelnevel.android.report.mobile_campus.module.main.adapter.callback.NotificationCallback;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息布局
 */
@Deprecated
public class NotificationViewLayout extends FrameLayout {

    private LinearLayout notificationContainer;

    private NotificationCallback listener;

    private TextView notification_more;

    private List<MainNotification> datas = new ArrayList<>();

    public NotificationViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public NotificationViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setData(List<MainNotification> notifications) {
        // Null and empty are treated alike: the placeholder replaces any rows, and the early
        // return skips the copy, so datas keeps its earlier entries.
        if (notifications == null || notifications.isEmpty()) {
            // 空视图
            inflateEmptyView();
            return;
        }
        // Copying into datas means later additions or removals in the caller's list do not change
        // what row clicks return.
        datas.clear();
        datas.addAll(notifications);
        inflateView();
    }

    private void inflateEmptyView() {
        notificationContainer.removeAllViews();
        TextView tvEmpty = new TextView(getContext());
        tvEmpty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setText("您暂时没有任何消息");
        tvEmpty.setTextColor(getResources().getColor(R.color.common_color_3));
        tvEmpty.setTextSize(15);
        tvEmpty.setPadding(0, DensityUtil2.dp2px(getContext(), 30f), 0, DensityUtil2.dp2px(getContext(), 30f));
        notificationContainer.addView(tvEmpty);
    }

    private void inflateView() {
        // Clearing old rows first means repeated setData calls do not stack duplicate rows.
        notificationContainer.removeAllViews();

        if (datas == null || datas.isEmpty()) return;

        for (int i = 0; i < datas.size(); i++) {
            NotificationItemView view = new NotificationItemView(getContext(), notificationContainer);
            // position is captured per row, so each listener reads its own entry from datas at
            // click time.
            final int position = i;
            view.getView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onNotification(datas.get(position));
                    }
                }
            });
            view.bindNotification(datas.get(i));
            // Only the last row hides its divider, e.g. with 3 items rows 0 and 1 keep it and row
            // 2 does not.
            if (i == datas.size() - 1) {
                view.hideDivider();
            }
            notificationContainer.addView(view.getView());
        }
    }

    private void init() {
        // Must run before setData, because it creates notificationContainer, which both inflate
        // methods use.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_notification, this, true);
        notificationContainer = findViewById(R.id.notificationContainer);
        notification_more = findViewById(R.id.notification_item_more);
        notification_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // v is always the notification_item_more view here, so that id is what the
                    // callback receives.
                    listener.onPositionChanged(v.getId());
                }
            }
        });
    }

    public void setOnNotificationClickListener(NotificationCallback listener) {
        this.listener = listener;
    }
}
