/*
 * Enlarges a set of header images while the user drags down with the content already scrolled to
 * the top, and restores them when the touch ends. Touch handling records where the downward drag
 * began, turns the drag distance into a scale factor, and applies it to every registered image.
 * The drag is consumed while it enlarges the images, so the scroll view itself does not move.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * Scroll view of the profile page: pulling down at the top enlarges the header images, which
 * spring back when the finger lifts.
 */
public class DampView extends ScrollView {
    /**
     * Starts empty so scale() is a no-op until setImageView registers images; null entries are
     * skipped.
     */
    private ImageView[] images = new ImageView[0];
    /**
     * A value of -1 means no drag start is recorded; it is set on the first move at the top and
     * cleared when the gesture ends.
     */
    private float startY = -1;

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(ImageView... images) {
        this.images = images;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    if (startY < 0) startY = ev.getY();
                    float pull = ev.getY() - startY;
                    if (pull > 0) {
                        // Scale grows with the pull and is capped at 1.5. Example: height 1000 and
                        // pull 200 give 1 + 200 / 2000 = 1.1. The max(1, ...) avoids dividing by
                        // zero before layout, when the height is 0 and the factor stays at 1.
                        scale(1 + Math.min(pull, getHeight()) / (2f * Math.max(1, getHeight())));
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the start point lets the next gesture measure its pull from a fresh
                // position.
                startY = -1;
                scale(1);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void scale(float factor) {
        for (ImageView image : images) {
            if (image != null) {
                image.setScaleX(factor);
                image.setScaleY(factor);
            }
        }
    }
}
