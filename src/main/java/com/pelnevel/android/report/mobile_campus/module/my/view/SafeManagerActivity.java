/*
 * Manages two security settings: a biometric-verification switch and the gesture password. The
 * switch's selected state mirrors the "isOpenFinger" preference, which is read in initData and
 * written on each tap, and turning it off needs confirmation. The gesture row's label is set from
 * GesturePwdStore in initData and again on event code 77, and that label decides the row's action.
 * With a stored pattern it routes to verification; otherwise it asks for the login password,
 * checks it through AppPasswordModel and then routes to pattern setup.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.dialog.InputDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppPasswordModel;
import com.pelnevel.android.report.mobile_campus.module.startup.GesturePwdStore;
import com.noober.background.view.BLView;

public class SafeManagerActivity extends BaseActivityEx {
    /**
     * Its text doubles as state: the click handler compares it with "修改手势密码" (change gesture
     * password) to choose the route.
     */
    TextView gesturePwdText;
    BLView switchView;
    LinearLayout gesturePwdLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_safe_manager;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle("安全管理");
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void initListeners() {
        // Uses views assigned in initData, so listeners must be attached after initData has run.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means biometrics are on. Switching off asks first and writes the
                // preference and clears the selection only on confirm, while cancel leaves both
                // unchanged.
                if (switchView.isSelected()) {
                    PopupHelper.showSimpleConfirm(getActivityContext(), "温馨提示", "是否确定关闭生物识别验证方式？", "取消", "确定", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog confirmDialog) {
                            PreferenceUtils.putValue("isOpenFinger", false);
                            switchView.setSelected(false);
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onCancel(ConfirmDialog confirmDialog) {
                        }
                    });
                } else {
                    // Switching on takes effect at once, with no confirmation.
                    PreferenceUtils.putValue("isOpenFinger", true);
                    switchView.setSelected(true);
                }
            }
        });
        gesturePwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming guards against stray whitespace in the label; any text other than the
                // change label, including the initial set label, goes through the password check.
                if ("修改手势密码".equals(gesturePwdText.getText().toString().trim())) {
                    navigateToRoute(activityContext, MobileCampusStrings.gesturePwdVerifyRoute, null);
                } else {
                    new InputDialog(getActivityContext(), "校验密码", "请输入登录密码验证身份...", new InputDialog.InputListener() {
                        @Override
                        public void onConfirm(InputDialog baseCustomViewDialog, final String input) {
                            // An empty input does nothing and leaves the dialog open for another
                            // try.
                            if (!TextUtils.isEmpty(input)) {
                                new AppPasswordModel().checkPassword(input, new ObjectResponseHandler<String>(String.class) {
                                    @Override
                                    public void onError(String errorType, String msg, String orgJson, Object tag) {
                                        // On a failed check the message is shown and the dialog
                                        // stays open.
                                        showMessage(msg);
                                    }

                                    @Override
                                    public void onSuccess(String dataType, String currentPage, String totalPage, String data, Object tag) {
                                        // Only a successful check closes the dialog and opens
                                        // pattern setup.
                                        baseCustomViewDialog.dismiss();
                                        navigateToRoute(activityContext, MobileCampusStrings.gesturePwdSettingRoute, null);
                                    }

                                    @Override
                                    public void onFinish(Object tag) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel(InputDialog baseCustomViewDialog, String dataSet) {
                            baseCustomViewDialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void onEventBusReceived(EventBusBean event) {
        super.onEventBusReceived(event);
        // Event code 77 makes the label re-read GesturePwdStore, so it follows the stored pattern
        // without reopening this screen.
        if (event.getCode() == 77) {
            boolean hasPassword = GesturePwdStore.hasPattern();
            gesturePwdText.setText(hasPassword ? "修改手势密码" : "设置手势密码");
        }
    }

    @Override
    public void initData() {
        gesturePwdLayout = findView(R.id.llSetOrChangeGesturePwd);
        gesturePwdText = findView(R.id.tvSetOrChangeGesturePwd);
        switchView = findView(R.id.vSwitch);

        boolean hasPassword = GesturePwdStore.hasPattern();

        gesturePwdText.setText(hasPassword ? "修改手势密码" : "设置手势密码");
        // Defaults to off when the preference has never been written.
        boolean openFinger = PreferenceUtils.getBooleanOr("isOpenFinger", false);
        switchView.setSelected(openFinger);
    }
}
