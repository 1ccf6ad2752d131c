/*
 * Builds the rows of a tab title grid from a list of titles and, optionally, a parallel list of
 * counts. The row at index select is shown with dark text and a coloured bottom divider, and every
 * other row gets lighter text and a transparent divider. Each row keeps its views in a holder
 * stored in its tag, so reused rows skip the lookups. changeStatus only records the index, and
 * rows restyle when the grid next asks for views.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TypeTab;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

import java.util.List;

public class TitleAdapter extends BaseAdapter {
	private Context context;
	private List<String> array;
	private List<String> num;
	/**
	 * Public and unchecked, so any int is accepted; a value outside 0..getCount()-1 leaves every
	 * row unhighlighted.
	 */
	public int select = 0;
	private LayoutInflater inflater;

	/*
		 * default select first type
		 */
	public TitleAdapter(Context context, List<String> array) {
		super();
		this.context = context;
		this.array = array;
		inflater = LayoutInflater.from(this.context);
	}

	public TitleAdapter(Context context, List<String> array, List<String> num) {
		super();
		this.context = context;
		this.array = array;
		this.num = num;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Needs a following notifyDataSetChanged to take effect, as TypeTabLayout.setSelectedPosition
	 * does.
	 */
	public void changeStatus(int select) {
		this.select = select;
	}

	@Override
	public int getCount() {
		return array.size();
	}

	@Override
	public Object getItem(int position) {
		return array.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// An empty count list is treated like none and gets the plain layout; otherwise num is
			// read by the same position as array, so it needs at least as many entries.
			if(num!=null&&num.size()>0) {
				convertView = inflater.inflate(R.layout.type_tab_item_new,null);
				holder.numView = (TextView) convertView.findViewById(R.id.type_tab_tv_type_num);
				holder.numView.setText(num.get(position));
				// A count of "0" hides the badge entirely rather than showing zero.
				if(num.get(position).equalsIgnoreCase("0")) {
					holder.numView.setVisibility(View.GONE);
				}
			} else {
				convertView = inflater.inflate(R.layout.type_tab_item,null);
			}
			holder.titleView = (TextView) convertView.findViewById(R.id.type_tab_tv_type_name);
			holder.dividerView = convertView.findViewById(R.id.type_tab_bottom_divider);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set when it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleView.setText(array.get(position));
		// With select 2, only the third title is dark with a coloured divider.
		if (position == select) {
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.ybg_black));
			holder.dividerView.setBackgroundColor(context.getResources()
					.getColor(R.color.common_color_7));
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.common_color_3));
			holder.dividerView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView titleView;
		public View dividerView;
		public TextView numView;
	}
}
