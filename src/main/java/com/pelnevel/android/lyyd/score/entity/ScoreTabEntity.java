/*
 * Holds lastSemester and nowSemester beans, each with XN and XQ strings. ScoreMainActivity builds
 * one tab for each bean whose XN and XQ are both non-empty.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ScoreTabEntity implements INotProguard {

    public LastSemesterBean lastSemester;
    public NowSemesterBean nowSemester;

    public static class LastSemesterBean implements INotProguard {

        public String XN;
        public String XQ;
    }

    public static class NowSemesterBean implements INotProguard {

        public String XN;
        public String XQ;
    }
}
