/*
 * Adds QR scanning and image picking with upload to the shared JS bridge of a WebView page, and
 * reports results back by running page functions. Bridge methods start activities for a result
 * under fixed request codes. Results come back only when the host passes them to
 * processActivityForResult, which routes each code. Captured or picked image paths collect in
 * imageList and go to FileUploadPresenter as one batch. The returned URLs reach the page through
 * receiveImageUrl, and a scan result reaches it through handleScanData.
 */
package com.pelnevel.android.report.mobile_campus.module.app.jsInteraction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.AndroidWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionRequestHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils.ImageCaptureManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.report.mobile_campus.module.app.widget.ChooserDialog;
import com.pelnevel.android.report.mobile_campus.module.app.service.FileUploadPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CampusJsInteraction extends CommonJsInteraction {

    private FileUploadPresenter webViewP;
    /**
     * Made on the first camera choice and kept, since the code 1 result reads the photo path from
     * this same instance.
     */
    private ImageCaptureManager captureManager;
    /**
     * Pending paths; results are appended, and the list is emptied only after a successful upload,
     * so after a failed one the next batch resends the old paths too.
     */
    private ArrayList<String> imageList;

    public CampusJsInteraction(WebView mWebView) {
        super(mWebView);
        imageList = new ArrayList<>();
        webViewP = new FileUploadPresenter();
    }

    /**
     * Clears the presenter's callbacks; call it when the page goes away.
     */
    public void onDestroy() {
        webViewP.clearCallbacks();
    }

    /**
     * Bridge methods are called off the UI thread, so the work is wrapped in an
     * AndroidWebViewRunnable and handed to JSUtil.processJSRunnable.
     */
    @Override
    @JavascriptInterface
    public void h5Scan() {
        //获取扫码二维码
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
                final Context activity = mWebView.getContext();
                if (activity instanceof PermissionRequestHost) {
                    ((PermissionRequestHost) activity).removePermissionListener(new PermissionResultAdapter() {
                        // On grant the scanner starts under request code 415, whose result
                        // processActivityForResult passes to handleScanData.
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            ((Activity) activity).startActivityForResult(new Intent(activity, ScanBookQRNewActivity.class), 415);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks for permission under code 131, then shows ChooserDialog with the page's count. The
     * gallery choice starts the picker under code 59733, and the camera choice starts the capture
     * intent under code 1.
     */
    @JavascriptInterface
    public void openPictureChooser(final int count) {
        JSUtil.processJSRunnable(new AndroidWebViewRunnable(mWebView) {
            @Override
            public void run() {
                final Context activity = mWebView.getContext();
                if (activity instanceof PermissionRequestHost) {
                    ((PermissionRequestHost) activity).requestPermissionsWithListener(131, new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            final ChooserDialog dialog = new ChooserDialog(activity, count);
                            dialog.setListener(new ChooserDialog.OnPhotoSourceSelectListener() {
                                @Override
                                public void onPickGallery() {
                                    ((Activity) activity).startActivityForResult(PhotoPickerIntents.createPickIntent(activity, 9), 59733);
                                }

                                @Override
                                public void onTakePhoto() {
                                    // If building the capture intent throws IOException, intent
                                    // stays null and nothing starts, so the page gets no reply.
                                    Intent intent = null;
                                    try {
                                        if (captureManager == null)
                                            captureManager = new ImageCaptureManager(activity);
                                        intent = captureManager.getTakePictureIntent(activity);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (intent != null)
                                        ((Activity) activity).startActivityForResult(intent, 1);
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        });
    }


    /**
     * 当在模块中调用了startActivityForResult，会回调该方法，处理后续动作
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    public void processActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the page gets no reply.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 415:
                    final String scanResult = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(scanResult)) {
                        // The escaped text goes inside single quotes, so a scan of a'b runs
                        // handleScanData('a\'b') without ending the string early. An empty or null
                        // result sends nothing.
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl(String.format(Locale.getDefault(),
                                        "javascript:handleScanData('%s')", escapeJsString(scanResult)));
                            }
                        });
                    }
                    break;
                case 1:
                    // Needs the captureManager that took the photo. It adds the photo to the
                    // gallery, then the photo's path joins the pending list and the whole list is
                    // uploaded.
                    if (null != captureManager) {
                        captureManager.galleryAddPic();
                        String cameraPath = captureManager.getCurrentPhotoPath();
                        imageList.add(cameraPath);
                        uploadImages(imageList);
                    }
                    break;
                case 59733:
                    // Picked paths are added after any still pending, and the whole list is
                    // uploaded.
                    ArrayList<String> tempList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    imageList.addAll(tempList);
                    uploadImages(imageList);
                    break;
            }
        }
    }

    // 转义后再放入单引号包裹的 JS 字符串，避免扫码内容被当作脚本执行
    private static String escapeJsString(String value) {
        // Backslashes are doubled first; doing that later would also double the backslash just put
        // before each quote.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Sets a new callback on the shared presenter before each upload; a loading dialog shows on
     * start and closes on finish.
     */
    private void uploadImages(final List<String> imageList) {
        webViewP.setStringCallback(new ListResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String status, String msg, String t, ArrayList<String> data, Object callbackArg) {
                // Only status "0" with a non-empty URL list counts. The list cleared is the
                // imageList field passed in, and the URLs are joined with commas, so [u1, u2] runs
                // receiveImageUrl('u1,u2').
                if ("0".equals(status) && data != null && data.size() > 0) {
                    imageList.clear();//如果批量上传成功后就清空已选的图片集合
                    StringBuilder builder = new StringBuilder();
                    for (String url : data) {
                        builder.append(url);
                        builder.append(",");
                    }
                    // Drops the comma after the last URL; the loop added at least one comma, so
                    // the guard always holds.
                    if (builder.length() > 0)
                        builder.deleteCharAt(builder.length() - 1);
                    mWebView.loadUrl(String.format(Locale.getDefault(),
                            "javascript:receiveImageUrl('%s')", builder.toString()));
                }
            }

            @Override
            public void onError(String status, String msg, String t, Object callbackArg) {
            }

            @Override
            public void onStart(Object callbackArg) {
                super.onStart(callbackArg);
                UiUtils.showLoading2(mWebView.getContext(), false);
            }

            @Override
            public void onFinish(Object callbackArg) {
                UiUtils.dismissLoading2();
            }
        }).uploadImages(imageList);
    }
}
