// Stand-in for PictureSelector's camerax (com.luck.lib.camerax): no own camera screen; it opens the
// system capture activity (video for mode 2, else photo).
package com.luck.lib.camerax;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class SimpleCameraX {
    private int cameraMode;

    public static SimpleCameraX of() {
        return new SimpleCameraX();
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    /**
     * The settings below belong to the camera screen; the system activity takes none of them.
     */
    public void isAutoRotation(boolean autoRotation) {
    }

    public void setVideoFrameRate(int frameRate) {
    }

    public void setVideoBitRate(int bitRate) {
    }

    public void isDisplayRecordChangeTime(boolean display) {
    }

    public void isManualFocusCameraPreview(boolean manualFocus) {
    }

    public void isZoomCameraPreview(boolean zoom) {
    }

    public void setOutputPathDir(String dir) {
    }

    public void setImageEngine(CameraImageEngine engine) {
    }

    public Intent getIntent(Context context) {
        return new Intent(cameraMode == 2 ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(activity), requestCode);
    }
}
