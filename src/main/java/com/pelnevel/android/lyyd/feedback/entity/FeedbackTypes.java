/*
 * A feedback category with a numeric id and a display name.
 */
package com.pelnevel.android.lyyd.feedback.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class FeedbackTypes implements INotProguard{

    public  int id;
    public  String name;

}
