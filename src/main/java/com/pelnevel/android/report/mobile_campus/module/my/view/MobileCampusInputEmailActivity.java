/*
 * Lets the user enter or edit an email address and save it to the server for the current user. The
 * field is prefilled with the session user's stored email, and taps on Submit are throttled. A tap
 * validates the trimmed text with isEmailValid before bindEmail sends it. On success the session
 * user's email is updated and saved, and the screen finishes with RESULT_OK for the caller.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ThrottledClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.account.SavePhonePresenter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;

import java.util.regex.Pattern;

/**
 * 绑定email
 */
public class MobileCampusInputEmailActivity extends BaseActivityEx {

    EditText emailInput;
    TextView submitButton;

    /**
     * Despite its name, this presenter is used here only for its saveEmail request.
     */
    private SavePhonePresenter emailApi;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_mobile_campus_bind_email;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("绑定邮箱");
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                String toAddress = emailInput.getText().toString().trim();
                // Invalid input never reaches the network; the user sees a prompt and the field is
                // kept as typed.
                if (isEmailValid(toAddress)) {
                    bindEmail(toAddress);
                } else {
                    showMessage("请输入正确的邮箱地址！");
                }
            }
        });
    }

    @Override
    public void initData() {
        emailInput = (EditText) findView(R.id.edEmail);
        submitButton = (TextView) findView(R.id.tvSubmit);

        emailApi = new SavePhonePresenter();

        //回显邮箱
        if (!TextUtils.isEmpty(UserSession.getCurrentUser().getEmail()))
            emailInput.setText(UserSession.getCurrentUser().getEmail());
    }


    private void bindEmail(String email) {
        emailApi.setListener(new ObjectResponseHandler<SavePhoneResult>(SavePhoneResult.class) {

            @Override
            public void onFinish(Object extra) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onSuccess(String code, String message, String detail, SavePhoneResult value, Object extra) {
                ToastUtil.showMsgIfTopActivity(activityContext, "绑定邮箱成功！");

                UserEntity userEntity = UserSession.getCurrentUser();
                // The email stored is re-read from the field and trimmed in the same way as the
                // submitted address, so the session matches what was sent.
                userEntity.setEmail(emailInput.getText().toString().trim());
                UserSession.saveCurrentUser(userEntity);

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String code, String message, String detail, Object extra) {
                ToastUtil.showMsgIfTopActivity(activityContext, message);
            }
        }).saveEmail(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType(), email);
    }

    public static boolean isEmailValid(String email) {
        String regex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        return !TextUtils.isEmpty(email) && Pattern.matches(regex, email);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
