// Stand-in for MPAndroidChart: the line series of a chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<DataSet<Entry>> {
}
