/*
 * Runs the key exchange that gives this client an AES key and a unique code, both stored in
 * UserSession, and holds requests that wait on it. ensureAesKey starts fetchKey when either value
 * is missing. fetchKey GETs a public key. updateRandomKey then generates a random AES key,
 * encrypts it under that public key and POSTs it. It stores the key together with the server reply
 * encrypted under that key. Requests parked with addPendingRequest are drained when the exchange
 * ends: notifySuccess resends them and notifyFailure reports a connection failure for each. The
 * static keyState flag (0 idle, 1 fetching) and the pending stack are shared by all callers.
 */
package com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestCallbackPair;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.api.AsymKeyApi;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.api.AsymKeyRequest;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.storage.session.InstanceHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CodecUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.HashMap;
import java.util.Stack;

public class CacheManager {
    /**
     * Guards the rechecked missing-key test in ensureAesKey, so the keyState test and the fetchKey
     * start happen as one step.
     */
    private static final Object keyLock = new Object();
    /**
     * 0代表未获取秘钥，1代表正在获取秘钥
     */
    public static volatile int keyState = 0;
    /**
     * Every access to pendingRequests goes through this lock, so a push cannot land between the
     * clone and the clear in takePendingRequests.
     */
    private static final Object stackLock = new Object();
    /**
     * Requests waiting on the exchange. For-each over a Stack walks it in push order, so parked
     * requests are replayed oldest first, not LIFO.
     */
    private static volatile Stack<RequestCallbackPair> pendingRequests = new Stack<RequestCallbackPair>();
    /**
     * One shared network object for both exchange steps.
     */
    private static AsymKeyApi asymKeyApi = new AsymKeyRequest();

    //上次更新AESkey的时间
    private static long lastKeyUpdateTime = 0;
    //密钥过期时间
    private static long keyTimeoutMillis = 15 * 1000;

    //判断AESkey是否过期
    private static boolean isKeyExpired() {
        //如果全局记录的上次更新时间为0，则说明密钥从来没有更新过呢，那么密钥肯定是过期了
        if (lastKeyUpdateTime == 0) {
            return true;
        } else {
            //拿当前的时间减去上次更新的时间：如果值大于超时时间，则说明密钥过期了   （true），反之返回false
            return !((System.currentTimeMillis() - lastKeyUpdateTime) <= keyTimeoutMillis);
        }
    }

    /**
     * Optional hook passed to fetchKey. onSuccess runs after parked requests are resent, and
     * onFailure runs after they are failed.
     */
    public interface Callback {
        /**
         * 密钥获取成功的回调
         */
        void onSuccess();

        /**
         * 密钥获取失败的回调
         */
        void onFailure();
    }

    /**
     * Drops parked requests without calling their callbacks, unlike notifyFailure.
     */
    public static void clearPending() {
        synchronized (stackLock) {
            pendingRequests.clear();
        }
    }

    /**
     * Snapshots and empties the stack under one lock, so each parked request is handed to only one
     * drain.
     */
    public static Stack<RequestCallbackPair> takePendingRequests() {
        synchronized (stackLock) {
            Stack<RequestCallbackPair> result = (Stack<RequestCallbackPair>) pendingRequests.clone();
            pendingRequests.clear();
            return result;
        }
    }

    /**
     * 构建头部信息
     */
    public static HashMap<String, String> buildSecureHeaders() {
        // Stays null if buildAuthHeaders throws. A later exception returns the partly filled map.
        HashMap<String, String> headers = null;
        try {
            // AES key stored by the last successful exchange, used below to encrypt the access
            // token.
            String randomKey = UserSession.getAesKey(null, false);
            String onlycode2 = UserSession.getOnlyCode();

            headers = HttpRequests.buildAuthHeaders();
            String accessToken = headers.get("Access-Token");
            // Only a non-empty token is replaced by its encrypted form; otherwise the header keeps
            // what buildAuthHeaders put there.
            if (!TextUtils.isEmpty(accessToken)) {
                String encodeAccessToken = AesCrypto.encryptText(accessToken, randomKey);
                headers.put("Access-Token", encodeAccessToken);

            }
            // Set whether or not a token was present; the value is the reply that updateRandomKey
            // already encrypted before storing.
            headers.put("Unique-Code", onlycode2);

        } catch (Exception ex) {
            LogUtil.error(CacheManager.class, "");
        }
        return headers;
    }

    /**
     * No-callback variant, used by ensureAesKey.
     */
    private static void fetchKey() {
        fetchKey(null);
    }

