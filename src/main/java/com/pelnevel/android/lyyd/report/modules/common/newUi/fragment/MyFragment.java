/*
 * Builds the personal "my" tab. initData binds every view, tints the row icons, shows the
 * safe-manager row when a verification switch allows it, and fills the header from the session
 * user. initListeners connects each row to a route, an H5 page or a server request, and runs
 * logout through a confirm dialog. onResume then shows or hides the identity, parent-department,
 * feedback and change-password rows, depending on whether a session key exists and on the global
 * system switch. The currentUser field is shared state: refreshUserInfo sets it and onResume reads
 * it, so refreshUserInfo must have run before onResume uses it.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.request.RequestOptions;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.account.AccountController;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GetChangePasswUrl;
import com.pelnevel.android.report.mobile_campus.module.my.widget.ModifyTipsDialog;
import com.pelnevel.android.report.mobile_campus.module.scan.AccountLogoutRequest;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields stay null until initData assigns them through findView. Every listener and
 * onResume dereferences them, so initData must run first.
 */
public class MyFragment extends BaseFragmentEx {

    LinearLayout personalPictureLayout;
    LinearLayout uploadPictureLayout;
    LinearLayout downloadPictureLayout;
    LinearLayout feedbackLayout;
    TextView feedbackText;
    BLTextView logoutButton;
    LinearLayout changePasswordLayout;
    LinearLayout downloadAddressLayout;
    LinearLayout downloadManagerLayout;
    LinearLayout safeManagerLayout;
    View safeManagerLine;
    LinearLayout settingLayout;

    ImageView feedbackIcon;
    ImageView changePasswordIcon;
    ImageView downloadAddressIcon;
    ImageView downloadManagerIcon;
    ImageView settingIcon;

    CircleImageView headImage;
    TextView headText;
    TextView nameText;
    TextView identityText; //身份
    TextView parentDepartmentText; //上级专业
    TextView departmentText; //专业
    View feedbackDivider;

    /**
     * changePasswordApi is created once in initData and reused on every change-password tap. A new
     * URL callback is set on it before each request.
     */
    private AccountController changePasswordApi;
    /**
     * Built in initData with a theme colour, and shown only when the server answers type "1".
     */
    private ModifyTipsDialog modifyTipsDialog;
    LinearLayout userInfoLayout;

    /**
     * Holds the UserEntity that refreshUserInfo last read from UserSession. onResume reads the
     * parent department from this field, but it reads the user type directly from UserSession.
     */
    private UserEntity currentUser;

    public MyFragment() {
    }

    /**
     * 请求修改密码
     */
    private void requestChangePassword() {
        // The loading indicator appears before the request and is hidden only in onFinish, so it
        // closes whichever branch onSuccess takes.
        UiUtils.showLoading2(activity, false);
        changePasswordApi.setUrlCallback(new ResultAdapter<GetChangePasswUrl>(GetChangePasswUrl.class) {
            @Override
            public void onSuccess(String status, String message, String code, GetChangePasswUrl result, Object originResponse) {
                // result.type picks the flow. "0" opens the in-app change-password route. "1"
                // shows the tip dialog with one confirm button and no confirm listener. "2" opens
                // a school H5 page at result.lyyd3_change_password_fromSchool. Any other value
                // only closes the loading indicator.
                String type = result.type;
                switch (type) {
                    case "0":
                        openRoute(activity, MobileCampusStrings.personalModifyPwdRoute, null);
                        break;
                    case "1":
                        modifyTipsDialog.setSingleButton(true);
                        modifyTipsDialog.setConfirmText("确定");
                        modifyTipsDialog.setConfirmListener(null);
                        modifyTipsDialog.show();
                        break;
                    case "2":
                        // The host activity is cast to BaseActivity, so a host of any other type
                        // throws ClassCastException here.
                        AppJumpHelper.openXgmaH5Page((BaseActivity) activity, "", result.lyyd3_change_password_fromSchool);
                        break;
                }
            }

            @Override
            public void onFinish(Object originResponse) {
                // The base onFinish runs first, then the loading indicator is dismissed.
                super.onFinish(originResponse);
                UiUtils.dismissLoading2();
            }
        }).requestChangePasswUrl();
    }

