/*
 * Uploads a list of files for an id and type through CircleService.uploadPostImages and reports
 * the outcome to an ErrorView. On success the String result goes to onPublishResult. On error the
 * server text goes to showMessage. onFinish calls showSchedule to end the loading state.
 */
package com.pelnevel.android.lyyd.social.presenter;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.circle.CircleService;
import com.pelnevel.android.lyyd.social.social.view.contract.ErrorView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;

public class FileUploadPresenter {

    private ErrorView view;

    private CircleService model;

    public FileUploadPresenter(ErrorView errorView) {
        this.view = errorView;
        model = new CircleApiImpl();
    }

    /**
     * 上传文件
     */
    public void uploadFiles(final String id, final String type, ArrayList<SubmitFileBean> files) {
        // The handler is typed to String, so onSuccess gets its result as one String rather than a
        // list; id, type and files are forwarded unchanged.
        model.uploadPostImages(id, type, files, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object reason) {
                view.showSchedule();
            }

            @Override
            public void onError(String statusCode, String errorMsg, String oriResult, Object reason) {
                // Only errorMsg is shown here; statusCode is not inspected, so every failure looks
                // the same to the view.
                view.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String errorCode, String message, String oriResult, String result, Object reason) {
                view.onPublishResult(result);
            }
        });
    }
}
