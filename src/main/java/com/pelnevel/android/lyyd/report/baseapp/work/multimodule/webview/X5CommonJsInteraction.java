/*
 * Exposes native actions to pages in the X5 WebView through @JavascriptInterface methods, which
 * the bridge calls off the main thread. Most methods wrap their work in a TbsWebViewRunnable and
 * pass it to X5JSUtil.processJSRunnable. That method moves the work to the main thread and runs it
 * only after the page host and the Activity context pass its checks. Blob downloads take two
 * steps: getBase64StringFromBlobUrl builds a script that streams a blob back as data-URL pieces
 * into saveBase64FromBlobData. That method buffers the pieces in fileMap, decodes the joined data
 * to a file and asks the top activity to open it.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.apps.api.launcher.AppLauncher;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.TbsWebViewRunnable;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.StatusBarHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionRequestHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class X5CommonJsInteraction implements INotProguard {
    /**
     * WebView this bridge serves: its URL drives the host checks and relative-link resolution, and
     * its context is the Activity the actions run against.
     */
    public WebView mWebView;
    /**
     * Received blob pieces keyed by index, so values() iterates in ascending index order whatever
     * the arrival order; null before the first piece and set back to null after each completed
     * file.
     */
    private TreeMap<Integer, String> fileMap;
    /**
     * Time of the last received piece; a gap of more than 5000 ms discards a half-collected file.
     */
    private long lastReceiveTime;

    public X5CommonJsInteraction(WebView webView) {
        this.mWebView = webView;
    }

    /**
     * 生成读取 blob 地址内容的脚本，结果按块回传给 saveBase64FromBlobData
     */
    public static String getBase64StringFromBlobUrl(String blobUrl, String fileName) {
        // The script calls saveBase64FromBlobData on the page object ybginterface, so it reaches
        // this class only if the bridge was added under that name; a non-blob URL gives an empty
        // script.
        if (blobUrl.startsWith("blob")) {
            // A data URL of at most 200,000 characters goes in one call with index 0 and count 1;
            // longer ones are cut into 200,000-character pieces, each sent with its index, the
            // count and the same file name.
            return "javascript: var xhr = new XMLHttpRequest();xhr.open('GET', '" + blobUrl
                    + "', true);xhr.responseType = 'blob';xhr.onload = function(e) {    if (this.status == 200) {        var blobPdf = this.response;        var reader = new FileReader();        reader.readAsDataURL(blobPdf);        reader.onloadend = function() {        base64data = reader.result;        var blockLen = 200000;         if(blockLen>=base64data.length){          ybginterface.saveBase64FromBlobData(base64data,0,1,'"
                    + fileName
                    + "');           return;        }        var totalLength = base64data.length;        var blockCount = 1        if(totalLength%blockLen==0){               blockCount=totalLength/blockLen        }else{               blockCount=(totalLength/blockLen)+1        }        var index  = 0;        var end  = blockLen;        for (var i = 0; i < blockCount; i++) {                index=i*blockLen               if(i>=blockCount-1){                   end=totalLength               }else{                   end=index+blockLen               }            ybginterface.saveBase64FromBlobData(base64data.substring(index,end),i,blockCount,'"
                    + fileName + "');           }       }    }};xhr.send();";
        }
        return "";
    }

    @JavascriptInterface
    public void clearHistory() {


    }

    @JavascriptInterface
    public void exitActivity() {
        // processJSRunnable runs this only for a BaseActivity context, so the finish() branch is
        // reached only when that BaseActivity is not a StatusBarHost.
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                final Context context = X5CommonJsInteraction.this.mWebView.getContext();
                if (context instanceof StatusBarHost) {
                    ((StatusBarHost) context).setStatusBarMode(true);
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void nativeImgOpean(final String url) {
        // The WebView is read while resolving the link, so the work runs on the UI thread.
        MainThreadHandler.postToMainThread(new Runnable() {
            @Override
            public void run() {
                openImage(url);
            }
        });
    }

    /**
     * Opens a single image link in the photo browser; data:image/ URLs and over-long results are
     * dropped without feedback.
     */
    private void openImage(final String url) {
        if (!TextUtils.isEmpty(url)) {
            String str = "data:image/";
            if (url.startsWith(str)) {
                return;
            }
            String resolvedUrl = url;
            if (!StringUtils.isNetUrl(url)) {
                // 相对地址按当前页面地址补全
                try {
                    // Prefers the URL the page was first loaded with and falls back to the current
                    // one. For a page at /a/b.html, the link img/1.png resolves to /a/img/1.png;
                    // on MalformedURLException resolvedUrl keeps the raw link.
                    String currentUrl = TextUtils.isEmpty(mWebView.getOriginalUrl()) ? mWebView.getUrl() : mWebView.getOriginalUrl();
                    resolvedUrl = new URL(new URL(currentUrl), url).toString();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(resolvedUrl)) {
                    return;
                }
            }
            // Integer division: a URL of 513,024 bytes or more gives a quotient above 500 and is
            // dropped, while 513,023 bytes gives 500 and passes.
            if (resolvedUrl.getBytes().length / 1024 > 500) {
                return;
            }
            final String photoUrl = resolvedUrl;

            // Posted through processJSRunnable so the host check applies and the context is known
            // to be a BaseActivity before the Activity cast below.
            X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
                @Override
                public void run() {
                    final ArrayList<String> photoList = new ArrayList<>();
                    photoList.add(photoUrl);
                    PhotoBrowserLauncher.launch((Activity) X5CommonJsInteraction.this.mWebView.getContext(), photoList, 0, BrowsePhotosActivity.ExtraOperation.NONE);
                }
            });
        }
    }

    @JavascriptInterface
    public void h5Scan() {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                final Context context = X5CommonJsInteraction.this.mWebView.getContext();
                // Without a PermissionRequestHost context the call ends with no feedback.
                if (!(context instanceof PermissionRequestHost)) {
                    return;
                }
                PermissionRequestHost permissionRequestHost = (PermissionRequestHost) context;
                permissionRequestHost.removePermissionListener(new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
                        ((Activity) context).startActivityForResult(new Intent(context,
                                ScanBookQRNewActivity.class), 415);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void jumpToAppsMoudle(final String yYID) {
        // Builds an AppInfo holding only the app id, with an empty name and URL, and opens it
        // through AppLauncher. An empty id ends the call on the main thread without feedback.
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                if (TextUtils.isEmpty(yYID)) {
                    return;
                }
                AppInfo appInfo = new AppInfo();
                appInfo.setYYMC("");
                appInfo.setYYID(yYID);
                appInfo.setURL("");
                AppLauncher.openWithRequestCode(((BaseActivity) X5CommonJsInteraction.this.mWebView.getContext()), appInfo);
            }
        });
    }

    @JavascriptInterface
    public void jumpToLightAppsMoudle(final String appName, final String yYID) {
        // Like jumpToAppsMoudle, but it keeps the page's name (null becomes empty) and opens
        // through openLightApp.
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                if (TextUtils.isEmpty(yYID)) {
                    return;
                }
                AppInfo appInfo = new AppInfo();
                appInfo.setYYMC(appName == null ? "" : appName);
                appInfo.setYYID(yYID);
                appInfo.setURL("");
                AppLauncher.openLightApp(((BaseActivity) X5CommonJsInteraction.this.mWebView.getContext()), appInfo);
            }
        });
    }

    @JavascriptInterface
    public void jumpToLightH5AppsMoudle(final String appName, final String url) {
        // Keyed by URL instead of id: the id stays empty, and an empty URL ends the call.
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                AppInfo appInfo = new AppInfo();
                appInfo.setYYMC(appName == null ? "" : appName);
                appInfo.setYYID("");
                appInfo.setURL(url);
                AppLauncher.openH5App(((BaseActivity) X5CommonJsInteraction.this.mWebView.getContext()), appInfo);
            }
        });
    }

    @JavascriptInterface
    public void mobileCampusLogin() {
        // Shows the not-logged-in toast, then logs out with an empty argument; the cast requires
        // the application object to be a BaseApplication.
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                ToastUtil.showUnLoginToast(BaselibarayApplication.application);
                ((BaseApplication) BaselibarayApplication.getApplication()).logout("");
            }
        });
    }

    /**
     * Called once per piece, possibly from several bridge threads. When the map holds length
     * entries, they are joined in index order, and decoding and opening run outside the lock.
     * Example: with length 3, pieces arrive as 1, 0, 2; the third call finds size 3 and joins 0,
     * 1, 2.
     */
    @JavascriptInterface
    public void saveBase64FromBlobData(final String base64Data, int current, int length, String fileName) {
        // Checked before anything is buffered, so a name with a path part never contributes
        // pieces.
        if (!isPlainFileName(fileName)) {
            return;
        }
        StringBuilder base64StringBuilder;
        synchronized (this) {
            if (fileMap == null) {
                fileMap = new TreeMap<>();
            }
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastReceiveTime) > 5000) {// 超时，重新收集
                fileMap.clear();
            }
            lastReceiveTime = currentTime;
            // A repeated index overwrites its slot without raising the size, so completion needs
            // every distinct index.
            fileMap.put(current, base64Data);
            if (fileMap.size() < length) {// 没收集完成所有分块，就返回
                return;
            }
            base64StringBuilder = new StringBuilder();
            Collection<String> values = fileMap.values();
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()) {
                base64StringBuilder.append(iterator.next());
            }
            fileMap.clear();
            fileMap = null;
        }
        String base64String = base64StringBuilder.toString();
        // 保存文件
        boolean decodeBase64ToFile = false;
        try {
            // Drops the data-URL prefix, such as data:application/pdf;base64, and leaves bare
            // Base64 for FileUtils.
            String header = ";base64,";
            int headerIndex = base64String.indexOf(header);
            base64String = base64String.substring(headerIndex + header.length());
            // Only a true result leads to opening; a false result or an exception ends the call
            // without feedback.
            decodeBase64ToFile = FileUtils.decodeBase64ToFile(base64String, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!decodeBase64ToFile) {
            return;
        }
        // 启动意图，打开文件
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                // Opens with the top activity, not the WebView's context. A null intent means
                // FileIntentUtil has no handler type for the name, and a toast is shown instead.
                Intent openFileIntent = FileIntentUtil.getOpenFileIntent(fileName);
                BaseActivity baseActivity = (BaseActivity) BaselibarayApplication.application.getTopActivity();
                if (openFileIntent == null) {
                    YBGToastUtil.showInfoWithDuration(baseActivity, "不支持打开", Toast.LENGTH_SHORT);
                } else {
                    try {
                        baseActivity.openActivityWithAnim(openFileIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        YBGToastUtil.showInfoWithDuration(baseActivity, "找不到与此类文件关联的应用", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Accepts a single file-name segment. A backslash is refused outright. If File.getName()
     * shortens the name, a separator was present: a/b.pdf yields b.pdf, which differs, so the
     * result is false. The names . and .. are refused.
     */
    private static boolean isPlainFileName(String fileName) {
        if (TextUtils.isEmpty(fileName) || fileName.indexOf('\\') >= 0) {
            return false;
        }
        String name = new File(fileName).getName();
        return name.equals(fileName) && !".".equals(name) && !"..".equals(name);
    }

    @JavascriptInterface
    public void mobileCampusLogin(final String message) {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                ToastUtil.showUnLoginToastWithMsg(BaselibarayApplication.application, message);
                ((BaseApplication) BaselibarayApplication.getApplication()).logout("");
            }
        });
    }

    @JavascriptInterface
    public void onShareSuccess(String shareType) {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {

            }
        });
    }
}
