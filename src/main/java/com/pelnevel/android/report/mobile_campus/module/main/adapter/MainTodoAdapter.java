/*
 * Shows to-do records in a vlayout section as a subject plus a creation date cut down to its day.
 * setData first runs each incoming record through RowsBeanHelper.prepare, then stores the list and
 * rebinds. onBindViewHolder passes the subject and the shortened docCreated to a MainListItemView.
 * Taps go to the registered callback with the record bound to that row.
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
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.oa.data.RowsBeanHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainListItemView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainTodoAdapter extends DelegateAdapter.Adapter<MainTodoAdapter.TodoViewHolder> {
    private List<DataTodoBean> items= new ArrayList<>();
    private ItemClickCallback<DataTodoBean> listener;
    /**
     * Parses with the date-and-minute pattern and formats again with the day-only pattern, so a
     * value in "yyyy-MM-dd HH:mm" form keeps only its date part. A longer value that also has
     * seconds still parses, because DateFormat.parse reads only the leading match. Text that fails
     * to parse, such as a bare date, comes back unchanged after the stack trace is printed. Both
     * formatters are built on each call with the default locale and time zone.
     */
    private String formatDate(String strTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sfd.parse(strTime);
            String s = sdf.format(date);
            return s;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strTime;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper=new LinearLayoutHelper();
        return layoutHelper;
    }

    public DataTodoBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TodoViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MainListItemView rows.
        MainListItemView itemView = (MainListItemView) holder.itemView;
        DataTodoBean bean = getItem(position);
        itemView.setData(bean.subject,formatDate(bean.docCreated));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Reports the record captured at bind time instead of looking it up again by
                    // position.
                    listener.onItemClick(v,bean,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public TodoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MainListItemView itemView=new MainListItemView(context);
        return new TodoViewHolder(itemView);
    }

    /**
     * One fixed type, 13, for every row, different from the other adapters' values here.
     */
    @Override
    public int getItemViewType(int position) {
        return 13;
    }

    public void setOnItemClickListener(ItemClickCallback<DataTodoBean> listener) {
        this.listener = listener;
    }

    public void setData(List<DataTodoBean> items){
        // Each record is prepared before the list is stored, so every bound record has passed
        // through RowsBeanHelper.prepare. A null or empty list skips the loop.
        if (items!=null&&items.size()>0){
            for (DataTodoBean item : items){
                RowsBeanHelper.prepare(item);
            }
        }
        this.items=items;
        notifyDataSetChanged();
    }

    static class TodoViewHolder extends RecyclerView.ViewHolder {
        public TodoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
