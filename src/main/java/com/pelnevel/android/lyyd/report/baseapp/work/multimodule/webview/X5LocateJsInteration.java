/*
 * Adds speech recognition and a single-call blob save to the common page bridge. The constructor
 * registers a TxAiHelper listener that sends each success or failure back to the page. It does
 * this on the UI thread, calling the page's returnRecognizeResult with JSON. startRecognize and
 * stopRecognize drive that recognizer. The blob script from getBase64StringFromBlobUrl hands a
 * whole data URL to getBase64FromBlobData, which writes the decoded bytes into public Downloads.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.txAiHelper.SimpleRecognizeListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.txAiHelper.TxAiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.txAiHelper.TxAiHelperBean;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class X5LocateJsInteration extends X5CommonJsInteraction implements INotProguard {

    /**
     * Activity used for permission checks and requests, and for posting recognition results to the
     * UI thread.
     */
    public BaseActivity baseActivity;

    public X5LocateJsInteration(WebView webView, BaseActivity baseActivity, String reqeustUrl) {
        super(webView);
        this.baseActivity = baseActivity;
        // Recognizer callbacks are posted to the UI thread before webView.loadUrl, because WebView
        // calls belong on that thread.
        TxAiHelper.init(baseActivity, reqeustUrl, new SimpleRecognizeListener() {
            @Override
            public void onSuccess(final AudioRecognizeRequest request, final String result) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DebugPrinter.print("TxAiUtils_onSuccess", result);
                        // Code "200" carries the recognized text and "201" a fixed failure
                        // message; the bean's JSON sits inside single quotes as the argument of
                        // returnRecognizeResult.
                        TxAiHelperBean txAiHelperBean = new TxAiHelperBean("200", "", result);
                        // 将结果回调到页面
                        webView.loadUrl(String.format("javascript:returnRecognizeResult('%s')", new Gson().toJson(txAiHelperBean)));
                    }
                });
            }

            @Override
            public void onFailure(final AudioRecognizeRequest request, final ClientException clientException, final ServerException serverException, final String s) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DebugPrinter.print("TxAiUtils_onFailure", "识别失败");
                        TxAiHelperBean txAiHelperBean = new TxAiHelperBean("201", "识别失败", "");
                        webView.loadUrl(String.format("javascript:returnRecognizeResult('%s')", new Gson().toJson(txAiHelperBean)));
                    }
                });
            }
        });
    }

    public static String getBase64StringFromBlobUrl(String blobUrls) {
        // Unlike the parent's chunked script, this one sends the whole data URL in one call to the
        // page object ybgLightApp; a non-blob URL yields a script that only logs.
        if (blobUrls.startsWith("blob")) {
            return "javascript: var xhr = new XMLHttpRequest();xhr.open('GET', '" + blobUrls
                    + "', true);xhr.setRequestHeader('Content-type','image/jpg');xhr.responseType = 'blob';xhr.onload = function(e) {    if (this.status == 200) {        var blobFile = this.response;        var reader = new FileReader();        reader.readAsDataURL(blobFile);        reader.onloadend = function() {            base64data = reader.result;            ybgLightApp.getBase64FromBlobData(base64data);            console.log('log1');        }    }};xhr.send();";
        } else {
            return "javascript: console.log('is not blob url);";
        }
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) throws IOException {
        convertBase64StringToFileAndStoreIt(base64Data);
    }

    /**
     * Names the file after the current time in milliseconds plus the MIME subtype, so
     * data:image/png;base64,... becomes <millis>.png in public Downloads. Bytes come from the text
     * after the first comma. Exceptions from parsing, decoding or writing are caught inside, and
     * the method returns normally.
     */
    private void convertBase64StringToFileAndStoreIt(String base64PDF) throws IOException {
        try {
            Log.i("BASE 64", base64PDF);
            String mimeType = extractMimeType(base64PDF);
            // With no MIME match the type is empty, indexOf gives -1, the substring starts at 0,
            // and the file name ends in a bare dot.
            String mimeTypeFinal = mimeType.substring(mimeType.indexOf("/") + 1);
            String base64StringFinal = base64PDF.substring(base64PDF.indexOf(",") + 1);
            byte[] pdfAsBytes = android.util.Base64.decode(base64StringFinal, 0);
            File dir;
            File fileFinal;
            String downloadDir = Environment.DIRECTORY_DOWNLOADS;
            String downloadsPath = Environment.getExternalStoragePublicDirectory(downloadDir).toString() + File.separator + System.currentTimeMillis() + "." + mimeTypeFinal;
            dir = new File(downloadsPath);
            dir.createNewFile();
            fileFinal = new File(downloadsPath);
            FileOutputStream os;
            os = new FileOutputStream(fileFinal);
            os.write(pdfAsBytes);
            os.flush();
            os.close();

        } catch (Exception e) {
        }
    }

    /**
     * Type and subtype may hold only letters and digits. For
     * data:application/vnd.ms-excel;base64,... the group stops at application/vnd, and the
     * extension becomes vnd. The result is lower-cased.
     */
    private static String extractMimeType(final String encoded) {
        final Pattern mime = Pattern.compile("^data:([a-zA-Z0-9]+/[a-zA-Z0-9]+).*,.*");
        final Matcher matcher = mime.matcher(encoded);
        if (!matcher.find())
            return "";
        return matcher.group(1).toLowerCase();
    }


    @JavascriptInterface
    public void startRecognize() {

        // Uses the permission group tied to request code 145. If it is missing, it is requested,
        // and granting starts nothing, so the page must call again; if it is held, recognition
        // starts at once.
        final String gruopPermissions[] = PermissionUtils.getGroupPermissions(PermissionUtils.indexOfRequestCode(145));
        if (!baseActivity.hasPermissions(gruopPermissions)) {
            baseActivity.requestPermissionsWithListener(145, new PermissionResultAdapter() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
                }
            });
        } else {
            TxAiHelper.startRecognition();
        }

    }


    @JavascriptInterface
    public void stopRecognize() {
        TxAiHelper.stopRecognition();
    }


    /**
     * This and the following bridge methods have empty bodies, so calls to them do nothing here
     * unless a subclass overrides them.
     */
    @JavascriptInterface
    public void JsUpdateBadgeNum() {
    }

    @JavascriptInterface
    public void openBrowser(String url) {
    }

    @JavascriptInterface
    public void signInSuccess() {
    }

    @JavascriptInterface
    public void record() {
    }

    @JavascriptInterface
    public void recordStart() {
    }

    @JavascriptInterface
    public void recordEnd() {
    }

    @JavascriptInterface
    public void clickOnAndroid() {
    }

    @JavascriptInterface
    public void refreshHomepage() {
    }

    @JavascriptInterface
    public void clickOnAndroidSystem() {
    }

    @JavascriptInterface
    public void getAppName() {

    }

    @JavascriptInterface
    public void getValidTime() {

    }

    @JavascriptInterface
    public void getUpdateTime() {

    }

    @JavascriptInterface
    public void requestPermission(String permission) {

    }

    @JavascriptInterface
    public void commitShare(String thirdPlatform) {

    }

    @JavascriptInterface
    public void selectPicture() {

    }

    @JavascriptInterface
    public void closeWindow() {

    }

    @JavascriptInterface
    public void getWifiInfo() {

    }

    @JavascriptInterface
    public void onFullScreenChange(String changeType) {
    }

    @JavascriptInterface
    public void selectFile() {
    }

    @JavascriptInterface
    public void getSchoolName() {
    }

    @JavascriptInterface
    public void selectVideo() {
    }

}
