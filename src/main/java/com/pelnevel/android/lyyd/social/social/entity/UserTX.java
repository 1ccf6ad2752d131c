/*
 * Holds two public string fields that callers read and write directly.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class UserTX implements INotProguard{
    public String USERID;
    public String TX;
}
