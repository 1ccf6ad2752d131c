/*
 * Holds one code string; ScoreMainFragment reads it as "0" or as an integer.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class HasSubject  implements INotProguard {

    public String code ;
}
