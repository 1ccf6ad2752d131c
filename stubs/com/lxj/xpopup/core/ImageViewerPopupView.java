// Stand-in for XPopup (com.lxj.xpopup): the image viewer popup, named by XPopup's listener types.
package com.lxj.xpopup.core;

import android.content.Context;

public class ImageViewerPopupView extends BasePopupView {
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
