/*
 * Shows a paged, pull-to-refresh list of reading articles that NewsPresenter loads ten at a time.
 * The first load, the retry and pull-to-refresh ask for page 1, and load-more asks for pageIndex +
 * 1. showNews stores the page index the presenter reports, clears the list when that index is 1,
 * appends the rows and decides from the row count whether more pages can be loaded. A null list
 * counts as a failure and shows a network-error page only while nothing is displayed. Tapping an
 * article raises its local view count and opens the detail screen.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.presenter.NewsPresenter;
import com.pelnevel.android.lyyd.social.social.adapter.ReadAdapter;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.view.contract.NewsView;

import java.util.ArrayList;
import java.util.List;

public class ReadActivity extends BaseActivityEx implements NewsView {

    private NewsPresenter presenter;

    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;

    /**
     * Holds the last page index confirmed by showNews, not the one most recently requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private List<NewInfo> newsList = new ArrayList<>();
    private ListView listView;
    private ReadAdapter adapter;
    private View footerView;

    /**
     * Builds the end-of-list footer in code with 8 dp padding; it stays hidden until a later page
     * comes back short.
     */
    private View createEmptyFooter() {
        TextView footer = new TextView(activityContext);
        footer.setText("没有更多了哦");
        footer.setGravity(Gravity.CENTER);
        int padding = DensityUtil2.dp2px(activityContext, 8.0F);
        footer.setPadding(padding, padding, padding, padding);
        return footer;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar;
    }

    @Override
    public String getPageName() {
        return "reading";
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle(activityContext.getResources().getString(R.string.scoial_read));
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // The error page covers the list only when nothing is shown yet, so a failure after
        // content has loaded leaves the existing rows visible.
        if (adapter == null || adapter.getCount() <= 0) {
            bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
        }
        // Both refresh and load-more indicators are stopped, whichever one started the request.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // A refresh restarts at page 1, and showNews then clears the old rows before
                // adding the new ones.
                pageIndex = 1;
                presenter.loadNews(pageIndex, pageSize, stateView);
            }

            @Override
            public void onLoadMore() {
                // pageIndex moves forward only when showNews receives a list, so a failed
                // load-more asks for the same page again.
                presenter.loadNews(pageIndex + 1, pageSize, stateView);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the divider header added in initData and positions past the data
                // are the footer, so both are ignored; the article index is position minus 1.
                if (position == 0 || position > newsList.size()) {
                    return;
                } else {
                    StatisticsUtil.countEvent(activityContext, "reading_click_article");
                    EventLogWriter.writeLog("reading_click_article");
                    NewInfo newInfo = newsList.get(position - 1);
                    // The view count is stored as a string and raised by one locally, "12"
                    // becoming "13", so the row shows the new count without a reload.
                    newInfo.setVIEWNUM((Integer.parseInt(newInfo.getVIEWNUM()) + 1) + "");
                    Intent intent = new Intent(activityContext, ReadDetailActivity.class);
                    intent.putExtra("url", newInfo.getURL());
                    intent.putExtra("id", newInfo.getXLH());
                    openActivity(intent);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter = new NewsPresenter(this);

        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);

        refreshLayout.setPullUpToLoadEnable(true);
        // This header shifts every list position by one, which the item click handler corrects
        // for.
        listView.addHeaderView(getLayoutInflater().inflate(R.layout.divider_horizontal_grey_normal, null));
        listView.setDivider(null);
        footerView = createEmptyFooter();
        footerView.setVisibility(View.GONE);
        // The footer is added before any adapter is set, so it is part of the list from the first
        // load.
        listView.addFooterView(footerView);

        // The first page is requested directly with index 1 while the loading state is shown.
        showLoading(stateView);
        presenter.loadNews(1, pageSize, stateView);
    }

    @Override
    public void checkNetworkAndReload() {
        showLoading(stateView);
        presenter.loadNews(1, pageSize, stateView);
    }

    @Override
    public void showNews(List<NewInfo> newsList, int nextPageIndex) {
        if (newsList != null) {
            pageIndex = nextPageIndex;
            // Page 1 replaces the current rows instead of appending to them.
            if (pageIndex == 1) {
                this.newsList.clear();
            }

            // A short page means there is nothing more to load: a short first page, such as 7 of
            // 10, just disables load-more, while a short later page, such as 4 of 10, also shows
            // the end-of-list footer.
            if (nextPageIndex == 1 && newsList.size() < pageSize) {
                footerView.setVisibility(View.GONE);
                refreshLayout.setPullUpToLoadEnable(false);
            } else if (nextPageIndex != 1 && newsList.size() < pageSize) {
                footerView.setVisibility(View.VISIBLE);
                refreshLayout.setPullUpToLoadEnable(false);
            } else {
                footerView.setVisibility(View.GONE);
                refreshLayout.setPullUpToLoadEnable(true);
            }
            this.newsList.addAll(newsList);
            // An empty result on a refresh leaves the list empty and switches to the empty state.
            if (this.newsList.size() > 0) {
                if (adapter == null) {
                    adapter = new ReadAdapter(activityContext, this.newsList);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                setupStateView(stateView);
            } else {
                showEmpty(stateView);
            }

        } else {
            // A null list is treated as a failed request; pageIndex is left unchanged so the next
            // load-more asks for the same page.
            if (adapter == null || adapter.getCount() <= 0) {
                bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
            }
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

}
