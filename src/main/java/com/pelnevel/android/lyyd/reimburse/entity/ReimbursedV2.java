/*
 * Carries a reimbursement in a generic form. It has three numbered name/value pairs for fixed
 * columns and an open PARAM_LIST of further columns. The proof, teacher and project ids, the state
 * and the date sit alongside them, all as strings.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class ReimbursedV2 implements INotProguard {
    public List<PARAMLISTBean> PARAM_LIST;
    public String COLUMN_NAME1;
    public String COLUMN_VALUE1;
    public String COLUMN_NAME2;
    public String COLUMN_VALUE2;
    public String COLUMN_NAME3;
    public String COLUMN_VALUE3;
    public String REIMBURSEMENT_MONEY;
    public String PROOF_NUMBER;
    public String TEACHER_ID;
    public String PROJECT_ID;
    public String PROOF_ID;
    public String REIMBURSEMENT_STATE;
    public String REIMBURSEMENT_DATE;


    /**
     * Has the same three string fields as the bean in DetailV2 but is a separate type, so a change
     * to one does not carry over to the other.
     */
    public static class PARAMLISTBean implements INotProguard{
        public String COLUMN_VALUE;
        public String COLUMN_NAME;
        public String COLUMN_NO;
    }
}
