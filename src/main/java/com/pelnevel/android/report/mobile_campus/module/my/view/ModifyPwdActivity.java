/*
 * Lets the signed-in user change their password by entering the old one and the new one twice,
 * then forces a fresh login. initData finds the views and builds the non-cancelable success dialog
 * and the AccountController, both of which initListeners then relies on. Each text watcher re-runs
 * updateSubmitState, so the submit button is enabled only for consistent input. Submitting calls
 * changePassword, whose callback shows known server errors inline. On success the dialog is shown,
 * and its show listener logs the user out two seconds later.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.account.AccountController;
import com.pelnevel.android.report.mobile_campus.module.my.entity.ChangePasswByOldPassw;
import com.pelnevel.android.report.mobile_campus.module.my.widget.ModifyDialog;

/**
 * @desc 修改密码页面
 */
public class ModifyPwdActivity extends BaseActivityEx {
    private EditText originalPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private TextView submitView;
    private TextView errorTipView;
    private TextView userNameView;
    private ModifyDialog modifyDialog;
    private AccountController passwordPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_modify_pwd;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("密码修改");
    }

    @Override
    public void initListeners() {
        // Showing the dialog starts the forced re-login: after 2000 ms the dialog closes and the
        // app logs out.
        modifyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        modifyDialog.dismiss();
                        ((BaseApplication) BaselibarayApplication.getApplication()).logout(getActivityContext(), "", true);
                    }
                }, 2000);
            }
        });

        // All three fields share one check, since a change in any of them can change the length or
        // match result.
        originalPwdEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState(originalPwdEdit, newPwdEdit, confirmPwdEdit);
            }
        });

        newPwdEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState(originalPwdEdit, newPwdEdit, confirmPwdEdit);
            }
        });

        confirmPwdEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState(originalPwdEdit, newPwdEdit, confirmPwdEdit);
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts are passed untrimmed, so leading or trailing spaces count as part of
                // the password.
                String originPwd = originalPwdEdit.getText().toString();
                String newPwd = newPwdEdit.getText().toString();
                String confirmPwd = confirmPwdEdit.getText().toString();
                changePassword(originPwd, newPwd, confirmPwd);
            }
        });
    }

    @Override
    public void initData() {
        userNameView = findView(R.id.tvName);
        originalPwdEdit = findView(R.id.tvOriginalPwd);
        newPwdEdit = findView(R.id.tvNewPwd);
        confirmPwdEdit = findView(R.id.tvConfirmPwd);
        errorTipView = findView(R.id.tvErrorTips);
        submitView = findView(R.id.tvSubmit);

        userNameView.setText(UserSession.getCurrentUser().getUserName());
        UiUtils.showSoftKeyboard(activityContext, originalPwdEdit);

        modifyDialog = new ModifyDialog(activityContext);
        modifyDialog.setMessage("修改密码成功，请重新登录");
        // Neither the back key nor an outside tap can close the dialog, so the timed logout cannot
        // be skipped that way.
        modifyDialog.setCancelable(false);
        modifyDialog.setCanceledOnTouchOutside(false);

        passwordPresenter = new AccountController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is closed here so it does not outlive the activity's window.
        if (modifyDialog != null && modifyDialog.isShowing()) {
            modifyDialog.dismiss();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    /**
     * 更新确定修改按钮状态
     */
    public void updateSubmitState(EditText originalPwdEdit, EditText newPwdEdit, EditText confirmPwdEdit) {
        String originalPwd = originalPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();
        // An empty old password disables submit and shows no tip.
        if (TextUtils.isEmpty(originalPwd)) {
            errorTipView.setVisibility(View.GONE);
            submitView.setEnabled(false);
        } else if ((newPwd.length() > 0 && newPwd.length() < 6) || (confirmPwd.length() > 0 && confirmPwd.length() < 6)) {
            errorTipView.setText("*密码格式错误");
            errorTipView.setVisibility(View.VISIBLE);
            submitView.setEnabled(false);
        } else if (TextUtils.isEmpty(newPwd) && TextUtils.isEmpty(confirmPwd)) {
            errorTipView.setVisibility(View.GONE);
            submitView.setEnabled(false);
        } else if (!newPwd.equals(confirmPwd)) {
            errorTipView.setText("*两次密码输入不一致");
            errorTipView.setVisibility(View.VISIBLE);
            submitView.setEnabled(false);
        } else {
            errorTipView.setVisibility(View.GONE);
            submitView.setEnabled(true);
        }
    }

    /**
     * 修改密码
     * @param originalPwd      原始密码
     * @param newPwd   新密码
     * @param confirmPwd       确认密码
     */
    private void changePassword(String originalPwd, String newPwd, String confirmPwd) {
        // A fresh callback is set on the shared controller on each submit, just before the request
        // is sent.
        passwordPresenter.setChangePasswCallback(new ObjectResponseHandler<ChangePasswByOldPassw>(ChangePasswByOldPassw.class) {
            @Override
            public void onFinish(Object data) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object data) {
                super.onStart(data);
                // Any stale error tip is hidden before the request runs.
                errorTipView.setVisibility(View.GONE);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String code, String message, String extra, Object data) {
                // Codes 1020 to 1024 show the server message inline in the tip. Any other code
                // shows it as a transient message and hides the tip.
                switch (code) {
                    case "1020":
                    case "1021":
                    case "1022":
                    case "1023":
                    case "1024":
                        errorTipView.setText(message);
                        errorTipView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        showMessage(message);
                        errorTipView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onSuccess(String code, String message, String extra, ChangePasswByOldPassw data, Object data2) {
                // The confirmed password is handed to the dialog before it is shown. Showing it
                // triggers the delayed logout set up in initListeners.
                modifyDialog.setPassword(confirmPwd);
                modifyDialog.show();
            }
        }).changePassword(originalPwd, newPwd, confirmPwd);
    }
}
