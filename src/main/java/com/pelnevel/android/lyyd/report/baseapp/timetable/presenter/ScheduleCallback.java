/*
 * Handles the response of the term schedule request made by
 * TimeTableNetPresenter.fetchScheduleOfTerm, keeping the presenter and the xn and xq it was
 * requested for. A non-null list is handed to a ScheduleSaveTask on a new thread, which calls the
 * presenter's saveScheduleOfTerm with the same xn and xq. A null list or an error is reported to
 * the presenter's view as failure type 2, the schedule-data type, and logged.
 */
package com.pelnevel.android.lyyd.report.baseapp.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

class ScheduleCallback extends ListResponseHandler<ScheduleOfTermEntity> {

    /**
     * Package-visible so ScheduleSaveTask can reach the presenter and the term keys when it runs.
     */
    TimeTableNetPresenter presenter;
    String xn;
    String xq;

    public ScheduleCallback(TimeTableNetPresenter presenter, Class objectClass, String xn, String xq) {
        super(objectClass);
        this.presenter = presenter;
        this.xn = xn;
        this.xq = xq;
    }

    @Override
    public void onSuccess(String responseCode, String message, String response, ArrayList<ScheduleOfTermEntity>
            responseResult, Object currentParams) {
        // A null list counts as a failure, not an empty schedule. An empty non-null list is still
        // saved, which clears the stored rows for this xn and xq.
        if (null == responseResult) {
            // 发生错误
            presenter.view.onFailure(2, "系统错误");
            LogUtil.e(TimeTableNetPresenter.class, "TimeTableNetPresenter.class getScheduleOfTerm  onSuccess  responseResult==null");
            return;
        }
        // 将数据进行更新到数据库
        new Thread(new ScheduleSaveTask(this, responseResult)).start();
    }

    @Override
    public void onError(String responseCode, String msg, String responseErrorMessage, Object currentParams) {
        presenter.view.onFailure(2, msg);
        LogUtil.e(TimeTableNetPresenter.class, "TimeTableNetPresenter.class getScheduleOfTerm  onFail  errorCode=" + responseCode + ",message=" + msg + ",result=" + responseErrorMessage);
    }

    @Override
    public void onFinish(Object currentParams) {

    }
}
