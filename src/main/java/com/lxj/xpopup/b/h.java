package com.lxj.xpopup.b;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Description: 带有ImageViewerPopupView和position的回调
 */
public interface h {
    /**
     * popupView is marked NonNull, so implementations may use it without a null check.
     */
    void a(@NonNull ImageViewerPopupView popupView, int position);
}
