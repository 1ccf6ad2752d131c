/*
 * Holds two string labels, one for the meeting tab and one for the week-plan tab.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class MeetingTab implements INotProguard {
    /**
     * myMeeting : 会议Check | 会议UnCheck
     * weekplan : 周会Check | 周会UnCheck
     */

    public String myMeeting;
    public String weekplan;
}
