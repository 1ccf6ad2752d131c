/*
 * Builds a scrolling page from four separately loaded lists: banners, app groups, headlines and
 * articles, each added as a sub-adapter of one vlayout DelegateAdapter. loadAll starts all four
 * requests through a shared FeedLoader. Each success handler stores its list in a field, and each
 * onFinish calls renderIfReady, which counts finishes and rebuilds the page only on the fourth.
 * Rendering clears every sub-adapter and re-adds the sections in a fixed order, so the lists
 * stored at that moment decide the page. App and headline clicks pass through onAppClick's
 * throttle to AppJumpHelper, and article clicks open a route that carries the article id.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ClickThrottle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppAdapterV2;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppBannerAdapterV22;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.server.feed.FeedLoader;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.YiBanAppTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;
import com.pelnevel.android.report.mobile_campus.module.yiban.adapter.YiBanAppAdapter;
import com.pelnevel.android.report.mobile_campus.module.yiban.adapter.YiBanArticleAdapter;
import com.pelnevel.android.report.mobile_campus.module.yiban.adapter.YiBanNewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.yiban.entity.YiBanArticle;
import com.pelnevel.android.report.mobile_campus.module.yiban.entity.YiBanNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 易班 页面
 */
public class YiBanFragment extends BaseFragmentEx {
    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;

    private FeedLoader presenter;

    /**
     * Number of onFinish calls since the last loadAll. It is reset there and compared against 4 in
     * renderIfReady.
     */
    private int loadCount;

    private DelegateAdapter delegateAdapter;

    /**
     * Each of the four list fields holds the last non-empty list with status "0", or null. loadAll
     * does not reset them, so a reload that returns nothing keeps the earlier list on screen.
     */
    private ArrayList<YDXYBannerInfo> banners;

    private ArrayList<YDAPPInfo> apps;

    /**
     * Holds at most three items; see loadNews.
     */
    private ArrayList<YiBanNews> news;

    private ArrayList<YiBanArticle> articles;

    /**
     * The arguments bundle is empty, and checkArguments accepts any bundle.
     */
    public static YiBanFragment newInstance() {
        YiBanFragment fragment = new YiBanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_yiban;
    }

    /**
     * Assigns refreshLayout and delegateAdapter, which renderIfReady and the refresh listener use,
     * then starts the first load.
     */
    @Override
    public void initData() {
        presenter = new FeedLoader();

        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.common_refresh_lv);

