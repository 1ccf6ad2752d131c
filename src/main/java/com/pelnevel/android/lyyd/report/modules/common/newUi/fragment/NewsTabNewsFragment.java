/*
 * Shows one news tab as a refreshable list. The tab's settings arrive as a JSON argument and are
 * parsed into tabBean in initData, and they drive every request and every item mapping. loadNews
 * sends the page size, page number, app id and tab name through NewsTabApi. Its callback converts
 * the returned rows with toBeanList into one of four item types and hands them to bindListData.
 * The adapter's empty view doubles as a status placeholder, moving from loading to error or empty
 * as responses arrive, while retry and item taps feed back into loadNews or open the tapped item's
 * page.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelnevel.android.report.mobile_campus.module.main.api.NewsTabApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.adapter.TabNewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.HomeNewsTabBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MultipleTabNewsBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsDetailBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle1OneBigImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle2MoreImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle2OneImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyleNoImageBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsTabNewsFragment
        extends com.pelnevel.android.report.mobile_campus.module.app.newUI.fragment.RefreshFragment {

    /**
     * Parsed from the jsonStr argument; loadNews, toBeanList and the item click all dereference
     * it, so the fragment depends on a non-empty jsonStr being passed.
     */
    HomeNewsTabBean tabBean;
    NewsTabApi newsApi;
    SmartRefreshLayout smartRefresh;
    RecyclerView recyclerView;
    TabNewsAdapter adapter;

    /**
     * Status views inflated once in initData and swapped in as the adapter's empty view, so they
     * show only while the adapter holds no items.
     */
    View errorView;
    View loadingView;
    View emptyView;
    BLTextView retryButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_news;
    }

    /**
     * The "jsonStr" key must match the one read in initData; an empty or missing string leaves
     * tabBean null.
     */
    public static NewsTabNewsFragment newInstance(String jsonStr) {
        Bundle bundle = new Bundle();
        bundle.putString("jsonStr", jsonStr);
        NewsTabNewsFragment fragment = new NewsTabNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Accepts any arguments, including none; a missing jsonStr is only handled by leaving
        // tabBean unset.
        return true;
    }

    @Override
    public void initData() {
        String jsonStr = getArguments().getString("jsonStr");
        if (!TextUtils.isEmpty(jsonStr)) {
            tabBean = new Gson().fromJson(jsonStr, HomeNewsTabBean.class);
        }
        smartRefresh = findView(R.id.mRefreshLayout);
        recyclerView = findView(R.id.mRecyclerView);
        initRefreshLayout(0);
        // Starts with no data; rows arrive through bindListData after the first response.
        adapter = new TabNewsAdapter(getContext(), null);
        // Inflated without a parent so they can be handed to the adapter as empty views later.
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_news_error, null);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_news_loading, null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_news_empty, null);
        // The retry button lives inside errorView, so it can only be tapped while the error
        // placeholder is showing.
        retryButton = errorView.findViewById(R.id.tvGetDataAgain);
        // Until the first response arrives, an empty list shows the loading placeholder rather
        // than the empty one.
        adapter.setEmptyView(loadingView);
        recyclerView.setAdapter(adapter);
        newsApi = new NewsTabApi();
        // The first request runs as soon as the views and the API object are ready.
        loadNews();
    }

    private void loadNews() {
        DebugPrinter.printJson("TabNewsTabBean", tabBean);
        // A blocking loading dialog is shown whenever pageSize is above 1, and onFinish dismisses
        // it.
        if (pageSize > 1) {
            UiUtils.showLoading(getContext());
        }
        // Page size and page are sent as strings built from the inherited counters, which the
        // retry button also resets.
        newsApi.loadNewsList(pageSize + "", page + "", tabBean.getAppId(), tabBean.getTabName(), new ListResponseHandler<TabNewsDetailBean>(TabNewsDetailBean.class) {
            @Override
            public void onFinish(Object extraData) {
                // Clears the dialog and the pull-to-refresh spinner once the request ends.
                UiUtils.dismissLoading();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(String requestCode, String message, String detail, Object extraData) {
                // If items are already on screen, a failure only shows the message and keeps the
                // old list; if there are none, the error placeholder with its retry button
                // replaces the loading view.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    showMessage(message);
                } else {
                    adapter.setEmptyView(errorView);
                }
            }

            @Override
            public void onSuccess(String requestCode, String classCode, String msg, ArrayList<TabNewsDetailBean> list, Object extraData) {
                // Set before binding so that an empty result shows the empty placeholder instead
                // of leaving the loading one.
                adapter.setEmptyView(emptyView);
                List<MultipleTabNewsBean> dataList = toBeanList(list);
                bindListData(adapter, dataList);
            }
        });
    }

    /**
     * 转换
     */
    private List<MultipleTabNewsBean> toBeanList(ArrayList<TabNewsDetailBean> originData) {
        // Each row becomes one item type. A row with no cover images gives a text-only item;
        // otherwise tabStyle decides. Under "style2", three images give a multi-image item
        // carrying all three, and one image gives a single-image item. Under "style1", a big-image
        // item uses only the first image.
        List<MultipleTabNewsBean> beanList = new ArrayList<>();
        // Null or empty input yields an empty list, never null, so the caller can bind it
        // directly.
        if (originData != null && originData.size() > 0) {
            // A row that has images under any other style, including a null tabStyle, matches
            // neither branch and is left out, so the result can be shorter than the input.
            String tabStyle = tabBean.getTabStyle();
            for (int i = 0; i < originData.size(); i++) {
                TabNewsDetailBean originBean = originData.get(i);
                List<String> images = originBean.getFMTP();
                if (images == null || images.size() == 0) {
                    //无图
                    MultipleTabNewsBean itemBean = new TabNewsStyleNoImageBean();
                    itemBean.setTitle(originBean.getTITLE());
                    itemBean.setSource(originBean.getLY());
                    itemBean.setTime(originBean.getTIME());
                    itemBean.setUrl(originBean.getURL());
                    itemBean.setYyid(originBean.getYYID());
                    itemBean.setLx(originBean.getLX());
                    beanList.add(itemBean);
                } else {
                    //带图
                    if ("style2".equals(tabStyle)) {
                        //风格2
                        if (images.size() > 1) {
                            TabNewsStyle2MoreImageBean itemBean = new TabNewsStyle2MoreImageBean();
                            itemBean.setTitle(originBean.getTITLE());
                            itemBean.setSource(originBean.getLY());
                            itemBean.setTime(originBean.getTIME());
                            itemBean.setUrl(originBean.getURL());
                            itemBean.setYyid(originBean.getYYID());
                            itemBean.setLx(originBean.getLX());
                            itemBean.setImages(images);
                            beanList.add(itemBean);
                        } else {
                            TabNewsStyle2OneImageBean itemBean = new TabNewsStyle2OneImageBean();
                            itemBean.setTitle(originBean.getTITLE());
                            itemBean.setSource(originBean.getLY());
                            itemBean.setTime(originBean.getTIME());
                            itemBean.setUrl(originBean.getURL());
                            itemBean.setYyid(originBean.getYYID());
                            itemBean.setLx(originBean.getLX());
                            itemBean.setImage(images.get(0));
                            beanList.add(itemBean);
                        }
                    } else if ("style1".equals(tabStyle)) {
                        //风格1
                        TabNewsStyle1OneBigImageBean itemBean = new TabNewsStyle1OneBigImageBean();
                        itemBean.setTitle(originBean.getTITLE());
                        itemBean.setSource(originBean.getLY());
                        itemBean.setTime(originBean.getTIME());
                        itemBean.setUrl(originBean.getURL());
                        itemBean.setYyid(originBean.getYYID());
                        itemBean.setLx(originBean.getLX());
                        itemBean.setImage(images.get(0));
                        beanList.add(itemBean);
                    }
                }
            }
        }
        return beanList;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Hands the base class the layout found in initData; it is null before initData runs.
        return smartRefresh;
    }

    @Override
    public void requestData() {
        // Every data request is served by loadNews, using the current page and pageSize.
        loadNews();
    }

    @Override
    public void initListeners() {
        // Dereferences retryButton and adapter, so it relies on initData having run first.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the first page, because the error view is only shown when
                // nothing is loaded.
                page = 1;
                loadNews();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from this fragment's adapter field, with position indexing its data list
                // directly.
                MultipleTabNewsBean item = NewsTabNewsFragment.this.adapter.getData().get(position);
                // The host activity must be a BaseActivity for this cast. The page to open comes
                // from the item's lx, yyid and url, together with the tab's name and zoom setting.
                AppJumpHelper.openAppPage((BaseActivity) activity,
                        item.getLx(), tabBean.getTabName(), item.getYyid(),
                        item.getUrl(), tabBean.getZoom(), false);
            }
        });
    }
}
