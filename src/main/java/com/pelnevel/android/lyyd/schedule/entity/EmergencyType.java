/*
 * Four constants, with ordinals 0 to 3 in declared order.
 */
package com.pelnevel.android.lyyd.schedule.entity;

public enum EmergencyType {
    EMERGENVY, IMPORTANT, NORMAL, NONE
}
