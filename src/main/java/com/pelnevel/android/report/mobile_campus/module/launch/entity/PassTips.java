/*
 * Plain holder of nine public string fields with no accessors or checks, each null until assigned;
 * is_tourists_login is typed as a string, not a boolean.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class PassTips implements INotProguard {
    public String lyyd3_account_appeal; // 忘记账号
    public String lyyd3_account_tip; // 学号
    public String lyyd3_forget_pass; // 忘记密码
    public String lyyd3_login_password_eye; // 眼睛
    public String lyyd3_pass_tip; // 输入密码
    public String lyyd3_password_tip; // 密码
    public String lyyd3_sms_login; // 验证码登陆
    public String lyyd_sms_login_tip; // 验证码登陆


    public String is_tourists_login; //是否游客登录
}
