/*
 * Shows the scanned text from the "QrCodeScanResult" extra in a single selectable TextView built
 * in code, padded by 16 dp on each side.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 显示扫码得到的文字（extra "QrCodeScanResult"），可选中复制
 */
public class QrCodeScanResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // Density converts 16 dp to pixels, so on a density of 2 this is 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(true);
        textView.setText(getIntent().getStringExtra("QrCodeScanResult"));
        setContentView(textView);
    }
}
