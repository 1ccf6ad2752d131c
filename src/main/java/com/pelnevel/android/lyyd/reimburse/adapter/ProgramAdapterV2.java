/*
 * Binds ReimbursementV2 records to rows that show name, department and project IDs plus a variable
 * list of key/value lines built from PARAM_LIST. Each bind clears and rebuilds those lines, and
 * the detail text forwards clicks with the row position to the listener set through
 * setOnClickProjectDetailListener. setData replaces the list and refreshes.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursementV2;

import java.util.ArrayList;

public class ProgramAdapterV2 extends BaseAdapter {
    /**
     * Null until setData runs; getCount returns 0 in that state.
     */
    private ArrayList<ReimbursementV2> data;
    /**
     * Optional; detail clicks are ignored while it is null.
     */
    private ProgramAdapterV2ClickListener onClickProjectDetailListener;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ReimbursementV2 getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProgramV2Holder holder;
        final Context context = parent.getContext();

        if (convertView == null) {
            holder = new ProgramV2Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_reimburse_item_program_v2, parent, false);
            holder.titleView = convertView.findViewById(R.id.tvTitle);
            holder.numView = convertView.findViewById(R.id.tvNum);
            holder.projectNumView = convertView.findViewById(R.id.tvProjectNum);
            holder.contentLayout = convertView.findViewById(R.id.ll_content);
            holder.projectDetailView = convertView.findViewById(R.id.tvProjectDetail);
            convertView.setTag(holder);
        } else {
            holder = (ProgramV2Holder) convertView.getTag();
        }
        ReimbursementV2 item = getItem(position);
        holder.titleView.setText(item.PROJECT_NAME);
        holder.numView.setText(String.valueOf(item.DEPT_ID));
        holder.projectNumView.setText(item.PROJECT_ID);
        //内容
        holder.contentLayout.removeAllViews();
        // The content layout was just emptied because a recycled row still holds the previous
        // item's lines; each PARAM_LIST entry then adds at most one line, and a null or empty list
        // leaves the section blank.
        if (item.PARAM_LIST != null && item.PARAM_LIST.size() > 0) {
            for (int i = 0; i < item.PARAM_LIST.size(); i++) {
                addKeyValue(holder.contentLayout, item.PARAM_LIST.get(i).COLUMN_NAME,
                        item.PARAM_LIST.get(i).COLUMN_VALUE);
            }
        }
        //详情
        holder.projectDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickProjectDetailListener != null) {
                    onClickProjectDetailListener.onProjectDetailClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setData(ArrayList<ReimbursementV2> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; null disables detail clicks.
     */
    public void setOnClickProjectDetailListener(ProgramAdapterV2ClickListener onClickProjectDetailListener) {
        this.onClickProjectDetailListener = onClickProjectDetailListener;
    }


    static class ProgramV2Holder {
        TextView titleView;
        TextView numView;
        TextView projectNumView;
        LinearLayout contentLayout;
        TextView projectDetailView;
    }

    /**
     * Gets the clicked view and the adapter position of its row.
     */
    public interface ProgramAdapterV2ClickListener {
        void onProjectDetailClick(View view, int position);
    }

    /**
     * Inflates one key/value line and appends it to parent. An empty or null key adds nothing, so
     * a parameter with only a value is dropped; a null value shows as blank. Both texts are
     * trimmed, so "  Budget " shows as "Budget".
     */
    private void addKeyValue(ViewGroup parent, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            value = "";
        }
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false so the parent's layout params are applied without
        // attaching yet; the cast requires the item layout's root to be a LinearLayout.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.mobile_campus_reimburse_item_content_item,
                parent, false);
        TextView keyV = layout.findViewById(R.id.tv_key);
        keyV.setText(key.trim());
        TextView valueV = layout.findViewById(R.id.tv_value);
        valueV.setText(value.trim());
        parent.addView(layout);
    }
}
