/*
 * Creates and keeps an AppSecurityModel in a private field and declares no methods.
 */
package com.pelnevel.android.report.mobile_campus.module.app.service;

import com.pelnevel.android.report.mobile_campus.module.app.model.AppSecurityModel;

public class AppModelHolder {
    private AppSecurityModel appModel = new AppSecurityModel();
}
