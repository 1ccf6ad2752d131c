/*
 * Shows an upcoming lecture-observation record and lets the user change its observation date and
 * reminder, delete it, or open the evaluation screen. initData builds the views, presenter and
 * date dialog, then calls loadDetail. The success handler of loadDetail caches the record, fills
 * the detail and reminder views, gives the date choices to the dialog and decides whether the
 * evaluation entry is visible. initListeners uses notifyView, evaluateEntry and dateDialog, so it
 * needs initData to have run first. Saving resends the loaded evaluation fields unchanged and only
 * supplies new reminder values. Finishing an evaluation closes this screen and returns the record
 * id.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.widget.ContentCancelSureDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ExamTimeDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;
import com.pelnevel.android.lyyd.supervise.entity.DetailsListen;
import com.pelnevel.android.lyyd.supervise.widget.LectureDetailView;
import com.pelnevel.android.lyyd.supervise.widget.LectureNotifyView;
import com.pelnevel.android.lyyd.supervise.widget.SuperviseDateDialog;

/**
 * 听课详情-编辑状态（即将开始）
 */

public class SuperviseLectureOngoingActivity extends BaseActivityEx {

    private LectureDetailView detailView;
    private LectureNotifyView notifyView;
    private TextView evaluateEntry;

    private SupervisePresenter service;
    private String lectureId;
    /**
     * Last loaded record; updateLecture reads its evaluation fields, so a save needs it to be
     * non-null.
     */
    private DetailsListen details;

