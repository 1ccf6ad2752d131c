// Stand-in for XPopup (com.lxj.xpopup): a popup shown as a plain Dialog holding this view, which
// holds the layout of getImplLayoutId().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Runs once the layout is inflated, inside the first show().
     */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK && !popupInfo.isDismissOnBackPressed;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (popupInfo.isDestroyOnDismiss) {
                        removeAllViews();
                        dialog.setContentView(new FrameLayout(getContext()));
                        dialog = null;
                        created = false;
                    }
                }
            });
        }
        dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        placeWindow(window);
        dialog.show();
        animateIn();
        return this;
    }

    public void dismiss() {
        // This stub closes the popup at once, while XPopup plays the exit animation before the
        // popup goes.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Centered by default; subclasses move the window.
     */
    protected void placeWindow(Window window) {
    }

    private void animateIn() {
        // This stub plays only these two animations, and none when popupAnimation is unset, while
        // XPopup picks a default animation by popup type when none is set.
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            setAlpha(0f);
            setScaleX(0.85f);
            setScaleY(0.85f);
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
        } else if (popupInfo.popupAnimation == PopupAnimation.ScrollAlphaFromTop) {
            setAlpha(0f);
            setTranslationY(-getResources().getDisplayMetrics().density * 24);
            animate().alpha(1f).translationY(0f).setDuration(200).start();
        }
    }
}
