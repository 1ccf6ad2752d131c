/*
 * Binds YDXYBannerInfo entries to banner pages inflated from banner_image_title. BT is shown as
 * the caption over a translucent black background, or over a fully transparent one when BT is
 * empty. TP is handed to Glide unchanged as the image source, with the default banner drawable as
 * the placeholder.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;
import com.youth.banner.adapter.BannerAdapter;

import pl.droidsonroids.gif.GifImageView;

public class BannerWorkAdapter extends BannerAdapter<YDXYBannerInfo, BannerWorkAdapter.ImageTitleHolder> {
    Context context;

    public BannerWorkAdapter(Context context) {
        // Passes null as the initial data list; only the context, which Glide needs for loading,
        // is kept.
        super(null);
        this.context = context;
    }

    @Override
    public void onBindView(ImageTitleHolder holder, YDXYBannerInfo data, int position, int size) {
        String title = data.BT;
        // A null or empty caption gets a fully transparent background, so no dark strip covers the
        // image.
        if (TextUtils.isEmpty(title)) {
            holder.title.setBackgroundColor(ColorUtil.parseColorString("#00000000"));
        } else {
            holder.title.setBackgroundColor(ColorUtil.parseColorString("#73000000"));
        }
        holder.title.setText(title);
        // TP goes to Glide exactly as stored, with no ImageUrls URL-building step in between.
        Glide.with(context)
                .load(data.TP)
                .apply(new RequestOptions().placeholder(R.mipmap.social_banner_default))
                .into(holder.image);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    /**
     * Looks up the image and caption views once per inflated page, so onBindView does not search
     * the layout on every bind.
     */
    public class ImageTitleHolder extends RecyclerView.ViewHolder {
        public GifImageView image;
        public TextView title;

        public ImageTitleHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.givImage);
            title = itemView.findViewById(R.id.tvTitle);
        }
    }
}
