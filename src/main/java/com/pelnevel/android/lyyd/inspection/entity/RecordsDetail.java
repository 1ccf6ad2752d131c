/*
 * Result of getRecordsDetail: an int hadScoreSize plus datalist, a list of named groups in which
 * each group holds its own DataBean rows.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class RecordsDetail implements INotProguard {

    public int hadScoreSize;
    public List<DatalistBean> datalist;

    public static class DatalistBean implements INotProguard {
        public String name;
        public List<DataBean> data;

        /**
         * One row of a group; RECORDDETAILXLH has the same name as the recordDetailXlh parameter
         * of getCheckDetail.
         */
        public static class DataBean implements INotProguard {
            public String RECORDDETAILXLH;
            public String QSH;
            public String TYPE;
        }
    }
}
