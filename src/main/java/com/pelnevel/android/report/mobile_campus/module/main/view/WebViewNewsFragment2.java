/*
 * Shows one app page in an X5 web view, configures it, and links the page to native features
 * through several JavaScript bridges. newInstance stores the app's JSON and an isH5 flag in the
 * arguments. initData parses them, binds the views, sets up the web view, installs a chrome client
 * and a web view client, and then calls loadContent. loadContent clears cookies where configured,
 * builds an encrypted token and loads either the app's URL or a springboard URL. The chrome
 * client's file chooser hands its pending callbacks and cameraFilePath to onActivityResult. Bridge
 * calls for files, location and recording return their results to the page by loading javascript:
 * URLs. The listeners in initListeners use views that initData assigns, so they rely on initData
 * having run.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.Manifest;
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
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.AppClickApi;
import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.location.manager.LbsManager;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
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
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPickerListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPicker;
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
 * The overridden hooks give BaseFragmentEx the layout and the argument check. Everything else is
 * set up in initData from the arguments that newInstance writes.
 */
public class WebViewNewsFragment2 extends BaseFragmentEx {
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_webview_news2;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // Every bundle is accepted here, including one without jsonStr. In that case initData
        // falls back to the "" and false defaults it passes to getString and getBoolean.
        return true;
    }

    /**
     * Header views bound in initData. The refresh and back buttons get their click handlers in
     * initListeners.
     */
    ImageView refreshButton;
    ImageView backButton;
    TextView titleView;
    LinearLayout rootLayout;
    WebView mWebView;
    /**
     * Parsed from the jsonStr argument. loadContent, clearSchoolCookies, applyZoomSettings,
     * updateTitle and the ybgCache bridge read it to find the app's YYID, URL, LX and title.
     */
    AppBean appInfo;
    /**
     * Kept as a field, not just registered, so that onActivityResult can pass any request code
     * this fragment does not handle on to it.
     */
    private X5CampusJsInteraction x5CampusJsInteraction;
    private X5AIJsInteraction x5AIJsInteraction;
    /**
     * 加载进度View
     */
    private ProgressBar progressBar;
    /**
     * 多状态切换View
     */
    private MultiStateView multiStateView;

    /**
     * 是否加载页面
     */
    private boolean isH5 = false;
    /**
     * Turns a content Uri from a picker result into a file path. Only onComplete acts, by passing
     * that path to sendFileToWeb.
     */
    PhotoPicker filePicker;

    /**
     * These three request codes differ from the codes 1 and 2 used by the chrome client's file
     * chooser, so onActivityResult can tell the flows apart. Through pendingRequestCode they also
     * choose which page function sendFileToWeb calls.
     */
    public int requestPicture = 1001;//图片文件
    public int requestMedia = 1002; //视频，音频
    public int requestFile = 1003; //其他文件类型

    /**
     * Supplies the school's springboard URL that loadContent loads when isH5 is false.
     */
    private AppClickApi appClickApi = new AppClickApi();

    /**
     * Used by clickOnAndroidSystem to turn a GPS fix into a converted coordinate string and then
     * reverse-geocode it to an address.
     */
    FileUploadPresenter fileUploadPresenter = new FileUploadPresenter();

    /**
     * Non-null only while a recording is running. startRecording creates a recorder only when this
     * is null, so a second recordStart during a recording has no effect.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Empty until startRecording creates its first audio file. stopRecording appends this name to
     * StoragePaths.recordDir to find the file it sends to the page.
     */
    private String recordFileName = "";

    @Override
    public void initListeners() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh calls loadContent rather than mWebView.reload(), so cookie clearing, the
                // network check, the token and the URL are all rebuilt.
                loadContent();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPageFinished makes this button INVISIBLE when there is no history, and an
                // invisible view takes no clicks, so this normally runs only after a page with
                // history has finished loading.
                mWebView.goBack(); // goBack()表示返回WebView的上一页面
            }
        });
    }

    @Override
    public void initData() {
        // A pick that is cancelled, in progress or just started is ignored. Only a finished pick
        // reaches the page.
        filePicker = new PhotoPicker(activity, new PhotoPickerListener() {
            @Override
            public void onComplete(String path, boolean isDropbox, boolean isGoogleDrive, boolean isOneDrive, String reason) {
                DebugPrinter.print("PickiTonCompleteListener",path);
                // sendFileToWeb chooses the page callback from pendingRequestCode, which
                // onActivityResult sets before it asks this picker to resolve the Uri.
                sendFileToWeb(path);
            }

            @Override
            public void onProgress(int reason) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCancel() {

            }
        }, getActivity());


        // Gson turns the JSON into the AppBean that every later step reads through appInfo. The
        // isH5 flag then chooses between loading the app's own URL and the springboard URL.
        String jsonStr = getArguments().getString("jsonStr", "");
        Gson gson = new Gson();
        appInfo = gson.fromJson(jsonStr, AppBean.class);
        isH5 = getArguments().getBoolean("isH5", false);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        multiStateView = (MultiStateView) findView(R.id.apppage_light_app_state);
        backButton = (ImageView) findView(R.id.ivBack);
        titleView = (TextView) findView(R.id.tvTitle);
        refreshButton = (ImageView) findView(R.id.ivRefresh);
        rootLayout = (LinearLayout) findView(R.id.llLayout);

        // Only for this one school id the root layout gets a 30 dp top padding, converted to
        // pixels so the gap scales with screen density.
        if ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            rootLayout.setPadding(0, DensityUtil2.dp2px(getContext(), 30.0F),0,0);
        }
        mWebView = (WebView) findView(R.id.mWebView);
        // UTF-8 is the default encoding for pages that declare none. JavaScript must be on for the
        // bridges registered below to work.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all mixed content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // applyZoomSettings reads appInfo's YYID, so it must run after the arguments are parsed.
        applyZoomSettings();
        // Registers the ybgLightApp bridge, which handles location, recording, file picking and
        // browser hand-off for the page.
        addLightAppInterface();
        // Each object is exposed under the name given next to it, so page scripts reach it as
        // window.ybginterface, window.XyAi, window.ybgCache and window.downloadFile.
        x5CampusJsInteraction = new X5CampusJsInteraction(mWebView);
        x5AIJsInteraction = new X5AIJsInteraction(mWebView, (BaseActivity) getActivity());
        mWebView.addJavascriptInterface(x5CampusJsInteraction, "ybginterface");
        mWebView.addJavascriptInterface(x5AIJsInteraction, "XyAi");
        // The cache bridge gets the app's YYID, which ties the page's cache calls to this app.
        mWebView.addJavascriptInterface(new X5CacheJsInteraction(mWebView, appInfo.getYYID()),
                "ybgCache");//java交给js的wap缓存方法
        mWebView.addJavascriptInterface(new FileDownloadJsInteraction(activity, mWebView), "downloadFile");

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//如果有网的话每次都加载最新的网页，而不是从缓存加载，即缓存都不用
        // Geolocation requests from the page go through onGeolocationPermissionsShowPrompt below,
        // which asks for the runtime permission first.
        mWebView.getSettings().setGeolocationEnabled(true);//启用地理定位

        // The geolocation database lives in the app's private files directory.
        mWebView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());//地理定位数据库路径
        mWebView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // Lets pages start audio or video without a tap first.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.setVerticalScrollBarEnabled(false);//设置滚动条的滚动样式
        // Overview mode with a wide viewport fits the page to the screen width, and SINGLE_COLUMN
        // reflows content into one column.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Fixed at 100 percent, so page text does not follow the system font size.
        mWebView.getSettings().setTextZoom(100);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setBlockNetworkImage(false);

        // The chrome client handles geolocation and camera or microphone prompts, title and
        // progress updates, leaving custom views, and both file chooser entry points. The chooser
        // entry points store their callbacks in fields that onActivityResult completes.
        mWebView.setWebChromeClient(new WebChromeClient() {

            // State for a full-screen custom view. onHideCustomView acts on these only when they
            // are non-null.
            View customView;
            View customViewContainer;
            com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // The invoke arguments are origin, allow and retain. A grant is remembered for the
                // origin, while a denial is not, so the page is prompted again next time.
                dispatchEvent124(
                        new PermissionResultListener() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> PermissionList) {
                                callback.invoke(origin, true, true);
                            }

                            @Override
                            public void onPermissionsDenied(int requestCode,
                                               List<String> PermissionList) {
                                callback.invoke(origin, false, false);
                            }
                        });

            }

            private void toggleFullscreen(boolean fullscreen) {
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            }

            @Override
            public void onHideCustomView() {
                // The callback is told once and then cleared, so a repeated hide does not notify
                // it twice.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                toggleFullscreen(false);
                // Puts the saved container back in place of the custom view in the same parent.
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    parent.addView(customViewContainer);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                String showTitle = "";
                if (TextUtils.isEmpty(title)
                        || !(title.startsWith("http") || (title.contains(".") && title.contains("/")))) {
                    showTitle = title;
                }

                DebugPrinter.print("网页标题", "原始标题 = " + title + "\n显示标题 = " + showTitle);
                updateTitle(view, showTitle);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar is hidden. Any other value shows it again if it was hidden and
                // sets the progress, so a reload at 40 shows the bar at 40.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(i);//设置进度值
                }
                super.onProgressChanged(webView, i);
            }

            // Older single-file chooser entry point. The callback is stored in uploadMessage, and
            // the chooser is started with request code 1, which onActivityResult completes.
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture){
                if(valueCallback == null){
                    return;
                }
                uploadMessage = valueCallback;

                Intent intent = chooserIntentForTypes(new String[]{acceptType});

                activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);

            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView mWebView2, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // An earlier chooser that is still pending is completed with null before it is
                // replaced, so the page is not left waiting on a callback that would never fire.
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                }

                uploadMessageArray = filePathCallback;

                    // The chooser starts with request code 2 only after permission code 131 is
                    // granted. On denial the page gets an empty array and the callback is cleared,
                    // so the page's file input is released.
                    requestPermissionsWithListener(131, new PermissionResultListener() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> PermissionList) {
                            activity.startActivityForResult(
                                    chooserIntentForTypes(fileChooserParams.getAcceptTypes()), 2);
                        }

                        @Override
                        public void onPermissionsDenied(int requestCode, List<String> PermissionList) {
                            // 重置回调对象
                            if (uploadMessageArray != null) {
                                uploadMessageArray.onReceiveValue(new Uri[]{});
                            }
                            uploadMessageArray = null;
                        }

                    });



                // Returning true tells the web view that this code owns the chooser and will call
                // filePathCallback itself.
                return true;
            }

            private Intent chooserIntentForTypes(String[] acceptTypes) {
                Intent chooserIntent = null;
                chooserIntent = Intent.createChooser(acceptTypeIntent(acceptTypes),
                        "File Chooser");

                if (acceptTypes != null && acceptTypes.length > 0) {
                    for(String type:acceptTypes) {
                        if (!TextUtils.isEmpty(type)) {
                            if (type.contains("onlycamera/*")) {
                                chooserIntent = cameraIntent();
                            } else if (type.contains("onlyvideo/*")) {
                                chooserIntent = videoCaptureIntent();
                            } else if (type.contains("onlyaudio/*")) {
                                chooserIntent = audioIntent();
                            } else if (type.contains("onlyapplication/*")) {
                                chooserIntent = new Intent("android.intent.action.GET_CONTENT");
                                chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                chooserIntent.setType("*/*");
                                chooserIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
                            }
                        }
                    }
                }

                return chooserIntent;
            }



            // Builds an ACTION_CHOOSER whose main intent is GET_CONTENT for images and whose extra
            // initial option is camera capture. Multi-select is requested on the inner intent only
            // from API 18 on.
            private Intent imageChooserIntent(boolean MultipleSelect) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");

                Intent chooser = chooserIntent(cameraIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, i);
                if (MultipleSelect && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                return chooser;
            }

            // As a side effect, cameraFilePath is set to a new DCIM/browser-photo/<current
            // millis>.jpg path for onActivityResult to read when the camera returns no data. The
            // default chooser calls this too, so the path changes each time a chooser is built,
            // even if the user picks a file instead.
            private Intent cameraIntent() {
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File externalDataDir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                }
                System.out.println("externalDataDir:" + externalDataDir);
                File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
                cameraDataDir.mkdirs();
                cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                // FileIntentUtil supplies the output Uri for the capture intent, and the camera
                // writes the photo to it instead of returning it in the result data.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileIntentUtil.getOutputUri(captureIntent, cameraFilePath));
                return captureIntent;
            }

            // No output location is set, so the recorded video comes back as the result's data
            // Uri.
            private Intent videoCaptureIntent() {
                Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                return videoCaptureIntent;
            }

            private Intent audioIntent() {
                Intent audioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);

                return audioIntent;
            }

            // Any accept type containing "multiple" turns on multi-select for the image chooser. A
            // null array gives single selection.
            private Intent acceptTypeIntent(String[] acceptTypes) {
                if (acceptTypes != null) {
                    for (String acceptType : acceptTypes) {
                        if (acceptType.contains("multiple")) {
                            return imageChooserIntent(true);
                        }
                    }
                }
                return imageChooserIntent(false);
            }

            // Only sets the initial intents and the title. imageChooserIntent adds the main
            // EXTRA_INTENT afterwards.
            private Intent chooserIntent(Intent... intents) {
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
                chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooser;
            }


            @Override
            public void onPermissionRequest(final PermissionRequest permissionRequest) {
                // From Lollipop on, a dialog that cannot be cancelled forces an answer. Allow
                // grants every resource the request asked for, and refuse denies it. Below
                // Lollipop nothing is shown, and the request is neither granted nor denied here.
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
        });

        // Extends the app's base client with handling for map, dial, SMS and attachment links, one
        // automatic retry after an early error, error-state mapping, and updates to the back
        // button.
        mWebView.setWebViewClient(new X5YBGWebViewClient(activity) {
            // True until the first page finishes or the first error arrives. It allows exactly one
            // automatic reload.
            private boolean firstLoad = true;
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Map links load inside this web view and are consumed, bypassing the base
                // client's handling.
                if (url.contains("m.amap.com") || url.contains("map.baidu.com")) {
                    webView.loadUrl(url);
                    return true;
                }
                if (url.contains("tel:")) {
                    LogUtil.d(X5LightActivity.class, url);
                    String phoneNumber = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("tel:") + 3) + 1);
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", phoneNumber, null));
                    LogUtil.d(X5LightActivity.class, phoneNumber);
                    WebViewNewsFragment2.this.startActivity(intent);
                    return true;
                }

                if (url.contains("sms:")) {
                    LogUtil.d(X5LightActivity.class, url);
                    // Takes the number the same way as the tel: case, for example "sms:10086"
                    // gives "10086", and passes it to IntentUtil.sendSms.
                    String phoneNumber = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("sms:") + 3) + 1);
                    IntentUtil.sendSms(WebViewNewsFragment2.this.activity,phoneNumber);
                    return true;
                }

                // Consuming the URL without loading it means tapping such a link does nothing in
                // this view.
                if (url.contains("/seeyon/rest/attachment/file/")) {//致远附件
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Only an error before any page has finished, or before an earlier error,
                // schedules one loadContent after 200 ms. Clearing the flag first stops the
                // retry's own error from scheduling another.
                if(firstLoad) {
                    firstLoad = false;
                    MainThreadHandler.postToMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadContent();
                        }
                    }, 200);
                }
                // Timeouts show the network-error page. Bad or unsupported URLs show the empty
                // page. Connection, SSL, file, auth, redirect and rate errors, and any unlisted
                // code, show the default error page.
                switch (i) {
                    case ERROR_TIMEOUT:
                        showErrorView(multiStateView, Page.NETWORK_ERROR);
                        break;
                    case ERROR_HOST_LOOKUP:
                    case ERROR_CONNECT:
                    case ERROR_UNSUPPORTED_AUTH_SCHEME:
                    case ERROR_IO:
                    case ERROR_FAILED_SSL_HANDSHAKE:
                    case ERROR_PROXY_AUTHENTICATION:
                    case ERROR_FILE:
                    case ERROR_FILE_NOT_FOUND:
                        showErrorDefault(multiStateView);
                        break;
                    case ERROR_BAD_URL:
                    case ERROR_UNSUPPORTED_SCHEME:
                        showEmptyDefault(multiStateView);
                        break;
                    case ERROR_AUTHENTICATION:
                    case ERROR_REDIRECT_LOOP:
                    case ERROR_TOO_MANY_REQUESTS:
                        showErrorDefault(multiStateView);
                        break;
                    // An unknown error leaves the state view as it is.
                    case ERROR_UNKNOWN:

                        break;
                    default:
                        showErrorDefault(multiStateView);
                        break;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // A finished page ends the retry window, so later errors no longer trigger a
                // reload.
                firstLoad = false;
                super.onPageFinished(webView, s);
                // INVISIBLE rather than GONE keeps the button's space, so the header layout does
                // not shift when history appears.
                WebViewNewsFragment2.this.backButton.setVisibility(
                        WebViewNewsFragment2.this.mWebView.canGoBack() ? View.VISIBLE: View.INVISIBLE);
            }
        });
        // Called last, so the first load already has the clients, bridges and settings above.
        loadContent();
    }

    /**
     * Set by clickOnAndroidSystem. The listener is registered only while that call runs and is
     * nulled after removeUpdates.
     */
    LocationManager locationManager;
    android.location.LocationListener locationListener;
    /**
     * Hold the last fix across calls and start at 0.0. When getLastKnownLocation returns null, an
     * earlier call's values are used again.
     */
    double longitude;//经度
    double latitude;//纬度
    /**
     * Builds the speech config string and registers an X5LocateJsInteration subclass under
     * "ybgLightApp". Its overrides act on this fragment's fields, request codes and recorder.
     */
    private void addLightAppInterface(){
        BaseActivity activity = ((BaseActivity)getActivity());
        //语音配置 配置在javascript、
        SystemSwitch.TXYuYinBean trtcConfig = GlobalParamInfo.getInstance().getSystemSwitch().getTencent_yuyin();
        // Stays empty when no speech config exists. Otherwise it joins the three config values
        // with commas in the order appId, secretId, secretKey, for example "a,b,c".
        String secretValue = "";
        if (trtcConfig != null) {
            secretValue = trtcConfig.getTencent_yuyin_appId() + "," + trtcConfig.getTencent_yuyin_secretId() + "," +
                    trtcConfig.getTencent_yuyin_secretKey();
        }
        mWebView.addJavascriptInterface(new X5LocateJsInteration(mWebView,activity,secretValue){
            @Override
            @JavascriptInterface
            public void record() {//调系统麦克风
                // Opens the system sound recorder with startActivity, so nothing is returned to
                // the page. recordStart and recordEnd are the path that returns audio.
                Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                WebViewNewsFragment2.this.startActivity(intent);
            }


            @Override
            @JavascriptInterface
            public void closeWindow() {

            }

            @Override
            @JavascriptInterface
            public void signInSuccess() {

            }

            @Override
            @JavascriptInterface
            public void clickOnAndroid() {
                // Exceptions thrown while asking for permission or starting location are logged
                // and go no further. The page just gets no callback.
                try {
                    LogUtil.d(X5LightActivity.class, "clickOnAndroid");
                    dispatchEvent124(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> PermissionList) {
                            // Starts the AMAP-type location service. Each location update calls
                            // the page's funFromjs(address, latitude, longitude, device id). %f
                            // with the default locale prints six decimals, for example 30.5
                            // becomes 30.500000, and the decimal separator follows the device
                            // locale.
                            LbsManager.startWithType(WebViewNewsFragment2.this.activity, ILBSSdkFactory.LSBTYPE.AMAP);//启动
                            LbsManager.setListener(new LocationListener2(){
                                @Override
                                public void onLocationChanged(LocationEntity entity) {
                                    DebugPrinter.print("高德定位", "Longitude = \nLongitude = " + entity.getLongitude() + "\nLatitude = " + entity.getLatitude()
                                            +"\n地址 = " + entity.getAddr());

                                    // The update is posted to mWebView, so loadUrl runs on the
                                    // view's thread rather than the callback's.
                                    mWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s')",
                                                    entity.getAddr(), entity.getLatitude(), entity.getLongitude(),
                                                    DeviceUtils.resolveUniqueId(WebViewNewsFragment2.this.activity)));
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



                } catch (Exception e){
                    DebugPrinter.print("高德定位异常", e.getMessage());
                }
            }

            @Override
            @JavascriptInterface
            public void clickOnAndroidSystem() {
                // Takes one network-provider fix, sends it for coordinate conversion and reverse
                // geocoding, and passes the address and converted coordinates to funFromjs.
                // Nothing is sent to the page if any step fails.
                dispatchEvent124(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> PermissionList) {
                        WebViewNewsFragment2.this.locationManager = (LocationManager) WebViewNewsFragment2.this.activity
                                .getSystemService(Context.LOCATION_SERVICE);
                        //创建位置监听器
                        WebViewNewsFragment2.this.locationListener = new android.location.LocationListener() {
                            //位置发生改变时调用
                            @Override
                            public void onLocationChanged(Location location) {

                            }

                            //provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {

                            }

                            //provider被enable时触发此函数，比如GPS被打开
                            @Override
                            public void onProviderEnabled(String provider) {

                            }

                            //provider被disable时触发此函数，比如GPS被关闭
                            @Override
                            public void onProviderDisabled(String provider) {

                            }
                        };
                        // Without fine or coarse location permission the method returns before
                        // requesting updates, so the listener just created is never registered.
                        if (ContextCompat.checkSelfPermission(WebViewNewsFragment2.this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(
                                WebViewNewsFragment2.this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        // Asks for network updates every 10 s or 10 m, then reads the last known
                        // network fix at once. The listener ignores every event, so only
                        // getLastKnownLocation supplies coordinates.
                        WebViewNewsFragment2.this.locationManager.requestLocationUpdates("network",10000L,10.0F,
                                WebViewNewsFragment2.this.locationListener);
                        Location location = WebViewNewsFragment2.this.locationManager.getLastKnownLocation("network");
                        if (location != null) {
                            WebViewNewsFragment2.this.longitude = location.getLongitude();
                            WebViewNewsFragment2.this.latitude = location.getLatitude();
                        }

                        DebugPrinter.print("onLocationChanged111", "longitude = " + WebViewNewsFragment2.this.longitude +"\n" +
                                "latitude = " + WebViewNewsFragment2.this.latitude);

                        // Both values must be non-zero. A fix exactly on the equator or the prime
                        // meridian is treated as no fix and shows error message 1.
                        if (WebViewNewsFragment2.this.longitude != 0.0 && WebViewNewsFragment2.this.latitude != 0.0) {
                            WebViewNewsFragment2.this.fileUploadPresenter.convertCoordinateAmap(WebViewNewsFragment2.this.latitude +"",
                                    WebViewNewsFragment2.this.longitude + "", new ObjectResponseHandler<String>(String.class) {
                                @Override
                                public void onFinish(Object tag) {

                                }

                                @Override
                                public void onError(String url, String errorMsg, String errorCode, Object tag) {
                                    showMessage("Gps坐标转换高德坐标失败 ：" + errorMsg);
                                }

                                @Override
                                public void onSuccess(String url, String errorMsg, String errorCode, final String result, Object tag) {
                                    if (TextUtils.isEmpty(result)) {
                                        showMessage("获取经纬度出错，请重试2");
                                    } else {
                                        // The converted result is read as "longitude,latitude".
                                        // For "120.1,30.2", split[0] is 120.1 and split[1] is
                                        // 30.2. A result without a comma shows error message 3.
                                        String[] split = result.split(",");
                                        if (split == null || split.length <= 1) {
                                            showMessage("获取经纬度出错，请重试3");
                                            return;
                                        }

                                        // The whole converted string is passed to the
                                        // reverse-geocoding request, and the decoded address is
                                        // what reaches the page.
                                        WebViewNewsFragment2.this.fileUploadPresenter.reverseGeocodeAmap(result, new ObjectResponseHandler<String>(String.class) {
                                            @Override
                                            public void onFinish(Object tag) {

                                            }

                                            @Override
                                            public void onError(String url, String errorMsg, String errorCode, Object tag) {
                                                showMessage("高德逆地理编码失败 ："+result+"_" + errorMsg);
                                            }

                                            @Override
                                            public void onSuccess(String url, String errorMsg, String errorCode, final String address, Object tag) {
                                                DebugPrinter.print("高德地图逆地理编码", address);
                                                mWebView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Latitude comes from split[1] and longitude from
                                                        // split[0], matching funFromjs's order of address,
                                                        // latitude, longitude, device id.
                                                        mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s')",
                                                                address, Float.parseFloat(split[1]), Float.parseFloat(split[0]),
                                                                DeviceUtils.resolveUniqueId(WebViewNewsFragment2.this.activity)));
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                            });

                        } else {
                            showMessage("获取经纬度出错，请重试1");
                        }
                        // Runs right after the conversion request is issued, not after it
                        // completes. The network callbacks above do not use the listener, so
                        // removing it here does not affect them.
                        WebViewNewsFragment2.this.locationManager.removeUpdates(WebViewNewsFragment2.this.locationListener);
                        WebViewNewsFragment2.this.locationListener = null;
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void JsUpdateBadgeNum() {
                //更新角标
                EventBusHelper.postEvent(18, null);
            }

            @Override
            @JavascriptInterface
            public void openBrowser(String url) {
                // Hands the URL to whatever app handles ACTION_VIEW for it, and this web view
                // stays on its current page.
                Intent intent= new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                WebViewNewsFragment2.this.startActivity(intent);
            }

            @Override
            @JavascriptInterface
            public void recordStart() {
                // Only the grant is handled, with permission code 145. If permission is denied,
                // nothing starts and the page gets no callback.
                requestPermissionsWithListener(145, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> PermissionList) {
                        startRecording();//录音原生
                    }
                });

            }

            @Override
            @JavascriptInterface
            public void recordEnd() {
                // Stops the recorder if one is running and sends the newest recording to the
                // page's getLocalFileData.
                stopRecording();//停止录音原生
            }

            @Override
            @JavascriptInterface
            public void selectFile() {
                // After dispatchEvent126's permission grant, the picker starts from the fragment
                // with requestFile, so the result comes back to this fragment's onActivityResult.
                // That call sets pendingRequestCode so sendFileToWeb calls getLocalFile.
                dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> PermissionList) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        WebViewNewsFragment2.this.startActivityForResult(intent, WebViewNewsFragment2.this.requestFile);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void selectPicture() {
                dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> PermissionList) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        WebViewNewsFragment2.this.startActivityForResult(intent, WebViewNewsFragment2.this.requestPicture);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void commitShare(String url) {
                // Only logs the URL. The page receives no reply.
                DebugPrinter.print("commitShare", url);
            }

            @Override
            @JavascriptInterface
            public void selectVideo() {
                dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> PermissionList) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*", "video/*"});
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        WebViewNewsFragment2.this.startActivityForResult(intent, WebViewNewsFragment2.this.requestMedia);
                    }
                });
            }

        }, "ybgLightApp");
    }

    /**
     * The two argument keys must match the ones initData reads. jsonStr is the AppBean JSON, and
     * isH5 chooses between the app URL and the springboard URL.
     */
    public static WebViewNewsFragment2 newInstance(String jsonStr, boolean isH5) {
        Bundle args = new Bundle();
        args.putString("jsonStr",jsonStr);
        args.putBoolean("isH5", isH5);
        WebViewNewsFragment2 fragment = new WebViewNewsFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    private void clearSchoolCookies(){
          // For this one school id, every load wipes cookies and web storage. Both the X5 stores
          // and the platform android.webkit stores are cleared, and CookieSyncManager instances
          // are created first, as the older cookie APIs expect.
          if ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
              com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
              com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
              com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData();

              CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
              android.webkit.CookieManager.getInstance().removeAllCookie();
              android.webkit.WebStorage.getInstance().deleteAllData();
          } else  if(appInfo != null){
              // For other schools, the same wipe happens only when the app's YYID is in the
              // configured clean_yyids list. The loop stops at the first match because one wipe is
              // enough.
              DebugPrinter.printJson("yyids", GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids);
                    for (String yyId : GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids) {
                        if (yyId.equals(appInfo.getYYID())) {
                            com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                            com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
                            com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData();

                            CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                            android.webkit.CookieManager.getInstance().removeAllCookie();
                            android.webkit.WebStorage.getInstance().deleteAllData();
                            break;
                        }
                    }
                }
    }

    private void loadContent(){
        clearSchoolCookies();

        if(InstanceHolder.isInitialized()) {
            // this branch always ends in a NullPointerException
            InstanceHolder.getInstance();
            throw new NullPointerException();
        }
        // When offline, the network-error state is shown and nothing loads. The refresh button
        // calls loadContent again to retry.
        if(!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)){
            showErrorView(multiStateView, CampusPage.ERROR_NETWORK);
            return;
        }
        // Resets the state view before a new load, so an error or empty state from an earlier
        // attempt goes away.
        setupStateView(multiStateView);

        // An empty AES key means no session key is available, and the empty state is shown instead
        // of loading anything.
        String aesKey = UserSession.getAesKey(null, false);
        if (!"".equals(aesKey)) {
            HashMap<String, String> cookies = new HashMap<>();
            String accessToken = null;
            try {
                // The token is the JSON user header from buildAuthHeaders, encrypted with the
                // session key. If encryption throws, accessToken stays null and is still put into
                // the map.
                HashMap<String, String> headParams = buildAuthHeaders();
                accessToken = AesCrypto.encryptText(headParams.get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The map goes to loadUrl as extra HTTP request headers, so Access-Token and
            // Unique-Code are sent with the initial request only. Later navigations rely on
            // cookies such as those set by setCookies.
            cookies.put("Access-Token", accessToken);
            cookies.put("Unique-Code", UserSession.getOnlyCode());
            DebugPrinter.print("X5lightActivity","Unique-Code = " + UserSession.getOnlyCode());
            if (isH5) {
                String url = "";
                // In H5 mode a null appInfo loads nothing, and the view stays in the state that
                // setupStateView left.
                if (appInfo != null) {
                    // YiClassroom gets no cookies from setCookies, and its clearing is switched
                    // off by shouldClearCache. Every other app gets accessToken and uniqueCode
                    // cookies on its URL.
                    if ("YiClassroom".equals(appInfo.getYYID())) {
                        if (shouldClearCache()) {
                            CookieSyncManager.createInstance(activity);
                            CookieManager.getInstance().removeAllCookie();
                            mWebView.clearCache(true);
                            com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData();
                        }
                    } else {
                        setCookies(appInfo.getURL());
                    }
                    LogUtil.d(getClass(), "轻应用请求的地址：" + appInfo.getURL());
                    // These two apps load their URL as given, without the header map.
                    if ("leavingSchool".equals(appInfo.getYYID()) || "leavingTask".equals(appInfo.getYYID())) {
                        mWebView.loadUrl(appInfo.getURL());
                    } else {
                        // LX "6" marks an internal page whose URL is a path, so it is prefixed
                        // with the school server URL, for example base + "app/page". Any other
                        // type is used as a full URL.
                        if ("6".equals(appInfo.getLX())) {//内部跳转
                            url = ServerUrls.getSchoolServerUrl() + appInfo.getURL();
                        } else {
                            url = appInfo.getURL();
                        }
                        mWebView.loadUrl(url, cookies);
                    }
                }
            } else {
                if (shouldClearCache()) {
                    CookieSyncManager.createInstance(activity);
                    CookieManager.getInstance().removeAllCookie();
                    mWebView.clearCache(true);
                    com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData();
                }
                // Non-H5 mode always goes through the school's springboard page and passes the app
                // id as the yyid query parameter.
                mWebView.loadUrl( appClickApi.getSchoolUrl(AppClickApi.springboardPath) + "?yyid=" + appInfo.getYYID(), cookies);
            }
        } else {
            showEmptyDefault(multiStateView);
        }
    }

    /**
     * 清除缓存当前处于关闭状态
     */
    private boolean shouldClearCache() {
        // Because this returns false, every clearing block it guards in loadContent and setCookies
        // is skipped.
        return false;
    }

    /**
     * The cookies are set on the given URL in the X5 cookie manager. Their names, accessToken and
     * uniqueCode, differ from the header names that loadContent sends. A null token is written as
     * the text "accessToken=null".
     */
    private void setCookies(String result) {
        String aesKey = UserSession.getAesKey(null, false);
        if (!"".equals(aesKey)) {
            HashMap<String, String> cookies = new HashMap<>();
            String accessToken = null;
            try {
                HashMap<String, String> headParams = buildAuthHeaders();
                accessToken = AesCrypto.encryptText(headParams.get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
            if (shouldClearCache()) {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData();
            }
            String uniqueCodeUrl = "uniqueCode" + "=" + UserSession.getOnlyCode();
            String accessTokenUrl = "accessToken" + "=" + accessToken;
            // Each setCookie call adds one name=value pair, for example "uniqueCode=abc", so two
            // calls are needed for the two values.
            cookieManager.setCookie(result, accessTokenUrl);
            cookieManager.setCookie(result, uniqueCodeUrl);
        }
    }

    private void applyZoomSettings() {
        // Zoom is enabled only for modules that AppZoomUtil supports. The on-screen zoom buttons
        // are always hidden, so zooming is by pinch only.
        boolean isSupportZoom=AppZoomUtil.isSupportedModule(appInfo.getYYID());
        mWebView. getSettings().setSupportZoom(isSupportZoom);
        mWebView. getSettings().setBuiltInZoomControls(isSupportZoom);
        mWebView. getSettings().setDisplayZoomControls(false); // 设置缩放按钮不显示
    }

    /**
     * Each user field is replaced by "" when it is empty, and the entity is serialized to JSON
     * under "Access-Token". loadContent and setCookies encrypt this JSON with the session key.
     */
    private static HashMap<String, String> buildAuthHeaders() {
        HashMap<String, String> params = new HashMap<>();
        HeadParamsEntity headParams = new HeadParamsEntity();
        headParams.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParams.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParams.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParams.setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession.getCurrentUser().getSchoolId() : "");
        params.put("Access-Token", JsonUtils.object2JsonString(headParams));
        return params;
    }

    // a title that is a url is not shown
    private String filterUrlTitle(String title) {
        return !TextUtils.isEmpty(title) && title.startsWith("http") ? "" : title;
    }

    /**
     * Title order: appInfo's X5Title if set; otherwise, with a YYID, the app name from the
     * ALL_APP_DATAS cache, else from the grouped APP_DATAS cache, else the web view's own title,
     * filtered; without a YYID or appInfo, the page title. For example, YYID "abc" with a cached
     * entry named "Library" shows "Library". With no match the name is "" and the last line falls
     * back to the page title.
     */
    private void updateTitle(WebView view, String title) {
        String x5Title;
        if (appInfo != null) {
            x5Title = appInfo.getX5Title();
            String yyid = appInfo.getYYID();
            if (TextUtils.isEmpty(x5Title)) {
                if (!TextUtils.isEmpty(yyid)) {
                    String allAppDatas = PreferenceUtils.getString("ALL_APP_DATAS");
                    String appDatas = PreferenceUtils.getString("APP_DATAS");
                    if (!TextUtils.isEmpty(allAppDatas)) {
                        // look up the app name among all cached apps
                        x5Title = "";
                        List<AppBean> apps = new Gson().fromJson(allAppDatas,
                                new TypeToken<List<AppBean>>() {}.getType());
                        // The first app whose YYID matches sets the name, and the break ends the
                        // search.
                        if (apps != null && apps.size() > 0) {
                            for (AppInfo app : apps) {
                                if (yyid.equals(app.getYYID())) {
                                    x5Title = app.getYYMC();
                                    break;
                                }
                            }
                        }
                    } else if (!TextUtils.isEmpty(appDatas)) {
                        // look up the app name among the grouped apps, the last match wins
                        x5Title = "";
                        List<YDAPPInfo> groups = new Gson().fromJson(appDatas,
                                new TypeToken<List<YDAPPInfo>>() {}.getType());
                        if (groups != null && groups.size() > 0) {
                            for (YDAPPInfo group : groups) {
                                // Groups with no DATA list are skipped, and each group's apps are
                                // checked in order.
                                List<AppBean> groupApps = group.DATA;
                                if (groupApps != null && groupApps.size() > 0) {
                                    for (AppInfo app : groupApps) {
                                        if (yyid.equals(app.getYYID())) {
                                            x5Title = app.getYYMC();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        x5Title = filterUrlTitle(view.getTitle());
                    }
                } else {
                    x5Title = title;
                }
            }
        } else {
            x5Title = title;
        }
        boolean canGoBack = view.canGoBack();
        DebugPrinter.print("isCanBack", "" + canGoBack);
        // When the page has history and the common switch is "1", the page title replaces the app
        // name, unless appInfo says not to use the web view title.
        if (canGoBack) {
            if ((appInfo == null || appInfo.isUseWebviewTitleFromSystemSwitch())
                    && "1".equals(AppConfigHelper.getCommonSwitchValue("ydxy_application_detail_title"))) {
                x5Title = title;
            }
        }
        // An empty chosen title falls back to the title from onReceivedTitle, which may itself be
        // empty.
        titleView.setText(!TextUtils.isEmpty(x5Title) ? x5Title : title);
    }

    private void startRecording(){
        if(mediaRecorder == null) {
            // Each recording is a new <current millis>.mp4 file in the record directory.
            // recordFileName changes only if the file is created, so a failed create leaves the
            // previous name in place.
            File recordDir = FileUtils.makeDirectory(StoragePaths.recordDir);
            File audioFile = new File(recordDir, System.currentTimeMillis() + ".mp4");
            if(audioFile.exists() == false){
                try {
                    audioFile.createNewFile();
                    recordFileName = audioFile.getName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // MediaRecorder needs this order: audio source, output format, encoder and output
            // file, all before prepare and start.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音频输入源
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//设置输出格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());   //设置输出文件的路径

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
     * Also runs when no recorder is active. It then sends the file named by recordFileName, which
     * is the last recording made.
     */
    private void stopRecording(){
        if(mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // The file is sent as a data URI, "data:audio/mp4;base64," followed by the Base64 content.
        // fileName carries just the file's name.
        String base64String = "data:audio/mp4;base64," + FileUtils.fileToBase64(StoragePaths.recordDir + recordFileName);

        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("fileData", base64String);
        fileMap.put("fileName", recordFileName);
        final String json = JsonUtils.object2JsonString(fileMap);

        // The bridge may call this off the UI thread, so the javascript: load is moved to the UI
        // thread. The JSON sits inside single quotes in the call.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(String.format("javascript:getLocalFileData('%s')", json));
            }
        });
    }

    /**
     * Starts at -1 and is set by onActivityResult before a picker result is resolved.
     * sendFileToWeb maps 1001 to getLocalImage, 1002 to getLocalMedia, and any other value to
     * getLocalFile.
     */
    int pendingRequestCode = -1;
    /**
     * Encodes the whole file to Base64 and sends it with the picked path. Unlike the recording
     * flow, fileName here is the full path. A null Base64 result becomes the text "null".
     */
    public void sendFileToWeb(String filePath){

        String base64String = FileUtils.fileToBase64(filePath);

        Map<String, String> fileMap = new HashMap<>();

        fileMap.put("fileData", base64String + "");
        fileMap.put("fileName", filePath);
        final String json = JsonUtils.object2JsonString(fileMap);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(String.format("javascript:" + (pendingRequestCode == requestPicture ? "getLocalImage" : (pendingRequestCode == requestMedia ? "getLocalMedia" : "getLocalFile")) + "('%s')", json));
            }
        });
    }

    /**
     * Pending chooser callbacks: uploadMessage for the older single-Uri path with request code 1,
     * and uploadMessageArray for onShowFileChooser with request code 2. Each is nulled after it is
     * answered, so it receives one value.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 complete the web view's file choosers. The picker codes resolve
        // files for the bridge's select methods. Any other code goes to x5CampusJsInteraction.
        if (requestCode == 1) {
            if (null == uploadMessage) return;

            // Cancelling or getting no data gives null. A successful result with no data means the
            // camera wrote to cameraFilePath, and that file is used if it exists.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                    : data.getData();
            if (result == null && data == null
                    && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // Even a null result is delivered, so the page's file input resets instead of waiting.
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;

        } else if (requestCode == 2) {
            if (null == uploadMessageArray) return;

            Uri[] results = null;

            // With RESULT_OK and no data, the photo at cameraFilePath is sent as a one-item array,
            // if it exists.
            if (data == null && resultCode == Activity.RESULT_OK) {
                // If there is not data, then we may have taken a photo
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    Uri result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    results = new Uri[]{result};
                }
            } else if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // ClipData holds a multi-selection, for example three images giving a three-item
                // array. A non-null data string then replaces the array with that single Uri.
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

            // A cancelled or empty pick sends null, and the callback is cleared so the next
            // chooser can start.
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        } else {
            int requestPicture = this.requestPicture;
            int requestMedia = this.requestMedia;
            int requestFile = this.requestFile;
            if (requestCode == requestPicture) {
                // A cancel returns no data, so pendingRequestCode stays unchanged and nothing is
                // sent to the page.
                if(data != null) {
                    // pendingRequestCode is set before processUri, so by the time filePicker's
                    // onComplete calls sendFileToWeb, it names the right page callback.
                    pendingRequestCode = requestPicture;
                    filePicker.processUri(data.getData(), Build.VERSION.SDK_INT);
                }
            } else if (requestCode == requestMedia) {
                if(data != null) {
                    pendingRequestCode = requestMedia;
                    filePicker.processUri(data.getData(), Build.VERSION.SDK_INT);
                }
            } else if (requestCode == requestFile) {
                if(data != null) {
                    pendingRequestCode = requestFile;
                    filePicker.processUri(data.getData(), Build.VERSION.SDK_INT);
                }
            } else {
                // Request codes this fragment does not handle are passed to the campus bridge,
                // which may have started its own activity.
                if (x5CampusJsInteraction != null) {
                    x5CampusJsInteraction.processActivityForResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Set by cameraIntent each time a chooser is built. onActivityResult reads it for codes 1 and
     * 2 when the camera returned no data.
     */
    private String cameraFilePath = null;
}