    public static void fetchKey(final Callback callback) {
        // Set before the request goes out so ensureAesKey and resetAesKey see an exchange in
        // progress. The error branches here and the submit step reset it to 0.
        keyState = 1;
        asymKeyApi.fetchPublicKey(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String responseMethod, String msg, String rawResponse, String result, Object extra) {
                if (InstanceHolder.isInitialized()) {
                    InstanceHolder.getInstance();
                    throw null;
                }
                // The response body is used as the public key for the second step. keyState stays
                // 1 until that step finishes.
                updateRandomKey(result, callback);
            }

            @Override
            public void onError(String responseMethod, String exceptionMsg, String rawResponse, Object extra) {
                keyState = 0;
                LogUtil.error(CacheManager.class, exceptionMsg);
                notifyFailure(callback);
            }

            @Override
            public void onCancelled(String rawResponse, Object extra) {
                super.onCancelled(rawResponse, extra);
                keyState = 0;
                notifyFailure(callback);
            }

            // Left empty because finishing this GET does not end the exchange; keyState is reset
            // elsewhere.
            @Override
            public void onFinish(Object extra) {

            }
        });

    }

    /**
     * Returns true when both the key and the unique code are stored. Otherwise it starts a fetch
     * if none is running and returns false, meaning no key is ready yet.
     */
    public static boolean ensureAesKey() {
        // 如果SharedPrefence里存的有AESKey和服务端发的UniqueCode，就不用在再申请一遍了
        if (UserSession.isAesKeyMissing() || UserSession.isOnlyCodeMissing()) {
            synchronized (keyLock) {
                // Rechecked under the lock because another thread may have stored the values after
                // the unlocked test.
                if (UserSession.isAesKeyMissing() || UserSession.isOnlyCodeMissing()) {
                    // fetchKey sets keyState to 1 before returning, still under the lock, so
                    // concurrent callers start at most one exchange.
                    if (keyState == 0) fetchKey();
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            // 本地存了AES和服务端下发的UniqueCode,那么就不在在申请一遍了
            return true;
        }
    }

    /**
     * Parks a request until the next drain, which either replays it or fails it.
     */
    public static void addPendingRequest(RequestCallbackPair requestCallbackPair) {
        synchronized (stackLock) {
            pendingRequests.push(requestCallbackPair);
        }
    }


    /**
     * Forces a new exchange only when none is running and the last update is older than
     * keyTimeoutMillis. For example, a call 10 s after a successful update is only logged.
     */
    public static void resetAesKey() {
        if (keyState == 0 && isKeyExpired()) {
            UserSession.setAesKey("");
            UserSession.setOnlyCode("");
            ensureAesKey();
        } else {
            LogUtil.error(CacheManager.class, "resetRandomBase64AESKey()   GETKEY_STATE is not GETKEY_STATE_NOTGETTING");
        }
    }

    /**
     * Fails each parked request that has a request object, then calls the caller's onFailure.
     */
    private static void notifyFailure(Callback callback) {
        Stack<RequestCallbackPair> pendings = takePendingRequests();
        if (pendings != null) {
            for (RequestCallbackPair pair : pendings) {
                if (pair != null && pair.request != null)
                    NetUtils.notifyConnectionFailure(pair.request, pair.callback);
            }
            if (callback != null) callback.onFailure();
        }
    }

    /**
     * Called only after setAesKey and setOnlyCode, so the new values are already stored when the
     * parked requests are resent.
     */
    private static void notifySuccess(Callback callback) {
        Stack<RequestCallbackPair> pendings = takePendingRequests();
        if (pendings != null) {
            for (RequestCallbackPair pair : pendings) {
                if (pair != null && pair.request != null)
                    NetUtils.requestForString(pair.request, pair.callback);
            }
            if (callback != null) callback.onSuccess();
        }
    }

    /**
     * 生成随机的AES key，组成 sk 参数，
     * 用服务端下发的公钥加密后提交给服务器
     *
     * @param publickey
     */
    private static void updateRandomKey(String publickey, Callback callback) {
        //用公钥（fetchPublicKey 的返回值）做加密，提交给服务器
        try {
            // This key is both sent to the server as "sk" and kept for local storage.
            final String randomKey = AesCrypto.generateKey();
            HashMap<String, String> paramsHash = new HashMap<String, String>();
            paramsHash.put("sk", randomKey);
            // The JSON {"sk": key} is compressed, encoded by CodecUtils, then encrypted with the
            // public key to form the POST body.
            String paramStr = AesCrypto.encryptWithHexKey(CodecUtils.encode(CodecUtils.compress(JsonUtils.object2JsonString(paramsHash))), publickey);

            asymKeyApi.submitAesKey(paramStr, new ObjectResponseHandler<String>(String.class) {
                @Override
                public void onSuccess(String responseMethod, String msg, String rawResponse, String result, Object extra) {
                    try {
                        // The server's result is stored only in encrypted form. An empty key or
                        // empty ciphertext counts as failure.
                        String onlycode2 = AesCrypto.encryptText(result, randomKey);
                        if (!TextUtils.isEmpty(randomKey) && !TextUtils.isEmpty(onlycode2)) {
                            // 提交成功后保存新的aeskey和onlycode
                            UserSession.setAesKey(randomKey);
                            UserSession.setOnlyCode(onlycode2);
                            //标注本次更新密钥的时间
                            lastKeyUpdateTime = System.currentTimeMillis();
                            notifySuccess(callback);
                        } else {
                            notifyFailure(callback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.error(CacheManager.class, e.toString());
                        notifyFailure(callback);
                    }
                }

                @Override
                public void onError(String responseMethod, String exceptionMsg, String rawResponse, Object extra) {
                    LogUtil.error(CacheManager.class, "updaterandomkey failed msg=" + exceptionMsg + ",result=" + rawResponse);
                    notifyFailure(callback);
                }

                @Override
                public void onCancelled(String rawResponse, Object extra) {
                    super.onCancelled(rawResponse, extra);
                    LogUtil.error(CacheManager.class, "updaterandomkey failed msg=" + rawResponse + ",result= Cancelled");
                    notifyFailure(callback);
                }

                @Override
                public void onFinish(Object extra) {
                    // Ends the in-progress state once the submit request finishes, whatever the
                    // outcome, so a later call can start a new exchange.
                    keyState = 0;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures while building or sending the POST, such as key generation or
            // encryption.
            keyState = 0;
            notifyFailure(callback);
        }

    }

}
