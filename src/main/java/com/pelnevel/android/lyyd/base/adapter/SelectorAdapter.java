/*
 * Puts two kinds of rows in one RecyclerView: department rows first (view type 1), then user rows
 * (view type 2), with positions past the department count indexing into users. A department row
 * shows BMMC and, when its select count is above zero, a ticked checkbox and an "已选择N人" label.
 * Tapping the checkbox area reports onDepartmentChecked and tapping elsewhere reports
 * onDepartmentClick. A user row shows a coloured circle with the first character of USERNAME, the
 * name and a checkbox, and a tap reports onUserChecked. Each callback gets the opposite of the
 * checkbox state now shown. The adapter never ticks boxes itself; ticks come from the select
 * fields when rows are bound again. setData swaps both lists and scrolls to the top.
 */
package com.pelnevel.android.lyyd.base.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.base.bean.SelectorInfo;

import java.util.List;

public class SelectorAdapter extends RecyclerView.Adapter<SelectorAdapter.BaseSelectorHolder> {

    private OnSelectListener selectListener;
    private List<SelectorInfo.DepartmentBean> departments;
    private List<SelectorInfo.UserBean> users;

    private void setCircleBackground(int index, TextView textView) {
        // Colours cycle every four rows; index 5 gives 5 % 4 = 1, pink.
        switch (index % 4) {
            case 0:
                textView.setBackgroundResource(R.drawable.green_circle);
                break;
            case 1:
                textView.setBackgroundResource(R.drawable.pink_circle);
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.yellow_circle);
                break;
            case 3:
                textView.setBackgroundResource(R.drawable.blue_circle);
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseSelectorHolder holder, int p) {
        final int position = p;
        // With 3 departments and 2 users, positions 0 to 2 are type 1 and positions 3 and 4 are
        // type 2.
        int viewType = getItemViewType(position);
        if(viewType == 1){//表示部门
            final DepartmentHolder departmentHolder = (DepartmentHolder) holder;
            final SelectorInfo.DepartmentBean department = departments.get(position);
            departmentHolder.nameView.setText(TextUtils.isEmpty(department.BMMC) ? "" : department.BMMC);
            // The frame has its own listener, so taps on it go to onDepartmentChecked and taps on
            // the rest of the row go to onDepartmentClick.
            departmentHolder.checkFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectListener != null){
                        // Reads the state shown at tap time and asks for the opposite; the box
                        // itself changes only on the next bind.
                        selectListener.onDepartmentChecked(department, !departmentHolder.checkBox.isChecked());
                    }
                }
            });
            departmentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectListener != null){
                        selectListener.onDepartmentClick(department);
                    }
                }
            });
            // For departments select is a count, and any positive count shows as ticked.
            departmentHolder.checkBox.setChecked(department.select > 0);
            departmentHolder.selectedCountView.setVisibility(department.select > 0 ? View.VISIBLE : View.GONE);
            // The label text is set even while hidden, so it is already right when the count
            // becomes positive.
            departmentHolder.selectedCountView.setText("已选择" + String.valueOf(department.select) + "人");
        }else{
            final UserHolder userHolder = (UserHolder) holder;
            // Shifts past the department rows; with 3 departments, position 4 maps to users index
            // 1.
            int pos = position - (departments == null ? 0 : departments.size());
            final SelectorInfo.UserBean user = users.get(pos);
            // The image view is always hidden, and the letter circle is shown in its place.
            userHolder.imageView.setVisibility(View.GONE);
            userHolder.icon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.USERNAME)) {
                userHolder.icon.setText(user.USERNAME.substring(0, 1));
                // For named users the colour follows the adapter position, not the index within
                // users.
                setCircleBackground(position, userHolder.icon);
            } else {
                userHolder.icon.setText("");
                // Unnamed users get an empty circle coloured by their index within users.
                setCircleBackground(pos, userHolder.icon);
            }
            userHolder.userName.setText(TextUtils.isEmpty(user.USERNAME) ? "" : user.USERNAME);
            userHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectListener != null){
                        selectListener.onUserChecked(user, !userHolder.checkBox.isChecked());
                    }
                }
            });
            // For users select is a boolean, unlike the department count.
            userHolder.checkBox.setChecked(user.select);
        }


        // The divider is hidden only on the last row of the whole list, whether it is a department
        // or a user.
        holder.line.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public BaseSelectorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1){
            return new DepartmentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_department, parent, false));
        }else{
            return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_user, parent, false));
        }
    }

    public void setData(List<SelectorInfo.DepartmentBean> departments, List<SelectorInfo.UserBean> users, RecyclerView recyclerView) {
        this.departments = departments;
        this.users = users;
        notifyDataSetChanged();
        // Scrolling happens only when there is at least one row.
        if(getItemCount() > 0){
            recyclerView.scrollToPosition(0);
        }
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so either list may be absent.
        return (departments == null ? 0 : departments.size()) + (users == null ? 0 : users.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Department rows come first, so any position below the department count is type 1 and
        // every other position is type 2.
        return position < (departments == null ? 0 : departments.size()) ? 1 : 2;
    }

    /**
     * Both row layouts must contain R.id.line, since every row's divider is looked up here.
     */
    static class BaseSelectorHolder extends RecyclerView.ViewHolder {
        View line;

        BaseSelectorHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
        }
    }

    static class DepartmentHolder extends BaseSelectorHolder {
        TextView nameView;
        TextView selectedCountView;
        CheckBox checkBox;
        FrameLayout checkFrame;

        DepartmentHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_department);
            selectedCountView = itemView.findViewById(R.id.tv_selected);
            checkBox = itemView.findViewById(R.id.cb_check);
            checkFrame = itemView.findViewById(R.id.fl_check);
        }
    }

    static class UserHolder extends BaseSelectorHolder {
        ImageView imageView;
        TextView icon;
        TextView userName;
        CheckBox checkBox;

        UserHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            icon = itemView.findViewById(R.id.icon);
            userName = itemView.findViewById(R.id.tv_user);
            checkBox = itemView.findViewById(R.id.cb_check);
        }
    }

    public interface OnSelectListener{
        void onDepartmentClick(SelectorInfo.DepartmentBean department);
        void onDepartmentChecked(SelectorInfo.DepartmentBean department, boolean isChecked);
        void onUserChecked(SelectorInfo.UserBean user, boolean isChecked);
    }
}
