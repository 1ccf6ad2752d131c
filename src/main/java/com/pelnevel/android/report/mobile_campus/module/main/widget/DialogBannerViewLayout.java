/*
 * Shows a banner area inside a dialog in one of three forms, chosen by how many banner entries
 * setData receives: a single clickable image, an auto-scrolling pager with a page indicator, or a
 * fallback icon. Each constructor builds the image display options and calls init, which inflates
 * the layout, finds the child views, starts the pager's auto-scroll and attaches an empty adapter.
 * setData then switches view visibility and fills either the single image or the adapter. Pager
 * events are passed on to the listener given to setOnPageChangeListener, with the selected
 * position reduced to a banner index. The click and page listeners read mDataset when an event
 * fires, not when they are installed.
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

public class DialogBannerViewLayout extends FrameLayout {

    /**
     * Outside listener for page events; it stays null until setOnPageChangeListener is called, and
     * events are passed on only when it is non-null.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private AutoScrollViewPager autoScrollViewPager;         //自动轮播
    /**
     * Replaced by each setData call with the message's own list, so it can become null when
     * dataBanner is null.
     */
    private List<MainMessageItem.DataBannerBean> mDataset;
    private BannerPagerAdapter bannerAdapter;
    private PageIndicatorView indicatorView;
    /**
     * Visible when there is exactly one banner or none; hidden while the pager is in use.
     */
    private ImageView bannerImage;              //当只有一张图片
    private TextView tvTitle;

    private static final int BANNER_INTERVAL = 3000;     //banner轮播间隔时间
    private DisplayOptions displayNetImgOption;

    public DialogBannerViewLayout(@NonNull Context context) {
        super(context);
        mDataset = new ArrayList<>();
        // Passes the same default banner drawable in all three resource slots, so any fallback
        // state of the single image shows that drawable.
        displayNetImgOption = ImageUtils.buildDisplayOptions(0, R.mipmap.social_banner_default,
                R.mipmap.social_banner_default, R.mipmap.social_banner_default, true);
        // Runs last so the child views exist before any setData call.
        init();
    }

    public DialogBannerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDataset = new ArrayList<>();
        displayNetImgOption = ImageUtils.buildDisplayOptions(0, R.mipmap.social_banner_default,
                R.mipmap.social_banner_default, R.mipmap.social_banner_default, true);
        init();
    }

    public DialogBannerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDataset = new ArrayList<>();
        displayNetImgOption = ImageUtils.buildDisplayOptions(0, R.mipmap.social_banner_default,
                R.mipmap.social_banner_default, R.mipmap.social_banner_default, true);
        init();
    }

    private void init() {
        bannerAdapter = new BannerPagerAdapter(getContext());

        // Attaching to this view makes the inflated views its children, which the findViewById
        // calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_dialog_main_banner, this, true);
        autoScrollViewPager = findViewById(R.id.main_head_viewpager);
        tvTitle = findViewById(R.id.tvTitle);
        bannerImage = findViewById(R.id.main_head_image);
        indicatorView = findViewById(R.id.main_head_indicator);

        autoScrollViewPager.setIsHandMoveScroll(true);
        autoScrollViewPager.setInterval(BANNER_INTERVAL);
        // Auto-scroll starts before any banners exist; the adapter stays empty until setData hands
        // it a list of two or more.
        autoScrollViewPager.startAutoScroll();
        autoScrollViewPager.setAdapter(bannerAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * mainMessage must be non-null because its dataBanner field is read at once; a null or empty
     * list takes the fallback branch at the end.
     */
    public void setData(MainMessageItem mainMessage) {
        this.mDataset = mainMessage.dataBanner;
        if (mDataset != null && !mDataset.isEmpty()) {
            if (mDataset.size() == 1) {
                // A count of zero clears any indicator dots left from an earlier multi-banner
                // call.
                indicatorView.setCount(0);
                indicatorView.setVisibility(GONE);
                autoScrollViewPager.setVisibility(GONE);
                bannerImage.setVisibility(VISIBLE);

                //设置跳转点击事件
                bannerImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the current first entry at tap time; TextUtils.isEmpty treats null
                        // as empty, so a missing URL opens nothing.
                        if (!TextUtils.isEmpty(mDataset.get(0).URL)) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("url", mDataset.get(0).URL);
                            // A BaseActivity context opens the page through its own animated
                            // method; any other context starts the activity directly.
                            if (getContext() instanceof BaseActivity) {
                                ((BaseActivity) getContext()).openActivityWithAnim(intent);
                            } else {
                                getContext().startActivity(intent);
                            }
                        }
                    }
                });

                //加载banner图片
                String singleImageUrl = ImageUrls.buildImageUrl(mDataset.get(0).TP);
                // The URL is built from the entry's TP field by ImageUrls and loaded with the
                // options made in the constructor.
                ImageUtils.displayImage(0,
                        singleImageUrl,
                        bannerImage,
                        displayNetImgOption);
            } else {
                indicatorView.setCount(mDataset.size());
                indicatorView.setVisibility(VISIBLE);
                autoScrollViewPager.setVisibility(VISIBLE);

                // A fresh listener replaces the previous one each time this branch runs.
                autoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (mDataset != null && mDataset.size() > 0) {
                            // Maps the pager position back to a banner index, for example position
                            // 7 with 3 banners gives 7 % 3 = 1.
                            int realIndex = position % mDataset.size();
                            indicatorView.setSelection(realIndex);
                        }
                        if (onPageChangeListener != null && mDataset != null && mDataset.size() > 0) {
                            // The same null or empty guard as above applies, since a later setData
                            // call may replace the list while this listener stays installed.
                            int realIndex = position % mDataset.size();
                            onPageChangeListener.onPageSelected(realIndex);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageScrollStateChanged(state);
                        }
                    }
                });

                bannerImage.setVisibility(GONE);
                // Hands the list itself to the adapter, so the adapter and this view refer to the
                // same list.
                bannerAdapter.setBanners(mDataset);
            }
        } else {
            // Null or empty data: the indicator and pager are hidden and the image shows a local
            // icon.
            indicatorView.setCount(0);
            indicatorView.setVisibility(GONE);
            autoScrollViewPager.setVisibility(GONE);
            bannerImage.setVisibility(VISIBLE);
            // Removes any earlier jump handler so tapping the fallback icon does nothing.
            bannerImage.setOnClickListener(null);

            ImageUtils.displayImageWithOptions(getContext(),R.mipmap.icon_share,null,bannerImage,true,null,1.0F);
        }
    }

    /**
     * May be called before or after setData, since the pager listener reads this field each time
     * an event fires.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
