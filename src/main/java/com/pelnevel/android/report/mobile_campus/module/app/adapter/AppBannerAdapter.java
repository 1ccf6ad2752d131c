/*
 * A ViewPager adapter that builds one center-cropped ImageView per banner and loads its picture
 * with a default placeholder. Tapping a banner that has a URL opens the web route, passing the
 * banner's BT as the page title and its URL. Pages are rebuilt whenever the data changes.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用页轮播图，点击有链接的图打开网页
 */
public class AppBannerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Starts empty so getCount works before setData; setData must not be given null, because
     * getCount calls size on this list.
     */
    private List<YDXYBannerInfo> data = new ArrayList<>();

    public AppBannerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<YDXYBannerInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page's view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final YDXYBannerInfo banner = data.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(banner.TP), imageView,
                ImageUtils.buildDisplayOptions(0, R.mipmap.social_banner_default, R.mipmap.social_banner_default, R.mipmap.social_banner_default, false));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner with a null or empty URL ignores taps.
                if (!TextUtils.isEmpty(banner.URL)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("navigationBarTitle", banner.BT);
                    bundle.putString("url", banner.URL);
                    RouterUtils.navigate(v.getContext(), MobileCampusStrings.webRoute, bundle);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the ImageView that instantiateItem added for this position.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting POSITION_NONE for every page makes ViewPager destroy and recreate all pages on
        // notifyDataSetChanged, so new banner data always shows.
        return POSITION_NONE;
    }
}
