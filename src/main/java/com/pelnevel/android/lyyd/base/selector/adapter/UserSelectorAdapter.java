/*
 * Shows the contents of one SelectorDepartment in a single RecyclerView: its CHILD departments
 * first, then its STAFF users, as two row types. Department rows show a checkbox and a
 * selected-count label driven by getSelectedCount. Tapping the check area reports
 * onDepartmentCheck, and tapping elsewhere reports onDepartmentClick. User rows show a letter icon
 * on a colored circle and a checkbox from isCheck, and a tap reports onUserCheck. The adapter
 * changes no selection itself, so rows reflect the listener's updates only when bound again.
 * setDepartment swaps the whole department and scrolls back to the top.
 */
package com.pelnevel.android.lyyd.base.selector.adapter;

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
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;

import java.util.List;

public class UserSelectorAdapter extends RecyclerView.Adapter<UserSelectorAdapter.BaseViewHolder2> {
    private SelectorDepartment department;
    private OnUserSelectorListener listener;
    /**
     * Held only so setDepartment can scroll back to the first row.
     */
    private RecyclerView recyclerView;

    public UserSelectorAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private void setCircleBackground(int position, TextView circleView) {
        // Cycles through four circle drawables by index modulo 4; for example, index 6 gives 2,
        // the yellow one, and index 4 starts again at green.
        switch (position % 4) {
            case 0:
                circleView.setBackgroundResource(R.drawable.green_circle);
                break;
            case 1:
                circleView.setBackgroundResource(R.drawable.pink_circle);
                break;
            case 2:
                circleView.setBackgroundResource(R.drawable.yellow_circle);
                break;
            case 3:
                circleView.setBackgroundResource(R.drawable.blue_circle);
                break;
        }
    }

    public interface OnUserSelectorListener {
        /**
         * 点击部门
         *
         * @param department 部门
         */
        void onDepartmentClick(SelectorDepartment department);

        /**
         * 选中部门
         *
         * @param department 部门
         * @param check      是否选中
         */
        void onDepartmentCheck(SelectorDepartment department, boolean check);

        /**
         * 点击人员
         *
         * @param user  人员
         * @param check 是否选中
         */
        void onUserCheck(SelectorUser user, boolean check);
    }

    /**
     * Common base for both row holders. Both row layouts need a view with id line, because every
     * bind sets its visibility.
     */
    static class BaseViewHolder2 extends RecyclerView.ViewHolder {
        View divider;

        BaseViewHolder2(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.line);
        }
    }

    static class UserViewHolder extends BaseViewHolder2 {
        ImageView avatar;
        TextView iconView;
        TextView nameView;
        CheckBox checkBox;

        UserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.tv_user);
            checkBox = itemView.findViewById(R.id.cb_check);
        }
    }

    static class DepartmentViewHolder extends BaseViewHolder2 {
        TextView nameView;
        TextView selectedCountView;
        CheckBox checkBox;
        FrameLayout checkContainer;

        DepartmentViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_department);
            selectedCountView = itemView.findViewById(R.id.tv_selected);
            checkBox = itemView.findViewById(R.id.cb_check);
            checkContainer = itemView.findViewById(R.id.fl_check);
        }
    }

    public SelectorDepartment getDepartment() {
        return department;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder2 holder, final int position) {
        // Type 1 is a child department row and type 2 is a staff row, as chosen by
        // getItemViewType.
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            final DepartmentViewHolder departmentHolder = (DepartmentViewHolder) holder;
            final SelectorDepartment currentDepartment = department.CHILD.get(position);
            departmentHolder.nameView.setText(!TextUtils.isEmpty(currentDepartment.BMMC) ? currentDepartment.BMMC : "");
            //CheckBox选中
            departmentHolder.checkContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Sends the opposite of the checkbox's shown state and leaves the checkbox
                        // itself for the listener's update and the next bind to change.
                        listener.onDepartmentCheck(currentDepartment, !departmentHolder.checkBox.isChecked());
                    }
                }
            });
            //点击部门
            departmentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onDepartmentClick(currentDepartment);
                }
            });

            // The checkbox is checked and the count label shown whenever getSelectedCount is above
            // 0. With a count of 0 the label is GONE and takes no space.
            departmentHolder.checkBox.setChecked(currentDepartment.getSelectedCount() > 0);
            departmentHolder.selectedCountView.setVisibility(currentDepartment.getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
            departmentHolder.selectedCountView.setText("已选择" + String.valueOf(currentDepartment.getSelectedCount()) + "人");
        } else {
            final UserViewHolder userHolder = (UserViewHolder) holder;
            //人员在人员列表中的位置
            int userPosition = position - (department.CHILD == null ? 0 : department.CHILD.size());
            final SelectorUser user = department.STAFF.get(userPosition);
            userHolder.avatar.setVisibility(View.GONE);
            userHolder.iconView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.USERNAME)) {
                // The icon shows the first character of the name. The circle color is picked by
                // row position here, while empty names pick it by STAFF index.
                userHolder.iconView.setText(user.USERNAME.substring(0, 1));
                setCircleBackground(position, userHolder.iconView);
            } else {
                userHolder.iconView.setText("");
                setCircleBackground(userPosition, userHolder.iconView);
            }
            userHolder.nameView.setText(!TextUtils.isEmpty(user.USERNAME) ? user.USERNAME : "");
            //人员选中
            userHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with the department check, this passes the negated shown state and leaves
                    // the checkbox to the next bind.
                    if (listener != null)
                        listener.onUserCheck(user, !userHolder.checkBox.isChecked());
                }
            });
            userHolder.checkBox.setChecked(user.isCheck());
        }

        // The divider is hidden only under the very last row, which is a user row whenever STAFF
        // is non-empty.
        holder.divider.setVisibility(position == (getItemCount() - 1) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new DepartmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_department_v2, parent, false));
        } else {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_item_user_v2, parent, false));
        }
    }

    /**
     * 设置部门
     */
    public void setDepartment(SelectorDepartment department) {
        // A null department is ignored, and the current one stays shown.
        if (department == null) return;
        this.department = department;
        notifyDataSetChanged();
        // Scrolls only when rows exist, so new content starts from its top instead of the previous
        // scroll offset.
        if (getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public int getItemCount() {
        // Child count plus staff count, each treating a null list as 0. For example, 3 children
        // and 5 staff give 8 rows, and no department gives 0.
        return department == null ? 0 : ((department.CHILD == null ? 0 : department.CHILD.size()) + (department.STAFF == null ? 0 : department.STAFF.size()));
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, which is 0 without a
        // department, so department is set whenever this runs.
        int departmentSize = department.CHILD == null ? 0 : department.CHILD.size();
        return position < departmentSize ? 1 : 2;
    }

    /**
     * 设置选中回调
     */
    public void setListener(OnUserSelectorListener listener) {
        this.listener = listener;
    }
}
