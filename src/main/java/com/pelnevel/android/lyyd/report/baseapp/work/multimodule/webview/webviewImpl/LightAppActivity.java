/*
 * Hosts a light app's web page in a WebView and connects the page to device features. initData
 * reads the intent extras, configures the WebView, registers the JavaScript bridges, file chooser
 * and download handling, and ends with loadPage. loadPage sends the AES-encrypted session token as
 * request headers or cookies. Page-driven flows share mutable fields: the chooser stores its
 * pending upload callback and camera path, and onActivityResult completes and clears them. A
 * locally registered receiver forwards WeChat pay results to page JavaScript until onDestroy
 * unregisters it and destroys the WebView.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.location.manager.LbsManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.LocateJsInteration;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.loader.LocationLoader;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request.DownloadRequester;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.AndroidWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.InverseGeocodingRealBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 轻应用的网页页面
 */
@Deprecated
public class LightAppActivity extends BaseActivity implements ScheduleStateView {
    /**
     * Each finished page URL is appended in onPageFinished. onBackPressed reads only the last
     * entry, to detect the freeClassroom exit page.
     */
    private List<String> pageUrlHistory = new ArrayList<>();
    private WebView webView;
    private AppInfo appInfo;
    /**
     * loadPage calls loadUrl only when this is true and appInfo is present. A missing "h5" extra
     * therefore leaves the WebView unloaded.
     */
    private boolean isH5 = false;//是否是H5
    private TextView titleView;
    private String title = "";
    /**
     * Pending multi-Uri callback from onShowFileChooser. It is answered and cleared either on
     * permission denial or in onActivityResult for request code 2.
     */
    private ValueCallback<Uri[]> fileCallbacks;
    /**
     * Pending single-Uri callback from the three-argument openFileChooser, answered and cleared in
     * onActivityResult for request code 1.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Rewritten each time a chooser intent is built. onActivityResult falls back to it when a
     * successful result carries no Intent.
     */
    private String cameraFilePath = null;
    /**
     * When true, onBackPressed skips WebView history and finishes the activity directly.
     */
    private boolean backDisabled = false;
    /**
     * When true, the toolbar close button is not added even if the app asks for it.
     */
    private boolean keepOpen = false;
    private String params;
    /**
     * Its callbacks are keyed by URL in downloadFile and cleared in onDestroy.
     */
    private DownloadRequester fileDownloader;
    private ToolbarHolder pageController;
    /**
     * Overlay switched between loading, error, empty and content states by loadPage and the
     * WebViewClient callbacks.
     */
    private MultiStateView stateView;
    //待支付的订单
    private String pendingPayOrder = "";

    /**
     * Registered in initData for the "wechat_pay" local broadcast and unregistered in onDestroy.
     */
    private WeChatPayReceiver payReceiver = new WeChatPayReceiver();

    /**
     * Used by clickOnAndroidSystem to convert raw coordinates and then reverse-geocode them into
     * an address.
     */
    LocationLoader geocodeService = new LocationLoader();
    /**
     * Last network-provider fix read in clickOnAndroidSystem. A missing fix is stored as 0.
     */
    double longitude;
    double latitude;
    /**
     * Both are created on each clickOnAndroidSystem grant; the listener is removed and nulled
     * within that same call.
     */
    LocationManager locationManager;
    LocationListener locationListener;

    @Override
    protected int getLayoutId() {
        return R.layout.apppage_light_app;
    }

