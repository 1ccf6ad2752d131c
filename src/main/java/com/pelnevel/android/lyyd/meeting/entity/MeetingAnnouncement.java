/*
 * Holds one message posted for a meeting, with its id, the meeting id, the author's id and name,
 * and the creation time.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class MeetingAnnouncement implements INotProguard {

    public String CREATE_TIME;
    public String ID;
    public String MEETING_ID;
    public String MESSAGE;
    public String USER_ID;
    public String USER_NAME;
}
