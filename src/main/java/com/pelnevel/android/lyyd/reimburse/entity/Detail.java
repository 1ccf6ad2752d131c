/*
 * Plain holder for a project's name, type, members and status, plus four amounts kept as strings,
 * so any number formatting is left to whoever displays them.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class Detail implements INotProguard {
    public String PROJECT_NAME;
    public String PROJECT_TYPE;
    public String PROJECT_MEMBER;
    public String PROJECT_STATUS;//项目状态

    public String CONTRACT_AMOUNT;//可用合同金额(元)
    public String PAY_AMOUNT;//可用支付金额(元)
    public String RECEIVE_AMOUNT;//合同实收金额(元)
    public String OUTSIDE_AMOUNT;//合同外收金额(元)
}
