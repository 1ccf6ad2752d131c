/*
 * Extends the common X5 JavaScript bridge with campus features: QR scanning, image picking and
 * upload, opening WeChat mini programs, turning on Bluetooth, and posting edit text to the event
 * bus. Scanning and picking start Activities for result, so the host must pass onActivityResult to
 * processActivityForResult. Each request code there (59733, 1, 17, 415) matches one launch in this
 * class. Picked or captured image paths collect in imageList and are uploaded together, and the
 * returned URLs go back to the page through receiveImageUrl. Scan text reaches the page through
 * handleScanData after escaping.
 */
package com.pelnevel.android.report.mobile_campus.module.app.jsInteraction;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoPickerIntents;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5CommonJsInteraction;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.X5JSUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.TbsWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionRequestHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils.ImageCaptureManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.QrCodeScanActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.report.mobile_campus.module.app.service.FileUploadPresenter;
import com.pelnevel.android.report.mobile_campus.module.app.util.MiniAppLauncher;
import com.pelnevel.android.report.mobile_campus.module.app.widget.ChooserDialog;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class X5CampusJsInteraction extends X5CommonJsInteraction {
    /**
     * A single presenter is reused; each upload installs a fresh callback through
     * setStringCallback before uploading.
     */
    private FileUploadPresenter uploadPresenter;
    /**
     * Local image paths from both the gallery and the camera. The list is cleared only after a
     * successful upload, so after a failure the old paths are sent again with the next selection.
     */
    private ArrayList<String> imageList;
    /**
     * Created on the first take-photo choice and kept so that the result for request code 1 can
     * read the path of the photo it created.
     */
    private ImageCaptureManager captureManager;

    public X5CampusJsInteraction(WebView webView) {
        super(webView);
        imageList = new ArrayList<>();
        uploadPresenter = new FileUploadPresenter();
    }

    private void uploadImages(final List<String> urlList) {
        uploadPresenter.setStringCallback(new ListResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String statusCode, String errorCode, String serverTime, ArrayList<String> list, Object bizObj) {
                // Success needs status "0" and at least one URL. Any other response leaves urlList
                // untouched and calls no page function.
                if ("0".equals(statusCode) && list != null && list.size() > 0) {
                    urlList.clear();
                    StringBuilder sb = new StringBuilder();
                    for (String imageUrl : list) {
                        sb.append(imageUrl);
                        sb.append(",");
                    }
                    if (sb.length() > 0) {
                        // Drops the comma left after the last URL, e.g. "a,b," becomes "a,b", sent
                        // as receiveImageUrl('a,b').
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    mWebView.loadUrl(String.format(Locale.getDefault(),"javascript:receiveImageUrl('%s')", sb.toString()));
                }
            }

            @Override
            public void onStart(Object bizObj) {
                super.onStart(bizObj);
                UiUtils.showLoading(mWebView.getContext(), false);
            }

            @Override
            public void onFinish(Object bizObj) {
                UiUtils.dismissLoading();
            }

            @Override
            public void onError(String errorCode, String resultMessage, String jsonRes, Object bizObj) {

            }
        }).uploadImages(urlList);
    }
    //传递信息
    @JavascriptInterface
    public void edite(String desc) {
        // Sends the page's text on the event bus under event code 69; this class has no handler
        // for it.
        EventBusHelper.postEvent(69,desc);
    }
    @Override
    @JavascriptInterface
    public void h5Scan() {
        // Overrides the base scan. It only acts when the WebView's context is a
        // PermissionRequestHost. ScanBookQRNewActivity is started from the listener's granted
        // callback with code 415, and its "result" extra is read in processActivityForResult.
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                final Context context = mWebView.getContext();
                if (context instanceof PermissionRequestHost) {
                    PermissionRequestHost permissionRequestHost = (PermissionRequestHost) context;
                    permissionRequestHost.removePermissionListener(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                            Intent intent = new Intent(context, ScanBookQRNewActivity.class);
                            ((Activity)context).startActivityForResult(intent, 415);
                        }
                    });
                }
            }
        });
    }

    /**
     * Also reached from processActivityForResult for code 17. A null or empty scan result is
     * ignored. Otherwise the escaped text is passed to handleScanData through mWebView.post.
     */
    public void handleQrCodeScanResult(Intent intent) {
        final String resultString = QrCodeScanActivity.parseScanResult(intent);
        DebugPrinter.print("扫描结果", "resultString = " + resultString);
        if (TextUtils.isEmpty(resultString)) {
            return;
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:handleScanData('%s')", escapeJsString(resultString)));
            }
        });
    }

    @JavascriptInterface
    public void huaweiScan() {
        // Follows the same pattern as h5Scan but starts QrCodeScanActivity with code 17, whose
        // result goes through handleQrCodeScanResult.
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                final Context context = mWebView.getContext();
                if (context instanceof PermissionRequestHost) {
                    PermissionRequestHost permissionRequestHost = (PermissionRequestHost) context;
                    permissionRequestHost.removePermissionListener(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                            Intent intent = new Intent(context, QrCodeScanActivity.class);
                            ((Activity)context).startActivityForResult(intent, 17);
                        }
                    });
                }
            }
        });
    }

    /***
     * @功 能: 调起 小程序
     * @参 数: [userName, path, envVersion]
     * @返 回: void
     */
    @JavascriptInterface
    public void jumpToWeChatApp(final String userName, final String path, final String envVersion) {
        // The three page arguments are passed unchanged to MiniAppLauncher, using the WebView's
        // context.
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                Context context = mWebView.getContext();
                MiniAppLauncher.launchMiniProgram(context, userName, path, envVersion);
            }
        });
    }

    public void onDestroy() {
        // Meant for the host's teardown; this is the only cleanup the bridge performs, and it
        // leaves imageList and captureManager as they are.
        uploadPresenter.clearCallbacks();
    }



    @JavascriptInterface
    public void openBluetooth() {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                Context context = mWebView.getContext();
                final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Order of outcomes: with no adapter a toast is shown, and if Bluetooth is already
                // on nothing happens. If enable() accepts the request the method stops. Only when
                // enable() returns false does it fall back to the system Bluetooth settings
                // screen.
                if (bluetoothAdapter == null) {
                    ToastUtil.showText(context, "设备不支持蓝牙");
                    return;
                }
                if (bluetoothAdapter.isEnabled()) {
                    return;
                }
                boolean isEnabledOpt = bluetoothAdapter.enable();
                if (isEnabledOpt) {
                    return;
                }
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.BLUETOOTH_SETTINGS");
                // NEW_TASK is set because the context is used as a plain Context here and may not
                // be an Activity. A missing settings screen or other failure is only logged.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(localIntent);
                } catch (ActivityNotFoundException localActivityNotFoundException) {
                    localActivityNotFoundException.printStackTrace();
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void openPictureChooser(final int count) {
        // After the permission request (code 131) is granted, a ChooserDialog is shown with count.
        // The camera choice starts with code 1. The gallery picker always gets a limit of 9; count
        // only reaches the dialog.
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                final Context context = mWebView.getContext();
                if (context instanceof PermissionRequestHost) {
                    PermissionRequestHost permissionRequestHost = (PermissionRequestHost) context;
                    permissionRequestHost.requestPermissionsWithListener(131, new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                            ChooserDialog chooserDialog = new ChooserDialog(context, count);
                            chooserDialog.setListener(new ChooserDialog.OnPhotoSourceSelectListener() {
                                @Override
                                public void onTakePhoto() {
                                    // intent stays null if creating the capture intent throws
                                    // IOException, and then no camera Activity is started.
                                    Intent intent = null;
                                    try {
                                        if (captureManager == null) {
                                            captureManager = new ImageCaptureManager(context);
                                        }
                                        intent = captureManager.createCaptureIntent(context);
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                    if (intent != null) {
                                        ((Activity)context).startActivityForResult(intent, 1);
                                    }
                                }

                                @Override
                                public void onPickGallery() {
                                    Intent intent = PhotoPickerIntents.createPickIntent(context, 9);
                                    ((Activity)context).startActivityForResult(intent, 59733);
                                }
                            });
                            chooserDialog.show();
                        }
                    });
                }
            }
        });
    }

    public void processActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 59733:
                // Gallery result: the selected paths are appended to any paths still waiting from
                // earlier picks, and the whole list is uploaded.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                imageList.addAll(photos);
                uploadImages(imageList);
                break;
            case 1:
                // Camera result: processed only if captureManager exists, which happens once
                // onTakePhoto has run. onPhotoCaptured is called before the path is read.
                if (captureManager != null) {
                    captureManager.onPhotoCaptured();
                    String cameraPath = captureManager.getCurrentPhotoPath();
                    imageList.add(cameraPath);
                    uploadImages(imageList);
                }
                break;
            case 17:
                handleQrCodeScanResult(data);
                break;
            case 415:
                // Unlike code 17, this reads the "result" extra directly instead of using
                // parseScanResult. An empty result returns, which here has the same effect as
                // break.
                final String resultString = data.getStringExtra("result");
                if (TextUtils.isEmpty(resultString)) {
                    return;
                }
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:handleScanData('%s')", escapeJsString(resultString)));
                    }
                });
                break;
            default:
                break;
        }
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJsString(String value) {
        // Backslashes are doubled first so that the backslashes added by later replacements are
        // not doubled again. For example it's\n becomes it\'s\\n, and a real newline becomes the
        // two characters \n, so the single-quoted JS literal stays on one line and unbroken.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
