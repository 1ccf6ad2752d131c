/*
 * Feeds an ExpandableListView with IssueList rows as groups, each holding a list of DataBean
 * children shown as title, location, time and people text plus a state checkbox. setRows replaces
 * the list and refreshes; group and child lookups read it directly by position. Every group is
 * expanded as soon as its header is drawn. Checkbox taps are reported through OnChildClickListener
 * with the group and child positions; the adapter itself does not change ISOPEN.
 */
package com.pelnevel.android.lyyd.oa.issue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueList;

import java.util.List;

/**
 * @Description: adapter
 */

public class IssueListAdapter extends BaseExpandableListAdapter {
    /**
     * Null until setRows is called; getGroupCount then reports zero groups, so no group is looked
     * up.
     */
    private List<IssueList.RowsBean> rows;
    private OnChildClickListener listener;

    /**
     * The list is kept by reference, so later edits to it show only after another setRows or a
     * notify call.
     */
    public void setRows(List<IssueList.RowsBean> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public IssueList.RowsBean.DataBean getChild(final int groupPosition, final int childPosition) {
        return getGroup(groupPosition).data.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, while groups report their position as id.
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View retView;
        ChildViewHolder viewHolder;
        // Rows are recycled: only a null convertView inflates a new layout, and its holder is
        // stored as the tag for later reuse.
        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            retView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_issue_view_child, parent, false);
            viewHolder.titleView = retView.findViewById(R.id.tvTitle);
            viewHolder.locationView = retView.findViewById(R.id.tvLocation);
            viewHolder.timeView = retView.findViewById(R.id.tvTime);
            viewHolder.peopleView = retView.findViewById(R.id.tvPeople);
            viewHolder.stateCheckBox = retView.findViewById(R.id.cbState);

            retView.setTag(viewHolder);
        } else {
            retView = convertView;
            viewHolder = (ChildViewHolder)retView.getTag();
        }

        IssueList.RowsBean.DataBean listBean = getChild(groupPosition, childPosition);
        viewHolder.titleView.setText(listBean.SUBJECT);
        viewHolder.locationView.setText(listBean.HYDD);
        viewHolder.timeView.setText(listBean.HYSJ);
        // Hidden when ZCY is null or empty; VISIBLE is set again in the other branch so a recycled
        // row that hid it shows it again.
        if (!TextUtils.isEmpty(listBean.ZCY)) {
            viewHolder.peopleView.setText(listBean.ZCY);
            viewHolder.peopleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.peopleView.setVisibility(View.GONE);
        }
        // ISOPEN must be non-null here; "1" checks the box and any other value unchecks it. Both
        // branches set the state so a recycled row doesn't keep the last one.
        if (listBean.ISOPEN.equals("1")) {
            viewHolder.stateCheckBox.setChecked(true);
        } else {
            viewHolder.stateCheckBox.setChecked(false);
        }
        // A new click listener is attached on every bind so the captured positions match the row
        // now shown rather than the one the view held before.
        viewHolder.stateCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildClick(v, groupPosition, childPosition);
                }
            }
        });
        return retView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data is null counts as having no children; data of three items gives 3.
        return getGroup(groupPosition).data == null ? 0: getGroup(groupPosition).data.size();
    }

    @Override
    public IssueList.RowsBean getGroup(int groupPosition) {
        return rows.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The parent must be an ExpandableListView: the next statement casts it and expands this
        // group each time its header is drawn.
        Context context = parent.getContext();
        ((ExpandableListView) parent).expandGroup(groupPosition);
        View retView;
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            retView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_issue_view_group, parent, false);
            groupViewHolder.titleView = retView.findViewById(R.id.tvTitle);
            groupViewHolder.container = retView.findViewById(R.id.layoutContainer);
            retView.setTag(groupViewHolder);
        } else {
            retView = convertView;
            groupViewHolder = (GroupViewHolder)retView.getTag();
        }

        // The container is hidden for groups with zero children, including those whose data is
        // null.
        if (getChildrenCount(groupPosition) == 0) {
            groupViewHolder.container.setVisibility(View.GONE);
        } else {
            groupViewHolder.container.setVisibility(View.VISIBLE);
        }
        IssueList.RowsBean itemBean = getGroup(groupPosition);
        groupViewHolder.titleView.setText(itemBean.name);
        return retView;
    }

    @Override
    public boolean hasStableIds() {
        // False, since child ids are all 0 and group ids are just positions.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnChildClickListener {
        void onChildClick(View v, int groupPosition, int childPosition);
    }

    static class ChildViewHolder {
        TextView titleView;
        TextView locationView;
        TextView timeView;
        TextView peopleView;
        CheckBox stateCheckBox;
    }

    static class GroupViewHolder {
        TextView titleView;
        LinearLayout container;
    }
}
