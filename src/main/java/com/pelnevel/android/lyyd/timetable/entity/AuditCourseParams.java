/*
 * Mutable holder of two capability flags, one for a search filter and one for a time filter, each
 * paired with a display string. The constructor starts both flags at false, and the two strings
 * stay null until their setters run.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class AuditCourseParams implements INotProguard {

    private boolean isSupportSearchFilter;
    private boolean isSupportTimeFilter;
    /**
     * Nothing ties this text to isSupportSearchFilter, so it can be set or read while the flag is
     * false; the same holds for timeFilterShow and its flag.
     */
    private String searchFilterShow;
    private String timeFilterShow;

    public AuditCourseParams() {
        // These match Java's field defaults and only make the starting state explicit.
        isSupportSearchFilter = false;
        isSupportTimeFilter = false;
    }

    public String getSearchFilterShow() {
        return searchFilterShow;
    }

    public String getTimeFilterShow() {
        return timeFilterShow;
    }

    public boolean isSupportSearchFilter() {
        return isSupportSearchFilter;
    }

    public boolean isSupportTimeFilter() {
        return isSupportTimeFilter;
    }

    public void setIsSupportSearchFilter(boolean isSupportSearchFilter) {
        this.isSupportSearchFilter = isSupportSearchFilter;
    }

    public void setIsSupportTimeFilter(boolean isSupportTimeFilter) {
        this.isSupportTimeFilter = isSupportTimeFilter;
    }

    public void setSearchFilterShow(String searchFilterShow) {
        this.searchFilterShow = searchFilterShow;
    }

    public void setTimeFilterShow(String timeFilterShow) {
        this.timeFilterShow = timeFilterShow;
    }
}
