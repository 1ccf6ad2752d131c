/*
 * Fills an AdapterView through a BaseAdapter with MainNotification rows, each showing the
 * notification's TITLE and CONTENT in an inflated item layout. setData replaces the held items and
 * addData appends to them, and both refresh through notifyDataSetChanged. getView reuses row views
 * through a NotificationViewHolder stored as the view's tag.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提示
 */
@Deprecated
public class MainMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter owns this list: setData and addData copy elements into it, so later changes to
     * the caller's list are not seen.
     */
    private List<MainNotification> mDatas;

    public MainMessageAdapter(Context context) {
        this.mDatas = new ArrayList<MainNotification>();
        this.context = context;
    }

    public void setData(List<MainNotification> datas) {
        this.mDatas.clear();
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(List<MainNotification> datas) {
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null? 0 : mDatas.size();
    }

    @Override
    public MainNotification getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. Its holder is stored as the
        // tag, so reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_view_notification, null, false);
            viewHolder = new NotificationViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // The holder is read back from the tag in both cases, which assumes every convertView came
        // from this method.
        viewHolder = (NotificationViewHolder) convertView.getTag();
        MainNotification notification = getItem(position);
        viewHolder.titleView.setText(notification.TITLE);
        viewHolder.briefView.setText(notification.CONTENT);
        return convertView;
    }
    public class NotificationViewHolder{
        private ImageView iconView;
        private TextView titleView;
        private TextView briefView;

        public NotificationViewHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.item_main_notification_icon);
            titleView = (TextView) view.findViewById(R.id.item_main_notification_title);
            briefView = (TextView) view.findViewById(R.id.item_main_notification_brief);
        }
    }
}
