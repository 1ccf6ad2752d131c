/*
 * A plain RecyclerView adapter for MainMessageItem sections. Each row shows the item's name as its
 * title. Its content lists the titles of the item's banners, messages and schedules, then its
 * to-do subjects, one per line, always in that fixed order. setData replaces the list and
 * refreshes the whole view at once.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧首页（MainFragment）列表：每个 MainMessageItem 一行，标题为模块名，内容为其中各条目的标题。
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.SectionViewHolder> {

    private Activity activity;
    /**
     * Never null: it starts empty and setData swaps a null argument for a new empty list, so
     * getItemCount needs no check.
     */
    private List<MainMessageItem> data = new ArrayList<>();

    public MainAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<MainMessageItem> data) {
        this.data = data == null ? new ArrayList<MainMessageItem>() : data;
        // A full refresh, because no old list is kept to compare against.
        notifyDataSetChanged();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(activity).inflate(R.layout.mobile_campus_main_item_mssage, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        MainMessageItem item = data.get(position);
        // Lines are collected from four optional lists, and each null list is skipped.
        StringBuilder lines = new StringBuilder();
        if (item.dataBanner != null) {
            for (MainMessageItem.DataBannerBean banner : item.dataBanner) lines.append(banner.BT).append('\n');
        }
        if (item.dataMessage != null) {
            for (MainNotification message : item.dataMessage) lines.append(message.TITLE).append('\n');
        }
        if (item.dataSchedule != null) {
            for (MainMessageItem.DataScheduleBean schedule : item.dataSchedule) lines.append(schedule.TITLE).append('\n');
        }
        if (item.dataTodoitem != null) {
            for (DataTodoBean todo : item.dataTodoitem) lines.append(todo.subject).append('\n');
        }
        holder.titleView.setText(item.name);
        // trim() drops the trailing newline: one banner A plus one message B gives A, a newline,
        // then B. A null title is appended as the text null.
        holder.contentView.setText(lines.toString().trim());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;

        SectionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            contentView = itemView.findViewById(R.id.tvContent);
        }
    }
}
