/*
 * Declares the single call that links a mobile number to the account, with the result returned as
 * a String.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public interface MobileBindService {

  //绑定手机号
  void bindMobile(String mobile, ObjectResponseHandler<String> objectResponseHandler);

}
