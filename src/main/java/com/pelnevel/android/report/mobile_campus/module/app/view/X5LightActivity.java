/*
 * Hosts a web light app in an X5 WebView and connects the page to native device features. The
 * intent's app entry and flags, read in handleIntent, decide the toolbar, zoom, cache mode and the
 * URL, headers and cookies that loadPage uses. initData builds the dialogs, configures the
 * WebView, registers the JavaScript bridge objects and the chrome and page clients, then calls
 * loadPage. File-chooser requests are parked in filePathCallback, turned into a pick dialog by
 * handleAcceptTypes, and answered from onActivityResult or onAlbumResult. Results for the page's
 * bridge calls, such as location, wifi, picked files and recordings, go back through javascript:
 * URLs that call named page functions.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppZoomUtil;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.location.manager.LbsManager;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.AppClickApi;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.dialog.SelectImageDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5AIJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5CacheJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5LocateJsInteration;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request.DownloadRequester;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.TbsWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.InverseGeocodingRealBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.WebViewMenuBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.album.AlbumResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.album.AlbumUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPickerListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPicker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.share.ShareUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.WebViewMenuDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MWebViewToolBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.QrCodeScanResultActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.FileChooseBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.WebViewCacheModeBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.WifiInfoBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.jsInteraction.FileDownloadJsInteraction;
import com.pelnevel.android.report.mobile_campus.module.app.jsInteraction.X5CampusJsInteraction;
import com.pelnevel.android.report.mobile_campus.module.app.model.WebviewFullScreenBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.app.widget.FileChooseDialog;
import com.pelnevel.android.report.mobile_campus.module.app.widget.TextSizeSwitchDialog;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanUnifyRouteBean;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppMapLocationModel;
import com.pelnevel.android.report.mobile_campus.module.remote.ScanService;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements AlbumResultListener so that the album, camera and media pickers opened from
 * handleFileChoose report their LocalMedia lists to onAlbumResult, which forwards them to
 * dispatchPickResult.
 */
public class X5LightActivity extends BaseActivityEx implements AlbumResultListener {
    private MWebViewToolBar toolBar;
    private WebView webView;
    /**
     * Request codes for the bridge's selectPicture, selectVideo and selectFile pickers;
     * onActivityResult matches on them and records the matching one in lastPickType.
     */
    public int imageRequestCode = 1001;
    public int videoRequestCode = 1002;
    public int fileRequestCode = 1003;
    /**
     * Stays -1 until a bridge pick result arrives; sendLocalFileToJs reads it to choose which page
     * function receives the file, and -1 falls through to getLocalFile.
     */
    int lastPickType = -1;
    private ProgressBar progressBar;
    private MultiStateView stateView;
    /**
     * Single-Uri callback from the openFileChooser path; it is answered and cleared only by the
     * request-code-1 branch of onActivityResult.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Pending answer for the page's current file input; every delivery path calls onReceiveValue
     * and then sets it to null, so each chooser request gets at most one answer.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private X5CampusJsInteraction campusJsInteraction;
    private X5AIJsInteraction aiJsInteraction;
    TodoRequester todoRequester;
    PhotoPicker photoPicker;
    SelectImageDialog selectImageDialog;
    /**
     * Filled only from getLastKnownLocation in clickOnAndroidSystem; they start at 0, are never
     * reset, and a 0 in either one is treated as a failed fix.
     */
    double longitude;
    double latitude;
    /**
     * Set up in clickOnAndroidSystem and released right after the geocoding requests are sent.
     */
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * Output path for the crop step started from request code 59730; the 59732 branch reads the
     * cropped file back from here.
     */
    private String avatarPath = StoragePaths.avatarImagePath;
    /**
     * Replaced with the headers of each request the WebView intercepts, so it always holds the
     * most recent request's headers.
     */
    Map<String, String> requestHeaders = new HashMap<>();
    /**
     * Performs the coordinate conversion and reverse geocoding that clickOnAndroidSystem chains
     * together.
     */
    AppMapLocationModel geocodeRequester = new AppMapLocationModel();
    /**
     * Cleared and refilled with a single file before every upload in downloadAndUpload.
     */
    ArrayList<SubmitFileBean> submitFiles = new ArrayList<>();

