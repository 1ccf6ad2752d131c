package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办搜索列表适配器
 */
public class TodoExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Null until the first setGroups or appendGroups call, and getGroupCount reports zero while it
     * is null. setGroups stores the caller's list itself, so a later appendGroups adds into that
     * same list.
     */
    private List<TodoSearch> groups;

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose rows is null counts as having zero children, the same as an empty list, so
        // getChild is never asked for its rows.
        return getGroup(groupPosition).rows == null ? 0 : getGroup(groupPosition).rows.size();
    }

    @Override
    public RowsBean getChild(int groupPosition, int childPosition) {
        // Relies on rows being non-null, which holds because the list only asks for positions
        // below getChildrenCount.
        return getGroup(groupPosition).rows.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // 加载视图并获取容器
        Context context = viewGroup.getContext();

        // Standard holder recycling: a new row is inflated once and its view lookups are cached in
        // the tag, and a recycled row reads them back instead of searching again.
        final ChildViewHolder holder;
        if (view == null) {
            holder = new ChildViewHolder();

            view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.mobile_campus_oa_view_item_todo_child, viewGroup, false);

            holder.titleView = view.findViewById(R.id.tvTitle);
            holder.applyView = view.findViewById(R.id.tvApply);
            holder.stateView = view.findViewById(R.id.tvState);
            holder.flowStateView = view.findViewById(R.id.tvFlowState);
            holder.flowState2View = view.findViewById(R.id.tvFlowState2);
            holder.dateView = view.findViewById(R.id.tvDate);

            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        final RowsBean item = getChild(groupPosition, childPosition);
        holder.titleView.setText(item.subject);
        // The applicant name gets a fixed label prefix. A null author_cn shows up as the text
        // "null" after the label.
        holder.applyView.setText("申请人：" + item.author_cn);
        holder.dateView.setText(item.docCreated);

        // 紧急程度
        applyLevel(context, item.hj, holder.stateView);

        return view;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public TodoSearch getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Two types keep the bare placeholder View apart from inflated headers. Recycling only hands a
     * view back to its own type, so case 0 never casts a placeholder's missing tag.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Example: rows null or of size 0 gives type 1, the empty placeholder, and rows of size 3
        // gives type 0, the titled header.
        return getGroup(groupPosition).rows == null || getGroup(groupPosition).rows.size() <= 0 ? 1 : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();

        // 展开分组
        ((ExpandableListView) viewGroup).expandGroup(groupPosition);

        final int type = getGroupType(groupPosition);
        switch (type) {
            case 0:
                // 加载视图并获取容器
                final GroupViewHolder holder;
                if (view == null) {
                    holder = new GroupViewHolder();

                    view = LayoutInflater
                            .from(context)
                            .inflate(R.layout.mobile_campus_oa_view_todo_search_group, viewGroup, false);

                    holder.titleView = view.findViewById(R.id.tvTitle);

                    view.setTag(holder);
                } else {
                    holder = (GroupViewHolder) view.getTag();
                }

                TodoSearch item = getGroup(groupPosition);
                holder.titleView.setText(item.name);
                break;
            case 1:
                // An empty group gets a fresh plain View each time, with no holder and no title.
                view = new View(context);
                break;
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Creates the backing list on first use and then appends in order. Passing null throws from
     * addAll.
     */
    public void appendGroups(final List<TodoSearch> groups) {
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        }
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Accepts null, which makes getGroupCount return zero.
     */
    public void setGroups(final List<TodoSearch> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Maps an urgency text to a badge background. The five named levels show the view with their
     * own shape, while "一般", null or any other value hides it and clears the background. Example:
     * "急件" gives the jijian shape and VISIBLE, and "一般" gives GONE with a null background.
     */
    private void applyLevel(final Context context, final String level, final TextView stateView) {
        Drawable drawable;
        // A switch on a null String throws NullPointerException, so null is turned into an empty
        // string, which falls to default.
        switch (level == null ? "" : level) {
            case "特急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_urgent);
                stateView.setVisibility(View.VISIBLE);
                break;
            case "急件":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jijian);
                stateView.setVisibility(View.VISIBLE);
                break;
            case "特提":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_tethys);
                stateView.setVisibility(View.VISIBLE);
                break;
            case "加急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jaiji);
                stateView.setVisibility(View.VISIBLE);
                break;
            case "平急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_pingji);
                stateView.setVisibility(View.VISIBLE);
                break;
            case "一般":
            default:
                drawable = null;
                stateView.setVisibility(View.GONE);
                break;
        }

        // The raw level is set as text even when the view is hidden, so a recycled view never
        // keeps an old label.
        stateView.setText(level);
        stateView.setBackgroundDrawable(drawable);
    }

    /**
     * Holds the lookups made once per inflated child row, reused through the view tag.
     */
    static class ChildViewHolder {

        /**
         * 标题
         */
        private TextView titleView;

        /**
         * 申请人信息
         */
        private TextView applyView;

        /**
         * 状态
         */
        private TextView stateView;

        private TextView flowStateView;

        private TextView flowState2View;

        /**
         * 日期
         */
        private TextView dateView;

    }

    /**
     * Holds the title lookup for type 0 group headers only, since type 1 placeholders have no tag.
     */
    static class GroupViewHolder {

        /**
         * 标题
         */
        private TextView titleView;

    }

}
