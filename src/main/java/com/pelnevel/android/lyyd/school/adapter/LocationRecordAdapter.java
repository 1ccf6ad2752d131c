/*
 * Feeds a list of location sign-in records to an AdapterView. Callers append pages with addData or
 * empty the list with clearData, and each of these calls redraws the list. getView reuses a row
 * through the holder stored in the view's tag and pads each row at both sides. It adds top padding
 * to position 0 only and picks the icon and status text from sign_success. A successful record at
 * position 0 gets the success icon, while later successful records get a separate past-success
 * icon.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.entity.LocationRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：定位签到记录 adapter
 */
public class LocationRecordAdapter extends BaseAdapter {
    private List<LocationRecord> mData = new ArrayList<>();
    /**
     * Converted from dp once, when the class loads, using the application context held by
     * BaselibarayApplication: 13 dp at both sides and 16 dp above the first row.
     */
    private static final int paddingStartOrEnd = DensityUtil2.dip2px(BaselibarayApplication.application, 13f);
    private static final int paddingTop = DensityUtil2.dip2px(BaselibarayApplication.application, 16f);

    /**
     * Appends rather than replaces, so paging callers pass only the new records; a null list
     * throws from ArrayList.addAll.
     */
    public void addData(List<LocationRecord> records) {
        mData.addAll(records);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it show only after the
     * adapter is notified.
     */
    public List<LocationRecord> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LocationRecord getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to a record across clearData
        // or insertions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LocationRecordHolder holder;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_school_location_record_item, parent, false);
            holder = new LocationRecordHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LocationRecordHolder) convertView.getTag();
        }

        // Padding is set on every bind, not only for new rows, because a recycled row may have
        // been the first row before and would keep its top padding.
        if (position == 0) {
            //第一条数据额外设置顶部间距
            convertView.setPadding(paddingStartOrEnd, paddingTop, paddingStartOrEnd, 0);
        } else {
            convertView.setPadding(paddingStartOrEnd, 0, paddingStartOrEnd, 0);
        }

        LocationRecord data = getItem(position);
        // Only the exact string "1" counts as success; null or any other value shows the failure
        // icon and text.
        if ("1".equals(data.sign_success)) {
            if (position == 0) {
                //签到成功
                holder.icon.setImageResource(R.mipmap.mobile_campus_school_location_success);
            } else {
                //签到成功，非第一条
                holder.icon.setImageResource(R.mipmap.mobile_campus_school_location_past_success);
            }
            holder.statusText.setText("签到成功");
        } else {
            //签到失败
            holder.icon.setImageResource(R.mipmap.mobile_campus_school_location_fail);
            holder.statusText.setText("签到失败");
        }
        // Empty or null place and time become empty text so a recycled row never keeps the
        // previous record's values.
        holder.placeText.setText(TextUtils.isEmpty(data.place) ? "" : data.place);
        holder.timeText.setText(TextUtils.isEmpty(data.card_time) ? "" : data.card_time);
        return convertView;
    }

    static class LocationRecordHolder {
        ImageView icon;
        TextView statusText;
        TextView timeText;
        TextView placeText;

        public LocationRecordHolder(View itemView) {
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            statusText = (TextView) itemView.findViewById(R.id.tv_text);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            placeText = (TextView) itemView.findViewById(R.id.tv_location);
        }
    }

}
