// Stand-in for MPAndroidChart: draws axes, grid, labels, a legend and bar/line series on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no touch handling here, so there is no zoom, drag or tap highlight as in the library,
 * and no value labels are drawn above bars or points.
 */
public abstract class BarLineChartBase<T> extends View {
    private static final int[] COLORS = {0xFF1B68B7, 0xFFFF8A65, 0xFF66BB6A, 0xFFFFCA28, 0xFFAB47BC, 0xFF26C6DA};

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private T data;
    private float xMin;
    private float xMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    abstract BarData getBarData(T data);

    abstract LineData getLineData(T data);

    private static class Series {
        final List<? extends Entry> values;
        final String label;
        final boolean right;
        final boolean bar;

        Series(List<? extends Entry> values, String label, YAxis.AxisDependency dependency, boolean bar) {
            this.values = values;
            this.label = label;
            this.right = dependency == YAxis.AxisDependency.RIGHT;
            this.bar = bar;
        }
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Series> series = new ArrayList<>();
        BarData barData = data == null ? null : getBarData(data);
        LineData lineData = data == null ? null : getLineData(data);
        if (barData != null) {
            for (IBarDataSet set : barData.getDataSets()) {
                series.add(new Series(set.getValues(), set.getLabel(), set.getAxisDependency(), true));
            }
        }
        if (lineData != null) {
            for (DataSet<Entry> set : lineData.getDataSets()) {
                series.add(new Series(set.getValues(), set.getLabel(), set.getAxisDependency(), false));
            }
        }
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        float textH = paint.getFontSpacing();
        boolean empty = true;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        // Ranges start at zero, so without a set minimum each axis includes zero; the library fits
        // the axis to the data's own minimum and maximum with a margin.
        float[] yRange = {0, 0, 0, 0};
        for (Series s : series) {
            for (Entry e : s.values) {
                empty = false;
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                int side = s.right ? 2 : 0;
                yRange[side] = Math.min(yRange[side], e.getY());
                yRange[side + 1] = Math.max(yRange[side + 1], e.getY());
            }
        }
        // The no-data text shows here also when data is set but holds no entries; the library
        // shows it only for null data.
        if (empty) {
            paint.setColor(0xFF999999);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        YAxis[] axes = {axisLeft, axisRight};
        for (int side = 0; side < 2; side++) {
            if (axes[side].getAxisMinimum() != null) {
                yRange[side * 2] = axes[side].getAxisMinimum();
            }
            if (yRange[side * 2 + 1] <= yRange[side * 2]) {
                yRange[side * 2 + 1] = yRange[side * 2] + 1;
            }
        }
        float labelW = Math.max(paint.measureText(axisLeft.getFormattedLabel(yRange[1])), paint.measureText(axisRight.getFormattedLabel(yRange[3]))) + dp(6);
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? labelW : dp(4)),
                getPaddingTop() + textH * 1.5f + (xAxis.isEnabled() && xTop ? textH : 0),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelW : dp(4)),
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() && !xTop ? textH + dp(4) : dp(4)));

        paint.setStrokeWidth(dp(0.5f));
        // There are always five evenly split y labels, not rounded steps from the axis label count
        // as in the library.
        for (int i = 0; i <= 4; i++) {
            float y = content.bottom - content.height() * i / 4;
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFE0E0E0);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(0xFF666666);
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(yRange[0] + (yRange[1] - yRange[0]) * i / 4), content.left - dp(3), y + textH / 3, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(yRange[2] + (yRange[3] - yRange[2]) * i / 4), content.right + dp(3), y + textH / 3, paint);
            }
        }
        int count = (int) (xMax - xMin) + 1;
        int step = xAxis.getLabelCount() > 0 ? (int) Math.ceil(count / (double) xAxis.getLabelCount()) : 1;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i += Math.max(1, step)) {
            float x = px(xMin + i);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFE0E0E0);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isEnabled()) {
                paint.setColor(0xFF666666);
                canvas.drawText(xAxis.getFormattedLabel(xMin + i), x, xTop ? content.top - dp(3) : content.bottom + textH, paint);
            }
        }

        int bars = 0;
        for (Series s : series) {
            bars += s.bar ? 1 : 0;
        }
        float slot = content.width() / count;
        float legendX = content.left;
        for (int i = 0, barIndex = 0; i < series.size(); i++) {
            Series s = series.get(i);
            float min = yRange[s.right ? 2 : 0];
            float max = yRange[s.right ? 3 : 1];
            // Colors come from the fixed palette by series index, not from colors set on the data
            // set.
            paint.setColor(COLORS[i % COLORS.length]);
            if (s.bar) {
                // Bar sets are placed side by side in each x slot automatically; in the library
                // they overlap unless grouped.
                float width = slot * 0.8f / bars;
                for (Entry e : s.values) {
                    float left = px(e.getX()) - slot * 0.4f + barIndex * width;
                    float[] stack = e instanceof BarEntry && ((BarEntry) e).getYVals() != null ? ((BarEntry) e).getYVals() : new float[]{e.getY()};
                    float base = 0;
                    for (int k = 0; k < stack.length; k++) {
                        paint.setColor(COLORS[(i + k) % COLORS.length]);
                        canvas.drawRect(left, py(base + stack[k], min, max), left + width * 0.9f, py(base, min, max), paint);
                        base += stack[k];
                    }
                }
                barIndex++;
            } else {
                Path path = new Path();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(2));
                for (int k = 0; k < s.values.size(); k++) {
                    Entry e = s.values.get(k);
                    if (k == 0) {
                        path.moveTo(px(e.getX()), py(e.getY(), min, max));
                    } else {
                        path.lineTo(px(e.getX()), py(e.getY(), min, max));
                    }
                }
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
                for (Entry e : s.values) {
                    canvas.drawCircle(px(e.getX()), py(e.getY(), min, max), dp(3), paint);
                }
            }
            if (s.label != null) {
                paint.setColor(COLORS[i % COLORS.length]);
                // The legend is drawn along the top; the library's default legend sits bottom
                // left.
                canvas.drawRect(legendX, getPaddingTop() + textH * 0.3f, legendX + textH * 0.7f, getPaddingTop() + textH, paint);
                paint.setColor(0xFF333333);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(s.label, legendX + textH, getPaddingTop() + textH, paint);
                legendX += textH * 2 + paint.measureText(s.label);
            }
        }
    }

    private float px(float x) {
        return content.left + (x - xMin + 0.5f) / (xMax - xMin + 1) * content.width();
    }

    private float py(float y, float min, float max) {
        return content.bottom - (y - min) / (max - min) * content.height();
    }
}
