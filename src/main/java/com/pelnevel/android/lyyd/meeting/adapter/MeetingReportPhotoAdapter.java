/*
 * Shows meeting or agenda photos in a RecyclerView, each cell an image with a delete icon.
 * getPhotoUrl turns a stored string into the address to load. onBindViewHolder loads that address
 * through ImageUtils and wires the two icons to DeleteListener and OnPhotoClickListener by
 * position. The adapter holds the caller's list: setData stores it without refreshing and getData
 * returns that same list, so callers change it and then notify the adapter themselves.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;

import java.util.List;

/**
 * 会议/议程 新增图片item
 *  
 */

public class MeetingReportPhotoAdapter extends RecyclerView.Adapter<MeetingReportPhotoAdapter.PhotoViewHolder> {
    private List<String> photoUrls;
    private final String baseUrl = ServerUrls.getSchoolServerUrl()
            + "/mobileapi_ydxy/open/image/";
    private DeleteListener deleteListener;
    private OnPhotoClickListener itemClickListener;

    /**
     * A null or empty list gives "", which onBindViewHolder treats as the placeholder case.
     * Strings containing "storage" are returned unchanged, and every other string goes through
     * ImageUrls.buildImageUrl.
     */
    public String getPhotoUrl(int position) {
        if (photoUrls == null || photoUrls.size() == 0) {
            return "";
        }
        if (photoUrls.get(position).contains("storage")) {
            return photoUrls.get(position);
        }
        return ImageUrls.buildImageUrl(photoUrls.get(position));
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_meeting_item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // Both listeners use the position captured at bind time and do nothing when no listener
        // has been set.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(v, position);
                }
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // With an empty address, the loader gets options built around the ic_empty drawable, so
        // the cell shows that image. Otherwise the image loads from the built address.
        if (StringUtils.isEmpty(getPhotoUrl(position))){
            DisplayOptions options = ImageUtils.buildDisplayOptions(0, R.mipmap.ic_empty, R.mipmap.ic_empty, R.mipmap.ic_empty, true);
            ImageUtils.displayImage(0, getPhotoUrl(position), holder.imageView, options);
        }else {
            ImageUtils.displayImageWithOptions(holder.imageView.getContext(), null, getPhotoUrl(position), holder.imageView,
                    true, null, 1.0f);
        }
    }

    public List<String> getData() {
        return photoUrls;
    }

    @Override
    public int getItemCount() {
        // Requires setData to have run first, since there is no null check here.
        return photoUrls.size();
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemClickListener(OnPhotoClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteIcon;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            deleteIcon = itemView.findViewById(R.id.imgDelete);
        }
    }

    public interface DeleteListener{
        void onDelete(View v, int position);
    }


    public interface OnPhotoClickListener {
        void onItemClick(View v, int position);
    }
}
