/*
 * Feeds a RecyclerView of picked feedback photos, where each item is a path string and an empty
 * string marks the add-photo slot. getItemViewType sorts items into two holder kinds.
 * onCreateViewHolder builds either a bare 75dp icon or an inflated photo row. onBindViewHolder
 * loads the photo and wires its delete button, which edits the shared data list and then tells the
 * optional OnItemDeleteListener.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;

public class FeedbackPhotoAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder, String> {

    /**
     * Stays null until setDeleteListener is called; the delete button still removes photos without
     * it.
     */
    private OnItemDeleteListener deleteListener;

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(getItem(position))) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        super.onBindViewHolder(holder, position);
        // The add-photo holder gets no binding here; nothing in this method reacts to clicks on
        // it.
        if (holder instanceof AddPhotoViewHolder) {
            AddPhotoViewHolder viewHolder = (AddPhotoViewHolder) holder;

        } else if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the position captured when this row was bound, then refreshes every
                    // row, so the listener runs after the list has already shrunk; with ["a.jpg",
                    // "b.jpg", ""], deleting row 0 leaves ["b.jpg", ""] and reports index 0.
                    getData().remove(position);
                    notifyDataSetChanged();
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(view, position);
                    }
                }
            });
            ImageUtils.displayImageWithOptions(context, null, getItem(position), viewHolder.image, true, null, 1.0f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        // getItemViewType only produces 0 and 1; any other value would leave viewHolder null.
        switch (viewType) {
            case 0:
                // 空项显示为"添加照片"按钮
                FrameLayout frameLayout = new FrameLayout(context);
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.mipmap.mobile_campus_feedback_add);
                // The icon is a 75dp square, converted to pixels for the current screen density.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtil2.dip2px(context, 75f), DensityUtil2.dip2px(context, 75f));
                imageView.setLayoutParams(layoutParams);
                frameLayout.addView(imageView);
                viewHolder = new AddPhotoViewHolder(frameLayout);
                break;
            case 1:
                itemView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_feedback_item_photo, parent, false);
                viewHolder = new PhotoViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            deleteButton = itemView.findViewById(R.id.imgDelete);
        }
    }

    static class AddPhotoViewHolder extends RecyclerView.ViewHolder {

        public AddPhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemDeleteListener {
        public void onItemDelete(View view, int index);
    }
}
