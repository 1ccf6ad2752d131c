/*
 * Three public string fields and no logic; is_lock is a text flag rather than a boolean.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 用于存放未对应用开放但是又要在教务通知等地方显示应用信息，如”九点半学习“的信息。
 */

public class UnOpenApplication implements INotProguard {

    public String yyid;
    public String is_lock;// no表示没有锁定，yes表示锁定
    public String tip;//其中的data.url.chinese就表示未开放应用的中文提示内容
}
