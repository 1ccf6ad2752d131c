/*
 * Synchronises timetable data with the server and tells a ResultCallback what changed.
 * refreshTimeTable starts three requests. Term parameters and course sections are compared with
 * the strings in TimeTableCache and replaced when they differ. The schedule for the given xn and
 * xq is either checked for updates or fetched outright. A fetched schedule goes through
 * ScheduleCallback and ScheduleSaveTask back into saveScheduleOfTerm on a worker thread, which
 * rewrites the user's rows and stamps the update time. Changes reach the view through
 * notifyViewState on the main thread as type 0, 1 or 2, and failures of these syncs use the same
 * type.
 */
package com.pelnevel.android.lyyd.report.baseapp.timetable.presenter;

import android.content.ContentValues;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.ResultCallback;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleRequests;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.data.source.repository.ScheduleRequestsImpl;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.helper.BroadcastSender;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CheckUpdateEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;

import java.util.ArrayList;
import java.util.List;

public class TimeTableNetPresenter {

    /**
     * Package-visible so ScheduleCallback can report failures to it directly.
     */
    ResultCallback view;

    private ScheduleRequests repository;

    public TimeTableNetPresenter(ResultCallback view) {
        this.view = view;
        this.repository = new ScheduleRequestsImpl();
    }

    /**
     * refresh only forces the schedule fetch; the term and section checks run either way. When xn
     * or xq is empty, the schedule sync starts later from the term-parameter response instead.
     */
    public void refreshTimeTable(String xn, String xq, boolean refresh) {
        // 同步本地节次数据和学期数据
        checkTermParams(xn, xq);

        checkCourseSections(xn, xq);

        // 指定学期的课表请求
        checkScheduleOfTermUpdate(xn, xq, refresh);

    }

