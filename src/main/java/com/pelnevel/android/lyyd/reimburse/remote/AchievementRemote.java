/*
 * Builds an authenticated GET for the "list" path through AchievementApi and passes it, with the
 * caller's handler, to the base list executor.
 */
package com.pelnevel.android.lyyd.reimburse.remote;

import com.pelnevel.android.lyyd.reimburse.AchievementApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

public class AchievementRemote extends BaseNetRequest {
    private AchievementApi service = new AchievementApi();

    /**
     * T comes from the handler passed in, and no parameters or body are sent.
     */
    public  <T> void loadAchievementList(ListResponseHandler<T> handler) {
        executeListRequest(HttpRequests.getAuthRequest(service.buildSchoolUrl("list")), handler);
    }
}
