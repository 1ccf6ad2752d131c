/*
 * Displays a string as a QR code image inside an inflated layout. setCode posts the encoding step
 * to a Handler; the step builds a 250-pixel black bitmap and sets it on the image view.
 * getScreenWidth is a static helper that returns the width in pixels of the default display.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.pelnevel.android.report.mobile_campus.R;

public class AuthenticationCodeView  extends FrameLayout {
    ImageView ivCode;
    public AuthenticationCodeView(@NonNull Context context) {
        super(context);
        init();
    }

    public AuthenticationCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_authentication_code, this, true);
        ivCode = findViewById(R.id.ivCode);
    }

    /**
     * Reads the width from the default display's metrics, not from this view's own size.
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    public void setCode(final String code){
        // The no-argument Handler binds to the calling thread's Looper, so setCode must be called
        // on a thread that has one, usually the main thread. Otherwise the constructor throws.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The encoding is synchronous and runs on the Handler's thread. 250 is the side
                // length of the bitmap in pixels.
                Bitmap codeBit = QRCodeEncoder.syncEncodeQRCode(code, 250, Color.BLACK);
                ivCode.setImageBitmap(codeBit);
            }
        });
    }
}
