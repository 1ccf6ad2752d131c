package com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class AsymKeyUrl {
    public static final String getAsymKeyUrl() {
        // Both the public-key fetch and the AES key submission go to this same path; only the
        // Asym-Key header tells them apart.
        return ServerUrls.getSchoolServerUrl() + "/" + ApiConstants.mobileApi + "/open/security/asym/key";
    }
}
