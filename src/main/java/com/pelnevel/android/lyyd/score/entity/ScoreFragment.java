/*
 * Plain holder tying a className string and a bjid string to a Fragment instance. It has no
 * behavior of its own.
 */
package com.pelnevel.android.lyyd.score.entity;

import androidx.fragment.app.Fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class ScoreFragment implements INotProguard {
    public String className;

    public String bjid;

    public Fragment fragment;
}
