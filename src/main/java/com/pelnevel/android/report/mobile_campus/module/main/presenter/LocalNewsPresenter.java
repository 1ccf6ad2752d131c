/*
 * A thin pass-through that forwards both tab requests to one NewsTabApi; results reach the
 * caller's handler directly.
 */
package com.pelnevel.android.report.mobile_campus.module.main.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.main.api.NewsTabApi;
import com.pelnevel.android.report.mobile_campus.module.main.entity.HomeNewsTabBean;

/**
 * 本地新闻Tab：登录后取用户配置的Tab（api/newstab/getNewsTab），游客取 open/getTouristNewsTabs。
 */
public class LocalNewsPresenter {

    /**
     * One API object per presenter, shared by both calls.
     */
    private final NewsTabApi newsTabApi = new NewsTabApi();

    public void getCustomNewsTabs(ListResponseHandler<HomeNewsTabBean> handler) {
        newsTabApi.loadNewsTabs(handler);
    }

    /**
     * Despite its name, this method requests the tourist tabs; the logged-in variant is
     * getCustomNewsTabs.
     */
    public void getNewsTabs(ListResponseHandler<HomeNewsTabBean> handler) {
        newsTabApi.loadTouristNewsTabs(handler);
    }
}
