/*
 * Fills one grid of work applications. Each cell shows a WorkApply's processName with the single
 * icon resource given at construction. A tap passes that WorkApply to OnApplyClickListener.
 * ApplyGroupAdapter creates one instance per group, with the icon chosen from the group title.
 */
package com.pelnevel.android.lyyd.oa.workapply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: WorkApplyAdapter.java
 * @Description: (工作申请列表网格的Adapter)
 */
public class WorkApplyAdapter extends Adapter<WorkApplyAdapter.ItemViewHolder>
{
	private List<WorkApply> data = new ArrayList<>();
	private OnApplyClickListener listener;
	/**
	 * The same drawable is used for every cell in this grid and is fixed for the adapter's
	 * lifetime.
	 */
	private int iconRes;

	public WorkApplyAdapter(int iconRes)
	{
		this.iconRes = iconRes;
	}

	@Override
	public void onBindViewHolder(@NonNull ItemViewHolder holder, int position)
	{
		WorkApply apply = data.get(position);

		holder.name.setText(apply.processName);
		holder.icon.setImageResource(iconRes);
		// The handler reads the listener field when clicked, so a listener set after binding still
		// receives taps.
		holder.itemView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (null != listener)
				{
					listener.onApplyClick(apply);
				}
			}
		});
	}

	@NonNull
	@Override
	public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_oa_item_workapply_header, parent, false));
	}

	public void setOnApplyClickListener(OnApplyClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getItemCount()
	{
		return null == data ? 0 : data.size();
	}

	/**
	 * Copies the items into the adapter's own list. Null or empty input leaves the grid empty.
	 */
	public void setData(List<WorkApply> applyList)
	{
		data.clear();
		if (null != applyList && applyList.size() > 0)
		{
			data.addAll(applyList);
		}
		
		notifyDataSetChanged();
	}

	class ItemViewHolder extends ViewHolder
	{
		private ImageView icon;
		private TextView name;

		public ItemViewHolder(@NonNull View view)
		{
			super(view);
			icon = view.findViewById(R.id.apply_iconimg);
			name = view.findViewById(R.id.apply_iconname);
		}
	}

	public interface OnApplyClickListener
	{
		void onApplyClick(WorkApply workApply);
	}
}
