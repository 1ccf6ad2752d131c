/*
 * Hosts a web app in a WebView, using the AppBean from the launch intent to pick the start URL and
 * the auth data. handleIntent stores the app info and titles and onToolbarCreated sets the title.
 * initData then configures the WebView, registers the "ybgLightApp" and "ybginterface" JavaScript
 * bridges, installs the chrome and page clients, and calls loadAppUrl. Page callbacks feed shared
 * state: finished URLs go into visitedPages for back handling, and file-chooser callbacks wait in
 * fileCallback or fileCallbackArray until onActivityResult answers them. Page-triggered downloads
 * pass a permission request, then startDownload and downloadFile, and location requests from page
 * script are answered by calling the page's funFromjs function.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.support.AppZoomUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.AppClickApi;
import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.location.manager.LbsManager;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.LocateJsInteration;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request.DownloadRequester;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.AndroidWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.InverseGeocodingRealBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.jsInteraction.CampusJsInteraction;
import com.pelnevel.android.report.mobile_campus.module.app.service.FileUploadPresenter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 轻应用界面
 *
 */
public class LightActivity extends BaseActivityEx implements ScheduleStateView {
    /**
     * Set in initData and cleared to null in onDestroy, so the lifecycle callbacks check it for
     * null before use.
     */
    private WebView webView;
    /**
     * Read from the "appInfo" intent extra; its YYID drives loading, zoom support, cookie handling
     * and both back handlers.
     */
    private AppBean appInfo;
    private MultiStateView stateView;
    /**
     * Holds the full-screen view from onShowCustomView; it and containerLayout take turns being
     * visible.
     */
    private FrameLayout videoContainer;
    /**
     * The toolbar helper kept from onToolbarCreated, which attaches the close text to it.
     */
    private ToolbarHolder pageController;
    // 标题
    private TextView titleView;
    // 进度条
    private ProgressBar progressBar;
    /**
     * Normal page container, hidden while a custom (full-screen) view is shown and restored when
     * it is hidden.
     */
    private LinearLayout containerLayout;
    /**
     * Comes from the app's YYMC. When present it wins over navigationTitle and over the title of
     * each loaded page.
     */
    private String pageTitle;
    // 是否是h5应用
    private boolean isH5 = false;
    private String navigationTitle = "";
    /**
     * Pending callback for the single-file chooser (request code 1). It is set in openFileChooser
     * and cleared after onActivityResult answers it.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback for onShowFileChooser (request code 2). It is answered exactly once, by a
     * new chooser, a permission denial or onActivityResult, then cleared.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Output path of the most recent camera intent; onActivityResult reads it when the camera
     * returns no data Intent.
     */
    private String cameraFilePath = null;
    /**
     * Download helper created in initData; downloadFile depends on it, so downloads can only start
     * after initData.
     */
    private DownloadRequester webCacheHelper;

    private boolean closeOnBack = false;

    /**
     * Builds the springboard URL used when the app is not an H5 app.
     */
    private AppClickApi urlBuilder = new AppClickApi();

    /**
     * URLs appended by onPageFinished; onBackPressed reads the last entry to decide whether to
     * close the screen.
     */
    private List<String> visitedPages = new ArrayList<>();
    /**
     * Bridge registered as "ybginterface"; it also receives activity results with other request
     * codes and is told when the screen is destroyed.
     */
    private CampusJsInteraction jsInteraction;

