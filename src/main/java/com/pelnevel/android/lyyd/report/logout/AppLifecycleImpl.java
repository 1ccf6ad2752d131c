/*
 * Carries out the app lifecycle hooks that LifecycleFactoryImpl hands out. initOnCreate registers
 * the activity tracker and runs initApp. initApp sets up the core modules, then the third-party
 * ones, may replace the saved user, and, when a session key exists, starts services and fetches
 * the timetable and home tabs. initOnLogin broadcasts the login action to two widget classes and
 * starts the screenshot service, while initOnMain only starts services. Exceptions in the network
 * setup and in the service start are caught, so startup carries on past them.
 */
package com.pelnevel.android.lyyd.report.logout;

import android.app.Application;
import android.content.Intent;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;


import com.pelnevel.android.lyyd.base.base.AppLifecycleTracker;
import com.pelnevel.android.lyyd.feedback.widget.ScreenShotService;
import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.ResultCallback;
import com.pelnevel.android.lyyd.report.baseapp.timetable.presenter.TimeTableNetPresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.BroadcastSender;
import com.pelnevel.android.lyyd.report.baseapp.cache.privacy.PrivacyCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.AppLifecycle;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.loader.AccessIpLoader;
import com.pelnevel.android.lyyd.report.baselibrary.framework.appUpdate.AppUpdateBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.appUpdate.CustomAppUpdateActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.appUpdate.UpdateHttpManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils.ImageCaptureManager;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushManager;
import com.pelnevel.android.report.mobile_campus.module.MainActivity;
import com.pelnevel.android.report.mobile_campus.module.app.util.HomeTabConfig;
import com.pelnevel.android.report.mobile_campus.module.remote.service.HomeTabService;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.RemoteHomeTabBean;
import com.pelnevel.android.report.mobile_campus.callback.web.WebViewHelper;
import com.orhanobut.hawk.Hawk;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

class AppLifecycleImpl implements AppLifecycle {


    /**
     * Each step takes only the Application or static paths and config values. initNetwork, which
     * builds the update library's HTTP client, runs last.
     */
    private void initCoreModules(Application app) {
        //log的初始化
        LogUtil.init(AppPaths.debugMode, StoragePaths.logDir);
        //图片缓存的初始化
        ImageUtils.initImageLoader(app);
        //图片路径的缓存的设置
        ImageCaptureManager.setImageDir(StoragePaths.appImageDir);

        NetUtils.init(app);
        //log的配置
        initLogger();
        Hawk.init(app).build();
        YBGToastUtil.setStyle(app, AppConfig.TOAST_BG_COLOR);
        //网络请求初始化
        initNetwork(app);
    }

