/*
 * Feeds an ExpandableListView with attendance groups as headers and each group's people as
 * children. setGroups stores the list and triggers a refresh. The get* callbacks then read from
 * that shared list, and getChild goes through getGroup. Rows are recycled via convertView, with a
 * holder kept in the view tag, so findViewById runs only when a row is first inflated. Group
 * headers switch their arrow icon and count colour with the expanded state.
 */
package com.pelnevel.android.lyyd.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.attendance.entity.AttendanceBossIndex;
import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;

import java.util.List;

public class AttendanceGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference as passed to setGroups. It is null until then, which getGroupCount treats
     * as zero groups.
     */
    private List<AttendanceBossIndex.AttendanceListBean> groups;

    @Override
    public AttendanceBossIndex.AttendanceListBean.PeopleListBean getChild(int groupPosition, int childPosition) {
        // The child position indexes straight into the group's peopleList, so children follow that
        // list's order.
        return getGroup(groupPosition).peopleList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child id is 0. hasStableIds returns false, so these ids are not treated as stable.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ChildViewHolder holder;
        // First use of this row: inflate it, look up the four views once, and cache them in a
        // holder stored in the view tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.attendance_view_child, parent, false);
            holder.avatarView = view.findViewById(R.id.img);
            holder.nameView = view.findViewById(R.id.tvName);
            holder.departmentView = view.findViewById(R.id.tvDepartment);
            holder.countView = view.findViewById(R.id.tvCount);
            view.setTag(holder);
            convertView = view;
        } else {
            // Recycled row: the holder from the tag already points at its views, so only the
            // content below is rebound.
            holder = (ChildViewHolder) convertView.getTag();
        }

        AttendanceBossIndex.AttendanceListBean.PeopleListBean item = getChild(groupPosition, childPosition);
        holder.nameView.setText(item.userName);
        holder.departmentView.setText(item.departmentName);
        // The count text is the times string with 次 appended, e.g. "3" becomes "3次".
        holder.countView.setText(item.times+"次");
        // The avatar URL is the school server base joined to the relative imgUrl by plain string
        // concatenation.
        String url = ServerUrls.getSchoolServerUrl() + item.imgUrl;
        ImageUtils.displayImageWithListener(0, url,
                holder.avatarView, ImageUtils.avatarDisplayOptions(true), null);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry reports zero children. Otherwise the count is that group's peopleList
        // size.
        return getGroup(groupPosition) == null ? 0 : getGroup(groupPosition).peopleList.size();
    }

    @Override
    public AttendanceBossIndex.AttendanceListBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list means an empty adapter, which is the state before the first setGroups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.attendance_view_group, parent, false);
            holder.titleView = view.findViewById(R.id.tvTitle);
            holder.countView = view.findViewById(R.id.tvCount);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        Drawable drawable;
        // Icon and colour are set on every bind because a recycled header may come from a row in
        // the other state. Expanded headers get the open icon and a blue count; collapsed headers
        // get the close icon and a dark grey count.
        if (isExpanded) {
            drawable = context.getResources().getDrawable(R.mipmap.attendance_open);
            holder.countView.setTextColor(Color.parseColor("#50b3fe"));
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.attendance_close);
            holder.countView.setTextColor(Color.parseColor("#333333"));
        }
        // The icon is drawn to the right of the count text at its intrinsic size.
        holder.countView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        AttendanceBossIndex.AttendanceListBean group = getGroup(groupPosition);
        holder.titleView.setText(group.groupName);
        // The header count is the number of people in the group, e.g. five entries show "5人".
        holder.countView.setText(String.valueOf(group.peopleList.size())+"人");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setGroups(List<AttendanceBossIndex.AttendanceListBean> groups) {
        this.groups = groups;
        // Rebuilds visible rows from the new list; without this the list keeps showing the old
        // rows.
        notifyDataSetChanged();
    }

    /**
     * Caches the header's title and count views so recycled headers skip the lookups.
     */
    static class GroupViewHolder {
        TextView titleView;
        TextView countView;
    }

    /**
     * Caches the child row's avatar, name, department and count views for reuse.
     */
    static class ChildViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView departmentView;
        TextView countView;
    }
}
