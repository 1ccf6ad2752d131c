/*
 * Carries out MobileBindService by POSTing {"mobile": number} with auth to the user endpoint from
 * UserUrls, on the LIANYI server.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.remote.UserUrls;

import java.util.HashMap;

public class MobileBindServiceImpl extends BaseNetRequest implements MobileBindService {

  private UserUrls userUrls = new UserUrls();

  @Override
  public void bindMobile(String mobile, ObjectResponseHandler<String> objectResponseHandler) {
    HashMap hashMap = new HashMap();
    hashMap.put("mobile", mobile);
    // The path comes from the static UserUrls.bindMobilePath field, so any change to that field
    // changes this URL.
    executeObjectRequest(HttpRequests.postContentAuthRequest(userUrls.getUrl(UserUrls.bindMobilePath),
        JsonUtils.object2JsonString(hashMap)), objectResponseHandler);
  }

}