    /**
     * Each call builds a new AccountLogoutRequest and attaches the given handler, which receives
     * the outcome of the logout call.
     */
    private void requestLogout(String accountId, String accountType, ObjectResponseHandler<String> responseHandler) {
        new AccountLogoutRequest()
                .setHandler(responseHandler)
                .logout(accountId, accountType);
    }

    /**
     * The arguments Bundle is empty. checkArguments accepts any bundle, so no argument is
     * required.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新用户信息显示
     */
    private void refreshUserInfo() {
        // 头像 start
        currentUser = UserSession.getCurrentUser();
        // userName is read once and used twice: for the avatar fallback and for the name text,
        // which shows the unlogged-in name string when userName is empty.
        String userName = currentUser.getUserName();
        // Avatar choice comes in three tiers. If the source is "quanxianpingtai", that source's
        // image URL is used. Otherwise the avatar field is used. With neither, the header shows
        // the first character of the name, or the default avatar image if there is no name.
        // Example: avatar empty and name "Li Ming" hides headImage and sets headText to "L".
        if ("quanxianpingtai".equals(currentUser.getTouxiangSource())) {
            String quanxianpingtaiTx = currentUser.getQuanxianpingtaiTx();
            if (!TextUtils.isEmpty(quanxianpingtaiTx)) {
                // Glide shows default_avatar as a placeholder until the image loads.
                com.bumptech.glide.Glide.with(getContext())
                        .load(quanxianpingtaiTx)
                        .apply(new RequestOptions().placeholder(R.mipmap.default_avatar))
                        .into(headImage);
            } else if (TextUtils.isEmpty(userName)) {
                headText.setVisibility(View.GONE);
                headImage.setVisibility(View.VISIBLE);
                headImage.setImageResource(R.mipmap.default_avatar);
            } else {
                headImage.setVisibility(View.GONE);
                headText.setVisibility(View.VISIBLE);
                // charAt(0) is reached only after the isEmpty check, so userName has at least one
                // character here.
                headText.setText(String.valueOf(userName.charAt(0)));
            }
        } else if (TextUtils.isEmpty(currentUser.getAvatar())) {
            if (TextUtils.isEmpty(userName)) {
                headText.setVisibility(View.GONE);
                headImage.setVisibility(View.VISIBLE);
                headImage.setImageResource(R.mipmap.default_avatar);
            } else {
                headImage.setVisibility(View.GONE);
                headText.setVisibility(View.VISIBLE);
                headText.setText(String.valueOf(userName.charAt(0)));
            }
        } else {
            headImage.setVisibility(View.VISIBLE);
            headText.setVisibility(View.GONE);
            // The stored avatar value is passed through ImageUrls.buildImageUrl before loading.
            // Only this branch makes headImage visible together with a network image.
            String s = ImageUrls.buildImageUrl(currentUser.getAvatar());
            com.bumptech.glide.Glide.with(getContext())
                    .load(s)
                    .apply(new RequestOptions().placeholder(R.mipmap.default_avatar))
                    .into(headImage);
        }
        // 头像 end

        // 姓名
        nameText.setText(TextUtils.isEmpty(userName) ? getString(R.string.mobile_campus_unlogin_name) : userName);
        // 专业
        departmentText.setText(TextUtils.isEmpty(currentUser.getParentDepartment()) ? currentUser.getDepartment() : " / " + currentUser.getDepartment());
    }

