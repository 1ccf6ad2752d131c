/*
 * Holds the list of addresses that the JS interface may be reached from. updateAccessIps saves
 * server-supplied entries as JSON in the "global_sp_name" preferences. getAccessIps builds the
 * list once from the server URLs, fixed entries and those saved entries, then keeps it in a static
 * field. The saved value is read only while the field is null, so a later update does not change a
 * list that is already built.
 */
package com.pelnevel.android.lyyd.report.baseapp.cache.global;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity.JsInterFaceAccessIPEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

/**
 * JS接口可访问地址缓存
 */

public class AccessIpCache extends BaseSharedPrefs {

    /**
     * Built on first use and then reused; stays null until getAccessIps runs.
     */
    public static ArrayList<String> accessIps = null;
    private static final Object lock = new Object();

    /**
     * 更新JS接口可访问地址
     */
    public static synchronized void updateAccessIps(ArrayList<JsInterFaceAccessIPEntity> accessIpEntities) {
        if (accessIpEntities == null) {
            LogUtil.e(AccessIpCache.class, "method updateLastJSInterfaceAccessIP()：" + "jSInterfaceAccessIP = null.");
            return;
        }
        // Stores the whole entity list as one JSON string, replacing any earlier one. The
        // in-memory accessIps is not touched here.
        getPrefsEditor("global_sp_name").putString("jSInterfaceAccessIP", JsonUtils.object2JsonString(accessIpEntities)).commit();
    }

    /**
     * 首次调用时从本地加载
     */
    public static ArrayList<String> getAccessIps() {
        // Double-checked load. The second null test inside the lock stops two threads that both
        // saw null from building the list twice.
        if (accessIps == null) {
            synchronized (lock) {
                if (accessIps == null) {
                    accessIps = loadAccessIps();
                }
            }
        }
        return accessIps;
    }

    /**
     * Result order: the platform URL, the school URL, three fixed entries, then each saved entry's
     * url. Null URLs become "" so every position is filled.
     */
    private static synchronized ArrayList<String> loadAccessIps() {
        String accessIPStr = getPrefs("global_sp_name").getString("jSInterfaceAccessIP", "");
        ArrayList<JsInterFaceAccessIPEntity> jsInterFaceAccessIPList = new ArrayList<>();
        try {
            // A parse exception is logged and leaves the empty list, so only the built-in entries
            // are returned.
            jsInterFaceAccessIPList = (ArrayList<JsInterFaceAccessIPEntity>) JsonUtils.parseList(accessIPStr, JsInterFaceAccessIPEntity.class);
        } catch (Exception e) {
            String s = e.toString();
            LogUtil.e(AccessIpCache.class, "method getJSInterfaceAccessIP()：" + s);
        }
        ArrayList<String> accessIPs = new ArrayList<>();
        accessIPs.add((ServerUrls.getLianyiServerUrl() == null) ? "" : ServerUrls.getLianyiServerUrl());
        accessIPs.add((ServerUrls.getSchoolServerUrl() == null) ? "" : ServerUrls.getSchoolServerUrl());
        accessIPs.add("192.168.151.85");
        accessIPs.add("192.168.110.145");
        accessIPs.add("192.168.110.119");

        for (JsInterFaceAccessIPEntity jsInterFaceAccessIPEntity : jsInterFaceAccessIPList) {
            String url = jsInterFaceAccessIPEntity.getUrl();
            accessIPs.add((null == url) ? "" : url);
        }
        return accessIPs;
    }
}
