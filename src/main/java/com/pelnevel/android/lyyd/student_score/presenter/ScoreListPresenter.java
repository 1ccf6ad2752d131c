/*
 * Serves the score list screen with four requests: the xn list, the grades for one xn, a TimeInfo
 * for showUpdateTime, and marking a course read. Each forwards its result to ScoreView.
 * loadSchoolYears and loadGrades report error code "-7010" as state -1 and other errors as state
 * 0, without showing a message. markRead and loadTime show the server message on failure.
 * Completion hides progress through showSchedule, except in markRead.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;
import com.pelnevel.android.lyyd.student_score.model.ScoreApi;
import com.pelnevel.android.lyyd.student_score.model.ScoreApiImpl;
import com.pelnevel.android.lyyd.student_score.view.ScoreView;

import java.util.ArrayList;

public class ScoreListPresenter {
    //    1、获取学年学期
    //    2、获取成绩列表
    //    3、查看成绩列表，更新已读
    private ScoreView view;
    private ScoreApi model;

    public ScoreListPresenter(ScoreView view) {
        this.view = view;
        model = new ScoreApiImpl();
    }

    /**
     * The view reloads scores in both outcomes, with the response string on success and with null
     * on failure.
     */
    public void markRead(String xn, String xq, String kcdm) {
        model.markRead(xn, xq, kcdm, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                // Closes progress through UiUtils.dismissLoading2 instead of the view's
                // showSchedule, unlike the other requests here.
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                view.reloadScores(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, String obj, Object tag) {
                view.reloadScores(obj);
            }
        });
    }

    public void loadSchoolYears() {
        model.getSchoolYears(new ListResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                // No message is shown here; the view only gets null with -1 for -7010, or null
                // with 0 for any other code.
                if ("-7010".equals(cod)) {
                    view.onTermsLoaded(null, -1);
                } else {
                    view.onTermsLoaded(null, 0);
                }
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, ArrayList<String> list, Object tag) {
                view.onTermsLoaded(list, 0);
            }
        });
    }

    /**
     * Sends only xn, and the returned ScoreInfo goes to onScoreLoaded with state 0.
     */
    public void loadGrades(String xn) {
        model.getGradeList(xn, new ObjectResponseHandler<ScoreInfo>(ScoreInfo.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                if ("-7010".equals(cod)) {
                    view.onScoreLoaded(null, -1);
                } else {
                    view.onScoreLoaded(null, 0);
                }
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, ScoreInfo obj, Object tag) {
                view.onScoreLoaded(obj, 0);
            }
        });
    }

    public void loadTime() {
        model.getTime(new ObjectResponseHandler<TimeInfo>(TimeInfo.class) {
            @Override
            public void onFinish(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onError(String cod, String msg, String ext, Object tag) {
                // A null TimeInfo tells the view the time could not be loaded, and the server
                // message is shown after it.
                view.showUpdateTime(null);
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(String cod, String msg, String ext, TimeInfo obj, Object tag) {
                view.showUpdateTime(obj);
            }
        });
    }
}
