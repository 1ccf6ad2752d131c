/*
 * Adapts a list of WorkApply items for a GridView, showing each item's processName. Each cell's
 * views are reused through a holder stored as the view's tag.
 */
package com.pelnevel.android.lyyd.oa.workapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: WorkApplyMoreAdapter.java
 * @Description: (工作申请更多的适配器)
 */
public class WorkApplyMoreAdapter extends BaseAdapter
{
	/**
	 * This list is only cleared and refilled by setData, so it always holds the adapter's own
	 * copy.
	 */
	private List<WorkApply> mList = new ArrayList<>();

	@Override
	public int getCount()
	{
		return null == mList ? 0 : mList.size();
	}

	@Override
	public WorkApply getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GridItemHolder holder = null;

		// A cell is inflated only when the GridView has none to recycle. The holder is stored as
		// the tag so later binds skip findViewById.
		if (null == convertView)
		{
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_oa_item_workapply_header, parent, false);
			holder = new GridItemHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (GridItemHolder) convertView.getTag();
		}

		WorkApply apply = mList.get(position);

		// Only the name is set. The icon view keeps whatever the layout inflates.
		holder.name.setText(apply.processName);

		return convertView;
	}
	
	/**
	 * Null or empty input empties the grid. The contents are copied, so changes to the caller's
	 * list show only after setData is called again.
	 */
	public void setData(List<WorkApply> applyList)
	{
		mList.clear();
		if (null != applyList && applyList.size() > 0)
		{
			mList.addAll(applyList);
		}
		
		notifyDataSetChanged();
	}

	/* GridView适配器的ViewHolder，使用该模式，避免项目重复创建视图 */
	class GridItemHolder
	{
		private View rootView;
		private ImageView icon;
		private TextView name;

		public GridItemHolder(View itemView)
		{
			rootView = itemView;
			icon = itemView.findViewById(R.id.apply_iconimg);
			name = itemView.findViewById(R.id.apply_iconname);
		}
	}
	
}
