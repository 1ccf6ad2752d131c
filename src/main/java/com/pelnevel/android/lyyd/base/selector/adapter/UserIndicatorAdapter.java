/*
 * Shows a trail of departments as text items, built by appending with addDepartment and cut back
 * with removeAfter. Every item except the last shows an arrow drawable and the first color, and
 * the last item uses the second color with no arrow. A tap reports the department and its bound
 * position to OnIndicatorClickListener, which can then pass that position to removeAfter to drop
 * the deeper levels. The RecyclerView given to the constructor is used only to scroll to the
 * newest item after an append.
 */
package com.pelnevel.android.lyyd.base.selector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;

import java.util.LinkedList;

public class UserIndicatorAdapter extends RecyclerView.Adapter<UserIndicatorAdapter.IndicatorViewHolder> {
    private LinkedList<SelectorDepartment> departments = new LinkedList<>();
    private int[] colors = new int[]{Color.parseColor("#1B68B7"), Color.parseColor("#333333")};
    private Drawable arrowDrawable;
    private OnIndicatorClickListener listener;
    private RecyclerView recyclerView;

    public interface OnIndicatorClickListener {
        void onIndicatorClick(View view, SelectorDepartment department, int position);
    }
    public UserIndicatorAdapter(Context context, RecyclerView recyclerView) {
        arrowDrawable = context.getResources().getDrawable(R.mipmap.mobile_campus_base_next);
        // setCompoundDrawables draws a drawable with the bounds it already has. The bounds are
        // therefore set once here to its minimum size; with its default empty bounds the arrow
        // would not show.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        this.recyclerView = recyclerView;
    }

    private SelectorDepartment getDepartment(int index) {
        return departments.get(index);
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // This does not notify the RecyclerView, so old items stay shown until a later change
        // notifies it.
        departments.clear();
    }
    @Override
    public void onBindViewHolder(UserIndicatorAdapter.IndicatorViewHolder holder, final int position) {
        TextView textView = (TextView) holder.itemView;
        // An empty BMMC is shown as "未知".
        textView.setText(TextUtils.isEmpty(getDepartment(position).BMMC) ? "未知" : getDepartment(position).BMMC);
        textView.setTextColor(position == (getItemCount() - 1) ? colors[1] : colors[0]);
        textView.setCompoundDrawables(null, null, position == (getItemCount() - 1) ? null : arrowDrawable, null);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // position is the index bound for this item, and passing it to removeAfter
                    // keeps this item as the last one.
                    listener.onIndicatorClick(view, getDepartment(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return departments == null ? 0 : departments.size();
    }

    @Override
    public UserIndicatorAdapter.IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IndicatorViewHolder holder = new IndicatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_indicator, parent, false));
        return holder;
    }
    static class IndicatorViewHolder extends RecyclerView.ViewHolder {
        IndicatorViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 添加最后一级目录
     */
    public void addDepartment(SelectorDepartment department) {
        if (department == null) return;
        departments.addLast(department);
        notifyDataSetChanged();
        //滑动到底
        recyclerView.scrollToPosition(getItemCount() - 1);
    }

    /**
     * 移除位置之后的所有目录
     */
    public void removeAfter(int position) {
        // Keeps items 0 through position. For example, with 4 items, removeAfter(1) removes two
        // and leaves 2, while a negative position or one at or past the last index changes
        // nothing.
        if (position < 0 || position >= departments.size() - 1) return;
        while ((departments.size() - 1) > position) {
            departments.removeLast();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnIndicatorClickListener onClickListener) {
        this.listener = onClickListener;
    }
}