    private void initNetwork(Application app) {
        try {
            // Passing a null KeyStore makes the factory use the platform's default trusted
            // certificates.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp's sslSocketFactory overload needs the matching X509TrustManager, so anything
            // other than exactly one such manager is rejected here. The exception lands in the
            // catch below, and AppUpdateUtils.init is then skipped.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            final X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);

            // The connect, read and write timeouts are 30000 ms each, and failed connections are
            // retried. This builder goes to the update library as its download connection creator.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(sslContext.getSocketFactory(),
                            x509TrustManager)
                    .retryOnConnectionFailure(true);

            AppUpdateUtils.init(app,
                    new UpdateConfig().setDebug(true).setShowNotification(true).setNotificationIconRes(R.mipmap.icon).setUiThemeType(300).setAutoDownloadBackground(false)
                            .setCustomActivityClass(CustomAppUpdateActivity.class).setNeedFileMD5Check(false)
                            .setCustomDownloadConnectionCreator(new UpdateHttpManager.OkHttpManager(builder))
                            .setModelClass(new AppUpdateBean()));
        } catch (Exception e) {

        }
    }

    private void initLogger() {
        // methodCount(0) drops the call-stack lines from each entry, and every entry carries the
        // fixed tag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag("移动校园").build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    private void initApp(Application app) {
        initCoreModules(app);
        initThirdParty(app);
        // A stored flag makes the current user be replaced by an empty UserEntity. This runs after
        // the core and third-party setup and before the session-key check.
        boolean needClearUserInfo = PreferenceUtils.getBoolean("isNeedClearUserInfo");
        DebugPrinter.print("isNeedClearUserInfo", "isNeedClearUserInfo = " + needClearUserInfo);
        if (needClearUserInfo) {
            UserSession.saveCurrentUser(new UserEntity());
        }
        // Services are started and timetable and tab data fetched at process start only when a
        // session key exists.
        if (SessionHelper.hasSessionKey()) {
            loadHomeTabs(app);
        }
    }

    private void startServices(Application app) {
        //启动截屏截屏反馈服务
        startScreenShotService(app);
    }

    /**
     * Both timetable callbacks are empty, so their results are not used here. Only a successful
     * tab fetch is stored, through HomeTabConfig.saveRemoteTabs; onError and onFinish do nothing,
     * so on failure nothing is saved.
     */
    private void loadHomeTabs(Application app) {
        startServices(app);
        TimeTableNetPresenter timeTableNetPresenter = new TimeTableNetPresenter(new ResultCallback() {
            @Override
            public void onResultWithMessage(int code, String message, String result) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
        timeTableNetPresenter.checkTermStatus();
        timeTableNetPresenter.refreshTimeTable("", "", true);

        HomeTabService homeTabService = new HomeTabService();
        homeTabService.getUserTabs(new ListResponseHandler<RemoteHomeTabBean>(RemoteHomeTabBean.class) {
            @Override
            public void onSuccess(String code, String message, String time, ArrayList<RemoteHomeTabBean> list, Object passValue) {
                //保存TAB的数据
                HomeTabConfig.saveRemoteTabs(list);
            }

            @Override
            public void onError(String code, String msg, String time, Object passValue) {

            }

            @Override
            public void onFinish(Object passValue) {

            }
        });
    }

    private void initThirdParty(final Application app) {
        // When PrivacyCache.isAgreePrivacyPolicy returns true, the storage directories are cleared
        // first and the local database is set up at the end of this method.
        boolean isFirstEnter = PrivacyCache.isAgreePrivacyPolicy();
        if (isFirstEnter) {
            //清理本地文件
            StoragePaths.clearDirs();
        }
        // The access-ip loader runs only when AppConfig's X5 WebView log switch is on.
        if (AppConfig.ENABLE_X5_WEBVIEW_LOG) {
            //接受服务器的ip
            new AccessIpLoader().loadAccessIp();
        }
        //友盟的初始化
        UmengPushManager.preInitUmeng(app);
        // preInitUmeng runs first, then the asynchronous push initialization.
        UmengPushManager.initPushAsync(app);
        //webview兼容的初始化
        WebViewHelper.initX5WebView(app);
        //初始化本地数据库
        if (isFirstEnter) {
            // DBUtil receives the database file name and its open helper only in this branch.
            DBUtil.init("ybg3.db",
                    new DBYBG3_SQLiteOpenHelper(app));
        }
    }

    /**
     * startService can throw; for example, Android raises IllegalStateException when an app may
     * not start a background service. The catch prints the stack trace so the caller goes on.
     */
    private void startScreenShotService(Application application) {
        Intent service = new Intent(application, ScreenShotService.class);
        try {
            application.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class getLaunchClass() {
        // Returns the mobile_campus module's MainActivity, not the CampusFirstActivity set in
        // AppLauncherConfig.
        return MainActivity.class;
    }

    @Override
    public void initOnLogin(Application application) {
        // The widget class is looked up by name at run time. If loading fails, the exception is
        // ignored and null stays in the second slot of the array given to sendBroadcastToAll.
        Class authenticationDeskWidget = null;
        try {
            authenticationDeskWidget = Class.forName("com.pelnevel.android.lyyd.authentication_code.widget.desk.AuthenticationDeskWidget");
        } catch (Exception e) {
        }
        BroadcastSender.sendBroadcastToAll(application, AppActions.loginAction,
                new Class[]{WidgetProvider.class, authenticationDeskWidget});
        startScreenShotService(application);
    }

    @Override
    public void initOnCreate(Application application) {
        //注册Activity生命周期
        application.registerActivityLifecycleCallbacks(AppLifecycleTracker.getInstance());
        initApp(application);
    }

    @Override
    public void initOnMain(Application application, Object o) {
        // This only starts the screenshot service. When initApp found a session key, startServices
        // has already run once during initOnCreate.
        startServices(application);
    }
}