    /**
     * Answers the chooser with the first LocalMedia only, using the compressed path when there is
     * one, and asks the media scanner to index that file. An empty or null list is answered with
     * an empty array so the page's file input does not hang.
     */
    private void deliverCameraResult(ArrayList<LocalMedia> selectList) {
        if (filePathCallback == null) {
            return;
        }
        Uri[] uris = new Uri[]{};
        if (selectList != null && selectList.size() > 0) {
            DebugPrinter.printJson("takePhoto", selectList);
            LocalMedia localMedia = selectList.get(0);
            File file = new File(getMediaPath(localMedia));
            Uri uri = Uri.fromFile(file);
            activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            uris = new Uri[]{uri};
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    /**
     * Turns every selected photo into a file Uri through getMediaPath, so the page receives
     * compressed files where the picker made them. An empty or null result gives an empty array.
     */
    private void deliverPhotoList(ArrayList<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            DebugPrinter.printJson("selectPhoto", result);
            Uri[] uris = new Uri[result.size()];
            for (int i = 0; i < result.size(); i++) {
                LocalMedia localMedia = result.get(i);
                String path = getMediaPath(localMedia);
                uris[i] = Uri.fromFile(new File(path));
            }
            filePathCallback.onReceiveValue(uris);
        } else {
            filePathCallback.onReceiveValue(new Uri[]{});
        }
        filePathCallback = null;
    }

    /**
     * Reads the picked item from the intent's data string; with no intent or an empty string the
     * chooser gets an empty array.
     */
    private void deliverPhotoResult(Intent data) {
        Uri[] uris = new Uri[]{};
        if (data != null) {
            String dataString = data.getDataString();
            if (!TextUtils.isEmpty(dataString)) {
                uris = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    /**
     * Unlike the photo path this parses getPath directly as a Uri, so whatever scheme the picker
     * put in the path reaches the page unchanged.
     */
    private void deliverVideoList(ArrayList<LocalMedia> selectList) {
        if (selectList != null && selectList.size() > 0) {
            DebugPrinter.printJson("selectVideo", selectList);
            Uri[] uris = new Uri[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                String path = localMedia.getPath();
                uris[i] = Uri.parse(path);
            }
            filePathCallback.onReceiveValue(uris);
        } else {
            filePathCallback.onReceiveValue(new Uri[]{});
        }
        filePathCallback = null;
    }

    /**
     * Same mapping as deliverVideoList, applied to audio picks.
     */
    private void deliverAudioList(ArrayList<LocalMedia> audioList) {
        if (audioList != null && audioList.size() > 0) {
            DebugPrinter.printJson("selectAudio", audioList);
            Uri[] uris = new Uri[audioList.size()];
            for (int i = 0; i < audioList.size(); i++) {
                LocalMedia localMedia = audioList.get(i);
                String path = localMedia.getPath();
                uris[i] = Uri.parse(path);
            }
            filePathCallback.onReceiveValue(uris);
        } else {
            filePathCallback.onReceiveValue(new Uri[]{});
        }
        filePathCallback = null;
    }

    /**
     * Used for request code 8005, the system sound recorder started from handleFileChoose; the
     * recorder's result Uri, if any, is passed on as the only entry.
     */
    private void deliverAudioResult(Intent data) {
        Uri[] uris = new Uri[]{};
        if (data != null) {
            String dataString = data.getDataString();
            if (!TextUtils.isEmpty(dataString)) {
                uris = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    /**
     * Used for request code 8007, the document picker started from handleFileChoose; it yields at
     * most one Uri.
     */
    private void deliverFileResult(Intent data) {
        Uri[] uris = new Uri[]{};
        if (data != null) {
            String dataString = data.getDataString();
            if (!TextUtils.isEmpty(dataString)) {
                uris = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    /**
     * Decides whether the toolbar's menu icon is shown and whether the stored text size is
     * restored. The current app's YYID is searched in the cached app list under ALL_APP_DATAS, or
     * under APP_DATAS only when the first key is empty; no app entry or an empty YYID gives false.
     */
    public boolean shouldShowMenu() {
        boolean shouldShow = false;
        if (appBean == null || TextUtils.isEmpty(appBean.getYYID())) {
            return shouldShow;
        }
        String appJsonData = PreferenceUtils.getString("APP_DATAS");
        String totalAppJsonData = PreferenceUtils.getString("ALL_APP_DATAS");
        List<YDAPPInfo> datas = null;
        boolean finalShouldShow = false;
        if (!TextUtils.isEmpty(totalAppJsonData)) {
            datas = new Gson().fromJson(totalAppJsonData, new TypeToken<List<YDAPPInfo>>() {}.getType());
            if (datas != null && datas.size() > 0) {
                // The break only leaves the inner loop, so every group is searched and a match
                // with ISOPENMENU "1" in any group makes the result true. For example a YYID
                // listed with "0" in one group and "1" in another still shows the menu.
                for (YDAPPInfo info : datas) {
                    List<AppBean> appInfos = info.DATA;
                    if (appInfos != null && appInfos.size() > 0) {
                        for (AppBean appInfo : appInfos) {
                            if (appBean.getYYID().equals(appInfo.getYYID())) {
                                if ("1".equals(appInfo.getISOPENMENU())) {
                                    finalShouldShow = true;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(appJsonData)) {
            // Same parsing and matching as the branch above, applied to the fallback key.
            datas = new Gson().fromJson(appJsonData, new TypeToken<List<YDAPPInfo>>() {}.getType());
            if (datas != null && datas.size() > 0) {
                for (YDAPPInfo info : datas) {
                    List<AppBean> appInfos = info.DATA;
                    if (appInfos != null && appInfos.size() > 0) {
                        for (AppBean appInfo : appInfos) {
                            if (appBean.getYYID().equals(appInfo.getYYID())) {
                                if ("1".equals(appInfo.getISOPENMENU())) {
                                    finalShouldShow = true;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        return finalShouldShow;
    }

    /**
     * A compressed pick is sent as its compressed file; otherwise the real path is used.
     */
    public String getMediaPath(LocalMedia media) {
        String imgPath;
        if (media.isCompressed()) {
            imgPath = media.getCompressPath();
        } else {
            imgPath = media.getRealPath();
        }
        return imgPath;
    }

    /**
     * Menu action 102; the menu is dismissed after the reload is started.
     */
    private void reloadPage() {
        webView.reload();
        webViewMenuDialog.dismiss();
    }
    /**
     * Menu action 101; copies the page's current URL to the clipboard and then closes the menu.
     */
    private void copyUrl() {
        String urlLink = webView.getUrl();
        ClipboardManager clipboard = (ClipboardManager) getActivityContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(urlLink);
        Toast.makeText(getActivityContext(), "复制成功", Toast.LENGTH_SHORT).show();
        webViewMenuDialog.dismiss();
    }
    /**
     * A title that starts with http is treated as a raw URL and replaced by an empty string; null
     * and empty titles are returned as they are.
     */
    private String filterHttpTitle(String originTitle) {
        if (!TextUtils.isEmpty(originTitle) && originTitle.startsWith("http")) {
            return "";
        }
        return originTitle;
    }
    /**
     * Bottom menu built in initData before setupToolBar, since the toolbar's right icon shows it.
     */
    WebViewMenuDialog webViewMenuDialog;
    /**
     * Target file for camera captures, written by the capture-intent builders and read back in
     * onActivityResult for request codes 1 and 2.
     */
    private String cameraFilePath = null;
    TextSizeSwitchDialog textSizeDialog;
    /**
     * Checked by onBackPressed to skip web history and close the screen directly.
     */
    private boolean finishOnBack = false;
    private boolean canZoom = false;
    private boolean isHideBack = false;
    private boolean unusedFlag = false;
    /**
     * Read from the intent alongside the other launch flags.
     */
    private String navigationBarTitle = "";
    /**
     * Picks between the H5 branch and the non-H5 branch of loadPage.
     */
    private boolean isH5 = false;
    /**
     * The field starts as true, but handleIntent overwrites it with the intent extra, whose
     * default there is false.
     */
    private boolean isLoadOnly = true;
    /**
     * Launch app entry; its YYID, URL and LX values steer loading, caching, zoom, titles and
     * cleanup.
     */
    private AppBean appBean;
    private AppClickApi appClickApi = new AppClickApi();
    /**
     * Each finished page's URL is appended here; onBackPressed checks the newest entry for the
     * freeClassroom app.
     */
    private List<String> visitedUrls = new ArrayList<>();

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_x5_light;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // The app entry is optional here; when it is missing canZoom keeps its false default.
        appBean = (AppBean) intent.getSerializableExtra("appInfo");
        if (null != appBean) {
            canZoom = appBean.isCanZoom();
        }
        navigationBarTitle = intent.getStringExtra("navigationBarTitle");
        isH5 = intent.getBooleanExtra("h5", false);
        isHideBack = intent.getBooleanExtra("isHideBack", false);
        // Missing boolean extras default to false, so a plain launch goes through the full
        // authenticated path of loadPage.
        isLoadOnly = intent.getBooleanExtra("isLoadOnly", false);
        return true;
    }

    /**
     * Fixed at false, so every cookie, cache and web-storage clearing block guarded by it is
     * skipped.
     */
    private boolean shouldClearCookies() {
        return false;
    }

    /**
     * Configures the toolbar buttons from the launch flags and config switches. A hidden back also
     * hides the close icon; otherwise the app's OPENAPPLICATION value, when not empty, overrides
     * the global app_webview_closebutton switch, and only "0" hides the close icon. For example,
     * switch "0" with OPENAPPLICATION "1" still shows the close icon.
     */
    private void setupToolBar() {
        if (isHideBack) {
            toolBar.setIvLeftIcon1Show(false);
            toolBar.setIvLeftIcon2Show(false, 0);
        } else {
            String key = "app_webview_closebutton";
            String value = AppConfigHelper.getCommonSwitchValue(key);
            boolean closeButtonShow;
            if (null != appBean) {
                if (TextUtils.isEmpty(appBean.getOPENAPPLICATION())) {
                    closeButtonShow = !("0".equals(value));
                } else {
                    closeButtonShow = !("0".equals(appBean.getOPENAPPLICATION()));
                }
            } else {
                closeButtonShow = !("0".equals(value));
            }
            toolBar.setIvLeftIcon2Show(closeButtonShow, 0);
        }
        // The menu icon appears only for apps whose cached entry allows it, see shouldShowMenu.
        toolBar.setIvRightIconShow(shouldShowMenu());
        toolBar.setOnMClickListener(new MWebViewToolBar.OnMClickListener() {
            @Override
            public void onTitleClick(TextView v) {

            }

            @Override
            public void onRightIconClick(ImageView v) {
                webViewMenuDialog.show();
            }

            // Back walks the page history first and closes the screen only when there is no
            // earlier page.
            @Override
            public void onBackClick(ImageView v) {
                if (null != webView) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onCloseClick(ImageView v) {
                finish();
            }
        });
    }

    /**
     * Shares the current page title and URL to the target chosen by menu types 1 to 4; a missing
     * title is replaced by a placeholder. Any other type only closes the menu.
     */
    private void shareMenu(WebViewMenuBean bean) {
        String title = webView.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "No page title";
        }
        String urlLink = webView.getUrl();
        /**
         * 具体分享方式
         */
        switch (bean.getMenuType()){
            case 1:
                ShareUtil.shareByOneKey(title, "点击查看更多", urlLink, "", ShareUtil.wechatName);
                break;
            case 2:
                ShareUtil.shareByOneKey(title, "点击查看更多", urlLink, "", ShareUtil.wechatMomentsName);
                break;
            case 3:
                ShareUtil.shareByOneKey(title, "点击查看更多", urlLink, "", "SinaWeibo");
                break;
            case 4:
                ShareUtil.shareByOneKey(title, "点击查看更多", urlLink, "", ShareUtil.qqName);
                break;
        }
        webViewMenuDialog.dismiss();
    }

    /**
     * Starts the first load, and is also called again for retries. In load-only mode the app's URL
     * is loaded with no headers and no network check; otherwise a network check, a non-empty
     * session key and an encrypted access token are needed before any load.
     */
    private void loadPage() {
        if (isLoadOnly) {
            webView.loadUrl(appBean.getURL());
            DebugPrinter.print("X5LightActivity_IsLoadOnly", appBean.getURL());
        } else {
            // Offline shows the network error view with retry, and nothing is loaded.
            if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
                bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                return;
            }
            setupStateView(stateView);
            // An empty session key means no token can be built, so the empty view is shown instead
            // of a page.
            String session_key = UserSession.getAesKey(null, false);
            if (!"".equals(session_key)) {

                Map<String, String> headers = new HashMap<>();
                String accessToken = null;
                try {
                    // The Access-Token value is the JSON from buildAuthHeaders, AES-encrypted with
                    // the session key, except for the unifyTodo app, which uses a fixed literal
                    // key. If encryption throws, accessToken stays null and the header is still
                    // added with that null value.
                    if (null != appBean && !TextUtils.isEmpty(appBean.getYYID()) && "unifyTodo".equals(appBean.getYYID())) {
                        accessToken = AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), "VmmCeMvrNvNXeE3PUbnCuG==");
                    } else {
                        accessToken = AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), session_key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                headers.put("Access-Token", accessToken);
                headers.put("Unique-Code", UserSession.getOnlyCode());
                DebugPrinter.print("X5lightActivity", "Unique-Code = " + UserSession.getOnlyCode());
                // H5 apps take their own URL. All apps except YiClassroom also get the token and
                // unique code written as cookies first; when appBean is null nothing is loaded
                // here.
                if (isH5) {
                    if (null != appBean) {
                        if ("YiClassroom".equals(appBean.getYYID())) {
                            if (shouldClearCookies()) {
                                CookieSyncManager.createInstance(activityContext);// 清空web缓存
                                CookieManager.getInstance().removeAllCookie();
                                webView.clearCache(true);
                                WebStorage.getInstance().deleteAllData();
                            }
                        } else {
                            syncCookies(appBean.getURL());
                        }
                        LogUtil.d(getClass(), "轻应用请求的地址：" + appBean.getURL());
                        // These two apps load their URL with no headers; unifyTodo adds the
                        // userAuthType header to the common ones.
                        if ("leavingSchool".equals(appBean.getYYID()) ||
                                "leavingTask".equals(appBean.getYYID())) {
                            webView.loadUrl(appBean.getURL());
                        } else if ("unifyTodo".equals(appBean.getYYID())) {
                            headers.put("userAuthType", "YDXY");
                            webView.loadUrl(appBean.getURL(), headers);
                        } else {
                            String url = appBean.getURL();
                            // A relative URL is completed with the school server base only for LX
                            // "6"; other relative URLs load as given.
                            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                                if ("6".equals(appBean.getLX())) {
                                    url = ServerUrls.getSchoolServerUrl() + url;
                                }
                            }
                            DebugPrinter.print("X5LightActivity", url);
                            webView.loadUrl(url, headers);
                        }
                    }
                } else {
                    // LX "8" passes the encoded token, unique code and YYID as query parameters as
                    // well as headers. A URL that already has a "?" gets them appended with "&",
                    // otherwise a "?" starts the query; an empty URL gets no parameters.
                    if ("8".equals(appBean.getLX())) {
                        String url = appBean.getURL();
                        String addParamStr = "";
                        if (!TextUtils.isEmpty(url)) {
                            String uniqueCode = UserSession.getOnlyCode();
                            String yyid = appBean.getYYID();
                            String accToken = "";
                            try {
                                accToken = URLEncoder.encode(accessToken, "UTF-8");
                            } catch (UnsupportedEncodingException e) {

                            }
                            if (url.contains("?")) {
                                addParamStr = "&accessToken=" + accToken + "&uniqueCode=" + uniqueCode + "&yyid=" + yyid;
                            } else {
                                addParamStr = "?accessToken=" + accToken + "&uniqueCode=" + uniqueCode + "&yyid=" + yyid;
                            }
                        }
                        url += addParamStr;
                        DebugPrinter.print("X5LightActivity_第三方应用对接移动校园单点", url);
                        webView.loadUrl(url, headers);
                    } else {
                        if (shouldClearCookies()) {
                            CookieSyncManager.createInstance(activityContext);// 清空web缓存
                            CookieManager.getInstance().removeAllCookie();
                            webView.clearCache(true);
                            WebStorage.getInstance().deleteAllData();
                        }
                        // Every other non-H5 app goes through the school springboard path, which
                        // is given the app by its yyid query parameter.
                        String url = appClickApi.getSchoolUrl(AppClickApi.springboardPath) + "?yyid=" + appBean.getYYID();
                        DebugPrinter.print("X5LightActivity_跳板", url);
                        webView.loadUrl(url, headers);
                    }
                }

            } else {
                showEmpty(stateView);
            }
        }

    }

    /**
     * Builds the plain Access-Token JSON from the current user's id, type, session key and school
     * id, with missing fields sent as empty strings. Callers take the single Access-Token entry
     * and encrypt it before use.
     */
    private static HashMap<String, String> buildAuthHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        HeadParamsEntity entity = new HeadParamsEntity();
        entity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        entity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        entity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        entity.setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession.getCurrentUser().getSchoolId()
                : "");
        headers.put("Access-Token", JsonUtils.object2JsonString(entity));
        return headers;
    }

    /**
     * Writes the encrypted token and the unique code as two cookies for the given URL, so the
     * page's own requests carry them. Nothing is written for an empty URL or an empty session key,
     * and a failed encryption leaves the cookie as accessToken=null.
     */
    private void syncCookies(String url) {
        if (!TextUtils.isEmpty(url)) {
            String session_key = UserSession.getAesKey(null, false);
            if (!"".equals(session_key)) {
                Map<String, String> headers = new HashMap<>();
                String accessToken = null;
                try {
                    accessToken = AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), session_key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CookieManager cookieManager = CookieManager.getInstance();
                if (shouldClearCookies()) {
                    cookieManager.removeSessionCookie();
                    cookieManager.removeAllCookie();
                    WebStorage.getInstance().deleteAllData();
                }
                StringBuilder sbCookie = new StringBuilder();
                String uniqueCode = UserSession.getOnlyCode();
                String accToken = "accessToken=" + accessToken;
                sbCookie.append("uniqueCode=" + uniqueCode);
                // setCookie takes one name=value pair per call, so the two cookies are set
                // separately.
                cookieManager.setCookie(url, accToken);
                cookieManager.setCookie(url, sbCookie + "");
            }
        }

    }

    /**
     * 禁止截屏
     */
    private void applyScreenshotPolicy(String currentUrl) {
        // Runs after each page finishes. The prevent_screenshots switch is a list split on commas
        // or semicolons, and FLAG_SECURE is set when the current URL contains any entry, otherwise
        // cleared. For example, list "a;b" with a URL containing "b" blocks capture; an empty list
        // allows it. An empty entry between separators, as in "a,,b", matches every URL.
        String unableUrl = AppConfigHelper.getCommonSwitchValue("prevent_screenshots");
        DebugPrinter.print("禁止截屏链接", unableUrl);
        boolean isCanCapture = false;
        if (!TextUtils.isEmpty(unableUrl)) {
            String[] apps = unableUrl.split("[,;]");
            if (null != apps && apps.length > 0) {
                for (String urls : apps) {
                    if (currentUrl.contains(urls)) {
                        isCanCapture = false;
                        break;
                    } else {
                        isCanCapture = true;
                    }
                }
            } else {
                isCanCapture = true;
            }
        } else {
            isCanCapture = true;
        }
        if (isCanCapture) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
    /**
     * 设置缓存模式
     */
    private void applyCacheMode() {
        // Chooses the WebView cache mode from the ydxy_yyids_cache switch, a JSON list of yyid and
        // cache_model pairs. An All_yyids entry applies to every app and takes priority over any
        // entry for the app's own YYID; with no match, an unknown mode name or any parse error,
        // LOAD_DEFAULT is kept.
        int cacheMode = WebSettings.LOAD_DEFAULT;
        String key = "ydxy_yyids_cache";
        String originData = AppConfigHelper.getCommonSwitchValue(key);
        try {
            List<WebViewCacheModeBean> list = null;
            if (!TextUtils.isEmpty(originData)) {
                list = new Gson().fromJson(originData, new TypeToken<List<WebViewCacheModeBean>>() {}.getType());
                boolean isContainAll = false;
                // All_yyids is looked for first so that a global entry anywhere in the list wins
                // over a per-app entry that comes before it.
                for (WebViewCacheModeBean bean : list) {
                    if ("All_yyids".equals(bean.getYyid())) {
                        isContainAll = true;
                        break;
                    }
                }
                if (isContainAll) {
                    for (WebViewCacheModeBean bean : list) {
                        if ("All_yyids".equals(bean.getYyid())) {
                            String cacheModelStr = bean.getCache_model();
                            switch (cacheModelStr) {
                                case "DEFAULT":
                                    cacheMode = WebSettings.LOAD_DEFAULT;
                                    break;
                                case "NO_CACHE":
                                    cacheMode = WebSettings.LOAD_NO_CACHE;
                                    break;
                                case "CACHE_ONLY":
                                    cacheMode = WebSettings.LOAD_CACHE_ONLY;
                                    break;
                                case "CACHE_ELSE_NETWORK":
                                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }
                } else {
                    // With no global entry only the first entry for this YYID is used; for example
                    // yyid "x" with "NO_CACHE" gives LOAD_NO_CACHE.
                    String yyid = appBean.getYYID();
                    if (TextUtils.isEmpty(yyid)) {
                        cacheMode = WebSettings.LOAD_DEFAULT;
                    } else {
                        for (WebViewCacheModeBean bean : list) {
                            String cacheModelStr = bean.getCache_model();
                            if (yyid.equals(bean.getYyid())) {
                                switch (cacheModelStr) {
                                    case "DEFAULT":
                                        cacheMode = WebSettings.LOAD_DEFAULT;
                                        break;
                                    case "NO_CACHE":
                                        cacheMode = WebSettings.LOAD_NO_CACHE;
                                        break;
                                    case "CACHE_ONLY":
                                        cacheMode = WebSettings.LOAD_CACHE_ONLY;
                                        break;
                                    case "CACHE_ELSE_NETWORK":
                                        cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        webView.getSettings().setCacheMode(cacheMode);
    }
    /**
     * 设置是否可以缩放
     */
    private void applyZoom() {
        // Load-only pages follow the app entry's own flag alone; other pages may also zoom when
        // AppZoomUtil lists the YYID. The zoom buttons stay hidden, so zooming is by pinch only.
        boolean canZoom = false;
        if (isLoadOnly) {
            canZoom = this.canZoom;
        } else {
            if (this.canZoom) {
                canZoom = true;
            } else {
                if (AppZoomUtil.isSupportedModule(appBean.getYYID())) {
                    canZoom = true;
                } else {
                    canZoom = false;
                }
            }
        }
        webView.getSettings().setSupportZoom(canZoom);
        webView.getSettings().setBuiltInZoomControls(canZoom);
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * 分发选择结果
     */
    private void dispatchPickResult(int requestCode, ArrayList<LocalMedia> result, Intent data) {
        // Maps picker request codes to the delivery methods. The list-based codes 8001, 8002, 8004
        // and 8006 arrive from onAlbumResult with a null intent, while onActivityResult forwards
        // only 8003, 8005 and 8007, which read the intent instead; other codes are ignored.
        switch (requestCode) {
            case 8001:
                // 处理拍照
                deliverCameraResult(result);
                break;
            case 8002:
                // 处理选择照片回调
                deliverPhotoList(result);
                break;
            case 8003:
                // 处理单张图片
                deliverPhotoResult(data);
                break;
            case 8004:
                // 处理选择视频回调
                deliverVideoList(result);
                break;
            case 8005:
                // 处理录音回调
                deliverAudioResult(data);
                break;
            case 8006:
                // 处理选择音频回调
                deliverAudioList(result);
                break;
            case 8007:
                // 处理选择文件回调
                deliverFileResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Acts on the server's route for a scanned code. Type 1 opens the URL in a new load-only H5
     * light-app screen with LX "4" and an empty YYID, type 2 hands the URL to an external viewer,
     * type 3 shows the raw scanned text on the result screen, and type 4 shows the server's
     * message when there is one.
     */
    private void handleScanRoute(String content, ScanUnifyRouteBean routeBean) {
        String type = routeBean.getType();
        ScanUnifyRouteBean.ScanUnifyRouteActionBean action = routeBean.getAction();
        switch (type) {
            case "1": {
                String url = action.getUrl();
                AppInfo appInfo = new AppBean();
                appInfo.setYYID("");
                appInfo.setYYMC(!TextUtils.isEmpty(action.getYymc()) ? action.getYymc() : "");
                appInfo.setURL(url);
                appInfo.setLX("4");
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                bundle.putBoolean("h5", true);
                bundle.putBoolean("isLoadOnly", true);
                RouterUtils.navigate(getActivityContext(), MobileCampusStrings.lightRoute, bundle);
                break;
            }
            case "2": {
                String url = action.getUrl();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                break;
            }
            case "3": {
                Intent intent = new Intent(getActivityContext(), QrCodeScanResultActivity.class);
                intent.putExtra("QrCodeScanResult", content);
                startActivity(intent);
                break;
            }
            case "4":
                if (!TextUtils.isEmpty(action.getMsg())) {
                    showToast(action.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the decoded QR text to the scan service and lets its reply pick the action in
     * handleScanRoute; server errors are shown as a toast, and empty content sends nothing.
     */
    private void requestScanRoute(String content) {
        if (!TextUtils.isEmpty(content)) {
            new ScanService().requestV2Index(content, new ObjectResponseHandler<ScanUnifyRouteBean>(ScanUnifyRouteBean.class) {
                @Override
                public void onError(String errorCode, String message, String result, Object extra) {
                    showToast(message);
                }

                @Override
                public void onSuccess(String errorCode, String message, String reporList, ScanUnifyRouteBean result, Object extra) {
                    handleScanRoute(content, result);
                }

                @Override
                public void onFinish(Object extra) {

                }
            });
        }
    }

    /**
     * Sends a picked file to the page as JSON with base64 fileData and the local path as fileName.
     * The page function depends on lastPickType: 1001 calls getLocalImage, 1002 getLocalMedia, and
     * anything else getLocalFile. The JSON sits inside single quotes in the javascript: URL.
     */
    public void sendLocalFileToJs(String path) {
        String data = FileUtils.fileToBase64(path);
        Map<String, String> map = new HashMap<>();
        map.put("fileData", data + "");
        map.put("fileName", path);
        final String finalJsonData = JsonUtils.object2JsonString(map);
        // WebView calls must run on the UI thread, so the script is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(String.format("javascript:%s('%s')", (lastPickType == imageRequestCode ? "getLocalImage" : lastPickType == videoRequestCode ? "getLocalMedia" : "getLocalFile"), finalJsonData));
            }
        });
    }

    /**
     * ======================== Start： 录音功能
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Name only, without directory; stopRecording rebuilds the path as the record directory plus
     * this name.
     */
    private String recordFileName = "";

    /**
     * Starts microphone capture into a new millisecond-named .mp4 file with AAC audio; a call
     * while a recorder already exists does nothing. If prepare or start fails the recorder is
     * released and cleared, so a later recordStart can try again.
     */
    private void startRecording() {
        if (mediaRecorder == null) {
            File dir = FileUtils.getOrCreateDir(StoragePaths.recordDir);
            File file = new File(dir, System.currentTimeMillis() + ".mp4");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    // The name is kept only when the file was newly created, so a failed creation
                    // leaves the previous name in place.
                    recordFileName = file.getName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * Stops and releases any active recorder, then always encodes the file named by recordFileName
     * and sends it to the page's getLocalFileData function. With no active recording, the last
     * stored name, or the empty initial name, is used.
     */
    private void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        String fileData = FileUtils.fileToBase64(StoragePaths.recordDir + recordFileName);
        // The data-URL prefix lets the page play or upload the base64 text as an audio/mp4 source.
        fileData = "data:audio/mp4;base64," + fileData;
        Map<String, String> map = new HashMap<>();
        final String fileDataFinal = fileData;
        map.put("fileData", fileDataFinal + "");
        map.put("fileName", recordFileName);
        final String finalJsonData = JsonUtils.object2JsonString(map);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(String.format("javascript:getLocalFileData('%s')", finalJsonData));
            }
        });
    }

    /**
     * ======================== End： 录音功能
     */

    private void downloadAndOpen(String url, final String path, Map<String, String> requestHeaders) {
        // Downloads with the given headers and opens the file with an app chosen by
        // FileIntentUtil; a file type with no matching opener shows an info toast.
        showProgressDialog(false);
        downloadRequester.addCallback(url, new NetCallback<File>() {
            @Override
            public void onSuccess(File file, Object extra) {
                showToastCenterWithDuration("下载完成", 0);
                // The downloader may write to a different path, so the file is moved to the
                // requested path before building the open intent.
                if (!path.equals(file.getAbsolutePath())) {
                    file.renameTo(new File(path));
                }
                Intent intent = FileIntentUtil.getOpenFileIntent(path);
                if (null == intent) {
                    YBGToastUtil.showInfoWithDuration(activityContext, "不支持打开", 0);
                } else {
                    openActivityWithAnim(intent);
                }
            }

            @Override
            public void onCancelled(String msg, Object extra) {
                super.onCancelled(msg, extra);
                showProgressDialog(true);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String responseContent, Object extra) {
                showMessage(errorMsg);
            }

            @Override
            public void onFinish(Object extra) {
                dismissProgressDialog();
            }
        }).downloadFile(url, path, requestHeaders);
    }

    /**
     * Downloads an attachment, then uploads it as a single form file under key upfile, and on
     * success opens an H5 page at a fixed upload host plus the path returned in reporList.
     * isDownloading blocks overlapping calls until the download's onFinish clears it.
     */
    private void downloadAndUpload(String finalPath, String url, String fileName) {
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        UiUtils.showLoading3(activityContext);
        todoRequester.setProgressListener(new FileDownloadCallback() {

            @Override
            public void onDownloaded(File file, Object extra) {
                if (!finalPath.equals(file.getAbsolutePath())) {
                    file.renameTo(new File(finalPath));
                }
                // submitFiles is shared, so it is emptied first to keep earlier uploads' files out
                // of this request.
                submitFiles.clear();
                SubmitFileBean fileBean = new SubmitFileBean();
                fileBean.setFilePath(finalPath);
                fileBean.setFileName(fileName);
                fileBean.setKeyName("upfile");
                submitFiles.add(fileBean);
                todoRequester.setUploadCallback(new ObjectResponseHandler<String>(String.class) {

                    @Override
                    public void onSuccess(String errorCode, String message, String reporList, String result, Object extra) {
                        AppJumpHelper.openXgmaH5Page((BaseActivity) activityContext, "", "http://upload.school.example:8080" + reporList);
                    }

                    @Override
                    public void onError(String errorCode, String message, String result, Object extra) {
                        DebugPrinter.print("接口出错", "errorCode = " + errorCode + "\nmessage = " + message + "\nresult = " + result);
                    }

                    @Override
                    public void onFinish(Object extra) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCancelled(String msg, Object extra) {
                        super.onCancelled(msg, extra);
                        showProgressDialog(false);
                    }
                }).uploadFiles("http://upload.school.example:8080/ydxy_commonmodule/open/uploadFile", fileName, submitFiles);

            }

            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done, Object extra) {
                super.onProgress(bytesRead, contentLength, done, extra);
                // The loading view is shown again on every progress tick.
                UiUtils.showLoading3(activityContext);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String responseContent, Object extra) {
                YBGToastUtil.showInfo(activityContext, "下载失败");
                super.onFailure(errorCode, errorMsg, responseContent, extra);
            }

            @Override
            public void onFinish(Object o) {
                super.onFinish(o);
                UiUtils.dismissLoading2();
                isDownloading = false;
            }

        }).downloadFile(finalPath, url);
    }
    private DownloadRequester downloadRequester;
    /**
     * Handles a WebView download after storage permission is granted. Loading stops, a unique file
     * name under the download directory is derived from the URL and Content-Disposition, and an
     * existing file at that path is deleted. If the directory cannot be created, the download is
     * dropped.
     */
    private void startDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (null == activityContext) {
            return;
        }
        webView.stopLoading();
        String defaultName = DownloadUtils.parseDownloadFileName(url, contentDisposition);
        String fileName = FileUtils.getUniqueFileName(AppPaths.downloadDirectory + File.separator, defaultName);
        File dir = new File(AppPaths.downloadDirectory);
        if (!dir.exists()) {
            boolean isOk = dir.mkdirs();
            if (!isOk) {
                return;
            }
        }
        File file = new File(dir, fileName);
        LogUtil.d(X5LightActivity.class, "待下载地址" + url);
        if (file.exists()) {
            file.delete();
        }
        // A blob URL only exists inside the page, so a script is injected to read it from there as
        // base64 instead of fetching it natively.
        if (url.startsWith("blob")) {
            String js = X5LocateJsInteration.getBase64StringFromBlobUrl(url);
            webView.loadUrl(js);
        } else {
            // The page's cookies are passed on as a Cookie header so downloads that need the web
            // session succeed.
            String cookies = CookieManager.getInstance().getCookie(webView.getUrl());
            Map<String, String> requestHeaders = new HashMap<>();
            if (!TextUtils.isEmpty(cookies)) {
                requestHeaders.put("Cookie", cookies);
            }
            downloadAndOpen(url, file.getAbsolutePath(), requestHeaders);
        }
    }
    /**
     * Registers the main bridge object under the name ybgLightApp. Its constructor gets the
     * WebView, this activity and a voice token of the form appId,secretId,secretKey built from the
     * system switch, or an empty string when that switch is missing.
     */
    private void registerJsInterface() {
        String voiceToken = "";
        SystemSwitch.TXYuYinBean bean = GlobalParamInfo.getInstance().getSystemSwitch().getTencent_yuyin();
        if (null != bean) {
            voiceToken = bean.getTencent_yuyin_appId() + ","
                    + bean.getTencent_yuyin_secretId() + ","
                    + bean.getTencent_yuyin_secretKey();
        }
        webView.addJavascriptInterface(new X5LocateJsInteration(webView, this, voiceToken) {
            @Override
            @JavascriptInterface
            public void closeWindow() {
                X5LightActivity.this.finish();
            }

            @Override
            @JavascriptInterface
            public void commitShare(String json) {
                DebugPrinter.print("commitShare", json);
            }

            /**
             * 高德获取定位的方法
             */
            @Override
            @JavascriptInterface
            public void clickOnAndroid() {
                // Starts the LBS helper with the AMAP type once permission 124 is granted and
                // sends each fix to the page's funFromjs as address, latitude, longitude, device
                // id and the full location JSON. A denial sends nothing, and exceptions are only
                // logged.
                try {
                    LogUtil.d(X5LightActivity.class, "clickOnAndroid");
                    requestPermissionsCode124(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            //高德
                            LbsManager.startWithType(activityContext, ILBSSdkFactory.LSBTYPE.AMAP);
                            //传入监听的接口，将获取到的信息组装成json字符串，给webview
                            LbsManager.setListener(new LocationListener2() {
                                @Override
                                public void onLocationChanged(final LocationEntity location) {
                                    DebugPrinter.print("高德定位", "Longitude = "
                                            + "\nLongitude = " + location.getLongitude()
                                            + "\nLatitude = " + location.getLatitude()
                                            + "\n地址 = " + location.getAddr());
                                    // The page call is posted to the WebView so that loadUrl runs
                                    // on its thread; %f prints six decimals, for example
                                    // 39.900000.
                                    mWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                    location.getAddr(), location.getLatitude(), location.getLongitude(), DeviceUtils.resolveUniqueId(activityContext), new Gson().toJson(location)));
                                        }
                                    });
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
            public void clickOnAndroidSystem() {
                // Gets a fix from the system LocationManager, converts it, reverse-geocodes it and
                // sends the result to funFromjs. Failures go to returnLocationErrorToH5 with code
                // 1001 for permission, 1002 for a missing fix and 1003 for conversion or geocoding
                // errors.
                requestPermissionsCode124(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                        sendLocationError("1001", "权限申请失败");
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                        X5LightActivity.this.locationManager = (LocationManager) activityContext.getSystemService(Context.LOCATION_SERVICE);
                        // Every method is empty, so updates delivered here are discarded; only
                        // getLastKnownLocation below supplies coordinates.
                        X5LightActivity.this.locationListener = new LocationListener() {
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
                        // Both fine and coarse location must be missing for this to fail; either
                        // one alone is enough to go on.
                        if (ContextCompat.checkSelfPermission(X5LightActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(X5LightActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            sendLocationError("1001", "权限申请失败");
                            return;
                        }
                        // Only enabled providers are listed. Network is preferred over GPS, and
                        // with neither enabled the name "network" is still used.
                        List<String> providers = X5LightActivity.this.locationManager.getProviders(true);
                        String provider;
                        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                            provider = LocationManager.NETWORK_PROVIDER;
                        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                            provider = LocationManager.GPS_PROVIDER;
                        } else {
                            provider = "network";
                        }
                        // Updates are requested at most every 10 seconds or 10 metres.
                        X5LightActivity.this.locationManager.requestLocationUpdates(provider, 10 * 1000, 10, X5LightActivity.this.locationListener);
                        // A null last fix leaves the earlier values in the fields, so a repeat
                        // call can resend coordinates from a previous call.
                        Location location = X5LightActivity.this.locationManager.getLastKnownLocation(provider);
                        if (location != null) {
                            X5LightActivity.this.longitude = location.getLongitude();
                            X5LightActivity.this.latitude = location.getLatitude();
                        }
                        DebugPrinter.print("onLocationChanged111", "定位方式 = " + provider + "\nlongitude = " + X5LightActivity.this.longitude + "\nlatitude = " + X5LightActivity.this.latitude);
                        // Zero is taken as "no fix"; updates are removed here because the flow
                        // stops.
                        if (X5LightActivity.this.longitude == 0 || X5LightActivity.this.latitude == 0){
                            sendLocationError("1002", "获取经纬度出错");
                            showMessage("获取经纬度出错，请重试1");
                            X5LightActivity.this.locationManager.removeUpdates(X5LightActivity.this.locationListener);
                            X5LightActivity.this.locationListener = null;
                            return;
                        }
                        // An empty gaode_webservice_key switch selects the Tencent-named
                        // conversion and geocoding pair, otherwise the Amap-named pair is used.
                        String cacheKey = AppConfigHelper.getCommonSwitchValue("gaode_webservice_key");
                        if (TextUtils.isEmpty(cacheKey)) {
                            geocodeRequester.translateCoordinateTencent(X5LightActivity.this.latitude + "", X5LightActivity.this.longitude + "", new ObjectResponseHandler<String>(String.class) {
                                @Override
                                public void onSuccess(String errorCode, String message, String reporList, String coordinates, Object extra) {
                                    if (!TextUtils.isEmpty(coordinates)) {
                                        // The converted string is longitude,latitude, so b[1] goes
                                        // out as latitude and b[0] as longitude; for "116.3,39.9",
                                        // latitude is 39.9. With fewer than two parts nothing is
                                        // sent to the page.
                                        String[] b = coordinates.split(",");
                                        if (null != b && b.length > 1) {
                                            geocodeRequester.reverseGeocodeTencent(coordinates, new ObjectResponseHandler<InverseGeocodingRealBean>(InverseGeocodingRealBean.class) {
                                                @Override
                                                public void onSuccess(String errorCode, String message, String reporList, InverseGeocodingRealBean geocodeBean, Object extra) {
                                                    mWebView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                                    geocodeBean.getAddress(), Float.parseFloat(b[1]), Float.parseFloat(b[0]), DeviceUtils.resolveUniqueId(activityContext), new Gson().toJson(geocodeBean)));
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onError(String errorCode, String message, String result, Object extra) {
                                                    sendLocationError("1003", "腾讯逆地理编码失败");
                                                    showMessage("腾讯逆地理编码失败" + " ：" + coordinates + "_" + message);
                                                }

                                                @Override
                                                public void onFinish(Object extra) {

                                                }
                                            });
                                        }
                                    } else {
                                        sendLocationError("1003", "Gps坐标转换腾讯坐标失败");
                                        showMessage("获取经纬度出错，请重试2");
                                    }
                                }

                                @Override
                                public void onError(String errorCode, String message, String result, Object extra) {
                                    showMessage("Gps坐标转换腾讯坐标失败" + " ：" + message);
                                    sendLocationError("1003", "Gps坐标转换腾讯坐标失败");
                                }

                                @Override
                                public void onFinish(Object extra) {

                                }
                            });
                        } else {
                            // Same chain as the branch above; here a string with fewer than two
                            // parts only shows a native message, and no error code reaches the
                            // page.
                            geocodeRequester.convertCoordinateAmap(X5LightActivity.this.latitude + "", X5LightActivity.this.longitude + "", new ObjectResponseHandler<String>(String.class) {
                                @Override
                                public void onSuccess(String errorCode, String message, String reporList, String coordinates, Object extra) {
                                    if (!TextUtils.isEmpty(coordinates)) {
                                        String[] b = coordinates.split(",");
                                        if (null != b && b.length > 1) {
                                            geocodeRequester.reverseGeocodeAmap(coordinates, new ObjectResponseHandler<InverseGeocodingRealBean>(InverseGeocodingRealBean.class) {
                                                @Override
                                                public void onSuccess(String errorCode, String message, String reporList, InverseGeocodingRealBean geocodeBean, Object extra) {
                                                    DebugPrinter.print("高德地图逆地理编码", new Gson().toJson(geocodeBean));
                                                    mWebView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s','%s')",
                                                                    geocodeBean.getAddress(), Float.parseFloat(b[1]), Float.parseFloat(b[0]), DeviceUtils.resolveUniqueId(activityContext), new Gson().toJson(geocodeBean)));
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onError(String errorCode, String message, String result, Object extra) {
                                                    sendLocationError("1003", "高德逆地理编码失败");
                                                    showMessage("高德逆地理编码失败" + " ：" + coordinates + "_" + message);
                                                }

                                                @Override
                                                public void onFinish(Object extra) {

                                                }
                                            });
                                        } else {
                                            showMessage("获取经纬度出错，请重试3");
                                        }
                                    } else {
                                        sendLocationError("1003", "Gps坐标转换高德坐标失败");
                                        showMessage("获取经纬度出错，请重试2");
                                    }
                                }

                                @Override
                                public void onError(String errorCode, String message, String result, Object extra) {
                                    showMessage("Gps坐标转换高德坐标失败" + " ：" + message);
                                    sendLocationError("1003", "Gps坐标转换高德坐标失败");
                                }

                                @Override
                                public void onFinish(Object extra) {

                                }
                            });
                        }

                        // Updates are removed as soon as the asynchronous requests are sent,
                        // without waiting for their replies.
                        X5LightActivity.this.locationManager.removeUpdates(X5LightActivity.this.locationListener);
                        X5LightActivity.this.locationListener = null;
                    }

                });
            }

            /**
             * 选择文件
             */
            @Override
            @JavascriptInterface
            public void selectFile() {
                // Opens a single-file picker for application types under fileRequestCode. The
                // chosen Uri is resolved by photoPicker, whose onComplete sends the file to the
                // page.
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int i, List<String> list) {
                        Intent filetype = new Intent(Intent.ACTION_GET_CONTENT);
                        filetype.setType("application/*");
                        filetype.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        filetype.addCategory(Intent.CATEGORY_OPENABLE);
                        X5LightActivity.this.startActivityForResult(filetype, fileRequestCode);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void signInSuccess() {
                // The close is wrapped as a TbsWebViewRunnable for X5JSUtil rather than calling
                // finish directly from the bridge.
                X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
                    @Override
                    public void run() {
                        X5LightActivity.this.finish();
                    }
                });
            }
            @Override
            @JavascriptInterface
            public void requestPermission(String permissionType) {
                DebugPrinter.print("permissionType", "permissionType = " + permissionType);
                // Only "camera" is handled; it replies to returnPermissionResult with
                // camera_success or camera_fail, and any other type gets no reply.
                switch (permissionType) {
                    case "camera":
                        requestPermissionsWithListener(122, new PermissionResultListener() {
                            @Override
                            public void onPermissionsDenied(int i, @NonNull List<String> list) {
                                mWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:returnPermissionResult('%s')", permissionType + "_fail"));
                                    }
                                });
                            }

                            @Override
                            public void onPermissionsGranted(int i, @NonNull List<String> list) {
                                mWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:returnPermissionResult('%s')", permissionType + "_success"));
                                    }
                                });
                            }
                        });
                        break;
                }
            }

            @Override
            @JavascriptInterface
            public void refreshHomepage() {
                // Event 58 goes to whichever subscribers handle it; this screen does not.
                EventBusHelper.postEvent(58, null);
            }

            @Override
            @JavascriptInterface
            public void getWifiInfo() {
                // Replies to returnWifiInfo once permission 149 is granted. Without any network
                // only a native message is shown; on a non-wifi network the page gets an empty
                // string; on wifi it gets JSON from WifiInfoBean with the SSID and BSSID.
                requestPermissionsCode149(new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int i, @NonNull List<String> list) {
                        showMessage("权限获取失败");
                    }

                    @Override
                    public void onPermissionsGranted(int i, @NonNull List<String> list) {
                        if (!DeviceUtils.isNetworkConnected(getActivityContext())) {
                            showMessage("请连接网络");
                            return;
                        }
                        boolean isWifi = DeviceUtils.isWifiConnected(getActivityContext());
                        if (!isWifi) {
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:returnWifiInfo('%s')", ""));
                                }
                            });
                            return;
                        }
                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo info = wifiManager.getConnectionInfo();
                        //wifi的名称
                        String ssid = info.getSSID();
                        // Android reports a known SSID wrapped in double quotes, which are
                        // stripped here.
                        String ssidNew = trimQuotes(ssid);
                        //wifi的BSSID
                        String bssid = info.getBSSID();
                        String ipAddressStr = "";
                        //IP地址
                        int ipAddressInt = info.getIpAddress();
                        // The address int holds its octets low byte first, so 0x0100A8C0 becomes
                        // 192.168.0.1. The string is only logged and is not part of the reply.
                        if (ipAddressInt != 0) {
                            ipAddressStr = (ipAddressInt & 0xFF) + "." + ((ipAddressInt >> 8) & 0xFF) + "." + ((ipAddressInt >> 16) & 0xFF) + "." + (ipAddressInt >> 24 & 0xFF);
                        }
                        DebugPrinter.print("wifi信息", "ssid = " + ssid
                                + "\nssidNew = " + ssidNew
                                + "\nbssid = " + bssid
                                + "\nipAddressInt = " + ipAddressInt
                                + "\nipAddressStr = " + ipAddressStr);
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:returnWifiInfo('%s')", new WifiInfoBean(ssidNew, bssid).toJson()));
                            }
                        });
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void selectPicture() {
                // Same flow as selectFile but limited to images and tagged with imageRequestCode,
                // so the page receives the file in getLocalImage.
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int i, List<String> list) {
                        Intent filetype = new Intent(Intent.ACTION_GET_CONTENT);
                        filetype.setType("image/*");
                        filetype.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        filetype.addCategory(Intent.CATEGORY_OPENABLE);
                        X5LightActivity.this.startActivityForResult(filetype, imageRequestCode);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void selectVideo() {
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int i, List<String> list) {
                        Intent filetype = new Intent(Intent.ACTION_GET_CONTENT);
                        filetype.setType("*/*");    //设置类型
                        filetype.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"audio/*","video/*"});
                        filetype.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        filetype.addCategory(Intent.CATEGORY_OPENABLE);
                        X5LightActivity.this.startActivityForResult(filetype, videoRequestCode);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void openBrowser(String path) {
                // Hands the given path to any app that handles ACTION_VIEW for it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse(path);
                intent.setData(contentUrl);
                X5LightActivity.this.startActivity(intent);
            }

            @Override
            @JavascriptInterface
            public void record() {
                // Starts the system sound recorder without asking for a result, so nothing comes
                // back to the page from this call.
                Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                X5LightActivity.this.startActivity(intent);
            }

            @Override
            @JavascriptInterface
            public void recordStart() {
                // Records only after permission 145 is granted; the file is returned when the page
                // calls recordEnd.
                requestPermissionsWithListener(145, new PermissionResultAdapter(){
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        startRecording();
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void recordEnd() {
                stopRecording();
            }

            @Override
            @JavascriptInterface
            public void onFullScreenChange(String webviewFullScreenJsonData) {
                // Reads fullscreen state and video size from JSON. A wider-than-tall video forces
                // landscape and hides the toolbar; leaving fullscreen restores portrait and the
                // toolbar only when the screen is currently landscape, so portrait videos never
                // change orientation.
                DebugPrinter.print("onFullScreenChange", webviewFullScreenJsonData);
                if (TextUtils.isEmpty(webviewFullScreenJsonData)) {
                    return;
                }
                WebviewFullScreenBean fullScreenBean = new Gson().fromJson(webviewFullScreenJsonData, WebviewFullScreenBean.class);
                float videoWidth = fullScreenBean.getVideoWidth();
                float videoHeight = fullScreenBean.getVideoHeight();
                boolean isFullScreen = fullScreenBean.isFullScreen();
                if (isFullScreen) {
                    if (videoWidth > videoHeight) {
                        X5LightActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        toolBar.setVisibility(View.GONE);
                    }
                } else {
                    int currentOrientation = X5LightActivity.this.getResources().getConfiguration().orientation;
                    DebugPrinter.print("onFullScreenChange", "orientation = " + currentOrientation);
                    if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        X5LightActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        toolBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, "ybgLightApp");
    }
    /**
     * Guards downloadAndUpload against a second download while one is running.
     */
    boolean isDownloading;
    /**
     * Builds all dialogs and pickers, configures the WebView and its bridges and clients, then
     * loads the page. It relies on the fields set by handleIntent, and appBean is dereferenced
     * when the cache bridge is created.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initData() {
        // Created before setupToolBar runs, since the toolbar's right icon shows this dialog.
        webViewMenuDialog = (WebViewMenuDialog) PopupHelper.createPopup(getActivityContext(), PopupType.BOTTOM, new WebViewMenuDialog(getActivityContext()));
        webViewMenuDialog.setOnMenuClickListener(new WebViewMenuDialog.OnMenuClickListener() {
            @Override
            public void onMenuClick(WebViewMenuBean bean) {
                if (webView == null) {
                    return;
                }
                // Menu types 101 to 103 are page actions and 1 to 4 are share targets; the
                // text-size dialog opens at the stored zoom, default 100.
                switch (bean.getMenuType()) {
                    case 101:
                        copyUrl();
                        break;
                    case 102:
                        reloadPage();
                        break;
                    case 103:
                        webViewMenuDialog.dismiss();
                        if (null != textSizeDialog) {
                            int textZoom = PreferenceUtils.getInt("WebViewTextSize", 100);
                            textSizeDialog.show(textZoom);
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        shareMenu(bean);
                        break;
                }
            }
        });

        // Album picks up to nine photos through request 59733; the camera writes to
        // DCIM/browser-photo/<millis>.jpg and returns through request 2; cancelling answers any
        // pending chooser with an empty array.
        selectImageDialog = new SelectImageDialog(getActivityContext(), new SelectImageDialog.PickMethodListener() {
            @Override
            public void onAlbumClick(SelectImageDialog dialog) {
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int i, List<String> list) {
                        Intent photoIntent = PhotoPickerIntents.createPickIntent(activityContext, 9);
                        startActivityForResult(photoIntent, 59733);
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onTakePhotoClick(SelectImageDialog dialog) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File externalDataDir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                }
                System.out.println("externalDataDir:" + externalDataDir);
                File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
                cameraDataDir.mkdirs();
                cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileIntentUtil.getOutputUri(intent, cameraFilePath));
                ((Activity) activityContext).startActivityForResult(intent, 2);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(SelectImageDialog dialog) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
                filePathCallback = null;
                dialog.dismiss();
            }
        });
        // Resolves the Uris picked for the bridge's selectPicture, selectVideo and selectFile and
        // hands the resulting path to sendLocalFileToJs.
        photoPicker = new PhotoPicker(activityContext, new PhotoPickerListener() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(String path, boolean isCamera, boolean isOriginal, boolean isLocal, String type) {
                DebugPrinter.print("PickiTonCompleteListener", path);
                sendLocalFileToJs(path);
            }
        }, this);
        todoRequester = new TodoRequester();


        // The toolbar is found before setupToolBar, which configures its buttons and listener.
        toolBar = (MWebViewToolBar) findView(R.id.mToolBar);
        setupToolBar();//设置左右按钮、事件
        progressBar = (ProgressBar) findView(R.id.progressBar);
        stateView = (MultiStateView) findView(R.id.apppage_light_app_state);
        downloadRequester = new DownloadRequester();
        webView = (WebView) findView(R.id.x5_webView);
        //设置长按二维码保存
        String channel = AppConfigHelper.getChannel();
        // Long-press QR handling is installed only when the app_webview_click_qrCode switch is
        // "1".
        String key = "app_webview_click_qrCode";
        String value = AppConfigHelper.getCommonSwitchValue(key);
        if ("1".equals(value)) {
            if (null != webView){
                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only long presses on images are handled. The image is loaded as a bitmap
                        // with Glide and posted as event 73, which onEventBusReceived scans for a
                        // QR code.
                        WebView.HitTestResult mResult = webView.getHitTestResult();
                        if (mResult == null) {
                            return false;
                        }
                        if (mResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                            String geturl = mResult.getExtra();
                            DebugPrinter.print("WebView 长按", geturl);
                            if (!TextUtils.isEmpty(geturl)){
                                Glide.with(getActivityContext())
                                        .asBitmap()
                                        .load(geturl)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                showMessage("图片加载失败请重试！");
                                            }

                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                EventBusHelper.postEvent(73, resource);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                            }
                        }
                        // Returning false leaves the WebView's own long-press handling in place.
                        return false;
                    }
                });
            }

        }
        /*********  Start：WebView相关配置*/
        textSizeDialog = (TextSizeSwitchDialog) PopupHelper.createPopup(getActivityContext(), PopupType.BOTTOM, new TextSizeSwitchDialog(getActivityContext()));
        textSizeDialog.setOnMyClickListener(new TextSizeSwitchDialog.OnMyClickListener() {
            @Override
            public void onClose(View view) {
                textSizeDialog.dismiss();
            }

            @Override
            public void onTextSizeSelected(int event) {
                if (null != webView) {
                    // Choices 1 to 5 map to 110 to 150 percent and anything else to 100; the value
                    // is saved so initData can restore it on the next launch.
                    int changeValue = 100;
                    if (event == 1) {
                        changeValue = 110;
                    } else if (event == 2) {
                        changeValue = 120;
                    } else if (event == 3) {
                        changeValue = 130;
                    } else if (event == 4) {
                        changeValue = 140;
                    } else if (event == 5) {
                        changeValue = 150;
                    }
                    webView.getSettings().setTextZoom(changeValue);
                    PreferenceUtils.putInt("WebViewTextSize", changeValue);
                }
            }
        });
        // Enables JavaScript, app cache, wide viewport and file access before the bridges below
        // are added.
        webView.setRendererPriorityPolicy(2, false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置 WebView 能够执行 JavaScript 代码
        webSettings.setJavaScriptEnabled(true);
        // 启用 H5 缓存
        webSettings.setAppCacheEnabled(true);
        // 适应屏幕大小的宽度
        webSettings.setUseWideViewPort(true);

        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // Appends the app's own tokens to the user agent; the JHYS channel adds one more marker
        // after them.
        String userAgentString = webSettings.getUserAgentString();
        userAgentString = appendUserAgent(userAgentString);
        webSettings.setUserAgentString(userAgentString);

        if ("JHYS".equals(channel)) {
            userAgentString += " ;hbjhart";
            webSettings.setUserAgentString(userAgentString);
        }
        DebugPrinter.print("UserAgentString", webView.getSettings().getUserAgentString());

        // 设置 WebView 能够支持 JavaScript 打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content compatibility lets HTTPS pages load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /**
         * zoom
         */
        applyZoom();
        /**
         * JS其它交互
         */
        registerJsInterface();
        //轻应用
        campusJsInteraction = new X5CampusJsInteraction(webView);
        // Registered as ybginterface and XyAi; the campus bridge also receives unmatched activity
        // results and both are released in onDestroy.
        aiJsInteraction = new X5AIJsInteraction(webView, this);
        webView.addJavascriptInterface(campusJsInteraction, "ybginterface");
        webView.addJavascriptInterface(aiJsInteraction, "XyAi");
        // The cache bridge is bound to the app's YYID and exposed as ybgCache; the download bridge
        // is exposed as downloadFile.
        X5CacheJsInteraction cacheJsInteraction = new X5CacheJsInteraction(webView, appBean.getYYID());
        webView.addJavascriptInterface(cacheJsInteraction, "ybgCache");
        FileDownloadJsInteraction downloadJsInteraction = new FileDownloadJsInteraction(activityContext, webView);
        webView.addJavascriptInterface(downloadJsInteraction, "downloadFile");
        if (null != appBean) {
            String yyid = appBean.getYYID();
        }
        /**
         * 缓存模式
         */
        applyCacheMode();

        // The geolocation database lives in the app's private files directory.
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.setVerticalScrollBarEnabled(false);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        int textZoom = 100;
        // A stored text size is restored only for apps that show the menu, since only that menu
        // can change it.
        if (shouldShowMenu()) {
            textZoom = PreferenceUtils.getInt("WebViewTextSize", 100);
        }
        webView.getSettings().setTextZoom(textZoom);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);

        // Chrome client for progress, titles, permission prompts, file choosers and fullscreen
        // video. The intent helpers below serve the openFileChooser path; onShowFileChooser uses
        // handleAcceptTypes instead.
        webView.setWebChromeClient(new WebChromeClient() {
            View originalView;
            IX5WebChromeClient.CustomViewCallback customViewCallback;
            View customView;

            private Intent videoCaptureIntent() {
                return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            }

            // Each call picks a new millisecond-named target in DCIM/browser-photo and stores it
            // in cameraFilePath, which onActivityResult reads when the camera returns no data.
            private Intent imageCaptureIntent() {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File externalDataDir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                }
                System.out.println("externalDataDir:" + externalDataDir);
                File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
                cameraDataDir.mkdirs();
                cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileIntentUtil.getOutputUri(takePictureIntent, cameraFilePath));
                return takePictureIntent;
            }

            // Wraps the given intents as extra initial choices in a system chooser.
            private Intent chooserIntent(Intent... intents) {
                final Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooserIntent;
            }

            // Builds a chooser whose main entry is an openable image picker and whose extra entry
            // is the camera.
            private Intent contentIntent(boolean allowMultiple) {
                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                final Intent chooserIntent = chooserIntent(imageCaptureIntent());
                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
                if (allowMultiple) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }
                }
                return chooserIntent;
            }

            // Multiple selection is allowed when any accept type contains the word "multiple".
            private Intent contentIntentFor(String[] acceptTypes) {
                boolean allowMultiple = false;
                if (acceptTypes != null) {
                    for (String type : acceptTypes) {
                        if (type.contains("multiple")) {
                            allowMultiple = true;
                            break;
                        }
                    }
                }
                return contentIntent(allowMultiple);
            }

            private Intent audioIntent() {
                return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            }

            private Intent createFileChooserIntent(String[] acceptTypes) {
                Intent tmpIntent = Intent.createChooser(contentIntentFor(acceptTypes), "File Chooser");
                if (acceptTypes != null && acceptTypes.length > 0) {
                    for (String type : acceptTypes) {
                        if (TextUtils.isEmpty(type)) {
                            tmpIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            tmpIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            tmpIntent.setType("*/*");
                            tmpIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
                        } else if (type.contains("onlycamera/*")) {
                            tmpIntent = imageCaptureIntent();
                        } else if (type.contains("onlyvideo/*")) {
                            tmpIntent = videoCaptureIntent();
                        } else if (type.contains("onlyaudio/*")) {
                            tmpIntent = audioIntent();
                        } else if (type.contains("onlyapplication/*")) {
                            tmpIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            tmpIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            tmpIntent.setType("*/*");
                            tmpIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
                        } else {
                            tmpIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            tmpIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            tmpIntent.setType("*/*");
                            tmpIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
                        }
                    }
                } else {
                    tmpIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    tmpIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    tmpIntent.setType("*/*");
                    tmpIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
                }
                return tmpIntent;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below that it is shown again and updated.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                String viewTitle = "";
                // Titles that look like URLs, either starting with http or containing both "." and
                // "/", are blanked so updateTitle can fall back to other sources; "example.com/a"
                // becomes empty.
                if (!TextUtils.isEmpty(title) && (title.startsWith("http") || (title.contains(".") && title.contains("/")))) {
                    viewTitle = "";
                } else {
                    viewTitle = title;
                }
                DebugPrinter.print("网页标题", "原始标题 = " + title + "\n显示标题 = " + viewTitle);
                updateTitle(view, viewTitle);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Asks the user and grants every requested resource or denies all of them; below
                // Lollipop the request is left unanswered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String domain = request.getOrigin().toString();
                    new AlertDialog.Builder(X5LightActivity.this)
                            .setMessage(domain + " 请求使用摄像头或麦克风，是否允许？")
                            .setCancelable(false)
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request.grant(request.getResources());
                                }
                            })
                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request.deny();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                // Mirrors the runtime location permission to the page, retaining the grant for the
                // origin and not retaining a denial.
                requestPermissionsCode124(new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int i, @NonNull List<String> list) {
                        callback.invoke(origin, false, false);
                    }

                    @Override
                    public void onPermissionsGranted(int i, @NonNull List<String> list) {
                        callback.invoke(origin, true, true);
                    }
                });
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A new request replaces any earlier pending one, which first gets null so it is
                // not left hanging.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                // Denial answers with an empty array; a grant builds the pick dialog from the
                // input's accept types.
                requestPermissionsWithListener(131, new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                        //用户未允许、禁止了权限
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(new Uri[]{});
                        }
                        filePathCallback = null;
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        handleAcceptTypes(acceptTypes);
                    }
                });
                // True tells the WebView that this code owns the callback and will answer it.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Legacy single-file path; the result returns under request code 1 and goes to
                // fileUploadCallback.
                if (uploadMsg == null) return;
                fileUploadCallback = uploadMsg;
                Intent i = createFileChooserIntent(new String[]{acceptType});
                ((Activity) activityContext).startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Swaps the WebView for the fullscreen view in the same parent, keeping the
                // original so onHideCustomView can put it back.
                FrameLayout normalView = (FrameLayout) findViewById(R.id.x5_webView);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                customView = view;
                originalView = normalView;
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                // The player is told the view is gone first, then the WebView replaces the custom
                // view in the parent.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                if (customView != null) {
                    ViewGroup viewGroup = (ViewGroup) customView.getParent();
                    viewGroup.removeView(customView);
                    viewGroup.addView(originalView);
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
                // Downloads start only after permission 126 is granted.
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int i, List<String> list) {
                        startDownload(url, userAgent, contentDisposition, mimeType, contentLength);
                    }
                });
            }
        });
        webView.setWebViewClient(new X5YBGWebViewClient(activityContext) {

            // True until the first page finishes or the first error arrives; only the first error
            // triggers the automatic retry.
            private boolean isFirstPage = true;

            @Override
            public void onPageFinished(WebView view, String url) {
                isFirstPage = false;
                super.onPageFinished(view, url);
                // The history list feeds the freeClassroom back-button check.
                if (visitedUrls != null) {
                    visitedUrls.add(url);
                }
                // The screenshot policy is applied again for each finished URL.
                applyScreenshotPolicy(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The first error retries loadPage once after 200 ms; later errors only update the
                // state view.
                if (isFirstPage) {//首页
                    isFirstPage = false;
                    MainThreadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadPage();
                        }
                    }, 200L);
                }
                // Most codes show the retry view; -10 and -12 show the empty view, -8 shows the
                // network-error page, and -1 changes nothing.
                switch (errorCode) {
                    case -15:
                    case -9:
                        bindStateViewWithRetry(stateView, null);
                        break;
                    case -14:
                    case -13:
                    case -11:
                    case -7:
                    case -6:
                    case -5:
                    case -4:
                    case -3:
                    case -2:
                        bindStateViewWithRetry(stateView, null);
                        break;
                    case -12:
                    case -10:
                        showEmpty(stateView);
                        break;
                    case -8:
                        bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);//网络错误(请点击屏幕重试)
                        break;
                    case -1:
                        break;
                    default:
                        bindStateViewWithRetry(stateView, null);
                        break;

                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                DebugPrinter.printJson("webview 请求头", request.getRequestHeaders());
                // This runs for each request, so only the latest request's headers are kept.
                requestHeaders = request.getRequestHeaders();
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugPrinter.print("重定向地址",url);
                // Map pages are loaded in this WebView and not passed to the default handling.
                if (url.contains("m.amap.com")
                        || url.contains("map.baidu.com")) {
                    view.loadUrl(url);
                    return true;
                }
                if (url.contains("tel:")){
                    LogUtil.d(X5LightActivity.class, url);
                    String phone = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("tel:") + 3) + 1);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                    LogUtil.d(X5LightActivity.class, phone);
                    startActivity(intent);
                    return true;
                }
                // Same extraction for "sms:", handed to IntentUtil to open a message to that
                // number.
                if (url.contains("sms:")){
                    LogUtil.d(X5LightActivity.class, url);
                    String phone = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("sms:") + 3) + 1);
                    IntentUtil.sendSms(activityContext, phone);
                    return true;
                }
                // For the WHTL channel, attachment links are downloaded under the fileName query
                // value and re-uploaded instead of opened in the page.
                if ("WHTL".equals(channel) && url.contains("/seeyon/rest/attachment/file/")){
                    String fileName = parseFileName(url);
                    String finalPath = AppPaths.attachmentDir + File.separator + fileName;
                    // Colons in the path become full-width colons so the file name can be stored.
                    if (finalPath.contains(":")) {
                        finalPath = finalPath.replace(":", "：");
                    }
                    downloadAndUpload(finalPath, url, fileName);
                    return true;
                }
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Posts cleanup event 34 when this school or app needs it, before the first load.
        sendSharedBridgeCleanup();

        loadPage();

        // Event 24 is posted after the load starts; its handlers are elsewhere.
        EventBusHelper.postEvent(24, null);
    }

    /**
     * Takes the value of a query parameter whose name contains "fileName". For
     * "…/file/1?fileName=a.pdf&x=1" it gives "a.pdf"; when several match the last one wins, the
     * value is not URL-decoded, and a URL without "?" gives "".
     */
    private String parseFileName(String url){
        if (TextUtils.isEmpty(url)){
            return "";
        }
        String filePath = "";
        // Only the text between the first and second "?" is read as the query.
        String[] split = url.split("\\?");
        if (null != split && split.length > 1) {//两个结果
            String s = split[1];
            if (!s.contains("&")) {
                if (s.contains("fileName")){
                    String[] split2 = s.split("=");
                    if (null != split2 && split2.length > 0){
                        filePath = split2[1];
                    }
                }
            } else {
                String[] split1 = s.split("&");
                if (null != split1 && split1.length > 0){
                    for (String val : split1) {
                        if (val.contains("fileName")){
                            String[] split2 = val.split("=");
                            if (null != split2 && split2.length > 0){
                                filePath = split2[1];
                            }
                        }
                    }
                }
            }
        }
        return filePath;
    }

    /**
     * The GNYX school always posts event 34; otherwise it is posted only when the app's YYID is in
     * clean_yyids. finish posts the same event for listed apps.
     */
    private void sendSharedBridgeCleanup() {
        if ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            EventBusHelper.postEvent(34, null);
        } else {
            if (appBean != null) {
                DebugPrinter.printJson("yyids", GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids);
                for (String id : GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids) {
                    if (id.equals(appBean.getYYID())) {
                        EventBusHelper.postEvent(34, null);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Appends app name, version, device model and source tokens so pages can recognise this
     * client, giving "… lyAppName/<encoded name> lyAppVersion/<name>_<code>
     * lyMobileDeviceModel/<model> lySource/lyydxy". An empty source string is returned unchanged,
     * and a failed name encoding leaves the name empty.
     */
    private String appendUserAgent(String sourceUserAgent) {
        if (!TextUtils.isEmpty(sourceUserAgent)) {
            String appName = getResources().getString(R.string.app_name);
            try {
                appName = URLEncoder.encode(appName, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                appName = "";
            }
            String lyAppName = "lyAppName/" + appName;
            String lyAppVersion = "lyAppVersion/" + DeviceUtils.getAppVersionName() + "_" + DeviceUtils.getAppVersionCode(activityContext);
            // Spaces in the model become underscores so the token stays one word, for example
            // "Pixel 7" becomes "Pixel_7".
            String lyMobileDeviceModel = "lyMobileDeviceModel/" + replaceSpaces(DeviceUtils.getPhoneModel());
            String lySource = "lySource/lyydxy";
            sourceUserAgent += " " + lyAppName;
            sourceUserAgent += " " + lyAppVersion;
            sourceUserAgent += " " + lyMobileDeviceModel;
            sourceUserAgent += " " + lySource;
        }
        return sourceUserAgent;
    }

    /**
     * Null or empty input gives an empty string instead of null.
     */
    private String replaceSpaces(String sourceUserAgent) {
        if (!TextUtils.isEmpty(sourceUserAgent)) {
            return sourceUserAgent.replace(" ", "_");
        }
        return "";
    }

    /**
     * Strips one pair of surrounding double quotes, turning "\"Campus\"" into "Campus"; other
     * strings are returned as they are.
     */
    private String trimQuotes(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("\"") && str.endsWith("\"")) {
                str = str.substring(1, str.length() - 1);
            }
        }
        return str;
    }

    /**
     * Picks the toolbar title. First comes the app's X5Title, then the app name looked up by YYID
     * in the cached app data, then the filtered page title, then the raw title. On a page with
     * back history, the raw title is used instead when the app allows it and the
     * ydxy_application_detail_title switch is "1".
     */
    private void updateTitle(WebView webView, String rawTitle) {
        String titleString = "";
        String title = "";
        String yyid = "";
        if (null != appBean) {
            title = appBean.getX5Title();
            yyid = appBean.getYYID();
            if (TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(yyid)) {
                    String totalAppJsonData = PreferenceUtils.getString("ALL_APP_DATAS");
                    String appJsonData = PreferenceUtils.getString("APP_DATAS");
                    if (!TextUtils.isEmpty(totalAppJsonData)) {
                        // Here ALL_APP_DATAS is parsed as a flat list of apps, while APP_DATAS
                        // below is read as groups with DATA lists.
                        List<AppBean> datas = new Gson().fromJson(totalAppJsonData, new TypeToken<List<AppBean>>() {}.getType());
                        if (datas != null && datas.size() > 0) {
                            for (AppInfo appInfo : datas) {
                                if (yyid.equals(appInfo.getYYID())) {
                                    titleString = appInfo.getYYMC();
                                    break;
                                }
                            }
                        } else {
                            titleString = "";
                        }
                    } else if (!TextUtils.isEmpty(appJsonData)) {
                        List<YDAPPInfo> appGroups = new Gson().fromJson(appJsonData, new TypeToken<List<YDAPPInfo>>() {}.getType());
                        if (appGroups != null && appGroups.size() > 0) {
                            for (YDAPPInfo info : appGroups) {
                                List<AppBean> appInfos = info.DATA;
                                if (appInfos != null && appInfos.size() > 0) {
                                    for (AppInfo appInfo : appInfos) {
                                        if (yyid.equals(appInfo.getYYID())) {
                                            titleString = appInfo.getYYMC();
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            titleString = "";
                        }
                    } else {
                        // With no cached app data at all, the WebView's current title is used
                        // after URL-looking titles are blanked.
                        titleString = filterHttpTitle(webView.getTitle());
                    }
                } else {
                    titleString = rawTitle;
                }
            } else {
                titleString = title;
            }
        } else {
            titleString = rawTitle;
        }
        // Only pages reached inside the WebView can switch to the raw title; the first page keeps
        // the app name.
        boolean isCanBack = webView.canGoBack();
        DebugPrinter.print("isCanBack", isCanBack + "");
        if (isCanBack) {
            boolean isUseWebviewTitleFromSystemSwitch = true;
            if(appBean != null) {
                isUseWebviewTitleFromSystemSwitch = appBean.isUseWebviewTitleFromSystemSwitch();
            }
            if (isUseWebviewTitleFromSystemSwitch) {
                if ("1".equals(AppConfigHelper.getCommonSwitchValue("ydxy_application_detail_title"))) {
                    titleString = rawTitle;
                }
            }
        }
        // An empty result falls back to the raw title, so a missing app name still shows the
        // page's title.
        if (TextUtils.isEmpty(titleString)) {
            titleString = rawTitle;
        }
        toolBar.setTitle(titleString);
    }

    /**
     * Posts cleanup event 34 when the app's YYID is in clean_yyids, then closes the screen as
     * usual.
     */
    @Override
    public void finish() {
        if (null != appBean) {
            DebugPrinter.printJson("yyids", GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids);
            for (String id : GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids) {
                if (id.equals(appBean.getYYID())) {
                    EventBusHelper.postEvent(34, null);
                    break;
                }
            }
        }
        super.finish();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onEventBusReceived(EventBusBean event) {
        super.onEventBusReceived(event);
        // Event 73 carries a long-pressed image. ScanUtil decodes it in photo mode, and only when
        // a code is found does a sheet offer Save image (8) and Recognise QR code (9) with the
        // decoded text.
        if (event.getCode() == 73) {
            Bitmap selectedBitmap = (Bitmap) event.getData();
            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(getActivityContext(), selectedBitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
            if (hmsScans != null && hmsScans.length > 0) {
                final String originalValue = hmsScans[0].getOriginalValue();
                List<FileChooseBean> bottomDialogDatas = new ArrayList<>();
                final FileChooseDialog dialog = (FileChooseDialog) PopupHelper.createPopup(getActivityContext(), PopupType.BOTTOM, new FileChooseDialog(getActivityContext()));
                // Closing the sheet also answers any pending file chooser with an empty array.
                dialog.setOnMyClickListener(new FileChooseDialog.OnMyClickListener() {
                    @Override
                    public void onClose(View v) {
                        //关闭
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(new Uri[]{});
                        }
                        filePathCallback = null;
                        dialog.dismiss();
                    }

                    @Override
                    public void onItemClick(FileChooseBean bean) {
                        switch (bean.getType()) {
                            case 8:
                                requestPermissionsCode126(new PermissionResultAdapter() {
                                    @Override
                                    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                                        if (selectedBitmap != null) {
                                            // Saving needs permission 126 and writes a JPEG into
                                            // the attachment directory, then reports success or
                                            // failure as a message.
                                            File dir = FileUtils.getOrCreateDir(StoragePaths.attachmentDir);
                                            String savePath = dir.getPath();
                                            String saveText = "保存";
                                            boolean isOk = saveBitmap(getActivityContext(), savePath, selectedBitmap);
                                            if (isOk) {
                                                saveText = "保存成功";
                                            } else {
                                                saveText = "保存失败";
                                            }
                                            showMessage(saveText);
                                        }
                                    }
                                });
                                break;
                            case 9:
                                requestScanRoute(bean.getQrCodeContent());
                                break;
                        }
                        dialog.dismiss();
                    }
                });
                // The sheet closes on outside taps but ignores the back key.
                dialog.popupInfo.isDismissOnTouchOutside = true;
                dialog.popupInfo.isDismissOnBackPressed = false;
                bottomDialogDatas.add(new FileChooseBean(8, "保存图片"));
                bottomDialogDatas.add(new FileChooseBean(9, "识别图中的二维码",
                        originalValue));
                dialog.show(bottomDialogDatas);
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by the current millis into filePath, creating
     * the directory if needed, and broadcasts a media scan so galleries can list it. Returns false
     * when the file cannot be opened or written.
     */
    public static boolean saveBitmap(Context context, String filePath, Bitmap bitmap) {
        File file = new File(filePath);
        if (!file.exists()){
            file.mkdirs();
        }
        String deaultFileName = System.currentTimeMillis() + ".jpg";
        File newFile = new File(filePath, deaultFileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // 保存图片后发送广播通知更新数据库
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newFile.getAbsolutePath())));
        return true;
    }

    /**
     * Receives picker results from AlbumUtils and SimpleCameraX-style flows and hands them to
     * dispatchPickResult with no intent.
     */
    @Override
    public void onAlbumResult(int requestCode, ArrayList<LocalMedia> result) {
        dispatchPickResult(requestCode, result, null);
    }

    /**
     * Routes each activity result to the callback waiting for it. Chooser codes 1 and 2 come
     * first, then the 8003/8005/8007 pick codes, the bridge picker codes, crop, video capture, and
     * finally a cancel check, avatar crop, multi-photo album, and the campus bridge for any other
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Legacy path: the returned Uri is used when present; an OK result with no data means the
        // camera wrote to cameraFilePath.
        if (requestCode == 1) {
            if (fileUploadCallback == null) {
                return;
            }
            Uri uri = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            }
            // The camera file is announced to the media scanner before its Uri is returned.
            if (uri == null && data == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    uri = Uri.fromFile(cameraFile);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    activityContext.sendBroadcast(intent);
                }
            }
            // A cancel or an empty result delivers null to the legacy callback.
            fileUploadCallback.onReceiveValue(uri);
            fileUploadCallback = null;
        } else if (requestCode == 2) {
            // Code 2 serves the camera and the single-image chooser; a cancel with no data
            // delivers null.
            if (filePathCallback == null) {
                return;
            }
            Uri[] results = null;
            if (data == null && resultCode == Activity.RESULT_OK) {
                // 没有返回数据时可能是拍照
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    Uri resultUri = Uri.fromFile(cameraFile);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri);
                    activityContext.sendBroadcast(intent);
                    results = new Uri[]{resultUri};
                }
            } else if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multiple selections arrive as ClipData, but a data string, when present,
                // replaces them with that single Uri.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else if (requestCode == 8003
                || requestCode == 8005
                || requestCode == 8007) {
            // These picks return an intent, not a LocalMedia list, so only the intent is
            // forwarded.
            dispatchPickResult(requestCode, null, data);
        } else if (requestCode == imageRequestCode) {
            // The bridge pickers resolve the Uri to a path asynchronously; a null intent, as on
            // cancel, sends nothing to the page.
            if (data != null) {
                lastPickType = imageRequestCode;
                photoPicker.getPath(data.getData(), Build.VERSION.SDK_INT);
            }
        } else if (requestCode == videoRequestCode) {
            if (data != null) {
                lastPickType = videoRequestCode;
                photoPicker.getPath(data.getData(), Build.VERSION.SDK_INT);
            }
        } else if (requestCode == fileRequestCode) {
            if (data != null) {
                lastPickType = fileRequestCode;
                photoPicker.getPath(data.getData(), Build.VERSION.SDK_INT);
            }
        } else if (requestCode == 59730) {
            // 处理拍头像
            if (null == data) {
                // No data from the avatar camera means the photo was written to avatarPath, which
                // is then cropped in place and returned under 59732.
                startActivityForResult(PhotoPickerIntents.createCropIntent(activityContext, avatarPath, avatarPath, getResources().getDimensionPixelOffset(R.dimen.avatar_large_size), getResources().getDimensionPixelOffset(R.dimen.avatar_large_size)), 59732);
            } else {
                if (null != filePathCallback) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
            }
            filePathCallback = null;
        } else if (resultCode == Activity.RESULT_OK && requestCode == 909) {
            //录像返回
            Uri resultUri = null;
            // The recorded video's Uri comes back in the EXTRA_OUTPUT extra; if it is missing the
            // pending chooser is not answered here.
            if (null != data) {
                resultUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (null != resultUri) {
                    DebugPrinter.print("录像输出视频", FileUtils.getPathFromUri(getActivityContext(), resultUri));
                    Uri[] resultUriArray = new Uri[]{resultUri};
                    filePathCallback.onReceiveValue(resultUriArray);
                    filePathCallback = null;
                }
            }
        } else {
            // Any other cancelled request answers the pending chooser with an empty array and
            // stops; a cancelled 909 also ends up here because its branch above needs RESULT_OK.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
                filePathCallback = null;
                return;
            }
            // The cropped avatar is scanned into the media store and returned; a missing file
            // clears the callback without answering it.
            if (requestCode == 59732) {
                if (TextUtils.isEmpty(avatarPath)) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{});
                    }
                    filePathCallback = null;
                    return;
                }
                // 处理选择头像
                File file = new File(avatarPath);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    if (null != filePathCallback) {
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                    }
                }
                filePathCallback = null;
            } else if (requestCode == 59733 && filePathCallback != null) {
                // 处理多选照片回调
                if (data != null) {
                    // The album returns absolute paths under SELECTED_PHOTOS, each turned into a
                    // file Uri; an empty list clears the callback without an answer.
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null && photos.size() > 0) {
                        Uri[] uris = new Uri[photos.size()];
                        for (int i = 0; i < photos.size(); i++) {
                            uris[i] = Uri.fromFile(new File(photos.get(i)));
                        }
                        filePathCallback.onReceiveValue(uris);
                    }
                } else {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{});
                    }
                }
                filePathCallback = null;
            } else {
                // Codes not handled above belong to the campus bridge, which may have started its
                // own activities.
                campusJsInteraction.processActivityForResult(requestCode, resultCode, data);
            }
        }
    }

    private void handleAcceptTypes(String[] acceptTypes) {
        DebugPrinter.print("handleAcceptTypes", new Gson().toJson(acceptTypes));
        List<String> finalList = new ArrayList<>();
        if (acceptTypes != null && acceptTypes.length > 0) {
            for (String type : acceptTypes) {
                if ("".equals(type)) {
                    finalList.add("application/*");
                } else if (type.startsWith("onlycamera/")) {
                    finalList.add("onlycamera/*");
                } else if (type.startsWith("onlyvideo/")) {
                    finalList.add("onlyvideo/*");
                } else if (type.startsWith("onlyaudio/")) {
                    finalList.add("onlyaudio/*");
                } else if (type.startsWith("application/")) {
                    finalList.add("application/*");
                } else if (type.startsWith("image/")) {
                    if (!containsPrefix("onlycamera/", acceptTypes)) {
                        finalList.add(type);
                    }
                } else if (type.startsWith("video/")) {
                    if (!containsPrefix("onlyvideo/", acceptTypes)) {
                        finalList.add(type);
                    }
                } else if (type.startsWith("audio/")) {
                    if (!containsPrefix("onlyaudio/", acceptTypes)) {
                        finalList.add(type);
                    }
                }
            }
        }
        if (finalList.size() <= 0) {
            finalList.add("application/*");
        }

        List<String> child = new ArrayList<>();
        for (String type : finalList) {
            boolean has = child.contains(type);
            if (!has) {
                child.add(type);
            }
        }
        List<FileChooseBean> bottomDialogDatas = buildChooseItems(child);
        Collections.sort(bottomDialogDatas, new Comparator<FileChooseBean>() {
            @Override
            public int compare(FileChooseBean o1, FileChooseBean o2) {
                return o1.getType() - o2.getType();
            }
        });
        // Several options open a bottom sheet; a single option starts at once, as ["onlycamera/x"]
        // opening the camera directly.
        if (bottomDialogDatas.size() > 1) {
            final FileChooseDialog dialog = (FileChooseDialog) PopupHelper.createPopup(getActivityContext(), PopupType.BOTTOM, new FileChooseDialog(getActivityContext()));
            dialog.setOnMyClickListener(new FileChooseDialog.OnMyClickListener() {
                @Override
                public void onClose(View v) {
                    //关闭
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{});
                    }
                    filePathCallback = null;
                    dialog.dismiss();
                }

                @Override
                public void onItemClick(FileChooseBean bean) {
                    handleFileChoose(bean);
                    dialog.dismiss();
                }
            });
            // Outside taps are ignored so the chooser can be ended only by an item, the close
            // button or the back key.
            dialog.popupInfo.isDismissOnTouchOutside = false;
            dialog.popupInfo.isDismissOnBackPressed = true;
            dialog.show(bottomDialogDatas);
        } else {
            FileChooseBean dataBean = bottomDialogDatas.get(0);
            handleFileChoose(dataBean);
        }
    }

    /**
     * True when any entry starts with the prefix; an empty prefix or a null or empty array gives
     * false.
     */
    private boolean containsPrefix(String prefix, String[] params) {
        boolean contains = false;
        if (!TextUtils.isEmpty(prefix) && params != null && params.length > 0) {
            for (String tmp : params) {
                if (tmp.startsWith(prefix)) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    /**
     * Maps each normalized type to sheet items: only* types give one capture item, image, video
     * and audio give capture plus pick, and anything else gives the file picker (7).
     */
    private List<FileChooseBean> buildChooseItems(List<String> acceptTypes) {
        List<FileChooseBean> bottomDialogDatas = new ArrayList<>();
        for (String type : acceptTypes) {
            if ("onlycamera/*".equals(type)) {
                bottomDialogDatas.add(new FileChooseBean(1, "拍照"));
            } else if ("onlyvideo/*".equals(type)) {
                bottomDialogDatas.add(new FileChooseBean(2, "录像"));
            } else if ("onlyaudio/*".equals(type)) {
                bottomDialogDatas.add(new FileChooseBean(3, "录音"));
            } else if ("image/*".equals(type)) {
                bottomDialogDatas.add(new FileChooseBean(1, "拍照"));
                bottomDialogDatas.add(new FileChooseBean(4, "选择图片"));
            } else if ("video/*".equals(type)) {
                bottomDialogDatas.add(new FileChooseBean(2, "录像"));
                bottomDialogDatas.add(new FileChooseBean(5, "选择视频"));
            } else if ("audio/*".equals(type)) {
                bottomDialogDatas.add(new FileChooseBean(3, "录音"));
                bottomDialogDatas.add(new FileChooseBean(6, "选择音频"));
            } else if ("application/*".equals(type)) {
                bottomDialogDatas.add(new FileChooseBean(7, "选择文件"));
            } else {
                bottomDialogDatas.add(new FileChooseBean(7, "选择文件"));
            }
        }
        return bottomDialogDatas;
    }

    /**
     * Starts the action for a sheet item. Types 1, 4, 5 and 6 report back through onAlbumResult;
     * types 2, 3 and 7 return through onActivityResult with codes 909, 8005 and 8007.
     */
    public void handleFileChoose(FileChooseBean dataBean) {
        switch (dataBean.getType()) {
            case 1:
                AlbumUtils.openCamera(getActivityContext(), this);
                break;
            case 2:
                // Video capture runs at 25 frames per second and 3 * 1024 * 1024 = 3,145,728 bits
                // per second, with auto-rotation, tap focus and zoom enabled.
                SimpleCameraX camera = SimpleCameraX.of();
                camera.isAutoRotation(true);
                camera.setCameraMode(2);
                camera.setVideoFrameRate(25);
                camera.setVideoBitRate(3 * 1024 * 1024);
                camera.isDisplayRecordChangeTime(true);
                camera.isManualFocusCameraPreview(true);
                camera.isZoomCameraPreview(true);
                camera.setOutputPathDir("");
                camera.setImageEngine(new CameraImageEngine() {
                    @Override
                    public void loadImage(Context context, String url, ImageView imageView) {
                        DebugPrinter.print("录像地址", url);
                        Glide.with(context).load(url).into(imageView);

                    }
                });
                startActivityForResult(camera.getIntent(getActivityContext()), 909);
                break;
            case 3:
                // The system recorder's result is read by deliverAudioResult through
                // dispatchPickResult.
                Intent audioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                ((Activity) activityContext).startActivityForResult(audioIntent, 8005);
                break;
            case 4:
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int i, List<String> list) {
                        AlbumUtils.openImagePicker(getActivityContext(), 9, X5LightActivity.this);
                    }
                });
                break;
            case 5:
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int i, List<String> list) {
                        AlbumUtils.openVideoPicker(getActivityContext(), X5LightActivity.this);
                    }
                });
                break;
            case 6:
                requestPermissionsCode126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int i, List<String> list) {
                        AlbumUtils.openAudioPicker(getActivityContext(), X5LightActivity.this);
                    }
                });
                break;
            case 7:
                Intent filetype = new Intent(Intent.ACTION_GET_CONTENT);
                filetype.addCategory(Intent.CATEGORY_OPENABLE);
                filetype.setType("*/*");
                filetype.putExtra(Intent.EXTRA_MIME_TYPES, "application/*");
                ((Activity) activityContext).startActivityForResult(filetype, 8007);
                break;
        }
    }

    /**
     * Hidden back ignores the key completely. Otherwise the WebView's history is used first, and
     * the screen closes when there is none or when finishOnBack is set.
     */
    @Override
    public void onBackPressed() {
        if (isHideBack) {
            return;
        }
        // For freeClassroom, a last finished URL containing the backIndex path closes the screen;
        // the general handling below still runs after that.
        if ("freeClassroom".equals(appBean.getYYID())) {
            if (visitedUrls != null && visitedUrls.size() > 0) {
                if (visitedUrls.get(visitedUrls.size() - 1).contains("/thirdpart/freeclassroom/backIndex")) {
                    finish();
                }
            }
        }
        if (!finishOnBack) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // JavaScript is turned off before the WebView is detached and destroyed, and the field is
        // cleared so later posts such as sendLocationError skip it.
        webView.getSettings().setJavaScriptEnabled(false);
        if (null != webView && (ViewGroup) webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        webView = null;
        // 销毁定位
        LbsManager.stop();
        // The bridges are released after the base class has finished its own teardown.
        super.onDestroy();
        campusJsInteraction.onDestroy();
        aiJsInteraction.onDestroy();
    }

    /**
     * Pausing and resuming the WebView with the activity stops and restarts page timers and media.
     */
    @Override
    protected void onPause() {
        if (null != webView) {
            webView.onPause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        if(webView != null)
        {
            webView.onResume();
        }
        super.onResume();
    }

    /**
     * Retry entry point from the state view; it repeats loadPage with all its checks.
     */
    @Override
    public void checkNetworkAndReload() {
        loadPage();
    }

    /**
     * Error payload for returnLocationErrorToH5; Gson turns its two fields into the JSON keys code
     * and msg.
     */
    public class LocationErrorBean implements INotProguard {
        String code;
        String msg;

        public LocationErrorBean(String code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * Sends a location error to the page's returnLocationErrorToH5, posted to the WebView's
     * thread. Nothing is sent once the WebView has been cleared in onDestroy.
     */
    public void sendLocationError(String code, String msg) {
        if (null != webView) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    LocationErrorBean errorBean = new LocationErrorBean(code, msg);
                    Gson gson = new Gson();
                    webView.loadUrl(String.format(Locale.getDefault(), "javascript:returnLocationErrorToH5('%s')", gson.toJson(errorBean)));
                }
            });

        }
    }
}
