/*
 * Wraps the view's text by adding line breaks so that each line fits inside the padded width.
 * setAdaptiveText first sets the raw text. adaptiveText then measures it with the view's own
 * paint, and the wrapped string replaces the raw text.
 */
package com.pelnevel.android.report.mobile_campus.module;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 控制文本自动换行，转为多行文本
 */
public class SDAdaptiveTextView extends TextView {
    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text, paint, width and padding are all read from the view when this runs, so the view must
     * already have its laid-out width.
     */
    private String adaptiveText(TextView textView) {
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        float availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Removing every \r first makes a \r\n pair count as one break, so Windows line endings
        // give no extra blank lines.
        String[] lines = text.replaceAll("\r", "").split("\n");

        StringBuilder builder = new StringBuilder();
        int len = lines.length;
        for (int i = 0; ; i++) {
            // The original line breaks are written back between lines, so "ab\ncd" keeps its two
            // lines when both parts fit.
            if (i >= len) {
                return builder.toString();
            }
            if (i > 0) {
                builder.append("\n");
            }
            String str = lines[i];
            if (paint.measureText(str) <= availableWidth) {
                builder.append(str);
                continue;
            }
            float textWidth = 0.0f;
            for (int j = 0; j != str.length(); j++) {
                char c = str.charAt(j);
                float charWidth = paint.measureText(String.valueOf(c));
                textWidth += charWidth;
                // a character wider than the whole line still gets a line of its own
                if (textWidth <= availableWidth || textWidth == charWidth) {
                    builder.append(c);
                } else {
                    // The fill is greedy. With 100 px available and 30 px characters, the running
                    // sums 30, 60 and 90 are appended. The fourth character brings the sum to 120,
                    // so a break goes in, j-- retries that character and the sum restarts at 0.
                    builder.append("\n");
                    j--;
                    textWidth = 0.0f;
                }
            }
        }
    }

    public void setAdaptiveText(String text) {
        // The raw text has to be set first because adaptiveText reads it back through getText.
        setText(text);
        setText(adaptiveText(this));
    }
}
