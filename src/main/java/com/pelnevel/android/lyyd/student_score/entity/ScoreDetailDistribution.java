/*
 * One entry of ScoreDetail's CJQJ list, pairing a QJ string with a NUM string; neither is parsed
 * or checked.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ScoreDetailDistribution implements INotProguard {
    private String NUM;
    private String QJ;

    public String getNUM() {
        return NUM;
    }

    public String getQJ() {
        return QJ;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public void setQJ(String QJ) {
        this.QJ = QJ;
    }
}
