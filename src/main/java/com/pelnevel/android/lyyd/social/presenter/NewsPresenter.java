/*
 * Loads one page of news through CircleService.loadFreshNews and passes the list to a NewsView
 * together with the page number. The view then knows which page the items belong to. Errors split
 * on status code -3010: that code shows the network_error_in_webview string and the empty state.
 * Any other code shows the server message and binds the MultiStateView to an error page that
 * carries that code.
 */
package com.pelnevel.android.lyyd.social.presenter;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.view.contract.NewsView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

import java.util.ArrayList;

public class NewsPresenter {

    private CircleService model;

    private NewsView view;

    public NewsPresenter(NewsView view) {
        this.view = view;
        model =  new CircleApiImpl();
    }

    public void loadNews(final int page, int pageSize, final MultiStateView stateView) {
        // page and pageSize go to the request unchanged; page is final because the success
        // callback reuses it.
        model.loadFreshNews(page , pageSize , new ListResponseHandler<NewInfo>(NewInfo.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, ArrayList<NewInfo> result, Object reason) {
                // result is passed through without a null or empty check, so showNews must cope
                // with both.
                view.showNews(result, page);
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
                // The code is compared as text, so it must arrive as exactly the string "-3010" to
                // take this branch.
                if(statusCode.equals(String.valueOf(-3010))){
                    // stateView supplies the Context for the string resource here and is the
                    // target of bindStateView below, so callers must pass one.
                    view.showMessage(stateView.getContext().getResources().getString(R.string.network_error_in_webview));
                    view.showEmpty();
                }else{
                    view.showMessage(errorMsg);
                    // Page.ERROR.extra(statusCode) attaches the failing code to the error page
                    // shown in stateView.
                    view.bindStateView(stateView, Page.ERROR.extra(statusCode));
                }

            }
        });
    }
}
