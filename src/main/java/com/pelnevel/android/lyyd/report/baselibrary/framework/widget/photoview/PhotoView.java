/*
 * Zooms the image with a two-finger pinch between 1x and 3x and reports confirmed single taps to a
 * listener. Every touch goes to both a ScaleGestureDetector and a GestureDetector. Each scale step
 * updates the shared scale and focus fields and rebuilds the image matrix from a saved base
 * matrix. At exactly 1x the view falls back to FIT_CENTER.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放（1到3倍）、单击回调的图片视图
 */
@SuppressLint("AppCompatCustomView")
public class PhotoView extends ImageView {
    /**
     * The fit-center transform captured when zooming starts. Each zoom frame scales a fresh copy
     * of it, so scale is absolute rather than compounded frame by frame.
     */
    private final Matrix baseMatrix = new Matrix();
    private float scale = 1f;
    private float focusX, focusY;
    private PhotoViewController.OnViewTapListener viewTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to [1, 3]: at 2.5 with a factor of 1.5 the product 3.75 becomes 3.
                scale = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor()));
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                applyScale();
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewController.OnViewTapListener listener) {
        viewTapListener = listener;
    }

    private void applyScale() {
        if (scale == 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        // The current matrix is copied only on the switch away from FIT_CENTER, so the zoom starts
        // from where the image was fitted.
        if (getScaleType() != ScaleType.MATRIX) {
            baseMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postScale(scale, scale, focusX, focusY);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture whether or not a
        // detector used the event.
        return true;
    }
}
