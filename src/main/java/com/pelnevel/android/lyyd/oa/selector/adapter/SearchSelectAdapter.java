/*
 * Shows search results as an expandable list and keeps a single picked user. setGroups supplies
 * the groups, and each group is a department whose title is its bmmc and whose rows are its
 * userList entries. Rows show the first character of XM in a coloured circle and a checkbox. A row
 * is checked when its "group-child" position key is in selectedUsers. When a listener is set, a
 * row click replaces the map's contents with that user and forwards the click; every click then
 * redraws all rows.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.SearchSelect;

import java.util.HashMap;
import java.util.List;

public class SearchSelectAdapter extends BaseExpandableListAdapter {
    /**
     * Clicks record a selection and are forwarded only when this is non-null.
     */
    private ExpandableListView.OnChildClickListener childClickListener;
    private List<SearchSelect> groups;
    /**
     * Keys are position strings; for example, group 1 child 3 gives "1-3". After any click with a
     * listener set, the map holds exactly that one entry.
     */
    private HashMap<String, SearchSelect.UserListBean> selectedUsers = new HashMap<>();

    @Override
    public SearchSelect.UserListBean getChild(final int groupPosition,
                                              final int childPosition) {
        return getGroup(groupPosition).userList.get(childPosition);
    }

    /**
     * Cycles four backgrounds by index modulo 4; for example, childPosition 5 gives 5 % 4 = 1,
     * which is pink.
     */
    private void setCircleBackground(int index, TextView textView) {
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
    public long getChildId(final int groupPosition,
                           final int childPosition) {
        // Every child gets id 0, and this value is what the click handler forwards as the child
        // id.
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition,
                             final int childPosition,
                             final boolean isLastChild,
                             View convertView,
                             final ViewGroup parent) {
        final Context context = parent.getContext();
        ChildViewHolder holder;
        // A new row is inflated once and its views are cached in a holder stored as the tag; a
        // recycled row takes its holder back from that tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mobile_campus_oa_view_todo_search_child, parent,
                    false);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.cb);
            holder.iconView = (TextView) convertView
                    .findViewById(R.id.icon);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tvName);
            holder.subView = (TextView) convertView
                    .findViewById(R.id.tvSub);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.layoutContainer);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final SearchSelect.UserListBean child = getChild(groupPosition, childPosition);
        // Visibility is set on every bind, so a recycled row always shows the letter icon and
        // hides the image.
        holder.imageView.setVisibility(View.GONE);
        holder.iconView.setVisibility(View.VISIBLE);
        // A null or empty XM gives a blank icon, but the circle colour is still chosen by
        // position.
        if (!TextUtils.isEmpty(child.XM)) {
            holder.iconView.setText(child.XM.substring(0, 1));
            setCircleBackground(childPosition, holder.iconView);
        } else {
            holder.iconView.setText("");
            setCircleBackground(childPosition, holder.iconView);
        }
        holder.nameView.setText(child.XM);
        // The checkbox is set in both branches so a recycled row does not keep the previous row's
        // checked state.
        String itemKey = String.valueOf(groupPosition) + "-" + String.valueOf(childPosition);
        if (selectedUsers.containsKey(itemKey)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The listener is replaced on each bind and captures this bind's group and child
        // positions.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (childClickListener != null) {
                    // single selection: the clicked child replaces any previous one
                    String itemKey = String.valueOf(groupPosition) + "-" + String.valueOf(childPosition);
                    selectedUsers.clear();
                    selectedUsers.put(itemKey, getChild(groupPosition, childPosition));
                    // parent must be an ExpandableListView, or this cast throws.
                    childClickListener.onChildClick((ExpandableListView) parent, view, groupPosition, childPosition, getChildId(groupPosition, childPosition));
                }
                // Runs whether or not a listener is set, so every visible row rebinds and its
                // checkbox matches the map.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        return getGroup(groupPosition).userList.isEmpty() ? 0 : getGroup(groupPosition).userList.size();
    }

    @Override
    public SearchSelect getGroup(final int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null groups list counts as zero groups, so the adapter can be attached before
        // setGroups is called.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition,
                             final boolean isExpanded,
                             View convertView,
                             ViewGroup parent) {
        // Each time a header is drawn, its group is expanded on the parent list, which must be an
        // ExpandableListView.
        Context context = parent.getContext();
        ((ExpandableListView) parent).expandGroup(groupPosition);
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mobile_campus_oa_view_todo_search_group, parent,
                    false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        SearchSelect group = getGroup(groupPosition);
        holder.titleView.setText(group.bmmc);
        return convertView;
    }

    /**
     * Returns the adapter's own map, not a copy, so changes made through it affect which rows show
     * as checked.
     */
    public HashMap<String, SearchSelect.UserListBean> getSelectedUsers() {
        return selectedUsers;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition,
                                     final int childPosition) {
        return true;
    }

    /**
     * Replaces the data and redraws; selectedUsers keeps its position keys.
     */
    public void setGroups(final List<SearchSelect> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(
            final ExpandableListView.OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Views looked up once per inflated child row and reused when the row is recycled.
     */
    static class ChildViewHolder {
        CheckBox checkBox;
        TextView iconView;
        TextView nameView;
        ImageView imageView;
        TextView subView;
        RelativeLayout container;
    }

    static class GroupViewHolder {
        TextView titleView;
    }
}
