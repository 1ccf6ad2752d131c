/*
 * Wraps one public boolean flag, whose name ties it to whether a meeting may be created.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class CanCreateMeeting implements INotProguard {
    /**
     * flag : true
     */

    public boolean flag;
}
