/*
 * Renders quick-entry tiles with a remote icon, a title, an optional HTML subtitle and an unread
 * badge. The row layout is chosen at holder creation from the cached school id: the id "CDJS" gets
 * its own layout and every other id gets the default one. Both layouts must therefore provide the
 * view ids the holder looks up. Each bind builds the icon URL from the entry, sets the badge from
 * a text tip or a count, and sends taps on the tile to the optional listener. setDatas replaces
 * the list and redraws every row.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.Html;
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

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.noober.background.view.BLTextView;

import java.util.List;

public class QuickEnterBigWithDiscriptionItemAdapter extends RecyclerView.Adapter<QuickEnterBigWithDiscriptionItemAdapter.QuickEnterViewHolder> {
    private List<MainList.Data3Bean> itemList;
    OnItemClickListener listener;
    private Context context;
    /**
     * Built once in the constructor and reused for every icon load.
     */
    DisplayOptions displayOptions;

    public QuickEnterBigWithDiscriptionItemAdapter(Context context) {
        this.context = context;
        displayOptions =  ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
    }

    @NonNull
    @Override
    public QuickEnterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Reads the school info cache on each holder creation. The literal is the receiver of
        // equals, so a null id falls through to the default layout.
        if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            return new QuickEnterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mobile_campus_item_quick_enter_with_discription_cdjs_item, parent, false));
        }

        return new QuickEnterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_item_quick_enter_with_discription_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuickEnterViewHolder holder, final int position) {
        MainList.Data3Bean itemBean = itemList.get(position);
        // ImageUrls turns the YYTB value into the full URL that is loaded.
        String url = ImageUrls.buildImageUrl(itemBean.getYYTB());
        ImageUtils.displayImage(0, url, holder.icon, displayOptions);

        // The cast needs the badge to sit inside a RelativeLayout. Its margins are changed in
        // place by the branches below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.badgeView.getLayoutParams();
        String tip = itemBean.unReadTip;
        // A non-empty tip takes priority over the count and is shown with no margin.
        if (!TextUtils.isEmpty(tip)) {
            layoutParams.setMargins(0, 0, 0, 0);
            holder.badgeView.setText(tip);
            holder.badgeView.setVisibility(View.VISIBLE);
        }else {
            // Counts above 999 are capped, so 1500 shows as 999+ and 42 as 42. A numeric badge
            // gets a 10dp right margin; a count of zero or less hides the badge and resets the
            // margin.
            if (itemBean.unReadNum > 0){
                layoutParams.setMargins(0, 0, DensityUtil2.dip2px(context, 10), 0);
                holder.badgeView.setText(itemBean.unReadNum > 999 ? "999+" : itemBean.unReadNum + "");
                holder.badgeView.setVisibility(View.VISIBLE);
            }else {
                layoutParams.setMargins(0, 0, 0, 0);
                holder.badgeView.setVisibility(View.GONE);
            }
        }

        holder.titleView.setText(itemBean.getYYMC());
        String subtitle = itemBean.SUBTITLE;
        // The subtitle is parsed as HTML, so its markup is rendered rather than shown as text. An
        // empty or null subtitle hides the line.
        if (!TextUtils.isEmpty(subtitle)) {
            holder.descriptionView.setText(Html.fromHtml(subtitle));
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // v is the tile layout, and position is the value captured at bind time.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    static class QuickEnterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView icon;
        BLTextView badgeView;
        TextView titleView;
        TextView descriptionView;

        QuickEnterViewHolder(@NonNull View view) {
            super(view);
            this.layout = view.findViewById(R.id.llLayout);
            icon = view.findViewById(R.id.ivImage);
            badgeView = view.findViewById(R.id.tvUnreadNum);
            titleView = view.findViewById(R.id.tvTitle);
            descriptionView = view.findViewById(R.id.tvDescription);

        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null before setDatas gives zero tiles.
        return itemList == null ? 0 : itemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Swaps the backing list and redraws every row. Passing null leaves the adapter empty.
     */
    public void setDatas(List<MainList.Data3Bean> list) {
        itemList = list;
        notifyDataSetChanged();
    }
}
