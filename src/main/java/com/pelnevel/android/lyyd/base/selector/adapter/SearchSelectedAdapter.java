/*
 * RecyclerView adapter that lists SelectorUser rows with name, getBMMC text and a checkbox, using
 * the same row layout as the search results list. The checked state comes from
 * SelectedListener.isSelected on each bind, and tapping a row passes the negated state to
 * onSelectionChanged, so the listener owns the selection. setData only stores the list reference,
 * and rows change only after the adapter is notified.
 */
package com.pelnevel.android.lyyd.base.selector.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;

import java.util.ArrayList;
import java.util.List;

public class SearchSelectedAdapter extends RecyclerView.Adapter<SearchSelectedAdapter.SelectedViewHolder> {

    private List<SelectorUser> data;

    private SelectedListener listener;

    public interface SelectedListener {
        void onSelectionChanged(boolean checked, SelectorUser user);

        boolean isSelected(SelectorUser user);
    }


    @Override
    public void onBindViewHolder(SelectedViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so RecyclerView binds no rows in that case and
        // data is set whenever this runs.
        final SelectorUser user = data.get(position);
        holder.nameView.setText(TextUtils.isEmpty(user.USERNAME) ? "" : user.USERNAME);
        holder.departmentView.setText(!TextUtils.isEmpty(user.getBMMC()) ? user.getBMMC() : "");
        holder.checkBox.setChecked((listener != null && listener.isSelected(user)));
        // A new click listener is set on every bind so that, after recycling, the captured user
        // matches the row's current data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelectionChanged(!listener.isSelected(user), user);
                }
            }
        });

        // Only the last row hides its divider; for example, with 4 selected users only position 3
        // does.
        holder.divider.setVisibility(position == (getItemCount() - 1) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_search, parent, false));
    }

    public void setListener(SelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<SelectorUser> data) {
        this.data = data;
    }

    /**
     * 获取列表数据
     */
    public List<SelectorUser> getData() {
        // Returns a new empty list when none is set, and changes to that list are not kept by the
        // adapter.
        return data == null ? new ArrayList<SelectorUser>() : data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView departmentView;
        CheckBox checkBox;
        View divider;

        SelectedViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            departmentView = itemView.findViewById(R.id.tv_department);
            checkBox = itemView.findViewById(R.id.cb_check);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
