/*
 * Shows search results in an expandable list. Each ScreenGroup is a header showing its folderName,
 * and each WorkApply in its data list is a child row showing processName. A group is expanded
 * every time its header is drawn. Tapping a child row passes that WorkApply to ScreenItemListener.
 */
package com.pelnevel.android.lyyd.oa.workapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.workapply.entity.ScreenGroup;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: ScreenAdapter.java
 * @Description: (工作申请搜索内容列表的适配器)
 */
public class ScreenAdapter extends BaseExpandableListAdapter
{
	/**
	 * This list is only cleared and refilled by setGroups, never reassigned, so it always holds
	 * the adapter's own copy.
	 */
	private List<ScreenGroup> groups = new ArrayList<>();
	private ScreenItemListener listener;

	@Override
	public WorkApply getChild(int groupPosition, int childPosition)
	{
		// Unlike ApplyGroupAdapter, each child row here is one item of the group's data list.
		return groups.get(groupPosition).data.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
	{
		Context context = parent.getContext();
		ChildViewHolder holder = null;
		if (null == convertView)
		{
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.mobile_campus_oa_childitem_screen, parent, false);
			holder = new ChildViewHolder(convertView);
			// ChildViewHolder stores only the root, so the text view is looked up here and cached
			// on the holder.
			holder.name = convertView.findViewById(R.id.child_name);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ChildViewHolder) convertView.getTag();
		}

		holder.name.setText(getChild(groupPosition, childPosition).processName);
		// The listener is reattached on each bind so a recycled row reports the item at its
		// current position.
		holder.root.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (null != listener)
				{
					listener.onChildClick(getChild(groupPosition, childPosition));
				}
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return groups.get(groupPosition).data == null ? 0 : groups.get(groupPosition).data.size();
	}

	@Override
	public ScreenGroup getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		// The group is expanded before its header is built, so it opens again whenever its header
		// is drawn.
		Context context = parent.getContext();
		ChildViewHolder holder = null;
		
		((ExpandableListView) parent).expandGroup(groupPosition);
		if (null == convertView)
		{
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.mobile_campus_oa_groupitem_screen, parent, false);
			holder = new ChildViewHolder(convertView);
			// The header reuses ChildViewHolder, with name pointing at the group title view.
			holder.name = convertView.findViewById(R.id.group_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ChildViewHolder) convertView.getTag();
		}

		holder.name.setText(getGroup(groupPosition).folderName);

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

	/**
	 * Expects a non-null list. Its contents are copied, so later changes to the caller's list are
	 * not seen.
	 */
	public void setGroups(List<ScreenGroup> groups)
	{
		this.groups.clear();
		this.groups.addAll(groups);
		notifyDataSetChanged();
	}
	
	public void setOnChildClickListener(ScreenItemListener listener)
	{
		this.listener = listener;
	}

	class ChildViewHolder
	{
		private TextView name;
		View root;

		ChildViewHolder(View root)
		{
			this.root = root;
		}
	}

	public interface ScreenItemListener
	{
		void onChildClick(WorkApply apply);
	}

}
