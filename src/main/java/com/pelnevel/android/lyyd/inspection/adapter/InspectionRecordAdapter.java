/*
 * Lists inspection check records by their JCJLMC text. setData installs the list; updateItem and
 * deleteItem find the first record whose XLH equals the given id, change or remove it in that same
 * list, and refresh. Both loop over data directly, so setData must have been given a non-null list
 * first.
 */
package com.pelnevel.android.lyyd.inspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.entity.CheckRecord;

import java.util.ArrayList;
import java.util.List;

public class InspectionRecordAdapter extends BaseAdapter {
	private List<CheckRecord> data;


	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}
	
	@Override
	public CheckRecord getItem(int position) {
		return data.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		RecordViewHolder holder = null;
		if (convertView == null) {
			holder = new RecordViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.inspection_item_record, parent, false);
			holder.contentView = convertView.findViewById(R.id.tvContent);
			holder.weekView = convertView.findViewById(R.id.tvWeek);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		
		CheckRecord item = getItem(position);
		holder.contentView.setText(item.JCJLMC);
		return convertView;
	}

	public void setData(List<CheckRecord> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	// 更新
	public void updateItem(String c_uuid, String desc) {
		// Stops at the first matching XLH; with no match nothing changes but the list is still
		// refreshed.
		for (CheckRecord record : data) {
			if (record.XLH.equals(c_uuid)) {
				record.JCJLMC = desc;
				break;
			}
		}
		notifyDataSetChanged();
	}

	// 删除
	public void deleteItem(String c_uuid) {
		// The match is collected first and removed after the loop, so data is not changed while it
		// is being iterated.
		List<CheckRecord> records = new ArrayList<>();
		for (CheckRecord record : data) {
			if (record.XLH.equals(c_uuid)) {
				records.add(record);
				break;
			}
		}
		data.removeAll(records);
		notifyDataSetChanged();
	}

	static class RecordViewHolder {
		TextView contentView;
		TextView weekView;
	}

}
