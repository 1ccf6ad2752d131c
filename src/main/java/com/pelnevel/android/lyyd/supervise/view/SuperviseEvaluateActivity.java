/*
 * Collects an evaluation of the lecture named by the "xlh" intent extra: expected and actual
 * attendance, a star rating and written content. Tapping submit runs validateInput, and only an
 * empty error string lets the values go to the presenter's commentListen request. While the
 * request runs, a loading indicator is shown between onStart and onFinish. A reply of "true" sets
 * RESULT_OK and closes the screen; any other reply or an error keeps it open and shows the
 * message.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;

public class SuperviseEvaluateActivity extends BaseActivityEx
{
    private SupervisePresenter supervisePresenter;
    private String lectureId;
    private TextView tvSupervise;
    private EditText etAttendanceExpect;
    private EditText etAttendanceActual;
    private BaseRatingBar rbEvaluate;
    private EditText etContent;

    @Override
    public boolean handleIntent(Intent data)
    {
        // Stored for submitEvaluation; if the extra is absent this stays null and is passed to
        // commentListen as null.
        lectureId = data.getStringExtra("xlh");
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder)
    {
        super.onToolbarCreated(holder);
        holder.setTitle(getString(R.string.mobile_campus_supervise_activity_evaluate_title));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.mobile_campus_supervise_activity_supervise_evaluate;
    }

    @Override
    public String getPageName()
    {
        return null;
    }

    @Override
    public void initListeners()
    {
        tvSupervise.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //校验输入项
                String errorTip = validateInput();
                if (TextUtils.isEmpty(errorTip))
                {
                    //输入项均正确，提交评论
                    String expectNum = getExpectedAttendance();
                    String actualNum = getActualAttendance();
                    // The cast truncates toward zero, so a rating of 3.5 would be sent as "3";
                    // validateInput has already ensured it is at least 1.
                    int rating = (int) getRating();
                    String content = getEvaluateContent();
                    //调用评分api
                    submitEvaluation(String.valueOf(rating),expectNum,actualNum,content,lectureId);
                }
                else
                {
                    //提示错误信息
                    showMessage(errorTip);
                }
            }
        });
    }

    @Override
    public void initData()
    {
        etAttendanceExpect = (EditText) findView(R.id.supervise_evaluate_attendance_expect);
        etAttendanceActual = (EditText) findView(R.id.supervise_evaluate_attendance_actual);
        rbEvaluate = (BaseRatingBar) findView(R.id.supervise_evaluate_star);
        etContent = (EditText) findView(R.id.supervise_evaluate_content);
        tvSupervise = (TextView) findView(R.id.supervise_evaluate_submit);
        supervisePresenter = new SupervisePresenter();
    }

    /**
     * These getters read the views on each call, so validation and submission see the same values
     * as long as nothing changes between them.
     */
    public float getRating()
    {
        return rbEvaluate.getRating();
    }

    public String getExpectedAttendance()
    {
        return etAttendanceExpect.getText().toString();
    }
    public String getActualAttendance()
    {
        return etAttendanceActual.getText().toString();
    }

    public String getEvaluateContent()
    {
        return etContent.getText().toString();
    }

    /**
     * 评论听课
     */
    private void submitEvaluation(String rating,String expect,String actual,String content,String lectureId)
    {
        // The callback is installed before commentListen is chained onto the object
        // setStringCallback returns, so it is in place when the request starts.
        supervisePresenter.setStringCallback(new ResultAdapter<String>(String.class){
            @Override
            public void onFinish(Object userState)
            {
                super.onFinish(userState);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object userState)
            {
                super.onStart(userState);
                UiUtils.showLoading2(activityContext,false);
            }

            @Override
            public void onSuccess(String statusCode, String message, String result, String resultTime, Object userState)
            {
                // The reply text must equal "true" exactly; for example, "True" or "1" falls to
                // the else branch and shows the server message.
                if(result.equals("true"))
                {
                    showToastCenter("评论成功");
                    // RESULT_OK tells the launching activity that the evaluation was saved before
                    // this screen finishes.
                    setResult(RESULT_OK);
                    finish();
                }
                else
                {
                    showMessage(message);
                }
            }

            @Override
            public void onError(String error, String eResponse, String requestParams, Object userState)
            {
                super.onError(error, eResponse, requestParams, userState);
                showMessage(eResponse);
            }
        }).commentListen(rating,expect,actual,content,lectureId);
    }

    /**
     * 校验输入项
     * @return 错误提示，输入均有效时为空串
     */
    public String validateInput()
    {
        // Checks run in a fixed order and the first failure wins: with both counts empty, only the
        // expected-count message is returned.
        if(TextUtils.isEmpty(getExpectedAttendance()))
        {
            return "应到人数不能为空";
        }
        if(TextUtils.isEmpty(getActualAttendance()))
        {
            return "实到人数不能为空";
        }
        // Any rating below 1.0, including 0, counts as not rated.
        if(getRating()<1.0)
        {
            return "请在评分条进行评分";
        }
        if(TextUtils.isEmpty(getEvaluateContent()))
        {
            return "教学评价不能为空";
        }
        // The empty string is the success signal that the submit listener tests with
        // TextUtils.isEmpty.
        return "";
    }
}