    /**
     * False while the reminder view is locked; each toolbar tap flips it and swaps the label
     * between 编辑 and 保存.
     */
    private boolean editMode=false;
    /**
     * Created once in initData and given the record's date choices in loadDetail; its pick is
     * written into the reminder view's time text.
     */
    private SuperviseDateDialog dateDialog;
    /**
     * Rebuilt on every delete tap; kept as a field so onDestroy can dismiss it.
     */
    private ContentCancelSureDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_activity_supervise_coming;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        lectureId = intent.getStringExtra("xlh");
        return true;
    }

    @Override
    public void onToolbarCreated(final ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("听课详情");
        holder.showRightText("编辑");

        View mRightText = holder.getToolbar().findViewById(R.id.mRightText);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle works even before the record loads; only the save request is skipped
                // while details is null. Label and mode switch before the server replies.
                if(editMode){
                    holder.showRightText("编辑");
                    editMode=false;

                    if(details!=null){
                        // The observation date is read from the time text as displayed, trimmed;
                        // the reminder type is sent as its string form.
                        updateLecture(details.XLH, notifyView.getTimeTextView().getText().toString().trim()
                                , String.valueOf(notifyView.getNotifyType()),
                                notifyView.getSpecificTime());
                    }
                }else{
                    holder.showRightText("保存");
                    editMode=true;
                }

                // Applied after both branches so the reminder view's editability follows editMode.
                notifyView.setEdite(editMode);
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        notifyView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A confirmation dialog guards deletion; only onConfirm sends the request.
                deleteDialog=new ContentCancelSureDialog(activityContext, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteLecture();
                    }
                });
                deleteDialog.setMessage("确定删除听课？");
                deleteDialog.show();
            }
        });

        evaluateEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("xlh",lectureId);
                // Request code 120 is matched in onActivityResult, which closes this screen once
                // the evaluation screen returns OK.
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.superviseEvaluate,bundle,120);
            }
        });

        notifyView.setNotifyTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the time picker on the reminder's specific-time text, which the picker
                // both seeds from and writes back to.
                showTimePicker(view.getContext(),
                        notifyView.getNotifySpecificTextView());
            }
        });

        // Registered once; each pick replaces the date shown in the reminder view.
        dateDialog.setDateSelectListener(new SuperviseDateDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String selectDate) {
                notifyView.getTimeTextView().setText(selectDate);
            }
        });

        notifyView.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.show();
            }
        });
    }

    @Override
    public void initData() {
        detailView = (LectureDetailView) findView(R.id.supervise_ongoing_detail);
        notifyView = (LectureNotifyView) findView(R.id.supervise_ongoing_notify);
        evaluateEntry= (TextView) findView(R.id.supervise_evaluate);
        service = new SupervisePresenter();
        dateDialog=new SuperviseDateDialog(activityContext);

        // Starts locked to match editMode being false.
        notifyView.setEdite(false);

        loadDetail();
    }

    /**
     * Deletes by the lectureId from the intent rather than from details, so it does not depend on
     * the record having loaded.
     */
    private void deleteLecture() {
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
                // This screen checks data for "true", like the other calls.
                if ("true".equals(data)) {
                    showToastCenter("删除成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showMessage(errorCode);
                }
            }
        }).deleteListen(lectureId);
    }

    private void loadDetail() {
        service.setDetailsListenCallback(new ResultAdapter<DetailsListen>(DetailsListen.class) {

            @Override
            public void onError(String errorCode, String errorContent, String userErrorContent, Object extra) {
                super.onError(errorCode, errorContent, userErrorContent, extra);
                showMessage(errorContent);
            }

            @Override
            public void onSuccess(String tag, String errorCode, String content, DetailsListen data, Object extra) {
                details = data;
                detailView.setLectureData(data.KCMC,
                        data.SKLSXM,
                        data.SKLS,
                        data.BMMC,
                        data.QSJSZ,
                        "周"+data.XQJ+ " " + data.DJJ,
                        data.SKDD
                );

                notifyView.setData(
                        data.LISTENTIME,
                        data.REMIND,
                        data.REMINDTIME
                );

                // The date dialog offers the entries in the record's itemList.
                dateDialog.setDateList(data.itemList);

                // SFKPL "1" shows the evaluation entry; null, empty or any other value hides it.
                if(!TextUtils.isEmpty(data.SFKPL)){
                    if(data.SFKPL.equals("1")){
                        evaluateEntry.setVisibility(View.VISIBLE);
                    }else{
                        evaluateEntry.setVisibility(View.GONE);
                    }
                }else{
                    evaluateEntry.setVisibility(View.GONE);
                }
            }
        }).getListenDetails(lectureId);
    }

    /**
     * 设置通知时间
     *
     * @param context  当前activity
     * @param textView 要显示所选提醒时间的TextView对象
     */
    private void showTimePicker(Context context, final TextView textView) {
        String default_text;
        // With an empty field the picker starts at the current time in DateUtil.minuteFormat;
        // otherwise it starts from the text already shown.
        if (TextUtils.isEmpty(textView.getText().toString())) {
            default_text = DateUtil.formatCurrentTime(DateUtil.minuteFormat);
        } else {
            default_text = textView.getText().toString();
        }
        new ExamTimeDialog(context, default_text, new ExamTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String time, String stringDate) {
                // The text shows the picked time, while the tag keeps the picker's second string
                // form next to it.
                textView.setText(time);
                textView.setTag(stringDate);
            }
        }).show();
    }

    /**
     * Sends the stored evaluation fields DJ, YDRS, SDRS and NR unchanged together with the new
     * reminder values; details must be non-null here, which the toolbar handler checks before
     * calling.
     */
    private void updateLecture(String xlh,String remindTime,String remindType,String remindSpecific){
        service.setStringCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object notification) {
                super.onFinish(notification);
                UiUtils.dismissLoading();
            }

            @Override
            public void onStart(Object notification) {
                super.onStart(notification);
                // Uses showLoadingDialog rather than the showLoading call the other requests use;
                // dismissLoading in onFinish closes it.
                UiUtils.showLoadingDialog(activityContext);
            }

            @Override
            public void onError(String errorCode, String errorContent, String userErrorContent, Object extra) {
                super.onError(errorCode, errorContent, userErrorContent, extra);
                showMessage(errorContent);
            }

            @Override
            public void onSuccess(String tag, String errorCode, String content, String data, Object extra) {
                if(data.equals("true")){
                    showToastCenter("修改成功");
                    // RESULT_OK is set but the screen stays open, so the caller sees the change
                    // only after the user leaves.
                    setResult(RESULT_OK);
                }else{
                    showMessage(errorCode);
                }
            }
        }).updateListen(xlh, details.DJ, details.YDRS, details.SDRS, details.NR,
                remindTime, remindType, remindSpecific);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 120 counts; the record id is returned in xlh and this
        // screen closes.
        if(resultCode==RESULT_OK&&requestCode==120){
            Intent intent=new Intent();
            intent.putExtra("xlh",lectureId);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed so their windows are not left attached to a destroyed
        // activity.
        if(dateDialog!=null&&dateDialog.isShowing()){
            dateDialog.dismiss();
        }
        if(deleteDialog!=null&&deleteDialog.isShowing()){
            deleteDialog.dismiss();
        }
    }
}
