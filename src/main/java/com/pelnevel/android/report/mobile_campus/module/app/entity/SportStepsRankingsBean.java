/*
 * Holds one ranking entry: name, college, step count, praise count and a praised flag. The only
 * constructor sets all five values, and setters change them afterward. There is no no-argument
 * constructor, so every instance starts with all five values supplied.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

//用于排行榜顶部显示
public class SportStepsRankingsBean implements INotProguard {
    String name;
    String college;
    int steps;
    int praiseNum;
    /**
     * Independent of praiseNum; setPraise does not change the count.
     */
    boolean isPraise;

    public SportStepsRankingsBean(String name, String college, int steps, int praiseNum, boolean isPraise) {
        this.name = name;
        this.college = college;
        this.steps = steps;
        this.praiseNum = praiseNum;
        this.isPraise = isPraise;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }
}
