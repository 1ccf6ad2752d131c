/*
 * Shows an invoice helper screen with one swipeable page per taxpayer record fetched from the
 * server. initData binds the views, attaches an empty pager adapter and starts the request. The
 * callback fills the shared fragment list, hands it to the adapter and sizes the page indicator,
 * and page-change events keep the indicator in step. A multi-state view moves between loading,
 * error with retry, empty and content as the request progresses, and onDestroy detaches the
 * callback.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.social.weiget.IndicatorLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.module.account.RatepayingController;
import com.pelnevel.android.report.mobile_campus.module.my.entity.Ratepaying;

import java.util.ArrayList;

/**
 * @description 发票助手
 */

public class ReceiptAssistActivity extends BaseActivityEx {
    private ViewPager pager;
    private IndicatorLayout indicatorLayout;
    private ReceiptPagerAdapter adapter;
    /**
     * Owned by the activity and handed to the adapter by reference; each successful response
     * appends to it rather than replacing it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private RatepayingController presenter;
    private MultiStateView stateView;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_receipt;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("发票助手");
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void initListeners() {
        // Dereferences pager, which initData assigns, so listeners must be attached after initData
        // has run.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (indicatorLayout != null) {
                    indicatorLayout.setPosition(position);
                }
            }
        });

    }

    @Override
    public void initData() {
        indicatorLayout = findView(R.id.social_indicator);
        stateView = findView(R.id.common_multi_state_view);
        pager = findView(R.id.pager);
        adapter = new ReceiptPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        presenter = new RatepayingController();
        loadReceipts();
    }

    private void loadReceipts() {
        presenter.setRatepayingCallback(new BaseNetRequest<Ratepaying>(Ratepaying.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                showLoading(stateView);
            }

            @Override
            public void onError(String code, String error, String stackTrace, Object tag) {
                // An error code of -3010 selects the network-error page; every other code falls
                // back to the default error page, and both are bound with retry.
                if (code.equals(String.valueOf(-3010))) {
                    bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    bindStateViewWithRetry(stateView, null);
                }
            }

            @Override
            public void onSuccess(String dataType, String currentPage, String totalPage, ArrayList<Ratepaying> data, Object tag) {
                //刷新适配器
                for (Ratepaying ratepaying : data) {
                    // Each record becomes one page fragment, which carries the record in its
                    // arguments.
                    fragments.add(ReceiptAssistFragment.newInstance(ratepaying));
                }

                adapter.setFragments(fragments);
                // The indicator gets the same count the pager now reports, so its dots match the
                // pages; zero records leads to the empty state below.
                indicatorLayout.updateData(adapter.getCount());
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }
        }).requestRatepaying();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Feeds the pager from a list that is set after construction; until setFragments is called the
     * count is zero, so the pager requests no items.
     */
    static class ReceiptPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public ReceiptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
            // Tells the pager the list changed, so it re-reads getCount and creates any new pages.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Drops the callback registered in loadReceipts before the activity is torn down.
            presenter.clearCallback();
        }
        super.onDestroy();
    }
}
