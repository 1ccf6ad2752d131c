/*
 * Draws five stars in a row and lets the user pick a whole-star rating by tapping or dragging.
 * setRating clamps the stored value to [0, 5] and redraws. onDraw fills the first
 * Math.round(rating) stars, so 2.5 shows three. Touches map the x position to a star, and the
 * listener fires only when that changes the rating. With touching turned off, events go to the
 * parent.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：点按或拖动选择整星，可关闭触摸
 */
public class BaseRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private boolean touchable = true;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(24 * getResources().getDisplayMetrics().density);  // a row of stars where the layout wraps it
        // resolveSize honours an exact or capped size from the parent and uses five star widths by
        // one star height only where the layout allows it.
        setMeasuredDimension(resolveSize(starSize * STARS, widthMeasureSpec), resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a fifth of the width. In a 500 by 100 view, size is 100, the centers fall
        // at 50, 150 up to 450, and the outer radius is 45.
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < Math.round(rating) ? Color.rgb(255, 183, 0) : Color.LTGRAY);
            buildStar(i * getWidth() / (float) STARS + getWidth() / (2f * STARS), getHeight() / 2f, size * 0.45f);
            canvas.drawPath(star, paint);
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        // Ten vertices 36 degrees apart, starting from the top point and alternating outer radius
        // r and inner radius 0.4r.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Truncates x to a star slot and adds one: x = 230 in a 500-wide view gives 2.3, then
            // 3. Drags past either edge clamp to 1 or 5.
            float newRating = Math.max(1, Math.min(STARS, (int) (event.getX() / (getWidth() / (float) STARS)) + 1));
            if (newRating != rating) {
                setRating(newRating);
                if (listener != null) {
                    listener.onRatingChange(this, rating);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
