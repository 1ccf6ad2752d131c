package com.pelnevel.android.lyyd.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.entity.FailAndPass;

/**
 * 表格适配器
 */
public class TableViewAdapter extends AbstractTableAdapter<String, String, FailAndPass> {
    /**
     * The bind methods below cast header models to String and cell models to FailAndPass. Data
     * handed to this adapter must use exactly those types, or a ClassCastException follows.
     */
    public TableViewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.mobile_campus_score_view_table_row_header, parent, false);
        return new CourseNameViewHolder(layout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.mobile_campus_score_view_table_cell, parent, false);
        return new ScoreCellViewHolder(layout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.mobile_campus_score_view_table_column_header, parent, false);
        return new ClassNameViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder viewHolder, Object rowHeaderItemModel, int rowPosition) {
        // This cast holds because onCreateRowHeaderViewHolder is the only place a CourseNameViewHolder is created. Changing
        // the holder type there means changing it here too.
        CourseNameViewHolder holder = (CourseNameViewHolder) viewHolder;
        String courseName = (String) rowHeaderItemModel;
        holder.courseNameView.setText(courseName);
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder viewHolder, Object columnHeaderItemModel, int columnPosition) {
        // Paired with onCreateColumnHeaderViewHolder, which is the only method creating ClassNameViewHolder. Both must change
        // together.
        ClassNameViewHolder holder = (ClassNameViewHolder) viewHolder;
        String className = (String) columnHeaderItemModel;
        holder.classNameView.setText(className);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition) {
        // Paired with onCreateCellViewHolder. score.subject.data must be non-null here. Both counts go through
        // String.valueOf, so they show as plain numbers with no unit.
        ScoreCellViewHolder viewHolder = (ScoreCellViewHolder) holder;
        FailAndPass score = (FailAndPass) cellItemModel;
        viewHolder.passView.setText(String.valueOf(score.subject.data.pass));
        viewHolder.failView.setText(String.valueOf(score.subject.data.fail));
    }

    /**
     * The three view-type methods return 0 for every argument, so no position is told apart from another.
     */
    @Override
    public int getColumnHeaderItemViewType(int columnPosition) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int i) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int i) {
        return 0;
    }

    @Override
    public View onCreateCornerView() {
        // Inflated with a null parent, so the inflater does not apply the root element's layout
        // params.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return inflater.inflate(R.layout.mobile_campus_score_view_table_coner, null, false);
    }

    static class CourseNameViewHolder extends AbstractViewHolder {
        private TextView courseNameView;

        public CourseNameViewHolder(View itemView) {
            super(itemView);
            courseNameView = itemView.findViewById(R.id.tvCourseName);
        }
    }

    static class ClassNameViewHolder extends AbstractViewHolder {
        private TextView classNameView;

        public ClassNameViewHolder(View itemView) {
            super(itemView);
            classNameView = itemView.findViewById(R.id.tvClassName);
        }
    }

    static class ScoreCellViewHolder extends AbstractViewHolder {
        private TextView passView;
        private TextView failView;

        public ScoreCellViewHolder(View itemView) {
            super(itemView);
            passView = itemView.findViewById(R.id.tvPass);
            failView = itemView.findViewById(R.id.tvFail);
        }
    }

}
