/*
 * Feeds a list of Reimbursed records to an AdapterView, one row per record showing amount, project
 * name and formatted date. setData swaps the backing list and triggers a redraw; rows are recycled
 * through a tag-stored holder.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExpenseAdapter extends BaseAdapter {
    /**
     * Null until setData is called; getCount then reports 0, so getItem is not reached for an
     * empty adapter.
     */
    private ArrayList<Reimbursed> data;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Reimbursed getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpenseHolder holder;
        final Context context = parent.getContext();
        // A fresh row is inflated only when no recycled view is offered; otherwise the holder
        // saved in its tag is reused, avoiding repeated findViewById calls.
        if (convertView == null) {
            holder = new ExpenseHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_reimburse_item_expense, parent, false);
            holder.moneyView = convertView.findViewById(R.id.tvMoney);
            holder.nameView = convertView.findViewById(R.id.tvName);
            holder.dateView = convertView.findViewById(R.id.tvDate);
            convertView.setTag(holder);
        } else {
            holder = (ExpenseHolder) convertView.getTag();
        }
        Reimbursed item = getItem(position);
        holder.moneyView.setText(String.valueOf(item.AMOUNT));
        holder.nameView.setText(item.PROJECT_NAME);
        // REIMBURSE_DATE is read as milliseconds since the epoch and rendered in the device time
        // zone, so 0 shows as 1970-01-01 in UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = dateFormat.format(new Date(item.REIMBURSE_DATE));
        holder.dateView.setText(format);
        return convertView;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show only after another
     * notify.
     */
    public void setData(ArrayList<Reimbursed> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class ExpenseHolder {
        TextView nameView;
        TextView dateView;
        TextView moneyView;
    }
}
