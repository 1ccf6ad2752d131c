/*
 * An image view that the user can drag inside its parent, clamped to the parent's bounds. On
 * release it animates to the left or right edge. Parent size is captured on each DOWN, MOVE shifts
 * the view by the raw-pointer delta, and UP chooses the side. When the view was not dragged and
 * already sits at an edge, the event goes to the superclass so ordinary clicks still work.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;

public class DragFloatActionButton extends AppCompatImageView {
    /**
     * Refreshed on every ACTION_DOWN from the direct parent. Zero until the first touch.
     */
    private int parentHeight = 0;
    private int parentWidth  = 0;
    /**
     * True once a MOVE with a nonzero delta inside a measured parent has happened in the current
     * gesture. Reset on each DOWN.
     */
    private boolean isDrag;

    /**
     * Last raw screen position, so each MOVE applies only its own delta.
     */
    private int lastX, lastY;

    public DragFloatActionButton(@NonNull Context context) {
        this(context, null);
    }

    public DragFloatActionButton(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only when not dragging and x is exactly 0 or exactly parentWidth minus width. An
     * undragged view away from both edges returns false, so the touch is consumed and the view
     * snaps on UP.
     */
    private boolean isNotDrag() {
        return isDrag ? false : (getX() == 0 || getX() == parentWidth - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                //按下, 不允许父view拦截.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                //获取父布局尺寸
                if (getParent() != null) {
                    ViewGroup p = (ViewGroup) getParent();
                    parentHeight = p.getHeight();
                    parentWidth = p.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // An unmeasured parent would make the clamping below meaningless, so the move is
                // ignored and isDrag is cleared.
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                } else {
                    isDrag = true;
                    int offsetX = x - lastX;
                    int offsetY = y - lastY;
                    int distance = (int) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                    // A MOVE with an unchanged raw position is not counted as a drag.
                    if (distance == 0) {
                        //点击事件,手指没有移动
                        isDrag = false;
                    } else {
                        float xx = getX() + offsetX;
                        float yy = getY() + offsetY;
                        float nextX = xx;
                        float nextY = yy;

                        // Clamping keeps the view inside the parent. For example, with parentWidth
                        // 1080, width 120, getX 1000 and offsetX 50, nextX is 1050, which is
                        // clamped to 960.
                        if (nextX < 0)
                            nextX = 0;
                        else if (nextX > parentWidth - getWidth())
                            nextX = parentWidth - getWidth();
                        if (nextY < 0)
                            nextY = 0;
                        else if (nextY + getHeight() > parentHeight)
                            nextY = parentHeight - getHeight();

                        setX(nextX);
                        setY(nextY);
                        lastX = x;
                        lastY = y;
                        DebugPrinter.print("DragFloatActionButton", "isDrag = " + isDrag + "\ngetX = " + getX() + "\ngetY=" + getY() + "\nparentWidth=" + parentWidth);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Snaps whenever the view was dragged or is not already resting at an edge.
                if (!isNotDrag()) {
                    setPressed(false);
                    // Compares the raw screen x of the finger with half the parent width. The
                    // right snap animates by the remaining distance to parentWidth minus width.
                    if (x >= parentWidth / 2) {
                        //靠右吸附
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                    } else {
                        //靠左吸附
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", this.getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
        }
        // Evaluated after the switch, so an UP that started a snap animation is still consumed,
        // because getX has not reached the edge yet.
        if (isNotDrag()) {
            return super.onTouchEvent(motionEvent);
        }
        return true;
    }
}
