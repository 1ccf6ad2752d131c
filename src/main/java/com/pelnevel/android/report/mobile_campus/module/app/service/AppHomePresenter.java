/*
 * Runs the home screen's app requests through AppListModel and hands each result to a callback
 * that the caller sets first with the chainable setters. Some loads pass the stored callback to
 * the model as it is. Others wrap it in an adapter that reads the field when each event arrives,
 * so a callback set or cleared later still takes effect. The app-list load also writes to an
 * AppListRepository cache and falls back on it. Callers set callbacks before loading and call
 * clearCallbacks when results are no longer wanted.
 */
package com.pelnevel.android.report.mobile_campus.module.app.service;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.appcache.AppListRepository;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnOpenApplication;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppListModel;

import java.util.ArrayList;

public class AppHomePresenter {
    /**
     * Every request this presenter makes goes through this model.
     */
    private AppListModel homeModel = new AppListModel();
    /**
     * The callback fields start as null and are set by the setters. Each one is either passed
     * straight to the model or read by an adapter when an event arrives.
     */
    private BaseNetRequest<YDAPPInfo> appListCallback;
    private BaseNetTask<YDAPPInfo> appConfigCallback;
    private BaseNetRequest<UnreadNum> unreadNumCallback;
    private BaseNetRequest<UnOpenApplication> unOpenCallback;
    private BaseNetTask<MessageInfo> messageCallback;
    private BaseNetTask<String> stringCallback;
    /**
     * Holds the cached app list and its save time for loadAppListRemote.
     */
    private AppListRepository appListRepo = new AppListRepository();

    /**
     * The callback's value at call time is what gets passed, so setting appConfigCallback after
     * this call does not reach the request already started.
     */
    public void loadAppConfig(String appId, String type) {
        // Uses appConfigCallback, the field set through setAppConfigCallback, not
        // appListCallback.
        homeModel.getAppConfig(appId, type, appConfigCallback);
    }

    /**
     * Adapts the result to stringCallback, checking for null at each event. onFinish also runs the
     * handler's own onFinish first.
     */
    public void submitUserApp(String appId, String appName) {
        ObjectResponseHandler<String> objectResponseHandler = new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object token) {
                if (stringCallback != null) {
                    stringCallback.onStart(token);
                }
            }

            @Override
            public void onFinish(Object token) {
                super.onFinish(token);
                if (stringCallback != null) {
                    stringCallback.onFinish(token);
                }
            }

            @Override
            public void onError(String code, String msg, String extra, Object token) {
                if (stringCallback != null) {
                    stringCallback.onError(code, msg, extra, token);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String extra, String data, Object token) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, msg, extra, data, token);
                }
            }
        };
        homeModel.submitUserApp(appId, appName, objectResponseHandler);
    }

    /**
     * Only a type "1" request with a non-empty result updates the cache. When the request
     * fails, a cached list is reported as success.
     */
    public void loadAppListRemote(final String type, boolean refresh) {
        // The adapter reads appListCallback and the cache when events arrive, not when the request
        // starts.
        ListResponseHandler<YDAPPInfo> listRequestCallback = new ListResponseHandler<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onStart(Object token) {
                if (appListCallback != null) {
                    appListCallback.onStart(token);
                }
            }

            @Override
            public void onError(String code, String msg, String extra, Object token) {
                if (appListCallback != null) {
                    // fall back to the cached list when the request fails
                    ArrayList<YDAPPInfo> strings = appListRepo.getAppList();
                    // A cached list is reported with code "0", an empty message, the list's JSON
                    // as extra and a null token, so the request's token is not passed on. With no
                    // cache, the original error goes through.
                    if (strings != null && strings.size() > 0) {
                        String json = new Gson().toJson(strings);
                        appListCallback.onSuccess("0", "", json, strings, null);
                    } else {
                        appListCallback.onError(code, msg, extra, token);
                    }
                }
            }

            @Override
            public void onSuccess(String code, String msg, String extra, ArrayList<YDAPPInfo> apps, Object token) {
                if (appListCallback != null) {
                    // For example, a type "2" result, or a type "1" result that is empty or null,
                    // leaves both the cached list and its time untouched but is still passed on.
                    if ("1".equals(type) && apps != null && apps.size() > 0) {
                        appListRepo.saveAppList(apps);
                        appListRepo.saveAppListTime(System.currentTimeMillis());
                    }
                    appListCallback.onSuccess(code, msg, extra, apps, token);
                }
            }

            @Override
            public void onFinish(Object token) {
                if (appListCallback != null) {
                    appListCallback.onFinish(token);
                }
            }
        };
        homeModel.getAppList(type, refresh, listRequestCallback);
    }

    /**
     * messageCallback is handed to the model as it is at call time.
     */
    public void loadMessages(String type) {
        homeModel.getNoReadCount(type, messageCallback);
    }

    public void loadUnOpenApps() {
        // Forwards start, error and success to unOpenCallback. onFinish is not overridden, so
        // unOpenCallback gets no onFinish from here.
        ListResponseHandler<UnOpenApplication> listRequestCallback = new ListResponseHandler<UnOpenApplication>(UnOpenApplication.class) {
            @Override
            public void onStart(Object token) {
                if (unOpenCallback != null) {
                    unOpenCallback.onStart(token);
                }
            }

            @Override
            public void onError(String code, String msg, String extra, Object token) {
                if (unOpenCallback != null) {
                    unOpenCallback.onError(code, msg, extra, token);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String extra, ArrayList<UnOpenApplication> apps, Object token) {
                if (unOpenCallback != null) {
                    unOpenCallback.onSuccess(code, msg, extra, apps, token);
                }
            }
        };
        homeModel.getOperationSort(listRequestCallback);
    }

    /**
     * unreadNumCallback is handed over as it is at call time.
     */
    public void loadUnreadNum() {
        homeModel.getUnreadNum(unreadNumCallback);
    }

    /**
     * Clears four of the six callbacks; messageCallback and stringCallback stay set.
     */
    public void clearCallbacks() {
        setUnreadCallback(null);
        setAppCallback(null);
        setAppConfigCallback(null);
        setUnOpenCallback(null);
    }

    /**
     * Sets appConfigCallback, which loadAppConfig uses. It does not set the callback that
     * loadAppListRemote uses.
     */
    public AppHomePresenter setAppConfigCallback(BaseNetTask<YDAPPInfo> appConfigCallback) {
        this.appConfigCallback = appConfigCallback;
        return this;
    }

    /**
     * Each setter stores one callback and returns this so calls can be chained.
     */
    public AppHomePresenter setMessageCallback(BaseNetTask<MessageInfo> messageCallback) {
        this.messageCallback = messageCallback;
        return this;
    }

    public AppHomePresenter setStringCallback(BaseNetTask<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    public AppHomePresenter setUnOpenCallback(BaseNetRequest<UnOpenApplication> unOpenCallback) {
        this.unOpenCallback = unOpenCallback;
        return this;
    }

    public AppHomePresenter setUnreadCallback(BaseNetRequest<UnreadNum> unreadNumCallback) {
        this.unreadNumCallback = unreadNumCallback;
        return this;
    }

    public AppHomePresenter setAppCallback(BaseNetRequest<YDAPPInfo> appListCallback) {
        this.appListCallback = appListCallback;
        return this;
    }
}
