// Stand-in for noober BackgroundLibrary: builds rounded, stroked, padded GradientDrawables with pressed and selected states.
package com.noober.background.drawable;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

public class DrawableCreator {

    public static class Builder {
        private final float[] radii = new float[8];
        private final Rect padding = new Rect();
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private Integer pressedSolidColor;
        private Integer unPressedSolidColor;
        private Integer selectedSolidColor;
        private Integer unSelectedSolidColor;
        private Integer pressedStrokeColor;
        private Integer unPressedStrokeColor;

        public Builder setCornersRadius(float cornersRadius) {
            return setCornersRadius(cornersRadius, cornersRadius, cornersRadius, cornersRadius);
        }

        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius, float topLeftRadius, float topRightRadius) {
            float[] r = {topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius};
            for (int i = 0; i < 4; i++) {
                radii[i * 2] = r[i];
                radii[i * 2 + 1] = r[i];
            }
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setPadding(float left, float top, float right, float bottom) {
            padding.set((int) left, (int) top, (int) right, (int) bottom);
            return this;
        }

        public Builder setPressedSolidColor(int pressedSolidColor, int unPressedSolidColor) {
            this.pressedSolidColor = pressedSolidColor;
            this.unPressedSolidColor = unPressedSolidColor;
            return this;
        }

        public Builder setSelectedSolidColor(int selectedSolidColor, int unSelectedSolidColor) {
            this.selectedSolidColor = selectedSolidColor;
            this.unSelectedSolidColor = unSelectedSolidColor;
            return this;
        }

        public Builder setPressedStrokeColor(int pressedStrokeColor, int unPressedStrokeColor) {
            this.pressedStrokeColor = pressedStrokeColor;
            this.unPressedStrokeColor = unPressedStrokeColor;
            return this;
        }

        private static Integer first(Integer... values) {
            for (Integer v : values) {
                if (v != null) {
                    return v;
                }
            }
            return null;
        }

        private GradientDrawable shape(Integer solid, Integer stroke) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadii(radii);
            if (Build.VERSION.SDK_INT >= 29) {
                drawable.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
            if (solid != null) {
                drawable.setColor(solid);
            }
            if (stroke != null && strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, stroke);
            }
            return drawable;
        }

        public Drawable build() {
            GradientDrawable normal = shape(first(unPressedSolidColor, unSelectedSolidColor, solidColor), first(unPressedStrokeColor, strokeColor));
            if (pressedSolidColor == null && pressedStrokeColor == null && selectedSolidColor == null) {
                return normal;
            }
            StateListDrawable states = new StateListDrawable();
            if (pressedSolidColor != null || pressedStrokeColor != null) {
                states.addState(new int[]{android.R.attr.state_pressed},
                        shape(first(pressedSolidColor, solidColor), first(pressedStrokeColor, strokeColor)));
            }
            if (selectedSolidColor != null) {
                states.addState(new int[]{android.R.attr.state_selected}, shape(selectedSolidColor, strokeColor));
            }
            states.addState(new int[]{}, normal);
            return states;
        }
    }
}
