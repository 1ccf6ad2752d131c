/*
 * Holds a ZT status, start and end time strings, and a punch-card boolean.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class LocationPermission  implements INotProguard{

    public String ZT;
    public String setTime;
    /**
     * Defaults to "23:59" when no value is assigned.
     */
    public String endTime = "23:59";
    public boolean punchCardStatus;
}
