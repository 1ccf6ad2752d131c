/*
 * Describes a project as an open list of name/value columns, each tagged with a column number,
 * instead of as fixed fields.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class DetailV2 implements INotProguard {
    public List<PARAMLISTBean> PARAM_LIST;

    public static class PARAMLISTBean implements INotProguard {
        public String COLUMN_VALUE;
        public String COLUMN_NAME;
        public String COLUMN_NO;
    }
}
