/*
 * Hosts one web app inside a fragment: its arguments carry an app description as JSON plus an H5
 * flag, and initData parses them, sets up the WebView, registers five JavaScript bridges and makes
 * the first loadContent call. loadContent checks the network and the session key, then loads
 * either the app's own URL or a springboard URL, sending an AES-encrypted Access-Token header and
 * a Unique-Code header. Page scripts call the "ybgLightApp" bridge to get a location, pick a
 * picture, media or file, or record audio; answers return to the page by loading javascript: URLs.
 * The chrome client keeps the page's file-input callbacks in filesCallback and filePathCallback,
 * and onActivityResult completes them for request codes 2 and 1; cameraFilePath is shared between
 * building a capture intent and reading its result. The web client shows the back button only when
 * there is history, retries loadContent once after the first load error, and handles tel:, sms:
 * and map URLs itself.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.support.AppZoomUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.AppClickApi;
import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.location.manager.LbsManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5AIJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5CacheJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5LocateJsInteration;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.storage.session.InstanceHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPicker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPickerListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.service.FileUploadPresenter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.jsInteraction.FileDownloadJsInteraction;
import com.pelnevel.android.report.mobile_campus.module.app.jsInteraction.X5CampusJsInteraction;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.view.X5LightActivity;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fragment on BaseFragmentEx; initData does the setup and the first load, and the title-bar
 * buttons wired in initListeners call back into loadContent and the WebView history.
 */
public class WebViewNewsFragment extends BaseFragmentEx {
    /**
     * The view fields below are looked up by id in initData; nothing else in this class assigns
     * them.
     */
    ImageView backButton;
    ImageView refreshButton;
    LinearLayout layoutContainer;
    WebView webView;
    TextView titleView;
    /**
     * Read from the arguments in initData; loadContent uses it to choose between loading appBean's
     * URL directly (true) and loading the springboard URL with "?yyid=" appended (false).
     */
    private boolean isH5 = false;
    /**
     * Single-URI callback from openFileChooser; onActivityResult answers it under request code 1
     * and then sets it to null.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Multi-URI callback from onShowFileChooser; at most one is kept, because a new chooser call
     * first answers the old one with null; onActivityResult answers it under request code 2.
     */
    private ValueCallback<Uri[]> filesCallback;
    private ProgressBar progressBar;
    private X5CampusJsInteraction campusJsInteraction;
    private X5AIJsInteraction aiJsInteraction;
    /**
     * When a pick result arrives, onActivityResult copies the matching code into
     * pendingRequestCode, and sendFileToJs reads it to decide which page function gets the file.
     */
    public int imageRequestCode = 1001;//启动相册请求码获取图片
    public int mediaRequestCode = 1002;//启动相册请求码获取音视频
    public int fileRequestCode = 1003;//文件管理器获取文件code
    /**
     * Supplies the springboard base URL that loadContent uses when isH5 is false.
     */
    private AppClickApi urlConfig = new AppClickApi();
    /**
     * Created in initData; processUri turns a picked content URI into a file path and hands it to
     * onComplete, which forwards it to sendFileToJs.
     */
    PhotoPicker photoPicker;
    private MultiStateView stateView;
    /**
     * The location fields are set only by clickOnAndroidSystem. The listener lives only for the
     * length of one call, and both coordinates keep their last values between calls.
     */
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * Both doubles start at 0, and clickOnAndroidSystem treats a 0 in either one as "no position".
     */
    double longitude;
    double latitude;
    /**
     * Used for two network steps in clickOnAndroidSystem: first converting the coordinates, then
     * reverse geocoding the converted string.
     */
    FileUploadPresenter geoService = new FileUploadPresenter();
    /**
     * Non-null only while a recording runs: startRecording creates it and stopRecordingAndSend, or
     * a failed start, releases it and sets it back to null.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Name, without the directory, of the last file startRecording created; it stays "" until a
     * file has been created, and stopRecordingAndSend appends it to StoragePaths.recordDir.
     */
    private String recordFileName = "";
    /**
     * Set each time imageCaptureIntent builds a capture intent; onActivityResult reads it when a
     * chooser returns RESULT_OK with no data, which is how a camera capture comes back.
     */
    private String cameraFilePath = null;
    /**
     * Stays -1 until a pick result arrives; any value other than imageRequestCode or
     * mediaRequestCode sends the file to the page's getLocalFile function.
     */
    int pendingRequestCode = -1;
    /**
     * Parsed from the "jsonStr" argument in initData. configureZoom, the ybgCache bridge and the
     * non-H5 branch of loadContent call its getters without a null check, so they need it to be
     * non-null.
     */
    AppBean appBean;

