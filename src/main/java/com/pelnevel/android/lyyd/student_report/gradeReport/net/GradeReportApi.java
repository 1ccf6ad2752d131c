/*
 * Declares the callback-based grade report calls, praise and its undo, each taking two strings and
 * reporting a TypeInfo result through the handler.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.net;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;

public interface GradeReportApi {
    void praise(String broder, String phb, ObjectResponseHandler<TypeInfo> objectResponseHandler);

    void cancelPraise(String broder, String phb, ObjectResponseHandler<TypeInfo> objectResponseHandler);
}
