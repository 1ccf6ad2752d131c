/*
 * Holds a named, typed group of meeting rows: NAME and TYPE label the group, and DATA lists its
 * entries. Each DATABean is one row.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class JoinList implements INotProguard {

    public String NAME;
    public String TYPE;
    public List<DATABean> DATA;

    public static class DATABean implements INotProguard {

        public String ADDRESS;
        public String IS_EXIST_MEETING_REPORT;
        public String IS_MUST_JOIN;
        public String JSSJ;
        public String KSSJ;
        public String MEETING_TYPE;
        public String QXLY;
        public int RN;
        public String STATUS;
        public String TASK_TYPE;
        public String TITLE;
        public String WEEK;
        public String XLH;
        /**
         * RN, IS_URGENCY and IS_JOIN are ints, unlike the string flags beside them, so their
         * incoming values must be numeric.
         */
        public int IS_URGENCY;
        public String IS_CURRENT_USER_PLAN;
        public int IS_JOIN;
    }
}
