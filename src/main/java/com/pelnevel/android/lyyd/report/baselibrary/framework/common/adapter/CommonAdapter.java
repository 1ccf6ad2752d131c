/*
 * Base ListView adapter that keeps a list of items and a single item layout, reuses item views
 * through ViewHolder, and passes each view and item to the subclass's convert(). getView can give
 * the first row a different top padding: it records the row's original top padding the first time,
 * then restores that value on every other row, so a recycled view does not keep the first row's
 * padding. Replacing the list with setDatas() refreshes the list right away.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

    /**
     * 上下文
     */
    protected Context mContext;

    protected LayoutInflater mInflater;

    /**
     * 数据
     */
    protected List<T> mDatas;

    /**
     * 项布局
     */
    protected final int mItemLayoutId;

    /**
     * 用来记录原始第一项距离上边的间距
     */
    private int originalMarginsBetweenTopAndFirstItem = -1;

    /**
     * 第一项距离上边的间距
     */
    private int marginsBetweenTopAndFirstItem = -1;

    public CommonAdapter(Context context, List<T> data, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = data;
        mItemLayoutId = itemLayoutId;
    }

    /**
     * 创建项视图的ViewHolder
     */
    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.create(mContext, convertView, parent, mItemLayoutId, position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = getViewHolder(position, convertView, parent);

        // A negative margin, including the -1 default, turns the padding logic off entirely.
        if (marginsBetweenTopAndFirstItem >= 0) {
            View itemView = viewHolder.getItemView();
            // Recorded once, from the first view that passes through, as the padding for every row
            // except row 0; with a layout padding of 8 and a margin of 20, row 0 gets 20 and all
            // other rows get 8.
            if (originalMarginsBetweenTopAndFirstItem < 0) {
                originalMarginsBetweenTopAndFirstItem = itemView.getPaddingTop();
            }
            if (position == 0) {
                itemView.setPadding(itemView.getPaddingLeft(), marginsBetweenTopAndFirstItem, itemView.getPaddingRight()
                        , itemView.getPaddingBottom());
            } else {
                itemView.setPadding(itemView.getPaddingLeft(), originalMarginsBetweenTopAndFirstItem, itemView.getPaddingRight()
                        , itemView.getPaddingBottom());
            }
        }

        // convert runs after the padding is set, so a subclass can still change the padding
        // itself.
        convert(viewHolder, getItem(position), position);
        return viewHolder.getItemView();
    }

    /**
     * 更新adapter的数据
     */
    public void setDatas(List<T> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * 抽象的数据转换方法
     */
    public abstract void convert(ViewHolder helper, T item, int position);

    /**
     * 设置第一项距离上边的间距（单位：像素）
     */
    protected void setMarginsBetweenTopAndFirstItem(int marginsBetweenTopAndFirstItem) {
        // Applies to rows bound after this call; it does not refresh the list.
        this.marginsBetweenTopAndFirstItem = marginsBetweenTopAndFirstItem;
    }

}
