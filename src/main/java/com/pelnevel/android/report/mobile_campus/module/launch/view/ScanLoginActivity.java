/*
 * Handles a scanned code that arrives as the "result" extra, which handleIntent stores and
 * initData then reads. If the text contains one of three known host fragments, the screen tries to
 * open the matching installed app and closes itself, or shows a toast when that app is missing.
 * Any other non-empty text reveals the current user's name and id and a submit button. Pressing
 * submit sends the scanned text through a ScanPresenter whose callback drives a loading dialog,
 * shows errors and closes the screen on success.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.scan.ScanPresenter;

import java.util.ArrayList;
import java.util.List;

public class ScanLoginActivity extends BaseActivityEx {

    private MultiStateView stateView;
    private TextView submitButton;
    private TextView accountText;
    /**
     * Holds the account text and submit button; it stays invisible unless the scanned text matches
     * none of the known app hosts.
     */
    private View contentView3;

    private ScanPresenter loginPresenter;
    /**
     * Raw scanned text from the launching intent; it is null when the extra is absent, which
     * initData treats the same as an empty string.
     */
    private String scanResult;

    /**
     * 提交登录
     */
    private void submitScanLogin() {
        // Replaces the presenter's callback on each click and then sends the whole scanned string
        // as the request.
        loginPresenter.setStringCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object obj) {
                // Runs whatever the outcome, so the loading dialog opened in onStart is
                // always dismissed.
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String errorCode, String errDesc, String stackTrace, Object obj) {
                // Only a message is shown on error, so the screen stays open and the user can
                // press submit again.
                showMessage(errDesc);
            }

            @Override
            public void onSuccess(String reqCode, String resultStr, String errorMessage, String exception, Object obj) {
                // Success closes the screen without any message.
                finish();
            }
        }).requestText(scanResult);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_scan_login;
    }

    /**
     * Copies the package name of every entry returned for flags 0 into a new list, and returns an
     * empty list if the manager returns null.
     */
    public List<String> getInstalledPackageNames(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String packName = packageInfoList.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames;
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        // Rebuilds the full package list on every call and searches it linearly.
        return getInstalledPackageNames(context).contains(packageName);
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitScanLogin();
            }
        });
    }

    @Override
    public void initData() {
        stateView = findView(R.id.common_multi_state_view);

        submitButton = findView(R.id.tvSubmit);
        accountText = findView(R.id.tv_account);
        contentView3 = findView(R.id.ll_content);

        loginPresenter = new ScanPresenter();

        // Both views are hidden first, and only the fallback branch reveals them, so the
        // app-launch and error branches leave the content area blank.
        submitButton.setVisibility(View.GONE);
        contentView3.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(scanResult)) {
            // Matching is by substring anywhere in the text, tested in this order, so the first
            // host found decides the branch.
            if (scanResult.contains("login.weixin.qq.com")) {
                // 微信扫一扫登陆
                if (isPackageInstalled(activityContext, "com.tencent.mm")) {
                    // If launching throws, the exception is only printed; finish is then skipped,
                    // so the screen stays open.
                    try {
                        Intent intent = activityContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        activityContext.startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When the app is missing, the toast is shown but the screen is not closed.
                    showToastCenter("你暂未安装微信哦");
                }
            } else if (scanResult.contains("txz.qq.com")) {
                // QQ扫一扫登陆
                if (isPackageInstalled(activityContext, "com.tencent.mobileqq")) {
                    try {
                        Intent intent = activityContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                        activityContext.startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastCenter("你暂未安装QQ哦");
                }
            } else if (scanResult.contains("m.tb.cn")) {
                // 淘宝扫一扫
                if (isPackageInstalled(activityContext, "com.taobao.taobao")) {
                    try {
                        Intent intent = activityContext.getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                        activityContext.startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastCenter("你暂未安装淘宝哦");
                }
            } else {
                contentView3.setVisibility(View.VISIBLE);
                UserEntity userEntity = UserSession.getCurrentUser();
                // Name and id are joined by two spaces, so a user named "name" with id "1001"
                // shows "name  1001".
                accountText.setText(userEntity.getUserName() + "  " + userEntity.getUserId());
                submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached for both a null and an empty scan result.
            showMessage("扫描出错");
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the callback set in submitScanLogin before the base teardown; the null check
        // covers the case where initData never created the presenter.
        if (loginPresenter != null) {
            loginPresenter.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Reads only the "result" extra and always reports the intent as handled.
        scanResult = intent.getStringExtra("result");
        return true;
    }
}
