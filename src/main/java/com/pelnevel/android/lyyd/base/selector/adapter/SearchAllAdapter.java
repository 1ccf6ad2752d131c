/*
 * Backs an AdapterView list of users found by a search, with one row per SelectorUser showing the
 * name, the getBMMC text and a checkbox. The adapter keeps no selection of its own. Each bind asks
 * SelectionListener.isSelected for the checkbox state, and a row tap reports the opposite of that
 * state through onSelectionChanged. Callers set the listener and the result list, then refresh the
 * list themselves, because neither setter nor clear notifies it.
 */
package com.pelnevel.android.lyyd.base.selector.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;

import java.util.ArrayList;
import java.util.List;

public class SearchAllAdapter extends BaseAdapter {
    private SelectionListener listener;
    private List<SelectorUser> mData;

    public interface SelectionListener {
        /**
         * 选中某项的回调
         */
        void onSelectionChanged(boolean checked, SelectorUser user);

        /**
         * 判断项是否被选中
         */
        boolean isSelected(SelectorUser user);
    }

    /**
     * 清空搜索
     */
    public void clear() {
        // setSearchData keeps the caller's list object itself, so this empties that list too. It
        // does not notify, so old rows stay shown until the list is redrawn.
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 获取列表数据
     */
    public List<SelectorUser> getData() {
        // With no data set this returns a new empty list, so additions to it never reach the
        // adapter.
        return mData == null ? new ArrayList<SelectorUser>() : mData;
    }

    @Override
    public SelectorUser getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SearchViewHolder holder;
        // A row view is inflated only when none is passed in for reuse, and its holder is kept in
        // the tag so later binds skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_search, parent, false);
            holder = new SearchViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SearchViewHolder) view.getTag();
        }
        final SelectorUser user = getItem(position);
        holder.nameView.setText(TextUtils.isEmpty(user.USERNAME) ? "" : user.USERNAME);
        holder.departmentView.setText(!TextUtils.isEmpty(user.getBMMC()) ? user.getBMMC() : "");
        holder.checkBox.setChecked((listener != null && listener.isSelected(user)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The toggle reads the current state from the listener at tap time, not from
                    // the checkbox, so the listener's answer stays the one source of the checked
                    // state.
                    listener.onSelectionChanged(!listener.isSelected(user), user);
                }
            }
        });
        // INVISIBLE hides the divider under the last row but keeps its space; with 3 results, only
        // position 2 hides it.
        holder.divider.setVisibility(position == (getCount() - 1) ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    /**
     * 设置选中回调
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置搜索数据
     */
    public void setSearchData(List<SelectorUser> data) {
        this.mData = data;
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView departmentView;
        CheckBox checkBox;
        View divider;

        SearchViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            departmentView = itemView.findViewById(R.id.tv_department);
            checkBox = itemView.findViewById(R.id.cb_check);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
