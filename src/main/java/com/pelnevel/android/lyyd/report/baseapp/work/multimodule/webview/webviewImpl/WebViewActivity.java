/*
 * Shows one web page, whose address, title and options come from the launching intent, in a
 * WebView, with a toolbar title, optional downloads and image upload from gallery or camera.
 * handleIntent fills the fields that initData then reads to set up the WebView before its final
 * call to loadPage. Each load either wipes cache and cookies or writes encrypted session cookies
 * for the page's address. File choosing runs in two steps: a chrome-client callback stores the
 * WebView's callback and starts a chooser, and onActivityResult later delivers the chosen or
 * photographed file to it. ReloadRunnable sets historyClearPending, and onProgressChanged consumes
 * it.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Browser;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.YBGWebViewClient;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 轻应用Activity页面
 */
@Deprecated
public class WebViewActivity extends BaseActivity {
    /**
     * Found in initData; shows the empty state when there is no URL and the error state when
     * loading fails.
     */
    private MultiStateView stateView;

    private String url;
    private WebView webView;
    private TextView shareButton;
    private TextView titleView;

    /**
     * Filled by the openFileChooser overloads and answered under request code 1; the array form
     * below is filled by onShowFileChooser and answered under code 2. Both are set to null once
     * answered.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;

    /**
     * handleIntent replaces this with the "download" extra, which defaults to false, so the
     * download listener is only installed when that extra is true.
     */
    private boolean downloadEnabled = true;
    /**
     * When non-empty it fixes the toolbar title, so page titles never replace it, and it selects
     * the result of getPageName. It can become null from the intent; every check here uses
     * TextUtils.isEmpty, which accepts null.
     */
    private String navigationTitle = "";

    /**
     * Set anew each time the camera intent is built; read back when the camera returns no intent
     * data.
     */
    private String cameraFilePath = null;
    /**
     * When true, back always closes the activity instead of stepping back through WebView history.
     */
    private boolean keyReturn = false;
    /**
     * Package-private so ReloadRunnable can set it; reset 500 ms after the next load reaches 100%
     * progress.
     */
    boolean historyClearPending = false;

    private boolean returnMain = false;
    private boolean shareEnabled = false;
    /**
     * Read from the same "shareOpen" extra as shareEnabled, so enabling sharing also makes every
     * load drop cache and cookies.
     */
    private boolean clearCookiesOnLoad = false;
    private String shareTitle = "", shareContent = "", shareUrl = "", shareImageUrl = "";
    private ToolbarHolder activityController;

    /**
     * Called by initData, checkNetworkAndReload and ReloadRunnable. A null or empty url shows the
     * empty state and loads nothing.
     */
    final void loadPage() {
        if (!TextUtils.isEmpty(url)) {
            // This branch leaves the page with no cookies at all, while the other branch writes
            // the session cookies from syncCookies before the request.
            if (clearCookiesOnLoad) {
                webView.clearCache(true);
                CookieSyncManager.createInstance(activityContext);
                CookieManager.getInstance().removeAllCookie();
            } else {
                syncCookies(url);
            }
            LogUtil.d(WebViewActivity.class, "LightApp For Url:" + url);
            webView.loadUrl(url);
        } else {
            showEmpty(stateView);
        }
    }

    /**
     * Builds a map with a single "Access-Token" entry whose value is the current user's id, type,
     * session key and school id serialized as JSON. Each missing field becomes "" rather than
     * null. syncCookies only reads that value back out.
     */
    private static HashMap<String, String> buildAccessTokenHeaders() {
        HashMap<String, String> headerMap = new HashMap<>();
        HeadParamsEntity paramsEntity = new HeadParamsEntity();
        paramsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        paramsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        paramsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        paramsEntity.setXxdm(TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? "" : UserSession.getCurrentUser().getSchoolId());
        String accessToken = JsonUtils.object2JsonString(paramsEntity);
        headerMap.put("Access-Token", accessToken);
        return headerMap;
    }

