/*
 * A vlayout section that lays out apps in a four-column grid. setData swaps in the list and
 * refreshes the section. Each bind shows the app's name and icon, then picks a badge from its
 * unread tip or count. Item clicks are forwarded to the optional listener along with the adapter
 * position.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

/**
 * 四列应用宫格（vlayout分段），带未读角标
 */
public class AppAdapterV2 extends DelegateAdapter.Adapter<AppAdapterV2.AppViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Held by reference, not copied; it is null until setData, and while null the item count is 0.
     */
    private List<AppBean> data;
    private OnItemClickListener clickListener;

    public void setData(List<AppBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Four columns per row; for example, 10 apps fill two full rows and a third row of two.
        return new GridLayoutHelper(4);
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_common_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, final int position) {
        AppBean app = data.get(position);
        holder.name.setText(app.getYYMC());
        // The default app icon is passed as every placeholder image, so a missing or failing icon
        // URL still shows an icon.
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(app.getYYTB()), holder.icon,
                ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        // Tip text takes priority over the count; with no tip, a positive count is shown and
        // capped, and zero hides the badge. Examples: count 5 shows "5", count 1200 shows "999+",
        // count 0 with no tip shows nothing.
        String badge = !TextUtils.isEmpty(app.unReadTip) ? app.unReadTip : app.unReadNum > 0 ? (app.unReadNum > 999 ? "999+" : "" + app.unReadNum) : null;
        holder.unread.setVisibility(badge == null ? View.GONE : View.VISIBLE);
        holder.unread.setText(badge);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is captured at bind time, so it can be stale if the list
                    // changes without a rebind.
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView unread;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            name = itemView.findViewById(R.id.tvName);
            unread = itemView.findViewById(R.id.tvUnReadCount);
        }
    }
}
