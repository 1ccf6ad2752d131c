/*
 * Loads the main list through ListNoLogApi.loadListNoLog and relays every callback, start
 * included, to one listener set through a chaining setter; if none is set, the request still runs
 * and its events are dropped.
 */
package com.pelnevel.android.report.mobile_campus.module.main.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.api.ListNoLogApi;

import java.util.ArrayList;

public class MainListRequest {

    /**
     * Read at each event, so setting it after loadMainList but before the reply still routes that
     * reply here.
     */
    private ListResponseHandler<MainList> mainListCallback;
    private ListNoLogApi listService = new ListNoLogApi();

    public void loadMainList() {
        listService.loadListNoLog(new ListResponseHandler<MainList>(MainList.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<MainList> result, Object orgResp) {
                if (mainListCallback != null)
                    mainListCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (mainListCallback != null) mainListCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (mainListCallback != null) mainListCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                // super.onStart keeps the base start behaviour; the other overrides replace theirs
                // and only forward.
                super.onStart(resp);
                if (mainListCallback != null) mainListCallback.onStart(resp);
            }
        });
    }

    /**
     * Returns this so a caller can write new
     * MainListRequest().setMainListCallback(cb).loadMainList().
     */
    public MainListRequest setMainListCallback(ListResponseHandler<MainList> mainListCallback) {
        this.mainListCallback = mainListCallback;
        return this;
    }
}
