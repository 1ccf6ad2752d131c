/*
 * Pairs a name string with a list of DataBean items, each holding a clazz string and an int score.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class SubAndCls implements INotProguard {

    public String name;
    public List<DataBean> data;

    public static class DataBean implements INotProguard {

        public String clazz;
        public int score;
    }
}
