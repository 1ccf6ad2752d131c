/*
 * Keeps the current transform of zoomable content inside a view. It clamps that transform so each
 * axis's scale stays within its limits and translation stays within the content's edges plus an
 * optional margin. The compute methods derive candidate matrices from baseMatrix without clamping
 * them. updateMatrix copies a candidate into baseMatrix, clamps it with constrainMatrix, writes
 * the result back and can invalidate the view. constrainMatrix also caches the clamped scale and
 * translation that the canZoom and isScaleDefault checks read. The content rectangle is stored as
 * the view size minus four edge offsets.
 */
package image.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ZoomHelper {
    /**
     * Identity at first; afterwards the transform last committed and clamped by updateMatrix, and
     * the starting point of every compute method.
     */
    protected final Matrix baseMatrix = new Matrix();
    protected RectF contentRect = new RectF();
    protected float viewWidth = 0.0F;
    protected float viewHeight = 0.0F;
    private float minScaleY = 1.0F;
    /**
     * Float.MAX_VALUE, meaning no upper scale limit; the setters turn 0 into this value as well.
     */
    private float maxScaleY = 3.4028235E38F;
    private float minScaleX = 1.0F;
    private float maxScaleX = 3.4028235E38F;
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private float translateX = 0.0F;
    private float translateY = 0.0F;
    /**
     * Distances by which translation may overshoot the content edges; both start at zero.
     */
    private float marginX = 0.0F;
    private float marginY = 0.0F;
    protected float[] matrixValues = new float[9];
    protected Matrix tempMatrix = new Matrix();
    /**
     * Scratch array for constrainMatrix. Matrix slots 0, 2, 4 and 5 hold scale X, translate X,
     * scale Y and translate Y.
     */
    protected final float[] matrixBuffer = new float[9];

    public ZoomHelper() {
    }

    public boolean isBottomReached(float top) {
        // Truncates the argument to hundredths before comparing, e.g. 123.456 becomes 123.45; the
        // int cast truncates toward zero, so negative values move up.
        return this.contentRect.bottom >= (float)((int)(top * 100.0F)) / 100.0F;
    }

    public boolean isLeftReached(float left) {
        // One pixel of slack: with left at 10.5, any argument from 9.5 upward passes.
        return this.contentRect.left <= left + 1.0F;
    }

    public boolean isRightReached(float right) {
        // Truncates like isBottomReached, then allows one pixel: right at 99.0 passes for
        // arguments up to 100.009, but not for 100.01.
        return this.contentRect.right >= (float)((int)(right * 100.0F)) / 100.0F - 1.0F;
    }

    public boolean isTopReached(float top) {
        return this.contentRect.top <= top;
    }

    public boolean isHorizontallyInside(float horizontal) {
        return this.isLeftReached(horizontal) && this.isRightReached(horizontal);
    }

    public boolean isVerticallyInside(float vertical) {
        return this.isTopReached(vertical) && this.isBottomReached(vertical);
    }

    public void constrainMatrix(Matrix matrix, RectF contentRect) {
        matrix.getValues(this.matrixBuffer);
        float tx = this.matrixBuffer[2];
        float sx = this.matrixBuffer[0];
        float ty = this.matrixBuffer[5];
        float sy = this.matrixBuffer[4];
        // If a maximum is below its minimum, the result is the maximum, since Math.min is applied
        // last.
        this.scaleX = Math.min(Math.max(this.minScaleX, sx), this.maxScaleX);
        this.scaleY = Math.min(Math.max(this.minScaleY, sy), this.maxScaleY);
        float width = 0.0F;
        float height = 0.0F;
        // Without a content rectangle, width and height stay 0, which limits translation to plus
        // or minus the margin.
        if (contentRect != null) {
            width = contentRect.width();
            height = contentRect.height();
        }

        // Width 100, scaleX 2 and marginX 0 give tx in [-100, 0]: leftward shift is capped by the
        // extra width the scale adds.
        this.translateX = Math.min(Math.max(tx, -width * (this.scaleX - 1.0F) - this.marginX), this.marginX);
        // Mirrored range for Y: height 100, scaleY 2 and marginY 0 give ty in [0, 100].
        this.translateY = Math.max(Math.min(ty, height * (this.scaleY - 1.0F) + this.marginY), -this.marginY);
        // Only these four slots are rewritten; skew and perspective values pass through unchanged.
        this.matrixBuffer[2] = this.translateX;
        this.matrixBuffer[0] = this.scaleX;
        this.matrixBuffer[5] = this.translateY;
        this.matrixBuffer[4] = this.scaleY;
        matrix.setValues(this.matrixBuffer);
    }

    public float getBottomGap() {
        return this.viewHeight - this.contentRect.bottom;
    }

    public float getContentLeft() {
        return this.contentRect.left;
    }

    public float getRightGap() {
        return this.viewWidth - this.contentRect.right;
    }

    public float getContentTop() {
        return this.contentRect.top;
    }

    public Matrix updateMatrix(Matrix destination, View targetView, boolean shouldRedraw) {
        // baseMatrix becomes the clamped candidate and destination gets the same values, so the
        // caller sees exactly what was committed.
        this.baseMatrix.set(destination);
        this.constrainMatrix(this.baseMatrix, this.contentRect);
        if (shouldRedraw) {
            targetView.invalidate();
        }

        destination.set(this.baseMatrix);
        return destination;
    }

    public void copyBaseMatrix(Matrix destination) {
        destination.reset();
        destination.set(this.baseMatrix);
        destination.postScale(1.0F, 1.0F, 0.0F, 0.0F);
    }

    public void setContentBounds(float newLeft, float newTop, float newRight, float newBottom) {
        // Right and bottom are gaps from the view's right and bottom edges: a view of 1000 by 500
        // with offsets 10, 20, 30, 40 gives the rectangle (10, 20, 970, 460).
        this.contentRect.set(newLeft, newTop, this.viewWidth - newRight, this.viewHeight - newBottom);
    }

    public void setViewSize(float newWidth, float newHeight) {
        // Reads the gaps before the size changes so they carry over: a right edge at 970 in a view
        // 1000 wide keeps its 30 gap and moves to 1170 at width 1200.
        float left = this.getContentLeft();
        float top = this.getContentTop();
        float right = this.getRightGap();
        float bottom = this.getBottomGap();
        this.viewHeight = newHeight;
        this.viewWidth = newWidth;
        this.setContentBounds(left, top, right, bottom);
    }

    public void setMarginX(float marginX) {
        // Unlike the scale setters, this does not re-clamp baseMatrix; the new margin applies from
        // the next constrainMatrix call.
        this.marginX = Utils.convertDpToPixel(marginX);
    }

    public void setMarginY(float marginY) {
        this.marginY = Utils.convertDpToPixel(marginY);
    }

    public void setMaxScaleX(float value) {
        // 0 means no limit; the committed matrix is re-clamped at once, so a lower maximum takes
        // effect immediately.
        this.maxScaleX = value == 0.0F ? 3.4028235E38F : value;
        this.constrainMatrix(this.baseMatrix, this.contentRect);
    }

    public void setMaxScaleY(float yScale) {
        this.maxScaleY = yScale == 0.0F ? 3.4028235E38F : yScale;
        this.constrainMatrix(this.baseMatrix, this.contentRect);
    }

    public void setScaleRangeX(float minX, float maxX) {
        float resolvedMaxScaleX = maxX == 0.0F ? 3.4028235E38F : maxX;
        // Minimums below 1 are raised to 1, here and in the other minimum setters.
        this.minScaleX = minX < 1.0F ? 1.0F : minX;
        this.maxScaleX = resolvedMaxScaleX;
        this.constrainMatrix(this.baseMatrix, this.contentRect);
    }

    public void setScaleRangeY(float min, float max) {
        float newMaxScale = max == 0.0F ? 3.4028235E38F : max;
        this.minScaleY = min < 1.0F ? 1.0F : min;
        this.maxScaleY = newMaxScale;
        this.constrainMatrix(this.baseMatrix, this.contentRect);
    }

    public void setMinScaleX(float value) {
        this.minScaleX = value < 1.0F ? 1.0F : value;
        this.constrainMatrix(this.baseMatrix, this.contentRect);
    }

    public void setMinScaleY(float minScaleY) {
        this.minScaleY = minScaleY < 1.0F ? 1.0F : minScaleY;
        this.constrainMatrix(this.baseMatrix, this.contentRect);
    }

    public void computeAbsoluteScaleMatrix(float xScale, float yScale, Matrix output) {
        output.reset();
        output.set(this.baseMatrix);
        // setScale replaces the whole matrix, so the result is a pure scale with nothing carried
        // over from baseMatrix.
        output.setScale(xScale, yScale);
    }

    public void computeTranslateMatrix(float[] conversionMatrix, Matrix targetMatrix) {
        targetMatrix.reset();
        targetMatrix.set(this.baseMatrix);
        // Moves the given point to the content's top-left corner: point (150, 80) with content at
        // (10, 20) posts a translation of (-140, -60).
        float dx = conversionMatrix[0] - this.getContentLeft();
        float dy = conversionMatrix[1] - this.getContentTop();
        targetMatrix.postTranslate(-1.0F * dx, -1.0F * dy);
    }

    public void computePivotScaleMatrix(float xScale, float yScale, float pivotX, float pivotY, Matrix outputMatrix) {
        outputMatrix.reset();
        outputMatrix.set(this.baseMatrix);
        // Not clamped; committing it within the limits takes updateMatrix.
        outputMatrix.postScale(xScale, yScale, pivotX, pivotY);
    }

    public boolean canZoomInX() {
        // Reads the scale cached by the last constrainMatrix call.
        return this.scaleX < this.maxScaleX;
    }

    public void computeScaleMatrix(float scaleX, float scaleY, Matrix matrix) {
        matrix.reset();
        matrix.set(this.baseMatrix);
        matrix.postScale(scaleX, scaleY);
    }

    public boolean canZoomInY() {
        return this.scaleY < this.maxScaleY;
    }

    public void computeZoomInMatrix(float centerX, float centerY, Matrix matrix) {
        matrix.reset();
        matrix.set(this.baseMatrix);
        // Fixed step of 1.4 about the given centre; zoom-out uses 0.7, so one of each leaves a net
        // factor of 0.98.
        matrix.postScale(1.4F, 1.4F, centerX, centerY);
    }

    public boolean canZoomOutX() {
        return this.scaleX > this.minScaleX;
    }

    public void computeZoomOutMatrix(float pivotX, float pivotY, Matrix matrix) {
        matrix.reset();
        matrix.set(this.baseMatrix);
        matrix.postScale(0.7F, 0.7F, pivotX, pivotY);
    }

    public boolean canZoomOutY() {
        return this.scaleY > this.minScaleY;
    }

    public void translateBy(float[] matrixValue, View targetView) {
        this.tempMatrix.reset();
        this.tempMatrix.set(this.baseMatrix);
        // Same shift as computeTranslateMatrix, but committed at once through updateMatrix with a
        // redraw, so targetView must not be null.
        float dx = matrixValue[0] - this.getContentLeft();
        float dy = matrixValue[1] - this.getContentTop();
        this.tempMatrix.postTranslate(-1.0F * dx, -1.0F * dy);
        this.updateMatrix(this.tempMatrix, targetView, true);
    }

    public float getBottom() {
        return this.contentRect.bottom;
    }

    public float getHeight() {
        return this.contentRect.height();
    }

    public float getLeft() {
        return this.contentRect.left;
    }

    public float getRight() {
        return this.contentRect.right;
    }

    public float getTop() {
        return this.contentRect.top;
    }

    public float getWidth() {
        return this.contentRect.width();
    }

    public void resetMatrix(Matrix target) {
        // Only target and the two minimums change; the maximums, baseMatrix and the cached scales
        // stay as they were.
        this.minScaleX = 1.0F;
        this.minScaleY = 1.0F;
        target.set(this.baseMatrix);

        for(int i = 0; i < 9; ++i) {
            this.matrixValues[i] = 0.0F;
        }

        target.getValues(this.matrixValues);
        // Zeroes translation and sets both scales to 1, keeping skew and perspective from
        // baseMatrix.
        this.matrixValues[2] = 0.0F;
        this.matrixValues[5] = 0.0F;
        this.matrixValues[0] = 1.0F;
        this.matrixValues[4] = 1.0F;
        target.setValues(this.matrixValues);
    }

    public float getViewHeight() {
        return this.viewHeight;
    }

    public float getViewWidth() {
        return this.viewWidth;
    }

    public ViewPoint getCenter() {
        return ViewPoint.getInstance(this.contentRect.centerX(), this.contentRect.centerY());
    }

    public RectF getContentRect() {
        // Returns the live rectangle, so changing it alters the helper's bounds.
        return this.contentRect;
    }

    public Matrix getBaseMatrix() {
        return this.baseMatrix;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getMinDimension() {
        return Math.min(this.contentRect.width(), this.contentRect.height());
    }

    public boolean hasValidSize() {
        return this.viewHeight > 0.0F && this.viewWidth > 0.0F;
    }

    public boolean hasNoMargin() {
        return this.marginX <= 0.0F && this.marginY <= 0.0F;
    }

    public boolean isScaleDefault() {
        return this.isScaleXDefault() && this.isScaleYDefault();
    }

    public boolean isScaleXDefault() {
        // True only when the minimum is at most 1 and the cached scale does not exceed it.
        return !(this.scaleX > this.minScaleX) && !(this.minScaleX > 1.0F);
    }

    public boolean isScaleYDefault() {
        return !(this.scaleY > this.minScaleY) && !(this.minScaleY > 1.0F);
    }

    public boolean isPointInside(float x, float y) {
        // Uses the tolerant edge tests, so a point up to a pixel outside left or right still
        // counts.
        return this.isHorizontallyInside(x) && this.isVerticallyInside(y);
    }
}