        // Only pull-down refresh is used here. Load-more is off and the list is marked as having
        // no further data, which matches the empty onLoadMore.
        refreshLayout.setPullUpToLoadEnable(false);
        refreshLayout.setHasNoMoreData(true);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);

        // The pool set on the RecyclerView keeps up to 5 recycled views of view type 10.
        viewPool.setMaxRecycledViews(10, 5);

        // Every section becomes a sub-adapter of this one, and the order in which they are added
        // is their vertical order on screen.
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        recyclerView.setAdapter(delegateAdapter);

        refreshLayout.setEnabled(true);
        setLoadingCancelable(true);
        loadAll();
    }

    @Override
    public void initListeners() {
        // Pull-down runs the same four loads as the first open, and renderIfReady stops the
        // refresh indicator once all four finish.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadAll();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * Shared entry point for app and headline clicks. ClickThrottle drops taps that come too fast,
     * so rapid repeated taps open at most one page.
     */
    public void onAppClick(AppBean appInfo) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        jumpToAppPage(appInfo);
    }

    /**
     * 跳转到AppUI
     *
     * @param appInfo app的实体
     */
    private void jumpToAppPage(AppBean appInfo) {
        // A null app only logs an error and returns, with no statistic and no jump.
        if (appInfo == null) {
            LogUtil.e(this.getClass(), "method jumpToAppPage()：app = null.");
            return;
        }
        LogUtil.d(getClass(), "data:" + JsonUtils.object2JsonString(appInfo));
        // Reports a statistic of type "YY" with the app's YYID before jumping; headline clicks
        // report the fixed id "yibannews".
        AppStatistics.instance.report("YY", appInfo.getYYID(), "");
        // getActivity() is cast to BaseActivity, so the host activity must be one.
        AppJumpHelper.jumpToAppPage((BaseActivity) getActivity(), appInfo);
    }

    /**
     * Each group with a non-empty DATA list becomes a title row followed by its own app grid, and
     * empty groups add nothing. Each listener captures its own group, so pos indexes that group's
     * DATA; for example, pos 2 in the second group opens the second group's third app.
     */
    private void addAppSections(final ArrayList<YDAPPInfo> apps) {
        if (apps != null && apps.size() != 0) {
            for (final YDAPPInfo app : apps) {
                if (!app.DATA.isEmpty()) {
                    final YiBanAppTitleAdapter titleAdapter = new YiBanAppTitleAdapter();
                    titleAdapter.setAppInfo(app);
                    delegateAdapter.addAdapter(titleAdapter);
                    setupAppAdapter(app.DATA, new AppAdapterV2.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            onAppClick(app.DATA.get(pos));
                        }
                    });
                }
            }
        }
    }

    /**
     * Adds a single banner sub-adapter for the whole list, or nothing when the list is null or
     * empty.
     */
    private void addBannerSection(ArrayList<YDXYBannerInfo> bannerInfoList) {
        if (bannerInfoList != null && bannerInfoList.size() != 0) {
            AppBannerAdapterV22 bannerAdapter = new AppBannerAdapterV22();
            bannerAdapter.setBanners(bannerInfoList);
            delegateAdapter.addAdapter(bannerAdapter);
        }
    }

    /**
     * Adds a title row headed "头条", built from a bare YDAPPInfo with only YYFL set, followed by
     * the headline list.
     */
    private void addNewsSection(ArrayList<YiBanNews> newsList) {
        if (newsList == null || newsList.size() == 0) {
            return;
        }
        final YiBanAppTitleAdapter titleAdapter = new YiBanAppTitleAdapter();
        YDAPPInfo titleInfo = new YDAPPInfo();
        titleInfo.YYFL = "头条";
        titleAdapter.setAppInfo(titleInfo);
        delegateAdapter.addAdapter(titleAdapter);
        final YiBanNewsAdapter newsAdapter = new YiBanNewsAdapter();
        newsAdapter.setData(newsList);
        newsAdapter.setOnItemClickListener(new ItemClickCallback<YiBanNews>() {
            @Override
            public void onItemClick(View view, YiBanNews item, int position) {
                AppBean appBean = new AppBean();
                appBean.setURL(item.URL);
                // An empty LX or "3" becomes "4", and any other value passes through unchanged;
                // for example, "2" stays "2".
                appBean.setLX(TextUtils.isEmpty(item.LX) || "3".equals(item.LX) ? "4" : item.LX);
                appBean.setYYID("yibannews");
                onAppClick(appBean);
            }
        });
        delegateAdapter.addAdapter(newsAdapter);
    }

    /**
     * Adds a title row headed "易瞄瞄" followed by the article list.
     */
    private void addArticleSection(ArrayList<YiBanArticle> articles) {
        if (articles == null || articles.size() == 0) {
            return;
        }
        final YiBanAppTitleAdapter titleAdapter = new YiBanAppTitleAdapter();
        YDAPPInfo titleInfo = new YDAPPInfo();
        titleInfo.YYFL = "易瞄瞄";
        titleAdapter.setAppInfo(titleInfo);
        delegateAdapter.addAdapter(titleAdapter);

        final YiBanArticleAdapter articleAdapter = new YiBanArticleAdapter(activity);
        articleAdapter.setData(articles);

        articleAdapter.setOnItemClickListener(new ItemClickCallback<YiBanArticle>() {
            @Override
            public void onItemClick(View view, YiBanArticle article, int position) {
                // Article clicks do not go through onAppClick, so they apply the throttle
                // themselves before opening the route.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The key "newsId" is the extra that YiMiaoMiaoDetailActivity.handleIntent reads.
                bundle.putString("newsId", article.news_id);
                openRoute(activity, "/yiban/ymmDetail", bundle);
            }
        });

        delegateAdapter.addAdapter(articleAdapter);
    }

    /**
     * Each loader registers its handler on the shared presenter and then starts the request.
     * onSuccess stores data only when the status is "0" and the list is non-empty; otherwise the
     * field keeps its old value. onFinish advances the render count.
     */
    private void loadBanners() {
        presenter.setBannerCallback(new ListResponseHandler<YDXYBannerInfo>(YDXYBannerInfo.class) {
            @Override
            public void onFinish(Object result) {
                renderIfReady();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String rawData, Object result) {
                // An error only shows a message and stores nothing, so that section falls back to
                // whatever list is already held.
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String statusCode, String msg, String rawData, ArrayList<YDXYBannerInfo> dataList, Object result) {

                if ("0".equals(statusCode) && dataList != null && dataList.size() > 0) {
                    banners = dataList;
                }
            }
        }).loadBanners();
    }

    private void loadApps() {
        presenter.setAppCallback(new ListResponseHandler<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onFinish(Object result) {
                renderIfReady();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String rawData, Object result) {
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String statusCode, String msg, String rawData, ArrayList<YDAPPInfo> dataList, Object result) {
                if ("0".equals(statusCode) && dataList != null && dataList.size() > 0) {
                    apps = dataList;
                }
            }
        }).loadApps();
    }

    private void loadNews() {
        presenter.setNewsCallback(new ListResponseHandler<YiBanNews>(YiBanNews.class) {
            @Override
            public void onFinish(Object result) {
                renderIfReady();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String rawData, Object result) {
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String statusCode, String msg, String rawData, ArrayList<YiBanNews> dataList, Object result) {
                if ("0".equals(statusCode) && dataList != null && dataList.size() > 0) {
                    // Keeps at most the first three headlines. For example, with 5 items, indices
                    // 0 to 2 are copied into a new list; with 2 items, the received list is kept
                    // as is.
                    if (dataList.size() <= 3) {
                        news = dataList;
                    } else {
                        final ArrayList<YiBanNews> temp = new ArrayList<>();
                        for (int i = 0; i < 3; i++) {
                            temp.add(dataList.get(i));
                        }
                        news = temp;
                    }
                }
            }
        }).loadNews();
    }

    private void loadArticles() {
        presenter.setArticleListCallback(new ListResponseHandler<YiBanArticle>(YiBanArticle.class) {
            @Override
            public void onFinish(Object result) {
                renderIfReady();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String rawData, Object result) {
                showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String statusCode, String msg, String rawData, ArrayList<YiBanArticle> dataList, Object result) {
                if ("0".equals(statusCode) && dataList != null && dataList.size() > 0) {
                    articles = dataList;
                }
            }
        }).loadArticleList("1", "15");
    }

    /**
     * Resets the finish counter and starts all four requests. Because this reset happens here, the
     * page renders only after four new onFinish calls.
     */
    private void loadAll() {
        loadCount = 0;
        loadBanners();
        loadApps();
        loadNews();
        loadArticles();
    }

    /**
     * 设置AppAdapter
     *
     * @param appInfoList 要展示的app集合
     */
    private void setupAppAdapter(List<AppBean> appInfoList,
                                 AppAdapterV2.OnItemClickListener listener) {
        // Each call appends a new YiBanAppAdapter after the sub-adapters already added, right
        // below its group's title row.
        AppAdapterV2 adapter = new YiBanAppAdapter();
        adapter.setClickListener(listener);
        adapter.setData(appInfoList);
        delegateAdapter.addAdapter(adapter);
    }

    /**
     * Called once per onFinish. loadCount values 1, 2 and 3 return early, and 4 renders the page.
     */
    private void renderIfReady() {
        loadCount += 1;
        final int totalCount = 4;
        if (loadCount < totalCount) {
            return;
        }

        // Shows the empty state only when all four lists are null; if any section has data, the
        // normal state view is shown.
        if (banners == null && apps == null && news == null && articles == null) {
            showErrorView(multiStateView, CampusPage.EMPTY);
        } else {
            setupStateView(multiStateView);
        }
        refreshLayout.setRefreshing(false);

        // clear existed
        delegateAdapter.clear();

        // Sections are re-added after clear(), so a refresh replaces the old rows instead of
        // appending duplicates.
        addBannerSection(banners);
        addAppSections(apps);
        addNewsSection(news);
        addArticleSection(articles);

        showSchedule();
    }

    /**
     * Sets the title, hides toolBarView, and colours the toolbar and its title text. The status
     * bar is tinted only on API 23 (M) and above.
     */
    @Override
    public void setToolbarHelper(ToolbarHolder toolbarHelper) {
        toolbarHelper.setTitle("易班");
        toolbarHelper.getRootView().findViewById(R.id.toolBarView).setVisibility(View.GONE);
        toolbarHelper.getToolbar().setBackgroundColor(getResources().getColor(R.color.mobile_campus_title_color));
        ((TextView) toolbarHelper.getToolbar().findViewById(R.id.toolBar_title)).setTextColor(getResources().getColor(R.color.mobile_campus_title_text_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(getResources().getColor(R.color.mobile_campus_title_color));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Retry runs the same full four-part reload as pull-down.
     */
    @Override
    public void onRetry() {
        loadAll();
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
