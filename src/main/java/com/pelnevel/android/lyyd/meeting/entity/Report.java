/*
 * Holds a meeting report: a STATE, the meeting's XLH, the written content and a PIC string.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class Report implements INotProguard {
    public String STATE;
    /**
     * MEETING_XLH : S8497
     * MEETING_CONTENT : 哈哈哈
     */

    public String MEETING_XLH;
    public String MEETING_CONTENT;
    public String PIC;
}