    /**
     * Writes three cookies for the given URL, but only when the stored AES key is non-empty; with
     * an empty key the existing cookies are left unchanged. The accessToken value is the
     * AES-encrypted JSON from buildAccessTokenHeaders.
     */
    private void syncCookies(String url) {
        String aesKey = UserSession.getAesKey(null, false);
        if (!"".equals(aesKey)) {
            HashMap<String, String> headers = new HashMap();
            String token = null;
            try {
                token = AesCrypto.encryptText(WebViewActivity.buildAccessTokenHeaders().get("Access-Token"), aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Cookies without an expiry left by earlier loads are removed before these three are
            // set; the three are written without an expiry attribute either.
            cookieManager.removeSessionCookie();
            String uniqueCode = "uniqueCode=" + UserSession.getOnlyCode();
            cookieManager.setCookie(url, "accessToken=" + token);
            cookieManager.setCookie(url, uniqueCode);
            cookieManager.setCookie(url, "AppType=ydxy");
        }
    }

    @Override
    public String getPageName() {
        // Maps the intent title to a page name by comparing it with three string resources; a
        // title matching privacy_title gives "user_terms", and any unmatched or null title gives
        // null.
        String pageName = null;
        if (getString(R.string.can_not_login_title).equals(this.navigationTitle)) {
            pageName = "common_problem";
        } else if (getString(R.string.use_instructions).equals(this.navigationTitle)) {
            pageName = "use_instruction";
        } else if (getString(R.string.privacy_title).equals(this.navigationTitle)) {
            pageName = "user_terms";
        }
        return pageName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apppage_light_app;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder activityController) {
        // The title is cleared first; an intent title is applied here, and otherwise the page
        // title fills it later from onPageFinished or onReceivedTitle.
        this.titleView = activityController.setTitle("");
        this.activityController = activityController;
        if (this.titleView != null && !TextUtils.isEmpty(navigationTitle)) {
            this.titleView.setText(navigationTitle);
        }
        // The share button exists only when the "shareOpen" extra was true; the stored view is
        // what initListeners checks.
        if (this.shareEnabled) {
            shareButton = activityController.showRightText("分享");
        }
    }

    @Override
    public void initListeners() {
        // The toolbar's back arrow goes through onBackPressed, so keyReturn and WebView history
        // apply to it exactly as to the hardware key.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // shareButton is null unless onToolbarCreated created it, so both conditions are checked.
        if (shareEnabled && shareButton != null) {
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initData() {
        // Views are looked up and every listener, client and bridge is attached before the final
        // loadPage, so the first request already runs through them.
        this.stateView = findView(R.id.apppage_light_app_state);
        webView = findView(R.id.common_rl_wv);
        if (downloadEnabled) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    LogUtil.d(WebViewActivity.class, "WebView下载" + url
                            + userAgent + "-" + contentDisposition + "-" + mimetype + "-" + contentLength);
                    if (activityContext == null) {
                        return;
                    }
                    // Loading stops so the page does not keep navigating while the file is
                    // handled.
                    webView.stopLoading();
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath();
                    // The file name is the text after the last slash of the path:
                    // "/files/report.pdf" gives "report.pdf", and a path with no slash gives
                    // lastIndexOf of -1, so the whole path is used.
                    int temIndex = path.lastIndexOf("/");
                    File cacheFile = Environment.getDownloadCacheDirectory();
                    if (!cacheFile.exists()) {
                        cacheFile.mkdirs();
                    }
                    File file = new File(cacheFile, path.substring(temIndex + 1, path.length()));
                    // A file with that name already in the cache directory is opened with the
                    // reported MIME type instead of being downloaded again.
                    if (file.exists()) {
                        YBGToastUtil.showSuccess(activityContext, "下载完成");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), mimetype);
                        startActivity(intent);
                    } else {
                        int SDKINT = Build.VERSION.SDK_INT;
                        // DownloadManager exists from API level 9 and setNotificationVisibility
                        // from level 11; below level 9 the URL goes to a viewer activity instead.
                        if (SDKINT >= 9) {
                            DownloadManager downloadManager = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setMimeType(mimetype);
                            request.setDescription("下载数据");
                            // The download is written under the external storage root with the
                            // same file name.
                            request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), path.substring(temIndex + 1, path.length()))));
                            request.setTitle("下载数据");
                            if (SDKINT >= 11) {
                                // Downloads run only over Wi-Fi, and the system notification stays
                                // visible after completion.
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            } else {
                                request.setShowRunningNotification(true);
                            }
                            downloadManager.enqueue(request);
                        } else {
                            // SDK小于9
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Tagging the intent with this package lets a browser reuse one window
                            // for links opened by this app.
                            intent.putExtra(Browser.EXTRA_APPLICATION_ID, activityContext.getPackageName());
                            activityContext.startActivity(intent);
                        }
                    }
                }
            });
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSavePassword(false);
        // These three names are removed from the page's JavaScript scope; the only interface this
        // code adds is the bridge on the next line, under "ybginterface".
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Page scripts reach WebViewJsBridge under this name; its clearHistory call ends in
        // ReloadRunnable and loadPage.
        webView.addJavascriptInterface(new WebViewJsBridge(this, webView), "ybginterface");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new YBGWebViewClient(activityContext) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page title is used only when the intent gave no title.
                if (titleView != null && TextUtils.isEmpty(navigationTitle) && !TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the error state with the WebView error code as its text, so code -2 is
                // passed as "-2".
                bindStateViewWithRetry(stateView, Page.ERROR.extra("" + errorCode));
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleView != null && TextUtils.isEmpty(navigationTitle) && !TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The clear is posted 500 ms after progress reaches 100 instead of running at
                // once. The flag stays set until then, so any further 100% reports in that window
                // post another clear.
                if (progress == 100 && historyClearPending) {
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.clearHistory();
                            historyClearPending = false;
                        }
                    }, 500);
                }
            }

            // Android本地Web上传文件（图片）
            private Intent buildCameraIntent() {
                // Each call chooses a new time-stamped .jpg path under DCIM/browser-photo, stores
                // it in cameraFilePath and asks the camera to write there; onActivityResult looks
                // for that file when the camera returns no data.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // create the file where the photo should go
                File externalDataDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM);
                System.out.println("externalDataDir:" + externalDataDir);
                File cameraDataDir = new File(externalDataDir.getAbsolutePath() +
                        File.separator + "browser-photo");
                cameraDataDir.mkdirs();
                cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator +
                        System.currentTimeMillis() + ".jpg";
                System.out.println("mcamerafilepath:" + cameraFilePath);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileIntentUtil.getOutputUri(takePictureIntent, cameraFilePath));
                return takePictureIntent;
            }

            private Intent buildChooserIntent(Intent... initialIntents) {
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
                chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooser;
            }

            private Intent buildFileChooserIntent() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                Intent chooser = buildChooserIntent(buildCameraIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, intent);
                return chooser;
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A pending callback is answered with null before it is replaced, so an earlier
                // request still receives a reply.
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                }
                uploadCallbackArray = filePathCallback;
                // The chooser starts only after permissions are granted, with request code 2 so
                // onActivityResult answers the array callback. Returning true tells the WebView
                // that this code will call the callback.
                requestPermissionsWithListener(131, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent intent = buildFileChooserIntent();
                        ((Activity) activityContext).startActivityForResult(Intent.createChooser(intent, "File Chooser"), 2);
                    }
                });
                return true;
            }

            // Unlike onShowFileChooser, these overloads carry no @Override; they match the
            // signatures that older WebView versions call by name. Each stores the callback, asks
            // for permissions and starts the chooser with request code 1. A null callback returns
            // before any of this happens.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (uploadMsg == null) {
                    return;
                }
                uploadCallback = uploadMsg;
                requestPermissionsWithListener(131, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent intent = buildFileChooserIntent();
                        ((Activity) activityContext).startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
                    }
                });

            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                if (uploadMsg == null) {
                    return;
                }
                uploadCallback = uploadMsg;
                requestPermissionsWithListener(131, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent intent = buildFileChooserIntent();
                        ((Activity) activityContext).startActivityForResult(Intent.createChooser(intent, "File Browser"), 1);
                    }
                });
            }

            // acceptType and capture are ignored, so the page cannot force the camera or choose
            // other file types.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (uploadMsg == null) {
                    return;
                }
                uploadCallback = uploadMsg;
                requestPermissionsWithListener(131, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Intent intent = buildFileChooserIntent();
                        ((Activity) activityContext).startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
                    }
                });
            }
        });
        // Loaded last, after the clients and bridge are attached.
        loadPage();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void checkNetworkAndReload() {
        loadPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (null == uploadCallback) {
                return;
            }
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // A camera capture returns OK with no intent, so the photo at cameraFilePath is used
            // if it exists, and a media-scanner broadcast adds it to the gallery. A cancel, or an
            // OK with no file on disk, leaves the result null.
            if (result == null && intent == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            // Null is also delivered, so the page learns that nothing was chosen. The callback is
            // then cleared so the next chooser starts fresh.
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }

        if (requestCode == 2) {
            if (null == uploadCallbackArray) {
                return;
            }
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // 针对使用照相机拍摄上传，data为空，onActivityResult resultCode参数为-1（Activity.RESULT_OK）
            if (result == null && intent == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    // Broadcast to the media scanner that we have a new photo
                    // so it will be added into the gallery for the user.
                    activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }

            // The array callback receives a one-element array for a file and an empty array when
            // nothing was chosen.
            if (result != null) {
                uploadCallbackArray.onReceiveValue(new Uri[]{result});

            } else {
                uploadCallbackArray.onReceiveValue(new Uri[0]);
            }
            uploadCallbackArray = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity when keyReturn is set, when the WebView is missing or when it
        // has no history; otherwise it steps back one page.
        if (keyReturn || webView == null || !webView.canGoBack()) {
            finish();
            return;
        }
        webView.goBack();
    }

    @Override
    protected void onDestroy() {
        // JavaScript is disabled and the WebView is detached from its parent before destroy, so
        // the layout no longer holds it.
        webView.getSettings().setJavaScriptEnabled(false);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Reads every setting from the launching intent and always returns true. Missing booleans
        // fall back to false and missing strings become null. "shareOpen" feeds both
        // clearCookiesOnLoad and shareEnabled, and the image key is read as spelled,
        // "shareIamgeUrl".
        returnMain = intent.getBooleanExtra("returnMain", false);
        url = intent.getStringExtra("url");
        clearCookiesOnLoad = intent.getBooleanExtra("shareOpen", false);
        navigationTitle = intent.getStringExtra("navigationBarTitle");
        downloadEnabled = intent.getBooleanExtra("download", false);
        keyReturn = intent.getBooleanExtra("isKeyReturn", false);
        shareEnabled = intent.getBooleanExtra("shareOpen", false);
        shareTitle = intent.getStringExtra("shareTitle");
        shareContent = intent.getStringExtra("shareContent");
        shareUrl = intent.getStringExtra("shareUrl");
        shareImageUrl = intent.getStringExtra("shareIamgeUrl");
        return true;
    }

}
