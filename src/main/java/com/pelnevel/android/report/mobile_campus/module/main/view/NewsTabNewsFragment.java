/*
 * Shows one news tab of the personalised centre as a refreshable list. initData parses the tab
 * settings from the "jsonStr" argument, builds the adapter with loading, empty and error views,
 * and calls loadNews. Each response is converted by convertToMultiple into a different item type
 * depending on the tab style and image count, then bound through RefreshFragment's bindListData.
 * The page and pageSize fields come from RefreshFragment, and the retry button resets page to 1.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.fragment.RefreshFragment;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.TabNewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.api.NewsTabApi;
import com.pelnevel.android.report.mobile_campus.module.main.entity.HomeNewsTabBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MultipleTabNewsBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsDetailBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle1OneBigImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle2MoreImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle2OneImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyleNoImageBean;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个性化中心Tab(新闻)
 *
 */
public class NewsTabNewsFragment extends RefreshFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout7;

    /**
     * Parsed from the "jsonStr" argument. It supplies the app id, tab name, style and zoom used
     * for loading and opening items.
     */
    HomeNewsTabBean tabBean;
    TabNewsAdapter adapter;
    View emptyView;
    View errorView;
    View loadingView;
    NewsTabApi repository;
    BLTextView retryButton;

    /**
     * Sends pageSize, page, app id and tab name to NewsTabApi. Afterwards it dismisses the dialog
     * and finishes the refresh animation, and it shows the error view only while the list is still
     * empty.
     */
    private void loadNews() {
        DebugPrinter.printJson("TabNewsTabBean", tabBean);
        // The loading dialog is shown only when pageSize is greater than 1.
        if (pageSize > 1) {
            UiUtils.showLoading3(getContext());
        }
        repository.loadNewsList("" + pageSize, "" + page, tabBean.getAppId(), tabBean.getTabName(),
                new ListResponseHandler<TabNewsDetailBean>(TabNewsDetailBean.class) {
                    @Override
                    public void onFinish(Object o) {
                        UiUtils.dismissLoading2();
                        refreshLayout7.finishRefresh();
                    }

                    @Override
                    public void onError(String code, String msg, String url, Object obj) {
                        // With no rows yet, the error view (which holds the retry button) becomes
                        // the empty view. With rows already shown, a message is displayed instead,
                        // so the existing list stays.
                        if (adapter.getData() == null || adapter.getData().size() <= 0) {
                            adapter.setEmptyView(errorView);
                        }else {
                            showMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String code, String msg, String url,
                                          ArrayList<TabNewsDetailBean> list, Object obj) {
                        // The empty view is switched from the loading view to the "no data" view
                        // before binding, so an empty result shows that view.
                        adapter.setEmptyView(emptyView);
                        List<MultipleTabNewsBean> multipleList = convertToMultiple(list);
                        bindListData(adapter, multipleList);
                    }
                });
    }

    /**
     * Maps each item to a display type. Items with no images use the no-image type. Under
     * "style2", items with two or more images use the multi-image type and items with one image
     * use the single-image type. Under "style1", the first image is used in the big-image type.
     * Example: with style "style2", images [a, b] become a multi-image item and [a] becomes a
     * single-image item. With any other style, items that have images are not added at all. A null
     * or empty input yields an empty list.
     */
    private List<MultipleTabNewsBean> convertToMultiple(ArrayList<TabNewsDetailBean> list) {
        List<MultipleTabNewsBean> multipleItems = new ArrayList<>();
        if (list != null && list.size() > 0) {
            String tabStyle = tabBean.getTabStyle();
            for (TabNewsDetailBean item : list) {
                List<String> images = item.getFMTP();
                if (images == null || images.size() <= 0) {
                    TabNewsStyleNoImageBean styleNoImage = new TabNewsStyleNoImageBean();
                    styleNoImage.setTitle(item.getTITLE());
                    styleNoImage.setSource(item.getLY());
                    styleNoImage.setTime(item.getTIME());
                    styleNoImage.setUrl(item.getURL());
                    styleNoImage.setYyid(item.getYYID());
                    styleNoImage.setLx(item.getLX());
                    multipleItems.add(styleNoImage);
                } else {
                    if ("style2".equals(tabStyle)) {
                        //样式2,有图片的就有一张后多张的情况
                        if (images != null && images.size() > 1) {
                            TabNewsStyle2MoreImageBean multipleImageItem = new TabNewsStyle2MoreImageBean();
                            multipleImageItem.setTitle(item.getTITLE());
                            multipleImageItem.setSource(item.getLY());
                            multipleImageItem.setTime(item.getTIME());
                            multipleImageItem.setUrl(item.getURL());
                            multipleImageItem.setYyid(item.getYYID());
                            multipleImageItem.setLx(item.getLX());
                            multipleImageItem.setImages(images);
                            multipleItems.add(multipleImageItem);
                        }else {
                            TabNewsStyle2OneImageBean oneImageItem = new TabNewsStyle2OneImageBean();
                            oneImageItem.setTitle(item.getTITLE());
                            oneImageItem.setSource(item.getLY());
                            oneImageItem.setTime(item.getTIME());
                            oneImageItem.setUrl(item.getURL());
                            oneImageItem.setYyid(item.getYYID());
                            oneImageItem.setLx(item.getLX());
                            // Only the first image is kept for the single-image layout.
                            oneImageItem.setImage(images.get(0));
                            multipleItems.add(oneImageItem);
                        }
                    }else if ("style1".equals(tabStyle)){
                        TabNewsStyle1OneBigImageBean bigImageItem = new TabNewsStyle1OneBigImageBean();
                        bigImageItem.setTitle(item.getTITLE());
                        bigImageItem.setSource(item.getLY());
                        bigImageItem.setTime(item.getTIME());
                        bigImageItem.setUrl(item.getURL());
                        bigImageItem.setYyid(item.getYYID());
                        bigImageItem.setLx(item.getLX());
                        bigImageItem.setImage(images.get(0));
                        multipleItems.add(bigImageItem);
                    }
                }
            }
        }
        return multipleItems;
    }

    /**
     * The tab JSON is kept in the arguments and parsed in initData.
     */
    public static NewsTabNewsFragment newInstance(String jsonStr) {
        Bundle command = new Bundle();
        command.putString("jsonStr", jsonStr);
        NewsTabNewsFragment newNewsFragment = new NewsTabNewsFragment();
        newNewsFragment.setArguments(command);
        return newNewsFragment;
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Hands RefreshFragment the layout that loadNews finishes after each request.
        return refreshLayout7;
    }

    @Override
    public void requestData() {
        // Called by RefreshFragment to load the current page.
        loadNews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_news;
    }

    @Override
    public void initListeners() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always restarts from the first page.
                page = 1;
                loadNews();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the fragment's own adapter field rather than the
                // callback's adapter parameter. It is opened with its LX, YYID and URL plus the
                // tab name and zoom.
                MultipleTabNewsBean item = NewsTabNewsFragment.this.adapter.getData().get(position);
                AppJumpHelper.openAppPage((BaseActivity) activity, item.getLx(), tabBean.getTabName(),
                        item.getYyid(), item.getUrl(), tabBean.getZoom(), true);
            }
        });
    }

    @Override
    public void initData() {
        String jsonStr = getArguments().getString("jsonStr");
        // With an empty argument, tabBean stays null.
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            tabBean = gson.fromJson(jsonStr, HomeNewsTabBean.class);
        }
        refreshLayout7 = findView(R.id.mRefreshLayout);
        recyclerView = findView(R.id.mRecyclerView);
        initRefreshLayout(0);
        adapter = new TabNewsAdapter(getContext(), null);
        // The three state views are inflated without a parent, so the adapter can switch between
        // them as its empty view. The retry button lives inside the error view.
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_news_error, null);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_news_loading, null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_news_empty, null);
        retryButton = errorView.findViewById(R.id.tvGetDataAgain);
        // The loading view is shown until the first response replaces it.
        adapter.setEmptyView(loadingView);
        recyclerView.setAdapter(adapter);
        repository = new NewsTabApi();

        // The first page is loaded directly at the end of initData.
        loadNews();
    }

    @Override
    public String getPageName() {
        return null;
    }




}
