/*
 * Binds a home-page function module, held as one CenterBean, into a single CenterModuleView row.
 * The bean's comma-separated colour string sets the row background, the news background and the
 * news divider; its icon, name, description and quick apps fill the header; and its quick news
 * list shows or hides the news area. Child clicks inside the view arrive as a click type plus
 * position and go to the listener, if one is set.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleClickType;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleView;

import java.util.List;

/**
 * 功能: 首页功能模块数据适配器
 */
public class CenterModuleAdapter extends DelegateAdapter.Adapter<CenterModuleAdapter.ModuleViewHolder> {

    /**
     * Must be set through setCenterBean before the row is bound, since binding reads it without a
     * null check.
     */
    private ZhyBean.CenterBean centerBean = null;
    ModuleClickListener itemClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return  new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        CenterModuleView itemView = (CenterModuleView) holder.itemView;
        //设置背景颜色
        String color = centerBean .getColors();
        if(!TextUtils.isEmpty(color)){
            // Colours are picked by index from one string: for "#112233,#445566,#778899" index 0
            // is the row background, 1 the news background and 2 the news divider.
            // Color.parseColor throws IllegalArgumentException on text it cannot parse.
            String[] split = color.split(",");
            if(split != null && split.length > 0){
                itemView.setRlBack(Color.parseColor(split[0]));
            }
        }
        itemView.setTitleImage(centerBean.getIcon());
        itemView.setTitle(centerBean.getName());
        itemView.setDescription(centerBean.getDescription());
        itemView.setQuickApps(centerBean.getQuickApps());

        //设置快捷消息列表
        List<ZhyBean.CenterBean.QuickNewsBean> newsBeans = centerBean.getQuickNews();
        if(newsBeans != null && newsBeans.size() > 0){
            itemView.setNewsVisible(true);
            //设置第二主题色
            if(!TextUtils.isEmpty(color)){
                String[] split = color.split(",");
                // Only applied when the string has a second entry; a one-colour string leaves the
                // news background untouched.
                if(split != null && split.length > 1){
                    itemView.setNewsBack(split[1]);
                }
            }
            //设置新闻分割线颜色
            if(!TextUtils.isEmpty(color)){
                String[] split = color.split(",");
                // Needs a third entry; with two colours the divider colour is not set.
                if(split != null && split.length > 2){
                    itemView.setNewsLineColor(split[2]);
                }
            }
            itemView.setQuickNews(newsBeans);
        }else {
            // A null or empty news list hides the news area instead of showing it empty.
            itemView.setNewsVisible(false);
        }

        //设置子view点击事件
        itemView.setOnItemChildClick(new CenterModuleView.OnChildClickListener() {
            @Override
            public void onChildClick(CenterModuleClickType clickType, int position) {
                if(itemClickListener != null){
                    // Click type and position come from the view and are passed on unchanged.
                    itemClickListener.onItemClick(clickType,position);
                }
            }
        });
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        CenterModuleView view = new CenterModuleView(context);
        return new ModuleViewHolder(view);
    }

    public void setCenterBean(ZhyBean.CenterBean centerBean) {
        this.centerBean = centerBean;
        // Rebinds the single row so all of the above is applied to the new bean.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ModuleClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for this row, different from the 5 returned by the other single-row
        // adapters here.
        return 99;
    }

    static class ModuleViewHolder extends RecyclerView.ViewHolder {

        public ModuleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ModuleClickListener {
        void onItemClick(CenterModuleClickType clickType, int position);
    }
}
