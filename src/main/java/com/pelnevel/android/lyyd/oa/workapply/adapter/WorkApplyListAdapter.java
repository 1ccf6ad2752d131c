/*
 * Lists the user's applications. Each RowsBean becomes a row showing subject, creation date,
 * current workflow node and a bussStatus marker, with an optional footer after the rows. setData
 * runs RowsBeanHelper.prepare on each incoming row, then appends a page or replaces all rows. View
 * type 1 marks content rows and type 2 marks the footer, which exists only while showFooter is
 * true.
 */
package com.pelnevel.android.lyyd.oa.workapply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.data.RowsBeanHelper;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList.RowsBean;

import java.util.ArrayList;
import java.util.List;

public class WorkApplyListAdapter extends Adapter<ViewHolder>
{
	private Context context;
	/**
	 * Adds one extra item at the end. setShowFooter does not notify the RecyclerView, so the
	 * change shows on the next refresh.
	 */
	private boolean showFooter;
	private List<RowsBean> rows = new ArrayList<>();
	private OnApplyRowClickListener listener;

	public WorkApplyListAdapter(Context context)
	{
		this.context = context;
	}

	/**
	 * Runs RowsBeanHelper.prepare on each row before it is stored; null or empty input is skipped.
	 */
	private void prepareRows(List<RowsBean> rowsBeans)
	{
		if (null != rowsBeans && rowsBeans.size() > 0)
		{
			for (RowsBean rowsBean : rowsBeans)
			{
				RowsBeanHelper.prepare(rowsBean);
			}
		}
	}

	public boolean isShowFooter()
	{
		return showFooter;
	}

	public void setData(MyApplyList data, boolean isRefresh)
	{
		// A true flag appends to the rows already held: 10 held plus 10 new gives 20. A false flag
		// clears first and keeps only the new rows.
		if (isRefresh)
		{
			prepareRows(data.rows);
			rows.addAll(data.rows);
			notifyDataSetChanged();
		}
		else
		{
			rows.clear();
			if (null != data && null != data.rows && !data.rows.isEmpty())
			{
				prepareRows(data.rows);
				rows.addAll(data.rows);
			}
			
			notifyDataSetChanged();
		}
	}

	public void setShowFooter(boolean isShow)
	{
		this.showFooter = isShow;
	}

	public void setOnItemClickListener(OnApplyRowClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getItemCount()
	{
		int count = null == rows ? 0 : rows.size();

		// The footer counts as one extra item, so 5 rows with the footer shown gives 6.
		if (isShowFooter())
		{
			++count;
		}

		return count;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Only the last position is the footer, and only while it is shown. With 6 items, position
		// 5 gets type 2.
		if (isShowFooter() && (position == getItemCount() - 1))
		{
			return 2;
		}

		return 1;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		// The footer has nothing to bind. Returning early also keeps rows.get from being called
		// one past the last row.
		if (getItemViewType(position) == 2)
		{
			return;
		}

		ContentViewHolder contentVH = (ContentViewHolder) holder;
		RowsBean rowsBean = rows.get(position);

		contentVH.titleView.setText(rowsBean.subject);
		contentVH.dateView.setText(rowsBean.docCreated);

		// An empty node name hides the label with INVISIBLE, so the row keeps its space.
		if (!TextUtils.isEmpty(rowsBean.currentNodeName))
		{
			contentVH.nodeView.setVisibility(View.VISIBLE);
			// The node 结束 is shown as 审核完成 in common_color_3. Other nodes show their name after
			// the 当前节点 prefix.
			if ("结束".equals(rowsBean.currentNodeName))
			{
				contentVH.nodeView.setText("审核完成");
				contentVH.nodeView.setTextColor(context.getResources().getColor(R.color.common_color_3));
			}
			else
			{
				contentVH.nodeView.setText("当前节点：" + rowsBean.currentNodeName);
				contentVH.nodeView.setTextColor(context.getResources().getColor(R.color.mobile_campus_schedule_color17));
			}
		}
		else
		{
			contentVH.nodeView.setVisibility(View.INVISIBLE);
		}

		// bussStatus "1" shows the cuied view, and any other value removes it with GONE.
		// bussStatus must be non-null here.
		if (rowsBean.bussStatus.equals("1"))
		{
			contentVH.cuiedView.setVisibility(View.VISIBLE);
		}
		else
		{
			contentVH.cuiedView.setVisibility(View.GONE);
		}

		contentVH.root.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (null != listener)
				{
					listener.onItemClick(rowsBean);
				}
			}
		});
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		ViewHolder holder = null;

		// Any view type other than 1 gets a footer holder.
		if (viewType == 1)
		{
			holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_oa_item_workapply, parent, false));
		}
		else
		{
			holder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_oa_layout_workapply_footerview, parent, false));
		}

		return holder;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	/* 项目ViewHolder */
	static class ContentViewHolder extends ViewHolder
	{
		private View root;
		private TextView tetiView, nodeView, cuiedView, cuiView, titleView, dateView, spendTimeView;

		public ContentViewHolder(View itemView)
		{
			super(itemView);
			root = itemView;
			tetiView = itemView.findViewById(R.id.apply_teti);
			nodeView = itemView.findViewById(R.id.apply_node);
			cuiedView = itemView.findViewById(R.id.apply_cuied);
			cuiView = itemView.findViewById(R.id.apply_cui);
			titleView = itemView.findViewById(R.id.apply_title);
			dateView = itemView.findViewById(R.id.apply_date);
			spendTimeView = itemView.findViewById(R.id.apply_spendtime);
		}
	}

	class FooterViewHolder extends ViewHolder
	{
		public FooterViewHolder(View itemView)
		{
			super(itemView);
		}
	}

	public interface OnApplyRowClickListener
	{
		void onItemClick(RowsBean rowsBean);
	}
}
