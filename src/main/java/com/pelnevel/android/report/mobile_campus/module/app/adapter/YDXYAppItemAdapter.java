/*
 * Backs a grid of app cells for the logged-out screen. setData swaps in a new list and triggers a
 * redraw. getView inflates a cell, or reuses the recycled one, then fills in the app name, an
 * unread badge and the icon. While the list is null the grid has no cells.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

/**
 * 未登录时的应用宫格
 */
public class YDXYAppItemAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Null until setData is called. getCount treats null as zero items, so the grid never asks for
     * getItem before a list is set.
     */
    private List<AppBean> data;

    public YDXYAppItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AppBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public AppBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView still holds the previous app's values. So every field below
            // is set on each call, including the badge's visibility.
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_app_item, parent, false);
        }
        AppBean app = getItem(position);
        ((TextView) convertView.findViewById(R.id.appage_app_item_name)).setText(app.getYYMC());
        // Badge text uses unReadTip when it is non-empty. Otherwise it shows a positive count,
        // capped at "999+". Otherwise it is null and the badge is hidden. Examples: an empty tip
        // with unReadNum 1200 gives "999+"; an empty tip with 0 gives null, and the badge goes
        // GONE.
        String badge = !TextUtils.isEmpty(app.unReadTip) ? app.unReadTip : app.unReadNum > 0 ? (app.unReadNum > 999 ? "999+" : "" + app.unReadNum) : null;
        TextView unread = convertView.findViewById(R.id.tvUnReadCount);
        unread.setVisibility(badge == null ? View.GONE : View.VISIBLE);
        unread.setText(badge);
        // default_app_icon is passed for all three placeholder slots, so loading, empty and failed
        // icons all look the same.
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(app.getYYTB()), (ImageView) convertView.findViewById(R.id.ivImage),
                ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        return convertView;
    }
}