    /**
     * Starts the first load, and every retry through checkNetworkAndReload. Without a network
     * connection it binds the network-error state and stops; otherwise it builds auth headers and
     * picks a URL from isH5, YYID and LX.
     */
    private void loadAppUrl() {
        if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
            bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
            return;
        }
        // When the stored key is empty, no page is loaded and the empty state is shown instead.
        String Aes_key = UserSession.getAesKey(null, false);
        if ("".equals(Aes_key)) {
            showEmpty(stateView);
        } else {
            Map<String, String> map = new HashMap<>();
            String Access_Token = null;
            try {
                // The token is the JSON from buildAuthHeaders encrypted with the key. If
                // encryption throws, the stack trace is printed and the header map carries null
                // for "Access-Token".
                Access_Token = AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), Aes_key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("Access-Token", Access_Token);
            map.put("Unique-Code", UserSession.getOnlyCode());
            // AppType  APP平台类型
            map.put("AppType", "ydxy");

            // H5 apps load their own URL. When appInfo is null in this branch nothing is loaded
            // and the current state stays.
            if (isH5) {
                if (null != this.appInfo) {
                    // "YiClassroom" drops the WebView cache and all web storage before loading.
                    // Every other H5 app gets the auth values as cookies on its URL through
                    // setWebCookies.
                    if ("YiClassroom".equals(appInfo.getYYID())) {
                        if (isCookieClearEnabled()) {
                            CookieSyncManager.createInstance(activityContext);
                            CookieManager.getInstance().removeAllCookie();
                        }
                        webView.clearCache(true);
                        WebStorage.getInstance().deleteAllData();
                    } else {
                        setWebCookies(appInfo.getURL());
                    }
                    LogUtil.d(getClass(), "轻应用请求的地址：" + appInfo.getURL());
                    // These two YYIDs load their URL with no extra request headers; all other H5
                    // apps send the header map.
                    if (appInfo.getYYID().equals("leavingSchool") || appInfo.getYYID().equals("leavingTask")) {
                        webView.loadUrl(appInfo.getURL());
                    } else {
                        String url = appInfo.getURL();
                        // For LX equal to "6" the stored URL is appended to the school server URL,
                        // so a stored "/page" is requested as the server URL followed by "/page".
                        if (appInfo.getLX().equals("6")) {
                            webView.loadUrl(ServerUrls.getSchoolServerUrl() + appInfo.getURL(), map);
                        } else {
                            webView.loadUrl(url, map);
                        }
                    }
                }
            } else {
                if (isCookieClearEnabled()) {
                    CookieSyncManager.createInstance(activityContext);
                    CookieManager.getInstance().removeAllCookie();
                }
                webView.clearCache(true);
                WebStorage.getInstance().deleteAllData();
                // Non-H5 apps start at the springboard page with the app id as a query value; a
                // YYID of "abc" gives the springboard URL plus "?yyid=abc".
                webView.loadUrl(urlBuilder.getSchoolUrl(AppClickApi.springboardPath) + "?yyid=" + appInfo.getYYID(), map);
            }

        }

    }

    private void addJsInterfaces() {
        webView.addJavascriptInterface(new LocateJsInteration(webView) {
            @JavascriptInterface
            @Override
            public void clickOnAndroid() {
                LogUtil.d(LightActivity.class, "clickOnAndroid");
                // After request 124 is granted, the AMAP-type LbsManager is started. Each location
                // update then calls the page's funFromjs with address, latitude, longitude, device
                // id and the whole entity as JSON.
                requestPermissionsCode124(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        LbsManager.startWithType(activityContext, ILBSSdkFactory.LSBTYPE.AMAP);
                        LbsManager.setListener(new LocationListener2() {
                            @Override
                            public void onLocationChanged(LocationEntity location) {
                                mWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // %f prints six decimals, so a latitude of 30.25 reaches
                                        // the page as "30.250000".
                                        mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                location.getAddr(), location.getLatitude(), location.getLongitude(),
                                                DeviceUtils.resolveUniqueId(activityContext), new Gson().toJson(location)));
                                    }
                                });
                            }

                            @Override
                            public void onLocationUnavailable() {
                                LogUtil.d(LightActivity.class, "fetchLocationFailed");
                            }
                        });

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void clickOnAndroidSystem() {
                // Reads the system network-provider location and converts it through two server
                // calls (coordinate conversion, then reverse geocoding) before calling funFromjs.
                // Every failure along the way shows the same retry message.
                requestPermissionsCode124(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        // Manager and listener live in activity fields so removeUpdates at the end
                        // of this callback can reach them.
                        locationManager = (LocationManager) activityContext.getSystemService(Context.LOCATION_SERVICE);
                        locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {

                            }

                            @Override
                            public void onProviderEnabled(String provider) {
                            }

                            @Override
                            public void onProviderDisabled(String provider) {
                            }
                        };

                        // Permission is checked again here; if neither fine nor coarse location is
                        // granted, the callback returns without showing anything.
                        if (ContextCompat.checkSelfPermission(LightActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(LightActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        // The listener ignores all updates and is removed before this callback
                        // returns; the value actually used comes from getLastKnownLocation.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10 * 1000, 10, locationListener);
                        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        longitude = location != null ? location.getLongitude() : 0;    //获取经度
                        latitude = location != null ? location.getLatitude() : 0;     //获取纬度
                        DebugPrinter.print("onLocationChanged111", "longitude = " + longitude + "\nlatitude = " + latitude);
                        // A missing fix becomes 0 for both values, and a zero in either coordinate
                        // is treated as failure.
                        if (longitude != 0 && latitude != 0) {
                            locationRequester.convertCoordinateAmap(latitude + "", longitude + "", new ObjectResponseHandler<String>(String.class) {
                                @Override
                                public void onSuccess(String agentUrl, String param, String action, String response, Object object) {
                                    if (!TextUtils.isEmpty(response)) {
                                        // The converted response is read as "x,y", with the second
                                        // part used as latitude and the first as longitude:
                                        // "120.5,30.2" gives latitude 30.2 and longitude 120.5.
                                        final String[] coordinates = response.split(",");
                                        if (coordinates != null && coordinates.length > 1) {
                                            // The whole converted string, not the split parts, is
                                            // passed on to reverse geocoding.
                                            locationRequester.reverseGeocodeAmap(response, new ObjectResponseHandler<InverseGeocodingRealBean>(InverseGeocodingRealBean.class) {
                                                @Override
                                                public void onSuccess(String agentUrl, String param, String action, final InverseGeocodingRealBean response, Object object) {
                                                    DebugPrinter.print("高德地图逆地理编码", new Gson().toJson(response));
                                                    mWebView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Coordinates go through Float.parseFloat, so they
                                                            // reach the page at float precision, formatted with
                                                            // six decimals.
                                                            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                                    response.getAddress(), Float.parseFloat(coordinates[1]), Float.parseFloat(coordinates[0]),
                                                                    DeviceUtils.resolveUniqueId(activityContext), new Gson().toJson(response)));
                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onError(String agentUrl, String param, String action, Object object) {
                                                    showMessage("获取经纬度出错，请重试");
                                                }

                                                @Override
                                                public void onStart(Object object) {
                                                }
                                            });
                                        } else {
                                            showMessage("获取经纬度出错，请重试");
                                        }
                                    } else {
                                        showMessage("获取经纬度出错，请重试");
                                    }
                                }

                                @Override
                                public void onError(String agentUrl, String param, String action, Object object) {
                                    showMessage("获取经纬度出错，请重试");
                                }

                                @Override
                                public void onStart(Object object) {
                                }
                            });
                        } else {
                            showMessage("获取经纬度出错，请重试");
                        }
                        locationManager.removeUpdates(locationListener);
                        locationListener = null;
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void closeWindow() {
                // Lets page script close the screen directly.
                finish();
            }

            @JavascriptInterface
            @Override
            public void signInSuccess() {
                // Unlike closeWindow, this finish is handed to JSUtil wrapped in an
                // AndroidWebViewRunnable for the WebView instead of being called directly.
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, "ybgLightApp");
    }

    /**
     * Saves a WebView download into AppPaths.downloadDirectory with its own downloader rather than
     * the WebView. It returns early when there is no activity context or the directory cannot be
     * created.
     */
    private void startDownload(String url, String userAgent,
                               String contentDisposition, String mimetype, long contentLength) {
        if (null == activityContext) {
            return;
        }
        // Stops the WebView's own handling of the navigation that triggered the download.
        webView.stopLoading();

        // The file name comes from the URL and the Content-Disposition header, then
        // truncateFileName shortens it relative to the directory path.
        String urlFileName = DownloadUtils.resolveFileName(url, contentDisposition);

        String dir = AppPaths.downloadDirectory;
        String fileName = FileUtils.truncateFileName(dir + File.separator, urlFileName);
        File downloadFileDir = new File(dir);
        /* 文件夹不存在，就重建 */
        if (!downloadFileDir.exists()) {
            if (!downloadFileDir.mkdirs()) {
                return;
            }
        }
        File downloadFile = new File(downloadFileDir, fileName);
        Uri uri = Uri.parse(url);
        LogUtil.d(LightActivity.class, "待下载地址" + url);
        // 查看当前文件是否存在，存在就删除掉
        if (downloadFile.exists()) {
            // An existing file of the same name is deleted first, so the new download does not
            // clash with an old copy.
            downloadFile.delete();
        }

        // 使用自己网络请求器下载相关文件
        String cookie = CookieManager.getInstance().getCookie(webView.getUrl());

        // The current page's cookies are forwarded as a Cookie header, so the downloader sends the
        // same session as the page; no header is added when the page has no cookies.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(cookie)) {
            params.put("Cookie", cookie);
        }
        downloadFile(url, downloadFile.getAbsolutePath(), params);
    }

    /**
     * Registers progress and result callbacks for the URL on webCacheHelper, then starts the
     * transfer to filePath with the given headers.
     */
    private void downloadFile(String url, final String filePath, Map<String, String> params) {
        setStatusBarImmersive(true);

        webCacheHelper.addCallback(url, new NetCallback<File>() {
            @Override
            public void onStart(Object object) {
                showSchedule();
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                setStatusBarImmersive(true);
            }

            @Override
            public void onSuccess(File response, Object object) {
                showToastCenterWithDuration("下载完成", 0);
                // If the downloader saved the file somewhere else, it is renamed to the requested
                // path before opening.
                if (!filePath.equals(response.getAbsolutePath())) {
                    response.renameTo(new File(filePath));
                }
                // A null intent means no viewer intent could be built for the file type, so a "not
                // supported" toast is shown instead.
                Intent intent = FileIntentUtil.getOpenFileIntent(filePath);
                if (intent == null) {
                    YBGToastUtil.showInfoWithDuration(activityContext, "不支持打开", 0);
                } else {
                    openActivityWithAnim(intent);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg, String response, Object object) {
                // Download errors show the downloader's message as is.
                showMessage(errMsg);
            }
        }).downloadFile(url, filePath, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_light;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Reads the "appInfo", "navigationBarTitle" and "h5" extras. pageTitle is only set when
        // the app has a non-empty YYMC, and the method always returns true.
        appInfo = (AppBean) intent.getSerializableExtra("appInfo");
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getYYMC())) {
            pageTitle = appInfo.getYYMC();
        }
        navigationTitle = intent.getStringExtra("navigationBarTitle");
        isH5 = intent.getBooleanExtra("h5", false);
        return true;
    }


    @Override
    public void onToolbarCreated(ToolbarHolder helper) {
        // The title starts empty, and the toolbar view found below is hidden.
        titleView = helper.setTitle("");
        pageController = helper;
        View toolBar = helper.getRootView().findViewById(R.id.toolBarView);
        toolBar.setVisibility(View.GONE);
        if (null != titleView) {
            // Title order: the app name first, then the navigation title from the intent; if both
            // are empty, onPageFinished fills in the page's own title.
            if (!TextUtils.isEmpty(pageTitle)) {
                titleView.setText(pageTitle);
            } else {
                if (!TextUtils.isEmpty(navigationTitle)) {
                    titleView.setText(navigationTitle);
                }
            }
        }
        // The right-hand "close" text finishes the screen at once, whatever the WebView history
        // holds.
        pageController.showRightText("关闭").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initListeners() {
        // Navigation goes back through WebView history only when the app has a name and its YYID
        // is not "gaode". Otherwise, or when history is empty, the screen finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    if (!TextUtils.isEmpty(appInfo.getYYMC()) && (!appInfo.getYYID().equals("gaode"))) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent,
                                        final String contentDisposition, final String mimeType,
                                        final long contentLength) {
                // Downloads wait for request 126 to be granted; if it is denied, nothing is
                // downloaded.
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        startDownload(url, userAgent, contentDisposition, mimeType, contentLength);
                    }
                });
            }
        });
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initData() {
        // Finds the views, configures the WebView, registers both bridges, installs the chrome and
        // page clients, and loads the first URL last, so every handler is in place before the page
        // starts.
        progressBar = (ProgressBar) findView(R.id.progressBar);
        stateView = (MultiStateView) findView(R.id.apppage_light_app_state);
        webCacheHelper = new DownloadRequester();
        webView = (WebView) findView(R.id.common_rl_wv);
        containerLayout = (LinearLayout) findView(R.id.ll_web_container);
        videoContainer = (FrameLayout) findView(R.id.flVideoContainer);

        // 允许JS代码执行
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持 viewport 宽度
        webView.getSettings().setUseWideViewPort(true);
        // 设置是否允许WebView使用File协议
        webView.getSettings().setAllowFileAccess(true);
        // 设置JS代码是否可以打开window
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 解决混合内容，如 http 和 https 问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some HTTP subresources; the setting exists
            // only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // configZoomSupport reads appInfo.getYYID(), so it relies on handleIntent having stored
        // the app info before initData runs.
        configZoomSupport();

        addJsInterfaces();

        // The CampusJsInteraction instance is kept in a field because onActivityResult and
        // onDestroy forward to it.
        jsInteraction = new CampusJsInteraction(webView);
        webView.addJavascriptInterface(jsInteraction,
                "ybginterface");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation data is stored under the app's private files directory.
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSavePassword(false);

        // Removes any objects registered under these three names, so page script cannot reach
        // them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebChromeClient(new WebChromeClient() {
            // Saved by onShowCustomView so onHideCustomView can tell the WebView the custom view
            // is gone.
            CustomViewCallback customViewCallback;

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The WebView geolocation prompt is answered from request 124: allowed and
                // remembered when granted, refused and not remembered when denied.
                requestPermissionsCode124(new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        callback.invoke(origin, false, false);
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        callback.invoke(origin, true, true);
                    }
                });
            }

            // Wraps the given intents as the chooser's extra initial options, titled "File
            // Chooser".
            private Intent createChooserIntent(Intent... intent) {
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intent);
                chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooser;
            }

            // 选择图片，同时提供拍照入口
            private Intent createGetContentIntent(boolean allowMultiple) {
                Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentIntent.setType("image/*");
                // The chooser offers the camera intent as an extra option and the image picker as
                // its main intent. Building it also runs createCameraIntent, which resets
                // cameraFilePath.
                Intent chooser = createChooserIntent(createCameraIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, contentIntent);
                // Multiple selection is only requested on API 18 and up, and only when
                // allowMultiple is true; createDefaultFileIntent always passes false.
                if (allowMultiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    contentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                return chooser;
            }

            private Intent createDefaultFileIntent() {
                return createGetContentIntent(false);
            }

            // Each call picks a new output file, DCIM/browser-photo/<current millis>.jpg, stores
            // it in cameraFilePath and passes its Uri as the capture output.
            private Intent createCameraIntent() {
                Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                System.out.println("externalDataDir:" + externalDataDir);
                File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");

                cameraDataDir.mkdirs();

                cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis()
                        + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                cIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileIntentUtil.getOutputUri(cIntent, cameraFilePath));
                return cIntent;
            }

            // 切换横竖屏
            private void toggleOrientation() {
                // 获取屏幕方向
                int ori = getResources().getConfiguration().orientation;
                // 竖屏切换成横屏
                if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    // Flips to the opposite orientation of the current one, so the show and hide
                    // calls of a custom view each flip once and return to the starting
                    // orientation.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    LogUtil.print(LightActivity.class, "横屏");
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    LogUtil.print(LightActivity.class, "竖屏");
                }
            }

            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is answered with null first, so
                // every callback the WebView hands over gets exactly one answer.
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(null);
                }
                fileCallbackArray = filePathCallback;
                // Request 131 gates the chooser; on denial the page receives an empty array and
                // the pending callback is cleared.
                requestPermissionsWithListener(131, new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        if (fileCallbackArray != null) {
                            fileCallbackArray.onReceiveValue(new Uri[0]);
                        }
                        fileCallbackArray = null;
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent intent = null;
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        boolean capture = false;
                        if (null != acceptTypes && acceptTypes.length > 0) {
                            for (String acceptType : acceptTypes) {
                                if (!TextUtils.isEmpty(acceptType) && "onlycamera/*".equalsIgnoreCase(acceptType.trim())) {
                                    // 只允许使用相机
                                    capture = true;
                                    break;
                                }
                            }
                        }
                        if (capture) {
                            intent = createCameraIntent();
                        } else {
                            // The chooser from createDefaultFileIntent is wrapped in one more
                            // chooser here. Either way the result returns to onActivityResult
                            // under request code 2.
                            intent = Intent.createChooser(createDefaultFileIntent(), "File Chooser");
                        }
                        ((Activity) activityContext).startActivityForResult(intent, 2);
                    }
                });
                // Returning true tells the WebView this class owns filePathCallback and will
                // answer it.
                return true;
            }

            // openFileChooser overloads with one or two arguments forward to the three-argument
            // version, so all of them use request code 1 and fileCallback.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, null);
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                openFileChooser(valueCallback, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                // A null callback is ignored, which leaves any callback already pending in place.
                if (valueCallback == null) return;
                fileCallback = valueCallback;
                Intent intent = createDefaultFileIntent();
                ((Activity) activityContext)
                        .startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
            }

            /*
             * 当webview中网页的进度改变的时候调用此方法
             * 此方法由于在webview的onPageStarted()和onPageFinished()两个方法调用之间，
             * 也就是进度发生变化的时候就是页面加载开始的时候
             * 进度完成的时候就是页面加载结束的时候
             *
             * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
             */
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // 当新进度为100表示页面加载结束，隐藏进度条
                if (newProgress == 100) {
                    // 100 means the load finished and the bar is hidden. Any lower value shows the
                    // bar again, so a following navigation, e.g. at 10, makes it visible with that
                    // progress.
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                LogUtil.print(LightActivity.class, "onShowCustomView");
                toggleOrientation();
                containerLayout.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                // The WebView's full-screen view replaces the normal page container until
                // onHideCustomView.
                videoContainer.addView(view);

                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                LogUtil.print(LightActivity.class, "onHideCustomView");
                toggleOrientation();
                containerLayout.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
                videoContainer.removeAllViews();
                // Telling the WebView through the saved callback lets it take back the full-screen
                // view after the container is emptied.
                customViewCallback.onCustomViewHidden();
                super.onHideCustomView();
            }
        });
        webView.setWebViewClient(new YBGWebViewClient(activityContext) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            /**
             * 页面加载完成
             *
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's own title is only used when the intent gave no app name.
                if (null != titleView && TextUtils.isEmpty(pageTitle)) {
                    titleView.setText(view.getTitle());
                }
                if (null != visitedPages) {
                    // Each finished URL is recorded for onBackPressed, which only looks at the
                    // last entry.
                    visitedPages.add(url);
                }
            }

            /**
             * 处理加载请求的结果，主要是 加载错误的情况
             *
             */
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Maps load errors to state-view screens: bad or unsupported URLs show the empty
                // state, a timeout shows the network-error page, and every other code, including
                // unknown ones, shows the retry state with no page type.
                switch (errorCode) {
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                    case WebViewClient.ERROR_REDIRECT_LOOP:
                        bindStateViewWithRetry(stateView, null);
                        break;
                    case WebViewClient.ERROR_FILE_NOT_FOUND:
                    case WebViewClient.ERROR_FILE:
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                    case WebViewClient.ERROR_IO:
                    case WebViewClient.ERROR_CONNECT:
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                    case WebViewClient.ERROR_AUTHENTICATION:
                    case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                    case WebViewClient.ERROR_HOST_LOOKUP:
                    case WebViewClient.ERROR_UNKNOWN:
                        bindStateViewWithRetry(stateView, null);
                        break;
                    case WebViewClient.ERROR_BAD_URL:
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                        showEmpty(stateView);
                        break;
                    case WebViewClient.ERROR_TIMEOUT:
                        bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
                        break;
                    default:
                        bindStateViewWithRetry(stateView, null);
                        break;
                }
            }

            /**
             * 重写url加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs containing either map host are loaded in this WebView and reported as
                // handled.
                if (url.contains("m.amap.com") || url.contains("map.baidu.com")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.contains("tel:")) {
                    LogUtil.d(LightActivity.class, url);
                    String telNumber = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("tel:") + 3) + 1);
                    Intent telPhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", telNumber, null));
                    LogUtil.d(LightActivity.class, telNumber);
                    startActivity(telPhoneIntent);
                    return true;
                } else if (url.contains("sms:")) {
                    LogUtil.d(LightActivity.class, url);
                    // Same extraction as for tel: "sms:12345" yields "12345", which
                    // IntentUtil.sendSms then uses.
                    String phoneNumber = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("sms:") + 3) + 1);
                    IntentUtil.sendSms(activityContext, phoneNumber);
                    return true;
                }
                // All other URLs go to YBGWebViewClient's handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Loading starts only after the clients and bridges are installed, so the first page's
        // callbacks reach them.
        loadAppUrl();

    }

    @Override
    public void checkNetworkAndReload() {
        // Retries rerun the whole load, including the network check and URL selection.
        loadAppUrl();
    }

    private boolean isCookieClearEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        // Code 1 answers the single-file chooser, code 2 the array chooser, and any other code
        // goes to jsInteraction.
        if (requestCode == 1) {
            if (null == fileCallback) return;
            Uri result = (mIntent == null || resultCode != Activity.RESULT_OK) ? null
                    : mIntent.getData();
            // An OK result with no data Intent is read as a camera capture: the file at
            // cameraFilePath is used if it exists, otherwise the page gets null.
            if (result == null && mIntent == null
                    && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    // Asks the media scanner to index the new photo so it shows up in the gallery.
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to
                    // the
                    // media
                    // scanner that we have a new photo
                    // so it
                    // will be added into the gallery
                    activityContext.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        } else if (requestCode == 2) {
            // Same rules as code 1, but the result goes out as a one-element array, or as an empty
            // array when cancelled or missing.
            if (null == fileCallbackArray) return;
            Uri result = (mIntent == null || resultCode != Activity.RESULT_OK) ? null
                    : mIntent.getData();
            if (result == null && mIntent == null
                    && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to
                    // the
                    // media
                    // scanner that we have a new photo
                    // so it
                    // will be added into the gallery
                    activityContext.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            if (null != result) {
                fileCallbackArray.onReceiveValue(new Uri[]{result});
            } else {
                fileCallbackArray.onReceiveValue(new Uri[0]);
            }
            fileCallbackArray = null;
        } else {
            // Codes other than 1 and 2 come from requests started by the "ybginterface" bridge, so
            // it handles them.
            jsInteraction.processActivityForResult(requestCode, resultCode, mIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // For "freeClassroom", a last visited URL containing the backIndex path finishes the
        // screen.
        if (appInfo.getYYID().equals("freeClassroom")) {
            // 如果是空闲教室，且最后访问的是 backIndex 地址，就直接关闭界面
            if (null != visitedPages && visitedPages.size() > 0 && visitedPages.get(visitedPages.size() - 1).contains("/thirdpart/freeclassroom/backIndex")) {
                super.finish();
            }
        }

        // Otherwise back walks WebView history and finishes once history is empty or the WebView
        // is gone.
        if (closeOnBack) {
            super.finish();
        } else {
            if (null != webView) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.finish();
                }
            } else {
                super.finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape switches the window to fullscreen and portrait switches it back; other
        // orientations leave the flags unchanged.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
        if (null != webView) {
            // 通过反射把输入法的 mNextServedView 指向 webView
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) activityContext
                                .getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        // Through reflection the input method's private mNextServedView field is
                        // set to the WebView after the change. If the field or class cannot be
                        // found or set, the trace is printed and nothing else happens.
                        Field declaredField = Class.forName("android.view.inputmethod.InputMethodManager").getDeclaredField("mNextServedView");
                        declaredField.setAccessible(true);
                        declaredField.set(imm, webView);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, and the field is then cleared so
        // onPause and onResume skip it.
        webView.getSettings().setJavaScriptEnabled(false);
        if (null != webView) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        webView = null;
        // Stops the location service that clickOnAndroid may have started.
        LbsManager.stop();
        LogUtil.printWithCode(3546, "--onDestroy 1-->" + System.currentTimeMillis());
        super.onDestroy();
        LogUtil.printWithCode(3546, "--onDestroy 2-->" + System.currentTimeMillis());
        // The bridge is told about the teardown last, after super.onDestroy.
        jsInteraction.onDestroy();
    }


    @Override
    protected void onPause() {
        if (null != webView) {
            // Lifecycle calls are forwarded to the WebView, guarded for the time after onDestroy
            // has cleared it.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != webView) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * webView 设置缩放支持
     */
    private void configZoomSupport() {
        // Pinch zoom is enabled per YYID by AppZoomUtil; the on-screen zoom buttons stay hidden in
        // both cases.
        boolean supportZoom = AppZoomUtil.isSupportedModule(appInfo.getYYID());
        webView.getSettings().setSupportZoom(supportZoom);
        webView.getSettings().setBuiltInZoomControls(supportZoom);
        // 隐藏缩放按钮
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Sets "accessToken", "uniqueCode" and "AppType" as cookies for the URL, using the same
     * encrypted token as loadAppUrl's header. Nothing is set when the stored key is empty.
     */
    private void setWebCookies(String url) {
        String aesKey = UserSession.getAesKey(null, false);
        if (!"".equals(aesKey)) {
            Map<String, String> map = new HashMap<>();
            String Access_Token = null;
            try {
                Access_Token = AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (isCookieClearEnabled()) {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
            }
            // All web storage is cleared on each call, before the cookies are written.
            WebStorage.getInstance().deleteAllData();
            String uniqueCode = "uniqueCode=" + UserSession.getOnlyCode();
            // If encryption failed above, the cookie value becomes "accessToken=null".
            cookieManager.setCookie(url, "accessToken=" + Access_Token);
            cookieManager.setCookie(url, uniqueCode);
            cookieManager.setCookie(url, "AppType=ydxy");
        }

    }

    /**
     * Builds the plain-text value that callers encrypt for the "Access-Token" header or cookie.
     */
    private static HashMap<String, String> buildAuthHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        HeadParamsEntity params = new HeadParamsEntity();
        // Each empty user field is replaced with "", so the JSON carries an empty string for a
        // missing value.
        params.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        params.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        params.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        params.setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession.getCurrentUser().getSchoolId() : "");
        // The entity is serialized to JSON and stored under "Access-Token"; it is the only entry
        // in the returned map.
        headers.put("Access-Token", JsonUtils.object2JsonString(params));
        return headers;
    }

    /**
     * Runs the coordinate conversion and reverse geocoding calls for clickOnAndroidSystem.
     */
    FileUploadPresenter locationRequester = new FileUploadPresenter();
    /**
     * The manager and listener are held here while clickOnAndroidSystem runs; the listener is set
     * back to null once its updates are removed.
     */
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * Last system coordinates read by clickOnAndroidSystem, set to 0 when no fix was available.
     */
    double longitude;
    double latitude;

}
