/*
 * Shows the to-do list as a vlayout section of plain rows, each with a title, start time and
 * process name. When the threshold given to the constructor is 10 or more, the first row also gets
 * a reminder banner that the user can close. While the banner shows, that row can't be clicked.
 * Tapping the close icon sets a static flag and rebinds row 0, which then takes the plain branch.
 * Callers supply the data and a click listener, and row clicks pass the bound item to that
 * listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;

import java.util.List;

/**
 * Description：
 * 主页适配器
 * 待办
 */
public class TodoItemAdapter extends DelegateAdapter.Adapter<TodoItemAdapter.TodoItemViewHolder> {

    /**
     * Set up once in the constructor with a divider height of 2 and a light grey background, then
     * handed to vlayout for this section.
     */
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

    /**
     * Null until setData is called; getItemCount then reports 0, so onBindViewHolder never reads
     * it while it is null.
     */
    private List<IOfficeList.TODOBean.TODODATABean> data;

    // 与 10 比较，达到或者超过即提醒
    private int remindThreshold;

    // 提醒是否被关闭
    private static boolean remindDismissed;

    public TodoItemAdapter(int remindThreshold) {
        this.layoutHelper.setDividerHeight(2);
        this.layoutHelper.setBgColor(Color.parseColor("#f2f2f2"));
        this.remindThreshold = remindThreshold;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(TodoItemViewHolder holder, int position) {
        // The list is non-null here because bind is only asked for positions under getItemCount,
        // which is 0 for a null list.
        final IOfficeList.TODOBean.TODODATABean bean = data.get(position);

        // 如果处于第一条 且 remindDismissed = false 才进行判断
        if (position == 0 && !remindDismissed) {
            // 大于等于 10 时显示提醒
            if (remindThreshold >= 10) {
                holder.remindLayout.setVisibility(View.VISIBLE);
                // 提醒关闭前条目不可点击
                holder.containerLayout.setClickable(false);
                holder.closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remindDismissed = true;
                        holder.remindLayout.setVisibility(View.GONE);
                        // Rebinds row 0. With the flag now true it takes the else branch, which
                        // hides the banner and makes the row clickable again. The flag is static,
                        // so the banner stays closed for every instance of this adapter for the
                        // life of the process.
                        notifyItemChanged(0);
                        // 关闭提醒后恢复可点击
                        holder.containerLayout.setClickable(true);
                    }
                });
            } else {
                holder.containerLayout.setClickable(true);

                holder.remindLayout.setVisibility(View.GONE);
            }
        } else {
            holder.containerLayout.setClickable(true);

            holder.remindLayout.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty also covers null, so missing fields are written as an empty string.
        holder.titleView.setText(TextUtils.isEmpty(bean.subject) ? "" : bean.subject);
        holder.timeView.setText(TextUtils.isEmpty(bean.startTime) ? "" : bean.startTime);
        holder.locationView.setText(TextUtils.isEmpty(bean.processName) ? "" : bean.processName);
        // 点击
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one registered after binding
                // still gets clicks; with none set, clicks are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, bean);
                }
            }
        });
        // Setting a click listener makes a view clickable, so the clickable state is reapplied
        // last from the banner: a hidden banner means clickable, a visible one means not.
        holder.containerLayout.setClickable(holder.remindLayout.getVisibility() != View.VISIBLE);
    }


    @Override
    public TodoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TodoItemViewHolder(inflater.inflate(R.layout.mobile_campus_view_todo_item, parent, false));
    }

    public void setOnItemClickListener(TodoItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up the row's views once per inflated layout so that later binds reuse them.
     */
    static class TodoItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView timeView;
        TextView locationView;
        LinearLayout remindLayout;
        ImageView closeView;
        LinearLayout containerLayout;

        TodoItemViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            this.timeView = (TextView) itemView.findViewById(R.id.tvTime);
            this.locationView = (TextView) itemView.findViewById(R.id.tvLocation);
            this.remindLayout = (LinearLayout) itemView.findViewById(R.id.llRemind);
            this.closeView = (ImageView) itemView.findViewById(R.id.ivClose);
            this.containerLayout = (LinearLayout) itemView.findViewById(R.id.llContainer);
        }
    }

    public interface TodoItemClickListener {
        void onItemClick(View view, IOfficeList.TODOBean.TODODATABean todoDataBean);
    }

    private TodoItemClickListener itemClickListener;

    private int extraSpace;

    public void setExtraSpace(int extraSpace) {
        this.extraSpace = extraSpace;
    }

    /**
     * Stores the list reference without notifying, so the caller has to refresh the adapter for
     * new rows to appear.
     */
    public void setData(List<IOfficeList.TODOBean.TODODATABean> data) {
        this.data = data;
    }

    /**
     * Every row reports the same fixed type, so all rows of this section share one holder kind.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }
}
