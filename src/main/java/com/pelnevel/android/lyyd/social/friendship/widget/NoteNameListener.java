/*
 * Callback receiving the trimmed note name typed in a dialog, together with that dialog.
 */
package com.pelnevel.android.lyyd.social.friendship.widget;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

/**
 * 功能：修改备注名的监听器
 */
public interface NoteNameListener {

    void onConfirm(String input, AbstractBaseDialog dialog);
}
