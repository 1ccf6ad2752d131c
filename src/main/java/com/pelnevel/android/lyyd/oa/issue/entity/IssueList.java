/*
 * Holds an issue list's groups: each RowsBean has a name and its DataBean entries, whose five
 * fields are all strings.
 */
package com.pelnevel.android.lyyd.oa.issue.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * OA issue list: groups by name, each with its meetings.
 */
public class IssueList implements INotProguard {

    public static class RowsBean implements INotProguard {
        public String name;
        public List<DataBean> data;

        /**
         * Plain string fields filled as they come; RowsBeanHelper.prepare can turn their nulls
         * into empty strings.
         */
        public static class DataBean implements INotProguard {
            public String SUBJECT;
            public String HYDD;
            public String HYSJ;
            public String ZCY;
            public String ISOPEN;
        }
    }
}
