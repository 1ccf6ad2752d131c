/*
 * Plain data holder for a full-screen flag and a video height and width; the flag is false and
 * both sizes are 0 until set.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class WebviewFullScreenBean implements INotProguard {
    private boolean isFullScreen;
    private float videoHeight;
    private float videoWidth;

    public float getVideoHeight() {
        return videoHeight;
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * The setter drops the "is" prefix while the getter is isFullScreen, the usual bean naming for
     * a boolean field.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setVideoHeight(float videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(float videoWidth) {
        this.videoWidth = videoWidth;
    }
}
