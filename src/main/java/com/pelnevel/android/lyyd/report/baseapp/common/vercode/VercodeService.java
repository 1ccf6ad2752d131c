/*
 * Declares the two asynchronous verification-code calls: sending a code to a mobile number and
 * checking a code entered by the user.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.vercode;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * 验证码接口
 *
 */

public interface VercodeService {
    void verifyVercode(String userId, String mobile, String vercode, boolean isOpenModule, ObjectResponseHandler<String> handler);
    void requestVercode(String userId, String mobile, String type, boolean isOpenModule, ObjectResponseHandler<String> handler);
}
