/*
 * Lists news titles from a sub-module in a RecyclerView, with a coloured separator line under each
 * title, the last one included. Tapping a title passes the tapped view and the bound position to
 * NewsItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

public class NewsItemAdapter extends RecyclerView.Adapter<NewsItemAdapter.NewsItemViewHolder> {

    NewsItemClickListener listener;
    private List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> items;
    /**
     * An opaque six-digit color by default; any value given to setLineColor also goes through
     * Color.parseColor on each bind and must be a form it accepts.
     */
    private String lineColor = "#7DEEAE";
    private Context context;

    public NewsItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NewsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_view_main_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsItemViewHolder holder, final int position) {

        // items must be non-null here; getItemCount returns 0 for a null list, so bind is not
        // reached in that case.
        ZhyBean.CenterBean.SubModuleListBean.NewsBean data = items.get(position);

        holder.title.setText(data.getName());
        // Every row's line stays visible, the last one included, and it is recoloured on each
        // bind.
        holder.line.setBackgroundColor(Color.parseColor(lineColor));

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // v is the title view that was tapped, and position is the value captured at
                    // bind time.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setLineColor(String lineColor) {
        // Applied only on the next bind; nothing is redrawn here.
        this.lineColor = lineColor;
    }

    public void setListener(NewsItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> items) {
        // No notify call here, so the caller must refresh the RecyclerView for a changed list to
        // show.
        this.items = items;
    }

    public interface NewsItemClickListener {

        void onItemClick(View v, int position);

    }

    static class NewsItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        View line;

        NewsItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvContent);
            line = itemView.findViewById(R.id.vLine);
        }

    }

}
