package com.pelnevel.android.lyyd.social.social.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.feature.common.push.presenter.UnreadCountPresenter;
import com.pelnevel.android.lyyd.report.baseapp.feature.common.push.view.UnreadCountView;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TypeTab.TypeTabLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.AutoScrollViewPager;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.presenter.BannerPresenter;
import com.pelnevel.android.lyyd.social.social.adapter.SocialPageBannerAdapter;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.view.contract.BannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class SocialFragment extends BaseFragmentEx implements BannerView, UnreadCountView {
    private BannerPresenter presenter;
    private ViewPager viewPager;

    private RelativeLayout bannerContainer;
    private AutoScrollViewPager bannerPager;
    private SocialPageBannerAdapter bannerAdapter;
    private List<BannerInfo> banners = new ArrayList<>();
    private LinearLayout headItem, headItem2, headItem0;
    private MultiStateView stateView;
    private ViewStub typeTabStub;
    private LinearLayout contentLayout;
    private int headerHeight = 0;
    private int headerHeight2 = 0;
    private PostListFragment firstTabFragment, secondTabFragment;
    private int currentPage = 0;
    private List<PostListFragment> fragments;
    private String[] tabTitles = new String[]{"热门", "我的关注"};
    private TypeTabLayout typeTab;
    private int translationOffset = 0;
    private UnreadCountPresenter circlePresenter;
    private View bar;
    private TextView messageNew;
    private LinearLayout messageContainer;
    private ImageView bannerImage;
    private boolean hasNewMessage = false;

    private void sendCircleEvent() {
        if (circlePresenter != null) {
            circlePresenter.loadUnreadCount("circle", null);
        }
    }

    private void initBanner() {
        int width = ScreenUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = (int) (width / 2.5);
        bannerContainer.setLayoutParams(layoutParams);

        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        bannerImage.setImageResource(R.mipmap.social_banner_sj_defaultshow);
        bannerAdapter = new SocialPageBannerAdapter(getActivity());
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setIsHandMoveScroll(true);
        bannerPager.setInterval(3000);
        bannerPager.startAutoScroll();
    }

    private void initPages() {
        fragments = new ArrayList<>();
        contentLayout.measure(0, 0);
        headerHeight = contentLayout.getMeasuredHeight();
        typeTab = (TypeTabLayout) typeTabStub.inflate();
        typeTab.setData(Arrays.asList(tabTitles), DensityUtil2.dipToPx(activity, 86));
        firstTabFragment = new PostListFragment();
        firstTabFragment.setCircleType(0);
        fragments.add(firstTabFragment);
        secondTabFragment = new PostListFragment();
        secondTabFragment.setCircleType(1);
        fragments.add(secondTabFragment);

        firstTabFragment.setScrollCallback(new PullToRefreshLayout.ScrollCallBack() {

            @Override
            public void onScrolled(int yOffset) {
                translationOffset = applyTranslation(yOffset, translationOffset);
            }

        });

        secondTabFragment.setScrollCallback(new PullToRefreshLayout.ScrollCallBack() {

            @Override
            public void onScrolled(int yOffset) {
                if (!hasNewMessage) {
                    translationOffset = applyTranslation(yOffset, translationOffset);
                } else {
                    hasNewMessage = false;
                }
            }

        });

        viewPager.setAdapter(new PostPagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams barLayoutParams = bar.getLayoutParams();
            barLayoutParams.height = ScreenUtils.getStatusBarHeight(activity) / 2;
            bar.setLayoutParams(barLayoutParams);
        }

        contentLayout.measure(0, 0);
        headerHeight2 = contentLayout.getMeasuredHeight();
        firstTabFragment.storeHeadSize(headerHeight, headerHeight2);
        secondTabFragment.storeHeadSize(headerHeight, headerHeight2);
    }

    private int applyTranslation(int yOffset, int translationOffset) {
        if (yOffset != Integer.MIN_VALUE && translationOffset != yOffset) {
            contentLayout.setTranslationY(yOffset);
            return yOffset;
        }
        return translationOffset;
    }


    /** Redraws both post lists, e.g. after avatars arrive. */
    public void refresh() {
        if (fragments != null) {
            for (PostListFragment fragment : fragments) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void setToolbarHelper(ToolbarHolder helper) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_fragment;
    }

    @Override
    public void initListeners() {

        headItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.countEvent(activity, "circle_click_freshthings");
                EventLogWriter.writeLog("circle_click_freshthings");
                openActivityClass(NewNewsActivity.class);
            }
        });

        typeTab.setOnTypeSelectedListener(new TypeTabLayout.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(String type, int position) {
                viewPager.setCurrentItem(position);
            }
        });

        headItem0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YBGToastUtil.showInfo(activity, "功能尚未开通");
            }
        });

        headItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YBGToastUtil.showInfo(activity, "功能尚未开通");
            }
        });

        messageNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityClass(SocialMessageActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        viewPager = (ViewPager) findView(R.id.common_ll_v4vp);
        typeTabStub = (ViewStub) findView(R.id.common_ll_type_tab);
        contentLayout = (LinearLayout) findView(R.id.social_fragment_linear);
        bannerContainer = (RelativeLayout) findView(R.id.social_fragment_head_r);
        bannerImage = (ImageView) findView(R.id.social_page_iv_banner);
        headItem = (LinearLayout) findView(R.id.social_fragment_head_item);
        headItem2 = (LinearLayout) findView(R.id.social_fragment_head_item2);
        headItem0 = (LinearLayout) findView(R.id.social_fragment_head_item0);
        bannerPager = (AutoScrollViewPager) findView(R.id.social_page_vp_banner);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        bar = findView(R.id.social_fragment_bar);
        messageNew = (TextView) findView(R.id.social_message_new);
        messageContainer = (LinearLayout) findView(R.id.social_message_new_container);

        presenter = new BannerPresenter(this);
        circlePresenter = new UnreadCountPresenter(this);
        initBanner();
        initPages();

        showLoadingDefault(stateView);
        presenter.loadBanners("fresh");
    }

    @Override
    public void onRetry() {
        showLoadingDefault(stateView);
        presenter.loadBanners("fresh");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerPager != null)
            bannerPager.stopAutoScroll();
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {
            int[] listPosition = fragments.get(currentPage).getListPosition();
            if (listPosition[0] == -1) {
                return;
            }

            for (int i = 0; i < fragments.size(); i++) {
                if (currentPage != i)
                    fragments.get(i).restorePosition(listPosition);
            }

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            currentPage = arg0;

        }

        @Override
        public void onPageSelected(int arg0) {

            fragments.get(arg0).loadIfEmpty();

            if (arg0 == 0) {
                contentLayout.setTranslationY(translationOffset);
            } else {
                contentLayout.setTranslationY(translationOffset);
            }

            if (typeTab != null) {
                typeTab.setSelectedPosition(arg0);
            }
        }
    }


    private class PostPagerAdapter extends FragmentPagerAdapter {

        public PostPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public void showBanners(List<BannerInfo> banners) {
        if (banners == null && this.banners.size() == 0) {
            showErrorDefault(stateView);
        } else {
            if (banners.size() == 0) {
                bannerImage.setVisibility(View.VISIBLE);
                setupStateView(stateView);
            } else {
                bannerImage.setVisibility(View.GONE);
                this.banners.clear();
                this.banners.addAll(banners);
                setupStateView(stateView);
                bannerAdapter.setBannerList(this.banners);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        hasNewMessage = true;
        fragments.get(0).loadIfEmpty();
        sendCircleEvent();
    }

    @Override
    public void showUnreadCount(MessageInfo bean, HashMap<String, String> params) {
        if (messageContainer != null && messageNew != null) {
            messageContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            messageNew.setVisibility(View.GONE);
            hasNewMessage = true;
        }
        if (null != bean) {
            try {
                //消息大于0条显示
                int messageCount = Integer.parseInt(bean.getCount());
                int offset = 0;
                if (messageCount > 0) {
                    messageNew.setVisibility(View.VISIBLE);
                    hasNewMessage = true;
                    messageNew.setText(String.valueOf(messageCount) + "条新消息");
                    offset = messageContainer.getMeasuredHeight();
                }

                firstTabFragment.applyHeadSize(headerHeight + offset,
                        headerHeight2 + offset);
                secondTabFragment.applyHeadSize(headerHeight + offset,
                        headerHeight2 + offset);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String getPageName() {
        return "circle";
    }
}
