/*
 * Fetches the data the main screen needs and hands each result to a listener the caller registers.
 * Each load method starts one request through either mainService or listService. It wraps that
 * request in an anonymous handler that forwards success, error, finish and, for the list requests,
 * start to the matching listener field, skipping any listener that is unset. The setters store
 * those listeners and return this, so a caller chains the setters it needs and then calls the load
 * methods. loadMessages works differently: it hands its listener straight to the API instead of
 * wrapping it.
 */
package com.pelnevel.android.report.mobile_campus.module.main.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.ModuleDisplayBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;
import com.pelnevel.android.report.mobile_campus.module.main.api.CampusOfficeApi;
import com.pelnevel.android.report.mobile_campus.module.main.api.PopupListApi;

import java.util.ArrayList;

/**
 * Main 界面 UI 所需 Data
 *
 */
public class MainDataRequest {
    /**
     * Serves the banner pictures and the popup message list; listService below serves every other
     * request here.
     */
    private PopupListApi mainService = new PopupListApi();
    private CampusOfficeApi listService = new CampusOfficeApi();
    /**
     * Unlike the other listeners, this one is passed to the API as is, which is why it has the
     * BaseNetRequest type rather than a response handler type.
     */
    private BaseNetRequest<MainMessageItem> messageCallback;
    /**
     * Listener fields start null and stay null until their setter runs. The wrappers read them
     * when each event arrives, not when the request starts. So a listener set or replaced after a
     * load call, but before its reply, still receives that reply's events.
     */
    private ListResponseHandler<MainList> mainListCallback;
    private ListResponseHandler<MainTab> tabCallback;
    private ListResponseHandler<ModuleDisplayBean> moduleCallback;
    private ListResponseHandler<AppBean> appCallback;
    /**
     * The office and campus replies come back as one object instead of a list, hence
     * ObjectResponseHandler for these two.
     */
    private ObjectResponseHandler<IOfficeList> officeCallback;
    private ObjectResponseHandler<ICampusList> campusCallback;
    private ListResponseHandler<MainMessageItem.DataBannerBean> bannerCallback;

    /**
     * Requests the bouncing pictures and relays each callback to bannerCallback; with no listener
     * set, the request still runs and its events are dropped.
     */
    public void loadBanner() {
        mainService.loadBouncedPictures(new ListResponseHandler<MainMessageItem.DataBannerBean>(MainMessageItem.DataBannerBean.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<MainMessageItem.DataBannerBean> result, Object orgResp) {
                // All five arguments pass through unchanged, so the listener sees the raw code,
                // hint and data strings as well as the typed list.
                if (bannerCallback != null) bannerCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (bannerCallback != null) bannerCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (bannerCallback != null) bannerCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                // Only onStart calls super; the other three overrides replace the base handler's
                // versions outright, so they only forward.
                super.onStart(resp);
                if (bannerCallback != null) bannerCallback.onStart(resp);
            }
        });
    }

    public void loadMessages() {
        // messageCallback is read once, here: a later setMessageCallback does not reach a request
        // already started, and no null check guards this call.
        mainService.loadPopupList(messageCallback);
    }

    /**
     * Same relay pattern as loadBanner, against listService.loadList with MainList elements.
     */
    public void loadMainList() {
        listService.loadList(new ListResponseHandler<MainList>(MainList.class) {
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
                super.onStart(resp);
                if (mainListCallback != null) mainListCallback.onStart(resp);
            }
        });
    }

    /**
     * Loads the home tabs through loadHomeTab and relays them to tabCallback.
     */
    public void loadTabs() {
        listService.loadHomeTab(new ListResponseHandler<MainTab>(MainTab.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<MainTab> result, Object orgResp) {
                if (tabCallback != null)
                    tabCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (tabCallback != null) tabCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (tabCallback != null) tabCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (tabCallback != null) tabCallback.onStart(resp);
            }
        });
    }

    /**
     * Loads the module display settings through loadModelShowContent for moduleCallback.
     */
    public void loadModules() {
        listService.loadModelShowContent(new ListResponseHandler<ModuleDisplayBean>(ModuleDisplayBean.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<ModuleDisplayBean> result, Object orgResp) {
                if (moduleCallback != null)
                    moduleCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (moduleCallback != null) moduleCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (moduleCallback != null) moduleCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (moduleCallback != null) moduleCallback.onStart(resp);
            }
        });
    }

    /**
     * Loads the app entries through loadRight; the results go to appCallback as AppBean items.
     */
    public void loadApps() {
        listService.loadRight(new ListResponseHandler<AppBean>(AppBean.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<AppBean> result, Object orgResp) {
                if (appCallback != null)
                    appCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (appCallback != null) appCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (appCallback != null) appCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (appCallback != null) appCallback.onStart(resp);
            }
        });
    }

    /**
     * There is no onStart override here, so the base handler's start behaviour runs but
     * officeCallback never receives onStart. A listener that shows progress on start will not see
     * it for this request.
     */
    public void loadOfficeList() {
        listService.loadOffice(new ObjectResponseHandler<IOfficeList>(IOfficeList.class) {
            @Override
            public void onSuccess(String code, String hint, String data, IOfficeList result, Object orgResp) {
                if (officeCallback != null)
                    officeCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (officeCallback != null) officeCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (officeCallback != null) officeCallback.onFinish(resp);
            }
        });
    }

    /**
     * Mirrors loadOfficeList for campuses, and campusCallback likewise receives no onStart.
     */
    public void loadCampusList() {
        listService.loadCampus(new ObjectResponseHandler<ICampusList>(ICampusList.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ICampusList result, Object orgResp) {
                if (campusCallback != null)
                    campusCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (campusCallback != null) campusCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (campusCallback != null) campusCallback.onFinish(resp);
            }
        });
    }

    /**
     * Each setter replaces its listener and returns this, for chains like new
     * MainDataRequest().setTabCallback(tabs).setModuleCallback(modules) followed by loadTabs() and
     * loadModules(). Passing null silences that kind of request.
     */
    public MainDataRequest setTabCallback(ListResponseHandler<MainTab> tabCallback) {
        this.tabCallback = tabCallback;
        return this;
    }

    public MainDataRequest setModuleCallback(ListResponseHandler<ModuleDisplayBean> moduleCallback) {
        this.moduleCallback = moduleCallback;
        return this;
    }

    public MainDataRequest setMainListCallback(ListResponseHandler<MainList> callback) {
        this.mainListCallback = callback;
        return this;
    }

    /**
     * Takes effect only for loadMessages calls made after it, since that method passes the current
     * value directly.
     */
    public MainDataRequest setMessageCallback(BaseNetRequest<MainMessageItem> callback) {
        this.messageCallback = callback;
        return this;
    }

    public MainDataRequest setBannerCallback(ListResponseHandler<MainMessageItem.DataBannerBean> bannerCallback) {
        this.bannerCallback = bannerCallback;
        return this;
    }

    public MainDataRequest setOfficeCallback(ObjectResponseHandler<IOfficeList> callback) {
        this.officeCallback = callback;
        return this;
    }

    public MainDataRequest setCampusCallback(ObjectResponseHandler<ICampusList> callback) {
        this.campusCallback = callback;
        return this;
    }

    public MainDataRequest setAppCallback(ListResponseHandler<AppBean> appCallback) {
        this.appCallback = appCallback;
        return this;
    }
}
