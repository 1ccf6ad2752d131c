/*
 * Shows scores as an expandable list. Each group is a StudentMessage whose header shows its xn and
 * xq values, and each child is one of its DataBean entries showing course name, score and rank.
 * setData replaces all groups with a copy of the given list. Children cannot be selected, and
 * every group and child id is 0.
 */
package com.pelnevel.android.lyyd.score.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.entity.StudentMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 扩展列表适配器
 */
public class ScoreExpandableAdapter extends BaseExpandableListAdapter {
    private List<StudentMessage> groups;

    public ScoreExpandableAdapter(){
        groups = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data is null counts as having zero children.
        List<StudentMessage.DataBean> childList = groups.get(groupPosition).data;
        return childList == null ? 0 : childList.size();
    }

    @Override
    public StudentMessage getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public StudentMessage.DataBean getChild(int groupPosition, int childPosition) {
        // The list calls this only for positions below getChildrenCount, so a null data list is
        // never read here.
        return groups.get(groupPosition).data.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        GroupViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.mobile_campus_score_item_score_parent, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow is set on every bind because recycled views keep the image from their last
        // use. It shows arrow_down when the group is expanded and arrow_up when it is collapsed.
        if (isExpanded)
            viewHolder.arrowView.setImageResource(R.mipmap.arrow_down);
        else
            viewHolder.arrowView.setImageResource(R.mipmap.arrow_up);
        StudentMessage groupData = getGroup(groupPosition);
        viewHolder.yearView.setText(groupData.xn + "学年");
        // For example, xq "2" becomes "第2学期".
        viewHolder.termView.setText("第" + groupData.xq + "学期");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.mobile_campus_score_item_score_child, parent, false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        StudentMessage.DataBean child = getChild(groupPosition, childPosition);
        viewHolder.classNameView.setText(child.kcmc);
        // A score with any digit in it gets the 分 suffix, so "85" or "85.5" becomes "85.5分"-style
        // text. A score with no digit, such as 合格, is shown as it is.
        if (containsDigit(child.xscj))
            viewHolder.valueView.setText(child.xscj + "分");
        else
            viewHolder.valueView.setText(child.xscj);
        // The rank is shown after the 排名 prefix, with no further formatting.
        viewHolder.rankView.setText("排名" + child.bjpm);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public boolean containsDigit(String s) {
        // Since .* matches the text on both sides, this is true when any digit appears anywhere in
        // the string. The "." does not match line breaks, so text that contains a newline fails
        // even if it has digits. The pattern is compiled again on every call.
        return Pattern.compile(".*\\d+.*").matcher(s).matches();
    }

    /**
     * Copies the items, so later changes to the caller's list do not affect what is shown.
     */
    public void setData(List<StudentMessage> data) {
        this.groups.clear();
        this.groups.addAll(data);
        notifyDataSetChanged();
    }

    class GroupViewHolder {
        private TextView yearView;
        private TextView termView;
        private ImageView arrowView;

        public GroupViewHolder(View groupItemview) {
            yearView = groupItemview.findViewById(R.id.student_score_xn);
            termView = groupItemview.findViewById(R.id.student_score_xq);
            arrowView = groupItemview.findViewById(R.id.student_score_arrow);
        }
    }

    class ChildViewHolder {
        private TextView classNameView;
        private TextView valueView;
        private TextView rankView;

        public ChildViewHolder(View child){
            classNameView = child.findViewById(R.id.student_score_classname);
            valueView = child.findViewById(R.id.student_score_value);
            rankView = child.findViewById(R.id.student_score_rank);
        }
    }
}