    /**
     * The drawable is wrapped with DrawableCompat so the tint applies to the wrapper. colorId is a
     * colour resource id, which ContextCompat resolves to an ARGB value.
     */
    private void tintIcon(ImageView imageView, int drawableId, int colorId) {
        Drawable wrapDrawable = DrawableCompat.wrap(getResources().getDrawable(drawableId));
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(getContext(), colorId));
        imageView.setImageDrawable(wrapDrawable);
    }

    private void initLogoutButton() {
        // In DrawableCreator each pressed setter takes the pressed value first and the normal
        // value second. At rest the button has a transparent fill with a 0.5dp primary-colour
        // stroke. When pressed it gets a primary fill at 5% alpha and a transparent stroke.
        // Corners are 8dp.
        Drawable drawable = new DrawableCreator.Builder()
                .setPressedSolidColor(
                        ColorUtil.colorWithAlpha(R.color.mobile_campus_primary_color, 0.05f),
                        ColorUtil.getColor(R.color.transparent))
                .setCornersRadius(DensityUtil2.dp2px(getContext(), 8))
                .setPressedStrokeColor(
                        ColorUtil.getColor(R.color.transparent),
                        ColorUtil.getColor(R.color.mobile_campus_primary_color))
                .setStrokeWidth(DensityUtil2.dp2px(getContext(), 0.5f))
                .build();
        logoutButton.setBackground(drawable);
        // The logout button exists only when the life-manager configuration is enabled; otherwise
        // it is GONE and takes no space.
        logoutButton.setVisibility(AppConfigHelper.isLifeManagerEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListeners() {
        // This row is reachable only after initData has made it visible.
        safeManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRoute(activity, MobileCampusStrings.safeManagerRoute, null);
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pending statistics events are flushed when the button is tapped, before the
                // prompt, so they are sent even if the user cancels.
                StatisticsUtil.flushEvents();
                PopupHelper.showSimpleConfirm(
                        getContext(),
                        "",
                        "确认要退出登录吗？",
                        "取消",
                        "确认",
                        new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // The dialog is dismissed before the loading indicator appears, so
                                // the two never overlap.
                                dialog.dismiss();
                                UiUtils.showLoading2(activity, false);
                                // The user id and type are read from UserSession at confirm time,
                                // not from the cached currentUser.
                                requestLogout(
                                        UserSession.getCurrentUser().getUserId(),
                                        UserSession.getCurrentUser().getUserType(),
                                        new ResultAdapter<String>(String.class) {
                                            // onSuccess is empty, so the body of the server reply
                                            // is never used.
                                            @Override
                                            public void onSuccess(String status,
                                                                  String message,
                                                                  String code,
                                                                  String result,
                                                                  Object originResponse) {
                                            }

                                            // The local application logout sits in onFinish rather
                                            // than onSuccess, so it follows the end of the request
                                            // and does not depend on the reply.
                                            @Override
                                            public void onFinish(Object originResponse) {
                                                super.onFinish(originResponse);
                                                UiUtils.dismissLoading2();
                                                // 前往注销登录
                                                ((BaseApplication) BaselibarayApplication.getApplication())
                                                        .logout(getContext(), "", true);
                                            }

                                            @Override
                                            public void onError(String status,
                                                                String message,
                                                                String code,
                                                                Object originResponse) {
                                                // Errors are only printed for debugging; nothing is
                                                // shown to the user here.
                                                super.onError(status, message, code, originResponse);

                                                DebugPrinter.print("注销", "message = " + message);
                                            }
                                        });
                            }

                            // Cancelling adds no action beyond what ConfirmDialog does itself.
                            @Override
                            public void onCancel(ConfirmDialog dialog) {

                            }
                        }
                );
            }
        });

        // 用户信息区域
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user with a session opens the detail page with request code 100. A user
                // without one is sent to the login launch route.
                if (SessionHelper.hasSessionKey()) {
                    openRouteForResult(activity, MobileCampusStrings.personalDetailNewRoute, new Bundle(), 100);
                } else {
                    openRoute(activity, MobileCampusStrings.loginLaunch, null);
                }
            }
        });

        // A View holds a single click listener, so the handlers set for these three rows near the
        // end of this method replace these empty ones.
        personalPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        uploadPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        downloadPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // 问题反馈
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One tap is recorded three ways: a counted event, a written event log entry, and
                // an AppStatistics record under key "YJFK".
                StatisticsUtil.countEvent(activity, "problem_number");
                EventLogWriter.writeLog("problem_number");
                AppStatistics.instance.store("YJFK", "");

                // Feedback needs a session; without one the tap goes to login.
                if (SessionHelper.hasSessionKey()) {
                    openRoute(activity, MobileCampusStrings.feedbackMain, null);
                } else {
                    openRoute(activity, MobileCampusStrings.loginLaunch, null);
                }
            }
        });

        // 修改密码
        changePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0正常功能页 1修改密码弹窗 2lyyd3插件
                requestChangePassword();
            }
        });

        // 下载地址
        downloadAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded under "XZDZ" before the URL check, so the tap counts even when nothing
                // opens.
                AppStatistics.instance.store("XZDZ", "");

                // The page URL is the school server URL followed by promotionPath. A server URL S
                // gives S + "/webconsole/ydxy/promotion". If S is empty, nothing opens.
                String serverUrl = SchoolEntityUtils.getEntity().getServerUrl();
                if (!TextUtils.isEmpty(serverUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("navigationBarTitle", "下载地址");
                    // The same URL is passed as the page address and as the share content.
                    bundle.putString("url", serverUrl + promotionPath);
                    bundle.putString("WebShareContent", serverUrl + promotionPath);
                    openRoute(activity, MobileCampusStrings.webRoute, bundle);
                }
            }
        });

        // 下载管理
        downloadManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRoute(activity, MobileCampusStrings.fileManagerRoute, null);
            }
        });

        // 设置
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistic is stored before navigation, so it is recorded on every tap.
                AppStatistics.instance.store("Setting", "");
                openRoute(activity, MobileCampusStrings.mySettingRoute, null);
            }
        });

        personalPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three photo rows open the same H5 page address and differ only in the title
                // passed in.
                AppJumpHelper.openXgmaH5Page((BaseActivity) activity, "个人画像", "http://203.0.113.10:8090/working/index.html");
            }
        });

        uploadPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppJumpHelper.openXgmaH5Page((BaseActivity) activity, "上传照片", "http://203.0.113.10:8090/working/index.html");
            }
        });

        downloadPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppJumpHelper.openXgmaH5Page((BaseActivity) activity, "个人证照下载", "http://203.0.113.10:8090/working/index.html");
            }
        });
    }

    /**
     * An instance field initialised at construction, so it already holds its value when the
     * download-address listener runs.
     */
    private final String promotionPath = "/webconsole/ydxy/promotion"; // 下载地址

    @Override
    public void initData() {
        // All views are bound first, because initLogoutButton, tintIcon and refreshUserInfo below
        // all dereference them.
        personalPictureLayout = findView(R.id.llPersonalPicture);
        uploadPictureLayout = findView(R.id.llUploadPicture);
        downloadPictureLayout = findView(R.id.llDownloadPicture);
        feedbackLayout = findView(R.id.llFeedback);
        feedbackText = findView(R.id.tvFeedback);
        logoutButton = findView(R.id.tvLogout);
        // Called right after logoutButton is found, because it sets the button's background and
        // visibility.
        initLogoutButton();

        changePasswordLayout = findView(R.id.llChangePassword);
        downloadAddressLayout = findView(R.id.llDownloadAddress);
        downloadManagerLayout = findView(R.id.llDownloadManager);
        safeManagerLayout = findView(R.id.llSafeManager);
        safeManagerLine = findView(R.id.vLineSafeManager);
        settingLayout = findView(R.id.llSetting);

        feedbackIcon = findView(R.id.ivFeedback);
        changePasswordIcon = findView(R.id.ivChangePassword);
        downloadAddressIcon = findView(R.id.ivDownloadAddress);
        downloadManagerIcon = findView(R.id.ivDownloadManager);
        settingIcon = findView(R.id.ivSetting);

        headImage = findView(R.id.civHead);
        headText = findView(R.id.tvHead);
        nameText = findView(R.id.tvName);
        identityText = findView(R.id.tvIdentity);
        parentDepartmentText = findView(R.id.tvParentDepartment);
        departmentText = findView(R.id.tvDepartment);
        feedbackDivider = findView(R.id.vFeedback);
        userInfoLayout = findView(R.id.llUserInfo);
        // The controller and the dialog are created here, once per initData call, and the
        // change-password flow uses both.
        changePasswordApi = new AccountController();
        modifyTipsDialog = new ModifyTipsDialog(activity);
        // The tip dialog uses a different theme colour from the primary colour used for the icons.
        modifyTipsDialog.setThemeColorRes(R.color.mobile_campus_schedule_color1);

        // All five row icons get the same primary-colour tint.
        tintIcon(feedbackIcon, R.mipmap.icon_my_feedback, R.color.mobile_campus_primary_color);
        tintIcon(changePasswordIcon, R.mipmap.icon_my_change_password, R.color.mobile_campus_primary_color);
        tintIcon(downloadAddressIcon, R.mipmap.icon_my_download_address, R.color.mobile_campus_primary_color);
        tintIcon(downloadManagerIcon, R.mipmap.icon_my_download_manager, R.color.mobile_campus_primary_color);
        tintIcon(settingIcon, R.mipmap.icon_my_setting, R.color.mobile_campus_primary_color);

        // The safe-manager row is shown when the system switch reports "1" for face or fingerprint
        // verification, or when Duoyin verification is open. Null checks guard the switch and
        // mySetup. The code only ever sets the row to VISIBLE here; otherwise the layout's own
        // visibility applies.
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        // 开启人脸/指纹认证时显示安全管理入口
        if ((systemSwitch != null &&
                systemSwitch.getMySetup() != null &&
                "1".equals(systemSwitch.getMySetup().getOpenFaceOrfingerprint())) ||
                AppConfigHelper.isDuoyinVerifyOpen()
        ) {
            safeManagerLayout.setVisibility(View.VISIBLE);
        }

        // Runs last, after every view is bound, and sets currentUser for onResume.
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered keeps this call paired with the guarded register in
        // onStart.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean bean) {
        // Only code 16 triggers a refresh of the user header; every other code is ignored.
        switch (bean.getCode()) {
            case 16:
                refreshUserInfo();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rows that depend on the user or the switch are shown only with a session key. Without
        // one, the else branch hides the identity, parent-department and change-password rows and
        // always shows feedback.
        if (SessionHelper.hasSessionKey()) {
            //上级专业
            // 如果用户没有上级专业信息，则不显示占位符
            if (TextUtils.isEmpty(currentUser.getParentDepartment())) {
                parentDepartmentText.setVisibility(View.GONE);
            } else {
                // This pairs with departmentText from refreshUserInfo, which gets a " / " prefix
                // when a parent exists. Parent "Engineering" and department "Software" render as
                // "Engineering" then " / Software".
                parentDepartmentText.setVisibility(View.VISIBLE);
                parentDepartmentText.setText(TextUtils.isEmpty(currentUser.getParentDepartment()) ? "" : currentUser.getParentDepartment());
            }

            //设置身份信息
            if ("1".equals(UserSession.getCurrentUser().getUserType())) {
                identityText.setVisibility(View.VISIBLE);
                identityText.setText("学生");
            } else if ("2".equals(UserSession.getCurrentUser().getUserType())) {
                identityText.setVisibility(View.VISIBLE);
                identityText.setText("教师");
            } else {
                identityText.setVisibility(View.GONE);
            }

            // 是否显示反馈建议
            SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
            // A custom feedback title replaces the default text only when it is non-empty. The
            // feedback row is hidden only for "0"; any other value, including null, keeps it
            // visible. If mySetup is null, both keep their previous state.
            if (systemSwitch != null) {
                if (systemSwitch.mySetup != null) {
                    if (!TextUtils.isEmpty(systemSwitch.mySetup.getFeedbackTitle())) {
                        feedbackText.setText(systemSwitch.mySetup.getFeedbackTitle());
                    }
                    feedbackLayout.setVisibility(
                            "0".equals(systemSwitch.mySetup.getFeedbackOpen()) ? View.GONE : View.VISIBLE
                    );
                }
                // changePassword "1" shows both the change-password row and the feedback divider;
                // anything else hides both. If personalDetailPage is null, their visibility stays
                // unchanged.
                if (systemSwitch.personalDetailPage != null) {
                    // 是否修改密码
                    changePasswordLayout.setVisibility(
                            "1".equals(systemSwitch.personalDetailPage.changePassword) ?
                                    View.VISIBLE : View.GONE);
                    feedbackDivider.setVisibility(
                            "1".equals(systemSwitch.personalDetailPage.changePassword) ?
                                    View.VISIBLE : View.GONE);
                }
            }
        } else {
            // Without a session, feedback is always offered, because its click handler redirects
            // to login.
            feedbackLayout.setVisibility(View.VISIBLE);
            changePasswordLayout.setVisibility(View.GONE);
            feedbackDivider.setVisibility(View.GONE);

            parentDepartmentText.setVisibility(View.GONE);
            identityText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life, so the check prevents registering
        // twice, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout resource containing every id looked up in initData.
        return R.layout.fragment_my;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
