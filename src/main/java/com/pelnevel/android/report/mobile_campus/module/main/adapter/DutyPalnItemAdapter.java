/*
 * Renders duty-plan entries as a vlayout linear section. Each row shows a shift title and, at bind
 * time, builds one TextView per person. Tapping a person hands that person's phone string to the
 * registered listener; the adapter does not place a call itself. Data and listener arrive through
 * setters. setData does not notify, so new data appears only after the owner refreshes the
 * DelegateAdapter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.List;

/**
 * 功能: 值班信息适配器，每条为一个班次及其值班人员，点击人员拨打电话。
 */
public class DutyPalnItemAdapter extends DelegateAdapter.Adapter<DutyPalnItemAdapter.DutyViewHolder> {

    private Context context;
    /**
     * Null until setData is called; getItemCount treats null as zero rows.
     */
    private List<ICampusList.DutyPlanBean.DutyPlanListBean> data;
    private OnDutyPlanPhoneListener phoneListener;

    public DutyPalnItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // -1 as an ARGB colour int is 0xFFFFFFFF, which is opaque white.
        layoutHelper.setBgColor(-1);
        return layoutHelper;
    }

    @Override
    public DutyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DutyViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_duty_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DutyViewHolder holder, int position) {
        ICampusList.DutyPlanBean.DutyPlanListBean bean = data.get(position);
        holder.titleView.setText(bean.getTitle());
        // Holders are recycled, so person views from an earlier binding are cleared first; without
        // this, names from several shifts would pile up in one row.
        holder.personLayout.removeAllViews();
        // A shift with no person list still shows its title but lists no people.
        if (bean.getData() == null) {
            return;
        }
        for (final ICampusList.DutyPlanBean.DutyPlanListBean.DataBean person : bean.getData()) {
            TextView personView = new TextView(context);
            // These padding values are pixels, not dp.
            personView.setPadding(0, 12, 0, 12);
            // Name and phone are joined by two spaces; a null field prints as the text null.
            personView.setText(person.getUserName() + "  " + person.getPhone());
            personView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneListener != null) {
                        // The listener is read when the click happens, so one set after binding
                        // still receives the click. The final person captured here ties each view
                        // to its own phone number.
                        phoneListener.onPhoneClick(person.getPhone());
                    }
                }
            });
            holder.personLayout.addView(personView);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same constant view type, so any holder can be rebound to any
        // position.
        return 12;
    }

    public void setData(List<ICampusList.DutyPlanBean.DutyPlanListBean> data) {
        // Keeps the caller's list reference, with no copy and no notify.
        this.data = data;
    }

    public void setPhoneListener(OnDutyPlanPhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    static class DutyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout personLayout;

        DutyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            personLayout = itemView.findViewById(R.id.llPersons);
        }
    }

    public interface OnDutyPlanPhoneListener {
        void onPhoneClick(String phoneNumber);
    }
}
