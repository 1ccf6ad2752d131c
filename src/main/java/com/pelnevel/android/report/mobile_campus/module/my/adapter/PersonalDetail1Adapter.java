/*
 * Shows PersonalDetailItemBean items as rows with a title and content, each with an optional arrow
 * and a divider under every row except the last. setData replaces the list and refreshes
 * everything. A tap anywhere on a row's root layout hands that row's bean to
 * OnDetailClickListener, if one is set.
 */
package com.pelnevel.android.report.mobile_campus.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.entity.PersonalDetailItemBean;

import java.util.List;

public class PersonalDetail1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<PersonalDetailItemBean> dataList;
    Context context;
    OnDetailClickListener listener;

    public PersonalDetail1Adapter(Context context) {
        this.context = context;
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null and the adapter shows no rows.
        return dataList==null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final PersonalDetailItemBean item = dataList.get(position);
        String title = item.getTitle();
        String content = item.getContent();
        viewHolder.titleView.setText(title);
        viewHolder.contentView.setText(content);
        // Both branches set visibility explicitly because recycled holders keep whatever the
        // previous row left.
        if (item.isShowArrow) {
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrowView.setVisibility(View.GONE);
        }   

        // With three items, rows 0 and 1 show the divider and row 2 hides it, so no line sits
        // under the last row.
        if (position != dataList.size()-1) {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineView.setVisibility(View.GONE);
        }
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    // Hands over the bean captured at bind time, not a position.
                    listener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_detail, parent, false));
    }

    /**
     * Keeps the caller's list itself and refreshes every row.
     */
    public void setData(List<PersonalDetailItemBean> data){
        this.dataList = data;
        notifyDataSetChanged();
}

    static class ItemViewHolder extends RecyclerView.ViewHolder{

        LinearLayout rootLayout;
        TextView titleView;
        TextView contentView;
        ImageView arrowView;
        View lineView;

        ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.llRootView);
            titleView = itemView.findViewById(R.id.tvTitle);
            contentView = itemView.findViewById(R.id.tvContent);
            arrowView = itemView.findViewById(R.id.ivArrow);
            lineView = itemView.findViewById(R.id.vLine);
        }
    }

    public interface OnDetailClickListener {
        void onItemClick(PersonalDetailItemBean item);
    }
}
