/*
 * Holds xn and xq strings plus a list of DataBean rows. Each row carries kcmc, bjpm and xscj
 * strings, and nothing here has behavior.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class StudentMessage implements INotProguard {

    public String xn;
    public String xq;
    public List<DataBean> data;

    public static class DataBean implements INotProguard {

        public String kcmc;
        public String bjpm;
        public String xscj;
    }
}
