/*
 * Holds the detail figures of a course score. The scalar values AVGSCORE, BJPM, GKL, MAXSCORE,
 * PLSL and SUMNUM are strings, and there are two lists: CJQJ of ScoreDetailDistribution items and
 * TOP of ScoreDetailRank items. The getters return the stored lists themselves, so changes made
 * through a returned list show up in this object.
 */
package com.pelnevel.android.lyyd.student_score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class ScoreDetail implements INotProguard {
    private String AVGSCORE;
    private String BJPM;
    private List<ScoreDetailDistribution> CJQJ;
    private String GKL;
    private String MAXSCORE;
    private String PLSL;
    private String SUMNUM;
    private List<ScoreDetailRank> TOP;

    public String getAVGSCORE() {
        return AVGSCORE;
    }

    public String getBJPM() {
        return BJPM;
    }

    /**
     * Returns null when no list was set, so a caller must check before iterating.
     */
    public List<ScoreDetailDistribution> getCJQJ() {
        return CJQJ;
    }

    public String getGKL() {
        return GKL;
    }

    public String getMAXSCORE() {
        return MAXSCORE;
    }

    public String getPLSL() {
        return PLSL;
    }

    public String getSUMNUM() {
        return SUMNUM;
    }

    public List<ScoreDetailRank> getTOP() {
        return TOP;
    }

    public void setAVGSCORE(String AVGSCORE) {
        this.AVGSCORE = AVGSCORE;
    }

    public void setBJPM(String BJPM) {
        this.BJPM = BJPM;
    }

    public void setCJQJ(List<ScoreDetailDistribution> CJQJ) {
        this.CJQJ = CJQJ;
    }

    public void setGKL(String GKL) {
        this.GKL = GKL;
    }

    public void setMAXSCORE(String MAXSCORE) {
        this.MAXSCORE = MAXSCORE;
    }

    public void setPLSL(String PLSL) {
        this.PLSL = PLSL;
    }

    public void setSUMNUM(String SUMNUM) {
        this.SUMNUM = SUMNUM;
    }

    public void setTOP(List<ScoreDetailRank> TOP) {
        this.TOP = TOP;
    }
}
