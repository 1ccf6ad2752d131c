/*
 * Shows the banner entries of a MainMessageItem in one of three ways, depending on how many there
 * are. With one entry it shows a static image that opens the entry's URL in WebViewActivity. With
 * several it shows an auto-scrolling pager with a page indicator. With none it shows a fallback
 * local image that does nothing on click. Pager events go to an optional external listener, and
 * selected positions are reduced to an index into the banner list.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator.PageIndicatorView;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.BannerPagerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BannerViewLayout extends FrameLayout {
    /**
     * Value passed to the pager's setInterval in init.
     */
    private static final int BANNER_INTERVAL = 3000;
    /**
     * Replaced by reference on every setData. The click and page listeners read this field when
     * they fire, so they always see the latest list.
     */
    private List<MainMessageItem.DataBannerBean> mDataset = new ArrayList<>();
    private AutoScrollViewPager autoScrollViewPager;
    private BannerPagerAdapter bannerAdapter;
    private PageIndicatorView indicatorView;
    private ImageView bannerImage;
    private DisplayOptions displayNetImgOption = ImageUtils.buildDisplayOptions(0, R.mipmap.social_banner_default, R
            .mipmap.social_banner_default, R.mipmap.social_banner_default, true);
    private TextView tvTitle;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public BannerViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public BannerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bannerAdapter = new BannerPagerAdapter(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_main_banner, this, true);
        autoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.main_head_viewpager);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        bannerImage = (ImageView) findViewById(R.id.main_head_image);
        indicatorView = (PageIndicatorView) findViewById(R.id.main_head_indicator);
        autoScrollViewPager.setIsHandMoveScroll(true);
        autoScrollViewPager.setInterval(BANNER_INTERVAL);
        // Auto-scroll starts before any data or adapter is present. The pager stays in whatever
        // visibility the layout gives it until setData sets it.
        autoScrollViewPager.startAutoScroll();
        autoScrollViewPager.setAdapter(bannerAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setData(MainMessageItem data) {
        // data must not be null; only its dataBanner list is read.
        List<MainMessageItem.DataBannerBean> datas = data.dataBanner;
        mDataset = datas;
        if (mDataset != null && !mDataset.isEmpty()) {
            // With exactly one banner, the pager and indicator are hidden and the static image is
            // used instead.
            if (mDataset.size() == 1) {
                indicatorView.setCount(0);
                indicatorView.setVisibility(View.GONE);
                autoScrollViewPager.setVisibility(View.GONE);
                bannerImage.setVisibility(View.VISIBLE);
                bannerImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty or null URL makes the click do nothing.
                        if (!TextUtils.isEmpty(mDataset.get(0).URL)) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("url", mDataset.get(0).URL);
                            // BaseActivity hosts open the page with their own transition; any
                            // other context starts the activity directly.
                            if (getContext() instanceof BaseActivity) {
                                ((BaseActivity) getContext()).openActivityWithAnim(intent);
                            } else {
                                getContext().startActivity(intent);
                            }
                        }
                    }
                });

                ImageUtils.displayImage(0, ImageUrls.buildImageUrl(mDataset.get(0).TP), bannerImage,
                        displayNetImgOption);
            } else {
                // The indicator gets one dot per banner, while the pager's positions are mapped
                // back to banners by modulo below.
                indicatorView.setCount(mDataset.size());
                indicatorView.setVisibility(View.VISIBLE);
                autoScrollViewPager.setVisibility(View.VISIBLE);
                // Each multi-banner setData installs a fresh listener on the pager.
                autoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageScrollStateChanged(state);
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageScrolled(position, positionOffset,
                                    positionOffsetPixels);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (mDataset != null && mDataset.size() > 0) {
                            // The pager position can run past the list size, so it is wrapped. For
                            // example, position 7 with 3 banners selects dot 1.
                            int index = position % mDataset.size();
                            indicatorView.setSelection(index);
                        }
                        if (onPageChangeListener != null && mDataset != null && mDataset.size() > 0) {
                            // The same size guard applies: a later setData may store a null or
                            // empty list while this listener stays installed.
                            int index = position % mDataset.size();
                            onPageChangeListener.onPageSelected(index);
                        }
                    }
                });
                bannerImage.setVisibility(View.GONE);
                // The adapter receives the same list object this view holds.
                bannerAdapter.setBanners(mDataset);
            }
        } else {
            // With a null or empty list, the fallback image is shown, and clearing its click
            // listener removes the one set by an earlier single-banner call.
            indicatorView.setCount(0);
            indicatorView.setVisibility(View.GONE);
            autoScrollViewPager.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(null);
            ImageUtils.displayImageWithOptions(getContext(), R.mipmap.icon_share, null, bannerImage, true, null, 1f);
        }
    }

    /**
     * The external listener gets the wrapped index in onPageSelected, but raw positions in
     * onPageScrolled.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
