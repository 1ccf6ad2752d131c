/*
 * Holds the mobile API value, read once from the mobile_api string resource of the running
 * application.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

public interface ApiConstants {
    String mobileApi = BaselibarayApplication.getApplication().getString(R.string.mobile_api);
}
