/*
 * A list adapter for app search results. Each row shows the app's name and icon and always hides
 * the badge. Although setData accepts any AppInfo subtype, getItem casts every entry to AppBean.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用搜索结果列表
 */
public class AppSearchAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount works before setData.
     */
    private List<? extends AppInfo> data = new ArrayList<>();

    public void setData(List<? extends AppInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AppBean getItem(int position) {
        // Every element must be an AppBean; any other AppInfo subtype fails this cast.
        return (AppBean) data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_search_result, parent, false);
        }
        AppBean app = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(app.getYYMC());
        // Search results never show an unread badge.
        convertView.findViewById(R.id.tvUnReadCount).setVisibility(View.GONE);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(app.getYYTB()), (ImageView) convertView.findViewById(R.id.ivIcon),
                ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        return convertView;
    }
}
