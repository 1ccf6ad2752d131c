/*
 * Holds the current user's session state in static fields. The user entity is cached and reloaded
 * from CurUserStore whenever it is missing, has an empty userId, or userInfoChanged is set. The
 * only code and AES key are persisted in Hawk, and each Hawk accessor here builds Hawk with the
 * application context first if it is not yet built, so no separate init call is required.
 * saveCurrentUser writes the store, dispatches USER_INFO_CHANGED and raises the flag so the next
 * getCurrentUser reloads. getAesKey returns the stored key only once CacheManager.ensureAesKey()
 * reports true; otherwise it can queue the caller's callback pair there.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestCallbackPair;
import com.pelnevel.android.lyyd.report.baseapp.core.config.keys.EventKeys;
import com.pelnevel.android.lyyd.report.baseapp.core.manager.sync.EventDispatcher;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.CacheManager;
import com.pelnevel.android.lyyd.report.baseapp.user.store.CurUserStore;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.orhanobut.hawk.Hawk;

/**
 * 当前用户的session信息，存入Hawk缓存
 */
public class UserSession {

    //用户信息是否已变更，为true时重新读取
    public static boolean userInfoChanged = true;

    /**
     * Set by setAesKey alongside the Hawk write; volatile so a write on one thread is visible to
     * others.
     */
    private static volatile String cachedAesKey = "";
    /**
     * Set by setOnlyCode alongside the Hawk write; volatile for cross-thread visibility.
     */
    private static volatile String cachedOnlyCode = "";
    /**
     * Shared by getCurrentUser's reload and saveCurrentUser, so a reload cannot run in the middle
     * of a save.
     */
    private static final Object lock = new Object();

    /**
     * Null until the first getCurrentUser call loads it from CurUserStore.
     */
    private static UserEntity currentUser;

    /**
     * Reads Hawk directly, so unlike getAesKey the answer does not depend on CacheManager's state;
     * null and "" both count as missing.
     */
    public static boolean isAesKeyMissing() {

        //判断是否初始化
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        Object obj = Hawk.get("randomBase64AESKey");
        return TextUtils.isEmpty((String) obj);


    }

    /**
     * Same check as isAesKeyMissing but for the "onlyCode" entry.
     */
    public static boolean isOnlyCodeMissing() {

        //判断是否初始化
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        Object obj = Hawk.get("onlyCode");
        return TextUtils.isEmpty((String) obj);


    }

    public static UserEntity getCurrentUser() {

        // The outer check skips the lock when the cached user is usable. A null userId does not
        // force a reload, because "".equals(null) is false.
        if (null == currentUser || "".equals(currentUser.getUserId()) || userInfoChanged) {
            synchronized (lock) {
                // Re-tested under the lock so that two threads which both saw stale state reload
                // only once.
                if (null == currentUser || "".equals(currentUser.getUserId()) || userInfoChanged) {
                    // Whatever the store returns is cached as is; if it is null, the next call
                    // tries again because of the null check.
                    currentUser = CurUserStore.getCurUser();
                    // Cleared only after the reload, inside the lock, so a concurrent save that
                    // sets it again is not lost to this thread's reload.
                    userInfoChanged = false;
                }
            }
        }
        return currentUser;

    }

    public static String getOnlyCode() {

        //判断是否初始化
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }

        // Missing values are turned into "", so this getter never returns null.
        Object obj = Hawk.get("onlyCode");
        String temp = "";
        if (obj != null) {
            temp = (String) obj;
        }
        return temp;

    }

    public static void setOnlyCode(String onlyCode) {

        //判断是否初始化
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }

        // A null value is only logged and nothing is stored, while "" is stored like any other
        // value.
        if (null == onlyCode) {
            LogUtil.e(UserSession.class, "setOnlyCode() null==onlyCode");
            return;
        }

        cachedOnlyCode = onlyCode;
        Hawk.put("onlyCode", onlyCode);

    }

    /**
     * 返回缓存的AES密钥；尚未就绪时返回空串，并按需发起初始化请求
     */
    public static String getAesKey(RequestCallbackPair dataFollow, boolean isNeedLocalInit) {

        //判断是否初始化
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }

        // The key is only read once CacheManager reports the key exchange done. Before that,
        // callers always get "", even if Hawk already holds a key.
        if (CacheManager.ensureAesKey()) {
            // Once the exchange is reported done, the value is returned straight from Hawk, which
            // is null if nothing was ever stored.
            Object obj = Hawk.get("randomBase64AESKey");
            return (String) obj;
        } else {
            // With isNeedLocalInit false the caller just gets "" and nothing is queued.
            if (isNeedLocalInit) {
                // The callback pair is handed to CacheManager's pending list to be served later.
                CacheManager.addPendingRequest(dataFollow);
            }
            return "";
        }

    }

    /**
     * Same pattern as setOnlyCode: null is logged and ignored, otherwise the value is stored in
     * the static field and in Hawk under "randomBase64AESKey".
     */
    public static void setAesKey(String aesKey) {

        //判断是否初始化
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }

        if (null == aesKey) {
            LogUtil.e(UserSession.class, "setRandomBase64AESKey() null==randomBase64AESKey");
            return;
        }

        cachedAesKey = aesKey;
        Hawk.put("randomBase64AESKey", aesKey);


    }

    public static void saveCurrentUser(UserEntity user) {
        // Store write, event and flag all happen under the lock. Setting userInfoChanged makes the
        // next getCurrentUser read the store again instead of returning the old cached object.
        synchronized (lock) {
            CurUserStore.updateCurUser(user);
            EventDispatcher.dispatch(EventKeys.USER_INFO_CHANGED);
            userInfoChanged = true;
            LogUtil.logWithCode(78987456, "--修改curUserInfoIsChange->" + userInfoChanged);
        }
    }
}
