/*
 * Holds one achievement record. The list screen reads its date, a long, as epoch milliseconds and
 * shows it as a calendar day.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class AchievementList implements INotProguard {
    public String ACHIEVEMENTS_NUMBER;
    public String ACHIEVEMENTS_TYPE;
    public String ACHIEVEMENTS_MEMBER;
    public String ACHIEVEMENTS_NAME;
    public String STATUS;
    public long ACHIEVEMENTS_DATA;
}
