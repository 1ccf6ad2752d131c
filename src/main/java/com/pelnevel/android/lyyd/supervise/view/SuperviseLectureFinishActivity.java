/*
 * Shows a finished lecture-observation record and lets the user edit its evaluation, save it or
 * delete it. initData looks up the two widgets, creates the presenter and calls loadDetail. The
 * success handler of loadDetail caches the record in details and fills both views. The toolbar
 * toggle and the delete button both do nothing until that cache is set. Save and delete each
 * install their own string callback on the presenter right before sending their request, and both
 * treat a data value of "true" as success.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;
import com.pelnevel.android.lyyd.supervise.entity.DetailsListen;
import com.pelnevel.android.lyyd.supervise.widget.LectureDetailView;
import com.pelnevel.android.lyyd.supervise.widget.LectureEvaluateEditView;

/**
 * 听课详情-编辑状态（已完成）
 */

public class SuperviseLectureFinishActivity extends BaseActivityEx {

    private LectureDetailView detailView;
    private LectureEvaluateEditView evaluateView;

    private SupervisePresenter service;
    private String lectureId;
    /**
     * Record from the last successful load; it stays null until then, and the click handlers check
     * it to ignore taps that come too early.
     */
    private DetailsListen details;

    /**
     * False while the evaluation is locked; each tap on the toolbar's right text flips it and
     * relabels the text between 编辑 and 保存.
     */
    private boolean editMode=false;
    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_activity_supervise_finished;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Record id from the xlh extra; loadDetail passes it unchanged to getListenDetails.
        lectureId = intent.getStringExtra("xlh");
        return true;
    }

    @Override
    public void onToolbarCreated(final ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("听课详情");
        holder.showRightText("编辑");

        // setOnClickListener replaces any earlier listener on this view, so this handler alone
        // decides what a tap on the right text does.
        View mRightText = holder.getToolbar().findViewById(R.id.mRightText);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(details!=null){
                    // Second tap, while in edit mode: relabel to 编辑, lock the editor, then send
                    // the edits. The label and mode change before the server replies, whatever the
                    // outcome.
                    if(editMode){
                        holder.showRightText("编辑");
                        editMode=false;
                        // Only the rating, the two attendance counts and the content come from the
                        // editor; listen time and both remind fields are resent as loaded so the
                        // update keeps them.
                        saveLecture(details.XLH,
                                String.valueOf(evaluateView.getRating()),
                                evaluateView.getExpectAttendance(),
                                evaluateView.getActualAttendance(),
                                evaluateView.getEvaluateContent(),
                                details.LISTENTIME,
                                details.REMIND,
                                details.REMINDTIME
                                );
                    }else{
                        holder.showRightText("保存");
                        editMode=true;
                    }
                    // Runs after either branch so the editor's editability always matches
                    // editMode.
                    evaluateView.setEditeable(editMode);
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        evaluateView.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(details!=null){
                    // Deletion is sent at once; this screen has no confirmation step.
                    deleteLecture();
                }
            }
        });
    }

    @Override
    public void initData() {
        // evaluateView is only assigned here, so initListeners depends on this method having run
        // first.
        detailView = (LectureDetailView) findView(R.id.supervise_detail_finished);
        evaluateView = (LectureEvaluateEditView) findView(R.id.supervise_evaluate_finished);
        // Starts locked to match editMode being false.
        evaluateView.setEditeable(false);
        service=new SupervisePresenter();
        loadDetail();
    }


    private void deleteLecture(){
        service.setStringCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object notification) {
                super.onFinish(notification);
                UiUtils.dismissLoading();
            }

            @Override
            public void onStart(Object notification) {
                super.onStart(notification);
                UiUtils.showLoading(activityContext, false);
            }

            @Override
            public void onError(String errorCode, String errorContent, String userErrorContent, Object extra) {
                super.onError(errorCode, errorContent, userErrorContent, extra);
                showMessage(errorContent);
            }

            @Override
            public void onSuccess(String tag, String errorCode, String content, String data, Object extra) {
                // On "true" the screen returns RESULT_OK so the caller can react, then closes; any
                // other data shows the error code instead.
                if(data.equals("true")){
                    showToastCenter("删除成功");
                    setResult(RESULT_OK);
                    finish();
                }else{
                    showMessage(errorCode);
                }
            }
        }).deleteListen(details.XLH);
    }

    private void loadDetail(){
        service.setDetailsListenCallback(new ResultAdapter<DetailsListen>(DetailsListen.class) {

            @Override
            public void onError(String errorCode, String errorContent, String userErrorContent, Object extra) {
                super.onError(errorCode, errorContent, userErrorContent, extra);
                showMessage(errorContent);
            }

            @Override
            public void onSuccess(String tag, String errorCode, String content, DetailsListen data, Object extra) {
                details=data;
                // The sixth argument joins weekday and period, for example XQJ "3" with DJJ "1-2"
                // gives "周3 1-2".
                detailView.setLectureData(data.KCMC,
                        data.SKLSXM,
                        data.SKLS,
                        data.BMMC,
                        data.QSJSZ,
                        "周"+data.XQJ+ " " + data.DJJ,
                        data.SKDD
                );
                detailView.setSuperviseData(data.LISTENTIME);
                // The evaluation editor is seeded with the expected count, actual count, rating
                // and content, the same fields saveLecture later reads back from it.
                evaluateView.setData(data.YDRS,
                        data.SDRS,
                        data.DJ,
                        data.NR);
            }
        }).getListenDetails(lectureId);
    }

    private void saveLecture(String xlh, String evaluateDegree,String yrs
            ,String srs,String content
            ,String time
            ,String remind,String remindTime){
        service.setStringCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object notification) {
                super.onFinish(notification);
                UiUtils.dismissLoading();
            }

            @Override
            public void onStart(Object notification) {
                super.onStart(notification);
                UiUtils.showLoading(activityContext, false);
            }

            @Override
            public void onError(String errorCode, String errorContent, String userErrorContent, Object extra) {
                super.onError(errorCode, errorContent, userErrorContent, extra);
                showMessage(errorContent);
            }

            @Override
            public void onSuccess(String tag, String errorCode, String content, String data, Object extra) {
                // Only a "true" result is reported; the toolbar is already back in view mode by
                // the time this runs.
                if(data.equals("true")){
                    showToastCenter("保存成功");
                }
            }
        }).updateListen(xlh, evaluateDegree, yrs, srs, content,
                time, remind, remindTime);
    }

}
