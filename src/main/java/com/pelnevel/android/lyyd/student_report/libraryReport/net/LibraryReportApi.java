/*
 * Declares the library report calls: praise and its undo, which take broder plus xn and xq and
 * return TypeInfo, and getTermInfo, which takes no arguments and returns a TermParamsEntity, all
 * through the given handler.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.net;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

public interface LibraryReportApi {
    void praise(String broder, String xn, String xq, ObjectResponseHandler<TypeInfo> objectResponseHandler);

    void getTermInfo(ObjectResponseHandler<TermParamsEntity> objectResponseHandler);

    void cancelPraise(String broder, String xn, String xq, ObjectResponseHandler<TypeInfo> objectResponseHandler);
}
