/*
 * An ImageView that the user can drag inside its parent and that snaps to the nearer side edge
 * when released. ACTION_DOWN caches the parent's size and the raw touch point. ACTION_MOVE shifts
 * the view by the change in that point and clamps it inside the parent. ACTION_UP animates it to
 * the left or right edge. isDrag, the cached size and the last point are shared across the three
 * cases. Their state decides whether the event is consumed here or handed to the ImageView's
 * default handling for clicks.
 */
package com.pelnevel.android.report.mobile_campus.reading.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class MobileCampusDragFloatActionButton extends ImageView {

    public MobileCampusDragFloatActionButton(Context context) {
        super(context);
    }

    public MobileCampusDragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileCampusDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int parentHeight, parentWidth;
    private boolean isDrag; //判断当前是拖动还是点击事件
    private int lastX, lastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rx = (int) event.getRawX();
        int ry = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                //记录按下时候的坐标
                //所有移动中的坐标需要跟它比较算出移动了多少距离
                isDrag = false;
                // Stops the parent from taking over the gesture, for example to scroll, while the
                // finger is on the button.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rx;
                lastY = ry;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //如果按钮在容器内，则可以移动
                if (parentHeight > 0 && parentWidth != 0) {
                    isDrag = true;
                    //计算手指移动了多少
                    int dx = rx - lastX;
                    int dy = ry - lastY;
                    //没有移动时不算拖动
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    if (distance == 0) {
                        isDrag = false;
                        break;
                    }
                    float x = getX() + dx;
                    float y = getY() + dy;
                    //检测是否到达边缘 左上右下
                    x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                    y = y < 0 ? 0 : y + getHeight() > parentHeight ? parentHeight - getHeight() : y;
                    //设置位置
                    setX(x);
                    setY(y);
                    //重新设置按钮坐标
                    lastX = rx;
                    lastY = ry;
                    Log.i("aa", "isDrag=" + isDrag +
                            "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);
                }else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isNotDrag()) {
                    setPressed(false);
                    //当用户停止触摸时调用 并且要判断当前按钮的位置,自动向左停靠还是右停靠
                    if (rx >= parentWidth / 2) {
                        //靠右停靠
                        this.animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(300)
                                .xBy(parentWidth - getWidth() - getX())
                                .start();
                    } else {
                        //靠左停靠
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x",
                                getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(300);
                        oa.start();
                    }
                }
                break;
        }
        // The event is handed to the default ImageView handling, and so can become a click, only
        // when the gesture was not a drag and the button rests exactly at an edge. Otherwise it is
        // consumed here.
        return !isNotDrag() || super.onTouchEvent(event);
    }

    private boolean isNotDrag() {
        // Compares the current x, so during the 300 ms snap animation the button is at neither
        // edge and still counts as dragged.
        return !isDrag && (getX() == 0 || getX() == (parentWidth - getWidth()));
    }
}
