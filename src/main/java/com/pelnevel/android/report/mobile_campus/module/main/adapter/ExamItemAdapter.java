/*
 * Lists exam entries in a vlayout linear section, showing course name, time and place for each. A
 * tap on a row is forwarded, together with the bound entry, to a listener. One LinearLayoutHelper
 * is created up front and returned from onCreateLayoutHelper, so padding set through setPadding
 * reaches the same helper the layout uses. setData stores the list without notifying.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.List;

/**
 * 功能: 考试条目适配器
 */
public class ExamItemAdapter extends DelegateAdapter.Adapter<ExamItemAdapter.ExamViewHolder> {

    /**
     * Created once rather than in onCreateLayoutHelper, so setPadding and the background colour
     * act on the instance the DelegateAdapter receives.
     */
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    private List<ICampusList.EXAMINATIONBean.EXAMDATABean> data;
    private OnExamClickListener listener;

    public ExamItemAdapter() {
        // -1 as an ARGB colour int is 0xFFFFFFFF, which is opaque white.
        layoutHelper.setBgColor(-1);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_view_exam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, int position) {
        final ICampusList.EXAMINATIONBean.EXAMDATABean bean = data.get(position);
        // Null or empty fields become an empty string, so a recycled view never keeps text from an
        // earlier row.
        holder.nameView.setText(TextUtils.isEmpty(bean.KMMC) ? "" : bean.KMMC);
        holder.timeView.setText(TextUtils.isEmpty(bean.KSSJ) ? "" : bean.KSSJ);
        holder.locationView.setText(TextUtils.isEmpty(bean.KSDD) ? "" : bean.KSDD);
        // A new click listener replaces the old one on each bind. It captures this position's
        // bean, so the tap reports the row currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExamClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data, as before setData is called, means no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one constant view type, so holders can be reused across all positions.
        return 11;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        // Applies to the section as a whole through the shared helper, not to each row view.
        layoutHelper.setPadding(left, top, right, bottom);
    }

    public void setData(List<ICampusList.EXAMINATIONBean.EXAMDATABean> data) {
        this.data = data;
    }

    public void setOnExamClickListener(OnExamClickListener listener) {
        this.listener = listener;
    }

    static class ExamViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView locationView;

        ExamViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvExamName);
            timeView = itemView.findViewById(R.id.tvExamTime);
            locationView = itemView.findViewById(R.id.tvExamLocation);
        }
    }

    public interface OnExamClickListener {
        void onExamClick(View view, ICampusList.EXAMINATIONBean.EXAMDATABean bean);
    }
}
