/*
 * Holds one analysis record of three strings and a list of time strings, with getters and setters
 * that do no checks, so any field may be null.
 */
package com.pelnevel.android.lyyd.base.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class AnalysisInBean implements INotProguard {
    private String yyid;
    private String source;
    private String actions;
    private List<String> timeList;

    public String getActions() {
        return actions;
    }

    public String getSource() {
        return source;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public String getYyid() {
        return yyid;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    public void setYyid(String yyid) {
        this.yyid = yyid;
    }

    @Override
    public String toString() {
        // Strings are printed in single quotes and timeList through the list's own toString, so
        // unset fields show as null, e.g. yyid='null' for a null yyid.
        return "AnalysisInBean{" +
                "yyid='" + yyid + '\'' +
                ", source='" + source + '\'' +
                ", actions='" + actions + '\'' +
                ", timeList=" + timeList +
                '}';
    }
}
