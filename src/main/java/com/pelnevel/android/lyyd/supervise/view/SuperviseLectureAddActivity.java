/*
 * Shows one course, named by the "xlh" intent extra, and lets the user add a listening session for
 * it. initData wires the views and date dialog and calls loadCourseDetail, whose success fills the
 * detail view, gives the dialog the course's date list and stores courseDetail. The date picker
 * and the submit button do nothing until courseDetail is set. Submit sends the course XLH, the
 * chosen date text, the notify type and the specific reminder time to addListen.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ExamTimeDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.entity.DetailsCourse;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;
import com.pelnevel.android.lyyd.supervise.widget.LectureDetailView;
import com.pelnevel.android.lyyd.supervise.widget.LectureNotifyView;
import com.pelnevel.android.lyyd.supervise.widget.SuperviseDateDialog;

import java.util.ArrayList;

public class SuperviseLectureAddActivity extends BaseActivityEx
{
    private SupervisePresenter presenter;
    private LectureDetailView detailView;
    private LectureNotifyView notifyView;
    private SuperviseDateDialog dateDialog;
    private String courseId;
    private DetailsCourse courseDetail;

    @Override
    public boolean handleIntent(Intent data)
    {
        // courseId is only used for the detail request; the add request later uses the XLH
        // returned in courseDetail instead.
        courseId = data.getStringExtra("xlh");
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder)
    {
        super.onToolbarCreated(holder);
        holder.setTitle("课程详情");
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.mobile_campus_supervise_activity_supervise_add;
    }

    @Override
    public String getPageName()
    {
        return null;
    }

    @Override
    public void initListeners()
    {
        notifyView.setButtonClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // courseDetail is set only in loadCourseDetail's success callback, so taps before
                // the details arrive, or after a failed load, are ignored.
                if (courseDetail != null)
                {
                    // The arguments follow addListen's order: course XLH, trimmed date text,
                    // notify type as a string, and the specific reminder time.
                    submitLecture(courseDetail.XLH, notifyView.getTimeTextView().getText().toString().trim(), String.valueOf(notifyView.getNotifyType()), notifyView.getSpecificTime());
                }
            }
        });

        notifyView.setTimeListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The date dialog's list is filled in the same callback that sets courseDetail, so
                // this check also keeps an empty dialog from opening.
                if (courseDetail != null)
                {
                    dateDialog.show();
                }
            }
        });

        notifyView.setNotifyTimeListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the notify view's specific-time TextView so the picker can show and
                // update its current text.
                showTimePicker(v.getContext(), notifyView.getNotifySpecificTextView());
            }
        });

        dateDialog.setDateSelectListener(new SuperviseDateDialog.DateSelectListener()
        {
            @Override
            public void onDateSelected(String day)
            {
                // The picked day string goes straight into the time TextView, which submit later
                // reads and trims.
                notifyView.getTimeTextView().setText(day);
            }
        });
    }

    @Override
    public void initData()
    {
        detailView = (LectureDetailView) findView(R.id.supervise_add_detail);
        notifyView = (LectureNotifyView) findView(R.id.supervise_add_notify);
        presenter = new SupervisePresenter();
        dateDialog = new SuperviseDateDialog(activityContext);
        loadCourseDetail();

    }


    //加课接口
    private void submitLecture(String xlh, String listenTime, String remind, String remindTime)
    {
        com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil.d(SuperviseLectureAddActivity.class, "");
        // A fresh callback replaces the presenter's string callback on every submit, and addListen
        // is chained on the object setStringCallback returns.
        presenter.setStringCallback(new ResultAdapter<String>(String.class)
        {
            @Override
            public void onError(String error, String eResponse, String requestParams, Object userState)
            {
                super.onError(error, eResponse, requestParams, userState);
                showMessage(eResponse);
            }

            @Override
            public void onSuccess(String statusCode, String message, String requestUrl, String resultData, Object userState)
            {
                // Only the text "true" counts as success: it opens the user's own supervise list
                // and the screen closes. Any other reply keeps the screen open and shows its message.
                if (resultData.equals("true"))
                {
                    showToastCenter("添加成功");
                    navigateToRoute(activityContext, MobileCampusStrings.superviseMine,null);
                    finish();
                }
                else
                {
                    showMessage(message);
                }

            }
        }).addListen(xlh, listenTime, remind, remindTime);

    }


    private void loadCourseDetail()
    {
        presenter.setDetailsCourseCallback(new ResultAdapter<DetailsCourse>(DetailsCourse.class)
        {
            @Override
            public void onError(String error, String eResponse, String requestParams, Object userState)
            {
                super.onError(error, eResponse, requestParams, userState);
                showMessage(eResponse);
            }

            @Override
            public void onSuccess(String statusCode, String message, String requestUrl, DetailsCourse resultData, Object userState)
            {
                // Stored first so the click handlers can tell that the details have loaded.
                courseDetail = resultData;
                ArrayList<String> dates = new ArrayList<>();
                // itemList, declared as a List, is copied into a new ArrayList before it reaches
                // the dialog.
                dates.addAll(resultData.itemList);
                dateDialog.setDateList(dates);

                String courseName = resultData.KCMC;
                String teacher = resultData.SKLSXM;
                String number = resultData.GH;
                String classRoom = resultData.SKBJ;
                // The labels are built by concatenation: QSJSZ "1-16", XQJ "3" and DJJ "1-2" give
                // "1-16周" and "周3 第1-2节次"; a null field would show as "null".
                String week = resultData.QSJSZ + "周";
                String time = "周" + resultData.XQJ + " 第" + resultData.DJJ + "节次";
                String space = resultData.SKDD;
                detailView.setLectureData(courseName, teacher, number, classRoom, week, time, space);
            }
        }).getCourseDetails(courseId);

    }

    private void showTimePicker(Context context, final TextView textView)
    {
        // Falls back to the current time in DateUtil.minuteFormat when the field is empty, so the
        // picker always opens on a concrete value.
        String time = TextUtils.isEmpty(textView.getText().toString()) ? DateUtil.formatCurrentTime(DateUtil.minuteFormat) : textView.getText().toString();
        ExamTimeDialog examTimeDialog = new ExamTimeDialog(context, time, new ExamTimeDialog.OnTimeSelectedListener()
        {

            @Override
            public void onTimeSelected(String time, String requestTime)
            {
                // requestTime is stored as both text and tag, so code reading either one sees the
                // same value.
                textView.setText(requestTime);
                textView.setTag(requestTime);
                // Called after every pick so the notify view can update its submit button.
                notifyView.setSubmitButtonEnable();
            }
        });

        examTimeDialog.show();
    }
}
