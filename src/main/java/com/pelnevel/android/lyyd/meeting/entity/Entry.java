/*
 * A person entry that holds only the shown name in one public field.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 人员条目（显示名）
 */
public class Entry implements INotProguard {
    public String value;
}
