/*
 * Backs a ListView of past feedback records, showing each record's text, its time formatted by
 * DateUtil.minuteFormat, and a label for its status code. setData replaces the adapter's own list
 * and refreshes the view. getView reuses row views through a RecordViewHolder stored in each
 * view's tag.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackRecord;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRecordAdapter extends BaseAdapter {
    /**
     * Created empty in the constructor and afterwards only cleared and refilled, so it holds the
     * caller's elements but never the caller's list object.
     */
    private List<FeedbackRecord> mDatas;

    class RecordViewHolder {
        private TextView contentText;
        private TextView timeText;
        private TextView stateText;

        public RecordViewHolder(View convertView) {
            this.contentText = (TextView) convertView.findViewById(R.id.feedback_record_content);
            this.timeText = (TextView) convertView.findViewById(R.id.feedback_record_time);
            this.stateText = (TextView) convertView.findViewById(R.id.feedback_record_state);
        }
    }

    public FeedbackRecordAdapter() {
        this.mDatas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public FeedbackRecord getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Maps the status codes "0" to "4" to their display labels, so "3" gives "已处理", and any other
     * code shows as an empty string. The code must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    private String getStateString(String systemState) {
        switch (systemState) {
            case "2":
                systemState = "不处理";
                break;
            case "0":
                systemState = "待处理";
                break;
            case "3":
                systemState = "已处理";
                break;
            case "1":
                systemState = "处理中";
                break;
            case "4":
                systemState = "已上报";
                break;

            default:
                systemState = "";
                break;
        }
        return systemState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder viewHolder = null;
        // A new row is inflated and tagged with its holder only when the ListView offers no
        // recycled view; a recycled view already carries its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_feedback_item_record, parent, false);
            viewHolder = new RecordViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecordViewHolder) convertView.getTag();
        }
        FeedbackRecord item = getItem(position);
        viewHolder.contentText.setText(item.content);
        // The time field goes through Long.valueOf, so it must be a decimal integer string, or a
        // NumberFormatException is thrown while the row is drawn.
        String time = DateUtil.minuteFormat.format(Long.valueOf(item.time));
        viewHolder.timeText.setText(time);
        viewHolder.stateText.setText(getStateString(item.status));
        return convertView;
    }

    public void setData(List<FeedbackRecord> data) {
        // data must not be null; clearing first makes each call replace the rows instead of
        // appending to them.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

}
