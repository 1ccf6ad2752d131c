/*
 * Toast helpers whose look depends on a static style chosen by setStyle. YBG inflates toast_ybg
 * with an icon and text. MOILE_CAMPUS inflates toast_custom with text only. DEFAULT falls back to
 * the inherited ToastUtil methods that show only for the top activity. The two custom paths share
 * lastToast2 and cancel the toast it holds before showing a new one, so at most one of their
 * toasts is visible. Empty messages are dropped by every public entry point.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.lang.ref.WeakReference;

public class YBGToastUtil extends ToastUtil {
    /**
     * Weakly held so that a newer toast can cancel the last one without this class keeping it
     * alive.
     */
    private static WeakReference<Toast> lastToast2;
    private static Application application;
    /**
     *区分不同APP需求
     */
    private static TOAST_STYLE style = TOAST_STYLE.DEFAULT;

    /**
     * The string switch throws NullPointerException on a null style; any unrecognized value, such
     * as "abc", selects DEFAULT.
     */
    public static void setStyle(Application app, String style) {
        application = app;
        switch (style) {
            case "ybg":
                YBGToastUtil.style = TOAST_STYLE.YBG;
                break;
            case "mobile_campus":
                YBGToastUtil.style = TOAST_STYLE.MOILE_CAMPUS;
                break;
            default:
                YBGToastUtil.style = TOAST_STYLE.DEFAULT;
                break;
        }
    }

    /**
     * Always uses LENGTH_LONG; resId becomes the icon under YBG, while the MOILE_CAMPUS path sets
     * only the text view.
     */
    public static void showToast(Context context, String msg, int resId) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case YBG:
                showYbgToast(context, msg, resId, Toast.LENGTH_LONG);
                break;
            case MOILE_CAMPUS:
                showCustomToast(context, msg, resId, Toast.LENGTH_LONG);
                break;
            case DEFAULT:
                showMsgIfTopActivityWithDuration(context, msg, Toast.LENGTH_LONG);
                break;
        }
    }

    public static void showCustomToast(Context context, String msg, int resId, int duration) {
        // A null context is logged and nothing is shown.
        if (context == null) {
            LogUtil.e(ToastUtil.class, "method showMsgWithoutLimit(Context context, String msg)：context is null.");
            return;
        }

        // Showing for an activity that is already finishing is skipped.
        if(context instanceof Activity){
            if(((Activity)context).isFinishing()){
                return;
            }
        }


        try {
            if(lastToast2 != null && lastToast2.get() != null) {
                // Cancels whichever custom toast showed last, from either showCustomToast or
                // showYbgToast, so the new one replaces it.
                lastToast2.get().cancel();
            }
            // The application context keeps the toast from holding on to the activity.
            Toast toast = new Toast(context.getApplicationContext());
            toast.setDuration(duration);
            // Inflating with a null root drops the layout's root parameters; the gravity below
            // sets the placement.
            View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_custom,null);
            toast.setView(view);
            int height = context.getResources().getDimensionPixelSize(R.dimen.px_to_dip_128);
            // Centers vertically and stretches the toast across the full width.
            toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.FILL_HORIZONTAL,0,0);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            if (!TextUtils.isEmpty(msg)) {
                tvContent.setText(msg);
            }
            // Stored before showing so the next call can cancel this toast.
            lastToast2 = new WeakReference<>(toast);
            if(lastToast2 != null && lastToast2.get() != null) {
                lastToast2.get().show();
            }
        } catch (Exception e) {
            LogUtil.e(ToastUtil.class, "showToast error ==" + e.toString());
        }
    }

    /**
     * For an Activity context it shows only when that activity is the application's current top
     * activity; other contexts pass straight through.
     */
    public static void showInfo(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if(context instanceof Activity){
            if(BaselibarayApplication.getApplication().getTopActivity() != context){
                return;
            }
        }

        switch (style) {
            case YBG:
                // YBG shows the negative icon; MOILE_CAMPUS goes through showToast with resId 0
                // and LENGTH_LONG.
                showIconToast(context, msg, R.mipmap.toast_negative);
                break;
            case MOILE_CAMPUS:
                showToast(context,msg,0);
                break;
            case DEFAULT:
                showMsgIfTopActivity(context, msg);
                break;
        }
    }

    /**
     * Like showInfo but with a caller-chosen duration and no top-activity check.
     */
    public static void showInfoWithDuration(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case YBG:
                showYbgToast(context, msg, R.mipmap.toast_negative, duration);
                break;
            case MOILE_CAMPUS:
                showCustomToast(context, msg, 0, duration);
                break;
            case DEFAULT:
                showMsgIfTopActivityWithDuration(context, msg, duration);
                break;
        }
    }

    /**
     * Positive-icon counterpart of showInfo, without its top-activity check.
     */
    public static void showSuccess(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case YBG:
                showIconToast(context, msg, R.mipmap.toast_positive);
                break;
            case MOILE_CAMPUS:
                showToast(context,msg,0);
                break;
            case DEFAULT:
                showMsgIfTopActivity(context, msg);
                break;
        }
    }

    /**
     * Uses the positive icon with a caller-chosen duration; DEFAULT passes that duration through
     * as well.
     */
    public static void showSuccessWithDuration(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case YBG:
                showYbgToast(context, msg, R.mipmap.toast_positive, duration);
                break;
            case MOILE_CAMPUS:
                showCustomToast(context, msg, 0, duration);
                break;
            case DEFAULT:
                showMsgIfTopActivityWithDuration(context, msg, duration);
                break;
        }
    }

    /**
     * Shows with a caller-chosen image; under DEFAULT the image is dropped and only the text
     * appears.
     */
    public static void showIconToast(Context context, String msg, int imageId) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case YBG:
                showYbgToast(context, msg, imageId, Toast.LENGTH_LONG);
                break;
            case MOILE_CAMPUS:
                showCustomToast(context, msg, imageId, Toast.LENGTH_LONG);
                break;
            case DEFAULT:
                showMsgIfTopActivityWithDuration(context, msg, Toast.LENGTH_LONG);
                break;
        }
    }

    /**
     * Same steps as showCustomToast, but it inflates toast_ybg and also sets the icon.
     */
    public static void showYbgToast(Context context, String msg, int resId, int duration) {
        if (context == null) {
            LogUtil.e(ToastUtil.class, "method showMsgWithoutLimit(Context context, String msg)：context is null.");
            return;
        }

        if(context instanceof Activity){
            if(((Activity)context).isFinishing()){
                return;
            }
        }


        try {
            if(lastToast2 != null && lastToast2.get() != null) {
                lastToast2.get().cancel();
            }
            Toast toast = new Toast(context.getApplicationContext());
            toast.setDuration(duration);
            View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_ybg,null);
            toast.setView(view);
            int height = context.getResources().getDimensionPixelSize(R.dimen.px_to_dip_128);
            toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.FILL_HORIZONTAL,0,0);
            ImageView iv = (ImageView) view.findViewById(R.id.img);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            if (!TextUtils.isEmpty(msg)) {
                tvContent.setText(msg);
            }
            // resId must name a drawable; it is applied after the text and before the toast is
            // shown.
            iv.setImageResource(resId);
            lastToast2 = new WeakReference<>(toast);
            if(lastToast2 != null && lastToast2.get() != null) {
                lastToast2.get().show();
            }
        } catch (Exception e) {
            LogUtil.e(ToastUtil.class, "showToast error ==" + e.toString());
        }
    }

    /**
     * MOILE_CAMPUS is spelled this way in setStyle and in every switch, so a rename must cover all
     * of them.
     */
    public enum TOAST_STYLE {
        DEFAULT,
        MOILE_CAMPUS,
        YBG
    }
}