    /**
     * 检查课表的更新
     */
    private void checkScheduleOfTermUpdate(String xn, String xq, boolean refresh) {

        // Empty keys skip the schedule sync here. checkTermParams covers that case after its
        // response by resolving a term through TimetableUtil and calling this method again with
        // refresh false.
        if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq)) {
            return;
        }
        // 取出最后的更新时间
        String updateTime = TimeTableCache.getCourseListTimeForXnXq(xn, xq);
        // The cheap update check is made only when an update time is stored, refresh is false and
        // local rows exist. If any of these fails, for example when no time has been stored yet,
        // the full schedule is fetched at once.
        boolean hasLocal = hasLocalSchedule(xn, xq);
        // 若没有更新时间或者需要强制刷新或者本地数据库没有课程表的数据
        if (!TextUtils.isEmpty(updateTime) && !refresh && hasLocal) {
            this.repository.checkUpdate(xn, xq, updateTime, new ObjectResponseHandler<CheckUpdateEntity>(CheckUpdateEntity.class) {
                @Override
                public void onSuccess(String responseCode, String message, String response, CheckUpdateEntity data, Object currentParams) {
                    // A null answer is treated like a set update flag, so the schedule is
                    // refetched. When the flag is false nothing happens and the view gets no
                    // notification.
                    if (data == null || data.isUpdateFlag()) {
                        fetchScheduleOfTerm(xn, xq);
                    }
                }

                @Override
                public void onError(String responseCode, String msg, String responseErrorMessage, Object currentParams) {
                    view.onFailure(2, msg);
                    LogUtil.e(TimeTableNetPresenter.class, "TimeTableNetPresenter.class checkScheduleOfTermUpdate onFail  errorCode=" + responseCode + ",message=" + msg + ",result=" + responseErrorMessage);
                }

                @Override
                public void onFinish(Object currentParams) {

                }
            });
        } else {// 清除旧数据直接单独加载数据
            fetchScheduleOfTerm(xn, xq);
        }

    }

    /**
     * 同步服务器的更新
     *
     * @param xn 学年
     * @param xq 学期
     */
    private void checkTermParams(final String xn, final String xq) {
        this.repository.getTermParams(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String responseCode, String message, String response, String data, Object currentParams) {
                // The raw response string is compared with the cached one, so only a changed
                // payload is stored and announced as type 0.
                if (!TimeTableCache.getTermParams().equals(data)) {// 数据已经发生变化
                    TimeTableCache.updateTermParams(data);
                    // 通知课表数据发生变化了
                    if (!TextUtils.isEmpty(xn) && !TextUtils.isEmpty(xq)) {
                        notifyViewState(0, xn, xq);
                    } else {// 获取最新的学期更新
                        // With no xn or xq from the caller, the term to announce comes from
                        // TimetableUtil after the cache update. Nothing is sent when that term is
                        // not valid.
                        TermParamsEntity termParamsEntity = TimetableUtil.getTermParams(xn, xq);
                        if (TimetableUtil.isTermValid(termParamsEntity)) {
                            notifyViewState(0, termParamsEntity.getXn(), termParamsEntity.getXq());
                        }
                    }
                }

                // 同步课表的更新
                if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq)) {
                    // This runs whether or not the parameters changed, and it is the only path to
                    // a schedule sync when the caller passed empty keys.
                    TermParamsEntity termParamsEntity = TimetableUtil.getTermParams(xn, xq);
                    if (TimetableUtil.isTermValid(termParamsEntity)) {
                        checkScheduleOfTermUpdate(termParamsEntity.getXn(), termParamsEntity.getXq(), false);
                    }
                }
            }

            @Override
            public void onFinish(Object currentParams) {

            }

            @Override
            public void onError(String responseCode, String msg, String responseErrorMessage, Object currentParams) {
                view.onFailure(0, msg);
                LogUtil.e(TimeTableNetPresenter.class, "TimeTableNetPresenter.class  checkTermParams onFail  errorCode=" + responseCode + ",message=" + msg + ",result=" + responseErrorMessage);
            }
        });

    }

    /**
     * 同步上课时间段
     */
    private void checkCourseSections(final String xn, final String xq) {
        this.repository.getCourseSections(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String responseCode, String message, String response, String data, Object currentParams) {
                // Sections are stored and announced as type 1 only when the response string
                // differs. The notification passes the caller's xn and xq unchanged, even if they
                // are empty.
                if (!TimeTableCache.getCourseSections().equals(data)) {// 判断是有变化
                    // 更新上课时间段参数
                    TimeTableCache.updateCourseSections(data);
                    notifyViewState(1, xn, xq);
                }
            }

            @Override
            public void onError(String responseCode, String msg, String responseErrorMessage, Object currentParams) {
                view.onFailure(1, msg);
                LogUtil.e(TimeTableNetPresenter.class, "TimeTableNetPresenter.class  checkCourseSections onFail  errorCode=" + responseCode + ",message=" + msg + ",result=" + responseErrorMessage);
            }

            @Override
            public void onFinish(Object currentParams) {

            }
        });
    }

    /**
     * 获取指定学年和学期的课表数据
     */
    private void fetchScheduleOfTerm(final String xn, final String xq) {
        // The callback keeps xn and xq so the later save uses the keys this request was made for.
        this.repository.getScheduleOfTerm(xn, xq, new ScheduleCallback(this, ScheduleOfTermEntity.class, xn, xq));
    }

    /**
     * 保存到数据库中
     */
    final void saveScheduleOfTerm(final String xn, final String xq, final ArrayList<ScheduleOfTermEntity> responseResult) {
        // Runs on the thread started by ScheduleCallback, not on the main thread. Each entity
        // becomes one ContentValues row: null string fields become empty strings, classid is
        // stored as returned, and every row is tagged with the session user key, xn and xq.
        final List<ContentValues> tempScheduleList = new ArrayList<>();
        for (ScheduleOfTermEntity info : responseResult) {
            ContentValues values = new ContentValues();
            values.put("timetable_skdd", null == info.getSkdd() ? "" : info.getSkdd());
            values.put("timetable_jsjc", null == info.getJsjc() ? "" : info.getJsjc());
            values.put("timetable_xqj", null == info.getXqj() ? "" : info.getXqj());
            values.put("timetable_xlh", null == info.getXlh() ? "" : info.getXlh());
            values.put("timetable_ksjc", null == info.getKsjc() ? "" : info.getKsjc());
            values.put("timetable_kcmc", null == info.getKcmc() ? "" : info.getKcmc());
            values.put("timetable_kcdm", null == info.getKcdm() ? "" : info.getKcdm());
            values.put("timetable_djz", null == info.getDjz() ? "" : info.getDjz());
            values.put("timetable_skdx", null == info.getSkdx() ? "" : info.getSkdx());
            values.put("timetable_qsjsz", null == info.getQsjsz() ? "" : info.getQsjsz());
            values.put("timetable_dsz", null == info.getDsz() ? "" : info.getDsz());
            values.put("timetable_bjmc", null == info.getBjmc() ? "" : info.getBjmc());
            // The same user key is used in the delete below, so only this user's rows for this xn
            // and xq are replaced.
            values.put("timetable_curuserid", SessionHelper.buildUserKeySuffix());
            values.put("timetable_xn", xn);
            values.put("timetable_xq", xq);
            values.put("timetable_classid", info.getClassid());
            tempScheduleList.add(values);
        }

        // 先把数据库原来的数据干掉(only删除login中的用户)
        DBUtil.deleteRows("ybg3.db", "timetable", "timetable_curuserid=? and timetable_xn=? and timetable_xq=?", new String[]{SessionHelper.buildUserKeySuffix(), xn, xq});
        // 插入新的课表数据
        DBUtil.insertRows("ybg3.db", "timetable", tempScheduleList);

        // 更新数据最后更新时间
        TimeTableCache.updateCourseListTimeForXnXq(xn, xq, DateUtil.formatCurrentTime(DateUtil.secondFormat));

        // Deleting before inserting keeps one copy of the term per user. The update time is stored
        // after the insert so that checkScheduleOfTermUpdate can later use it for the cheap check.
        // The view hears type 2 only once the rows are written.
        notifyViewState(2, xn, xq);
    }

    /**
     * 通知界面状态变化（0.更新学期参数，1.更新上课时间，2.更新课表数据）
     */
    private void notifyViewState(final int type, final String xn, final String xq) {
        // 通知课表数据发生变化了
        MainThreadHandler.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the main thread because a caller may be the save worker thread. The
                // view callback runs first, then the app-wide data-change broadcast.
                view.onResultWithMessage(type, xn, xq);
                BroadcastSender.sendAction(AppActions.dataChangeAction);
            }
        });
    }

    /**
     * 同步当前学期数据
     */
    public void checkTermStatus() {
        this.repository.getTermInfo(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String responseCode, String msg, String businessData, String data, Object currentParams) {
                // The current term string is cached only when it changed. Errors are ignored here
                // and the view is not told of either outcome.
                if (!TimeTableCache.getCurrentTerm().equals(data)) {
                    TimeTableCache.setCurrentTerm(data);
                }
            }

            @Override
            public void onError(String responseCode, String msg, String businessData, Object currentParams) {

            }

            @Override
            public void onFinish(Object currentParams) {

            }
        });
    }

    /**
     * 是否有本地课表数据
     */
    public boolean hasLocalSchedule(String xn, String xq) {
        // checkScheduleOfTermUpdate uses this result to choose between an update check and a full
        // fetch.
        return TimetableUtil.hasLocalTimetable(xn, xq);
    }

}
