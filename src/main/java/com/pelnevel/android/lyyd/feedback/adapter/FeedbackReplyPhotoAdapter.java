/*
 * Shows reply photos in a RecyclerView from a list of path strings, each row holding an image and
 * a delete button. Deleting removes the entry at the row's current layout position and refreshes
 * every row. Tapping the image passes that position to an optional OnItemClickListener. getData
 * hands out the live list for callers to fill.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackReplyPhotoAdapter extends RecyclerView.Adapter<FeedbackReplyPhotoAdapter.ReplyPhotoViewHolder> {

    private List<String> photos;
    private OnItemClickListener itemClickListener;

    public FeedbackReplyPhotoAdapter() {
        this.photos = new ArrayList<>();
    }

    public void clear() {
        // Does not notify the RecyclerView, so callers must refresh it after clearing.
        if (null != photos) photos.clear();
    }

    public String getPhoto(int position) {
        // Returns an empty string rather than throwing when the list is empty; a position past the
        // end of a non-empty list still throws.
        if (photos == null || photos.size() == 0) return "";
        return photos.get(position);
    }

    @Override
    public void onBindViewHolder(final ReplyPhotoViewHolder holder,
            int position) {
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder when the click happens, not taken from the
                // position captured at bind time.
                photos.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
        ImageUtils.displayImageWithOptions(holder.image.getContext(), null, getPhoto(position), holder.image, true, null, 1.0f);
    }

    /**
     * Returns the adapter's own list, so changes made through it appear only after the caller
     * notifies the adapter.
     */
    public List<String> getData() {
        return this.photos;
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public ReplyPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_feedback_reply_item_photo, parent, false);
        ReplyPhotoViewHolder viewHolder = new ReplyPhotoViewHolder(itemView);
        return viewHolder;
    }

    public void setOnItemClickListener(
            OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ReplyPhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        public ReplyPhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
            deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int index);
    }

}
