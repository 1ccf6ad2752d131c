/*
 * Lists the kinds of form field, each paired with the string key that getType returns for it.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

public enum  TodoViewType {
    READ("read"),
    INPUT("input"),
    SELECT("select"),
    CHECKBOX("checkbox"),
    Radio("radio"),
    DATE("date"),
    TEXTAREA("textarea"),
    SINGLE_USER_PICKER("singleUserPicker"),
    MULTI_USER_PICKER("multiUserPicker"),
    SINGLE_DEPT_PICKER("singleDeptPicker"),
    MULTI_DEPT_PICKER("multiDeptPicker"),
    DOC_NUMBER_PICKER("docNumberPicker"),
    MEETING_PICKER("meetingPicker"),
    FILE("file"),
    LINK_DETAILS("linkDetails")
    ;
    /**
     * The string key for each constant, assigned only by the constructor and returned unchanged.
     */
    String type;

    TodoViewType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
