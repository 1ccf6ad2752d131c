/*
 * Lists saved search records as names, each with its own delete button. A delete removes the
 * record first from the history kept by StudentSearchPresenter and then from the local list,
 * redraws the list, and then tells the callback whether the list is now empty. setData replaces
 * the whole list with a copy of the given data. deleteAll only clears the local list.
 */
package com.pelnevel.android.lyyd.score.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.entity.HistoryRecord;
import com.pelnevel.android.lyyd.score.presenter.StudentSearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录Adapter
 */
public class HistoryRecordAdapter extends BaseAdapter {
    private RecordCallback callback;
    private List<HistoryRecord> records;

    public interface RecordCallback{
        /**
         * Receives true once a delete leaves the list with no records.
         */
        void onEmptyChanged(boolean data_empty);
    }

    public HistoryRecordAdapter(RecordCallback recordCallback){
        records = new ArrayList<>();
        this.callback = recordCallback;
    }

    /**
     * 删除一条数据
     */
    private void deleteData(int position){
        // Out-of-range positions are ignored, but the list is still redrawn.
        if (position < records.size()) {
            // The record has to be read before the local remove, because it is the object passed
            // to the presenter.
            StudentSearchPresenter.removeHistory(records.get(position));
            records.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        // Does not call StudentSearchPresenter.removeHistory and does not notify the callback.
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public HistoryRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row shares id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecordViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.mobile_campus_score_item_history_record, parent, false);
            viewHolder = new RecordViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecordViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(getItem(position).xm);
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound; the redraw inside deleteData
                // rebinds every row, so the remaining rows pick up their new positions.
                deleteData(position);
                if (callback != null)
                    callback.onEmptyChanged(getCount() == 0);
            }
        });
        return convertView;
    }

    /**
     * Copies the items into the adapter's own list, so data must not be null.
     */
    public void setData(List<HistoryRecord> data) {
        this.records.clear();
        this.records.addAll(data);
        notifyDataSetChanged();
    }

    class RecordViewHolder {
        private TextView nameView;
        private ImageView deleteButton;

        public RecordViewHolder(View itemView) {
            nameView = itemView.findViewById(R.id.history_record_student_name);
            deleteButton = itemView.findViewById(R.id.history_record_delete);
        }
    }

}
