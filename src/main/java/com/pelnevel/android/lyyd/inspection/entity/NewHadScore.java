/*
 * One item of the getHadScoreList result: QSH, XLH and SCORE as strings, with RANKNUM as an int.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class NewHadScore implements INotProguard {
    public String QSH;
    public int RANKNUM;
    public String XLH;
    public String SCORE;
}
