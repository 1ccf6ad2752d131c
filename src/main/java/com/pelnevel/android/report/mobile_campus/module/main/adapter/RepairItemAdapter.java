/*
 * Lists repair records as vertical rows under a vlayout LinearLayoutHelper, binding description,
 * image, name and place from each REPAIRDATABean. The first row can carry a dismissible reminder.
 * Its dismissal flag is static, so it is shared by every instance, and while the reminder is
 * visible the row itself does not react to taps. The last row can show an add button that calls
 * the listener set through setOnAddClickListener. setData only stores the list, so the caller must
 * trigger a refresh afterwards.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;

import java.util.List;

public class RepairItemAdapter extends DelegateAdapter.Adapter<RepairItemAdapter.RepairViewHolder> {
    private List<IOfficeList.REPAIRBean.REPAIRDATABean> data;

    private RepairItemClickListener itemClickListener;

    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();

    /**
     * The reminder is shown only when this value is at least 3.
     */
    private int tipThreshold;

    /**
     * Static, so once closed the reminder stays hidden for every RepairItemAdapter instance for
     * the life of the process.
     */
    private static boolean tipDismissed;

    private boolean showLastAdd;

    MCommonEmptyViewAdapter.OnEmptyClickListener addClickListener;

    public RepairItemAdapter(int tipThreshold, boolean showLastAdd) {
        // -1 is the ARGB int for opaque white.
        layoutHelper.setBgColor(-1);
        this.tipThreshold = tipThreshold;
        this.showLastAdd = showLastAdd;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    @NonNull
    public RepairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final RepairViewHolder holder = new RepairViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_repair_item, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final RepairViewHolder holder, int position) {
        final IOfficeList.REPAIRBean.REPAIRDATABean bean = data.get(position);

        // Example: with tipThreshold 3 and the reminder not yet closed, row 0 shows the reminder
        // and blocks its own row click. With tipThreshold 2, no row ever shows it.
        if (position == 0 && !tipDismissed && tipThreshold >= 3) {//首条且提醒未关闭时显示提醒

            holder.remindLayout.setVisibility(View.VISIBLE);
            holder.containerLayout.setClickable(false);
            holder.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared flag is set before row 0 is rebound, so the rebind takes the else
                    // branch and restores the row click.
                    tipDismissed = true;
                    holder.remindLayout.setVisibility(View.GONE);
                    holder.containerLayout.setClickable(true);
                    notifyItemChanged(0);
                }
            });
        } else {
            holder.remindLayout.setVisibility(View.GONE);
            holder.containerLayout.setClickable(true);
        }
        holder.titleView.setText(TextUtils.isEmpty(bean.PROBLEMDESC) ? "" : bean.PROBLEMDESC);
        // The image path from the bean is appended to the school server base URL.
        ImageUtils.displayImageWithListener(0, ServerUrls.getSchoolServerUrl() + bean.IMAGESURL, holder.imageView, ImageUrls.getDefaultOptions(), null);
        holder.nameView.setText(TextUtils.isEmpty(bean.NAME) ? "" : bean.NAME);
        holder.locationView.setText(TextUtils.isEmpty(bean.PLACE) ? "" : bean.PLACE);
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onRepairItemClick(v, bean);
                }
            }
        });

        // Only the final row, and only when showLastAdd was passed to the constructor, shows the
        // add button. Every other row hides it explicitly, which matters because holders are
        // reused.
        holder.addView.setVisibility(showLastAdd && position == data.size() - 1 ? View.VISIBLE : View.GONE);
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addClickListener != null) {
                    addClickListener.onEmptyClick();
                }
            }
        });
    }

    public void setOnItemClickListener(RepairItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLayoutMargins(int left, int top, int right, int bottom) {
        layoutHelper.setMargin(left, top, right, bottom);
    }

    public void setOnAddClickListener(MCommonEmptyViewAdapter.OnEmptyClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }


    static class RepairViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        TextView nameView;
        TextView locationView;
        LinearLayout remindLayout;
        ImageView closeView;
        TextView addView;
        RelativeLayout containerLayout;

        RepairViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            imageView = itemView.findViewById(R.id.ivRepair);
            nameView = itemView.findViewById(R.id.tvName);
            locationView = itemView.findViewById(R.id.tvLocation);
            remindLayout = itemView.findViewById(R.id.llRemind);
            closeView = itemView.findViewById(R.id.ivClose);
            containerLayout = itemView.findViewById(R.id.rlContainer);
            addView = itemView.findViewById(R.id.tvAdd);
        }
    }

    /**
     * Does not notify. Binding reads this list directly, so changes show only after a refresh.
     */
    public void setData(List<IOfficeList.REPAIRBean.REPAIRDATABean> data) {
        this.data = data;
    }

    public interface RepairItemClickListener {
        void onRepairItemClick(View view, IOfficeList.REPAIRBean.REPAIRDATABean repairBean);
    }
}
