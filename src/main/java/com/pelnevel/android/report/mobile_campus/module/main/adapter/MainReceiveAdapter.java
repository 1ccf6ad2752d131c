/*
 * Fills a vlayout section with received-document records, one linear row each. It reuses the
 * MainNoticeView row from the announcement adapter but fills it with SUBJECT and RELEASETIME.
 * setData swaps in a new list and rebinds every row. A tap reports the record at the bound
 * position and that position to the callback from setOnItemClickListener, and only when one is
 * set.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNoticeView;

import java.util.ArrayList;
import java.util.List;

public class MainReceiveAdapter extends DelegateAdapter.Adapter<MainReceiveAdapter.ReceiveViewHolder> {
    /**
     * Empty until setData, so the section starts with zero rows; after that it is the caller's own
     * list object.
     */
    private List<MainList.Data6Bean.ReceiveBean.YYDATABean> items= new ArrayList<>();
    private ItemClickCallback<MainList.Data6Bean.ReceiveBean.YYDATABean> listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    /**
     * A position outside 0..size-1 throws IndexOutOfBoundsException, as List.get does.
     */
    public MainList.Data6Bean.ReceiveBean.YYDATABean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiveViewHolder holder, int position) {
        // Safe to cast because every holder comes from onCreateViewHolder, which creates only
        // MainNoticeView.
        MainNoticeView itemView = (MainNoticeView) holder.itemView;
        MainList.Data6Bean.ReceiveBean.YYDATABean data = getItem(position);
        itemView.setData(data.SUBJECT,data.RELEASETIME);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(v,getItem(position),position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ReceiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MainNoticeView itemView=new MainNoticeView(context);
        return new ReceiveViewHolder(itemView);
    }

    /**
     * A single fixed type, 12, for all rows, distinct from the other adapters' values in this
     * package.
     */
    @Override
    public int getItemViewType(int position) {
        return 12;
    }

    public void setOnItemClickListener(ItemClickCallback<MainList.Data6Bean.ReceiveBean.YYDATABean> listener) {
        this.listener = listener;
    }

    /**
     * A null list is not guarded here; getItemCount would call size on it.
     */
    public void setData(List<MainList.Data6Bean.ReceiveBean.YYDATABean> items){
        this.items=items;
        notifyDataSetChanged();
    }

    static class ReceiveViewHolder extends RecyclerView.ViewHolder {
        public ReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
