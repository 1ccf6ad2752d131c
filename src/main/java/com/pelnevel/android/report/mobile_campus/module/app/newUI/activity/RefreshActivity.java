/*
 * Base activity that attaches a subclass-supplied SmartRefreshLayout, keeps a one-based page
 * counter, and merges each page of results into a BaseQuickAdapter. A subclass calls setupRefresh
 * once its refresh layout can be found. A pull-down or pull-up then goes through changePage, which
 * resets or advances page and calls loadData. The subclass hands the fetched list back to
 * setListData, which replaces or appends depending on page and ends paging when a page comes back
 * shorter than pageSize.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @FileName: com.pelnevel.android.report.mobile_campus.module.app.newUI.activity.RefreshActivity.java
 * @Destription: 刷新组件
 */
public abstract class RefreshActivity extends BaseActivityEx {

    /**
     * One-based; 1 marks the first load or a refresh, and setListData uses it to choose between
     * replacing and appending.
     */
    public int page = 1;

    public int pageSize = 10;

    /**
     * Stays null until setupRefresh runs; setListData uses it without a null check, so it must
     * only be called after setupRefresh has found a layout.
     */
    SmartRefreshLayout refreshLayout;

    static {
        //设置全局默认文案
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放进入二楼";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
    }

    public void disableLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * @param headerType 0经典下拉头，1 材质下拉头
     */
    protected void setupRefresh(int headerType) {
        // getRefreshLayout is read here, so the subclass must have assigned its view field before
        // this call; a null result leaves everything unconfigured.
        refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            // Only 0 gives the classic header; any other value, such as 1, gives the Material one.
            refreshLayout.setRefreshHeader(headerType == 0 ? new ClassicsHeader(getActivityContext()) : new MaterialHeader(getActivityContext()));
            ClassicsFooter footerView = new ClassicsFooter(getActivityContext());
            refreshLayout.setRefreshFooter(footerView);
            refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
            refreshLayout.setFooterMaxDragRate(1f);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            // Both gestures go through changePage: 0 for a refresh, 1 for a load-more.
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    changePage(0);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    changePage(1);
                }
            });
        }
    }

    /**
     * Values other than 0 and 1 leave page unchanged but still call loadData, so 2 would reload
     * the current page.
     */
    protected void changePage(int openType) {
        if (openType == 0) {
            //下拉刷新，重置页数
            page = 1;
        } else if (openType == 1) {
            page++;
        }
        loadData();
    }

    protected void setListData(BaseQuickAdapter adapter, List<?> data) {
        // Example with pageSize 10: seven items on page 1 replace the list and stop load-more from
        // triggering while the content does not fill the screen; ten items, or null, clear any
        // earlier no-more-data state. On page 2, three items are appended and the footer switches
        // to its no-more-data text, while exactly ten leave loading open.
        if (page == 1) {
            //首次和刷新加载都是新数据,直接设置，不然会出现残留当前页的数据
            refreshLayout.finishRefresh();
            adapter.setNewData(data);
            if (data != null && data.size() < pageSize)
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            else refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(data);
            if (data != null && data.size() < pageSize)
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 获取刷新组件，用于重写
     *
     * @return RefreshLayout
     */
    public abstract SmartRefreshLayout getRefreshLayout();

    /**
     * 加载页面数据
     */
    public abstract void loadData();
}
