/*
 * Supplies one full-width row, through vlayout's SingleLayoutHelper, that shows push message
 * titles. Exactly one title is shown as static text; any other count goes to a scrolling text
 * banner. setPushData copies the titles out of the push entries. Binding picks the view to show
 * and keeps the banner view for later. startBanner and stopBanner run its animation only when
 * there is more than one title. Clicks map back to a push entry by index and go to the optional
 * listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;

public class PushScrollAdapter extends DelegateAdapter.Adapter<PushScrollAdapter.BannerViewHolder> {
    private OnPushClickListener listener;
    /**
     * Kept in the same order as pushData, so titles.get(i) is the title of pushData.get(i). A
     * banner click index can then select its entry.
     */
    private List<String> titles = new ArrayList<>();
    private List<ICampusList.PUSHBean.PUSHDATABean> pushData;
    /**
     * The banner of the most recently bound holder, kept so startBanner and stopBanner can reach
     * it. It is null until the first bind.
     */
    private TextBannerView bannerView;

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_push_scroll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, final int position) {
        // Taken before the branch, so the banner is remembered even when it is hidden.
        bannerView = holder.bannerView;
        // A single title shows as plain text. Zero titles, or several, use the banner view.
        if (titles.size() == 1) {
            holder.bannerView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(titles.get(0));
        } else {
            holder.bannerView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            holder.bannerView.setDatas(titles);
        }

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain title only shows when there is one title, so the entry at index 0 is
                // the one that was tapped.
                if (listener != null && pushData.size() == 1) {
                    listener.onPushClick(pushData.get(0));
                }
            }
        });

        holder.bannerView.setItemOnClickListener(new com.superluo.textbannerlibrary.ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String text, final int index) {
                if (listener != null) {
                    // index comes from the banner and matches pushData because titles was built in
                    // the same order.
                    listener.onPushClick(pushData.get(index));
                }
            }
        });
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        TextBannerView bannerView;
        TextView titleView;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.tbScrollView);
            titleView = itemView.findViewById(R.id.tvScrollView);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public void setOnPushClickListener(OnPushClickListener listener) {
        this.listener = listener;
    }

    public void setPushData(List<ICampusList.PUSHBean.PUSHDATABean> mPushData) {
        // Null or empty input is ignored, so the previous titles and entries stay.
        if (mPushData != null && mPushData.size() > 0) {
            this.pushData = mPushData;
            // Cleared before refilling, so titles never keeps entries from an earlier call.
            titles.clear();
            for (int i = 0; i < mPushData.size(); i++) {
                ICampusList.PUSHBean.PUSHDATABean data = mPushData.get(i);
                titles.add(data.title);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the number of push entries.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this adapter reports the same fixed view type.
        return 2;
    }

    public void startBanner() {
        // With one title the banner is hidden, so there is nothing to animate. The null check
        // covers calls made before the first bind.
        if (titles.size() > 1) {
            if (bannerView != null) {
                bannerView.startViewAnimator();
            }
        }
    }

    public void stopBanner() {
        if (titles.size() > 1) {
            if (bannerView != null) {
                bannerView.stopViewAnimator();
            }
        }
    }

    public interface OnPushClickListener {
        void onPushClick(ICampusList.PUSHBean.PUSHDATABean data);
    }
}
