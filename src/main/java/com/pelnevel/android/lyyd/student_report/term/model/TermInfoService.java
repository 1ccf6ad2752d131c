/*
 * Contract for fetching the latest term's TermInfo, which goes to the supplied handler rather than
 * being returned.
 */
package com.pelnevel.android.lyyd.student_report.term.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;

public interface TermInfoService {

    void getRecentTermInfo(ObjectResponseHandler<TermInfo> handler);
}
