/*
 * Feeds an ExpandableListView with meeting groups. Each JoinList group holds a DATA list of
 * DATABean meetings that are shown as child rows. setGroups replaces the whole list, and
 * addChildren appends meetings to the group at index 1; both then call notifyDataSetChanged so the
 * list rebinds. getGroupView forces every group open, except a group whose TYPE is "past", which
 * is collapsed or expanded from the shared expanded flag; collapseAll and expandAll only set that
 * flag and do not refresh the list. getChildView builds each row's icons, day colour and badges
 * from the meeting fields, and later checks override earlier ones.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.JoinList;
import com.pelnevel.android.lyyd.meeting.util.TimeRangeFormatter;

import java.util.List;

public class JoinListAdapter extends BaseExpandableListAdapter {

    private List<JoinList> groups;
    /**
     * Read only for the "past" group. It starts true, and true means that group is collapsed with
     * the open icon on its first bind.
     */
    private boolean expanded = true;

    /**
     * Only the group at index 1 receives the items, and nothing happens when fewer than two groups
     * exist. The items go into that JoinList's own DATA list, so the object held in the list given
     * to setGroups changes too.
     */
    public void addChildren(List<JoinList.DATABean> items) {
        if (this.getGroupCount() > 1) {
            this.getGroup(1).DATA.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose DATA is null reports zero children.
        return getGroup(groupPosition).DATA == null ? 0 : getGroup(groupPosition).DATA.size();
    }

    @Override
    public JoinList getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public JoinList.DATABean getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).DATA.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0 and hasStableIds is false, so the list cannot follow rows
        // across data changes and rebinds them by position.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // The parent is cast to ExpandableListView, so this adapter must be attached to one.
        // Calling expandGroup on every bind keeps every non-past group open, so its meetings
        // always show.
        ExpandableListView lv = (ExpandableListView) parent;
        lv.expandGroup(groupPosition);
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_meeting_view_main_group,
                    parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tipsView = (TextView) convertView.findViewById(R.id.tvTips);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.contentView = convertView.findViewById(R.id.rl_content);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        JoinList data = getGroup(groupPosition);
        holder.titleView.setText(data.NAME);
        holder.iconView.setVisibility("past".equals(data.TYPE) ? View.VISIBLE : View.GONE);
        holder.tipsView.setVisibility("past".equals(data.TYPE) ? View.VISIBLE : View.GONE);
        // For a past group the flag overrides the forced expand. When it is true, the label and
        // open icon are shown and the group collapses. When it is false, the close icon is shown
        // and the group expands again.
        if ("past".equals(data.TYPE)) {
            if (expanded) {
                showExpandedView(holder.iconView, holder.tipsView);
                lv.collapseGroup(groupPosition);
            } else {
                showCollapsedView(holder.iconView, holder.tipsView);
                lv.expandGroup(groupPosition);
            }
        }
        // Hides the header's content area for a group with no meetings. DATA must be non-null
        // here, because isEmpty is called on it directly.
        if (!data.DATA.isEmpty()) {
            holder.contentView.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_meeting_view_main_child, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.locationView = (TextView) convertView.findViewById(R.id.tvLocation);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            holder.dayView = (TextView) convertView.findViewById(R.id.tvDay);
            holder.stateView = (ImageView) convertView.findViewById(R.id.imgState);
            holder.cancelView = (ImageView) convertView.findViewById(R.id.imgCancel);
            holder.mustAttendView = (TextView) convertView.findViewById(R.id.tv_must_attend);
            holder.reportView = (TextView) convertView.findViewById(R.id.tvReport);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        JoinList.DATABean data = getChild(groupPosition, childPosition);
        holder.titleView.setText(data .TITLE);
        holder.locationView.setText(data .ADDRESS);
        // The displayed time range is built from the KSSJ and JSSJ values by TimeRangeFormatter.
        holder.timeView.setText(TimeRangeFormatter.formatTimeRange(data.KSSJ, data.JSSJ));
        holder.dayView.setText("周" + data.WEEK);
        // IS_JOIN 1 gives the attend icon and the primary colour, and 0 gives the no-attend icon
        // and common_color_3. Any other value clears the icon. Each branch sets both the icon and
        // the colour so that nothing carries over from a recycled row.
        switch (data.IS_JOIN) {
            case 1:
                holder.stateView.setImageResource(R.mipmap.mobile_campus_meeting_attend);
                holder.dayView.setTextColor(context.getResources().getColor(R.color.mobile_campus_primary_color));
                break;
            case 0:
                holder.stateView.setImageResource(R.mipmap.mobile_campus_meeting_no_attend);
                holder.dayView.setTextColor(context.getResources().getColor(R.color.common_color_3));
                break;
            default:
                holder.stateView.setImageResource(0);
                holder.dayView.setTextColor(context.getResources().getColor(R.color.common_color_3));
        }

        // When IS_CURRENT_USER_PLAN is "1", the icon chosen above is replaced with the "my" icon,
        // whatever IS_JOIN held.
        switch (data.IS_CURRENT_USER_PLAN) {
            case "1":
                holder.stateView.setImageResource(R.mipmap.mobile_campus_meeting_my);
                break;
        }

        // STATUS "0" marks a cancelled meeting: the cancel image is shown, the day is drawn in
        // common_color_3, and the state icon is cleared unless the meeting is the user's own plan.
        // For example, IS_JOIN 1 with IS_CURRENT_USER_PLAN "0" ends with no state icon.
        if (!TextUtils.isEmpty(data.STATUS) && data.STATUS.equals("0")) {
            holder.cancelView.setImageResource(R.mipmap.mobile_campus_meeting_cancel);
            holder.dayView.setTextColor(context.getResources().getColor(R.color.common_color_3));

            // 已取消的会议不显示参会状态图标
            if (!data.IS_CURRENT_USER_PLAN.equals("1")) {
                holder.stateView.setImageResource(0);
            }
        } else {
            // The cancel image must be cleared explicitly, because a recycled row may still show
            // one from a cancelled meeting.
            holder.cancelView.setImageResource(0);
        }

        // Both badges appear only for the exact string "1". Null or any other value hides them.
        holder.reportView.setVisibility("1".equals(data.IS_EXIST_MEETING_REPORT) ? View.VISIBLE : View.GONE);

        holder.mustAttendView.setVisibility("1".equals(data.IS_MUST_JOIN) ? View.VISIBLE : View.GONE);

        // This step runs last, so in a "join" group it overrides every earlier day colour.
        // IS_CURRENT_USER_PLAN "0" gives the primary colour even for a cancelled meeting, and any
        // other value gives common_color_3. Groups of other types keep the colour set above.
        String groupItemType = getGroup(groupPosition).TYPE;
        switch (groupItemType) {
            case "join":
                switch (data.IS_CURRENT_USER_PLAN) {
                    case "0":
                        holder.dayView.setTextColor(context.getResources().getColor(R.color.mobile_campus_primary_color));
                        break;
                    default:
                        holder.dayView.setTextColor(context.getResources().getColor(R.color.common_color_3));
                }
                break;
        }

        // Asks for the title to be measured again after its text changed in a possibly recycled
        // row.
        holder.titleView.requestLayout();
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Used when expanded is false. Does nothing if either view is null.
     */
    private void showCollapsedView(ImageView imageView, TextView textView) {
        if (imageView == null || textView == null) {
            return;
        }
        textView.setText("收起");
        imageView.setImageResource(R.mipmap.mobile_campus_meeting_close);
    }

    /**
     * Used when expanded is true. Does nothing if either view is null.
     */
    private void showExpandedView(ImageView imageView, TextView textView) {
        if (imageView == null || textView == null) {
            return;
        }
        textView.setText("展开");
        imageView.setImageResource(R.mipmap.mobile_campus_meeting_open);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to it show on
     * the next refresh.
     */
    public void setGroups(List<JoinList> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    static class GroupViewHolder {
        TextView titleView;
        TextView tipsView;
        ImageView iconView;
        View contentView;
    }

    static class ChildViewHolder {
        TextView titleView;
        TextView locationView;
        TextView timeView;
        TextView dayView;
        ImageView stateView;
        ImageView cancelView;
        TextView reportView;
        TextView mustAttendView;
    }

    /**
     * Only changes the flag. It takes effect the next time getGroupView runs, for example after
     * notifyDataSetChanged.
     */
    public void collapseAll() {
        this.expanded = false;
    }

    public void expandAll() {
        this.expanded = true;
    }
}
