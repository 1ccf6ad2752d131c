/*
 * Hosts an X5 WebView that shows one campus app or school H5 page, described by an AppBean parsed
 * from the "jsonStr" argument. initData looks up the views, configures the WebView, registers the
 * JavaScript bridges and installs a chrome client and a web client, then calls loadContent, which
 * clears cookies where configured, builds AES-encrypted auth headers and loads the page. Page
 * scripts call bridge methods that start pickers, audio recording or location lookups. Their
 * results come back through onActivityResult, the PhotoPicker listener or location callbacks, and
 * are handed to page JavaScript functions through loadUrl("javascript:..."). State shared across
 * these steps lives in fields: pendingRequestCode, the two upload callbacks, cameraFilePath, and
 * the recorder with its file name.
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
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.support.AppZoomUtil;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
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
import com.pelnevel.android.lyyd.report.baselibrary.framework.storage.session.InstanceHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPicker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker.PhotoPickerListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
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

public class WebViewNewsFragment3  extends BaseFragmentEx {
    WebView webView;
    private X5CampusJsInteraction campusJsInteraction;
    private X5AIJsInteraction aiJsInteraction;
    /**
     * Parsed from the jsonStr argument in initData. applyZoomSettings, the ybgCache bridge and the
     * springboard URL read it without a null check, so the argument must hold an app object before
     * those run.
     */
    AppBean appBean;
    private ProgressBar progressBar;
    private MultiStateView stateView;
    ImageView backButton;
    TextView titleView;
    ImageView refreshButton;

    LinearLayout layoutContainer;

    /**
     * Receives content Uris from onActivityResult through processUri and reports the resulting
     * path to its onComplete listener, which passes it on to sendFileToWeb.
     */
    PhotoPicker pickiTonHelper;
    LocationManager locationManager;
    LocationListener locationListener;
    private boolean isH5 = false;



    /**
     * Last coordinates read from the network provider. They are kept across calls, and a zero in
     * either one is treated as having no fix.
     */
    double longitude = 0;
    double latitude = 0;
    /**
     * Request codes for the ybgLightApp picture, media and file pickers. onActivityResult matches
     * on them and copies the match into pendingRequestCode so sendFileToWeb can choose the page
     * callback. They must stay distinct from 1 and 2, which the WebView file chooser paths use.
     */
    public int requestPicture = 1001;
    public int requestMedia = 1002;
    public int requestFile = 1003;
    /**
     * Builds the school springboard URL used when isH5 is false.
     */
    private AppClickApi appUrlHelper = new AppClickApi();
    /**
     * Performs the server-side GPS-to-AMap coordinate conversion and the reverse geocoding for
     * clickOnAndroidSystem.
     */
    FileUploadPresenter mapApi = new FileUploadPresenter();


    /**
     * Non-null only while a recording runs, so a second startRecording call does nothing and
     * finishRecording only stops a recorder that exists.
     */
    private MediaRecorder mr = null;
    /**
     * Name of the recording file created last. finishRecording appends it to
     * StoragePaths.recordDir to read the audio back.
     */
    private String recordFileName = "";

    /**
     * Rewritten each time createCameraIntent builds a camera intent. onActivityResult reads it
     * when the camera returns with no data, because the photo was written straight to this path
     * through EXTRA_OUTPUT.
     */
    private String cameraFilePath = null;

    /**
     * Pending callbacks for the single-Uri and the Uri-array file chooser. Each one is answered in
     * onActivityResult (request code 1 or 2, respectively) and then cleared; until that happens
     * the page's file input keeps waiting.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;


    @Override
    public boolean checkArguments(Bundle extras) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_webview_news3;
    }


    /**
     * 清除应用程序COOKIE
     */
    private void clearCookies() {
        // For school id GNYX, every load wipes cookies and web storage. For other schools this
        // happens only when the current app's YYID is in the system switch's clean_yyids list.
        // Both the X5 stores and the system android.webkit stores are cleared, because each engine
        // keeps its own cookies and storage.
        if("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())){

            // CookieSyncManager.createInstance is called before the matching CookieManager is
            // used, as older cookie APIs expect the sync manager to exist first.
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
            CookieManager.getInstance().removeAllCookie();
            WebStorage.getInstance().deleteAllData();

            CookieSyncManager.createInstance(BaselibarayApplication.getApplication());
            android.webkit.CookieManager.getInstance().removeAllCookie();
            android.webkit.WebStorage.getInstance().deleteAllData();
        }else if(appBean!=null){
            DebugPrinter.printJson("yyids",GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids);
            // The loop stops at the first match, so a YYID listed twice still clears the data only
            // once.
            for (String value:GlobalParamInfo.getInstance().getSystemSwitch().cleanData.clean_yyids){
                if(value.equals(appBean.getYYID())){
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
     * Uses refreshButton and backButton, which initData looks up, so initData has to run before
     * this method.
     */
    @Override
    public void initListeners() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh reloads through loadContent rather than webView.reload, so cookie
                // clearing, the network check and the auth headers are all applied again.
                loadContent();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button is shown only when history exists; onPageFinished updates its
                // visibility after every load.
                webView.goBack();
            }
        });

    }


    @Override
    public void initData() {

        pickiTonHelper = new PhotoPicker(activity, new PhotoPickerListener() {
            @Override
            public void onComplete(String path, boolean wasSuccessful, boolean original, boolean wasCompress, String message) {
                DebugPrinter.print("PickiTonCompleteListener", path);
                // Which page function receives the path depends on pendingRequestCode, which
                // onActivityResult sets before it calls processUri.
                sendFileToWeb(path);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onStart() {

            }

        }, getActivity());

        //获取 bundle.getString("jsonStr")
        String jsonStr = getArguments().getString("jsonStr", "");
        Gson gson = new Gson();
        // An empty jsonStr makes Gson return null here, leaving appBean null.
        appBean = gson.fromJson(jsonStr, AppBean.class);
        // Chooses the loadContent branch: true loads the app's own URL, false loads the school
        // springboard route.
        isH5 = getArguments().getBoolean("isH5", false);

        progressBar = (ProgressBar) findView(R.id.progressBar);
        stateView = (MultiStateView) findView(R.id.apppage_light_app_state);
        backButton = (ImageView) findView(R.id.ivBack);
        titleView  = (TextView) findView(R.id.tvTitle);
        refreshButton = (ImageView) findView(R.id.ivRefresh);


        layoutContainer = (LinearLayout) findView(R.id.llLayout);
        // Only for school id GNYX, the container gets an extra 30dp of top padding, converted to
        // pixels for the current screen density.
        if("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())){
            layoutContainer.setPadding(0, DensityUtil2.dip2px(getContext(),30.0f),0,0);
        }


        webView = (WebView) findView(R.id.mWebView);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setJavaScriptEnabled(true);
        // 适应应用缓存  
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setAllowFileAccess(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置http和https混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Runs after appBean and webView are both assigned, because it reads the app's YYID and
        // writes to the WebView settings.
        applyZoomSettings();
        // Registers the "ybgLightApp" bridge. The four addJavascriptInterface calls below add the
        // other names that page scripts call: ybginterface, XyAi, ybgCache (keyed by the app's
        // YYID) and downloadFile.
        addJsInterfaces();
        campusJsInteraction = new X5CampusJsInteraction(webView);
        aiJsInteraction = new X5AIJsInteraction(webView,(BaseActivity) getActivity());
        webView.addJavascriptInterface(campusJsInteraction, "ybginterface");
        webView.addJavascriptInterface(aiJsInteraction, "XyAi");
        webView.addJavascriptInterface(new X5CacheJsInteraction(webView, appBean.getYYID()), "ybgCache");
        webView.addJavascriptInterface(new FileDownloadJsInteraction(activity,webView), "downloadFile");
        webView.getSettings().setCacheMode(2);
        //启动地理定位
        webView.getSettings().setGeolocationEnabled(true);
        //设置定位的数据库路径
        webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        // 设置WebView属性，使其支持播放视频
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setVerticalScrollBarEnabled(false); // 设置垂直滚动条不可见
        //大视图模式
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Fixes the text zoom at 100 percent, so page text does not scale with the system font
        // size setting.
        webView.getSettings().setTextZoom(100);

        //开启https和http混用
        if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //不加载图片时，默认是true，所以要设置加载图片
        webView.getSettings().setBlockNetworkImage(false);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // A null callback could never be answered, so the request is ignored.
                if (valueCallback == null){
                    return;
                }
                uploadCallback = valueCallback;
                Intent intent = createIntentForAcceptTypes(new String[]{acceptType});
                // Request code 1 routes the chooser result to the single-Uri branch of
                // onActivityResult.
                activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
            }


            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // A request still pending is answered with null before it is replaced, so the
                // earlier file input is released instead of staying open.
                if (null != uploadCallbackArray){
                    uploadCallbackArray.onReceiveValue(null);
                }
                uploadCallbackArray = valueCallback;


                // The chooser opens only after request 131 is granted. On denial the page receives
                // an empty array and the callback is cleared, so a later chooser starts fresh.
                requestPermissionsWithListener(131, new PermissionResultListener() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        if (uploadCallbackArray!=null){
                            uploadCallbackArray.onReceiveValue(new Uri[0]);
                        }
                        uploadCallbackArray = null;
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        // Request code 2 routes the result to the Uri-array branch of
                        // onActivityResult, which answers uploadCallbackArray.
                        activity.startActivityForResult(createIntentForAcceptTypes(fileChooserParams.getAcceptTypes()), 2);
                    }
                });

                // Returning true tells the WebView that this client handles the request, so
                // uploadCallbackArray has to be answered later on every path.
                return true;
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // The page gets geolocation only when the app's own location permission is granted
                // through dispatchEvent124. The third invoke argument asks the WebView to remember
                // the decision for that origin.
                dispatchEvent124(new PermissionResultListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        callback.invoke(origin, true, true);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        callback.invoke(origin, false, false);
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar is hidden. Any lower value makes it visible again and updates it,
                // so a new load after a finished one shows the bar once more.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                String a_title  = "";
                if (TextUtils.isEmpty(title)) {
                    a_title = title;
                }else {
                    if(title.startsWith("http") || (title.contains(".") && title.contains("/") )){
                        a_title = "";
                    }else {
                        a_title = title;
                    }
                }
                DebugPrinter.print("网页标题", "原始标题 = " + title +"\n显示标题 = " + a_title);
                updateTitle(view,a_title);

            }

            private Intent createIntentForAcceptTypes(String[] accept){

                Intent intent = Intent.createChooser(createAcceptIntent(accept), "File Chooser");
                if (accept!=null&&accept.length>0){
                    for (String type:accept){
                        if (!TextUtils.isEmpty(type)){
                            if (type.contains("onlycamera/*")){
                                intent = createCameraIntent();
                            }else if (type.contains("onlyvideo/*")){
                                intent = createVideoCaptureIntent();
                            }else if (type.contains("onlyaudio/*")){
                                intent = createAudioIntent();
                            }else if (type.contains("onlyapplication/*")){
                                // For the application marker, the whole accept array is passed as
                                // EXTRA_MIME_TYPES on an any-type GET_CONTENT picker, which limits
                                // the files the picker offers.
                                intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, accept);
                            }
                        }
                    }
                }
                return intent;
            }



            private Intent createAcceptIntent(String [] types){
            if (types==null){
                return createFileChooserIntent(false);
            }else {
                for (String type:types){
                    if (type.contains("multiple")){
                        return createFileChooserIntent(true);
                    }
                }
                return createFileChooserIntent(false);
            }
        }

            private Intent createFileChooserIntent(boolean isMultiple){
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                Intent chooser = createChooserIntent(createCameraIntent());
                chooser.putExtra(Intent.EXTRA_INTENT,intent);
//         only android version >= 4.3
                if(isMultiple&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
                }
                return chooser;
            }

            private Intent createVideoCaptureIntent(){

                return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            }

            // Each call aims the camera at a new file, DCIM/browser-photo/<current millis>.jpg,
            // and records that path in cameraFilePath. Only the most recently built camera intent
            // can therefore be matched in onActivityResult.
            private Intent createCameraIntent(){

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File externalDataDir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
                    externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                }
                System.out.println("externalDataDir:" + externalDataDir);

                File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photo");

                // mkdirs also succeeds when the directory already exists; its result is not
                // checked.
                cameraDataDir.mkdirs();
                cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);

                // The output Uri comes from FileIntentUtil, so the camera writes the image
                // directly to cameraFilePath and may return no data Intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileIntentUtil.getOutputUri(cameraIntent, cameraFilePath));

                return cameraIntent;
            }

            // Wraps the given intents as the chooser's initial entries. The caller adds the main
            // EXTRA_INTENT afterwards.
            private Intent createChooserIntent(Intent ...intents){

                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,intents);
                chooser.putExtra(Intent.EXTRA_TITLE,"File Chooser");

                return chooser;
            }

            private Intent createAudioIntent(){
                return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            }


            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            }

            @Override
            public void onHideCustomView() {
                // The callback is notified once and then dropped, so a repeated hide call does not
                // notify it a second time.
                if (this.customViewCallback != null) {
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                }

                setFullscreen(false);

                if (this.customView != null) {
                    ViewGroup parent = (ViewGroup) this.customView.getParent();
                    parent.removeView(customView);
                    parent.addView(customViewContainer);
                }
            }

            private View customView;
            private IX5WebChromeClient.CustomViewCallback customViewCallback;
            private View customViewContainer;

            private void setFullscreen(boolean enabled) {
            }

            @Override
            public void onPermissionRequest(final PermissionRequest permissionRequest) {
                // A dialog shows the requesting origin, and Allow grants every resource the page
                // asked for. Because the dialog is not cancelable, the user must press Allow or
                // Deny, so each request gets a grant or a denial. Below Lollipop nothing is
                // answered.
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


        //设置Web视图
        webView.setWebViewClient(new X5YBGWebViewClient(activity) {
            // Allows one automatic reload per client instance, and only before any page of this
            // WebView has finished loading.
            private boolean shouldRetry  = true;

            @Override
            public void onPageFinished(WebView view, String url) {
                // Once any page finishes, later errors are no longer retried; they only change the
                // state view.
                shouldRetry = false;
                super.onPageFinished(view, url);
                // The back button is hidden when the WebView has no history left to go back to.
                if (!WebViewNewsFragment3.this.webView.canGoBack()){
                    backButton.setVisibility(View.INVISIBLE);
                }else {
                    backButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, final int errorCode, String s, String s2) {
                // On the first error a reload is posted 200 ms later on the main thread. The flag
                // is cleared first so that an error during the retry does not schedule another
                // one.
                if (shouldRetry){
                    shouldRetry = false;
                    MainThreadHandler.postToMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //重新请求服务器
                            loadContent();
                        }
                    },200);
                }
                // Maps the error to a state page: timeouts show the network error page, bad or
                // unsupported URLs show the empty page, ERROR_UNKNOWN changes nothing, and every
                // other code shows the default error page.
                switch (errorCode) {
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                    case WebViewClient.ERROR_REDIRECT_LOOP:
                        showErrorDefault(stateView);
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
                        showErrorDefault(stateView);
                        break;
                    case WebViewClient.ERROR_BAD_URL:
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                        showEmptyDefault(stateView);
                        break;
                    case WebViewClient.ERROR_TIMEOUT:
                        showErrorView(stateView, Page.NETWORK_ERROR);
                        break;
                    //不需要处理
                    case WebViewClient.ERROR_UNKNOWN:
                        break;
                    default:
                        showErrorDefault(stateView);
                        break;
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // AMap and Baidu map pages are loaded inside this WebView instead of being handed
                // to the base client.
                if (url.contains("m.amap.com")) { // 高德地图
                    view.loadUrl(url);
                } else if (url.contains("map.baidu.com")) { // 百度地图
                    view.loadUrl(url);
                } else if (url.contains("tel:")) { // A标签跳转电话拨号
                    LogUtil.d(X5LightActivity.class, url);
                    String phoneCodeResolve = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("tel:") + 3) + 1);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneCodeResolve, null));
                    LogUtil.d(X5LightActivity.class, phoneCodeResolve);
                    WebViewNewsFragment3.this.startActivity(intent);
                    return true;
                } else if (url.contains("sms:")) {//短信
                    LogUtil.d(X5LightActivity.class, url);
                    // Extracts the number the same way as the tel branch, then opens the SMS
                    // composer through IntentUtil.
                    String phoneNumber = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf("sms:") + 3) + 1);
                    IntentUtil.sendSms(WebViewNewsFragment3.this.activity, phoneNumber);
                    return true;
                } else if (url.contains("/seeyon/rest/attachment/file/")) {//附件
                    // Attachment links are consumed and never loaded in the WebView.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Reached only by the two map branches, which have already loaded the URL
                // themselves.
                return true;
            }
        });

        loadContent();

    }

    //加载网页信息
    private void loadContent() {

        // Runs on every load, including refresh and the automatic retry, so cookie clearing
        // follows the current clean_yyids list each time.
        clearCookies();

        if (InstanceHolder.isInitialized()) {
            InstanceHolder.getInstance();
            throw new NullPointerException();
        }

        // With no network the page is not requested at all and the network error page is shown
        // instead.
        if (!DeviceUtils.isNetworkConnected(BaselibarayApplication.application)) {
            showErrorView(stateView, CampusPage.ERROR_NETWORK);
            return;
        }
        setupStateView(stateView);

        // An empty AES key means no usable session, and the else branch shows the empty page
        // instead of loading.
        String aesKey = UserSession.getAesKey(null, false);
        if (!"".equals(aesKey)) {
            HashMap<String, String> headers = new HashMap<String, String>();
            String token = null;
            try {
                // Access-Token is the JSON from buildAuthHeaders, AES-encrypted with the session
                // key. If encryption throws, the header is still sent, with a null value.
                token =  AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            headers.put("Access-Token", token);
            headers.put("Unique-Code", UserSession.getOnlyCode());
            DebugPrinter.print("X5lightActivity", "Unique-Code = " + UserSession.getOnlyCode());
            // 判断是校内应用还是学校H5
            if (isH5) {
                if (appBean != null) {


                    // YiClassroom is the only app that does not get session cookies from
                    // syncCookies.
                    if("YiClassroom".equals(appBean.getYYID())){
                        if(shouldClearCache()){
                            //清空cookie
                            CookieSyncManager.createInstance(activity);
                            CookieManager.getInstance().removeAllCookie();
                            //webView清缓存
                            webView.clearCache(true);
                            //web本地缓存 数据库
                            WebStorage.getInstance().deleteAllData();
                        }
                    }else {
                        //同步cookie
                        syncCookies(appBean.getURL());
                    }

                    LogUtil.d(getClass(), "轻应用请求的地址：" + appBean.getURL());
                    // These two YYIDs are loaded without the Access-Token and Unique-Code headers.
                    if ("leavingSchool".equals(appBean.getYYID()) || "leavingTask".equals(appBean.getYYID())) {
                        webView.loadUrl(appBean.getURL());
                    } else {
                        String a_url = appBean.getURL();
                        // Apps with LX "6" carry a path relative to the school server. For
                        // example, "/app/index" becomes ServerUrls.getSchoolServerUrl() followed
                        // by "/app/index".
                        if ("6".equals(appBean.getLX())) {
                            a_url = ServerUrls.getSchoolServerUrl() + appBean.getURL();
                        }
                        webView.loadUrl(a_url, headers);
                    }
                }
            } else {
                if(shouldClearCache()){
                    //清空cookie
                    CookieSyncManager.createInstance(activity);
                    CookieManager.getInstance().removeAllCookie();
                    //webView清缓存
                    webView.clearCache(true);
                    //web本地缓存 数据库
                    WebStorage.getInstance().deleteAllData();
                }
                //请求学校拼接路由
                webView.loadUrl(appUrlHelper.getSchoolUrl(AppClickApi.springboardPath) + "?yyid=" + appBean.getYYID(), headers);

            }
        }else {
            showEmptyDefault(stateView);
        }
    }



    private boolean shouldClearCache(){
        return false;
    }
    /**
     * Missing user fields are sent as empty strings instead of null. The returned map holds one
     * entry, the plain JSON of these fields under Access-Token, which callers then encrypt.
     */
    private static HashMap<String, String> buildAuthHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession.getCurrentUser().getSchoolId() : "");
        headers.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
        return headers;
    }


    // 添加h5与安卓交互接口
    private void addJsInterfaces() {
        // Local bridge subclass registered as "ybgLightApp". It overrides the base location, file,
        // recording and navigation calls so that their results reach this fragment.
        class GaoDeWebInteratioinEvent extends X5LocateJsInteration {
            public GaoDeWebInteratioinEvent(WebView webView, BaseActivity activity, String yuyinConfig) {
                super(webView, activity, yuyinConfig);
            }

            @JavascriptInterface
            @Override
            public void clickOnAndroid() {
                try {
                    LogUtil.d(X5LightActivity.class, "clickOnAndroid");
                    // Starts the AMap location SDK only after dispatchEvent124 grants permission.
                    // Each fix is sent to the page's funFromjs with the escaped address, latitude,
                    // longitude and the device's unique id.
                    WebViewNewsFragment3.this.dispatchEvent124(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            LbsManager.startWithType(WebViewNewsFragment3.this.activity, ILBSSdkFactory.LSBTYPE.AMAP);
                            LbsManager.setListener(new LocationListener2() {
                                @Override
                                public void onLocationChanged(final LocationEntity location) {
                                    DebugPrinter.print("高德定位","Longitude = " + "\nLongitude = " + location.getLongitude() + "\nLatitude = " + location.getLatitude()+"\n地址 = " + location.getAddr());
                                    // The JavaScript call is posted to the WebView rather than run
                                    // inside the SDK callback, so loadUrl runs on the view's own
                                    // thread.
                                    mWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // %f prints six decimals; for example, a latitude of
                                            // 30.5 is sent as 30.500000.
                                            mWebView.loadUrl(String.format(Locale.getDefault(),"javascript:funFromjs('%s','%f','%f','%s')",escapeJsString(location.getAddr()),location.getLatitude(),location.getLongitude(), DeviceUtils.resolveUniqueId(WebViewNewsFragment3.this.activity)));      //传递参数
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

                }catch (Exception e){
                    // Errors are only logged, so the page receives no answer when the location
                    // start fails.
                    DebugPrinter.print("高德定位异常",e.getMessage());
                }

            }

            @JavascriptInterface
            @Override
            public void commitShare(String jsonStr) {
                // Only logs the share payload.
                DebugPrinter.print("commitShare",jsonStr);
            }

            @JavascriptInterface
            @Override
            public void signInSuccess() {

            }

            @JavascriptInterface
            @Override
            public void closeWindow() {

            }

            @JavascriptInterface
            @Override
            public void openBrowser(String url) {
                // Opens the URL in an external app that handles ACTION_VIEW.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                WebViewNewsFragment3.this.startActivity(intent);
            }


            @JavascriptInterface
            @Override
            public void selectFile() {
                //拾取文件
                WebViewNewsFragment3.this.dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        WebViewNewsFragment3.this.startActivityForResult(intent, requestFile);
                    }
                });

            }

            @JavascriptInterface
            @Override
            public void selectPicture() {
                //拾取图片
                WebViewNewsFragment3.this.dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        // Single-selection image picker under requestPicture; the result reaches
                        // the page as getLocalImage.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        WebViewNewsFragment3.this.startActivityForResult(intent, requestPicture);
                    }
                });

            }

            @JavascriptInterface
            @Override
            public void selectVideo() {
                //拾取视频
                WebViewNewsFragment3.this.dispatchEvent126(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        String[] mimetypes = {"audio/*", "video/*"};
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        WebViewNewsFragment3.this.startActivityForResult(intent, requestMedia);
                    }
                });

            }

            @JavascriptInterface
            @Override
            public void recordStart() {
                //录音开始
                WebViewNewsFragment3.this.requestPermissionsWithListener(145, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        startRecording();
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void recordEnd() {
                //录音结束
                finishRecording();
            }

            @JavascriptInterface
            @Override
            public void record() {
                //调用系统录音
                Intent intent_call = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                WebViewNewsFragment3.this.startActivity(intent_call);
            }

            @JavascriptInterface
            @Override
            public void JsUpdateBadgeNum() {
                //未读消息数
                EventBusHelper.postEvent(18, null);
            }

            @JavascriptInterface
            @Override
            public void clickOnAndroidSystem() {
                //系统定位
                WebViewNewsFragment3.this.dispatchEvent124(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        // The listener below has empty callbacks, so the coordinates come only
                        // from getLastKnownLocation. Updates are registered and removed within
                        // this same call.
                        locationManager = (LocationManager) WebViewNewsFragment3.this.activity.getSystemService(Context.LOCATION_SERVICE);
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
                        // Permission is checked again here because requestLocationUpdates needs
                        // fine or coarse location to be granted at the moment it is called.
                        if (ContextCompat.checkSelfPermission(WebViewNewsFragment3.this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(WebViewNewsFragment3.this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);
                            Location lo = locationManager.getLastKnownLocation((LocationManager.NETWORK_PROVIDER));
                            if (null != lo) {
                                longitude = lo.getLongitude();
                                latitude = lo.getLatitude();
                            }
                            DebugPrinter.print("onLocationChanged111", "longitude = " + longitude + "\nlatitude = " + latitude);
                            // When no fix has been read yet, both stay 0 and the user sees retry
                            // message 1. An earlier fix kept in the fields would be reused
                            // instead.
                            if (longitude != 0 && latitude != 0) {
                                // Converts the GPS fix to AMap coordinates through the server. An
                                // empty result, or one without a comma, stops the flow with retry
                                // message 2 or 3.
                                mapApi.convertCoordinateAmap(latitude + "", longitude + "", new ObjectResponseHandler<String>(String.class) {
                                    @Override
                                    public void onError(String code, String errorMsg, String source, Object otherParams) {
                                        WebViewNewsFragment3.this.showMessage("Gps坐标转换高德坐标失败 ：" + errorMsg);
                                    }

                                    @Override
                                    public void onSuccess(String statusCode, String msg, String source, String result, Object otherParams) {
                                        if (TextUtils.isEmpty(result)) {
                                            WebViewNewsFragment3.this.showMessage("获取经纬度出错，请重试2");
                                            return;
                                        }

                                        String[] split = result.split(",");
                                        if(split == null || split.length <= 1){
                                            WebViewNewsFragment3.this.showMessage("获取经纬度出错，请重试3");
                                            return;
                                        }


                                        // The converted "x,y" string itself is sent for reverse
                                        // geocoding. The address text that comes back is passed to
                                        // the page.
                                        mapApi.reverseGeocodeAmap(result, new ObjectResponseHandler<String>(String.class) {
                                            @Override
                                            public void onError(String code, String errorMsg, String source, Object otherParams) {
                                                WebViewNewsFragment3.this.showMessage("高德逆地理编码失败 ：" + result + "_" + errorMsg);
                                            }

                                            @Override
                                            public void onSuccess(String statusCode, String msg, String source, String result, Object otherParams) {
                                                DebugPrinter.print("高德地图逆地理编码", result);
                                                mWebView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // split[1] fills the latitude slot and split[0] the
                                                        // longitude slot of funFromjs, matching the AMap
                                                        // branch's argument order, so the converted string
                                                        // is read as longitude first.
                                                        mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:funFromjs('%s','%f','%f','%s')", escapeJsString(result),
                                                                Float.parseFloat(split[1]), Float.parseFloat(split[0]), DeviceUtils.resolveUniqueId(WebViewNewsFragment3.this.activity)));      //传递参数
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFinish(Object otherParams) {

                                            }
                                        });

                                    }

                                    @Override
                                    public void onFinish(Object otherParams) {

                                    }
                                });
                            } else {
                                WebViewNewsFragment3.this.showMessage("获取经纬度出错，请重试1");
                            }
                            // Unregistered right away, so no updates arrive after this permission
                            // callback returns.
                            locationManager.removeUpdates(locationListener);
                            locationListener = null;
                        }
                    }
                });
            }

        }

        // Comma-joined appId, secretId and secretKey from the system switch. It stays empty when
        // the switch holds no speech settings.
        String yuyinConfig = "";
        SystemSwitch.TXYuYinBean tencent_yuyin = GlobalParamInfo.getInstance().getSystemSwitch().getTencent_yuyin();
        if (tencent_yuyin != null) {
            yuyinConfig = tencent_yuyin.getTencent_yuyin_appId() + "," + tencent_yuyin.getTencent_yuyin_secretId() + "," + tencent_yuyin.getTencent_yuyin_secretKey();
        }
        webView.addJavascriptInterface(new GaoDeWebInteratioinEvent(webView, (BaseActivity) getActivity(), yuyinConfig), "ybgLightApp");
    }

    // 转义后可安全放入 JavaScript 单引号字符串
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    //设置标题
    private void updateTitle(WebView view,String webTitle){

        // Title priority: the app's X5Title; otherwise its YYMC name found by YYID in
        // ALL_APP_DATAS, then in the grouped APP_DATAS lists; otherwise the cleaned WebView title.
        // With no YYID, or no appBean, the page title is used.
        String longTitle = "";
        if (appBean!=null){
            longTitle = appBean.getX5Title();
            String yyid = appBean.getYYID();
            if (TextUtils.isEmpty(longTitle)){
                if (!TextUtils.isEmpty(yyid)){
                    String all_appsJson = PreferenceUtils.getString("ALL_APP_DATAS");
                    final String json = PreferenceUtils.getString("APP_DATAS");
                    if (!TextUtils.isEmpty(all_appsJson)){
                        Gson gson = new Gson();
                        List<AppBean> list = gson.fromJson(all_appsJson, new TypeToken<List<AppBean>>() {
                        }.getType());
                        // Reset before the search, so a YYID that is not in the list leaves the
                        // title empty and the final fallback to webTitle applies.
                        longTitle = "";
                        if (list != null && list.size() > 0) {
                            for (AppBean bean : list) {
                                if (yyid.equals(bean.getYYID())) {
                                    longTitle = bean.getYYMC();
                                    break;
                                }
                            }
                        }
                    }else if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        List<YDAPPInfo> list = gson.fromJson(json, new TypeToken<List<YDAPPInfo>>() {
                        }.getType());
                        longTitle = "";
                        if (list != null && list.size() > 0) {
                            for (YDAPPInfo info : list) {
                                // The break ends only the inner loop, so later groups are still
                                // searched and a later match replaces an earlier one.
                                List<AppBean> appInfos = info.DATA;
                                if (appInfos != null && appInfos.size() > 0) {
                                    for (AppBean bean : appInfos) {
                                        if (yyid.equals(bean.getYYID())) {
                                            longTitle = bean.getYYMC();
                                            break;

                                        }
                                    }
                                }
                            }
                        }
                    }else {
                        longTitle = sanitizeTitle(view.getTitle());
                    }

                }else {
                    longTitle = webTitle;
                }
            }
        }else {
            longTitle = webTitle;
        }

        boolean isCanBack = view.canGoBack();
        DebugPrinter.print("isCanBack",""+isCanBack);
        // After navigating inside the app, the common switch "ydxy_application_detail_title" set
        // to "1" shows the page's own title. When appBean is not null, this also requires
        // isUseWebviewTitleFromSystemSwitch.
        if (isCanBack){
            if (appBean != null) {
                if (appBean.isUseWebviewTitleFromSystemSwitch()){
                    if("1".equals(AppConfigHelper.getCommonSwitchValue("ydxy_application_detail_title"))){
                        longTitle = webTitle;
                    }
                }
            }else{
                if("1".equals(AppConfigHelper.getCommonSwitchValue("ydxy_application_detail_title"))){
                    longTitle = webTitle;
                }
            }
        }

        // Any empty result falls back to the filtered page title, so the bar shows at least what
        // onReceivedTitle allowed.
        longTitle =  TextUtils.isEmpty(longTitle) ? webTitle : longTitle;

        titleView.setText(longTitle);
    }

    /**
     * Blanks empty titles and titles that start with "http"; all other text is returned unchanged.
     */
    private String sanitizeTitle(String longTitle) {
        if (TextUtils.isEmpty(longTitle)) {
            longTitle = "";
        } else if (longTitle.startsWith("http")) {
            longTitle = "";
        }
        return longTitle;
    }

    //设置Cookies
    private void syncCookies(String loadUrl) {
        String cookiePre = "";
        String aesKey = UserSession.getAesKey(null, false);
        if (!"".equals(aesKey)) {
            HashMap<String, String> headers = new HashMap<String, String>();
            String token = null;
            try {
                token =  AesCrypto.encryptText(buildAuthHeaders().get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final CookieManager cookieManager = CookieManager.getInstance();
            if(shouldClearCache()){
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                WebStorage.getInstance().deleteAllData();  //清理  web database
            }

            // cookiePre is empty here, so the cookie names are exactly "accessToken" and
            // "uniqueCode".
            final String accessTokenCookie = cookiePre + "accessToken=" + token;
            final String uniqueCodeCookie = cookiePre + "uniqueCode=" + UserSession.getOnlyCode();
            cookieManager.setCookie(loadUrl, accessTokenCookie);
            cookieManager.setCookie(loadUrl, uniqueCodeCookie);
        }
    }

    private void applyZoomSettings() {
        // Zoom is enabled only for YYIDs that AppZoomUtil lists. The on-screen zoom buttons are
        // always hidden, so zooming is by gesture only.
        boolean canZoom = AppZoomUtil.isSupportedModule(appBean.getYYID());
        webView.getSettings().setSupportZoom(canZoom);
        webView.getSettings().setBuiltInZoomControls(canZoom);
        webView.getSettings().setDisplayZoomControls(false);
    }

    //录音
    private void startRecording() {
        // A call while a recorder exists does nothing, so a second recordStart does not open a
        // second microphone session.
        if (mr == null) {
            File dir = FileUtils.makeDirectory(StoragePaths.recordDir);
            // Each recording gets a new <millis>.mp4 file in the record directory; recordFileName
            // is set only when the file is created successfully.
            File soundFile = new File(dir, System.currentTimeMillis() + ".mp4");
            if (!soundFile.exists()) {
                try {
                    soundFile.createNewFile();
                    recordFileName = soundFile.getName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mr = new MediaRecorder();
            // MediaRecorder requires this order: source, then output format, then encoder and
            // output file, then prepare and start.
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mr.setOutputFile(soundFile.getAbsolutePath());
            try {
                mr.prepare();
                mr.start();
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                // On failure the recorder is released and cleared, so the next recordStart can try
                // again.
                mr.release();
                mr = null;
            }
        }
    }

    private void finishRecording() {
        if (mr != null) {
            // stop is called only when a recorder exists; the file is read afterwards, once the
            // recorder has been released.
            mr.stop();
            mr.release();
            mr = null;
        }
        // Builds a data URL, "data:audio/mp4;base64,<data>", so the page can use the recording
        // directly.
        String fileDataStr = "data:audio/mp4;base64," + FileUtils.fileToBase64(StoragePaths.recordDir + recordFileName);
        Map m = new HashMap<>();
        m.put("fileData", fileDataStr);
        m.put("fileName", recordFileName);

        final String json = JsonUtils.object2JsonString(m);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON is escaped before being placed inside the quoted argument, so quotes in
                // the data cannot end the JavaScript string early.
                webView.loadUrl(String.format("javascript:getLocalFileData('%s')", escapeJsString(json)));
            }
        });
    }


    //发送文件给web,picture，media，file
    public void sendFileToWeb(String filePath){
        // Reads the whole file into Base64 in memory before sending it to the page.
        String fileDataStr = FileUtils.fileToBase64(filePath);
        Map m = new HashMap<>();
        String method = "getLocalFile";
        // pendingRequestCode picks the callback: requestPicture calls getLocalImage, requestMedia
        // calls getLocalMedia, and anything else, including the initial -1, calls getLocalFile.
        if (pendingRequestCode==requestPicture){
            method = "getLocalImage";
        }else if (pendingRequestCode==requestMedia){
            method = "getLocalMedia";
        }
        m.put("fileData", "" + fileDataStr);
        // fileName carries the full local path, not only the file name.
        m.put("fileName", filePath);
        final String json = JsonUtils.object2JsonString(m);
        String methodName = method;
        // Delivered on the UI thread, because the PhotoPicker listener that calls this method may
        // run on another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String m = methodName;
                webView.loadUrl(String.format("javascript:" + m + "('%s')", escapeJsString(json)));
            }
        });

    }



    /**
     * Last picker request code seen in onActivityResult; -1 until then.
     */
    int pendingRequestCode = -1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (null == uploadCallback) return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // The camera was used when the result is OK but there is no data Intent. The photo at
            // cameraFilePath is then returned and announced to the media scanner so it shows up in
            // the gallery.
            if (result == null && data == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // 更新相册
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // Called even when result is null (cancelled or failed), so the page's file input is
            // always released.
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
        else if (requestCode == 2) {
            if (null == uploadCallbackArray) return;
            Uri[] results = null;
            // A camera capture yields one Uri from cameraFilePath. A picker result yields its
            // ClipData items, but a non-null data string replaces them with that single Uri. A
            // cancel leaves results null.
            if (data == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    Uri result = Uri.fromFile(cameraFile);
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,result));
                    results = new Uri[]{result};
                }
            }else if ( data != null ) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadCallbackArray.onReceiveValue(results);

            uploadCallbackArray = null;
        }
        //其他页面上传
        else if (requestCode == requestPicture) {
            // A cancelled pick returns without data, so nothing is sent to the page and
            // pendingRequestCode keeps its previous value.
            if (null == data) return;
            // Set before processUri, because the PhotoPicker listener reads it in sendFileToWeb to
            // choose the page function.
            pendingRequestCode = requestPicture ;
            pickiTonHelper.processUri(data.getData(), Build.VERSION.SDK_INT);
        }else if (requestCode == requestMedia) {
            if (null == data) return;
            pendingRequestCode = requestMedia ;
            pickiTonHelper.processUri(data.getData(), Build.VERSION.SDK_INT);
        }else if (requestCode == requestFile) {
            if (null == data) return;
            pendingRequestCode = requestFile ;
            pickiTonHelper.processUri(data.getData(), Build.VERSION.SDK_INT);
        }else {
            if(campusJsInteraction != null){
                // Any other request code belongs to the ybginterface bridge, which handles its own
                // activity results.
                campusJsInteraction.processActivityForResult(requestCode, resultCode, data);
            }
        }

    }


}
