/*
 * Shows route plans as cards and tracks one selected card. getItemCount reports one item even when
 * planList is null or empty, and it sets the isEmpty flag that onBindViewHolder reads to draw a
 * single full-width "暂无方案" placeholder. With more than one plan each card is half the screen
 * width, and a lone plan fills the width. Tapping a card stores its position as selectedIndex,
 * rebinds every card so that only that card shows as selected, then tells the listener.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.entity.PlanIndex;

import java.util.List;

public class RoutePlanListAdapter extends RecyclerView.Adapter<RoutePlanListAdapter.PlanViewHolder> {
    private OnPlanClickListener listener;

    private List<PlanIndex> planList;
    /**
     * Starts at 0 so the first plan is selected; setData does not reset it, so resetSelection is
     * needed to select the first plan again.
     */
    private int selectedIndex = 0;
    /**
     * Written as a side effect of getItemCount; onBindViewHolder calls getItemCount at position 0
     * before reading it, so the value is current there.
     */
    private boolean isEmpty = false;
    /**
     * Read once in the constructor and used for every card width, so a later change in screen
     * width is not picked up by this adapter.
     */
    private int screenWidth;

    public RoutePlanListAdapter(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    public void resetSelection() {
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, final int position) {

        // Position 0 hides the leading spacer that the other cards show; e.g. on a 1080 px wide
        // screen, two plans give two 540 px cards and one plan gives a single 1080 px card.
        if (position == 0) {
            holder.emptyView.setVisibility(View.GONE);
            if (getItemCount() > 1) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                // The placeholder returns early and clears the click listener, so a tap cannot
                // reach planList, which is null or empty in this case.
                if (isEmpty) {
                    holder.titleText.setText("");
                    holder.distanceText.setText("");
                    holder.timeText.setText("暂无方案");
                    holder.itemView.setSelected(true);
                    holder.itemView.setOnClickListener(null);
                    return;
                }
            }
        } else {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        PlanIndex index = this.planList.get(position);
        holder.titleText.setText(index.title);
        holder.distanceText.setText(index.distance);
        holder.timeText.setText(index.time);
        // The handler captures this bind's position; because each click calls
        // notifyDataSetChanged, every card is rebound and gets a handler with its current
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onPlanClick(position);
                }
            }
        });
        // Both branches are needed because a recycled card may still be marked selected from the
        // position it showed before.
        if (position == selectedIndex) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_school_item_plan_list, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Never returns 0, so the placeholder always takes one slot when there are no plans.
        if (planList == null || planList.size() == 0) {
            isEmpty = true;
            return 1;
        } else {
            isEmpty = false;
            return planList.size();
        }
    }

    public void setOnPlanClickListener(OnPlanClickListener listener) {
        this.listener = listener;
    }

    public interface OnPlanClickListener {
        //点击list item的监听
        void onPlanClick(int position);
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes the caller makes to it show
     * on the next rebind.
     */
    public void setData(List<PlanIndex> planIndexList) {
        this.planList = planIndexList;
        notifyDataSetChanged();
    }

    static class PlanViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView distanceText;
        TextView timeText;
        View emptyView;
        public PlanViewHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_linear);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

}
