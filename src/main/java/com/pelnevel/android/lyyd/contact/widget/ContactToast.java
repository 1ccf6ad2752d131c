/*
 * Static toast helpers for the contact screens. init chooses between a custom layout with an icon
 * and a message, or the ToastUtil methods this class extends. The custom path keeps the last toast
 * in a weak reference and cancels it before showing a new one, so custom toasts replace each other
 * rather than queue.
 */
package com.pelnevel.android.lyyd.contact.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.lang.ref.WeakReference;

public class ContactToast extends ToastUtil {

    /**
     * Read by both show methods; false until init sets it.
     */
    private static boolean useCustomStyle = false;

    private static WeakReference<Toast> toastRef;

    private static Application application;

    /**
     * Static state, so the last call wins for all later toasts.
     */
    public static void init(Application application, boolean useCustomStyle){
        ContactToast.application = application;
        ContactToast.useCustomStyle = useCustomStyle;
    }



    /**
     * success style.
     */
    public static void showToast(Context context, String message){
        // TextUtils.isEmpty covers both null and "", so neither shows anything.
        if(TextUtils.isEmpty(message)){
            return;
        }
        if(useCustomStyle){
            showToastWithIcon(context, message, R.mipmap.mobile_campus_contact_success);
        } else {
            ToastUtil.showMsgIfTopActivity(context, message);
        }
    }


    /**
     * Both branches show for Toast.LENGTH_LONG.
     */
    public static void showToastWithIcon(Context context, String message, int imgResId){
        if(TextUtils.isEmpty(message)){
            return;
        }
        if(useCustomStyle){
            showCustomToast(context, message, imgResId, Toast.LENGTH_LONG);
        } else {
            ToastUtil.showMsgIfTopActivityWithDuration(context, message, Toast.LENGTH_LONG);
        }
    }


    /**
     * Does nothing for a null context or for an Activity that is finishing, and logs rather than
     * rethrows any exception from building or showing the toast.
     */
    public static void showCustomToast(Context context, String message, int imgResId, int toastDuration) {
        if (context == null) {
            LogUtil.e(ToastUtil.class, "method showMsgWithoutLimit(Context context, String msg)：context is null.");
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            // The weak reference may already be cleared, hence the null check before cancelling.
            if (toastRef != null && toastRef.get() != null)
                toastRef.get().cancel();

            Toast toast = new Toast(context.getApplicationContext());
            toast.setDuration(toastDuration);

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.mobile_campus_contact_toast, null);
            toast.setView(view);

            Resources resources = context.getResources();
            int label_height = resources.getDimensionPixelSize(R.dimen.px_to_dip_128);
            // FILL_HORIZONTAL stretches the toast across the screen width, centred vertically with
            // no offset.
            toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.FILL_HORIZONTAL, 0, 0);

            ImageView img = view.findViewById(R.id.img);//icon
            TextView tv = view.findViewById(R.id.tvContent);
            // Skipping an empty message leaves the layout's default text in place; this only
            // matters for direct callers, since the show methods already return on empty.
            if (!TextUtils.isEmpty(message)) {
                tv.setText(message);
            }
            img.setImageResource(imgResId);
            // Stored before showing so the next call can cancel this toast.
            toastRef = new WeakReference<>(toast);
            if (toastRef.get() != null) {
                toastRef.get().show();
            }
        } catch (Exception e) {
            String err = e.toString();
            LogUtil.e(ToastUtil.class, "showToast error ==" + err);
        }

    }



}
