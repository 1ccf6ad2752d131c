/*
 * Runs the settings screen, where the user manages the cache, notifications, urgent-message
 * alerts, gesture password, font size, policy pages and update checks. initData first binds the
 * views through findViews, then fills in the cache size, version label and server-switched rows.
 * initListeners attaches a click handler to each row, and those handlers read the view fields that
 * findViews assigns. Cache clearing runs asynchronously and reports back through cacheSizeHandler.
 * The update check calls AppApi and passes the returned list to handleUpdateDialogs, which shows
 * at most one update popup. Notification state is re-read from the system in onStart each time the
 * screen becomes visible.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.dialog.InputDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ModuleDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NotificationUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.UpdateDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppPasswordModel;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.net.profile.AppApi;
import com.pelnevel.android.report.mobile_campus.module.account.AppVersionChecker;
import com.pelnevel.android.report.mobile_campus.module.startup.GesturePwdStore;
import com.pelnevel.android.report.mobile_campus.module.my.entity.DialogParamsBean;

import java.io.File;
import java.util.ArrayList;

public class SettingActivity extends BaseActivityEx {

    private LinearLayout cleanCacheLayout;
    private LinearLayout fontSizeLayout;
    private LinearLayout aboutUsLayout;
    private TextView updateText;
    private TextView feedbackText;
    private TextView cacheSizeText;
    private TextView versionNameText;
    private TextView privacyText;
    private SwitchCompat pushSettingSwitch;
    private SwitchCompat urgentMessageSwitch;
    private LinearLayout urgentMessageLayout;

    /**
     * Hidden or shown in initData depending on the server's face/fingerprint switch; not private
     * so the row can be reached outside this class.
     */
    LinearLayout gesturePwdLayout;
    LinearLayout updateLayout;
    LinearLayout shareLayout;

    private AppVersionChecker presenter;
    private ModuleDialog dialog;
    /**
     * Verifies the login password before gesture-password setup; it is created in initData, so the
     * gesture click handler depends on initData having run first.
     */
    AppPasswordModel userModel;
    /**
     * Snapshot of the stored urgent-message preference, taken only when the urgent-message row is
     * enabled by the server switch.
     */
    boolean urgentMessageOpen;

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity
     * and can touch cacheSizeText; deleteFilesAsync receives it so the label can be refreshed
     * after clearing.
     */
    private Handler cacheSizeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only message code 0 recomputes the size; any other code is ignored.
                case 0:
                    // The rounded total is treated as kilobytes, e.g. 2560 gives mb 2.5, shown as
                    // "3MB", while 512 gives mb 0.5 and is shown as "512.0KB" because kb is a
                    // double.
                    double kb = Math.round(FileUtils.getTotalFilesSize(StoragePaths.getCacheDirs()));
                    double mb = kb / 1024;
                    // Strictly greater than one, so exactly 1024 KB still shows as "1024.0KB".
                    if (mb > 1) {
                        cacheSizeText.setText(Math.round(mb) + "MB");
                    } else {
                        cacheSizeText.setText(kb + "KB");
                    }
                    break;
            }
        }

    };

    /**
     * Every view field used elsewhere in this class is assigned here, so they stay null until
     * initData calls this.
     */
    private void findViews() {
        cleanCacheLayout = findViewById(R.id.clean_cache);
        fontSizeLayout = findViewById(R.id.font_size);
        aboutUsLayout = findViewById(R.id.llAboutUs);
        cacheSizeText = findViewById(R.id.cachesize);
        versionNameText = findViewById(R.id.version_name);
        privacyText = findViewById(R.id.tv_privacy);
        pushSettingSwitch = findViewById(R.id.push_setting);
        updateText = findViewById(R.id.update);
        feedbackText = findViewById(R.id.feedback);
        gesturePwdLayout = findViewById(R.id.llGesturePwdLayout);
        TextView aboutAppNameText = findViewById(R.id.about_app_name);

        urgentMessageLayout = findViewById(R.id.llUrgentMessage);
        urgentMessageSwitch = findViewById(R.id.scUrgentMessage);

        // Both value labels take the school's main colour from SchoolEntityUtils.
        cacheSizeText.setTextColor(SchoolEntityUtils.getEntity().getMainColor());
        versionNameText.setTextColor(SchoolEntityUtils.getEntity().getMainColor());
        updateLayout = findViewById(R.id.llUpdate);
        shareLayout = findViewById(R.id.llShare);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_setting;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbar) {
        toolbar.setTitle(activityContext.getResources().getString(R.string.mobile_campus_my_setting));
    }

    @Override
    public void initListeners() {
        gesturePwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no gesture pattern is stored yet, the user must first confirm the login
                // password; otherwise the existing pattern is verified on its own route.
                String userId = UserSession.getCurrentUser().getUserId();
                if (!GesturePwdStore.hasPattern()) {
                    final InputDialog inputDialog = new InputDialog(
                            getActivityContext(),
                            "校验密码",
                            "请输入登录密码验证身份...",
                            new InputDialog.InputListener() {
                                @Override
                                public void onConfirm(final InputDialog dialog, final String inputValue) {
                                    // Empty input does nothing and leaves the dialog open, so no
                                    // request is sent.
                                    if (!TextUtils.isEmpty(inputValue)) {
                                        userModel.checkPassword(
                                                inputValue,
                                                new ObjectResponseHandler<String>(String.class) {
                                                    @Override
                                                    public void onFinish(Object o) {

                                                    }

                                                    @Override
                                                    public void onSuccess(String c, String m, String t, String d, Object o) {
                                                        // The dialog is dismissed only after the server
                                                        // accepts the password; on error it stays open and
                                                        // the server message m is shown.
                                                        dialog.dismiss();
                                                        navigateToRoute(activityContext, MobileCampusStrings.gesturePwdSettingRoute, null);
                                                    }

                                                    @Override
                                                    public void onError(String c, String m, String t, Object o) {
                                                        showMessage(m);
                                                    }
                                                }
                                        );
                                    }
                                }

                                @Override
                                public void onCancel(InputDialog dialog, String inputValue) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    inputDialog.show();
                } else {
                    navigateToRoute(activityContext, MobileCampusStrings.gesturePwdVerifyRoute, null);
                }
            }
        });

        updateText.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // Records an analytics event before starting the network check.
                StatisticsUtil.countEvent(activityContext, "set_app_click_check_update");
                checkUpdate();
            }
        });


        cleanCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog2 dialog = new ConfirmDialog2(SettingActivity.this.activityContext, getString(R.string.clear_cache_tips), new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Shows the zero state at once in the same format as the KB branch, before
                        // the asynchronous delete finishes and the handler recomputes the real
                        // size.
                        cacheSizeText.setText("0.0KB");
                        FileUtils.deleteFilesAsync(StoragePaths.getCacheDirs(), cacheSizeHandler);
                        // Posts event code 34 on the event bus so other subscribers can react to
                        // the cache being cleared.
                        EventBusHelper.postEvent(34, null);
                    }
                });

                dialog.show();
            }
        });

        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schoolUrl = SchoolInfoCache.getSchoolInfo().getSchoolUrl();
                String servicePolicy = SchoolInfoCache.getSchoolInfo().getServicePolicy();

                AppBean appBean = new AppBean();
                appBean.setYYID("");
                appBean.setX5Title("服务协议");
                appBean.setYYMC("服务协议");
                // The school base URL and the policy path are joined directly with no separator,
                // so the stored values must fit together as they are.
                appBean.setURL(schoolUrl + servicePolicy);
                appBean.setLX("4");
                appBean.setUseWebviewTitleFromSystemSwitch(false);
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appBean);
                bundle.putBoolean("h5", true);
                bundle.putBoolean("isLoadOnly", true);
                // The bundle keys appInfo, h5 and isLoadOnly are what the light route receives;
                // the privacy handler below builds the same bundle with a different title and
                // path.
                RouterUtils.navigatePushIn(activityContext, MobileCampusStrings.lightRoute, bundle);
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schoolUrl = SchoolInfoCache.getSchoolInfo().getSchoolUrl();
                String privacyPolicy = SchoolInfoCache.getSchoolInfo().getPrivacyPolicy();
                AppBean appBean = new AppBean();
                appBean.setYYID("");
                appBean.setX5Title("隐私政策");
                appBean.setYYMC("隐私政策");
                appBean.setURL(schoolUrl + privacyPolicy);
                appBean.setLX("4");
                appBean.setUseWebviewTitleFromSystemSwitch(false);
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appBean);
                bundle.putBoolean("h5", true);
                bundle.putBoolean("isLoadOnly", true);

                RouterUtils.navigatePushIn(activityContext, MobileCampusStrings.lightRoute, bundle);
            }
        });

        aboutUsLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateToRoute(activityContext, MobileCampusStrings.aboutUsRoute, null);
                    }
                });

        fontSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activityContext, FontSizeSettingActivity.class));
            }
        });

        pushSettingSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already toggled itself by the time this runs, so negating it
                // gives the state before the click.
                boolean checked = !pushSettingSwitch.isChecked();
                // Turning off an enabled switch first asks for confirmation, while turning it on
                // goes straight to the system notification settings.
                if (checked) {
                    String tips = AppConfigHelper.getCommonSwitchValue("messagePush_dialog_tip");
                    if (TextUtils.isEmpty(tips)) {
                        tips = getString(R.string.push_setting_tips);
                    }
                    final ConfirmDialog2 dialog = new ConfirmDialog2(activityContext, tips, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            NotificationUtil.openNotificationSettings(SettingActivity.this.activityContext);
                        }
                    });
                    dialog.show();
                } else {
                    NotificationUtil.openNotificationSettings(SettingActivity.this.activityContext);
                }
                // Puts the switch back to its pre-click state; the real value is read from the
                // system again in onStart when the user returns from settings.
                pushSettingSwitch.setChecked(checked);
            }
        });

        urgentMessageSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The click has already toggled the switch; restore the previous state until confirmed
                boolean checked = !urgentMessageSwitch.isChecked();
                urgentMessageSwitch.setChecked(checked);
                // Only disabling needs confirmation: if the dialog is dismissed without
                // confirming, the switch stays on and nothing is stored.
                if (checked) {
                    final ConfirmDialog2 dialog = new ConfirmDialog2(activityContext, "关闭将无法收到急件弹窗提醒", new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            urgentMessageSwitch.setChecked(false);
                            // The choice is stored in Hawk under isOpenUrgentMessage, the same key
                            // initData reads with a default of true.
                            com.orhanobut.hawk.Hawk.put("isOpenUrgentMessage", false);
                        }
                    });
                    dialog.show();
                } else {
                    // Enabling is applied and stored at once, without a dialog.
                    urgentMessageSwitch.setChecked(true);
                    com.orhanobut.hawk.Hawk.put("isOpenUrgentMessage", true);
                }
            }
        });
    }

    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DebugPrinter.print("下载进度", "percent = " + msg.arg1);
                    break;
            }
        }
    };

    String sunloginDownloadUrl = "https://down.oray.com/sunlogin/windows/SunloginClient_11.0.0.33826_x64.exe";
    String defaultApkName = "aaa.exe";

    /**
     * Computed once when the class loads as the public Downloads directory, then the app name,
     * then temp, so the application instance must already exist at that point.
     */
    public final static String tempDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + BaselibarayApplication.getApplication().getString(R.string.app_name) + File.separator + "temp";

    @Override
    public void initData() {
        // Must come first, since every view write below and in the click handlers needs the bound
        // fields.
        findViews();
        presenter = new AppVersionChecker();
        userModel = new AppPasswordModel();
        getWindow().setBackgroundDrawable(null);

        // Same size calculation and formatting as cacheSizeHandler, so both places show the same
        // units.
        double kb = Math.round(FileUtils.getTotalFilesSize(StoragePaths.getCacheDirs()));
        double mb = kb / 1024;
        if (mb > 1) {
            cacheSizeText.setText(Math.round(mb) + "MB");
        } else {
            cacheSizeText.setText(kb + "KB");
        }

        // Builds a label such as "V2.1.0_210" from the version name and version code.
        versionNameText.setText("V" + DeviceUtils.getAppVersionName() + "_" + DeviceUtils.getAppVersionCode(activityContext));

        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        if (systemSwitch != null && systemSwitch.personalDetailPage != null) {
            // The urgent-message row is shown only when the server switch equals "1"; otherwise it
            // keeps its layout visibility and the switch is never initialised.
            if ("1".equals(systemSwitch.personalDetailPage.isUrgentRemind)) {
                urgentMessageLayout.setVisibility(View.VISIBLE);
                // Defaults to true, so a user who never changed the setting sees alerts enabled.
                urgentMessageOpen = (boolean) com.orhanobut.hawk.Hawk.get("isOpenUrgentMessage", true);
                urgentMessageSwitch.setChecked(urgentMessageOpen);
            }
        }

        // Each object in the chain is null-checked before the face/fingerprint flag is compared
        // with "1".
        if (systemSwitch != null && systemSwitch.getMySetup() != null
                && "1".equals(systemSwitch.getMySetup().getOpenFaceOrfingerprint())) {
            gesturePwdLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        // The null check covers the case where no module dialog was ever assigned.
        if (dialog != null) {
            dialog.dismissDialog();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run before initData has bound the views, so the null check avoids a crash;
        // after that the switch always reflects the system notification permission.
        if (pushSettingSwitch != null)
            pushSettingSwitch.setChecked(NotificationUtil.isNotificationEnabled(activityContext));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    private void checkUpdate() {

        // The loading indicator is shown in onStart and removed in onFinish, and only a successful
        // response reaches handleUpdateDialogs.
        new AppApi().getDialog(getActivityContext(), new ListResponseHandler<DialogParamsBean>(DialogParamsBean.class) {
            @Override
            public void onFinish(Object o) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object o) {
                UiUtils.showLoading2(activityContext, true);
            }

            @Override
            public void onError(String c, String m, String t, Object o) {
                showMessage(m);
            }

            @Override
            public void onSuccess(String c, String m, String t, ArrayList<DialogParamsBean> o, Object data) {

                handleUpdateDialogs(o);
            }
        });
    }

    /**
     * Shows the first update dialog entry that has a download link; otherwise reports that the app is up to date.
     *
     * @param list
     */
    private void handleUpdateDialogs(ArrayList<DialogParamsBean> list) {
        if (list != null && list.size() > 0) {
            for (final DialogParamsBean bean : list) {
                // Entries whose type is anything other than updateDialog are skipped, so a
                // non-empty list with no such entry shows no message at all.
                if ("updateDialog".equals(bean.getLx())) {
                    String title = bean.getAndroidTitle();
                    String content = bean.getAndroidContent();
                    final String url = bean.getAndroidUrl();
                    String popType = bean.getAndroidPopType();
                    if (!TextUtils.isEmpty(url)) {
                        // Pop type "3" makes the update dialog forced; any other value lets the
                        // user cancel.
                        boolean isForce = "3".equals(popType);
                        PopupHelper.showUpdate(getActivityContext(), content, isForce, new UpdateDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(UpdateDialog dialog) {
                                dialog.dismiss();
                                // The dialog is closed first, so an invalid link is only logged
                                // and the user sees nothing further.
                                if (!StringUtils.isValidUrl(url)) {
                                    DebugPrinter.print("应用更新", "无效更新链接");
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(url));
                                // resolveActivity checks that some installed app can open the link
                                // before the chooser is launched; if none can, the user is told to
                                // install a browser.
                                if (intent.resolveActivity(activityContext.getPackageManager()) != null) {

                                    activityContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                } else {
                                    showMessage("请下载浏览器");
                                }
                            }

                            @Override
                            public void onCancel(UpdateDialog dialog) {
                            }
                        });
                        // Returning here guarantees at most one update dialog, even if later
                        // entries also have links.
                        return;
                    } else {
                        // An update entry without a link shows this toast, and the loop goes on,
                        // so several such entries can show it more than once.
                        showToastCenter("已经是最新版本");
                    }
                }
            }

        } else {
            // A null or empty response list is treated as already being on the latest version.
            showToastCenter("已经是最新版本");
        }
    }
}
