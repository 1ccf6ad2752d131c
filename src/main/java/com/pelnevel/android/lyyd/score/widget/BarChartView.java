/*
 * A FrameLayout that inflates a layout holding an MPAndroidChart BarChart and fills it from a list
 * of SubAndCls items. setData configures both axes and turns each item into one BarDataSet named
 * after it. It then gives the combined BarData to the chart, while XAxisLabelFormatter maps x
 * positions back to the item names.
 */
package com.pelnevel.android.lyyd.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.entity.SubAndCls;

import java.util.ArrayList;

/**
 * 条形图视图
 */
public class BarChartView extends FrameLayout {
    private BarChart barChart;

    public BarChartView(@NonNull Context context) {
        super(context);
        init();
    }

    public BarChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds one BarEntry per element of statistic.data, with the element's index as x, so a
     * series of 3 elements fills x = 0, 1 and 2.
     */
    private ArrayList<BarEntry> getDataSet(SubAndCls statistic) {
        ArrayList<BarEntry> dataSets = new ArrayList<BarEntry>();
        for (int i = 0; i < statistic.data.size(); i++) {
            SubAndCls.DataBean dataBean = statistic.data.get(i);
            BarEntry data = new BarEntry(i, 100.0F);
            dataSets.add(data);
        }
        return dataSets;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_score_view_bar_chart, this, true);
        barChart = (BarChart) findViewById(R.id.barChart);
    }

    public void setData(ArrayList<SubAndCls> result) throws Exception {
        // Work on a copy so the caller's list is left as it is. Example: 2 inputs
        // give 2 data sets and 2 labels.
        result = new ArrayList<>(result);
        ArrayList<String> labels = new ArrayList<>();

        // 配置X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // 设置左边的Y轴
        AxisBase yAxisLeft = barChart.getAxisLeft();
        // Left-axis labels are the plain float text, so a tick at 20 reads "20.0".
        yAxisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(final float value, final AxisBase axis) {
                return String.valueOf(value);
            }
        });
        // The axis starts at zero so bars rise from the baseline, and the right axis is hidden so
        // only the left scale is drawn.
        yAxisLeft.setAxisMinimum(0.0F);
        barChart.getAxisRight().setEnabled(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        for (SubAndCls statistic : result) {
            labels.add(statistic.name);
            ArrayList<BarEntry> dataSet = getDataSet(statistic);
            BarDataSet barDataSet = new BarDataSet(dataSet, statistic.name);
            dataSets.add(barDataSet);
        }

        xAxis.setValueFormatter(new XAxisLabelFormatter(labels));
        // The label count equals the number of series.
        xAxis.setLabelCount(labels.size());

        // Every series goes into one BarData, so bars with the same x from different series are
        // drawn at the same position.
        BarData barData = new BarData(dataSets);
        barChart.setData(barData);
    }

    /**
     * Truncates the x value to an int index, so 1.7 becomes 1 and returns the second label. The
     * value must fall inside labels, which holds one name per series.
     */
    static class XAxisLabelFormatter implements IAxisValueFormatter {
        private ArrayList<String> labels;

        public XAxisLabelFormatter(ArrayList<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(final float value, final AxisBase axis) {
            final int index = (int) value;
            return labels.get(index);
        }
    }
}
