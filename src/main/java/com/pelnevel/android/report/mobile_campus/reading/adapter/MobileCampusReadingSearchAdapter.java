/*
 * Shows search results as rows of cover, title and details, with a heart icon whose image depends
 * on whether COLLECTXLH is empty. Taps on the heart are passed to an OnCollectClickListener with
 * the row's position, so the caller decides what to do and can refresh rows afterwards with
 * setData. Results load through setData, and later pages are appended with addData.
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
import com.pelnevel.android.report.mobile_campus.reading.entity.Search;

import java.util.ArrayList;

/**
 * 图书馆.搜索界面适配器
 */
public class MobileCampusReadingSearchAdapter extends BaseAdapter {
    /**
     * Null until setData; addData needs setData with a non-null list first, or addAll fails with
     * NullPointerException.
     */
    private ArrayList<Search> data;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnCollectClickListener onClickCollectListener;

    public void addData(ArrayList<Search> data) {
        // Appends to the same list object passed to setData, so the caller's list grows too.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Search getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Context context = viewGroup.getContext();
        SearchViewHolder viewHolder;
        // Only a fresh row inflates the layout and looks up views; recycled rows reuse the holder
        // from their tag.
        if (view == null) {
            viewHolder = new SearchViewHolder();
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
            viewHolder = (SearchViewHolder) view.getTag();
        }
        Search bookInfo = getItem(i);
        // An empty TP gets the default cover, the options' image for an empty address.
        ImageUtils.displayImage(0, bookInfo.TP, viewHolder.coverImage,
                ImageUtils.buildDisplayOptions(0, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, true));
        viewHolder.titleView.setText(bookInfo.SJMC);
        viewHolder.authorView.setText("作者：" + bookInfo.ZZ);
        viewHolder.publishingView.setText("出版社：" + bookInfo.CBS);
        viewHolder.locationView.setText("馆藏地：" + bookInfo.GCD);
        viewHolder.idView.setText("索书号：" + bookInfo.SQH);
        // An empty or null COLLECTXLH gives the default heart; any other value gives the filled
        // heart.
        if (TextUtils.isEmpty(bookInfo.COLLECTXLH)) {
            viewHolder.favouriteIcon.setImageResource(R.mipmap.mobile_campus_reading_icon_heart_default);
        } else {
            viewHolder.favouriteIcon.setImageResource(R.mipmap.mobile_campus_reading_icon_heart);
        }
        // A new listener is set on every bind, replacing the one from the row's previous use, so a
        // recycled row reports its current position i.
        viewHolder.favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps.
                if (onClickCollectListener != null) {
                    onClickCollectListener.onCollectClick(view, i);
                }
            }
        });
        return view;
    }


    public void setData(ArrayList<Search> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickCollectListener(OnCollectClickListener onClickCollectListener) {
        this.onClickCollectListener = onClickCollectListener;
    }

    public interface OnCollectClickListener {
        /**
         * favouriteIcon is the tapped icon view and position is the row index in the current data.
         */
        void onCollectClick(View favouriteIcon, int position);
    }


    static class SearchViewHolder {
        ImageView coverImage;
        TextView titleView;
        TextView authorView;
        TextView publishingView;
        TextView locationView;
        TextView idView;
        ImageView favouriteIcon;
    }
}
