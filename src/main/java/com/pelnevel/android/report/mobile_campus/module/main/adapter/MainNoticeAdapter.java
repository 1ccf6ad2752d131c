/*
 * Fills a vlayout DelegateAdapter section with one row per announcement record, stacked by a
 * LinearLayoutHelper. setData replaces the backing list and asks for a full rebind.
 * onBindViewHolder takes the record at each position, shows its BT and CJSJ fields in a
 * MainNoticeView, and passes taps to the callback given to setOnItemClickListener. The listener
 * field is read when a tap happens, so it can be set before or after the data arrives.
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

public class MainNoticeAdapter extends DelegateAdapter.Adapter<MainNoticeAdapter.NoticeViewHolder> {
    /**
     * Starts empty, so the section reports zero rows until setData runs; setData then stores the
     * caller's list reference itself.
     */
    private List<MainList.Data6Bean.DataAnouncemeBean.YYDATABean> items= new ArrayList<>();
    private ItemClickCallback<MainList.Data6Bean.DataAnouncemeBean.YYDATABean> listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    /**
     * Bounds follow List.get: a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public MainList.Data6Bean.DataAnouncemeBean.YYDATABean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds MainNoticeView rows.
        MainNoticeView itemView = (MainNoticeView) holder.itemView;
        MainList.Data6Bean.DataAnouncemeBean.YYDATABean data = getItem(position);
        itemView.setData(data.BT,data.CJSJ);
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
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MainNoticeView itemView=new MainNoticeView(context);
        return new NoticeViewHolder(itemView);
    }

    /**
     * Every row reports the same type, 11, which differs from the values used by the other
     * adapters shown here.
     */
    @Override
    public int getItemViewType(int position) {
        return 11;
    }

    public void setOnItemClickListener(ItemClickCallback<MainList.Data6Bean.DataAnouncemeBean.YYDATABean> listener) {
        this.listener = listener;
    }

    /**
     * The list must be non-null, because getItemCount calls size on it directly.
     */
    public void setData(List<MainList.Data6Bean.DataAnouncemeBean.YYDATABean> items){
        this.items=items;
        notifyDataSetChanged();
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
