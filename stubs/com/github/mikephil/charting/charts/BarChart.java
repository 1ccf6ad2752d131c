// Stand-in for MPAndroidChart: a chart of bar series.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    BarData getBarData(BarData data) {
        return data;
    }

    @Override
    LineData getLineData(BarData data) {
        return null;
    }
}
