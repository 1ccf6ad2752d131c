/*
 * Plain record of one reimbursement. AMOUNT is an int, the limit amounts are strings and the date
 * is a long. The expense list fragment receives lists of it and hands single items to its detail
 * dialog.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class Reimbursed implements INotProguard {
    public String BUSINESS_NUMBER;
    public String BUSINESS_TYPE;
    public String SUB_NUMBER;
    public int AMOUNT;
    public String REIMBURSE_PEOPLE;
    public long REIMBURSE_DATE;
    public String REIMBURSE_TYPE;
    public String DEPT_NUMBER;
    public String PROJECT_NUMBER;//项目号
    public String DESC;//项目说明
    public String PROJECT_NAME;//	项目名称
    public String REIMBURSE_AMOUNT;//报销额度(元)
    public String FIZZEZ_AMOUNT;//冻结额度
    public String USABLE_AMOUNT;//可用额度
    public String STATUS;
    public String TEACHERID;
}
