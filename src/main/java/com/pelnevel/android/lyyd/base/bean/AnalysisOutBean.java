/*
 * Groups a list of AnalysisInBean records with a lastTime value; the toString output nests each
 * record's own toString through the list.
 */
package com.pelnevel.android.lyyd.base.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class AnalysisOutBean implements INotProguard {
    private List<AnalysisInBean> analysisDatas;
    /**
     * Reads as 0 until setLastTime is called.
     */
    private long lastTime;

    public List<AnalysisInBean> getAnalysisDatas() {
        return analysisDatas;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setAnalysisDatas(List<AnalysisInBean> analysisDatas) {
        this.analysisDatas = analysisDatas;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        // lastTime is printed first even though the list field is declared first.
        return "AnalysisOutBean{" +
                "lastTime=" + lastTime +
                ", analysisDatas=" + analysisDatas +
                '}';
    }
}
