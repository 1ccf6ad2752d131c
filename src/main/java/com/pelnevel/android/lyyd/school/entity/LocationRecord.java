/*
 * Holds one entry with id, customer id, place, card time and sign success fields, all kept as
 * strings.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class LocationRecord  implements INotProguard{

    public String id;
    public String customer_id;
    public String place;
    public String card_time;
    public String sign_success;
}
