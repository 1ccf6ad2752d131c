/*
 * Lists schedule entries in a vlayout section, each row numbered from 1 and showing a title and a
 * place. onBindViewHolder maps the entry's TASK_TYPE text to a status code. It uses that code only
 * to choose which pair of fields to show: the course fields for the two course kinds, TITLE and
 * ADDRESS for everything else. Data comes in through setData, and taps go to the callback from
 * setOnItemClickListener with the entry and its position.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainScheduleView;

import java.util.ArrayList;
import java.util.List;

public class MainScheduleViewAdapter extends DelegateAdapter.Adapter<MainScheduleViewAdapter.ScheduleViewHolder> {
    private List<MainList.Data1Bean> items= new ArrayList<>();
    private ItemClickCallback<MainList.Data1Bean> listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    public MainList.Data1Bean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds MainScheduleView rows.
        MainScheduleView itemView = (MainScheduleView) holder.itemView;
        MainList.Data1Bean data = getItem(position);
        // -1 remains for any TASK_TYPE not listed below, and such entries fall to the
        // TITLE/ADDRESS branch. TASK_TYPE must be non-null, because a switch on a null String
        // throws NullPointerException.
        int status=-1;
        switch ((data.TASK_TYPE)){
            case "customSchedule":
                status=0;
                break;
            case "oa_customSchedule":
                status=1;
                break;
            case "mymeeting":
                status=2;
                break;
            case "oa_mymeeting":
                status=3;
                break;
            case "oa_weekPlan":
                status=4;
                break;
            case "weekPlan":
                status=5;
                break;
            case "course":
                status=7;
                break;
            case "customCourse":
                status=8;
                break;
        }

        // course entries carry their name and place in the course fields
        String title,addr;
        // Example: "course" gives 7 and "customCourse" gives 8, so both read KCMC and SKDD.
        // "mymeeting" gives 2 and reads TITLE and ADDRESS. Codes 0 to 5 take the same branch as
        // -1.
        if (status==7||status==8) {
            title = data.KCMC;
            addr = data.SKDD;
        }else {
            title=data.TITLE;
            addr =  data.ADDRESS;
        }

        // The shown index is one-based: position 0 displays "1", position 4 displays "5".
        itemView.setData(String.valueOf(position+1),title,addr);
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
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MainScheduleView itemView=new MainScheduleView(context);
        return new ScheduleViewHolder(itemView);
    }

    /**
     * All rows share type 2, a value no other adapter shown here uses.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    public void setOnItemClickListener(ItemClickCallback<MainList.Data1Bean> listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list reference and rebinds; the list must be non-null for getItemCount.
     */
    public void setData(List<MainList.Data1Bean> items){
        this.items=items;
        notifyDataSetChanged();
    }

    static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
