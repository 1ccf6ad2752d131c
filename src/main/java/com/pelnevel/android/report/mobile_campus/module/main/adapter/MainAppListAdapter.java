/*
 * Feeds a vlayout DelegateAdapter with one linear section of list rows, each a MainListItemView
 * showing an item's title and the date part of its send time. Callers replace the whole list
 * through setData and register an ItemClickCallback through setOnAppClickListener.
 * onBindViewHolder reads the row through getAppInfo, formats the time through formatTime and wires
 * a click that passes the row's bean and position to that callback.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainListItemView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MainAppListAdapter extends DelegateAdapter.Adapter<MainAppListAdapter.AppViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 until setData is called; setData then keeps
     * the caller's list reference instead of copying it.
     */
    private List<MainList.AppInfoBean> appList;
    private ItemClickCallback<MainList.AppInfoBean> itemClickListener;

    public MainAppListAdapter() {
        this.appList = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 16, so any holder this adapter creates can be rebound to any
        // of its rows.
        return 16;
    }

    public MainList.AppInfoBean getAppInfo(int position) {
        return appList.get(position);
    }

    /**
     * 格式化时间
     */
    private String formatTime(String timeStr) {
        // Parses a "yyyy-MM-dd HH:mm:ss" string and prints back only its "yyyy-MM-dd" part,
        // dropping the clock time; if parsing throws ParseException, the original string is shown
        // unchanged.
        SimpleDateFormat myStyle = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date;
        try {
            date = myStyle.format(f.parse(timeStr));
        } catch (ParseException e) {
            e.printStackTrace();
            date = timeStr;
        }
        return date;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new AppViewHolder(new MainListItemView(context));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        MainListItemView item = (MainListItemView) holder.itemView;
        MainList.AppInfoBean appInfo = getAppInfo(position);
        item.setData(appInfo.title, formatTime(appInfo.sendTime));
        // The handler captures this bind's bean and position, but reads the listener field only
        // when tapped, so a callback set after binding still receives clicks.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(v, appInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {

        public AppViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 行项点击监听
     */
    public void setOnAppClickListener(ItemClickCallback<MainList.AppInfoBean> listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(List<MainList.AppInfoBean> apps) {
        this.appList = apps;
        notifyDataSetChanged();
    }
}
