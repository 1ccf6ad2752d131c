/*
 * Holds two lists, BUBBLE and AREA, whose entries carry name strings, a LAT and LAN coordinate
 * pair, a status string and an XLH string.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class Data implements INotProguard{

    public List<BUBBLEBean> BUBBLE;
    public List<AREABean> AREA;

    public static class BUBBLEBean implements INotProguard{

        public String AREA_NAME;
        public String BUBBLE_NAME;
        /**
         * Primitive doubles, so an entry whose coordinates were never set reads 0.0 rather than
         * null.
         */
        public double LAT;
        public double LAN;
        public String BUBBLE_STATUS;
        public String XLH;
    }

    public static class AREABean implements INotProguard {

        public String AREA_NAME;
        public String CENCRE_NAME;
        public String CITY;
        public double LAN;
        public double LAT;
        public String PIC;
        public String AREA_STATUS;
        public String XLH;
    }
}
