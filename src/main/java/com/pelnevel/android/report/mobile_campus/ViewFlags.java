/*
 * Two distinct bits, 1 and 2, combinable with bitwise OR.
 */
package com.pelnevel.android.report.mobile_campus;

public class ViewFlags {
    public final static int FLAG_FIRST=1;
    public final static int FLAG_SECOND=1<<1;


}
