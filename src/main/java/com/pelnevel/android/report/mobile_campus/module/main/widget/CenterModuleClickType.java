/*
 * Three constants with no fields or behavior.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

public enum CenterModuleClickType {
    MORE,
    QUICK_APPS,
    NEWS,
}
