/*
 * Shows a web page in an X5 WebView inside this fragment and connects that page to native
 * features. initData reads the app JSON from the arguments and configures the WebView. It then
 * registers the JavaScript bridge objects and the chrome and page clients, and ends by calling
 * loadPage, which builds encrypted auth headers and cookies and loads either the app's own URL or
 * a springboard URL. The refresh button and the first load error call loadPage again. When the
 * page asks for files, pictures, media, recording or location, the fragment starts an activity or
 * a permission request; the result comes back through onActivityResult or a listener and is passed
 * to the page by loading a javascript: URL. The fields uploadCallback, filePathCallback,
 * cameraFilePath and pendingRequestCode carry state from the moment a chooser is launched to the
 * moment its result is delivered.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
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

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.support.AppZoomUtil;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.AppClickApi;
import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.location.manager.LbsManager;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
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
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPickerListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPicker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.service.FileUploadPresenter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.jsInteraction.FileDownloadJsInteraction;
import com.pelnevel.android.report.mobile_campus.module.app.jsInteraction.X5CampusJsInteraction;
import com.pelnevel.android.report.mobile_campus.module.app.view.X5LightActivity;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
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
 * Expects the arguments built by newInstance. initData dereferences appBean several times before
 * any page loads, so the jsonStr argument must parse to a non-null AppBean.
 */
public class DaiBanFragment extends BaseFragmentEx {


    LinearLayout rootLayout;
    ImageView backButton ;
    ImageView refreshButton;
    WebView webView;
    AppBean appBean;

    /**
     * Besides serving the page as "ybginterface", this object receives every activity result whose
     * request code this fragment does not handle itself.
     */
    private X5CampusJsInteraction campusJsInteraction;
    private X5AIJsInteraction aiJsInteraction;
    private ProgressBar progressBar;
    private MultiStateView stateView;
    /**
     * Chosen in loadPage: true loads appBean's own URL, false loads the school springboard URL
     * with the app's YYID as a query parameter.
     */
    private boolean isH5 = false;

