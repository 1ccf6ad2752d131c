/*
 * Fetches update data through its own AppApi: a server value looked up by key, and the newest
 * version available for the installed build. Each request hands AppApi an anonymous handler that
 * relays the four lifecycle events to the listener field of that kind, read when each event
 * arrives and skipped while null. On test builds the version check sends nothing and at most shows
 * a toast.
 */
package com.pelnevel.android.report.mobile_campus.module.account;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;
import com.pelnevel.android.report.mobile_campus.module.net.profile.AppApi;

/**
 * 版本相关管理器。
 */
public class AppVersionChecker {

    private AppApi repository;
    // 请求回调接口。
    private ObjectResponseHandler<NewestVersioin> versionCallback;
    /**
     * Kept apart from versionCallback, so key lookups and version checks report to different
     * listeners.
     */
    private ObjectResponseHandler<String> stringCallback;

    public AppVersionChecker() {
        this.repository = new AppApi();
    }

    /**
     * 向服务器请求字符串内容。
     */
    public void requestAppInfo(String key){
        // The key is sent as given and the value comes back as a plain String in onSuccess.
        repository.getValues(key, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object o) {
                if(stringCallback != null) stringCallback.onStart(o);
            }

            @Override
            public void onFinish(Object o) {
                super.onFinish(o);
                if(stringCallback != null) stringCallback.onFinish(o);
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if(stringCallback != null) stringCallback.onError(s, s1, s2, o);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, String string, Object o) {
                if(stringCallback != null) stringCallback.onSuccess(s, s1, s2, string, o);
            }
        });
    }

    /**
     * 向服务器请求版本。
     */
    public void checkVersion(Context context) {
        // With TEST_BUILD set, the method returns before any request, so versionCallback gets no
        // onStart, onFinish or result.
        if (AppConfig.TEST_BUILD) {
            // The toast is skipped when the context is a MainActivity and shown for any other
            // context.
            if (!(context instanceof MainActivity)) {
                ToastUtil.showMsgIfTopActivity(context, "当前已是最新版本`");
            }
            return;
        }

        // The integer version code is sent as decimal text together with the platform label, e.g.
        // code 57 becomes "57" alongside "Android".
        int currentVersion = DeviceUtils.getAppVersionCode(context);
        repository.getNewestVersion(String.valueOf(currentVersion), "Android", new ObjectResponseHandler<NewestVersioin>(NewestVersioin.class) {
            @Override
            public void onStart(Object o) {
                if (versionCallback != null) versionCallback.onStart(o);
            }

            @Override
            public void onFinish(Object o) {
                // Calls the base onFinish before forwarding; the other hooks only relay.
                super.onFinish(o);
                if (versionCallback != null) versionCallback.onFinish(o);
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (versionCallback != null) versionCallback.onError(s, s1, s2, o);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, NewestVersioin newestVersioin, Object o) {
                if (versionCallback != null) versionCallback.onSuccess(s, s1, s2, newestVersioin, o);
            }
        });
    }

    public AppVersionChecker setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    public AppVersionChecker setVersionCallback(ObjectResponseHandler<NewestVersioin> versionCallback) {
        this.versionCallback = versionCallback;
        return this;
    }
}
