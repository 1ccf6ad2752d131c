// Stand-in for PictureSelector's camerax (com.luck.lib.camerax): loads preview images.
package com.luck.lib.camerax;

import android.content.Context;
import android.widget.ImageView;

public interface CameraImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
