/*
 * Loads the finished exam list through FinishExamImpl and maps the outcome onto the FinishExamView
 * and a MultiStateView. An error code of "-3010" gets Page.ERROR with retry, and any other code
 * gets an empty page carrying that code. An empty list gets an empty page with the
 * examination_empty_exam_finish text. A non-empty list sets up the state view and is handed to the
 * view.
 */
package com.pelnevel.android.lyyd.examination.presenter;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.service.FinishExamApi;
import com.pelnevel.android.lyyd.examination.service.FinishExamImpl;
import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.examination.view.FinishExamView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * @Description 已结束考试Presenter
 */
public class FinishExamPresenter extends ScheduleBase {
    private FinishExamApi api;
    private FinishExamView view;

    public FinishExamPresenter(FinishExamView view) {
        this.view = view;
        api = new FinishExamImpl();
    }

    /**
     * The empty-page text is read through stateView's own context, so no separate Context
     * parameter is needed. The view is called without a null check and must be non-null while
     * callbacks run.
     */
    public void loadFinishExamList(final MultiStateView stateView) {
        api.fetchFinishExamList(new ListResponseHandler<FinishExamEntity>(FinishExamEntity.class) {

            @Override
            public void onComplete(Object msgCode) {
                view.onLoadEmpty();
            }

            @Override
            public void onError(String code, String message, String responseTime, Object msgCode) {
                view.showMessage(message);
                if (code.equals(String.valueOf(-3010)))
                    view.bindStateViewWithRetry(stateView, Page.ERROR);
                else view.bindStateView(stateView, Page.EMPTY_EXAM_FINISH.extra(code));
            }

            @Override
            public void onSuccess(String code, String message, String responseTime, ArrayList<FinishExamEntity>
                    finishExamEntities, Object msgCode) {
                // A null list returns without changing the state view.
                if (finishExamEntities == null) return;
                if (finishExamEntities.size() == 0)
                    view.bindStateView(stateView, Page.EMPTY_EXAM_COMING.extra(stateView.getContext().getString(R
                            .string.examination_empty_exam_finish)));
                else {
                    view.setupStateView(stateView);
                    view.onFinishExamsLoaded(finishExamEntities);
                }
            }
        });
    }
}
