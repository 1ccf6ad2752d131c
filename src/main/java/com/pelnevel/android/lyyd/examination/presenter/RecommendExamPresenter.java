/*
 * Backs the exam recommendation screen by formatting dates for display, listing alarm choices, and
 * sending four kinds of HandleExamImpl requests whose callbacks go to the RecommendView. Loading,
 * opposing, adopting and submitting each call view.showSchedule from onComplete. Submitting also
 * disables the save button in onStart and enables it again in onComplete. No view call is
 * null-checked, so the view must stay valid until the callbacks finish.
 */
package com.pelnevel.android.lyyd.examination.presenter;

import android.content.Context;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.service.HandleExamApi;
import com.pelnevel.android.lyyd.examination.service.HandleExamImpl;
import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.examination.entity.SumbitHandleExamEntity;
import com.pelnevel.android.lyyd.examination.view.RecommendView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

/**
 * @Description 推荐考试Presenter
 */
public class RecommendExamPresenter extends ScheduleBase {
    private RecommendView view;
    private HandleExamApi api;

    public RecommendExamPresenter(RecommendView view) {
        this.view = view;
        api = new HandleExamImpl();
    }

    /**
     * 将时间格式化为“日期 周几 时分”
     *
     * @param nowTime 待格式化的时间
     * @return 加上周几的日期
     */
    public String formatWeekDate(String nowTime) {
        // Reads nowTime twice with DateUtil.minuteFormat, once into dayFormat for the date and
        // once into hourMinuteFormat for the time. It then joins them as "D 周W T", where W comes
        // from DateUtil.getDayOfWeek. Because the reassignment is the last step in the try block,
        // any exception returns nowTime unchanged.
        try {
            String date = DateUtil.convertFormat(DateUtil.minuteFormat, DateUtil.dayFormat, nowTime);
            String time = DateUtil.convertFormat(DateUtil.minuteFormat, DateUtil.hourMinuteFormat, nowTime);
            nowTime = date + " 周" + DateUtil.getDayOfWeek(DateUtil.dayFormat, date) + " " + time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    /**
     * The order of the adds fixes each label's index, from none at 0 through one hour, two hours
     * and one day to three days at 4.
     */
    public ArrayList<String> getAlarmTimeOptions(Context context) {
        ArrayList<String> types = new ArrayList<>();
        types.add(context.getResources().getString(R.string.examination_my_alarmtime_none));
        types.add(context.getResources().getString(R.string.examination_my_alarmtime_onehour));
        types.add(context.getResources().getString(R.string.examination_my_alarmtime_twohour));
        types.add(context.getResources().getString(R.string.examination_my_alarmtime_oneday));
        types.add(context.getResources().getString(R.string.examination_my_alarmtime_threeday));
        return types;
    }

    /**
     * lx and kcmc are sent as kslx and kmmc. The list from onSuccess goes to the view with no null
     * or empty check.
     */
    public void loadRecommendList(String lx, String kcmc) {
        api.fetchRecommendList(lx, kcmc, new ListResponseHandler<RecommentListEntity>(RecommentListEntity.class) {

            @Override
            public void onComplete(Object msgCode) {
                view.showSchedule();
            }

            @Override
            public void onError(String code, String message, String responseTime, Object msgCode) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String responseTime, ArrayList<RecommentListEntity>
                    recommentListEntities, Object msgCode) {
                view.onRecommendListLoaded(recommentListEntities);
            }
        });
    }

    /**
     * 忽略请求结果，只在完成时刷新界面
     */
    public void opposeExamPresenter(String xlh, String cz) {
        api.opposeExam(xlh, cz, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String responseTime, String msg, Object msgCode) {

            }

            @Override
            public void onComplete(Object msgCode) {
                view.showSchedule();
            }

            // Errors are dropped here too, so a failed oppose shows no message.
            @Override
            public void onError(String code, String message, String responseTime, Object msgCode) {

            }
        });
    }

    /**
     * Sends the entity's KSLX, KMMC and XLH together with s, which the service posts as the seat
     * number zwh. On success the same entity object goes to view.onExamAdded.
     */
    public void adoptRecommend(final RecommentListEntity recommentListEntity, final String s) {
        api.adoptExam(recommentListEntity.getKSLX(), recommentListEntity.getKMMC(), recommentListEntity.getXLH(), s,
                new ObjectResponseHandler<String>(String.class) {

                    @Override
                    public void onSuccess(String code, String message, String responseTime, String msg,
                                          Object msgCode) {
                        view.onExamAdded(recommentListEntity);
                    }

                    @Override
                    public void onError(String code, String message, String responseTime, Object msgCode) {
                        view.showMessage(message);
                    }

                    @Override
                    public void onComplete(Object msgCode) {
                        view.showSchedule();
                    }
                });
    }

    public void submitHandleExamPresenter(SumbitHandleExamEntity handleExamEntity) {
        // Writes the entity's toString to LogUtil before the request is sent.
        LogUtil.log(9997, "---->" + handleExamEntity.toString());
        api.submitHandleExam(handleExamEntity, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String responseTime, String msg, Object msgCode) {
                view.onExamUpdated();
            }

            @Override
            public void onStart(Object msgCode) {
                // super.onStart runs first, so the handler's own start work happens before the
                // button is disabled.
                super.onStart(msgCode);
                view.disableSaveButton();
            }

            @Override
            public void onError(String code, String message, String responseTime, Object msgCode) {
                view.showMessage(message);
            }

            @Override
            public void onComplete(Object msgCode) {
                // The save button is re-enabled only here, so it becomes usable again only once
                // this callback runs.
                view.showSchedule();
                view.enableSaveButton();
            }
        });
    }
}
