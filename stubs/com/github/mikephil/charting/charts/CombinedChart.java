// Stand-in for MPAndroidChart: a chart of bar and line series together.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    BarData getBarData(CombinedData data) {
        return data.getBarData();
    }

    @Override
    LineData getLineData(CombinedData data) {
        return data.getLineData();
    }
}
