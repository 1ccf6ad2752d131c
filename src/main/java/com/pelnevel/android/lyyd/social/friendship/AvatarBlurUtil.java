/*
 * Shows a blurred copy of a bitmap in an ImageView. When no bitmap is given, it substitutes a 1×1
 * bitmap filled with the ybg_blue colour. setBlurredAvatar is the entry point, and
 * getDefaultBitmap supplies the fallback.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.social.R;

public class AvatarBlurUtil {

    private static Bitmap getDefaultBitmap(Context context, View view){
        view.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        // A single pixel is enough because the fallback only carries one colour.
        Bitmap colorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        colorBitmap.eraseColor(context.getResources().getColor(R.color.ybg_blue));
        return colorBitmap;
    }

    public static void setBlurredAvatar(ImageView targetView, View defaultWidthView, Bitmap bitmap,Context context){
        // A null bitmap falls back to a bitmap filled with a colour resource.
        bitmap = (bitmap == null) ? getDefaultBitmap(context, defaultWidthView) : bitmap;
        Matrix matrix = new Matrix();
        // blur a copy so the source bitmap stays untouched
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try {
            // Blur radius 3 is passed to UiUtils.fastBlur; if the blur throws, the unblurred copy
            // made above is still set on the view.
            resizeBmp = UiUtils.fastBlur(resizeBmp,3);
        } catch (Exception e) {
            Log.i("","");
        }
        targetView.setImageBitmap(resizeBmp);
    }
}
