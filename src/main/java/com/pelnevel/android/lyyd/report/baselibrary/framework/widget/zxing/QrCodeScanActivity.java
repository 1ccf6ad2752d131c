/*
 * Scan screen that reuses the image-picking scan flow and adds a static helper reading its
 * "result" extra, which gives an empty string when there is none.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing;

import android.content.Intent;

/**
 * 扫码页，结果由parseScanResult读取
 */
public class QrCodeScanActivity extends ScanBookQRNewActivity {

    /**
     * 扫码结果文字，无结果时返回""
     */
    public static String parseScanResult(Intent data) {
        String result = data == null ? null : data.getStringExtra("result");
        return result == null ? "" : result;
    }
}
