/*
 * Item view for one notification row. BaseItemView drives createView to inflate the row layout and
 * bindViews to look up its child views. After that, callers fill the row with bindNotification and
 * may call hideDivider. Both public methods depend on bindViews having stored the child views
 * first.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

@Deprecated
public class NotificationItemView extends BaseItemView {

    private ImageView iconView;
    private TextView titleView;
    private TextView briefView;
    private View dividerView;

    public NotificationItemView(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        // Inflated with attachToRoot false, so the row is not added to root here; root only
        // supplies layout parameters.
        return inflater.inflate(R.layout.mobile_campus_item_view_notification, root, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        iconView = view.findViewById(R.id.item_main_notification_icon);
        titleView = view.findViewById(R.id.item_main_notification_title);
        briefView = view.findViewById(R.id.item_main_notification_brief);
        dividerView = view.findViewById(R.id.item_main_notification_divider);
    }

    /**
     * Call only after bindViews has run, or dividerView is still null.
     */
    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }


    /**
     * Writes TITLE and CONTENT as given; the icon is left as the layout sets it.
     */
    public void bindNotification(MainNotification notification) {
        titleView.setText(notification.TITLE);
        briefView.setText(notification.CONTENT);
    }
}
