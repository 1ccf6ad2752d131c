/*
 * ListView adapter for user search results. Each row shows USERNAME, BMMC, a checkbox that is
 * ticked only when the user's select field equals "1", and a divider that is hidden on the last
 * row. A tap does not toggle anything here; it passes the opposite of the current state to
 * OnUserSelectListener. The checkbox changes only when select changes and the list is bound again.
 * setSearchData stores the caller's list by reference.
 */
package com.pelnevel.android.lyyd.base.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.bean.SearchAllUser;

import java.util.List;

public class SearchAdapter extends BaseAdapter {


    private OnUserSelectListener listener;
    private List<SearchAllUser.UserBean> mData;

    public void clear(){

        // Empties the same list passed to setSearchData, without notifying; rows update the next
        // time the adapter is notified.
        if(mData != null){
            mData.clear();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public List<SearchAllUser.UserBean> getData() {
        return mData;
    }

    @Override
    public SearchAllUser.UserBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder userViewHolder;
        // Recycled rows keep their holder in the view tag, so views are looked up only once per
        // inflated row.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_search, parent, false);
            userViewHolder = new UserViewHolder(convertView);
            convertView.setTag(userViewHolder);
        } else {
            userViewHolder = (UserViewHolder) convertView.getTag();
        }
        final SearchAllUser.UserBean user = getItem(position);
        userViewHolder.textName.setText(TextUtils.isEmpty(user.USERNAME) ? "" : user.USERNAME);
        userViewHolder.textDepartment.setText(TextUtils.isEmpty(user.BMMC) ? "" : user.BMMC);
        // select is a string flag: only "1" ticks the box, and null or any other value leaves it
        // clear.
        userViewHolder.checkBox.setChecked("1".equals(user.select));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Passes the state the row should move to: "1" gives false, and any other
                    // value gives true.
                    listener.onUserSelected(!"1".equals(user.select), user);
                }
            }
        });

        // INVISIBLE rather than GONE keeps the last row the same height as the others.
        userViewHolder.line.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    public void setListener(OnUserSelectListener listener) {
        this.listener = listener;
    }

    public void setSearchData(List<SearchAllUser.UserBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    /**
     * Only holds the row's views for the tag; it is never given to a RecyclerView.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        TextView textDepartment;
        CheckBox checkBox;
        View line;

        UserViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.tv_name);
            textDepartment = itemView.findViewById(R.id.tv_department);
            checkBox = itemView.findViewById(R.id.cb_check);
            line = itemView.findViewById(R.id.line);
        }
    }

    public interface OnUserSelectListener {
        void onUserSelected(boolean isSelected, SearchAllUser.UserBean user);
    }
}
