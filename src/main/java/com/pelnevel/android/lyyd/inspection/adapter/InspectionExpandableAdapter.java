/*
 * Two-level list for dormitory inspection: each group is a RecordsDetail.DatalistBean whose data
 * list holds the rooms shown as children. setData swaps in the group list and refreshes.
 * getGroupView expands each group it draws, so children stay visible, and picks the title and icon
 * from the group's name. Both view methods reuse rows through holders stored in the view tag.
 */
package com.pelnevel.android.lyyd.inspection.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.entity.RecordsDetail;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.List;

public class InspectionExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Null until setData; getGroupCount treats null as empty, but the other lookups index into it
	 * directly.
	 */
	public List<RecordsDetail.DatalistBean> groups;
	
	@Override
	public RecordsDetail.DatalistBean.DataBean getChild(int groupPosition, int childPosition) {
		// Assumes the group's data list is non-null, which holds for any child position within
		// what getChildrenCount reports.
		return groups.get(groupPosition).data.get(childPosition);
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, in line with hasStableIds returning false.
		return childPosition;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		Context context = parent.getContext();
		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.inspection_view_item, parent, false);
			holder.nameView = convertView.findViewById(R.id.tvName);
			holder.addIcon = convertView.findViewById(R.id.imgAdd);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		RecordsDetail.DatalistBean.DataBean child = getChild(groupPosition, childPosition);
        // TYPE "1" is the only value that shows the add icon; visibility is set both ways because
        // a recycled row keeps the previous row's state.
        if (child.TYPE.equals("1")) {
            holder.addIcon.setVisibility(View.VISIBLE);               // 显示添加图标
        } else {
            holder.addIcon.setVisibility(View.GONE);               // 隐藏添加图标
        }
		holder.nameView.setText(child.QSH + " 寝室");
		return convertView;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
        if (groups.get(groupPosition).data == null) {
            return 0;
        } else {
            return groups.get(groupPosition).data.size();
        }
	}
	
	@Override
	public RecordsDetail.DatalistBean getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}
	
	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		((ExpandableListView) parent).expandGroup(groupPosition);

		// The expandGroup call above runs on every draw, so a group cannot stay collapsed; the
		// cast needs the parent to be an ExpandableListView.
		Context context = parent.getContext();
		GroupViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.inspection_item_group, parent, false);
			holder.titleView = convertView.findViewById(R.id.tvGoupName);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		RecordsDetail.DatalistBean group = getGroup(groupPosition);
		// A fresh 40dp-high params object is built each time, so a margin set for one group never
		// carries over to a recycled row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 40.0F));
		Drawable drawable = null;
		// "notCheckList" gets the to-check title and icon with no top margin; every other name is
		// shown as the to-evaluate group with a 12dp top gap.
		if (group.name.equals("notCheckList")) {
			holder.titleView.setLayoutParams(params);
			holder.titleView.setText("待检查寝室");
			drawable = context.getResources().getDrawable(R.mipmap.inspection_check);
		} else {
			params.setMargins(0, DensityUtil2.dip2px(context, 12.0F), 0, 0);
			holder.titleView.setLayoutParams(params);
			holder.titleView.setText("待评价寝室");
			drawable = context.getResources().getDrawable(R.mipmap.inspection_evaluate);
		}
		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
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

	/**
	 * Takes a raw list whose items must be DatalistBean; they are cast only when read.
	 */
	public void setData(List list) {
		this.groups = list;
		notifyDataSetChanged();
	}
	
	static class ChildViewHolder {
		TextView nameView;
		ImageView addIcon;
	}
	
	static class GroupViewHolder {
		TextView titleView;
	}

}
