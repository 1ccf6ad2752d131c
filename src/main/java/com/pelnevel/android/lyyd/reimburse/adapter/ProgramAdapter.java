/*
 * Binds Reimbursement records to rows showing project name, department number, project number and
 * total, frozen and usable amounts. Each row's detail text forwards clicks to a listener
 * registered through setOnClickProjectDetailListener, passing the row position. setData replaces
 * the list and refreshes; rows reuse a tag-stored holder.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursement;

import java.util.ArrayList;

/**
 * 数据适配器
 */
public class ProgramAdapter extends BaseAdapter {
    /**
     * Null until setData is called; getCount then returns 0.
     */
    private ArrayList<Reimbursement> data;
    /**
     * Optional; when it is unset, detail clicks are ignored.
     */
    private ProgramAdapterClickListener onClickProjectDetailListener;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Reimbursement getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProgramHolder holder;
        final Context context = parent.getContext();

        if (convertView == null) {
            holder = new ProgramHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_reimburse_item_program, parent, false);
            holder.titleView = convertView.findViewById(R.id.tvTitle);
            holder.numView = convertView.findViewById(R.id.tvNum);
            holder.projectNumView = convertView.findViewById(R.id.tvProjectNum);
            holder.totalView = convertView.findViewById(R.id.tvTotal);
            holder.freezeView = convertView.findViewById(R.id.tvFreeze);
            holder.useView = convertView.findViewById(R.id.tvUse);
            holder.projectDetailView = convertView.findViewById(R.id.tvProjectDetail);
            convertView.setTag(holder);
        } else {
            holder = (ProgramHolder) convertView.getTag();
        }
        Reimbursement item = getItem(position);
        holder.titleView.setText(item.PROJECT_NAME);
        holder.numView.setText(String.valueOf(item.DEPT_NUMBER));
        holder.projectNumView.setText(item.PROJECT_NUMBER);
        holder.totalView.setText(String.valueOf(item.AMOUNT));
        // FIZZEZ_AMOUNT and USABLE_AMOUNT are passed to setText as they are, while the other
        // numbers go through String.valueOf.
        holder.freezeView.setText(item.FIZZEZ_AMOUNT);
        holder.useView.setText(item.USABLE_AMOUNT);
        // A new listener is attached on every bind so a recycled row reports the position it
        // currently shows, not the one it was first created for.
        holder.projectDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the rows were bound still
                // receives clicks.
                if (onClickProjectDetailListener != null) {
                    onClickProjectDetailListener.onProjectDetailClick(v, position);
                }
            }
        });
        return convertView;
    }


    public void setData(ArrayList<Reimbursement> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns detail clicks off.
     */
    public void setOnClickProjectDetailListener(ProgramAdapterClickListener onClickProjectDetailListener) {
        this.onClickProjectDetailListener = onClickProjectDetailListener;
    }

    static class ProgramHolder {
        TextView titleView;
        TextView numView;
        TextView projectNumView;
        TextView totalView;
        TextView freezeView;
        TextView useView;
        TextView projectDetailView;
    }

    /**
     * Receives the clicked detail view and the adapter position, which the receiver can pass to
     * getItem.
     */
    public interface ProgramAdapterClickListener {
        void onProjectDetailClick(View view, int position);
    }
}
