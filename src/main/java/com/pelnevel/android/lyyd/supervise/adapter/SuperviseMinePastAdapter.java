/*
 * Renders StaleListening records in the same five-text layout as SuperviseMineAdapter and adds a
 * comment control to each row. ISEVALUATE sets the state of that control. Taps on it are passed,
 * together with the row position, to an optional OnCommentClickListener that the owner sets.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.entity.StaleListening;

import java.util.ArrayList;

/**
 * Description : 我的课程,已过课程
 */

public class SuperviseMinePastAdapter extends BaseAdapter {
    private ArrayList<StaleListening> data;
    /**
     * Stays null until setOnClickCommentListener is called; taps that arrive before then are
     * ignored.
     */
    private OnCommentClickListener onClickCommentListener;

    @Override
    public int getCount() {
        return null == data ? 0 : data.size();
    }

    @Override
    public StaleListening getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MinePastViewHolder viewHolder;
        Context context = parent.getContext();
        if (null == convertView) {
            viewHolder = new MinePastViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_view_mine_past, parent, false);
            viewHolder.dateView = view.findViewById(R.id.tvDate);
            viewHolder.titleView = view.findViewById(R.id.tvTitle);
            viewHolder.teacherView = view.findViewById(R.id.tvTeacher);
            viewHolder.locationView = view.findViewById(R.id.tvLocation);
            viewHolder.timeView = view.findViewById(R.id.tvTime);
            viewHolder.commentView = view.findViewById(R.id.tvComment);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (MinePastViewHolder) convertView.getTag();
        }

        StaleListening course = getItem(position);
        viewHolder.dateView.setText(course.LISTENTIME);
        viewHolder.titleView.setText(course.KCMC);
        viewHolder.teacherView.setText(course.SKLSXM);
        viewHolder.locationView.setText(course.SKDD);
        viewHolder.timeView.setText("周" + course.XQJ + " " + "第" + course.DJJ + "节");

        // Expects ISEVALUATE to be non-null, since equals is called on it; only the exact string
        // "0" counts as not yet evaluated.
        if (course.ISEVALUATE.equals("0")) {
            // Both branches set the text and the enabled state, so a recycled row from an
            // evaluated record does not keep its disabled look.
            viewHolder.commentView.setText("评价");
            viewHolder.commentView.setEnabled(true);
        } else {
            viewHolder.commentView.setText("已评价");
            viewHolder.commentView.setEnabled(false);
        }

        // Replaced on every bind so the captured position matches the record now shown; taps on a
        // disabled view do not reach onClick, so already-evaluated rows do not report taps.
        viewHolder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickCommentListener) {
                    onClickCommentListener.onCommentClick(v, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Stores the list by reference without copying it and redraws.
     */
    public void setData(ArrayList<StaleListening> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickCommentListener(OnCommentClickListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }

    /**
     * Receives the tapped view and the adapter position, so the matching record is getItem(pos).
     */
    public interface OnCommentClickListener {
        void onCommentClick(View view, int pos);
    }

    static class MinePastViewHolder {
        TextView dateView;
        TextView titleView;
        TextView teacherView;
        TextView locationView;
        TextView timeView;
        TextView commentView;
    }
}
