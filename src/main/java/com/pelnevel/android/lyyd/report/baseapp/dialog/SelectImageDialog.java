/*
 * Presents a dialog anchored to the bottom of the screen, spanning its full width, with
 * take-photo, album and cancel options. The constructor stores the listener, onCreate sizes and
 * anchors the window, and initViews routes all three buttons to onClick. onClick forwards each tap
 * to the matching PickMethodListener method. Back presses and outside taps are disabled, so
 * closing the dialog, even on cancel, is up to the listener.
 */
package com.pelnevel.android.lyyd.report.baseapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.pelnevel.android.lyyd.report.baseapp.R;

/** @ClassName: SelectImageDialog
 * @Description: 选择照片方式：拍照或去相册选
 */
public class SelectImageDialog extends Dialog implements View.OnClickListener {

    /**
     * 从手机拾取图片的方式
     */
    public interface PickMethodListener {
        /**
         * Each callback receives the dialog so the receiver can dismiss it, because the dialog
         * never dismisses itself.
         */
        void onAlbumClick(SelectImageDialog dia);
        void onTakePhotoClick(SelectImageDialog dia);
        void onCancelClick(SelectImageDialog the);
    }

    TextView takePhotoView;
    TextView albumView;
    TextView cancelView;

    private PickMethodListener listener;

    /**
     * A null listener is accepted; taps are then ignored, and nothing in the dialog closes it.
     */
    public SelectImageDialog(Context context, PickMethodListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_image);
        // Anchored to the bottom at full width; the factor of 1 keeps the width unscaled, e.g.
        // 1080 px stays 1080 px, and the height wraps the content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getScreenWidth(getContext()) * 1;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        initViews();
    }

    private void initViews() {
        takePhotoView = findView(R.id.tvTakePhoto);
        albumView = findView(R.id.tvAlbum);
        cancelView = findView(R.id.tvCancel);

        // 点击外部或返回键不可取消
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        takePhotoView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int resId) {
        return (T) findViewById(resId);
    }

    /**
     * Any view other than the three buttons is ignored, and each branch is skipped when no
     * listener was given.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvTakePhoto) {
            if (listener != null)
                listener.onTakePhotoClick(this);
        } else if (i == R.id.tvAlbum) {
            if (listener != null)
                listener.onAlbumClick(this);
        } else if (i == R.id.tvCancel) {
            if (listener != null)
                listener.onCancelClick(this);
        }
    }
}
