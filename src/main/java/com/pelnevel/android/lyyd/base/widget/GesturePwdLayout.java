/*
 * Draws a count-by-count grid of circles and records the cells a finger passes through, in order,
 * as indexes row * count + col. Touch events fill checkedList, and on release a copy goes to
 * onPatternDrawn, which runs one of two modes. In set mode the first drawing is kept and the
 * second must equal it. In check mode each drawing is compared with the saved pattern, and a wrong
 * one spends a try. Results and prompts all go out through GestureFinishedCallback, and nothing is
 * reported while no callback is set.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码宫格：设置模式（两次绘制一致即完成）与校验模式（限定次数）
 */
public class GesturePwdLayout extends View {

    public interface GestureFinishedCallback {
        void onSwipeFinish(List<Integer> checkedList);

        void onResetFinish(List<Integer> checkedList);

        void onCheckFinish(boolean isCorrect);

        void onSwipeMore();

        /**
         * type 1、2 为普通提示，其它为错误提示
         */
        void onToast(String message, int count, int type);
    }

    /**
     * Drawings with fewer cells than this are rejected before any mode logic runs.
     */
    private static final int MIN_POINTS = 4;
    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_CHECKED = Color.parseColor("#1B68B7");

    /**
     * Cells per side, so the grid has count * count cells, 9 by default.
     */
    private int count = 3;
    /**
     * Cell indexes in the order they were reached; each index appears at most once.
     */
    private final List<Integer> checkedList = new ArrayList<>();
    /**
     * First drawing in set mode, kept until a second one matches it or differs from it.
     */
    private List<Integer> firstPattern;
    private List<Integer> savedPattern;
    private boolean checkMode;
    /**
     * Tries still allowed in check mode, lowered by each wrong drawing that has enough points.
     */
    private int triesLeft;
    private boolean allowInteract = true;
    /**
     * True between finger down and up, so that onDraw trails a line to the finger.
     */
    private boolean drawing;
    private float touchX, touchY;
    private GestureFinishedCallback callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GesturePwdLayout(Context context) {
        super(context);
    }

    public GesturePwdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the drawn cells, since their indexes depend on count.
     */
    public void setCount(int count) {
        this.count = count;
        checkedList.clear();
        invalidate();
    }

    public void setGestureFinishedCallback(GestureFinishedCallback callback) {
        this.callback = callback;
    }

    public void setIfAllowInteract(boolean allowInteract) {
        this.allowInteract = allowInteract;
    }

    /**
     * 只展示给定的选中点（用于小宫格预览）
     */
    public void refreshPwdKeyboard(List<Integer> checked) {
        checkedList.clear();
        if (checked != null) {
            checkedList.addAll(checked);
        }
        invalidate();
    }

    /**
     * Starts set mode over from the first drawing and prompts with type 1.
     */
    public void switchToResetMode() {
        checkMode = false;
        firstPattern = null;
        refreshPwdKeyboard(null);
        toast("请绘制手势密码", 0, 1);
    }

    /**
     * The check compares ordered lists, so pattern must list cells in drawing order; a maxTries of
     * 1 or less fails on the first wrong drawing.
     */
    public void switchToCheckMode(List<Integer> pattern, int maxTries) {
        checkMode = true;
        savedPattern = pattern;
        triesLeft = maxTries;
        refreshPwdKeyboard(null);
    }

    private void toast(String message, int count, int type) {
        if (callback != null) {
            callback.onToast(message, count, type);
        }
    }

    /**
     * The grid fills the square of the smaller side from the top-left, so a 300 x 400 view with
     * count 3 gives 100 px cells.
     */
    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) count;
    }

    /**
     * A touch counts only inside the circle of radius size / 3 round a cell's centre, so moving
     * between circles adds nothing. With size 100, cell row 1, col 1 is centred at (150, 150): a
     * touch at (170, 170) is 800 away squared, under 1111, so index 4 is added, while (180, 180)
     * gives 1800 and misses.
     */
    private void hitCell(float x, float y) {
        float size = cellSize();
        int col = (int) (x / size);
        int row = (int) (y / size);
        if (col < 0 || row < 0 || col >= count || row >= count) {
            return;
        }
        float dx = x - (col + 0.5f) * size;
        float dy = y - (row + 0.5f) * size;
        Integer index = row * count + col;
        if (dx * dx + dy * dy <= size * size / 9 && !checkedList.contains(index)) {
            checkedList.add(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets events pass on while drawing is off; returning true otherwise keeps
        // the MOVE and UP events of the gesture coming here.
        if (!allowInteract) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each finger down starts a new drawing.
                checkedList.clear();
                drawing = true;
                hitCell(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                hitCell(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                // A copy is passed, since the next finger down clears checkedList while
                // firstPattern may still hold this drawing.
                onPatternDrawn(new ArrayList<>(checkedList));
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * onSwipeFinish fires for each non-empty drawing before any checks run. A drawing that is too
     * short neither spends a try nor clears firstPattern.
     */
    private void onPatternDrawn(List<Integer> pattern) {
        if (pattern.isEmpty() || callback == null) {
            return;
        }
        callback.onSwipeFinish(pattern);
        if (pattern.size() < MIN_POINTS) {
            callback.onSwipeMore();
            toast("至少连接" + MIN_POINTS + "个点，请重新绘制", pattern.size(), 3);
        } else if (checkMode) {
            if (pattern.equals(savedPattern)) {
                callback.onCheckFinish(true);
            } else if (--triesLeft > 0) {
                toast("密码错误，还可以再输入" + triesLeft + "次", triesLeft, 4);
            } else {
                callback.onCheckFinish(false);
            }
        } else if (firstPattern == null) {
            firstPattern = pattern;
            toast("请再次绘制手势密码", pattern.size(), 2);
        } else if (firstPattern.equals(pattern)) {
            callback.onResetFinish(pattern);
        } else {
            // A mismatch throws away the first drawing, so the user starts again from the first of
            // the two.
            firstPattern = null;
            toast("与上次绘制不一致，请重新绘制", pattern.size(), 3);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        // Same radius as the hit test in hitCell, so the drawn circle is the touch target.
        float radius = size / 3;
        // At least 2 px wide, so lines stay visible in small grids.
        paint.setStrokeWidth(Math.max(2, size / 30));
        for (int i = 0; i < count * count; i++) {
            boolean checked = checkedList.contains(i);
            paint.setColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
            paint.setStyle(Paint.Style.STROKE);
            // Index to centre: with count 3 and size 100, i = 5 is row 1, col 2, centred at (250,
            // 150).
            float cx = (i % count + 0.5f) * size;
            float cy = (i / count + 0.5f) * size;
            canvas.drawCircle(cx, cy, radius, paint);
            if (checked) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, radius / 3, paint);
            }
        }
        paint.setColor(COLOR_CHECKED);
        // Joins the checked cells in drawing order; the last cell trails a line to the finger only
        // while drawing.
        for (int i = 0; i < checkedList.size(); i++) {
            int cell = checkedList.get(i);
            float cx = (cell % count + 0.5f) * size;
            float cy = (cell / count + 0.5f) * size;
            if (i + 1 < checkedList.size()) {
                int next = checkedList.get(i + 1);
                canvas.drawLine(cx, cy, (next % count + 0.5f) * size, (next / count + 0.5f) * size, paint);
            } else if (drawing) {
                canvas.drawLine(cx, cy, touchX, touchY, paint);
            }
        }
    }
}