    /**
     * These three codes tag the pickers started by the ybgLightApp bridge. They differ from codes
     * 1 and 2, which the WebView's own file choosers use, so onActivityResult can route each
     * result to the right handler.
     */
    public int pictureRequestCode = 0x3e9;
    public int mediaRequestCode = 0x3ea;
    public int fileRequestCode = 0x3eb;
    /**
     * Set by the legacy openFileChooser; request code 1 consumes it in onActivityResult and then
     * clears it.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Holds at most one pending onShowFileChooser request. It is completed and cleared on request
     * code 2, on permission denial, or when a newer chooser request replaces it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private AppClickApi appClickApi = new AppClickApi();
    /**
     * Used only by clickOnAndroidSystem, for GPS-to-map coordinate conversion and reverse
     * geocoding.
     */
    FileUploadPresenter mapApi = new FileUploadPresenter();
    /**
     * Resolves a picked content Uri to a file path and reports it through onComplete, which
     * forwards it to sendFileToWeb.
     */
    PhotoPicker picker;
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * Both start at 0 and keep the last fix across calls; clickOnAndroidSystem treats a 0 in
     * either as "no location".
     */
    double longitude;
    double latitude;
    private MediaRecorder mediaRecorder = null;
    /**
     * Set only when startRecording creates a new file. stopRecordingAndSend appends it to the
     * record directory to find the audio file.
     */
    private String recordFileName="";
    /**
     * Written each time createCameraIntent builds a capture intent. Read in onActivityResult when
     * the camera returns RESULT_OK with no data intent.
     */
    private String cameraFilePath = null;
    /**
     * Stays -1 until the first picker result arrives. sendFileToWeb uses it to choose which page
     * function receives the file; -1 or the file code both lead to getLocalFile.
     */
    int pendingRequestCode = -1;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_daiban;
    }

    @Override
    public void initListeners() {
        // Refresh goes through loadPage rather than webView.reload, so the network check, headers,
        // cookies and state view are all rebuilt for the new request.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage(); // 重新加载当前页面
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button is shown only when history exists; onPageFinished keeps its
                // visibility in step.
                webView.goBack();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }
    @Override
    public void initData() {
        // The picker is created first so that it already exists when onActivityResult hands it a
        // Uri. Only onComplete acts: it sends the resolved path to the page; start, cancel and
        // progress do nothing.
        picker = new PhotoPicker(activity, new PhotoPickerListener() {

            @Override
            public void onComplete(String path, boolean fromDrive, boolean fromUnknownProvider, boolean succeeded, String reason) {
                DebugPrinter.print("PickiTonCompleteListener", path);
                sendFileToWeb(path);


            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onProgress(int progress) {

            }
        }, getActivity());

        // The keys "jsonStr" and "isH5" match those written by newInstance. A missing key falls
        // back to "" and false.
        String strJson = getArguments().getString("jsonStr","");
        Gson gson = new Gson();
        appBean = gson.fromJson(strJson, AppBean.class);
        isH5 = getArguments().getBoolean("isH5", false);
        progressBar = (ProgressBar)findView(R.id.progressBar);
        stateView = (MultiStateView)findView(R.id.apppage_light_app_state);
        backButton = (ImageView)findView(R.id.ivBack);
        refreshButton = (ImageView)findView(R.id.ivRefresh);
        rootLayout = (LinearLayout)findView(R.id.llLayout);
        // For the GNYX school this adds 30 dp of top padding. The same school id also makes
        // clearCookiesIfNeeded wipe all cookies before every load.
        if ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            rootLayout.setPadding(0, DensityUtil2.dp2px(getContext(),30.0f),0,0);
        }
        webView = (WebView)findView(R.id.mWebView);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置允许加载JS脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //设置允许缓存应用数据
        webView.getSettings().setAppCacheEnabled(true);
        // 设置网页布局类型
        webView.getSettings().setUseWideViewPort(true);
        //开启文件权限
        webView.getSettings().setAllowFileAccess(true);
        //允许JS弹窗
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Compatibility mixed-content mode lets an https page load some http subresources instead
        // of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // applyZoomSettings and the X5CacheJsInteraction below both read appBean.getYYID(), so
        // they must run after the Gson parse above.
        applyZoomSettings();
        // setupJsBridge registers "ybgLightApp". The next lines add "ybginterface", "XyAi",
        // "ybgCache" and "downloadFile". All five are in place before loadPage at the end of this
        // method, so the first page can use them.
        setupJsBridge();
        campusJsInteraction = new X5CampusJsInteraction(webView);
        aiJsInteraction = new X5AIJsInteraction(webView, (BaseActivity)getActivity());
        webView.addJavascriptInterface(campusJsInteraction,"ybginterface");
        webView.addJavascriptInterface(aiJsInteraction,"XyAi");
        webView.addJavascriptInterface(new X5CacheJsInteraction(webView,appBean.getYYID()),"ybgCache");
        webView.addJavascriptInterface(new FileDownloadJsInteraction(activity,webView),"downloadFile");
        // With LOAD_NO_CACHE every load ignores the HTTP cache and goes to the network.
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE );
        //启用地理定位
        webView.getSettings().setGeolocationEnabled(true);
        //设置定位的数据库路径
        webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
        //开启domstorage缓存功能
        webView.getSettings().setDomStorageEnabled(true);
        //页面内容播放
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        //是否显示滚动条
        webView.setVerticalScrollBarEnabled(false);
        //缩放操作
        webView.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕的大小
        //其他细节操作
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局, 总是适应屏幕
        webView.getSettings().setTextZoom(100);               //设置文本的缩放倍数,默认为 100
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  //兼容http https
        }
        webView.getSettings().setBlockNetworkImage(false);    //同步加载图片
        // This chrome client drives the progress bar, answers page geolocation prompts, builds the
        // file-chooser intents for both chooser callbacks and restores the layout when a custom
        // view is hidden.
        webView.setWebChromeClient(new WebChromeClient(){

            private void setCustomViewFullscreen(boolean fullscreen) {
            }

            private Intent createVideoCaptureIntent() {
                return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            }
            // Targets a file named by the current time in milliseconds, inside DCIM/browser-photo,
            // for example DCIM/browser-photo/t.jpg for time t. The path is stored in
            // cameraFilePath so that onActivityResult can find the photo, since the camera returns
            // no data intent when EXTRA_OUTPUT is set.
            private Intent createCameraIntent() {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File externalDataDir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                }
                System.out.println("externalDataDir:" + externalDataDir);
                File cameraDataDir = new File(externalDataDir.getAbsolutePath() +
                        File.separator + "browser-photo");
                // The mkdirs result is not checked; an existing directory simply returns false.
                cameraDataDir.mkdirs();
                cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis()
                        + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileIntentUtil.getUriForFile(cameraIntent, cameraFilePath));
                return cameraIntent;
            }
            // Wraps the given intents as EXTRA_INITIAL_INTENTS, so they are listed as extra
            // options next to whatever EXTRA_INTENT the caller adds.
            private Intent createChooserIntent(Intent... intents) {
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
                chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooser;
            }
            // Builds a chooser whose main target is an image GET_CONTENT picker, with camera
            // capture as an extra option. Multi-select is requested only on API 18 or higher.
            private Intent createFileChooserIntent(boolean allowMultiple) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                Intent chooser = createChooserIntent(createCameraIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, i);
                if (allowMultiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                            true);
                }
                return chooser;
            }
            private Intent createAcceptIntent(String[] acceptTypes) {
                if (acceptTypes != null) {
                    for (String acceptType : acceptTypes) {
                        if (acceptType.contains("multiple")) {
                            return createFileChooserIntent(true);
                        }
                    }
                }
                return createFileChooserIntent(false);
            }

            private Intent createAudioIntent() {
                return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            }

            private Intent buildChooserIntent(String[] acceptTypes) {
                Intent chooser = Intent.createChooser(createAcceptIntent(acceptTypes), "File Chooser");
                if (acceptTypes != null) {
                    if (acceptTypes.length > 0) {
                        for (String acceptType : acceptTypes) {
                            if (!TextUtils.isEmpty(acceptType)) {
                                if (acceptType.contains("onlycamera/*")) {
                                    chooser = createCameraIntent();
                                } else if (acceptType.contains("onlyvideo/*")) {
                                    chooser = createVideoCaptureIntent();
                                } else if (acceptType.contains("onlyaudio/*")) {
                                    chooser = createAudioIntent();
                                } else if (acceptType.contains("onlyapplication/*")) {
                                    chooser = new Intent(Intent.ACTION_GET_CONTENT);
                                    chooser.addCategory(Intent.CATEGORY_OPENABLE);
                                    chooser.setType("*/*");
                                    chooser.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
                                }
                            }
                        }
                    }
                }
                return chooser;
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                // Routes the page's location request through dispatchEvent124. On grant, invoke
                // allows the origin and retains the decision (third argument true); on denial it
                // refuses without retaining, so the page can ask again.
                dispatchEvent124(new PermissionResultListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> neverPermissions) {
                        callback.invoke(origin, true, true);
                    }
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> refusalPermissions) {
                        callback.invoke(origin, false, false);
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // 加载完毕的进度
                int LOAD_FINISH = 100;

                // At exactly 100 the bar is hidden. Any other value shows it again if it was
                // hidden and sets its progress, so a new navigation brings the bar back.
                if(LOAD_FINISH == newProgress) {
                    progressBar.setVisibility(View.GONE);
                }else {
                    if (progressBar.getVisibility() == View.GONE){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // Any earlier pending request is completed with null before the new callback is
                // stored, so the WebView is not left waiting on the old chooser.
                if (DaiBanFragment.this.filePathCallback != null) {
                    DaiBanFragment.this.filePathCallback.onReceiveValue(null);
                }
                DaiBanFragment.this.filePathCallback = filePathCallback;
                // After permission request 131, a denial delivers an empty array and clears the
                // callback; a grant launches the chooser from the host activity with request code
                // 2. Returning true tells the WebView that the result will arrive through
                // filePathCallback.
                requestPermissionsWithListener(131, new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> refusalPermissions) {
                        if (DaiBanFragment.this.filePathCallback != null) {
                            DaiBanFragment.this.filePathCallback.onReceiveValue(new Uri[0]);
                        }
                        DaiBanFragment.this.filePathCallback = null;
                    }
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> neverPermissions) {
                        DaiBanFragment.this.activity.startActivityForResult(buildChooserIntent(fileChooserParams.getAcceptTypes()),
                                2);
                    }
                });
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // A null callback means there is nowhere to deliver a result, so nothing is
                // launched. Otherwise the single accept type is wrapped in an array, and the
                // chooser is wrapped once more and started with request code 1.
                if (valueCallback == null) {
                    return;
                }
                uploadCallback = valueCallback;
                Intent chooser = buildChooserIntent(new String[]{acceptType});
                DaiBanFragment.this.activity.startActivityForResult(Intent.createChooser(chooser, "File Chooser"), 1);
            }

            private View container;
            IX5WebChromeClient.CustomViewCallback customViewCallback;
            View customView;
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            }

            // Notifies the stored callback once and clears it, so a repeated hide does not notify
            // twice. Then, if a custom view is set, it is swapped back for container in the same
            // parent.
            @Override
            public void onHideCustomView() {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                setCustomViewFullscreen(false);
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    parent.addView(container);
                }
            }
        });

        // 监听用户的交互动作
        webView.setWebViewClient(new X5YBGWebViewClient(activity) {
            private boolean retryPending = true;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 捕获百度地图或高德地图跳转请求
                if(url.contains("m.amap.com") || url.contains("map.baidu.com")) {
                    view.loadUrl(url);
                    return true;
                }
                if(url.contains("tel:")){
                    LogUtil.d(X5LightActivity.class,url);
                    String phone = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("tel:") + 3) + 1);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                    LogUtil.d(X5LightActivity.class,phone);
                    DaiBanFragment.this.startActivity(intent);
                    return true;
                }else if(url.contains("sms:")){
                    LogUtil.d(X5LightActivity.class,url);
                    String sms = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("sms:") + 3) + 1);
                    IntentUtil.sendSms(DaiBanFragment.this.activity,sms);
                    return true;
                }else if(url.contains("/seeyon/rest/attachment/file/")){
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Cleared before the super call, so an error that follows any finished page no
                // longer triggers the automatic reload.
                retryPending = false;
                super.onPageFinished(view, url);
                // The back button is hidden, while keeping its space, when the WebView has no
                // history to return to.
                if(!webView.canGoBack()){
                    backButton.setVisibility(View.INVISIBLE);
                }else {
                    backButton.setVisibility(View.VISIBLE);
                }
            }

            @SuppressWarnings("Deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                // The flag is cleared before posting, so if the reload also fails it does not
                // schedule a further retry. loadPage runs 200 ms later on the main thread, and the
                // state view below is still updated for this error.
                if (retryPending) {
                    retryPending = false;
                    MainThreadHandler.postToMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadPage();
                        }
                    }, 200);
                }
                // Protocol, file, SSL, connection and authentication errors, and any unlisted
                // code, show the default error page. Bad or unsupported URLs show the empty page,
                // a timeout shows the network-error page, and ERROR_UNKNOWN leaves the state view
                // unchanged.
                switch (errorCode) {
                    case ERROR_TOO_MANY_REQUESTS: //页面中的请求太多
                    case ERROR_REDIRECT_LOOP: { //服务器重定向过多
                        showErrorDefault(stateView);
                        break;
                    }
                    case ERROR_FILE_NOT_FOUND: //文件不存在
                    case ERROR_FILE: //文件错误
                    case ERROR_FAILED_SSL_HANDSHAKE: //SSL握手失败
                    case ERROR_IO: //服务器或代理主机IO问题
                    case ERROR_CONNECT: //服务器或代理主机连接失败
                    case ERROR_PROXY_AUTHENTICATION: //代理身份认证失败
                    case ERROR_AUTHENTICATION: //用户认证失败
                    case ERROR_UNSUPPORTED_AUTH_SCHEME: //不支持的认证方案
                    case ERROR_HOST_LOOKUP: {
                        showErrorDefault(stateView);
                        break;
                    }
                    case ERROR_BAD_URL: //非法的URI
                    case ERROR_UNSUPPORTED_SCHEME: { //不支持的URI方案
                        showEmptyDefault(stateView);
                        break;
                    }
                    case ERROR_TIMEOUT: //连接超时
                        showErrorView(stateView, Page.NETWORK_ERROR);
                        break;
                    case ERROR_UNKNOWN:
                        break;
                    default:{
                        showErrorDefault(stateView);
                        break;
                    }
                }
            }
        });
        loadPage();
    }

    /**
     * Clears cookies first when clearCookiesIfNeeded decides to, then checks the network and the
     * AES key before building headers. With no network it shows the network-error page and returns
     * before any URL is loaded.
     */
    private void loadPage() {
        clearCookiesIfNeeded();
        if(InstanceHolder.isInitialized()){
            // getInstance() yields no usable instance on this path
            InstanceHolder.getInstance();
            throw null;
        }
        if(!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)){
            showErrorView(stateView, CampusPage.ERROR_NETWORK);
            return;
        }
        setupStateView(stateView);
        // An empty AES key shows the empty page and loads nothing, because no Access-Token header
        // can be built without it.
        String aesKey = UserSession.getAesKey(null,false);
        if ("".equals(aesKey)){
            showEmptyDefault(stateView);
        }else {
            // The Access-Token header is the current user's JSON from buildAuthHeaders, encrypted
            // with aesKey. If encryption throws, key stays null and the header is put with a null
            // value.
            final HashMap<String, String> headMap = new HashMap<>();
            String key = null;
            try {
                key = AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            headMap.put("Access-Token", key);
            headMap.put("Unique-Code", UserSession.getOnlyCode());
            DebugPrinter.print("X5lightActivity", "Unique-Code = " + UserSession.getOnlyCode());
            // In H5 mode a null appBean means nothing is loaded and the state view keeps whatever
            // setupStateView left.
            if(isH5) {
                if(appBean != null){
                    // YiClassroom skips syncCookies. Every other app gets accessToken and
                    // uniqueCode cookies set for its URL before the load.
                    if("YiClassroom".equals(appBean.getYYID()) ){
                        if(isClearCacheEnabled()){
                            CookieSyncManager.createInstance(activity);
                            CookieManager.getInstance().removeAllCookie();
                            webView.clearCache(true);
                            WebStorage.getInstance().deleteAllData();
                        }
                    }else {
                        syncCookies(appBean.getURL());
                    }
                    LogUtil.d(getClass(),"轻应用请求的地址：" + appBean.getURL());
                    String url;
                    // These two apps are loaded with no extra headers, so only the cookies set
                    // just above go with the request.
                    if("leavingSchool".equals(appBean.getYYID())||"leavingTask".equals(appBean.getYYID())){
                        webView.loadUrl(appBean.getURL());
                    }else {
                        // When LX is "6" the app URL is appended to the school server URL: a
                        // server URL S and an app URL "/x" give S + "/x". Any other LX value loads
                        // the app URL as stored.
                        if("6".equals(appBean.getLX())){
                            url = ServerUrls.getSchoolServerUrl() + appBean.getURL();
                        }else {
                            url = appBean.getURL();
                        }
                        webView.loadUrl(url, headMap);
                    }
                }
            }else {
                if(isClearCacheEnabled()){
                    CookieSyncManager.createInstance(activity);
                    CookieManager.getInstance().removeAllCookie();
                    webView.clearCache(true);
                    WebStorage.getInstance().deleteAllData();
                }
                // In non-H5 mode the springboard URL gets "?yyid=" plus the app's YYID and is
                // loaded with the same headers, so appBean must be non-null here.
                webView.loadUrl(appClickApi.getSchoolUrl(AppClickApi.springboardPath) + "?yyid=" + appBean.getYYID(), headMap);
            }
        }
    }

    /**
     * Clears cookies and web storage in both the X5 and the system WebView stacks. For the GNYX
     * school this always happens. Otherwise it happens only when appBean's YYID appears in the
     * system switch's clean_yyids list, and the loop stops at the first match. When appBean is
     * null and the school is not GNYX, nothing is cleared.
     */
    private void clearCookiesIfNeeded(){
        if ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            // 清除所有缓存
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
            CookieManager.getInstance().removeAllCookie();
            WebStorage.getInstance().deleteAllData();
            CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
            android.webkit.CookieManager.getInstance().removeAllCookie();
            android.webkit.WebStorage.getInstance().deleteAllData();
        } else if(appBean != null) {
            DebugPrinter.printJson("yyids", GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids);
            for (String yyid : GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids) {
                if(yyid.equals(appBean.getYYID())) {
                    // 清除所有缓存
                    com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                    CookieManager.getInstance().removeAllCookie();
                    WebStorage.getInstance().deleteAllData();
                    CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
                    android.webkit.CookieManager.getInstance().removeAllCookie();
                    android.webkit.WebStorage.getInstance().deleteAllData();
                    break;
                }
            }
        }
    }

    /**
     * Registers one bridge object under "ybgLightApp". It is built with the speech token and
     * overrides the page-facing methods, so the results of file pickers, recording and location
     * flow back into this fragment.
     */
    private void setupJsBridge(){
        BaseActivity baseActivity = (BaseActivity) getActivity();
        SystemSwitch.TXYuYinBean tencent_yuyin = GlobalParamInfo.getInstance().getSystemSwitch().getTencent_yuyin();
        String token = "";
        // The token is the three configured values joined by commas, "appId,secretId,secretKey",
        // or "" when no speech configuration exists.
        if (tencent_yuyin != null) {
            token = tencent_yuyin.getTencent_yuyin_appId() + ","
                    + tencent_yuyin.getTencent_yuyin_secretId() + ","
                    + tencent_yuyin.getTencent_yuyin_secretKey();
        }
        webView.addJavascriptInterface(new X5LocateJsInteration(webView, baseActivity, token) {
            @Override
            @JavascriptInterface
            public void closeWindow() {
            }

            @Override
            @JavascriptInterface
            public void selectFile() {
                dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> neverPermissions) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        DaiBanFragment.this.startActivityForResult(intent, fileRequestCode);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void selectPicture() {
                // Same flow as selectFile, limited to images and tagged with pictureRequestCode,
                // so the file reaches the page's getLocalImage.
                dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> neverPermissions) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        DaiBanFragment.this.startActivityForResult(intent, pictureRequestCode);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void selectVideo() {
                // Accepts audio or video through EXTRA_MIME_TYPES and uses mediaRequestCode, so
                // the file reaches the page's getLocalMedia.
                dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> neverPermissions) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] { "audio/*", "video/*" });
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        DaiBanFragment.this.startActivityForResult(intent, mediaRequestCode);
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void record() {
                // Opens the system sound recorder with startActivity, not for a result, so nothing
                // from it returns to the page; recordStart and recordEnd are the paths that do.
                Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                DaiBanFragment.this.startActivity(intent);
            }

            @Override
            @JavascriptInterface
            public void JsUpdateBadgeNum() {
                // Posts EventBusHelper event 18 with no payload for whichever subscriber handles
                // that id.
                EventBusHelper.postEvent(18,null);
            }

            @Override
            @JavascriptInterface
            public void recordStart() {
                // Microphone recording starts only after permission request 145 is granted; a
                // denial does nothing.
                requestPermissionsWithListener(145, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> neverPermissions) {
                        startRecording();
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void recordEnd() {
                // Sends whatever file recordFileName points to, whether or not a recording was
                // running.
                stopRecordingAndSend();
            }

            @Override
            @JavascriptInterface
            public void commitShare(final String jsonStr){
                DebugPrinter.print("commitShare",jsonStr);
            }

            @Override
            @JavascriptInterface
            public void signInSuccess(){
            }

            @Override
            @JavascriptInterface
            public void openBrowser(String url){
                // Hands the page's URL to the system with ACTION_VIEW, so it opens outside this
                // WebView.
                Intent intent= new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                DaiBanFragment.this.startActivity(intent);
            }

            @Override
            @JavascriptInterface
            public void clickOnAndroid() {
                // Starts AMap positioning through LbsManager once dispatchEvent124 grants. Any
                // exception thrown while setting this up is logged rather than passed back to the
                // page.
                try {
                    LogUtil.d(X5LightActivity.class,"clickOnAndroid");
                    dispatchEvent124(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> neverPermissions) {
                            LbsManager.startWithType(DaiBanFragment.this.activity, ILBSSdkFactory.LSBTYPE.AMAP);
                            LbsManager.setListener(new LocationListener2() {
                                @Override
                                public void onLocationChanged(final LocationEntity locationEntity) {
                                    DebugPrinter.print("高德定位", "Longitude = \n" +
                                            "Longitude = " + locationEntity.getLongitude() + "\n" +
                                            "Latitude = " + locationEntity.getLatitude() + "\n" +
                                            "地址 = " + locationEntity.getAddr());

                                    // The call is posted to the bridge's inherited mWebView
                                    // because the location callback may not run on the UI thread.
                                    // It calls funFromjs(address, latitude, longitude, uniqueId),
                                    // with the address escaped for a single-quoted string and the
                                    // coordinates printed by %f with six decimals, for example
                                    // 30.25 as 30.250000.
                                    mWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s')",
                                                    DaiBanFragment.escapeJsString(locationEntity.getAddr()), locationEntity.getLatitude(), locationEntity.getLongitude(), DeviceUtils.resolveUniqueId(DaiBanFragment.this.activity)));
                                        }
                                    });
                                }

                                @Override
                                public void onLocationUnavailable() {
                                    LogUtil.d(X5LightActivity.class,"fetchLocationFailed");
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
                // Takes a one-off system network location, converts it to AMap coordinates,
                // reverse-geocodes it, and calls the page's funFromjs, the same function used by
                // clickOnAndroid. The two server calls are chained, and failures are shown as
                // messages.
                dispatchEvent124(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> neverPermissions) {
                        // 获取系统定位管理器对象
                        DaiBanFragment.this.locationManager = (LocationManager) DaiBanFragment.this.activity.getSystemService(Context.LOCATION_SERVICE);
                        // 定义位置监听器，监听位置变化
                        DaiBanFragment.this.locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location){}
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
                        // 检查定位权限是否已获取
                        if(ContextCompat.checkSelfPermission(DaiBanFragment.this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(DaiBanFragment.this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
                            return;
                        }else {
                            // 开始监听位置信息，参数依次是：监听方式、最小时间间隔（ms）、最小距离、监听器
                            DaiBanFragment.this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, DaiBanFragment.this.locationListener);
                            // 或者一次性获取位置信息
                            Location location = DaiBanFragment.this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            // 使用获取到的位置信息
                            if (location != null) {
                                DaiBanFragment.this.longitude = location.getLongitude(); // 经度
                                DaiBanFragment.this.latitude = location.getLatitude(); // 纬度
                            }
                            DebugPrinter.print("onLocationChanged111","longitude = " + DaiBanFragment.this.longitude + "\n" + "latitude = " + DaiBanFragment.this.latitude);
                            // A 0 in either coordinate counts as failure. The numeric suffix marks
                            // the stage: 1 means no fix, 2 an empty conversion result, 3 a result
                            // with fewer than two comma-separated parts.
                            if(DaiBanFragment.this.longitude==0||DaiBanFragment.this.latitude==0){
                                showMessage("获取经纬度出错，请重试" + 1);
                            } else {
                                // The doubles are turned into strings by concatenation, for
                                // example 30.25 becomes "30.25", and passed latitude first.
                                mapApi.convertCoordinateAmap(DaiBanFragment.this.latitude + "", DaiBanFragment.this.longitude + "",
                                        new ObjectResponseHandler<String>(String.class) {
                                            @Override
                                            public void onSuccess(String statusCode, String code, String msg, final String result, Object o) {
                                                if(!TextUtils.isEmpty(result)) {
                                                    // By the indices used below, the result is read as
                                                    // "longitude,latitude": for "120.5,30.25", split[0]
                                                    // = 120.5 is the longitude and split[1] = 30.25 is
                                                    // the latitude.
                                                    final String[] split = result.split(",");
                                                    if(split == null || split.length < 2) {
                                                        showMessage("获取经纬度出错，请重试" + 3);
                                                    }else {
                                                        // 逆地理编码
                                                        mapApi.reverseGeocodeAmap(
                                                                result,
                                                                new ObjectResponseHandler<String>(String.class) {
                                                                    @Override
                                                                    public void onSuccess(String statusCode, String code, String msg, final String address, Object o) {
                                                                        DebugPrinter.print("高德地图逆地理编码",address);
                                                                        mWebView.post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                // Float.parseFloat("30.25") printed with %f gives
                                                                                // 30.250000. The address is escaped so that quotes
                                                                                // or newlines cannot end the JavaScript string
                                                                                // early.
                                                                                mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s')",DaiBanFragment.escapeJsString(address),
                                                                                        Float.parseFloat(split[1]), Float.parseFloat(split[0]), DeviceUtils.resolveUniqueId(DaiBanFragment.this.activity)));
                                                                            }
                                                                        });
                                                                    }

                                                                    @Override
                                                                    public void onError(String statusCode, String code, String msg, Object o) {
                                                                        showMessage("高德逆地理编码失败 ：" + result + "_" + code);
                                                                    }

                                                                    @Override
                                                                    public void onFinish(Object o) {

                                                                    }
                                                                });
                                                    }
                                                }else {
                                                    showMessage("获取经纬度出错，请重试" + 2);
                                                }
                                            }

                                            @Override
                                            public void onError(String statusCode, String code, String msg, Object o) {
                                                showMessage("Gps坐标转换高德坐标失败 ："+ code);
                                            }

                                            @Override
                                            public void onFinish(Object o) {

                                            }
                                        });
                            }
                            // Runs right after the asynchronous conversion request is sent and
                            // does not wait for it, so the listener is gone before any server
                            // reply.
                            DaiBanFragment.this.locationManager.removeUpdates(DaiBanFragment.this.locationListener);
                            DaiBanFragment.this.locationListener = null;
                        }
                    }
                });
            }
        }, "ybgLightApp");
    }

    // 转义后可安全放入 javascript: 单引号字符串
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Reads the current user on every call, so each load uses the session as it is at that moment.
     * A null or empty field is written as "". The map has one entry, Access-Token, holding the
     * JSON of HeadParamsEntity before encryption.
     */
    private static HashMap<String, String> buildAuthHeaders() {
        HashMap<String, String> headMap = new HashMap<>();

        HeadParamsEntity headParams = new HeadParamsEntity();
        headParams.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParams.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParams.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParams.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        headMap.put("Access-Token", JsonUtils.object2JsonString(headParams));
        return headMap;
    }

    @Override
    public void onRetry() {
        super.onRetry();
    }

    /**
     * Stores the two values under the keys initData reads back.
     */
    public static DaiBanFragment newInstance(String strJson, boolean isH5) {
        DaiBanFragment fragment = new DaiBanFragment();
        Bundle args = new Bundle();
        args.putString("jsonStr", strJson);
        args.putBoolean("isH5", isH5);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 同步 Cookies
     */
    private void syncCookies(String url) {
        // Does nothing when the AES key is empty. Otherwise it sets two cookies on url:
        // accessToken, encrypted the same way as loadPage's header (it becomes "accessToken=null"
        // if encryption fails), and uniqueCode from the session.
        String key = null;
        String aesKey = UserSession.getAesKey(null,false);
        if (!"".equals(aesKey)){
            final HashMap<String, String> headMap = new HashMap<>();
            final HashMap<String, String> authHeaders = buildAuthHeaders();
            try {
                key = AesCrypto.encryptText(authHeaders.get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager cookieManager = CookieManager.getInstance();
            if(isClearCacheEnabled()){
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                WebStorage.getInstance().deleteAllData();
            }

            String Cookie = "uniqueCode=" + UserSession.getOnlyCode();
            cookieManager.setCookie(url, "accessToken=" + key);
            cookieManager.setCookie(url,Cookie);
        }
    }
    /**
     * Zoom gestures and built-in zoom follow AppZoomUtil's per-module answer for this app's YYID.
     * The on-screen zoom buttons are hidden in both cases.
     */
    private void applyZoomSettings() {
        boolean supportZoom = AppZoomUtil.isSupportedModule(appBean.getYYID());
        webView.getSettings().setSupportZoom(supportZoom);
        webView.getSettings().setBuiltInZoomControls(supportZoom);
        webView.getSettings().setDisplayZoomControls(false);

    }

    /**
     * Does nothing while a recorder already exists, so a repeated recordStart does not open a
     * second recorder. It records microphone audio as MPEG-4 with AAC into a file named by the
     * current time in milliseconds, for example t.mp4. If prepare or start throws IOException, the
     * recorder is released and set to null so a later recordStart can try again.
     */
    private void startRecording() {
        if (mediaRecorder == null) {
            File audioFileDir = FileUtils.makeDirectory(StoragePaths.recordDir);
            File audioFile = new File(audioFileDir, System.currentTimeMillis() + ".mp4");
            // recordFileName changes only when the new file is actually created. If createNewFile
            // throws, it keeps the previous name while recording still targets the new file.
            if (!audioFile.exists()) {
                try {
                    audioFile.createNewFile();
                    recordFileName = audioFile.getName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());

            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * Stops and releases the recorder only when one is active, then always sends a file. The path
     * is built by plain string concatenation, so StoragePaths.recordDir must end with a separator.
     * The page receives JSON {"fileData": "data:audio/mp4;base64,...", "fileName": name} through
     * getLocalFileData.
     */
    private void stopRecordingAndSend() {
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        String base64data = FileUtils.fileToBase64(StoragePaths.recordDir + recordFileName);
        String prefiex = "data:audio/mp4;base64,";
        String base64 = prefiex + base64data;
        final Map<String, String> map = new HashMap<>();
        map.put("fileData", base64);
        map.put("fileName", recordFileName);
        final String jsonStr = JsonUtils.object2JsonString(map);
        // Bridge methods may run off the main thread, and WebView.loadUrl must be called on the UI
        // thread, hence runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(String.format("javascript:getLocalFileData('%s')", jsonStr));
            }
        });
    }
    public void sendFileToWeb(String filePath) {
        // A null encoding is turned into the text "null" by the string concatenation below, and
        // fileName carries the full path rather than only the file name.
        String base64 = FileUtils.fileToBase64(filePath);
        final Map<String, String> map = new HashMap<>();
        map.put("fileData", base64 + "");
        map.put("fileName", filePath);
        final String jsonStr = JsonUtils.object2JsonString(map);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String method;
                // pendingRequestCode is read when the runnable runs on the UI thread, and
                // onActivityResult sets it before starting the picker that leads here.
                if (pendingRequestCode == pictureRequestCode) {
                    method = "getLocalImage";
                } else if (pendingRequestCode == mediaRequestCode) {
                    method = "getLocalMedia";
                } else {
                    method = "getLocalFile";
                }
                webView.loadUrl(String.format("javascript:" + method + "('%s')", jsonStr));
            }
        });
    }

    /**
     * Codes 1 and 2 answer the WebView's own file choosers. The three picker codes feed
     * PhotoPicker, and every other code is passed to campusJsInteraction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (uploadCallback == null) {
                return;
            }
            Uri result = null;

            // A data Uri is taken only on RESULT_OK; a cancel leaves result null, and the page is
            // still answered with it below.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }

            // RESULT_OK with no intent is how a camera capture with EXTRA_OUTPUT returns. The
            // photo is then taken from cameraFilePath, and the media scanner is told about it.
            if (result == null && intent == null
                    && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // Always answers the page, with null on cancel, and then clears the callback so the
            // next openFileChooser can store a new one.
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else if (requestCode == 2) {
            if (filePathCallback == null) {
                return;
            }
            Uri[] result = null;
            // Same camera rule as code 1, but the result is wrapped in a one-element array. A
            // cancel with no intent leaves result null.
            if (intent == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    Uri uri = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    result = new Uri[]{uri};
                }
            } else if (intent != null){
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result fills one slot per ClipData item, so two picked images
                // give an array of length 2. When getDataString is also non-null, it replaces that
                // array with a single Uri.
                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    result = new Uri[]{Uri.parse(dataString)};
            }

            // Delivers the array, or null on cancel, and clears the field so the next
            // onShowFileChooser does not cancel a callback that was already answered.
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else if(requestCode == pictureRequestCode){
            if(intent != null) {
                pendingRequestCode = pictureRequestCode;
                picker.processUri(intent.getData(), Build.VERSION.SDK_INT);
            }
        } else if(requestCode == mediaRequestCode){
            if(intent != null) {
                pendingRequestCode = mediaRequestCode;
                picker.processUri(intent.getData(), Build.VERSION.SDK_INT);
            }
        } else if (requestCode == fileRequestCode) {
            if (intent != null) {
                pendingRequestCode = fileRequestCode;
                picker.processUri(intent.getData(), Build.VERSION.SDK_INT);
            }
        } else if(campusJsInteraction != null){
            campusJsInteraction.processActivityForResult(requestCode,resultCode,intent);
        }

    }
    /**
     * Returns a constant false; every cache-clearing branch in loadPage and syncCookies depends on
     * this value.
     */
    private boolean isClearCacheEnabled(){
        return false;
    }
}
