/*
 * Shows a whole module list as one row of a vlayout DelegateAdapter: the outer adapter always
 * reports a single item, and that item's view is a nested RecyclerView laid out as a two-column
 * grid. Each bind builds a fresh GridLayoutManager and ModuleDisplayItemAdapter and hands it the
 * list stored by setDatas. It relays the inner adapter's position-only clicks to
 * ModuleDisplayClickListener together with the matching Data5Bean. The divider decoration is built
 * once per outer adapter and reused across binds.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.GridItemDecoration;

import java.util.List;

public class ModuleDisplayAdapter extends DelegateAdapter.Adapter<ModuleDisplayAdapter.ModuleDisplayViewHolder> {

    Context context;
    GridItemDecoration decoration;
    ModuleDisplayClickListener listener;
    private List<MainList.Data5Bean> datas;

    public ModuleDisplayAdapter(Context context) {
        this.context = context;
        // Uses the same divider size in both directions and one light grey for every color; the
        // four outer edges are each passed false.
        decoration = new GridItemDecoration(1)
                .setDividerSizes(DensityUtil2.dp2px(this.context, 0.75f), DensityUtil2.dp2px(this.context, 0.75f))
                .setColors(Color.parseColor("#f2f2f2"), Color.parseColor("#f2f2f2"), Color.parseColor("#f2f2f2"))
                .setLeft(false, Color.parseColor("#f2f2f2"))
                .setTop(false, Color.parseColor("#f2f2f2"))
                .setBottom(false, Color.parseColor("#f2f2f2"))
                .setRight(false, Color.parseColor("#f2f2f2"));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ModuleDisplayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is a bare RecyclerView created in code with no layout params; onBindViewHolder
        // gives it MATCH_PARENT width and WRAP_CONTENT height.
        RecyclerView v = new RecyclerView(context);
        return new ModuleDisplayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ModuleDisplayViewHolder holder, final int position) {
        RecyclerView recyclerView = (RecyclerView) holder.itemView;
        // Turns nested scrolling off for the inner grid so it does not join the outer list's
        // nested-scroll handling.
        recyclerView.setNestedScrollingEnabled(false);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Spans are read from the outer datas field at layout time, so a list swapped in
                // by setDatas is seen on the next layout; a null list falls back to one span.
                if (datas == null) {
                    return 1;
                }
                // An odd last item spans the whole row
                if (datas.size() % 2 != 0 && position == datas.size() - 1) {
                    // With 5 items, positions 0 to 3 take one span each and position 4 takes both,
                    // giving rows of 2, 2 and 1; with 4 items every span is 1.
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder's RecyclerView can be bound again, and each addItemDecoration call stacks
        // another copy that would draw the dividers twice; the count check keeps exactly one.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        // A new item adapter is made on every bind and is fed the same list reference this adapter
        // holds.
        ModuleDisplayItemAdapter itemAdapter = new ModuleDisplayItemAdapter(context);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setDatas(datas);
        itemAdapter.setListener(new ModuleDisplayItemAdapter.ModuleDisplayItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (listener != null) {
                    // pos is the inner position, and it indexes datas directly because the inner
                    // adapter shows this same list in the same order.
                    listener.onItemClick(v, datas.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row, even when datas is null or empty; in that case the inner grid simply has
        // zero items.
        return 1;
    }

    public void setListener(ModuleDisplayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for this adapter's single row.
        return 10;
    }

    public void setDatas(List<MainList.Data5Bean> datas) {
        // notifyDataSetChanged rebinds the single row, which rebuilds the inner adapter with the
        // new list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    static class ModuleDisplayViewHolder extends RecyclerView.ViewHolder {

        public ModuleDisplayViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface ModuleDisplayClickListener {

        void onItemClick(View v, MainList.Data5Bean data, int position);

    }

}
