/*
 * Builds an Intent aimed at PhotoPickerActivity and carries the most photos a user may pick as the
 * int extra "MAX_COUNT".
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils;

import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    /**
     * Private, so outside code can only build one through the Context constructor, which always
     * sets PhotoPickerActivity as the target.
     */
    private PhotoPickerIntent() {
        super();
    }

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /***
     * 设置最大可选的图片数
     */
    public void setMaxCount(int count) {
        putExtra("MAX_COUNT", count);
    }
}
