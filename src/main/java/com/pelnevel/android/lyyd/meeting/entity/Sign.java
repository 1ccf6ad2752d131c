/*
 * Holds the two string values a sign-in needs: the meeting id and the sign-in mode code.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class Sign implements INotProguard {
    /**
     * 会议id
     */
    public String meetingId;
    /**
     * 0：普通签到 1：姓名列表签到 2：二维码签到
     */
    public String qrcode_type;
}
