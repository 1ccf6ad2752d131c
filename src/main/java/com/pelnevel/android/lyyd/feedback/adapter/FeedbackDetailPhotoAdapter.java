/*
 * Adapter for a list or grid of attached images: each entry is an image URL string shown in one
 * row's ImageView, and setDatas replaces the whole list and refreshes.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈记录附件图片适配器
 */
public class FeedbackDetailPhotoAdapter extends BaseAdapter {

    /**
     * Starts empty; setDatas may replace it with null, which getCount treats as no rows.
     */
    private List<String> mDatas = new ArrayList<>();

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_feedback_item_record_detail, parent, false);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry their holder in the tag, so the image view is looked up only
            // once per inflated row.
            holder = (PhotoViewHolder) convertView.getTag();
        }
        DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
        ImageUtils.displayImage(0, getItem(position), holder.image, displayOptions);

        return convertView;
    }

    public void setDatas(List<String> datas) {
        // Stores the list itself, not a copy, so later changes by the caller are seen on the next
        // refresh.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    class PhotoViewHolder {
        private ImageView image;

        PhotoViewHolder(View itemView) {
            image = itemView.findViewById(R.id.feedback_record_detail_img);
        }
    }
}
