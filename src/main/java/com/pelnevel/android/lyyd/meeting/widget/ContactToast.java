/*
 * Shows a custom-layout toast one at a time: each call cancels the previous call's toast if the
 * weak reference still holds it. It then builds a new toast on the application context from the
 * contact layout and stores it in the shared static reference before showing it.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 单例Toast显示
 */
public class ContactToast {

    /**
     * Weak, so the static field alone does not keep the last toast alive; once it is collected,
     * the next call has nothing to cancel.
     */
    private static WeakReference<Toast> toastRef;

    public static void showToast(Context context, String content,int duration){
        if (context == null) {
            LogUtil.e(ToastUtil.class, "method showMsgWithoutLimit(Context context, String msg)：context is null.");
            return;
        }
        // A finishing Activity gets no toast, and no log line either.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            if (null != toastRef && null != toastRef.get()) {
                toastRef.get().cancel();
            }
            Toast toast = new Toast(context.getApplicationContext());
            toast.setDuration(duration);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.mobile_campus_meeting_contact_toast, null);
            toast.setView(layout);
            int px128 = context.getResources().getDimensionPixelSize(R.dimen.px_to_dip_128);
            // FILL_HORIZONTAL stretches the toast across the screen width, centred vertically,
            // with no offset.
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            TextView tvContent  = layout.findViewById(R.id.tvContent);
            // Null or empty content leaves the layout's own text in place.
            if(!TextUtils.isEmpty(content)){
                tvContent.setText(content);
            }
            toastRef = new WeakReference<>(toast);
            // The local toast variable still holds a strong reference, so get() returns it here.
            if (toastRef.get() != null) {
                toastRef.get().show();
            }
        } catch (Exception e) {
            // Any failure while building or showing is logged and swallowed, and the caller is not
            // told.
            String err = e.toString();
            LogUtil.e(ToastUtil.class, "showToast error ==" + err);
        }
    }
}
