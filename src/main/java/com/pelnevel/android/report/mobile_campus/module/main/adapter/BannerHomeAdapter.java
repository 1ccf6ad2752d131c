/*
 * Binds MainList.Data4Bean entries to banner pages inflated from banner_image_title for the banner
 * library's BannerAdapter. Each page shows the bean's title, and the title background is
 * translucent black when there is a title and fully transparent when there is none. The image is
 * loaded with Glide from the URL that ImageUrls.buildImageUrl builds out of pics, and the default
 * banner drawable is shown until the image arrives.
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
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.youth.banner.adapter.BannerAdapter;

import pl.droidsonroids.gif.GifImageView;

public class BannerHomeAdapter extends BannerAdapter<MainList.Data4Bean, BannerHomeAdapter.ImageTitleHolder> {
    Context context;

    public BannerHomeAdapter(Context context) {
        // Passes null as the initial data list; only the context, which Glide needs for loading,
        // is kept here.
        super(null);
        this.context = context;
    }

    @Override
    public void onBindView(ImageTitleHolder holder, MainList.Data4Bean data, int position, int size) {
        String title = data.title;
        // A null or empty title gets a fully transparent background, so no dark strip is drawn
        // over the image.
        if (TextUtils.isEmpty(title)) {
            holder.title.setBackgroundColor(ColorUtil.parseColorString("#00000000"));
        } else {
            holder.title.setBackgroundColor(ColorUtil.parseColorString("#73000000"));
        }
        holder.title.setText(title);
        Glide.with(context)
                .load(ImageUrls.buildImageUrl(data.pics))
                .apply(new RequestOptions().placeholder(R.mipmap.social_banner_default))
                .into(holder.image);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    /**
     * Looks up the image and title views once per inflated page, so onBindView does not search the
     * layout on every bind.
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
