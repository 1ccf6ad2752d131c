/*
 * Supplies a one-row vlayout section that shows a title taken from a YDAPPInfo. When its TYPE is
 * "0", the row also shows an extra view whose click calls expandListener if that listener is not
 * null. setAppInfo stores the info and refreshes the section, and onBindViewHolder reads the
 * stored info.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

public class YiBanAppTitleAdapter extends DelegateAdapter.Adapter<YiBanAppTitleAdapter.TitleViewHolder>{
    /**
     * Must be set through setAppInfo before the row is bound, because onBindViewHolder reads its
     * fields without a null check.
     */
    private YDAPPInfo appInfo;
    private AppTitleAdapter.OnExpandClickListener expandListener;

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // Returns a new SingleLayoutHelper on every call.
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        YDAPPInfo info = appInfo;
        // A null or empty YYFL leaves the title text as it was, whether from a recycled row or
        // from the layout.
        if (!TextUtils.isEmpty(info.YYFL)) {
            holder.titleView.setText(info.YYFL);
        }
        // Example: TYPE "0" shows the extra view and wires its click; "1", null or empty hides it.
        if (!TextUtils.isEmpty(info.TYPE) && "0".equals(info.TYPE) ) {
            holder.extraView.setVisibility(View.VISIBLE);
            holder.extraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandListener != null) {
                        expandListener.onExpandClick();
                    }
                }
            });
        } else {
            holder.extraView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Only one title row exists no matter what appInfo holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_yiban_title, parent, false);
        return new TitleViewHolder(view);
    }

    public void setAppInfo(YDAPPInfo appInfo) {
        this.appInfo = appInfo;
        // Refreshes the section so the new title and extra view state are shown.
        notifyDataSetChanged();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView extraView;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.app_header_title);
            extraView = itemView.findViewById(R.id.app_header_extra);
        }
    }
}
