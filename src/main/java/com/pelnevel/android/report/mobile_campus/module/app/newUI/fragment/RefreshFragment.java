/*
 * Base class for list fragments that load pages of data into a pull-to-refresh layout. A subclass
 * supplies the layout through getRefreshLayout and the request through requestData, calls
 * initRefreshLayout once its views exist, and passes each response to bindListData. A refresh
 * resets page to 1 and a load-more increments it before requestData runs, so requestData must read
 * page. bindListData then uses page to decide whether to replace or append rows and whether
 * further loading should stop.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.fragment;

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

/**
 * 刷新列表fragment基类
 */
public abstract class RefreshFragment extends BaseFragmentEx{

    static {
        //静态代码块（设置中文刷新回调文字）
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        // Together with the line above, these assignments set static text shared by every
        // ClassicsHeader and ClassicsFooter in the process. Headers and footers built on other
        // screens after this class loads show the same wording.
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

    /**
     * 刷新列表
     */
    SmartRefreshLayout refreshLayout;

    /**
     * 当前页数
     */
    public int page = 1;

    /**
     * 页容量
     */
    public int pageSize = 10;

    /**
     * 结束刷新
     */
    public void finishRefresh(){
        // Requires initRefreshLayout to have stored a non-null layout, because refreshLayout is
        // used here without a check.
        refreshLayout.finishRefresh();
    }

    /**
     * 初始化刷新列表
     * @param type 0：经典 1：MD
     */
    protected void initRefreshLayout(int type){
        // The field is assigned even when the subclass returns null. In that case all setup is
        // skipped, but finishRefresh and bindListData still use the field without checking it.
        refreshLayout = getRefreshLayout();
        if(null != refreshLayout){
            // A type of 0 selects ClassicsHeader and any other value selects MaterialHeader. The
            // footer is always ClassicsFooter.
            refreshLayout.setRefreshHeader(type == 0 ? new ClassicsHeader(getContext()) : new MaterialHeader(getContext()));
            ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
            refreshLayout.setRefreshFooter(classicsFooter);
            refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
            refreshLayout.setFooterMaxDragRate(1);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Both callbacks route through loadPageData, which adjusts page and then calls
                    // requestData.
                    loadPageData(0);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadPageData(1);
                }
            });
        }
    }

    /**
     * 加载分页数据
     * @param type 0:刷新 1：加载更多
     */
    protected void loadPageData(int type){
        // Any type other than 0 or 1 leaves page unchanged and still sends a request, so
        // loadPageData(2) fetches the current page again.
        if(0 == type)page = 1;
        else if(1 == type)page ++;
        requestData();
    }

    /**
     * 绑定列表数据
     */
    protected void bindListData(BaseQuickAdapter adapter,List<?> list){
        // page chooses the branch. After a refresh, page is 1 and the list replaces the adapter
        // contents. After two load-mores, page is 3 and the rows are appended.
        if(page == 1){
            refreshLayout.finishRefresh();
            adapter.setNewData(list);
            // A short first page, such as 7 rows with a pageSize of 10, stops load-more when the
            // content does not fill the view. A full or null first page clears any earlier
            // no-more-data state so that paging can resume.
            if(null != list && list.size() < pageSize){
                refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            }
            else refreshLayout.setNoMoreData(false);
        }
        else{
            refreshLayout.finishLoadMore();
            adapter.addData(list);
            // A later page shorter than pageSize marks the end of the data. A null list skips this
            // step, so loading stays open.
            if(null != list && list.size() < pageSize){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 获取刷新控件
     */
    public abstract SmartRefreshLayout getRefreshLayout();

    /**
     * 请求列表数据
     */
    public abstract void requestData();
}
