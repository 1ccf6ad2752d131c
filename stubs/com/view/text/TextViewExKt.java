// Stand-in for TagTextView (com.view.text): draws a tag (rounded box with text) into a TextView's text.
package com.view.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.view.text.config.TagConfig;

public final class TextViewExKt {

    private TextViewExKt() {
    }

    public static void addTag(TextView view, TagConfig config) {
        SpannableStringBuilder text = new SpannableStringBuilder(view.getText());
        int at = config.position < 0 || config.position > text.length() ? 0 : config.position;
        text.insert(at, " ");
        text.setSpan(new TagSpan(config), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    static final class TagSpan extends ReplacementSpan {
        private final TagConfig c;

        TagSpan(TagConfig config) {
            // A copy of the values, so later changes to the shared config do not move this tag.
            c = new TagConfig(config.type);
            c.text = config.text;
            c.textSize = config.textSize;
            c.textColor = config.textColor;
            c.backgroundColor = config.backgroundColor;
            c.radius = config.radius;
            c.strokeWidth = config.strokeWidth;
            c.strokeColor = config.strokeColor;
            c.leftPadding = config.leftPadding;
            c.rightPadding = config.rightPadding;
            c.topPadding = config.topPadding;
            c.bottomPadding = config.bottomPadding;
            c.marginLeft = config.marginLeft;
        }

        private float textWidth(Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(c.textSize);
            return p.measureText(c.text);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(c.marginLeft + c.leftPadding + textWidth(paint) + c.rightPadding);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(c.textSize);
            Paint.FontMetrics m = p.getFontMetrics();
            float left = x + c.marginLeft;
            RectF box = new RectF(left, y + m.ascent - c.topPadding, left + c.leftPadding + p.measureText(c.text) + c.rightPadding, y + m.descent + c.bottomPadding);
            p.setStyle(Paint.Style.FILL);
            p.setColor(c.backgroundColor);
            canvas.drawRoundRect(box, c.radius, c.radius, p);
            if (c.strokeWidth > 0) {
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(c.strokeWidth);
                p.setColor(c.strokeColor);
                canvas.drawRoundRect(box, c.radius, c.radius, p);
            }
            p.setStyle(Paint.Style.FILL);
            p.setColor(c.textColor);
            canvas.drawText(c.text, left + c.leftPadding, y, p);
        }
    }
}
