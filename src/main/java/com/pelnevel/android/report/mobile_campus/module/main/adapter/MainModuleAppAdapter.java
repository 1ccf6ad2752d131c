/*
 * Supplies one vlayout section that lays out app entries in a two-column grid with 1 dp gaps, each
 * cell a MainModuleAppView showing icon, name and description. At runtime the items must be
 * MainList.Data5Bean instances, because binding casts them to read CONTENT. A tap forwards the
 * view, item and position to the click callback when one is set.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainModuleAppView;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

public class MainModuleAppAdapter<T extends AppBean> extends DelegateAdapter.Adapter<MainModuleAppAdapter.ModuleAppViewHolder> {
    private List<T> items = new ArrayList<>();
    private ItemClickCallback<T> itemClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Both gaps are 1 dp converted to pixels with the application's context; at a density of
        // 3.0 that comes to 3 px.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        int itemSpace = DensityUtil2.dp2px(BaselibarayApplication.getApplication().getBaseContext(), 1);
        gridLayoutHelper.setHGap(itemSpace);
        gridLayoutHelper.setVGap(itemSpace);
        return gridLayoutHelper;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ModuleAppViewHolder holder, final int position) {
        MainModuleAppView itemView = (MainModuleAppView) holder.itemView;
        final T item = getItem(position);
        String icon = item.getYYTB();
        String title = item.getYYMC();
        // Any other AppBean subtype throws ClassCastException here, because the description is
        // read from the Data5Bean field CONTENT.
        String brief = ((MainList.Data5Bean) item).CONTENT;
        itemView.setData(icon, title, brief);
        // The listener is rebuilt on every bind, so a recycled cell reports the item and position
        // it currently shows. Without a callback, taps do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public ModuleAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new ModuleAppViewHolder(new MainModuleAppView(context));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same constant, so all cells share one holder kind.
        return 10;
    }

    static class ModuleAppViewHolder extends RecyclerView.ViewHolder {

        public ModuleAppViewHolder(View itemView) {
            super(itemView);
        }
    }
}
