/*
 * Holds a MarketAppServer URL builder on top of BaseNetRequest and defines no requests of its own.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.module.api.MarketAppServer;

public class AppSecurityModel extends BaseNetRequest {
     MarketAppServer securityApi = new MarketAppServer();

}
