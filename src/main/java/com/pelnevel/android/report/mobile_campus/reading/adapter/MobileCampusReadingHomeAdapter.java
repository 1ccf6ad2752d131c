/*
 * Lists books currently on loan, one CurrentBorrowBean per row, and styles each row's date line by
 * the bean's DAY value. getView reads DAY as a whole number and, by its sign, picks one of three
 * string resources and a text colour. Rows are recycled through a holder kept in the view's tag,
 * and setData swaps the whole list and redraws.
 */
package com.pelnevel.android.report.mobile_campus.reading.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.entity.HomePageData;

import java.util.ArrayList;

/**
 * 阅读主页列表适配器
 */
public class MobileCampusReadingHomeAdapter extends BaseAdapter {
    /**
     * Null until setData; getCount treats null as empty.
     */
    private ArrayList<HomePageData.CurrentBorrowBean> data;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public HomePageData.CurrentBorrowBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Context context = viewGroup.getContext();
        HomeViewHolder viewHolder;
        // Only a fresh row inflates the layout and looks up views; recycled rows reuse the holder
        // from their tag.
        if (view == null) {
            viewHolder = new HomeViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_reading_item_home, viewGroup, false);
            viewHolder.coverImage = view.findViewById(R.id.img);
            viewHolder.titleView = view.findViewById(R.id.tvTitle);
            viewHolder.authorView = view.findViewById(R.id.tvAuthor);
            viewHolder.publishingView = view.findViewById(R.id.tvPublishing);
            viewHolder.renewView = view.findViewById(R.id.tvRenew);
            viewHolder.dateView = view.findViewById(R.id.tvDate);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HomeViewHolder) view.getTag();
        }
        HomePageData.CurrentBorrowBean bookInfo = getItem(i);
        // An empty TP gets the default cover, the options' image for an empty address.
        ImageUtils.displayImage(0, bookInfo.TP, viewHolder.coverImage,
                ImageUtils.buildDisplayOptions(0, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, true));
        viewHolder.titleView.setText(bookInfo.SJMC);
        // The author and publisher views are reused here for JYRQ and YHRQ, each filled into a
        // string resource.
        viewHolder.authorView.setText(context.getString(R.string.mobile_campus_reading_borrw_tip, bookInfo.JYRQ));
        viewHolder.publishingView.setText(context.getString(R.string.mobile_campus_reading_return_tip, bookInfo.YHRQ));
        // DAY must parse as an integer: null or non-numeric text throws NumberFormatException. It
        // is parsed again in each branch that is tested.
        if (Integer.parseInt(bookInfo.DAY) > 0) {
            // The renew view is hidden in every branch.
            viewHolder.renewView.setVisibility(View.GONE);
            viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.common_color_1));
            // A positive DAY, e.g. "5", is passed as the text "5" into the last_day resource, in
            // the common colour.
            viewHolder.dateView.setText(context.getString(R.string.mobile_campus_reading_last_day, bookInfo.DAY));
        } else if (Integer.parseInt(bookInfo.DAY) == 0) {
            viewHolder.renewView.setVisibility(View.GONE);
            viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.common_color_1));
            // Zero shows the expire_tip resource, with no number.
            viewHolder.dateView.setText(context.getString(R.string.mobile_campus_reading_expire_tip));
        } else {
            viewHolder.renewView.setVisibility(View.GONE);
            viewHolder.dateView.setTextColor(Color.parseColor("#F23C3C"));
            // A negative DAY is shown without its sign in the fixed colour #F23C3C: "-3" parses to
            // -3, Math.abs gives 3, and String.valueOf passes "3" to the expire_day resource.
            viewHolder.dateView.setText(context.getString(R.string.mobile_campus_reading_expire_day, String.valueOf(Math.abs(Integer.parseInt(bookInfo.DAY)))));
        }
        return view;
    }


    public void setData(ArrayList<HomePageData.CurrentBorrowBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class HomeViewHolder {
        ImageView coverImage;
        TextView titleView;
        TextView authorView;
        TextView publishingView;
        TextView renewView;
        TextView dateView;
    }
}
