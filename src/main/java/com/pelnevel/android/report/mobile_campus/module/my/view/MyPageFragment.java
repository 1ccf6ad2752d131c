/*
 * Builds and drives the "my" page of the mobile campus app, which shows the current user's avatar,
 * department and user type above a list of menu entries. Views are looked up and styled in
 * initData: icons are tinted with the school's main color, and font sizes and visibility depend on
 * the school id and the global SystemSwitch. initListeners then wires each entry to a route, a web
 * page or a request. onResume re-applies the parts that depend on login state and server switches.
 * Two server calls, for the password-change URL and for logout, report back through ResultAdapter
 * callbacks that close the loading indicator in onFinish.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.base.BindBaseFragment;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.dialog.DownloadDialog;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.DefaultListViewDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ThrottledClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.databinding.MobileCampusFragmentMyPageBinding;
import com.pelnevel.android.report.mobile_campus.module.account.AccountController;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.HomeTabConfig;
import com.pelnevel.android.report.mobile_campus.module.scan.AccountLogoutRequest;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GetChangePasswUrl;
import com.pelnevel.android.report.mobile_campus.module.my.widget.ModifyTipsDialog;
import com.noober.background.view.BLTextView;

/**
 * The fragment keeps its views in fields, so initData has to fill them before initListeners,
 * onResume and refreshAvatar dereference them.
 */
public class MyPageFragment extends BindBaseFragment {

    /**
     * Created in initData and used only by requestChangePassword, which first sets a callback on
     * it and then starts the request.
     */
    private AccountController presenter;

    private TextView settingView;
    private TextView safeManagerView;
    private TextView dataCenterView;
    private TextView qrCodeView;
    private TextView downloadView;
    private TextView questionView;
    private TextView fileManagerView;
    private ImageView avatarImage;
    private TextView avatarInitialText;
    private TextView parentDepartmentView;
    private RelativeLayout detailLayout;
    private TextView addView;
    private TextView feedbackView;
    private TextView passwordView;
    private TextView logoutView;
    /**
     * Created in initData and shown when the password-change URL request returns type "1";
     * onDestroy dismisses it if it is still open, so it does not outlive the fragment.
     */
    private ModifyTipsDialog modifyTipsDialog;

    /**
     * Appended directly to the school's server URL by the download entry. A server URL that ends
     * with a slash therefore yields a double slash before webconsole.
     */
    private final String promotionPath = "/webconsole/ydxy/promotion";

    private MobileCampusFragmentMyPageBinding binding;//数据和View绑定类
    /**
     * Snapshot of the session user taken in initData and handed to data binding. onResume reads
     * its department fields, and onActivityResult copies a fresh avatar into it.
     */
    private UserEntity user;
    /**
     * Checked in onDestroy, but this class never assigns it.
     */
    private DefaultListViewDialog widgetHelper;
    /**
     * 静态工厂创建当前Fragment
     */
    public static MyPageFragment newInstance() {
        // Arguments are an empty Bundle, and checkArguments accepts any bundle, so no argument
        // keys are required.
        MyPageFragment fragment = new MyPageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    /**
     * Inflates through DataBindingUtil and keeps the binding, because initData binds the user to
     * it and onResume toggles binding.userTypeView.
     */
    @Override
    protected View createContentView(ViewGroup container, boolean attachToRoot) {
        //根据Dadatabinding创建View
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.mobile_campus_fragment_my_page, container, attachToRoot);
        return binding.getRoot();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Accepts every bundle, including the empty one from newInstance.
        return true;
    }

