/*
 * Two-step key-exchange transport: one call gets the server's public key, the other posts the
 * encrypted AES key, and results arrive through handlers.
 */
package com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public interface AsymKeyApi {
    void fetchPublicKey(ObjectResponseHandler<String> handler);

    void submitAesKey(String paramStr, ObjectResponseHandler<String> handler);
}
