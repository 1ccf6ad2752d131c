/*
 * Loads the list of editable exams for one type through EditExamListImpl and passes each
 * callback's result to the AddExamView given to the constructor. An error shows the message and
 * binds Page.ERROR with the code and a retry option. A non-null list sets up the state view and is
 * handed to the view, even when that list is empty.
 */
package com.pelnevel.android.lyyd.examination.presenter;

import com.pelnevel.android.lyyd.examination.service.EditExamListApi;
import com.pelnevel.android.lyyd.examination.service.EditExamListImpl;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.examination.view.AddExamView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * @Description 编辑考试Presenter
 */
public class EditExamPresenter extends ScheduleBase {
    private EditExamListApi api;
    private AddExamView view;

    public EditExamPresenter(AddExamView view) {
        this.view = view;
        api = new EditExamListImpl();
    }

    /**
     * lx is sent to the service under the key kslx. The view is called without a null check, so it
     * must be non-null whenever a callback runs.
     */
    public void loadEditExamList(String lx, final MultiStateView stateView) {
        api.fetchEditExamList(lx, new ListResponseHandler<AddExamEntity>(AddExamEntity.class) {

            @Override
            public void onComplete(Object msgCode) {
                view.onLoadEmpty();
            }

            @Override
            public void onError(String code, String message, String responseTime, Object msgCode) {
                view.showMessage(message);
                view.bindStateViewWithRetry(stateView, Page.ERROR.extra(code));
            }

            @Override
            public void onSuccess(String code, String message, String responseTime, ArrayList<AddExamEntity>
                    addExamEntities, Object msgCode) {
                // A null list is ignored and leaves the state view unchanged.
                if (addExamEntities == null)
                    return;
                view.setupStateView(stateView);
                view.onAddExamsLoaded(addExamEntities);
            }
        });
    }
}
