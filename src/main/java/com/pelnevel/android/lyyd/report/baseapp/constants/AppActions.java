/*
 * Builds every broadcast action by appending a name to PREFIX, so all actions share one namespace.
 * Senders and receivers must use these constants for their actions to match.
 */
package com.pelnevel.android.lyyd.report.baseapp.constants;

/**
 * 应用内广播 action
 */
public class AppActions {

    /**
     * Changing PREFIX renames every action at once, so receivers registered with the old text
     * would stop matching.
     */
    private static final String PREFIX = "com.pelnevel.android.lyyd.report.action.";

    /**
     * Action strings must stay distinct, because two constants with the same suffix would be
     * received as the same broadcast.
     */
    public static final String loginAction = PREFIX + "LOGIN";
    public static final String logoutAction = PREFIX + "LOGOUT";
    public static final String dataChangeAction = PREFIX + "DATA_CHANGE";
    public static final String nextCourseAction = PREFIX + "NEXT_COURSE";
    public static final String previousCourseAction = PREFIX + "PREVIOUS_COURSE";
    public static final String wearAlarmAction = PREFIX + "WEAR_ALARM";
    public static final String EXAM_ALARM_ACTION = PREFIX + "EXAM_ALARM";
    public static final String ACTION_PREVIOUS_DAY = PREFIX + "PREVIOUS_DAY";
    public static final String ACTION_NEXT_DAY = PREFIX + "NEXT_DAY";
    public static final String ACTION_PREVIOUS_PAGE = PREFIX + "PREVIOUS_PAGE";
    public static final String ACTION_NEXT_PAGE = PREFIX + "NEXT_PAGE";
    public static final String ACTION_SHOW_FIRST_SECTIONS = PREFIX + "SHOW_FIRST_SECTIONS";
    public static final String ACTION_UP_TO_MIDDLE_SECTIONS = PREFIX + "UP_TO_MIDDLE_SECTIONS";
    public static final String ACTION_DOWN_TO_MIDDLE_SECTIONS = PREFIX + "DOWN_TO_MIDDLE_SECTIONS";
    public static final String ACTION_SHOW_LAST_SECTIONS = PREFIX + "SHOW_LAST_SECTIONS";
    public static final String ACTION_REFRESH_WIDGET = PREFIX + "REFRESH_WIDGET";
    public static final String ACTION_SHOW_LOGIN = PREFIX + "SHOW_LOGIN";
    public static final String ACTION_RELOAD_TIMETABLE = PREFIX + "RELOAD_TIMETABLE";
}
