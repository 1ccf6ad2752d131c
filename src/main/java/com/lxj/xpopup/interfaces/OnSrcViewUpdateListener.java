/*
 * Callback that hands implementers a non-null ImageViewerPopupView and an int position to update.
 */
package com.lxj.xpopup.interfaces;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Description: 带有ImageViewerPopupView和position的回调
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}
