/*
 * Pass-through activity that opens the system content picker for images at once and returns
 * whatever result it gets to its own caller before finishing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 选图页：用系统相册选图（MAX_COUNT大于1时可多选），把选择结果原样返回
 */
public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches only on first creation. After recreation the earlier picker is still pending,
        // and launching again would open a second one.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            // Multiple selection is asked for only when MAX_COUNT is above 1; a missing extra
            // counts as 1.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("MAX_COUNT", 1) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are passed back unchanged, whatever the requestCode.
        setResult(resultCode, data);
        finish();
    }
}
