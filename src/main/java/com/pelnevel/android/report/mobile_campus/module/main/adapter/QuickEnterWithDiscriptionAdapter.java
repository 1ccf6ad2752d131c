/*
 * Shows the quick-entry grid as one vlayout row whose view is itself a RecyclerView, laid out as a
 * two-column grid over a shared list of Data3Bean items. setDatas stores the list and refreshes.
 * Each bind builds a fresh QuickEnterBigWithDiscriptionItemAdapter on that same list and forwards
 * its clicks, with the tapped bean, to the listener set through setOnItemClickListener. matches
 * merges unread counts, keyed by YYID, into those same bean objects and then refreshes, so the
 * grid shows the new badges on its next bind.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.view.unread.UnreadNumFilter;
import com.pelnevel.android.report.mobile_campus.module.main.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 快捷入口适配器（带描述）
 */

public class QuickEnterWithDiscriptionAdapter extends DelegateAdapter.Adapter<QuickEnterWithDiscriptionAdapter.QuickEnterViewHolder> implements UnreadNumFilter {
    Context context;
    private List<MainList.Data3Bean> datas;


    QuickEnterItemClickListener itemClickListener;

    /**
     * Created once per adapter and reused across binds: thin dividers between cells, with all four
     * outer edges turned off.
     */
    GridItemDecoration itemDecoration;

    public QuickEnterWithDiscriptionAdapter(Context context) {
        this.context = context;
        // 0.75dp is converted to pixels for both divider directions, so divider thickness scales
        // with screen density.
        itemDecoration = new GridItemDecoration(1)
                .setDividerSizes(DensityUtil2.dp2px(context, 0.75f), DensityUtil2.dp2px(context, 0.75f))
                .setColors(Color.parseColor("#f2f2f2"), Color.parseColor("#f2f2f2"), Color.parseColor("#f2f2f2"))
                .setTop(false, Color.parseColor("#f2f2f2"))
                .setBottom(false, Color.parseColor("#f2f2f2"))
                .setLeft(false, Color.parseColor("#f2f2f2"))
                .setRight(false, Color.parseColor("#f2f2f2"));
    }

    @Override
    public boolean matches(ArrayList<UnreadNum> unreadNums) {
        // Maps YYID to the raw READ_NUM string. Entries with an empty YYID are dropped, and a
        // repeated YYID keeps the last value seen.
        HashMap<String, String> map = new HashMap<>();
        boolean matchsSuccess;
        if (null != unreadNums && unreadNums.size() > 0) {
            for (UnreadNum unreadNum : unreadNums) {
                if (!TextUtils.isEmpty(unreadNum.YYID)) {
                    map.put(unreadNum.YYID, unreadNum.READ_NUM);
                }
            }
        }
        if (null != datas && datas.size() != 0) {
            matchsSuccess = false;
            // When a circleTag entry is present, only the SchoolCircle item is touched and the
            // method returns early, so other items keep their previous unReadNum. If the looked-up
            // value cannot be parsed as an int, that item's unReadTip is cleared instead.
            if (map.containsKey("circleTag")) {
                for (MainList.Data3Bean quickEnterItem : datas) {
                    if ("SchoolCircle".equals(quickEnterItem.getYYID())) {
                        try {
                            quickEnterItem.unReadNum = Integer.parseInt(map.get("SchoolCircle"));
                            matchsSuccess = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            quickEnterItem.unReadTip = "";
                        }
                        break;
                    }
                }
                notifyDataSetChanged();
                return matchsSuccess;
            }
            for (MainList.Data3Bean quickEnterItem : datas) {
                // Each count is reset first, so an item missing from this batch ends at 0 rather
                // than keeping an old badge.
                quickEnterItem.unReadNum = 0;
                String numStr = map.get(quickEnterItem.getYYID());
                if (!TextUtils.isEmpty(numStr)) {
                    try {
                        // A numeric string such as "3" sets the count, while a non-numeric one is
                        // kept as unReadTip. The method returns true only if at least one item
                        // parsed.
                        quickEnterItem.unReadNum = Integer.parseInt(numStr);
                        matchsSuccess = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        quickEnterItem.unReadTip = numStr;
                    }
                }
            }
            notifyDataSetChanged();
            return matchsSuccess;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    @Override
    @NonNull
    public QuickEnterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The single row is a bare RecyclerView created in code, so its size, layout manager and
        // adapter are all set in onBindViewHolder.
        View itemView = new RecyclerView(context);
        return new QuickEnterViewHolder(itemView);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }


    @Override
    public void onBindViewHolder(@NonNull QuickEnterViewHolder holder, int position) {

        final RecyclerView itemView = (RecyclerView) holder.itemView;
        itemView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (datas == null) {
                    return 1;
                }
                // With an odd number of items the last one spans both columns, so five items give
                // two full rows plus one full-width cell. With an even count, every cell takes one
                // column.
                if (datas.size() % 2 != 0 && position == datas.size() - 1) {//最后一个占两格
                    return 2;
                }
                return 1;
            }
        });

        itemView.setLayoutManager(layoutManager);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A reused holder already carries the decoration, and adding it again would double the
        // divider spacing.
        if (itemView.getItemDecorationCount() == 0) {
            itemView.addItemDecoration(itemDecoration);
        }
        final QuickEnterBigWithDiscriptionItemAdapter adapter = new QuickEnterBigWithDiscriptionItemAdapter(context);
        itemView.setAdapter(adapter);
        adapter.setDatas(datas);
        adapter.setOnItemClickListener(new QuickEnterBigWithDiscriptionItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (itemClickListener != null) {
                    // The inner position indexes the same datas list, so the listener receives the
                    // bean that was tapped.
                    itemClickListener.onItemClick(view, datas.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, because every quick-entry item lives inside the nested grid.
        return 1;
    }

    static class QuickEnterViewHolder extends RecyclerView.ViewHolder {

        public QuickEnterViewHolder(View itemView) {
            super(itemView);

        }
    }


    public void setOnItemClickListener(QuickEnterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setDatas(List<MainList.Data3Bean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    public interface QuickEnterItemClickListener {
        void onItemClick(View view, MainList.Data3Bean enterItem, int position);
    }
}