    @Override
    public void setToolbarHelper(ToolbarHolder toolbarHelper) {
        super.setToolbarHelper(toolbarHelper);
        // Uses the configured title of the mine tab when it is non-empty. A null or empty value
        // falls back to "我的".
        String mytabTitle = HomeTabConfig.getTabTitle(HomeTabConfig.mineTabId);
        toolbarHelper.setTitle(TextUtils.isEmpty(mytabTitle) ? "我的" : mytabTitle);

        // Hides the toolBarView inside the holder's root view while the toolbar itself stays,
        // recolored with the campus title colors.
        toolbarHelper.getRootView().findViewById(R.id.toolBarView).setVisibility(View.GONE);
        toolbarHelper.getToolbar().setBackgroundColor(getResources().getColor(R.color.mobile_campus_title_color));

        ((TextView) toolbarHelper.getToolbar().findViewById(R.id.toolBar_title)).setTextColor(getResources().getColor(R.color.mobile_campus_title_text_color));

        // The status bar color is only changed on API level M (23) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setStatusBarColor(getResources().getColor(R.color.mobile_campus_title_color));
            }
        }
    }

    /**
     * These four views are looked up in initData. initListeners uses tvChangeIp and ipEditText,
     * and contentLayout gets extra padding for one school.
     */
    BLTextView tvChangeIp;
    AppCompatEditText ipEditText;
    LinearLayout ipLayout;
    LinearLayout contentLayout;
    @Override
    public void initListeners() {
        safeManagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRoute(activity, MobileCampusStrings.safeManagerRoute, null);
            }
        });
        // Rewrites the school's server URL from the text field. Later reads of getServerUrl, such
        // as the download entry, then use the new address.
        tvChangeIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before checking. A value with surrounding spaces but starting
                // with "http" is accepted, while an empty value or one with another scheme prefix
                // stops here with a message.
                String s = ipEditText.getText().toString().trim();
                if(TextUtils.isEmpty(s)){
                    showMessage("请输入新地址");
                    return;
                }

                // startsWith("http") also lets "https" addresses through, because the check is
                // only a prefix match.
                if(!s.startsWith("http")){
                    showMessage("请输入正确地址");
                    return;
                }

                // Read, modify, write back: setEntity persists the changed entity, so the new URL
                // is kept beyond this object.
                SchoolEntity entity = SchoolEntityUtils.getEntity();
                entity.setServerUrl(s);
                SchoolEntityUtils.setEntity(entity);

                showMessage("修改成功");

            }
        });
        // Opens the light-app route with a locally built AppBean (YYID "baseQRCode", LX "2") under
        // the key "appInfo", with "h5" false. The view is visible only for school "CDJS".
        qrCodeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View view) {
                AppInfo appInfo = new AppBean();
                appInfo.setYYID("baseQRCode");
                appInfo.setYYMC("个人二维码");
                appInfo.setLX("2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                bundle.putBoolean("h5", false);
                RouterUtils.navigatePushIn((BaseActivity) activity, MobileCampusStrings.lightRoute, bundle);
            }
        });

        dataCenterView.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View view) {

                // Like the QR entry, but the title comes from AppConfigHelper for "gerenshuju" and
                // falls back to "个人数据中心" when empty. The view is visible only for school "HBMZ".
                AppBean appInfo = new AppBean();
                appInfo.setYYID("gerenshuju");
                String appName = AppConfigHelper.getAppName("gerenshuju");
                appInfo.setX5Title(TextUtils.isEmpty(appName)?"个人数据中心":appName);
                appInfo.setLX("2");
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                bundle.putBoolean("h5", false);
                RouterUtils.navigatePushIn((BaseActivity) activity, MobileCampusStrings.lightRoute, bundle);
            }
        });

        passwordView.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View view) {
                // Asks the server which password-change flow applies instead of opening a page
                // directly.
                requestChangePassword();
            }
        });

        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users open the personal detail page for a result with request code
                // 100, which onActivityResult matches to refresh the avatar. Users without a
                // session key are sent to login.
                if (SessionHelper.hasSessionKey()) {
                    openRouteForResult(activity, MobileCampusStrings.personalDetailNewRoute, new Bundle(), 100);
                } else {
                    openRoute(activity, MobileCampusStrings.loginLaunch, null);
                }
            }
        });

        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a statistics entry under the key "Setting" before navigating.
                AppStatistics.instance.store("Setting", "");
                openRoute(activity, MobileCampusStrings.mySettingRoute, null);
            }
        });

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStatistics.instance.store("XZDZ", "");
                // Reads the current entity each time, so an address saved through tvChangeIp takes
                // effect on the next click.
                String serverUrl = SchoolEntityUtils.getEntity().getServerUrl();
                //防止serverUrl为null 引发跳转出错
                if (!TextUtils.isEmpty(serverUrl)) {
                    // The same full URL is passed as both the page URL and the share content.
                    Bundle bundle = new Bundle();
                    bundle.putString("navigationBarTitle", "下载地址");
                    bundle.putString("url", serverUrl + promotionPath);
                    bundle.putString("WebShareContent", serverUrl + promotionPath);
                    openRoute(activity, MobileCampusStrings.webRoute, bundle);
                }
            }
        });

        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no SystemSwitch is loaded. When it is loaded, my_extraUrl is
                // passed as is; initData and onResume hide this view when that URL is empty.
                SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
                if (systemSwitch != null) {
                    String extraUrl = systemSwitch.my_extraUrl;
                    Bundle bundle = new Bundle();
                    bundle.putString("navigationBarTitle", "常见问题");
                    bundle.putString("url", extraUrl);
                    bundle.putString("WebShareContent", extraUrl);
                    openRoute(activity, MobileCampusStrings.webRoute, bundle);
                }
            }
        });
        //文件管理
        fileManagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the file manager route with no extras and no login check.
                openRoute(activity, MobileCampusStrings.fileManagerRoute, null);
            }
        });

        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same click is recorded three times: through StatisticsUtil, EventLogWriter
                // and AppStatistics (key "YJFK"). Only after that does the session check choose
                // between feedback and login.
                StatisticsUtil.countEvent(activity, "problem_number");
                //记录统计信息
                EventLogWriter.writeLog("problem_number");
                AppStatistics.instance.store("YJFK", "");
                if (SessionHelper.hasSessionKey()) {
                    openRoute(activity, MobileCampusStrings.feedbackMain, null);
                } else {
                    openRoute(activity, MobileCampusStrings.loginLaunch, null);
                }
            }
        });

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flushes pending statistics events before showing the confirmation dialog. The
                // actual logout happens only when the user confirms.
                StatisticsUtil.flushEvents();
                showLogoutDialog();
            }
        });
    }

    /**
     * Shows a blocking loading indicator, sets the result callback on presenter, then fires the
     * request. The callback's onFinish closes the loading indicator.
     */
    private void requestChangePassword() {
        UiUtils.showLoading2(activity, false);
        // The callback has to be set before requestChangePasswUrl, because the request reports
        // through whatever callback the presenter holds.
        presenter.setUrlCallback(new ResultAdapter<GetChangePasswUrl>(GetChangePasswUrl.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onSuccess(String code, String msg, String workId, GetChangePasswUrl result, Object tag) {
                //type 0:本地修改密码页面  1:弹出提示框  2:学校提供的修改密码页面
                switch (result.type) {
                    // result.type has to be non-null, because a switch on a null String throws
                    // NullPointerException. A type other than "0", "1" or "2" matches no case and
                    // does nothing.
                    case "0":
                        openRoute(activity, MobileCampusStrings.personalModifyPwdRoute, null);
                        break;
                    case "1":
                        // Type "1" reuses the dialog built in initData with a single "确定" button
                        // and a null confirm listener.
                        modifyTipsDialog.setSingleButton(true);
                        modifyTipsDialog.setConfirmText("确定");
                        modifyTipsDialog.setConfirmListener(null);
                        modifyTipsDialog.show();
                        break;
                    case "2":
                        // Type "2" opens the school-provided URL from the response with an empty
                        // title.
                        AppJumpHelper.openXgmaH5Page((BaseActivity) activity,"",result.lyyd3_change_password_fromSchool);
                        break;
                }
            }

        }).requestChangePasswUrl();
    }

    @Override
    public void initData() {
        ipLayout = (LinearLayout) findView(R.id.llIpLayout);
        ipEditText = (AppCompatEditText) findView(R.id.etIp);
        tvChangeIp = (BLTextView) findView(R.id.tvChangeIp);
        presenter = new AccountController();
        settingView = (TextView) findView(R.id.tvSetting);
        safeManagerView = (TextView) findView(R.id.tvSafeManager);
        qrCodeView = (TextView) findView(R.id.tvUserQrCode);
        dataCenterView = (TextView) findView(R.id.tvUserDataCenter);
        downloadView = (TextView) findView(R.id.tvDownload);
        fileManagerView = (TextView) findView(R.id.tvFileManager);
        avatarImage = (ImageView) findView(R.id.imgUser);
        avatarInitialText = (TextView) findView(R.id.textUser);
        parentDepartmentView = (TextView) findView(R.id.tvParentDepartment);
        detailLayout = (RelativeLayout) findView(R.id.layoutDetail);
        feedbackView = (TextView) findView(R.id.tvFeedback);
        addView = (TextView) findView(R.id.tvAdd);
        logoutView = (TextView) findView(R.id.tvLogout);
        questionView = (TextView) findView(R.id.tvQuestion);
        // The same user object is kept in the field and set on the binding, so layout bindings and
        // onResume both read this snapshot.
        user = UserSession.getCurrentUser();
        binding.setUser(user);
        passwordView = (TextView) findView(R.id.tvPassword);
        // Each entry's left icon is tinted with the school's main color. The QR entry reuses the
        // download icon, and the password entry reuses the question icon.
        setIconTint(addView, R.mipmap.mobile_campus_newadd, SchoolEntityUtils.getEntity().getMainColor());
        setIconTint(feedbackView, R.mipmap.mobile_campus_opinion, SchoolEntityUtils.getEntity().getMainColor());
        setIconTint(settingView, R.mipmap.mobile_campus_setting, SchoolEntityUtils.getEntity().getMainColor());
        setIconTint(safeManagerView, R.mipmap.icon_safe_manager1, SchoolEntityUtils.getEntity().getMainColor());
        setIconTint(downloadView, R.mipmap.mobile_campus_download, SchoolEntityUtils.getEntity().getMainColor());
        setIconTint(questionView, R.mipmap.mobile_campus_question, SchoolEntityUtils.getEntity().getMainColor());
        setIconTint(fileManagerView, R.mipmap.mobile_campus_filemanager, SchoolEntityUtils.getEntity().getMainColor());
        setIconTint(qrCodeView, R.mipmap.mobile_campus_download, SchoolEntityUtils.getEntity().getMainColor());
        setIconTint(dataCenterView, R.mipmap.icon_user_data_center, SchoolEntityUtils.getEntity().getMainColor());

        if(passwordView != null) {
            setIconTint(passwordView, R.mipmap.mobile_campus_question, SchoolEntityUtils.getEntity().getMainColor());
        }

        // Runs after avatarImage and avatarInitialText are looked up, because refreshAvatar writes
        // to both.
        refreshAvatar();

        // The theme color is set once here; requestChangePassword later only changes the buttons
        // and text.
        modifyTipsDialog = new ModifyTipsDialog(activity);
        modifyTipsDialog.setThemeColorRes(R.color.mobile_campus_schedule_color1);

        // Logout is offered only while a session key exists.
        if (SessionHelper.hasSessionKey()) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }

        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        if (systemSwitch != null) {
            final SystemSwitch.MySetup mySetup = systemSwitch.mySetup;
            // Title and visibility are applied only when a feedback title is configured. With a
            // title, an open flag of "1" or empty shows the entry, and "0" hides it. Without a
            // title, visibility is left alone here, but onResume applies its own rule.
            if (mySetup != null && !TextUtils.isEmpty(mySetup.getFeedbackTitle())) {
                feedbackView.setText(mySetup.getFeedbackTitle());
                feedbackView.setVisibility("1".equals(mySetup.getFeedbackOpen()) || TextUtils.isEmpty(mySetup.getFeedbackOpen()) ? View.VISIBLE : View.GONE);
            }

            String questionUrl = systemSwitch.my_extraUrl;
            // The common-questions entry appears only when a URL is configured, which matches the
            // click handler's use of my_extraUrl.
            questionView.setVisibility(TextUtils.isEmpty(questionUrl) ? View.GONE : View.VISIBLE);
            UserSession.getCurrentUser().getUserName();
            // 只有开启了多因子认证才显示安全管理
            if ((mySetup != null && "1".equals(mySetup.getOpenFaceOrfingerprint())
                    || AppConfigHelper.isDuoyinVerifyOpen())) {
                // This class only ever sets this view to VISIBLE. When neither condition holds, it
                // keeps whatever visibility the layout gives it.
                safeManagerView.setVisibility(View.VISIBLE);
            }
        }

        // For school "GNYX" the listed text sizes become 15sp; for every other id, null included,
        // they are 17sp.
        String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
        parentDepartmentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,("GNYX"
                .equals(schoolId))?15:17);
        addView.setTextSize(TypedValue.COMPLEX_UNIT_SP,("GNYX"
                .equals(schoolId))?15:17);
        feedbackView.setTextSize(TypedValue.COMPLEX_UNIT_SP,("GNYX"
                .equals(schoolId))?15:17);
        passwordView.setTextSize(TypedValue.COMPLEX_UNIT_SP,("GNYX"
                .equals(schoolId))?15:17);
        downloadView.setTextSize(TypedValue.COMPLEX_UNIT_SP,("GNYX"
                .equals(schoolId))?15:17);
        questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,("GNYX"
                .equals(schoolId))?15:17);
        fileManagerView.setTextSize(TypedValue.COMPLEX_UNIT_SP,("GNYX"
                .equals(schoolId))?15:17);
        settingView.setTextSize(TypedValue.COMPLEX_UNIT_SP,("GNYX"
                .equals(schoolId))?15:17);
        safeManagerView.setTextSize(TypedValue.COMPLEX_UNIT_SP,("GNYX"
                .equals(schoolId))?15:17);
        // This id comes from another module's R class. The 30dp top padding below is applied only
        // for "GNYX".
        contentLayout=(LinearLayout) findView(com.pelnevel.android.lyyd.contact.R.id.llLayout);
        if("GNYX"
                .equals(schoolId)){
            contentLayout.setPadding(0, DensityUtil2.dp2px(getContext(),30),0,0);
        }
        // Both entries are hidden by default and shown only for their single school id.
        qrCodeView.setVisibility("CDJS".equals(schoolId)?View.VISIBLE:View.GONE);
        dataCenterView.setVisibility("HBMZ".equals(schoolId)?View.VISIBLE:View.GONE);

    }

    /**
     * Shows one of three things: a remote image, the first character of the user name, or the
     * default avatar. Every field is read from UserSession's current user rather than the cached
     * user field.
     */
    private void refreshAvatar() {
        String userName = UserSession.getCurrentUser().getUserName();
        String currentUserAvatar = UserSession.getCurrentUser().getTouxiangSource();
        // When the avatar source is "quanxianpingtai", the image URL comes from
        // getQuanxianpingtaiTx. When that URL is present, the image is loaded with a default
        // placeholder, and this branch leaves the visibility of both views unchanged.
        if (!TextUtils.isEmpty(currentUserAvatar) && "quanxianpingtai".equals(currentUserAvatar)) {
            String avantarUrl = UserSession.getCurrentUser().getQuanxianpingtaiTx();
            if (!TextUtils.isEmpty(avantarUrl)) {
                Glide.with(getContext()).load(avantarUrl).apply(new RequestOptions().placeholder(R.mipmap.default_avatar)).into(avatarImage);
            }else{
                // Without an image, a non-empty name shows its first character, so a name starting
                // with "Z" shows "Z". An empty name falls back to the default avatar image.
                if (TextUtils.isEmpty(userName)) {
                    avatarInitialText.setVisibility(View.GONE);
                    avatarImage.setVisibility(View.VISIBLE);
                    avatarImage.setImageResource(R.mipmap.default_avatar);
                } else {
                    avatarImage.setVisibility(View.GONE);
                    avatarInitialText.setVisibility(View.VISIBLE);
                    avatarInitialText.setText(String.valueOf(userName.charAt(0)));
                }
            }
        } else {
            // For other sources, a non-empty avatar value is turned into a full URL by
            // ImageUrls.buildImageUrl and loaded with Glide. An empty value uses the same
            // name-initial fallback as above.
            String avatar = UserSession.getCurrentUser().getAvatar();
            if (TextUtils.isEmpty(avatar)) {
                if (TextUtils.isEmpty(userName)) {
                    avatarInitialText.setVisibility(View.GONE);
                    avatarImage.setVisibility(View.VISIBLE);
                    avatarImage.setImageResource(R.mipmap.default_avatar);
                } else {
                    avatarImage.setVisibility(View.GONE);
                    avatarInitialText.setVisibility(View.VISIBLE);
                    avatarInitialText.setText(String.valueOf(userName.charAt(0)));
                }
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                avatarInitialText.setVisibility(View.GONE);
                String icon = avatar;
                Glide.with(getContext()).load(ImageUrls.buildImageUrl(icon)).apply(new RequestOptions().placeholder(R.mipmap.default_avatar)).into(avatarImage);
            }
        }
    }

    /**
     * Kept in a field so the request callback built inside the dialog's click listener can dismiss
     * it after the request ends.
     */
    DownloadDialog logoutDialog;

    /**
     * Builds a fresh confirmation dialog on each call. On confirm, it sends the logout request for
     * the current user id and type, then ends the session locally.
     */
    private void showLogoutDialog() {
        logoutDialog = new DownloadDialog(activity, "", "确认要退出登录吗？", "取消", "确认", new DownloadDialog.UpdateClickListener() {
            @Override
            public void onUpdateClick(DownloadDialog dialog) {
                UiUtils.showLoading2(activity, false);
                requestLogout(UserSession.getCurrentUser().getUserId(),
                        UserSession.getCurrentUser().getUserType(),
                        new ResultAdapter<String>(String.class) {

                            // Nothing is done on success; all cleanup is in onFinish.
                            @Override
                            public void onSuccess(String code, String msg, String workId, String result, Object tag) {

                            }

                            @Override
                            public void onError(String code, String msg, String workId, Object tag) {
                                super.onError(code, msg, workId, tag);
                                // Errors are only logged, tagged with SettingActivity.class.
                                LogUtil.e(SettingActivity.class, msg);
                            }

                            @Override
                            public void onFinish(Object tag) {
                                // The application-wide logout sits in onFinish and not in
                                // onSuccess, so the local session is ended without checking
                                // whether the server request succeeded.
                                super.onFinish(tag);
                                UiUtils.dismissLoading2();
                                if (logoutDialog != null) {
                                    logoutDialog.dismiss();
                                }
                                ((BaseApplication) BaselibarayApplication.getApplication()).logout(getContext(), "", true);
                            }
                        });
            }
        });
        logoutDialog.show();
    }

    /**
     * Sets the handler on a new AccountLogoutRequest and then calls logout with the given user id
     * and type.
     */
    private void requestLogout(String userId, String userType, ObjectResponseHandler<String> handler) {
        new AccountLogoutRequest()
                .setCallback(handler)
                .logout(userId, userType);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SessionHelper.hasSessionKey()) {
            parentDepartmentView.setVisibility(View.VISIBLE);
            // Joins parent and department as "parent / department", for example "Faculty / Math".
            // An empty parent gives just "Math". A null department is appended as "null".
            parentDepartmentView.setText((TextUtils.isEmpty(user.getParentDepartment()) ? "" : user.getParentDepartment() + " / ") + user.getDepartment());

            // School "HJJGC" never shows the user type. Elsewhere, type "1" shows 学生, "2" shows
            // 教师, and any other value hides the label.
            if("HJJGC".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())){
                binding.userTypeView.setVisibility(View.GONE);
            }else{
                if ("1".equals(UserSession.getCurrentUser().getUserType())) {
                    binding.userTypeView.setVisibility(View.VISIBLE);
                    binding.userTypeView.setText("学生");
                } else if ("2".equals(UserSession.getCurrentUser().getUserType())) {
                    binding.userTypeView.setVisibility(View.VISIBLE);
                    binding.userTypeView.setText("教师");
                } else {
                    binding.userTypeView.setVisibility(View.GONE);
                }
            }

            SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
            if (systemSwitch != null) {
                SystemSwitch.MySetup mySetup = systemSwitch.mySetup;
                if (mySetup != null) {
                    if (!TextUtils.isEmpty(mySetup.getFeedbackTitle())) {
                        feedbackView.setText(mySetup.getFeedbackTitle());
                    }
                    // The rule here differs from initData: feedback is hidden only when the flag
                    // is "0", and a null or other value shows it, even without a configured title.
                    feedbackView.setVisibility("0".equals(mySetup.getFeedbackOpen()) ? View.GONE : View.VISIBLE);
                }

                String questionUrl = systemSwitch.my_extraUrl;
                questionView.setVisibility(TextUtils.isEmpty(questionUrl) ? View.GONE : View.VISIBLE);
                // The password entry is shown only when changePassword is exactly "1". If
                // personalDetailPage is missing, the current visibility is left as it is.
                if (systemSwitch.personalDetailPage != null) {
                    passwordView.setVisibility("1".equals(systemSwitch.personalDetailPage.changePassword) ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            // With no session, feedback stays available, while password, department and user type
            // are hidden.
            feedbackView.setVisibility(View.VISIBLE);
            passwordView.setVisibility(View.GONE);
            parentDepartmentView.setVisibility(View.GONE);
            binding.userTypeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used by the detail-page click. The fresh avatar is copied
        // into the cached user, and refreshAvatar redraws from the session.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            user.setAvatar(UserSession.getCurrentUser().getAvatar());
            refreshAvatar();
        }
    }

    /**
     * Wraps the drawable with DrawableCompat so setTint can be applied, then places it as the left
     * compound drawable at its intrinsic size.
     */
    private void setIconTint(final TextView textView, int resId, final int color) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        if (widgetHelper != null) {
            throw null;
        }
        // Closes the tips dialog if it is still on screen before the fragment is destroyed, so it
        // is not left attached to the activity.
        if (modifyTipsDialog != null && modifyTipsDialog.isShowing()) {
            modifyTipsDialog.dismiss();
        }
        super.onDestroy();
    }

}
