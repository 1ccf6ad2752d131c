/*
 * A single predicate that decides whether a list of unread counts matches some condition.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view.unread;

import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;

import java.util.ArrayList;

public interface UnreadNumFilter {

    boolean matches(ArrayList<UnreadNum> unreadDatas);
}
