/*
 * Lists quick-news titles in a RecyclerView, each with a separator line below it, and hides the
 * separator under the last title. Tapping a title reports CenterModuleClickType.NEWS and the bound
 * position to NewsClickListener. No data object is passed with the click, so the listener has to
 * do the lookup itself.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleClickType;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private List<ZhyBean.CenterBean.QuickNewsBean> items;
    /**
     * Parsed with Color.parseColor on every bind, so any value given to setLineColor must be a
     * form it accepts, or binding throws IllegalArgumentException.
     */
    String lineColor = "#807DEEAE";

    private Context context;

    NewsClickListener listener;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_view_main_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {

        // Only reached with a non-null list, because getItemCount reports 0 items when the list is
        // null.
        ZhyBean.CenterBean.QuickNewsBean data = items.get(position);

        holder.title.setText(data.getName());
        // INVISIBLE hides the last row's line but keeps its space; with 3 items, positions 0 and 1
        // show a line and position 2 does not.
        holder.line.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.line.setBackgroundColor(Color.parseColor(lineColor));

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured at bind time.
                    listener.onItemClick(CenterModuleClickType.NEWS, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setLineColor(String lineColor) {
        // Takes effect on the next bind; nothing is redrawn here.
        this.lineColor = lineColor;
    }

    public void setListener(NewsClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ZhyBean.CenterBean.QuickNewsBean> items) {
        // Stores the reference without any notify call, so the RecyclerView shows the new list
        // only once the caller triggers a refresh or a layout pass rebinds the rows.
        this.items = items;
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        View line;

        NewsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvContent);
            line = itemView.findViewById(R.id.vLine);
        }

    }

    public interface NewsClickListener {

        void onItemClick(CenterModuleClickType type, int position);

    }

}
