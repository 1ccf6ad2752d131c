/*
 * Describes one picture: LIKE_COUNT and ISLIKE as ints, which default to 0, and the URL, HEIGHT,
 * WIDTH, PICID, XM and verify fields as strings.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class TypeForPic implements INotProguard{

    public int    LIKE_COUNT;
    public int    ISLIKE;
    public String PIC_URL;
    public String HEIGHT;
    public String WIDTH;
    public String PICID;
    public String XM;
    public String VERIFY;
    public String verifyState ;
}
