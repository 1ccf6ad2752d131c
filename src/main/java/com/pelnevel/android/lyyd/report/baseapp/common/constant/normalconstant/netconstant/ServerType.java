/*
 * Names the two server kinds that the URL builders switch on.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

public enum ServerType {
    LIANYI, SCHOOL
}
