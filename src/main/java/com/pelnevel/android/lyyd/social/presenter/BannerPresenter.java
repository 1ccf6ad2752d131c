/*
 * Loads banners for a page through a CircleApiImpl-backed CircleService and hands them to a
 * BannerView. The view gets either a non-empty list or null, so it only has to handle one "nothing
 * to show" case. onFinish calls showSchedule to close the loading state.
 */
package com.pelnevel.android.lyyd.social.presenter;

import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.view.contract.BannerView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

import java.util.ArrayList;

public class BannerPresenter {

    private CircleService model;

    private BannerView view;

    public BannerPresenter(BannerView bannerView) {
        view = bannerView;
        model = new CircleApiImpl();
    }

    public void loadBanners(String page) {
        // The BannerInfo.class token gives the handler its element type, so onSuccess receives an
        // ArrayList<BannerInfo>.
        model.loadBanners(page, new ListResponseHandler<BannerInfo>(BannerInfo.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, ArrayList<BannerInfo> result, Object reason) {
                // A null list and an empty list both become showBanners(null), so the view checks
                // for null and never for an empty list.
                if (result == null || result.isEmpty()) {
                    view.showBanners(null);
                } else {
                    view.showBanners(result);
                }
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
                // Errors send the same null as an empty result, and no error text reaches the
                // view.
                view.showBanners(null);
            }
        });
    }
}
