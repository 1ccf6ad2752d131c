/*
 * Loads the banner list and the tourist app list through BannerTouristModel and forwards each
 * request's start, finish, error and success to the callback stored for it. Callers set callbacks
 * with the chainable setters before loading. Each adapter reads its field when an event arrives
 * and skips the call when the field is null. For banners, the adapter is a BaseNetRequest and the
 * stored callback is a ListResponseHandler, the reverse of AppHomePresenter.
 */
package com.pelnevel.android.report.mobile_campus.module.app.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;
import com.pelnevel.android.report.mobile_campus.module.app.model.BannerTouristModel;

import java.util.ArrayList;

public class BannerAppPresenter {
    /**
     * The model behind both loadBanners and loadApps.
     */
    private BannerTouristModel appModel = new BannerTouristModel();
    /**
     * Receives tourist app list events; may be null.
     */
    private ListResponseHandler<AppBean> appListCallback;
    /**
     * Receives banner list events; may be null.
     */
    private ListResponseHandler<YDXYBannerInfo> bannerCallback;

    /**
     * Forwards all four events of the banner request to bannerCallback as they arrive.
     */
    public void loadBanners() {
        BaseNetRequest<YDXYBannerInfo> bannerRequest = new BaseNetRequest<YDXYBannerInfo>(YDXYBannerInfo.class) {
            @Override
            public void onStart(Object token) {
                if (bannerCallback != null) {
                    bannerCallback.onStart(token);
                }
            }

            @Override
            public void onFinish(Object token) {
                if (bannerCallback != null) {
                    bannerCallback.onFinish(token);
                }
            }

            @Override
            public void onError(String code, String msg, String extra, Object token) {
                if (bannerCallback != null) {
                    bannerCallback.onError(code, msg, extra, token);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String extra, ArrayList<YDXYBannerInfo> banners, Object token) {
                if (bannerCallback != null) {
                    bannerCallback.onSuccess(code, msg, extra, banners, token);
                }
            }
        };
        appModel.getBannerList(bannerRequest);
    }

    /**
     * The setters return this so they can be chained before a load.
     */
    public BannerAppPresenter setBannerCallback(ListResponseHandler<YDXYBannerInfo> bannerCallback) {
        this.bannerCallback = bannerCallback;
        return this;
    }

    public BannerAppPresenter setAppCallback(ListResponseHandler<AppBean> appListCallback) {
        this.appListCallback = appListCallback;
        return this;
    }

    /**
     * Forwards all four events of the tourist list request to appListCallback.
     */
    public void loadApps() {
        ListResponseHandler<AppBean> listRequestCallback = new ListResponseHandler<AppBean>(AppBean.class) {
            @Override
            public void onStart(Object token) {
                if (appListCallback != null) {
                    appListCallback.onStart(token);
                }
            }

            @Override
            public void onFinish(Object token) {
                // The base handler's onFinish runs before the event is forwarded.
                super.onFinish(token);
                if (appListCallback != null) {
                    appListCallback.onFinish(token);
                }
            }

            @Override
            public void onError(String code, String msg, String extra, Object token) {
                if (appListCallback != null) {
                    appListCallback.onError(code, msg, extra, token);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String extra, ArrayList<AppBean> apps, Object token) {
                if (appListCallback != null) {
                    appListCallback.onSuccess(code, msg, extra, apps, token);
                }
            }
        };
        appModel.getTouristList(listRequestCallback);
    }
}
