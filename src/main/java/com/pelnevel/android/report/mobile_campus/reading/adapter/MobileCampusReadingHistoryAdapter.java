/*
 * Shows book records as rows built from the history item layout, with each recycled row's views
 * kept in a holder in its tag. The list starts empty and can grow page by page through addData, be
 * emptied with clear, or be swapped whole with setData; each of these redraws the list.
 */
package com.pelnevel.android.report.mobile_campus.reading.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;

import java.util.ArrayList;

/**
 * 历史列表适配器
 */
public class MobileCampusReadingHistoryAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so addData and clear work before any setData call.
     */
    private ArrayList<BaseReadingData> data = new ArrayList<>();

    public void addData(ArrayList<BaseReadingData> data) {
        // Appends after the current rows, keeping their order; the argument must not be null.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public BaseReadingData getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Context context = viewGroup.getContext();
        HistoryViewHolder viewHolder;
        // Without a recycled row one is inflated and its views are looked up once; otherwise the
        // holder in the tag is reused.
        if (view == null) {
            viewHolder = new HistoryViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_reading_item_history, viewGroup, false);
            viewHolder.coverImage = view.findViewById(R.id.img);
            viewHolder.titleView = view.findViewById(R.id.tvTitle);
            viewHolder.authorView = view.findViewById(R.id.tvAuthor);
            viewHolder.publishingView = view.findViewById(R.id.tvPublishing);
            viewHolder.locationView = view.findViewById(R.id.tvLocation);
            viewHolder.idView = view.findViewById(R.id.tvID);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) view.getTag();
        }
        BaseReadingData bookInfo = getItem(i);
        // An empty TP gets the default cover, the options' image for an empty address.
        ImageUtils.displayImage(0, bookInfo.TP, viewHolder.coverImage,
                ImageUtils.buildDisplayOptions(0, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, true));
        viewHolder.titleView.setText(bookInfo.SJMC);
        // Null fields appear as the word null after their label, since they are joined by string
        // concatenation.
        viewHolder.authorView.setText("作者：" + bookInfo.ZZ);
        viewHolder.publishingView.setText("出版社：" + bookInfo.CBS);
        viewHolder.locationView.setText("馆藏地：" + bookInfo.GCD);
        viewHolder.idView.setText("索书号：" + bookInfo.SQH);
        return view;
    }


    public void setData(ArrayList<BaseReadingData> data) {
        // Keeps the caller's list itself, so later addData and clear modify that same list.
        this.data = data;
        notifyDataSetChanged();
    }

    static class HistoryViewHolder {
        ImageView coverImage;
        TextView titleView;
        TextView authorView;
        TextView publishingView;
        TextView locationView;
        TextView idView;
    }
}
