/*
 * Declares two classmate queries that each report a list of ClassmateEntity; ClassmatePresenter
 * shows the first through showClassmates and the filtered one through showMoreClassmates.
 */
package com.pelnevel.android.lyyd.timetable.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

public interface ClassmateRequest2 {
    void loadClassmates(String year, String xq, String xjName, String major, String classCode, String search, ListResponseHandler<ClassmateEntity> callback);

    void loadClassmatesByFilter(String xn, String xq, String nj, String major, ListResponseHandler<ClassmateEntity> callback);
}
