/*
 * Shows news entries in a RecyclerView, one inflated row each with the entry's name, one source
 * label shared by all rows and the creation time as a year-month-day date. setDatas replaces the
 * list and redraws all rows. A tap on a row goes to the optional listener with that row's
 * position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {
    /**
     * Holds the list passed in, by reference. It stays null until setDatas is called, and
     * getItemCount treats null as an empty list.
     */
    private List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> newsList;
    OnItemClickListener listener;
    /**
     * Fixed at construction and written into every row.
     */
    String source;
    public NewsListAdapter(String source) {
        this.source=source;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_news_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, final int position) {
        ZhyBean.CenterBean.SubModuleListBean.NewsBean newsBean = newsList.get(position);
        holder.titleView.setText(newsBean.getName());
        holder.sourceView.setText(source);
        // create_time is read as milliseconds since the epoch, because it becomes a
        // java.util.Date.
        holder.timeView.setText(formatTime(newsBean.getCreate_time(),"yyyy-MM-dd"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured when this row was bound.
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView sourceView;
        TextView timeView;
        NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            sourceView = itemView.findViewById(R.id.tvFrom);
            timeView = itemView.findViewById(R.id.tvTime);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null gives zero rows, so nothing is bound before data arrives.
        return newsList == null ? 0 : newsList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Builds a new formatter on each call, using the default locale and time zone. An invalid
     * pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String formatTime(long currentTime, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(currentTime));
    }

    /**
     * Swaps the backing list and redraws every row. Passing null leaves the adapter empty.
     */
    public void setDatas(List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> list) {
        newsList = list;
        notifyDataSetChanged();
    }
}
