/*
 * UI helpers: one shared loading dialog, soft keyboard control, clipboard copying and a box blur
 * for bitmaps. The dialog lives in a static field, so at most one exists at a time: showing for a
 * different context first dismisses the old one, and every dismiss alias clears the field. The
 * many show and dismiss names all delegate to showLoading2 and dismissLoading2. The keyboard
 * helpers fetch InputMethodManager per call and do nothing when it or the target view is missing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.LoadingDialog;

/**
 * 加载框、软键盘、剪贴板等界面工具
 */
public class UiUtils {
    /**
     * Shared across screens; set only in showLoading2 and cleared only in dismissLoading2.
     */
    private static LoadingDialog loadingDialog;

    /**
     * 显示加载框；同一页面已在显示时只更新可取消状态
     */
    public static void showLoading2(Context context, boolean cancelable) {
        // Skipped for a finishing Activity, whose window may no longer accept a dialog.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // A dialog built for another context is dismissed and dropped, so the new one attaches to
        // the calling screen.
        if (loadingDialog != null && loadingDialog.getHostContext() != context) {
            dismissLoading2();
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        // Cancelable is reapplied even when the dialog is already visible, so a repeat call can
        // change it without creating a new dialog.
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 先关闭已有的加载框，再新建并显示
     */
    public static void newAndShowLoading2(Context context, boolean cancelable) {
        // Dismissing first forces a fresh LoadingDialog even for the same context.
        dismissLoading2();
        showLoading2(context, cancelable);
    }

    public static void showLoading3(Context context) {
        showLoading2(context, true);
    }

    public static void showLoading(Context context) {
        showLoading3(context);
    }

    public static void showLoading(Context context, boolean cancelable) {
        showLoading2(context, cancelable);
    }

    public static void showLoadingDialog(Context context) {
        showLoading3(context);
    }

    public static void showProgress(Context context) {
        showLoading3(context);
    }

    public static void showProgress(Context context, boolean cancelable) {
        showLoading2(context, cancelable);
    }

    public static void showProgressDialog(Context context, boolean cancelable) {
        showLoading2(context, cancelable);
    }

    public static void dismissLoading2() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                LogUtil.e(UiUtils.class, e.toString());
            }
            // The reference is cleared even if dismiss threw, so the next show builds a new
            // dialog.
            loadingDialog = null;
        }
    }

    public static void dismissLoading() {
        dismissLoading2();
    }

    public static void dismissProgress() {
        dismissLoading2();
    }

    public static void dismissProgressDialog() {
        dismissLoading2();
    }

    public static void hideLoading() {
        dismissLoading2();
    }

    public static void hideSoftKeyboard2(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus == null) {
                // With nothing focused, the decor view's window token is used, which still belongs
                // to the Activity window.
                focus = ((Activity) context).getWindow().getDecorView();
            }
            hideSoftKeyboardForView(context, focus);
        }
    }

    public static void hideSoftInput(Context context) {
        hideSoftKeyboard2(context);
    }

    public static void hideSoftKeyboardForView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context, EditText editText) {
        // Focus is requested first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(Context context, EditText editText) {
        showSoftKeyboard(context, editText);
    }

    public static void showSoftKeyboardDelayed(final Context context, final EditText editText, long delayMillis) {
        // Posting on the EditText's own queue runs the request later on its thread, after the
        // given delay.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(context, editText);
            }
        }, delayMillis);
    }

    public static void copyToClipboard2(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The text replaces the current primary clip; the clip label is left null.
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static void copyToClipboard(Context context, String text) {
        copyToClipboard2(context, text);
    }

    /**
     * 均值模糊（水平、垂直各一遍），radius为像素半径；返回新的位图
     */
    public static Bitmap fastBlur(Bitmap source, int radius) {
        // Copying to a mutable ARGB_8888 bitmap leaves source untouched and gives setPixels a
        // writable target.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Two separable passes approximate a square box of side 2 * radius + 1; radius 0 leaves
        // every pixel unchanged.
        pixels = blurPass(pixels, w, h, radius, true);
        pixels = blurPass(pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * A horizontal pass treats each row as a line, indexed line * w + k; a vertical pass treats
     * each column as a line, indexed k * w + line.
     */
    private static int[] blurPass(int[] in, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there: with radius 2 at i = 0
                // only k = 0..2 are summed and n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel, alpha included, becomes the integer mean of its window; each sum
                // is at most 255 times the window size, so it stays within int.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
