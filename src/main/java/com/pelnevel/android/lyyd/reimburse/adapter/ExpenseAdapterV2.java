/*
 * Shows ReimbursedV2 records in an AdapterView, one row per record with amount, proof number and
 * date. setData replaces the list and refreshes; rows reuse a holder stored in the view tag.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;

import java.util.ArrayList;

public class ExpenseAdapterV2 extends BaseAdapter {
    /**
     * Null until setData runs; getCount returns 0 in that state.
     */
    private ArrayList<ReimbursedV2> data;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ReimbursedV2 getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpenseHolderV2 holder;
        final Context context = parent.getContext();
        if (convertView == null) {
            holder = new ExpenseHolderV2();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_reimburse_item_expensev2, parent, false);
            holder.moneyView = convertView.findViewById(R.id.tvMoney);
            // The proof number goes into the view with id tvName, the same id the name field uses
            // in the other expense layout.
            holder.proofView = convertView.findViewById(R.id.tvName);
            holder.dateView = convertView.findViewById(R.id.tvDate);
            convertView.setTag(holder);
        } else {
            holder = (ExpenseHolderV2) convertView.getTag();
        }
        ReimbursedV2 item = getItem(position);
        holder.moneyView.setText(String.valueOf(item.REIMBURSEMENT_MONEY));
        holder.proofView.setText(item.PROOF_NUMBER);
        // The date arrives as text and is displayed unchanged, unlike ExpenseAdapter, which
        // formats an epoch value.
        holder.dateView.setText(item.REIMBURSEMENT_DATE);
        return convertView;
    }

    /**
     * The list is held by reference and the view refreshes at once.
     */
    public void setData(ArrayList<ReimbursedV2> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class ExpenseHolderV2 {
        TextView proofView;
        TextView dateView;
        TextView moneyView;
    }
}
