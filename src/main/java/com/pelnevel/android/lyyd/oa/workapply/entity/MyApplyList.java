/*
 * One page of the user's applications, parsed from the list and filter requests in the activity:
 * total is kept as a String and rows holds one RowsBean per application. Both classes are
 * Serializable because the activity puts whole lists and single rows into Bundles and Intents.
 */
package com.pelnevel.android.lyyd.oa.workapply.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;
import java.util.List;

/**
 * Description:我的申请集合类
 */
public class MyApplyList implements INotProguard, Serializable {

    public String total;

    public List<RowsBean> rows;

    public static class RowsBean implements INotProguard, Serializable {
        public String appid;
        public String processid;
        public String bussStatus;
        public String processName;
        public String docCreated;
        public String orUnid;
        public String docNumber;
        public String subject;
        public String hj;
        public String currentnodeid;
        public String currentNodeName;
        public String author_cn;
        public String addname_cn;
    }
}
