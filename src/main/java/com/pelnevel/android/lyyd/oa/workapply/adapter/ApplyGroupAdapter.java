/*
 * Shows each WorkApplyEntity as a header row. A group with items also gets one child row holding a
 * four-column RecyclerView grid of its WorkApply entries. The grid's icon is chosen from keywords
 * in the group title, or from the group position when no keyword matches. Only the group index
 * stored in expandedGroup stays open: getGroupView expands it and collapses the others as each
 * header is drawn. Taps on grid cells are forwarded to OnApplyItemClickListener.
 */
package com.pelnevel.android.lyyd.oa.workapply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyEntity;

import java.util.List;

/**
 * @Title: ApplyGroupAdapter.java
 * @Description: (工作申请分组列表的适配器)
 */
public class ApplyGroupAdapter extends BaseExpandableListAdapter
{
	/**
	 * setGroups stores the caller's list reference. getGroupCount treats null as zero groups.
	 */
	private List<WorkApplyEntity> groups;
	/**
	 * Index of the open group. It starts at 0, so the first group opens unless setExpandedGroup
	 * changes it.
	 */
	private int expandedGroup;
	private OnApplyItemClickListener listener;

	/**
	 * Keywords are tested in order and the first match wins, so a title containing both 报修 and 会议
	 * gets the repair icon. Otherwise position/4 decides: positions 0–3 get apply, 4–7 document,
	 * 8–11 meeting, 12–15 public document, and 16 onward apply again.
	 */
	private int resolveIconRes(int position, String groupTitle)
	{
		if (TextUtils.isEmpty(groupTitle))
		{
			return R.mipmap.mobile_campus_oa_apply;
		}

		if (groupTitle.contains("报修"))
		{
			return R.mipmap.mobile_campus_oa_repair;
		}

		if (groupTitle.contains("档案"))
		{
			return R.mipmap.mobile_campus_oa_document;
		}

		if (groupTitle.contains("公文") || groupTitle.contains("收文"))
		{
			return R.mipmap.mobile_campus_oa_public_document;
		}

		if (groupTitle.contains("会议"))
		{
			return R.mipmap.mobile_campus_oa_meeting;
		}

		if (groupTitle.contains("业务"))
		{
			return R.mipmap.mobile_campus_oa_apply;
		}

		switch (position / 4)
		{
			case 0:
				return R.mipmap.mobile_campus_oa_apply;
			case 1:
				return R.mipmap.mobile_campus_oa_document;
			case 2:
				return R.mipmap.mobile_campus_oa_meeting;
			case 3:
				return R.mipmap.mobile_campus_oa_public_document;
			default:
				return R.mipmap.mobile_campus_oa_apply;
		}
	}

	@Override
	public List<WorkApply> getChild(int groupPosition, int childPosition)
	{
		// Returns the whole list and ignores childPosition, because the group's single child row
		// holds the full grid.
		return groups.get(groupPosition).workApplyList;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return 0;
	}

	@Override
	public int getChildTypeCount()
	{
		return 1;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		Context context = parent.getContext();
		GridHolder holder = null;

		if (null == convertView)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_activity_workapply_item_content, parent, false);
			holder = new GridHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (GridHolder) convertView.getTag();
		}

		// A fresh layout manager and adapter are built on every bind, since the recycled grid may
		// have shown another group.
		GridLayoutManager manager = new GridLayoutManager(context, 4);
		WorkApplyAdapter adapter = new WorkApplyAdapter(resolveIconRes(groupPosition, getGroup(groupPosition).groupTitle));

		holder.recyclerView.setLayoutManager(manager);
		holder.recyclerView.setAdapter(adapter);
		adapter.setData(getChild(groupPosition, childPosition));
		adapter.setOnApplyClickListener(new WorkApplyAdapter.OnApplyClickListener()
		{
			@Override
			public void onApplyClick(WorkApply workApply)
			{
				if (null != listener)
				{
					listener.onGroupApplyClick(workApply);
				}
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// A group has one child row when it has items. A null or empty list gives none, so only
		// the header shows.
		return null == groups.get(groupPosition).workApplyList || groups.get(groupPosition).workApplyList.size() == 0 ? 0 : 1;
	}

	@Override
	public int getGroupCount()
	{
		return null == groups ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public int getGroupTypeCount()
	{
		return 1;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		ExpandableListView expendView = (ExpandableListView) parent;
		Context context = parent.getContext();
		GroupHeaderHolder holder = null;

		if (null == convertView)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_activity_workapply_item_title, parent, false);
			holder = new GroupHeaderHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (GroupHeaderHolder) convertView.getTag();
		}

		holder.titleView.setText(TextUtils.isEmpty(getGroup(groupPosition).groupTitle) ? "" : getGroup(groupPosition).groupTitle);

		// Keeps the list's expansion in step with expandedGroup on each header draw. With
		// expandedGroup 2, group 2 shows an up arrow and opens, and every other group closes.
		if (groupPosition == expandedGroup)
		{
			holder.arrowView.setImageResource(R.mipmap.arrow_up);
			expendView.expandGroup(groupPosition);
		}
		else
		{
			holder.arrowView.setImageResource(R.mipmap.arrow_down);
			expendView.collapseGroup(groupPosition);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return false;
	}

	@Override
	public WorkApplyEntity getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	public int getExpandedGroup()
	{
		return expandedGroup;
	}

	public void setGroups(List<WorkApplyEntity> groups)
	{
		this.groups = groups;
		notifyDataSetChanged();
	}

	/**
	 * Does not refresh the list. The new value applies when headers are next drawn.
	 */
	public void setExpandedGroup(int groupPosition)
	{
		expandedGroup = groupPosition;
	}
	
	public void setOnGroupApplyClickListener(OnApplyItemClickListener listener)
	{
		this.listener = listener;
	}

	/* 分组内网格列表的Holder */
	private static class GridHolder
	{
		private RecyclerView recyclerView;

		public GridHolder(View view)
		{
			recyclerView = view.findViewById(R.id.rv_apply);
		}
	}

	private static class GroupHeaderHolder
	{
		private TextView titleView;
		private ImageView arrowView;
		
		GroupHeaderHolder(View view)
		{
			titleView = view.findViewById(R.id.tvTitle);
			arrowView = view.findViewById(R.id.ivArrow);
		}
	}
	
	public interface OnApplyItemClickListener
	{
		void onGroupApplyClick(WorkApply workApply);
	}
}
