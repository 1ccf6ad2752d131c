/*
 * Base fragment for lists paged through a SmartRefreshLayout. initRefreshLayout fits a header and
 * footer to the layout returned by findRefreshLayout, and turns pull-down into requestPage(0) and
 * pull-up into requestPage(1). requestPage(int) moves pageIndex and calls the subclass's
 * requestPage(), which fetches that page and passes the rows to bindPageData. There, pageIndex
 * decides between replacing and appending. A static block sets the library's header and footer
 * labels once, when the class loads.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class RefreshFragment extends BaseFragmentEx {

    /**
     * 1-based page number; a value of 1 means the next bind replaces the list.
     */
    public int pageIndex = 1;
    /**
     * Expected rows per page; a shorter page is taken as the last one.
     */
    public int pageSize = 10;

    SmartRefreshLayout refreshLayout;

    static {
        // These are static fields of the library classes, so the labels apply to every
        // ClassicsHeader and ClassicsFooter in the process, not just this fragment's.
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

    public void finishRefresh() {
        // Unlike disableLoadMore, this has no null check and needs initRefreshLayout to have found
        // a layout first.
        refreshLayout.finishRefresh();
    }

    protected void initRefreshLayout() {
        initRefreshLayout(1);
    }

    protected void initRefreshLayout(int refreshHeaderType) {
        refreshLayout = findRefreshLayout();
        if (refreshLayout != null) {
            // Type 0 selects ClassicsHeader; any other value, including the default 1, selects
            // MaterialHeader.
            refreshLayout.setRefreshHeader(refreshHeaderType == 0 ? new ClassicsHeader(getContext()) : new MaterialHeader(getContext()));
            ClassicsFooter footer = new ClassicsFooter(getContext());
            refreshLayout.setRefreshFooter(footer);
            //启用下拉刷新
            refreshLayout.setEnableRefresh(true);
            //启用上拉加载更多
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {  //刷新
                    requestPage(0);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {  //加载更多
                    requestPage(1);
                }
            });
        }
    }

    /**
     * buType 0 刷新 1 加载更多
     */
    protected void requestPage(int buType) {
        // Example: two load-mores after a refresh take pageIndex 1 → 2 → 3. Any buType other than
        // 0 or 1 requests the current page again.
        if (buType == 0) {
            pageIndex = 1;
        } else if (buType == 1) {
            pageIndex += 1;
        }
        requestPage();
    }

    public abstract void requestPage();

    /**
     * 绑定分页数据
     */
    protected void bindPageData(BaseQuickAdapter adapter, List<?> list) {
        // On page 1, a short result (say 7 of 10) stops load-more from triggering while the list
        // does not fill the screen. On later pages a short result marks the end, so the footer
        // shows no more data. list must not be null.
        if (pageIndex == 1) {   //刷新
            refreshLayout.finishRefresh();
            adapter.setNewData(list);
            if (list.size() < pageSize) {
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            }
        } else {  //加载更多
            refreshLayout.finishLoadMore();
            adapter.addData(list);
            if (list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public abstract SmartRefreshLayout findRefreshLayout();
}
