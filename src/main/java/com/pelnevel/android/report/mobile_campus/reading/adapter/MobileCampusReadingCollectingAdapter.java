/*
 * Fills a list with collected books, one row per SearchMyCollect, using the same row layout as
 * search results. Each row reuses a recycled view when the list offers one, finding its child
 * views once and keeping them in a holder stored in the view's tag. The caller hands in the list
 * with setData, which also asks the list to redraw; until then the list shows no rows.
 */
package com.pelnevel.android.report.mobile_campus.reading.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;
import com.pelnevel.android.report.mobile_campus.reading.entity.SearchMyCollect;

import java.util.ArrayList;

/**
 * 收藏列表适配器
 */
public class MobileCampusReadingCollectingAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; null means no rows.
     */
    private ArrayList<SearchMyCollect> data;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public SearchMyCollect getItem(int i) {
        // The position is used as is, with no range check.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Context context = viewGroup.getContext();
        CollectingViewHolder viewHolder;
        // A null view means no recycled row is available, so one is inflated and its views are
        // looked up once; otherwise the holder saved in the tag is reused.
        if (view == null) {
            viewHolder = new CollectingViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_reading_item_search, viewGroup, false);
            viewHolder.coverImage = view.findViewById(R.id.img);
            viewHolder.titleView = view.findViewById(R.id.tvTitle);
            viewHolder.authorView = view.findViewById(R.id.tvAuthor);
            viewHolder.publishingView = view.findViewById(R.id.tvPublishing);
            viewHolder.locationView = view.findViewById(R.id.tvLocation);
            viewHolder.idView = view.findViewById(R.id.tvID);
            viewHolder.favouriteIcon = view.findViewById(R.id.imgFavourite);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CollectingViewHolder) view.getTag();
        }
        // SearchMyCollect items are read through their BaseReadingData fields.
        BaseReadingData bookInfo = getItem(i);
        // An empty TP gets the default cover, the options' image for an empty address.
        ImageUtils.displayImage(0, bookInfo.TP, viewHolder.coverImage,
                ImageUtils.buildDisplayOptions(0, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, true));
        viewHolder.titleView.setText(bookInfo.SJMC);
        // Each detail line puts its field after a fixed label by string concatenation, so a null
        // field shows as the text null after the label.
        viewHolder.authorView.setText("作者：" + bookInfo.ZZ);
        viewHolder.publishingView.setText("出版社：" + bookInfo.CBS);
        viewHolder.locationView.setText("馆藏地：" + bookInfo.GCD);
        viewHolder.idView.setText("索书号：" + bookInfo.SQH);
        // The favourite icon is hidden on every row of this list; its image is still chosen below.
        viewHolder.favouriteIcon.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bookInfo.COLLECTXLH)) {
            viewHolder.favouriteIcon.setImageResource(R.mipmap.mobile_campus_reading_icon_heart);
        } else {
            viewHolder.favouriteIcon.setImageResource(R.mipmap.mobile_campus_reading_icon_heart_default);
        }
        return view;
    }


    /**
     * Replaces the list and redraws; passing null empties the view.
     */
    public void setData(ArrayList<SearchMyCollect> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class CollectingViewHolder {
        ImageView coverImage;
        TextView titleView;
        TextView authorView;
        TextView publishingView;
        TextView locationView;
        TextView idView;
        ImageView favouriteIcon;
    }
}
