/*
 * Draws a full-screen translucent mask with a rounded transparent hole over the target and places
 * its children just below that hole. The constructor derives the hole rectangle and mask color
 * from GuideViewState. onDraw fills the canvas and then erases the hole. onMeasure and onLayout
 * size and place children from their MaskLayoutParams margins.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导遮罩：半透明遮罩，目标区域镂空，引导View放在目标下方
 */
class MaskView extends ViewGroup {

    private final RectF targetRect;
    private final int cornerRadius;
    private final int maskColor;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    MaskView(Context context, Rect target, GuideViewState state) {
        super(context);
        // The hole is the target grown by the padding on each side. For example, target
        // (100,200,300,260) with left and top padding 10 and zero right and bottom padding gives
        // (90,190,300,260).
        targetRect = new RectF(target.left - state.paddingLeft, target.top - state.paddingTop,
                target.right + state.paddingRight, target.bottom + state.paddingBottom);
        cornerRadius = state.cornerRadius;
        int color = context.getResources().getColor(state.maskColor);
        // Keeps the resource color's RGB and replaces its alpha with state.alpha, so 0xFF000000
        // with alpha 153 becomes 0x99000000.
        maskColor = (color & 0x00FFFFFF) | (state.alpha << 24);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // ViewGroups skip onDraw by default; without this call the mask would not be painted.
        setWillNotDraw(false);
        // The software layer gives this view its own bitmap, so the CLEAR paint leaves the hole
        // transparent.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children must carry MaskLayoutParams, because both measuring and layout cast to it.
            MaskLayoutParams lp = (MaskLayoutParams) child.getLayoutParams();
            // Children get the full width minus their horizontal margins; for example, 1080 with
            // margins 40 and 40 gives 1000.
            int childWidth = width - lp.marginLeft - lp.marginRight;
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MaskLayoutParams lp = (MaskLayoutParams) child.getLayoutParams();
            int left = lp.marginLeft;
            // Each child sits at its left margin and marginTop below the hole's bottom edge, so
            // several children overlap at that spot.
            int top = (int) targetRect.bottom + lp.marginTop;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(maskColor);
        canvas.drawRoundRect(targetRect, cornerRadius, cornerRadius, eraser);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MaskLayoutParams;
    }

    static class MaskLayoutParams extends ViewGroup.LayoutParams {
        int marginLeft;
        int marginTop;
        int marginRight;
        int marginBottom;

        MaskLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
