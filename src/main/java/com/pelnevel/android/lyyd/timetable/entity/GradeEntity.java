/*
 * Serializable pair of two strings with plain accessors. The constructor sets both to "" rather
 * than null, so getters return empty text until a setter runs; setters still accept null.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * choose class grade entity
 */

public class GradeEntity implements INotProguard, Serializable {

    private String nj;
    private String njmc;

    public GradeEntity() {
        this.nj = "";
        this.njmc = "";
    }

    public String getNj() {
        return nj;
    }

    public String getNjmc() {
        return njmc;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public void setNjmc(String njmc) {
        this.njmc = njmc;
    }
}