    /**
     * The title starts empty and is replaced with the intent title only if initData has already
     * set a non-empty one. Example: OPENAPPLICATION "1" with keepOpen false adds a right-hand text
     * button that finishes the activity whatever the WebView history holds.
     */
    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        titleView = holder.setTitle("");
        pageController = holder;

        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (appInfo != null && !TextUtils.isEmpty(appInfo.getOPENAPPLICATION()) && !keepOpen && "1".equals(appInfo.getOPENAPPLICATION())) {
            pageController.showRightText("关闭").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Routes the toolbar arrow through onBackPressed, so it steps back through page history the
     * same way the hardware back key does.
     */
    @Override
    public void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Order matters here: the receiver, extras, views, settings, bridges and both clients are all
     * set up before loadPage runs as the last step. This way the first request already sees every
     * handler.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initData() {
        // 注册微信支付结果逻辑
        IntentFilter intentFilter = new IntentFilter();
        // Only this action reaches WeChatPayReceiver, which also checks it again.
        intentFilter.addAction("wechat_pay");
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(payReceiver, intentFilter);

        // Reads the extras "appInfo", "navigationBarTitle", "h5" (default false) and "params".
        // Nothing else in this class reads params.
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        title = getIntent().getStringExtra("navigationBarTitle");
        isH5 = getIntent().getBooleanExtra("h5", false);
        params = getIntent().getStringExtra("params");

        webView = (WebView) findView(R.id.common_rl_wv);

        fileDownloader = new DownloadRequester();

        if (appInfo != null) {
            TextUtils.isEmpty(appInfo.getYYID());
        }

        stateView = (MultiStateView) findView(R.id.apppage_light_app_state);

        // The GPS check's result is not used here; clickOnAndroid repeats the check before
        // starting location.
        if (appInfo != null && "1".equals(appInfo.getGPS())) {
            LbsManager.checkGpsEnabled(activityContext);
        }
        // Stops the current load, derives a file name, then either opens a cached copy or
        // downloads the file into the external cache directory.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (activityContext == null) {
                    return;
                }

                webView.stopLoading();
                // Example: the header attachment;filename="a.pdf" loses its quotes, and
                // substring(20) drops the 20-character prefix "attachment;filename=", leaving
                // a.pdf. Any other form, such as one with a space after the semicolon, falls back
                // to the 32-character MD5 hex of the URL.
                String fileName = contentDisposition;
                if (TextUtils.isEmpty(fileName)) {
                    fileName = md5(url);
                } else {
                    fileName = fileName.replace("\"", "");
                    if (fileName.startsWith("attachment;filename=")) {
                        // 只保留文件名，避免路径跳出缓存目录
                        fileName = new File(fileName.substring(20)).getName();
                    } else {
                        fileName = md5(url);
                    }
                }

                File cacheDir = getApplicationContext().getExternalCacheDir();
                if (cacheDir != null) {
                    // If the cache directory is missing and cannot be created, the download is
                    // abandoned silently.
                    if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                        return;
                    }
                }