    /**
     * Saves the app JSON and the H5 flag as arguments; initData reads them back, with "" and false
     * as defaults.
     */
    public static WebViewNewsFragment newInstance(String jsonStr, boolean isH5) {
        WebViewNewsFragment fragment = new WebViewNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("jsonStr", jsonStr);
        bundle.putBoolean("isH5", isH5);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void addLightAppInterface() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // yuyin_config becomes the three TXYuYinBean values joined by commas, or stays "" when no
        // options are configured; the bridge constructor receives it as is.
        SystemSwitch.TXYuYinBean options = GlobalParamInfo.getInstance().getSystemSwitch().getTencent_yuyin();
        String yuyin_config = "";
        if (options != null) {
            yuyin_config = options.getTencent_yuyin_appId() + "," +
                    options.getTencent_yuyin_secretId() + "," +
                    options.getTencent_yuyin_secretKey();
        }
        webView.addJavascriptInterface(new X5LocateJsInteration(webView, baseActivity, yuyin_config) {

            @Override
            @JavascriptInterface
            public void clickOnAndroidSystem() {
                // Location by the platform LocationManager: once dispatchEvent124 reports a grant,
                // it reads the last known network position, converts it, reverse geocodes it and
                // passes the result to the page's funFromjs.
                dispatchEvent124(new PermissionResultAdapter() {

                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        //位置权限
                        locationManager = (LocationManager) WebViewNewsFragment.this.activity.getSystemService(Context.LOCATION_SERVICE);
                        // The listener has empty methods and is removed later in this same call,
                        // so no update ever reaches the code here.
                        locationListener = new LocationListener() {

                            @Override
                            public void onLocationChanged(Location location) {
                            }

                            @Override
                            public void onProviderDisabled(String provider) {
                            }

                            @Override
                            public void onProviderEnabled(String provider) {
                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {
                            }
                        };

                        // Returns silently when neither fine nor coarse location is granted;
                        // requestLocationUpdates throws SecurityException without one of them.
                        if (ContextCompat.checkSelfPermission(WebViewNewsFragment.this.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(WebViewNewsFragment.this.getContext(),
                                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // Updates are asked for every 10000 ms or every 10 m; the coordinates used
                        // below come only from getLastKnownLocation, which can be null.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);
                        //得到定位信息
                        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        // On a null location, longitude and latitude keep whatever values an
                        // earlier call left in them.
                        if (location != null) {
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                        }
                        DebugPrinter.print("onLocationChanged111","longitude = " +longitude + "\nlatitude = "+latitude);
                        // A coordinate of exactly 0 counts as failure; this also covers the case
                        // where no position has ever been read, since both fields start at 0.
                        if (longitude == 0 || latitude == 0) {
                            showMessage("获取经纬度出错，请重试1");
                        } else {
                            // Both numbers are sent as strings, latitude first. onSuccess needs a
                            // non-empty result that splits on commas into at least two parts;
                            // otherwise it shows message 2 or 3.
                            geoService.convertCoordinateAmap("" + latitude, "" + longitude, new ObjectResponseHandler<String>(String.class) {
                                @Override
                                public void onSuccess(String reqCode, String resultCode, String resultMsg, String result, Object tag) {
                                    if (!TextUtils.isEmpty(result)) {
                                        String[] array = result.split(",");
                                        if (array != null && array.length > 1) {
                                            // The whole converted string, not the split parts, is
                                            // passed to reverse geocoding; the array is kept for
                                            // the coordinates sent to the page.
                                            geoService.reverseGeocodeAmap(result, new ObjectResponseHandler<String>(String.class) {
                                                @Override
                                                public void onSuccess(String reqCode, String resultCode, String resultMsg, String result, Object tag) {
                                                    DebugPrinter.print("高德地图逆地理编码", result);
                                                    String address = result;

                                                    // funFromjs receives the address, then element 1 of
                                                    // the converted string, then element 0, then the
                                                    // device id; clickOnAndroid fills the same slots
                                                    // with latitude and longitude. For example, "a,b"
                                                    // gives funFromjs(address, b, a, id).
                                                    Runnable runnable_address = new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s')",
                                                                    address, Float.parseFloat(array[1]), Float.parseFloat(array[0]), DeviceUtils.resolveUniqueId(WebViewNewsFragment.this.activity)));
                                                        }
                                                    };
                                                    // post makes loadUrl run on the WebView's UI thread,
                                                    // because this callback is not guaranteed to run
                                                    // there.
                                                    mWebView.post(runnable_address);
                                                }

                                                @Override
                                                public void onError(String reqCode, String erromsg, String erroCode, Object tag) {
                                                    // Here result is the converted coordinate string
                                                    // from the outer onSuccess, because the onError
                                                    // parameters do not reuse that name.
                                                    showMessage("高德逆地理编码失败 ：" + result + "_" + erromsg);
                                                }

                                                @Override
                                                public void onFinish(Object tag) {
                                                }
                                            });
                                        } else {
                                            showMessage("获取经纬度出错，请重试3");
                                        }
                                    } else {
                                        showMessage("获取经纬度出错，请重试2");
                                    }
                                }
                                @Override
                                public void onError(String reqCode, String erromsg, String erroCode, Object tag) {
                                    showMessage("Gps坐标转换高德坐标失败 ：" + erromsg);
                                }

                                @Override
                                public void onFinish(Object tag) {
                                }
                            });
                        }
                        // Removed in the same call that registered it, so the listener outlives
                        // neither this method nor a failed early return.
                        locationManager.removeUpdates(locationListener);
                        locationListener = null;
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void openBrowser(String url) {
                // Opens the URL the page gives in an external app through ACTION_VIEW; nothing is
                // sent back to the page.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
            @Override
            @JavascriptInterface
            public void recordStart() {
                // Starts recording only after request 145 is granted. The page must call recordEnd
                // afterwards, because stopRecordingAndSend both stops the recorder and sends the
                // file.
                requestPermissionsWithListener(145, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        startRecording();
                    }
                });
            }
            @Override
            @JavascriptInterface
            public void selectPicture() {
                // The result comes back to onActivityResult under imageRequestCode; the image goes
                // through photoPicker and sendFileToJs to the page's getLocalImage.
                dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent photoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        photoIntent.setType("image/*");
                        photoIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        photoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(photoIntent, imageRequestCode);
                    }
                });
            }
            // Empty override, so a closeWindow call from the page has no effect in this fragment.
            @Override
            @JavascriptInterface
            public void closeWindow() {
            }
            @Override
            @JavascriptInterface
            public void clickOnAndroid() {
                try {
                    LogUtil.d(X5LightActivity.class, "clickOnAndroid");
                    // The try only covers exceptions thrown while the request is being set up;
                    // anything thrown later inside the location callbacks is outside it.
                    dispatchEvent124(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            LbsManager.startWithType(WebViewNewsFragment.this.activity, ILBSSdkFactory.LSBTYPE.AMAP);
                            LbsManager.setListener(new LocationListener2() {
                                @Override
                                public void onLocationChanged(LocationEntity entity) {
                                    DebugPrinter.print("高德定位", "Longitude = " + "\nLongitude = " + entity.getLongitude() + "\nLatitude = " + entity.getLatitude() + "\n地址 = " + entity.getAddr());
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s')",
                                                    entity.getAddr(), entity.getLatitude(), entity.getLongitude(), DeviceUtils.resolveUniqueId(WebViewNewsFragment.this.activity)));
                                        }
                                    };
                                    mWebView.post(runnable);
                                }
                                @Override
                                public void onLocationUnavailable() {
                                    LogUtil.d(X5LightActivity.class, "fetchLocationFailed");
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    DebugPrinter.print("高德定位异常", e.getMessage());
                }
            }
            @Override
            @JavascriptInterface
            public void record() {
                // Starts the system sound recorder without asking for a result, so nothing from it
                // reaches the page; recordStart and recordEnd are the in-app recording path.
                Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                startActivity(intent);
            }
            @Override
            @JavascriptInterface
            public void recordEnd() {
                // Stops a running recording and sends the file named by recordFileName to
                // getLocalFileData. Without a recordStart before it, whatever file was recorded
                // last is sent again.
                stopRecordingAndSend();
            }
            // Empty override; the page call is accepted and ignored.
            @Override
            @JavascriptInterface
            public void signInSuccess() {
            }
            @Override
            @JavascriptInterface
            public void commitShare(String info) {
                // Only logs the share info; nothing else is done with it.
                DebugPrinter.print("commitShare", info);
            }
            @Override
            @JavascriptInterface
            public void JsUpdateBadgeNum() {
                // Posts event id 18 with a null payload through EventBusHelper; no reply goes to
                // the page.
                EventBusHelper.postEvent(18, null);
            }
            @Override
            @JavascriptInterface
            public void selectFile() {
                dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, fileRequestCode);
                    }
                });
            }
            @Override
            @JavascriptInterface
            public void selectVideo() {
                dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent mediaIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mediaIntent.setType("*/*");
                        String[] mimetypes = {"audio/*", "video/*"};
                        mediaIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                        mediaIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        mediaIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(mediaIntent, mediaRequestCode);
                    }
                });
            }
        }, "ybgLightApp");
    }

    /**
     * Wipes cookies and web storage in both the smtt engine and android.webkit, either when the
     * school id equals the literal "GNYX" or when appBean's YYID appears in the system switch's
     * clean_yyids list.
     */
    private void clearCookiesIfNeeded() {
        String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();

        if ("GNYX".equals(schoolId)) {
            // createInstance is called before CookieManager is used; older Android versions need
            // CookieSyncManager to exist before cookies can be managed.
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
            com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
            WebStorage.getInstance().deleteAllData();

            android.webkit.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
            android.webkit.CookieManager.getInstance().removeAllCookie();
            android.webkit.WebStorage.getInstance().deleteAllData();
        } else if (appBean != null) {
            DebugPrinter.printJson("yyids",
                    GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids);

            for (String clean_yyid :
                    GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids) {

                // The loop stops at the first matching id, so repeated entries in clean_yyids
                // clear only once.
                if (clean_yyid.equals(appBean.getYYID())) {
                    com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                    com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
                    WebStorage.getInstance().deleteAllData();

                    android.webkit.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                    android.webkit.CookieManager.getInstance().removeAllCookie();
                    android.webkit.WebStorage.getInstance().deleteAllData();
                    break;
                }
            }
        }
    }

    /**
     * Runs the whole load: cookie clearing, network check, AES key check, building encrypted
     * headers, then picking the URL. Refresh and the one-time error retry run all of it again.
     */
    private void loadContent() {
        clearCookiesIfNeeded();
        if (InstanceHolder.isInitialized()) {
            InstanceHolder.getInstance();
            throw null;
        }
        // Without a network connection the network error page is shown and nothing is loaded.
        if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
            showErrorView(stateView, CampusPage.ERROR_NETWORK);
        } else {

            setupStateView(stateView);

            String encryptionKey = UserSession.getAesKey(null, false);
            // When getAesKey returns "", the empty state is shown and no page is loaded.
            if ("".equals(encryptionKey)) {
                showEmptyDefault(stateView);
            } else {
                // buildAuthHeaders returns the plain user JSON under "Access-Token"; it is
                // encrypted here with the session key, and if encryption throws, the header value
                // stays null and loading goes on.
                Map<String, String> headMaps = buildAuthHeaders();

                HashMap<String, String> hashMap = new HashMap<>();
                String data = null;
                try {
                    data = AesCrypto.encryptText(headMaps.get("Access-Token"), encryptionKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                hashMap.put("Access-Token", data);
                hashMap.put("Unique-Code", UserSession.getOnlyCode());

                DebugPrinter.print("X5lightActivity", "Access-Token = ***\nUnique-Code = " + UserSession.getOnlyCode());
                // In H5 mode a null appBean loads nothing at all.
                if (isH5) {
                    if (appBean != null) {
                        // Only the "YiClassroom" app skips syncCookies; for every other app, the
                        // token cookies are written for its URL before the page is loaded.
                        if ("YiClassroom".equals(appBean.getYYID())) {
                            if (isClearCacheEnabled()) {
                                CookieSyncManager.createInstance(activity);
                                CookieManager.getInstance().removeAllCookie();
                                webView.clearCache(true);
                                WebStorage.getInstance().deleteAllData();
                            }
                        } else {
                            syncCookies(appBean.getURL());
                        }
                        LogUtil.d(getClass(), "轻应用请求的地址：" + appBean.getURL());
                        // These two app ids are loaded without the header map; they get only the
                        // cookies syncCookies wrote just before.
                        if ("leavingSchool".equals(appBean.getYYID()) || "leavingTask".equals(appBean.getYYID())) {

                            webView.loadUrl(appBean.getURL());
                        } else {
                            String loadUrl = appBean.getURL();

                            // When LX is "6", the app's URL is appended to the school server URL,
                            // so "/page" would load getSchoolServerUrl() + "/page".
                            if ("6".equals(appBean.getLX())) {
                                loadUrl = ServerUrls.getSchoolServerUrl() + appBean.getURL();
                            }

                            webView.loadUrl(loadUrl,
                                    hashMap);

                        }
                    }
                } else {
                    if (isClearCacheEnabled()) {
                        CookieSyncManager.createInstance(activity);
                        CookieManager.getInstance().removeAllCookie();
                        webView.clearCache(true);
                        WebStorage.getInstance().deleteAllData();
                    }
                    // The non-H5 path always loads the springboard page with the app id as a query
                    // parameter, for example springboardBase?yyid=<YYID>, and sends the encrypted
                    // headers.
                    webView.loadUrl(urlConfig.getSchoolUrl(
                            AppClickApi.springboardPath) +
                            "?yyid=" + appBean.getYYID(), hashMap);
                }
            }
        }
    }

    /**
     * Builds the plain Access-Token value: user id, user type, session key and school id from the
     * current user go into a HeadParamsEntity and are serialised to JSON. A null or empty field
     * becomes "", because TextUtils.isEmpty treats null as empty. Callers encrypt the result
     * before it leaves the device.
     */
    private static HashMap<String, String> buildAuthHeaders() {
        HashMap<String, String> map = new HashMap<>();
        HeadParamsEntity headEntity = new HeadParamsEntity();

        String user = TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ?
                "" : UserSession.getCurrentUser().getUserId();
        headEntity.setUserId(user);

        String type = TextUtils.isEmpty(UserSession.getCurrentUser().getUserType())
                ? "" : UserSession.getCurrentUser().getUserType();

        headEntity.setUserType(type);
        headEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ?
                "" : UserSession.getCurrentUser().getSession_key());
        headEntity.setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ?
                UserSession.getCurrentUser().getSchoolId(): "");

        map.put("Access-Token", JsonUtils.object2JsonString(headEntity));
        return map;
    }

    @Override
    public void initListeners() {
        // Refresh reruns the full loadContent, including cookie clearing and the header
        // encryption, not just a WebView reload.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContent();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goBack moves only within the WebView's own history; it does not leave the
                // fragment.
                webView.goBack();
            }
        });
    }

    /**
     * All three cache-clearing branches depend on this method: two in loadContent and one in
     * syncCookies.
     */
    private boolean isClearCacheEnabled() {

        return false;
    }

    private String filterTitle(String title) {
        String displayUrl = "";
        if (!TextUtils.isEmpty(title) && title.startsWith("http")) {
            displayUrl = "";
        } else {
            displayUrl = title;
        }

        return displayUrl;
    }

    /**
     * Picks the title-bar text in this order: appBean's X5Title; otherwise the app name found by
     * YYID in the cached app lists; otherwise the page title. When the page has history and the
     * common switch is "1", the page title wins. If the result is empty, pageTitle is shown.
     */
    private void updateTitle(WebView view, String pageTitle) {
        String defaultTitle = pageTitle;
        String yyid = "";
        String YYMC = "";

        if (appBean != null) {
            YYMC = appBean.getX5Title();
            yyid = appBean.getYYID();
            if (TextUtils.isEmpty(YYMC)) {
                if (!TextUtils.isEmpty(yyid)) {
                    {
                        // "ALL_APP_DATAS" holds a flat AppBean list and is checked first;
                        // "APP_DATAS" holds groups whose DATA lists are searched only when the
                        // first preference is empty.
                        String yyids_datas = PreferenceUtils.getString("ALL_APP_DATAS");
                        String appsList = PreferenceUtils.getString("APP_DATAS");
                        if (!TextUtils.isEmpty(yyids_datas)) {
                            List<AppBean> appInfos = new Gson().fromJson(yyids_datas, new TypeToken<List<AppBean>>() {
                            }.getType());
                            if (appInfos != null && appInfos.size() > 0) {
                                for (AppBean info :
                                        appInfos) {
                                    if (yyid.equals(info.getYYID())) {
                                        YYMC = info.getYYMC();
                                        // The first matching app in the flat list wins; if none
                                        // matches, YYMC keeps the empty X5Title value and the page
                                        // title is used later.
                                        break;
                                    }
                                }
                            } else {
                                YYMC = "";
                            }
                        } else {
                            if (!TextUtils.isEmpty(appsList)) {
                                List<YDAPPInfo> ydappInfos = new Gson().fromJson(appsList, new TypeToken<List<YDAPPInfo>>() {
                                }.getType());
                                if (ydappInfos != null && ydappInfos.size() > 0) {
                                    for (YDAPPInfo ydappInfo :
                                            ydappInfos) {
                                        List<AppBean> appInfos = ydappInfo.DATA;
                                        if (appInfos != null && appInfos.size() > 0) {
                                            for (AppBean info :
                                                    appInfos) {
                                                if (yyid.equals(info.getYYID())) {
                                                    YYMC = info.getYYMC();
                                                    // This break only leaves the inner loop, so later
                                                    // groups are still scanned, and a match in a later
                                                    // group replaces an earlier one.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    YYMC = "";
                                }
                            } else {
                                // When neither cached list exists, the WebView's current title is
                                // used, with URL-like titles blanked by filterTitle.
                                YYMC = filterTitle(view.getTitle());
                            }
                        }
                    }
                } else {
                    YYMC = pageTitle;
                }
            }
        } else {
            YYMC = pageTitle;
        }

        boolean isCanBack = view.canGoBack();
        DebugPrinter.print("isCanBack", isCanBack + "");
        if (isCanBack) {
            // Page-title override: it applies only after the user has navigated inside the page,
            // and only when appBean is missing or allows it and the
            // "ydxy_application_detail_title" switch is "1".
            if (appBean == null || appBean.isUseWebviewTitleFromSystemSwitch()) {
                if ("1".equals(AppConfigHelper.getCommonSwitchValue("ydxy_application_detail_title"))) {
                    YYMC = defaultTitle;
                }
            }
        }
        if (!TextUtils.isEmpty(YYMC)) {
            defaultTitle = YYMC;
        }

        titleView.setText(defaultTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_webview_news;
    }

    /**
     * Order matters here: appBean has to be parsed before configureZoom and the ybgCache bridge
     * read its YYID, and both clients are set before loadContent, so the first load already
     * reports progress, titles and errors.
     */
    @Override
    public void initData() {
        // The picker reports the finished file path in onComplete, which passes it to
        // sendFileToJs; progress, cancel and start are ignored.
        photoPicker = new PhotoPicker(activity, new PhotoPickerListener() {
            @Override
            public void onComplete(String filepath, boolean isSmallThumbNale, boolean isBitmap, boolean isUseCompression, String encodedSmallBitmap) {
                DebugPrinter.print("PickiTonCompleteListener", filepath);
                sendFileToJs(filepath);
            }
            @Override
            public void onProgress(int value) {

            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onStart() {

            }
        },getActivity());

        String jsonData = getArguments().getString("jsonStr", "");
        extracted(jsonData);
        isH5 = getArguments().getBoolean("isH5", false);

        progressBar = (ProgressBar) findView(R.id.progressBar);
        stateView = (MultiStateView) findView(R.id.apppage_light_app_state);

        backButton = (ImageView) findView(R.id.ivBack);
        titleView = (TextView) findView(R.id.tvTitle);
        refreshButton = (ImageView) findView(R.id.ivRefresh);
        layoutContainer = (LinearLayout) findView(R.id.llLayout);

        String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();

        if ("GNYX".equals(schoolId)) {
            // 30 dp becomes physical pixels for the top padding, for example 90 px at a density of
            // 3; only the "GNYX" school gets this padding.
            int physicalPixel = DensityUtil2.dp2px(getContext(), 30f);
            layoutContainer.setPadding(0, physicalPixel, 0, 0);
        }

        webView = (WebView) findView(R.id.mWebView);
        webView.getSettings().setDefaultTextEncodingName("UTF-8"); //设置默认编码格式
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);//允许加载缓存
        webView.getSettings().setUseWideViewPort(true);//使用宽视口
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking all of them.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 混合内容处理
        }

        configureZoom();
        addLightAppInterface();
        // campusJsInteraction is kept in a field because onActivityResult forwards unhandled
        // request codes to it; together with "ybgLightApp", page scripts see five bridge objects.
        campusJsInteraction = new X5CampusJsInteraction(webView);
        aiJsInteraction = new X5AIJsInteraction(webView, (BaseActivity) getActivity());
        webView.addJavascriptInterface(campusJsInteraction, "ybginterface");
        webView.addJavascriptInterface(aiJsInteraction, "XyAi");
        webView.addJavascriptInterface(new X5CacheJsInteraction(webView, appBean.getYYID()), "ybgCache");
        webView.addJavascriptInterface(new FileDownloadJsInteraction(activity, webView), "downloadFile");

        // LOAD_NO_CACHE always fetches from the network and ignores the HTTP cache, whatever
        // setAppCacheEnabled says.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation grants are stored under the app's private files directory.
        webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        // Allows media to start playing without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setVerticalScrollBarEnabled(false);
        //设置支持viewport
        webView.getSettings().setLoadWithOverviewMode(true);
        //自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Fixes text scaling at 100 percent, so page text size does not follow the system font
        // scale.
        webView.getSettings().setTextZoom(100);//设置字体缩放比例

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {// 混合内容处理
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient() {
            View customView;
            //全屏时候的指定view
            View customViewContainer;
            IX5WebChromeClient.CustomViewCallback customViewCallback;

            private Intent createFileChooserIntent(String[] acceptTypes) {
                Intent imageIntent = Intent.createChooser(acceptTypesIntent(acceptTypes), "File Chooser");
                if (acceptTypes != null && acceptTypes.length > 0) {
                    for (String acceptType : acceptTypes) {
                        if (!TextUtils.isEmpty(acceptType)) {
                            if (acceptType.contains("onlycamera/*")) {
                                imageIntent = imageCaptureIntent();
                            } else if (acceptType.contains("onlyvideo/*")) {
                                imageIntent = videoCaptureIntent();
                            } else if (acceptType.contains("onlyaudio/*")) {
                                imageIntent = audioCaptureIntent();
                            } else if (acceptType.contains("onlyapplication/*")) {
                                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                fileIntent.setType("*/*");
                                fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
                                imageIntent = fileIntent;
                            }
                        }
                    }
                }
                return imageIntent;
            }
            // Any accept type containing "multiple" turns on multi-select for the image picker.
            private Intent acceptTypesIntent(String[] acceptTypes) {
                if (acceptTypes != null) {
                    for (String type : acceptTypes) {
                        if (type.contains("multiple")) {
                            return buildImageChooser(true);
                        }
                    }
                }
                return buildImageChooser(false);
            }
            // Builds a system chooser that offers the camera capture as an extra choice and uses
            // the image content picker as the main intent.
            private Intent buildImageChooser(boolean multi) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                Intent chooser = chooserIntent(imageCaptureIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, i);
                if (multi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }

                return chooser;
            }
            // Points the capture at DCIM/browser-photo/<current millis>.jpg and remembers that
            // path in cameraFilePath for onActivityResult.
            private Intent imageCaptureIntent() {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File dataDir = null;
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO) {
                    dataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                }
                System.out.println("externalDataDir:" + dataDir);
                File mediaFileDir = new File(dataDir.getAbsolutePath() + File.separator
                        + "browser-photo");
                mediaFileDir.mkdirs();
                cameraFilePath = mediaFileDir.getAbsolutePath() + File.separator
                        + System.currentTimeMillis() + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                Uri uriForFile = null;
                uriForFile = FileIntentUtil.getUriForFile(i, cameraFilePath);
                i.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                return i;
            }
            private Intent videoCaptureIntent() {
                return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            }
            // Wraps the given intents as EXTRA_INITIAL_INTENTS, the extra options a chooser shows
            // next to the apps for its main intent.
            private Intent chooserIntent(Intent... intents) {
                Intent i = new Intent(Intent.ACTION_CHOOSER);
                i.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
                i.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return i;
            }
            private Intent audioCaptureIntent() {
                return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
                // Answers the page's location prompt with the result of the app's own permission
                // request; the grant is remembered (third argument true) only when it is allowed.
                dispatchEvent124(new PermissionResultListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        geolocationPermissionsCallback.invoke(s, true, true);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        geolocationPermissionsCallback.invoke(s, false, false);
                    }
                });

            }

            @Override
            public void onHideCustomView() {
                // The callback is told once and then cleared, so a second hide does not notify it
                // again.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                setFullscreen(false);

                // Puts customViewContainer back in the parent in place of customView.
                if (customView != null) {
                    ViewGroup viewGroup = (ViewGroup) customView.getParent();
                    viewGroup.removeView(customView);
                    viewGroup.addView(customViewContainer);
                }
            }
            private void setFullscreen(boolean fullscreen) {

            }
            @Override
            public void onPermissionRequest(final PermissionRequest permissionRequest) {
                // Camera or microphone requests from the page need the user to answer a dialog
                // that cannot be cancelled; allowing grants every resource asked for. Below
                // Lollipop the request gets no answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(permissionRequest.getOrigin() + " 请求使用摄像头或麦克风，是否允许？")
                            .setCancelable(false)
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    permissionRequest.grant(permissionRequest.getResources());
                                }
                            })
                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    permissionRequest.deny();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar is hidden; any other value shows it and sets the progress, so 35
                // gives a visible bar at 35.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                String defaultTitle = "";
                if (TextUtils.isEmpty(s)) {
                    defaultTitle = s;
                } else {
                    // Titles that look like URLs are blanked: they start with "http" or contain
                    // both "." and "/", so "a.b/c" becomes "" while "Notice" is kept.
                    if (s.startsWith("http") || (s.contains(".") && s.contains("/"))) {
                        defaultTitle = "";
                    } else {
                        defaultTitle = s;
                    }
                }
                DebugPrinter.print("网页标题", "原始标题 = " + s + "\n显示标题 = " + defaultTitle);
                updateTitle(webView, defaultTitle);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // The page may call this again before the last result comes back; the old callback
                // is answered with null so it is not left open.
                if (filesCallback != null) {
                    filesCallback.onReceiveValue(null);
                }
                filesCallback = valueCallback;
                // Request 131 must be granted first; on denial the page gets an empty array and
                // the callback is dropped.
                requestPermissionsWithListener(131, new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        if (filesCallback != null) {
                            filesCallback.onReceiveValue(new Uri[0]);
                        }
                        filesCallback = null;
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent intent = createFileChooserIntent(fileChooserParams.getAcceptTypes());
                        // Started on the activity with code 2, the code onActivityResult uses to
                        // answer filesCallback.
                        activity.startActivityForResult(intent, 2);
                    }
                });
                // Returning true tells the WebView this class now owns valueCallback and will
                // answer it.
                return true;
            }
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Older single-file entry point: it has no permission step and is started with
                // code 1, so the answer goes to filePathCallback.
                if (valueCallback == null) {
                    return;
                }
                filePathCallback = valueCallback;
                String[] types = new String[1];
                types[0] = acceptType;
                Intent intent = createFileChooserIntent(types);
                Intent chooserIntent = Intent.createChooser(intent, "File Chooser");
                activity.startActivityForResult(chooserIntent, 1);
            }
        });
        webView.setWebViewClient(new X5YBGWebViewClient(activity) {
            // True until the first page finishes; it lets onReceivedError schedule exactly one
            // retry, and only before any page has finished loading.
            private boolean pendingReload = true;
            @Override
            public void onPageFinished(WebView webView, String s) {
                pendingReload = false;
                super.onPageFinished(webView, s);
                // The back button is shown only when the WebView has history to go back to;
                // otherwise it is hidden but keeps its space.
                backButton.setVisibility(WebViewNewsFragment.this.webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
                // The retry reruns loadContent after 200 ms; the state view below is still updated
                // for this error.
                if (pendingReload) {
                    pendingReload = false;
                    MainThreadHandler.postToMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 重试加载轻应用URL
                            loadContent();
                        }
                    }, 200);

                }
                switch (errorCode) {
                    case ERROR_TOO_MANY_REQUESTS://请求的数目超过了最大限制
                    case ERROR_REDIRECT_LOOP://重定向循环
                        showErrorDefault(stateView);
                        break;
                    case ERROR_FILE_NOT_FOUND://文件不存在
                    case ERROR_FILE://文件错误
                    case ERROR_FAILED_SSL_HANDSHAKE://SSL握手失败
                    case ERROR_IO://文件读取或写入异常
                    case ERROR_CONNECT://连接错误
                    case ERROR_PROXY_AUTHENTICATION://代理服务器认证失败
                    case ERROR_AUTHENTICATION://用户认证失败
                    case ERROR_UNSUPPORTED_AUTH_SCHEME://不支持的身份验证方案
                    case ERROR_HOST_LOOKUP://DNS解析错误
                        showErrorDefault(stateView);
                        break;
                    case ERROR_BAD_URL://无效的URL
                    case ERROR_UNSUPPORTED_SCHEME://不受支持的URI方案
                        showEmptyDefault(stateView);
                        break;
                    case ERROR_TIMEOUT://连接超时
                        showErrorView(stateView, Page.NETWORK_ERROR);
                        break;
                    // An unknown error leaves the current state view unchanged.
                    case ERROR_UNKNOWN://未知错误
                        break;
                    default:
                        showErrorDefault(stateView);
                        break;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugPrinter.print("重定向", url);
                // Map pages are loaded in this same WebView instead of being passed on.
                if (url.contains("m.amap.com") || url.contains("map.baidu.com")) {
                    view.loadUrl(url);
                    return true;
                }

                if (url.contains("tel:")) {
                    LogUtil.d(X5LightActivity.class, url);
                    int lastTelIndex = Math.max(url.lastIndexOf("/"), url.indexOf("tel:") + 3);
                    String number = url.substring(lastTelIndex + 1);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                    LogUtil.d(X5LightActivity.class, number);
                    startActivity(intent);
                    return true;
                }
                if (url.contains("sms:")) {
                    LogUtil.d(X5LightActivity.class, url);
                    // Same number extraction as for tel:, but the SMS screen is opened through
                    // IntentUtil.
                    int lastTelIndex = Math.max(url.lastIndexOf("/"), url.indexOf("sms:") + 3);
                    String number = url.substring(lastTelIndex + 1);
                    IntentUtil.sendSms(activity, number);
                    return true;
                }

                // 拦截 OA 系统的附件下载地址
                if (url.contains("/seeyon/rest/attachment/file/")) {
                    // Returning true stops navigation to URLs containing this attachment path, and
                    // nothing else is done with them.
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // The first load happens only after settings, bridges and both clients are in place.
        loadContent();
    }

    /**
     * Writes two cookies for the URL: "accessToken=" with the encrypted header JSON, and
     * "uniqueCode=" with the session code. When the AES key is "", nothing is written. If
     * encryption throws, data is null and the cookie text becomes "accessToken=null".
     */
    private void syncCookies(String url) {
        String encryptionKey = UserSession.getAesKey(null, false);
        if (!"".equals(encryptionKey)) {
            Map<String, String> headMaps = buildAuthHeaders();

            HashMap<String, String> hashMap = new HashMap<>();
            String data = null;
            try {
                data = AesCrypto.encryptText(headMaps.get("Access-Token"), encryptionKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager cookieManager = CookieManager.getInstance();
            //清理Session
            if (isClearCacheEnabled()) {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                WebStorage.getInstance().deleteAllData();
            }

            String value = "accessToken=" + data;
            StringBuilder uniqueCodeCookie = new StringBuilder();
            uniqueCodeCookie.append("uniqueCode").append("=").append(UserSession.getOnlyCode());
            cookieManager.setCookie(url, value);
            cookieManager.setCookie(url, uniqueCodeCookie.toString());
        }
    }

    private void configureZoom() {
        // Pinch zoom and built-in zoom are on only for YYIDs that AppZoomUtil supports; the
        // on-screen zoom buttons are always hidden.
        boolean isZoomSupported = AppZoomUtil.isSupportedModule(appBean.getYYID());
        webView.getSettings().setSupportZoom(isZoomSupported);
        webView.getSettings().setBuiltInZoomControls(isZoomSupported);
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Returns null as the page name; checkArguments below accepts any arguments.
     */
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    /**
     * Replaces appBean with the parsed JSON; Gson gives null for empty input.
     */
    private void extracted(String jsonData) {
        Gson gson = new Gson();
        appBean = gson.fromJson(jsonData, AppBean.class);
    }

    /**
     * Sends a picked file to the page as JSON with the Base64 data and the full path as fileName;
     * "" + base64 turns a null result into the text "null". The function called depends on
     * pendingRequestCode, and loadUrl runs on the UI thread.
     */
    public void sendFileToJs(String filepath) {
        String base64 = FileUtils.fileToBase64(filepath);
        Map<String, String> maps = new HashMap<>();
        maps.put("fileData", "" + base64);
        maps.put("fileName", filepath);
        String json = JsonUtils.object2JsonString(maps);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pendingRequestCode == imageRequestCode) {//图片base64
                    webView.loadUrl(String.format("javascript:" + "getLocalImage" + "('%s')", json));
                } else if (pendingRequestCode == mediaRequestCode) {//音视频
                    webView.loadUrl(String.format("javascript:" + "getLocalMedia" + "('%s')", json));
                } else {//文件
                    webView.loadUrl(String.format("javascript:" + "getLocalFile" + "('%s')", json));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from openFileChooser. A returned URI is used only on RESULT_OK; an OK
        // result with no data intent is read as a camera capture at cameraFilePath, and is
        // answered only if that file exists.
        if (requestCode == 1) {
            if (filePathCallback == null) {
                return;
            }
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (result == null && data == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // Answered even with null, for example on cancel, and then cleared, so the next file
            // input starts fresh.
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else if (requestCode == 2) {
            if (filesCallback == null) {
                return;
            }
            Uri[] results = null;
            Uri result = null;
            // Code 2: an OK result with no data means a camera capture, which gives a one-element
            // array if the file exists; a cancel with no data answers null.
            if (data == null && resultCode == Activity.RESULT_OK) {
                // If there is not data, then we may have taken a photo
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);

                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    results = new Uri[]{result};
                }
            } else if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select result fills one array slot per ClipData item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a data string, the array is replaced by that single
                // URI, so a single pick always gives exactly one element.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filesCallback.onReceiveValue(results);
            filesCallback = null;
        } else if (requestCode == imageRequestCode) {
            if (data != null) {
                // pendingRequestCode is set before processUri, so sendFileToJs, called back later
                // by the picker, sees which kind of file it is sending. A cancel (null data) sends
                // nothing to the page.
                pendingRequestCode = imageRequestCode;
                photoPicker.processUri(data.getData(), Build.VERSION.SDK_INT);
            }
        } else if (requestCode == mediaRequestCode) {
            if (data != null) {
                pendingRequestCode = mediaRequestCode;
                photoPicker.processUri(data.getData(), Build.VERSION.SDK_INT);
            }
        } else if (requestCode == fileRequestCode) {
            if (data != null) {
                pendingRequestCode = fileRequestCode;
                photoPicker.processUri(data.getData(), Build.VERSION.SDK_INT);
            }
        } else {
            // 其余结果交给 JS 交互处理
            if (campusJsInteraction != null) {
                // Every other request code goes to the campus bridge, which may have started its
                // own activities.
                campusJsInteraction.processActivityForResult(requestCode, resultCode, data);
            }
        }
    }
    /**
     * Does nothing while a recording is already running. Otherwise it records AAC audio in an
     * MPEG-4 file named <current millis>.mp4 in StoragePaths.recordDir; the setters follow the
     * order MediaRecorder requires: source, format, encoder, output.
     */
    private void startRecording() {
        if (mediaRecorder == null) {
            //文件保存路径
            File recordFileDir = FileUtils.makeDirectory(StoragePaths.recordDir);
            File recordFile = new File(recordFileDir, System.currentTimeMillis() + ".mp4");
            if (!recordFile.exists()) {
                try {
                    recordFile.createNewFile();
                    // recordFileName changes only when the file is created here; if createNewFile
                    // throws, it keeps the previous name.
                    recordFileName = recordFile.getName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                // A failed prepare or start releases the recorder and sets it back to null, so a
                // later recordStart can try again.
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }
    private void stopRecordingAndSend() {
        // Stops only a recording that is running, but the send below always happens, even when
        // nothing was recorded.
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }

        //发送文件到H5页面
        String base64 = FileUtils.fileToBase64(StoragePaths.recordDir + recordFileName);
        // The Base64 audio is sent as a data URL, for example "data:audio/mp4;base64,AAAA", next
        // to the bare file name.
        String fileData = "data:audio/mp4;base64," + base64;
        Map<String, String> maps = new HashMap<>();
        maps.put("fileData", fileData);
        maps.put("fileName", recordFileName);
        String json = JsonUtils.object2JsonString(maps);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(String.format("javascript:getLocalFileData('%s')", json));
            }
        });
    }
}
