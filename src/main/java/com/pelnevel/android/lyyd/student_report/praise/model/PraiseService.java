/*
 * Contract for sending a like or an unlike for a given type and bjr value; the TypeInfo result
 * goes to the supplied handler rather than being returned.
 */
package com.pelnevel.android.lyyd.student_report.praise.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;

public interface PraiseService {

    void praise(String praiseType, String bjr, ObjectResponseHandler<TypeInfo> handler);

    void cancelPraise(String praiseType, String bjr, ObjectResponseHandler<TypeInfo> handler);
}