                final File cacheFile = new File(cacheDir, fileName);
                Uri parse = Uri.parse(url);
                LogUtil.debug(LightAppActivity.class, "待下载地址" + url);
                // Because names are derived from the header or the URL, a file with the same name
                // already in the cache is opened directly without downloading again. A toast is
                // shown when FileIntentUtil finds no intent for its type.
                if (cacheFile.exists()) {
                    Intent fileIntent = FileIntentUtil.getFileIntent(cacheFile.getAbsolutePath());
                    if (fileIntent == null) {
                        YBGToastUtil.showInfoWithDuration(activityContext, "文件不支持预览", Toast.LENGTH_SHORT);
                    } else {
                        openActivityWithAnim(fileIntent);
                    }
                } else {
                    // Forwards the current page's cookies as a Cookie header, so the download
                    // request carries the same web session as the page.
                    String cookies = CookieManager.getInstance().getCookie(webView.getUrl());
                    Map<String, String> headers = new HashMap<>();
                    if (!TextUtils.isEmpty(cookies)) {
                        headers.put("Cookie", cookies);
                    }
                    downloadFile(url, cacheFile.getAbsolutePath(), headers);
                }
            }
        });

        // Turns on JavaScript, database and DOM storage, and geolocation with its database kept in
        // the app-private "database" directory. Password saving is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        webView.getSettings().setGeolocationEnabled(true);
        //设置定位的数据库路径
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);

        // These names are removed from the page's JavaScript scope before the app's own bridges
        // are added, so only the two names registered below are exposed by this code.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        //用于定位的JS接口
        webView.addJavascriptInterface(new LocateJsInteration(webView) {

            // Acts only when GPS is enabled and the app's GPS flag is "1". After permission
            // request 133 is granted, it starts LbsManager. Each location update then calls the
            // page's funFromjs with the address, latitude, longitude, IMEI and the entity as JSON.
            @Override
            @JavascriptInterface
            public void clickOnAndroid() {
                //是否打开了GPS
                if (LbsManager.checkGpsEnabled(activityContext)) {
                    if ("1".equals(appInfo.getGPS())) {
                        requestPermissionsWithListener(133, new PermissionResultAdapter() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> permissions) {
                                //启动定位任务
                                LbsManager.start(activityContext);
                                //监听定位事件
                                LbsManager.setListener(new LocationListener2() {
                                    @Override
                                    public void onLocationChanged(final LocationEntity entity) {
                                        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                                            @Override
                                            public void run() {
                                                try {
                                                    // %f prints six decimals in the default locale. For
                                                    // example, latitude 30.5 becomes 30.500000, and
                                                    // locales that use a decimal comma give 30,500000.
                                                    mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                            entity.getAddr(),
                                                            entity.getLatitude(),
                                                            entity.getLongitude(),
                                                            DeviceUtils.getImei(activityContext),
                                                            new Gson().toJson(entity)));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                    }

                                    // No page callback is made when location is unavailable, so
                                    // the page just keeps waiting.
                                    @Override
                                    public void onLocationUnavailable() {

                                    }
                                });
                            }
                        });
                    }
                }
            }

            // Uses the platform network provider instead of LbsManager. The listener's callbacks
            // are empty, so the result comes only from getLastKnownLocation. That fix is
            // converted, reverse-geocoded and passed to funFromjs, and any failure shows a retry
            // message.
            @Override
            @JavascriptInterface
            public void clickOnAndroidSystem() {
                requestPermissionsCode124(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> permissions) {


                        //1.获取LocationManager定位管理服务
                        locationManager = (LocationManager) activityContext.getSystemService(Context.LOCATION_SERVICE);

                        //2.创建一个定位监听器
                        locationListener = new LocationListener() {
                            //位置发生变化的时候回调
                            @Override
                            public void onLocationChanged(Location location) {

                            }

                            //某个状态变化后的回调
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

                        //3.绑定定位监听器--判断权限是否开启
                        if (ContextCompat.checkSelfPermission(LightAppActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||

                                ContextCompat.checkSelfPermission(LightAppActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


                            // Asks for updates at most every 10000 ms or every 10 m of movement.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);

                            //绑定监听器之后，会有一个最后的位置
                            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            longitude = location != null ? location.getLongitude() : 0;
                            latitude = location != null ? location.getLatitude() : 0;
                            DebugPrinter.print("onLocationChanged111", "longitude = " + longitude + "\nlatitude = " + latitude);
                            // Either coordinate equal to 0 shows the retry message instead of
                            // geocoding; this includes the case where no last-known fix was
                            // stored.
                            if (longitude == 0 || latitude == 0) {
                                showMessage("获取经纬度出错，请重试");
                            } else {
                                // Sends latitude first, then longitude, each as a decimal string.
                                geocodeService.convertCoordinates("" + latitude, "" + longitude, new ObjectResponseHandler<String>(String.class) {
                                    @Override
                                    public void onStart(Object tag) {

                                    }

                                    @Override
                                    public void onSuccess(String statusCode, String headers, String requestId, final String resultData, Object tag) {


                                        // The conversion result must be comma-separated with at
                                        // least two parts. The whole string is passed to
                                        // reverseGeocode, and the parts are reused below.
                                        if (!TextUtils.isEmpty(resultData)) {
                                            final String[] locations = resultData.split(",");
                                            if (locations != null && locations.length > 1) {

                                                geocodeService.reverseGeocode(resultData, new ObjectResponseHandler<InverseGeocodingRealBean>(InverseGeocodingRealBean.class) {
                                                    @Override
                                                    public void onStart(Object tag) {

                                                    }

                                                    @Override
                                                    public void onSuccess(String statusCode, String headers, String requestId, final InverseGeocodingRealBean bean, Object tag) {
                                                        DebugPrinter.print("高德地图逆地理编码", new Gson().toJson(bean));
                                                        // post runs the loadUrl on the WebView's UI thread,
                                                        // because the geocode response may arrive on another
                                                        // thread.
                                                        mWebView.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Part 1 goes in the latitude slot and part 0 in the
                                                                // longitude slot. Example: "120.15,30.28" reports
                                                                // latitude 30.28 and longitude 120.15. Float parsing
                                                                // keeps about seven significant digits before %f
                                                                // pads to six decimals.
                                                                mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                                        bean.getAddress(),
                                                                        Float.parseFloat(locations[1]),
                                                                        Float.parseFloat(locations[0]),
                                                                        DeviceUtils.resolveUniqueId(activityContext),
                                                                        new Gson().toJson(bean)));
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(String statusCode, String headers, String rawData, Object tag) {
                                                        showMessage("获取经纬度出错，请重试");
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
                                    public void onError(String statusCode, String headers, String requestId, Object tag) {
                                        showMessage("获取经纬度出错，请重试");
                                    }
                                });
                            }

                            // Removing the listener right after the one-off read does not affect
                            // the geocoding, which already holds its own coordinates.
                            locationManager.removeUpdates(locationListener);
                            locationListener = null;
                        }

                    }
                });


            }

            // Lets the page close this activity once sign-in completes; the finish goes through
            // the same runnable path as the page callbacks.
            @Override
            @JavascriptInterface
            public void signInSuccess() {
                JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, "ybgLightApp");

        // A second bridge, exposed to page scripts as ybginterface.
        webView.addJavascriptInterface(new CommonJsInteraction(webView), "ybginterface");

        // LOAD_DEFAULT uses cached pages when the HTTP cache rules allow it and fetches from the
        // network otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient() {

            // Ties the page's geolocation prompt to permission request 124. A grant passes
            // retain=true, so WebView remembers the origin. A denial passes retain=false, so the
            // page can ask again.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                requestPermissionsCode124(new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> deniedPermission) {
                        callback.invoke(origin, false, false);
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> grantPermissions) {
                        callback.invoke(origin, true, true);
                    }
                });
            }

            // For Android 5.0+
            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier unanswered callback receives null before it is replaced. Each WebView
                // request therefore gets an answer.
                if (fileCallbacks != null) {
                    fileCallbacks.onReceiveValue(null);
                }
                fileCallbacks = filePathCallback;

                // Denial answers the page with an empty array and clears the field. Returning true
                // tells WebView that this code will deliver the result later.
                requestPermissionsWithListener(131, new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> deniedPermission) {
                        if (fileCallbacks != null) {
                            fileCallbacks.onReceiveValue(new Uri[0]);
                        }
                        fileCallbacks = null;
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> grantPermissions) {
                        Intent i = createDefaultFileChooserIntent();
                        //启动系统文件选择器
                        ((Activity) activityContext).startActivityForResult(Intent.createChooser(i, "File Chooser"), 2);
                    }
                });

                return true;
            }

            // Builds a path such as DCIM/browser-photo/1000.jpg when the current time in
            // milliseconds is 1000, and stores it in cameraFilePath. The capture intent is told to
            // write to that path.
            private Intent createCameraIntent() {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File externalDataDir = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                System.out.println("externalDataDir:" + externalDataDir);
                File cameraDataDir = new File(externalDataDir.getAbsolutePath()
                        + File.separator + "browser-photo");
                cameraDataDir.mkdirs();
                cameraFilePath = cameraDataDir.getAbsolutePath()
                        + File.separator + System.currentTimeMillis() + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileIntentUtil.getOutputUri(cameraIntent, cameraFilePath));
                return cameraIntent;
            }

            // Wraps the given intents as the chooser's initial entries, so they are offered
            // alongside the main intent.
            private Intent createChooserIntent(Intent... intents) {
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
                chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooser;
            }

            private Intent createDefaultFileChooserIntent() {
                return createFileChooserIntent(false);
            }

            private Intent createFileChooserIntent(boolean allowMultiple) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                Intent chooser = createChooserIntent(createCameraIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, i);
                if (allowMultiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                return chooser;
            }

            // Chain: this variant requests permission 131, then calls the two-argument variant
            // with a null acceptType. That variant requests again and calls the three-argument one
            // with a null capture.
            public void openFileChooser(final ValueCallback<Uri> uploadMsg) {
                requestPermissionsWithListener(131, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> grantPermissions) {
                        openFileChooser(uploadMsg, null);
                    }
                });
            }

            public void openFileChooser(final ValueCallback uploadMsg, final String acceptType) {
                requestPermissionsWithListener(131, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> grantPermissions) {
                        openFileChooser(uploadMsg, acceptType, null);
                    }
                });
            }

            // A null callback returns without storing anything. Otherwise the callback is kept for
            // onActivityResult request 1, and acceptType and capture do not change the intent that
            // is built.
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                if (uploadMsg == null) {
                    return;
                }

                fileCallback = uploadMsg;

                requestPermissionsWithListener(131, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> grantPermissions) {
                        Intent i = createDefaultFileChooserIntent();
                        ((Activity) activityContext).startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
                    }
                });
            }
        });
        // Keeps the title, URL history and state overlay in step with page loading.
        webView.setWebViewClient(new YBGWebViewClient(activityContext) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's own title replaces the intent title after every finished load.
                if (titleView != null) {
                    titleView.setText(view.getTitle());
                }
                if (pageUrlHistory != null) {
                    pageUrlHistory.add(url);
                }

                setupStateView(stateView);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading(stateView);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error code becomes the overlay's extra, for example -2 becomes "-2", and the
                // overlay offers a retry.
                bindStateViewWithRetry(stateView, Page.ERROR.extra("" + errorCode));
            }
        });
        loadPage();
    }

    /**
     * With no network, shows the network-error overlay; checkNetworkAndReload re-runs this method.
     * With an empty AES key, shows the empty state. Otherwise it loads the app URL with
     * Access-Token (the buildAuthHeaders JSON encrypted with the key), Unique-Code and AppType
     * headers.
     */
    private void loadPage() {
        if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
            bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
        } else {
            String aesKey = UserSession.getAesKey(null, false);
            if ("".equals(aesKey)) {
                showEmpty(stateView);
            } else {
                HashMap<String, String> headers = new HashMap<>();
                String decryptText = null;
                try {
                    // If encryption throws, decryptText stays null and the header is put with that
                    // null value.
                    decryptText = AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), aesKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                headers.put("Access-Token", decryptText);
                headers.put("Unique-Code", UserSession.getOnlyCode());
                headers.put("AppType", "ydxy");
                if (isH5 && appInfo != null) {

                    // 该轻应用需清除缓存和cookie
                    if ("YiClassroom".equals(appInfo.getYYID())) {
                        webView.clearCache(true);
                        CookieSyncManager.createInstance(activityContext);
                        CookieManager.getInstance().removeAllCookie();
                    } else {
                        syncCookies(appInfo.getURL());
                    }
                    LogUtil.debug(getClass(), "轻应用请求的地址：" + appInfo.getURL());
                    // These headers apply to this first request only; later navigations inside the
                    // page rely on cookies.
                    webView.loadUrl(appInfo.getURL(), headers);
                }
            }
        }
    }

    /**
     * 同步一下cookie
     */
    private void syncCookies(String url) {
        // Does nothing when the AES key is empty. Otherwise it removes session cookies and then
        // sets two cookies scoped to the url, using the same encrypted token as loadPage.
        String aesKey = UserSession.getAesKey(null, false);
        if (!"".equals(aesKey)) {
            HashMap<String, String> headers = new HashMap<>();
            String decryptText = null;
            try {
                decryptText = AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();// 移除
            StringBuilder sb_uniqueCode = new StringBuilder().append("uniqueCode=").append(UserSession.getOnlyCode());
            cookieManager.setCookie(url, "accessToken=" + decryptText);
            cookieManager.setCookie(url, sb_uniqueCode.toString());
        }
    }

    /**
     * Returns the MD5 of the string's default-charset bytes as 32 lowercase hex characters. If MD5
     * is unavailable, it returns the decimal hashCode instead, which may carry a minus sign.
     */
    public static String md5(String string) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = bytesToHex(md.digest(string.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            resultString = String.valueOf(string.hashCode());
        }
        return resultString;
    }

    /**
     * Each signed byte is shifted into 0..255 and padded to two hex digits. For example, -1
     * becomes 255 and then "ff", and 10 becomes "0a".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * @param url      下载链接
     * @param savePath 保存路径
     * @param authKey  请求头
     */
    private void downloadFile(String url, String savePath, Map<String, String> authKey) {
        // Registers a callback for this URL and then starts the download to savePath with the
        // given headers. Start shows the schedule view, success opens the file or toasts, finish
        // restores the immersive status bar, and failure shows the apiCode.
        fileDownloader.addCallback(url, new NetCallback<File>() {
            @Override
            public void onStart(Object tag) {
                showSchedule();
            }

            @Override
            public void onSuccess(File file, Object tag) {
                showToastCenterWithDuration("下载完成", Toast.LENGTH_SHORT);
                Intent fileIntent = FileIntentUtil.getFileIntent(file.getAbsolutePath());
                if (fileIntent == null) {
                    YBGToastUtil.showInfoWithDuration(activityContext, "文件不支持预览", Toast.LENGTH_SHORT);
                } else {
                    openActivityWithAnim(fileIntent);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                setStatusBarImmersive(true);
            }

            @Override
            public void onFailure(int statusCode, String apiCode, String rawData, Object tag) {
                showMessage(apiCode);
            }

        }).downloadFile(url, savePath, authKey);
    }

    /**
     * Builds a single "Access-Token" entry holding JSON of the user id, user type, session key and
     * school id, with empty strings in place of empty fields. Callers encrypt this value before
     * sending it.
     */
    private static HashMap<String, String> buildAuthHeaders() {
        HashMap<String, String> authHeaders = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession.getCurrentUser().getSchoolId() : "");
        authHeaders.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));

        return authHeaders;
    }

    /**
     * Retry entry point that repeats the whole network check and load.
     */
    @Override
    public void checkNetworkAndReload() {
        loadPage();
    }

    /**
     * Code 1 answers the single-Uri callback and code 2 the array callback. A successful result
     * with no Intent is taken as a camera capture and uses cameraFilePath when that file exists.
     * Each callback is nulled afterwards, so a later chooser starts fresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (null == fileCallback) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result == null && data == null && resultCode == RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
        if (requestCode == 2) {
            if (null == fileCallbacks) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result == null && data == null && resultCode == RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // A cancel or a missing file yields an empty array. A picked item yields a one-element
            // array, for example one content Uri.
            if (result == null) {
                fileCallbacks.onReceiveValue(new Uri[0]);
            } else {
                fileCallbacks.onReceiveValue(new Uri[]{result});
            }
            fileCallbacks = null;
        }
    }

    /**
     * For the freeClassroom app, the activity finishes when the last finished URL contains its
     * backIndex path. In general, back steps through WebView history while it can, and otherwise
     * finishes.
     */
    @Override
    public void onBackPressed() {
        //空闲教室轻应用的返回处理
        if (appInfo != null && "freeClassroom".equals(appInfo.getYYID())) {
            if (pageUrlHistory != null && pageUrlHistory.size() > 0 && pageUrlHistory.get(pageUrlHistory.size() - 1).contains("/thirdpart/freeclassroom/backIndex")) {
                finish();
            }
        }
        if (!backDisabled && webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the download callbacks first keeps completions from reaching this activity
        // after it is destroyed.
        fileDownloader.clearCallbacks();
        webView.getSettings().setJavaScriptEnabled(false);
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        //解注册微信支付结果receiver
        if (payReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(payReceiver);
        }
        // Stops the LbsManager location task that clickOnAndroid may have started.
        LbsManager.stop();
        LogUtil.info(3546, "--onDestroy 1-->" + System.currentTimeMillis());
        super.onDestroy();
        LogUtil.info(3546, "--onDestroy 2-->" + System.currentTimeMillis());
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
     * State 0 reports success with pendingPayOrder. -1, -2 (reported as cancelled) and any other
     * value report failure, and a missing extra defaults to -1. Every branch resets
     * pendingPayOrder to an empty string.
     */
    class WeChatPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("wechat_pay".equals(action)) {
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        callPaySuccess(pendingPayOrder);
                        pendingPayOrder = "";
                        break;
                    case -1:
                        callPayFailed("支付失败");
                        pendingPayOrder = "";
                        break;
                    case -2:
                        callPayFailed("取消支付");
                        pendingPayOrder = "";
                        break;
                    default:
                        callPayFailed("支付失败");
                        pendingPayOrder = "";
                        break;
                }
            }
        }
    }

    /**
     * Calls the page's weChatPaySuccess with the order number, quoted as a JavaScript string.
     */
    private void callPaySuccess(String orderNum) {
        if (webView != null) {
            webView.loadUrl(String.format("javascript:weChatPaySuccess('%s')", orderNum));
        }
    }

    /**
     * Calls the page's payFailed with the message. Once onDestroy has nulled webView, both of
     * these methods do nothing.
     */
    private void callPayFailed(String errMsg) {
        if (webView != null) {
            webView.loadUrl(String.format("javascript:payFailed('%s')", errMsg));
        }
    }
}
