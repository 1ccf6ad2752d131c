/*
 * Fetches SubScore rows for each class through ScorePresenter and draws them in one CombinedChart:
 * a stacked pass/fail bar for each class plus a line of averages. The string given to newInstance
 * travels through the fragment arguments into onCreate, then goes unchanged to loadSubScore.
 * initData looks up the chart before it starts the load, because the success callback writes
 * straight into it. Row i becomes x position i in both the bars and the line, so each average sits
 * above its own class bar.
 */
package com.pelnevel.android.lyyd.score.view;

import android.os.Bundle;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.presenter.ScorePresenter;
import com.pelnevel.android.lyyd.score.entity.SubScore;

import java.util.ArrayList;

public class CombinedChartFragment extends BaseFragmentEx {

    /**
     * Request argument from newInstance, passed as is to loadSubScore; it stays null when the
     * fragment has no arguments.
     */
    private String data;

    private ScorePresenter presenter;

    private CombinedChart chart;

    public static CombinedChartFragment newInstance(String data) {
        CombinedChartFragment chartFragment = new CombinedChartFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments Bundle under "data", the key onCreate reads back, so the value
        // survives the framework re-creating the fragment.
        bundle.putString("data", data);
        chartFragment.setArguments(bundle);
        return chartFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getString("data");
        }

        presenter = new ScorePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_score_fragment_combined_chart;
    }

    @Override
    public void initData() {
        chart = (CombinedChart) findView(R.id.combinedChart);
        loadScores();
    }

    private void loadScores() {
        // Passing SubScore.class matches the ArrayList<SubScore> that onSuccess receives.
        presenter.setSubScoreCallback(new ResponseAdapter<SubScore>(SubScore.class) {
            @Override
            public void onSuccess(String url, String params, String message, ArrayList<SubScore> subScores, Object extra) {
                // The bar chart sets a new CombinedData on the chart and the line chart adds
                // its line data to it, so both remain visible.
                showBarChart(subScores);
                showLineChart(subScores);
            }
        }).loadSubScore(data);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Holds only bar data until showLineChart adds the line data to it.
     */
    private void showBarChart(ArrayList<SubScore> subScores) {
        CombinedData combinedData = new CombinedData();
        BarData barData = buildBarData(subScores);
        combinedData.setData(barData);
        chart.setData(combinedData);
    }

    private void showLineChart(ArrayList<SubScore> subScores) {
        // Reads back the CombinedData that showBarChart installed; if no data had been set yet,
        // getData would return null and the next line would throw.
        CombinedData combinedData = chart.getData();
        LineData lineData = buildLineData(subScores);
        // Adds the line data alongside the existing bar data in the same CombinedData rather than
        // replacing it.
        combinedData.setData(lineData);
        chart.setData(combinedData);
    }

    private LineData buildLineData(ArrayList<SubScore> subScores) {
        LineData d = new LineData();
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < subScores.size(); i++) {
            SubScore subScore = subScores.get(i);
            // Float.valueOf throws NumberFormatException for non-numeric avg text and
            // NullPointerException for a null avg.
            values.add(new Entry(i, Float.valueOf(subScore.avg)));
        }

        DataSet<Entry> set = new LineDataSet(values, "平均分");

        // Binds the averages to the left Y axis, so the line is scaled against that axis.
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        d.addDataSet(set);
        return d;
    }

    /**
     * Every set built here has its own entries list holding the one bar of its class.
     */
    private BarData buildBarData(ArrayList<SubScore> subScores) {
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        for (int i = 0; i < subScores.size(); i++) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            SubScore subScore = subScores.get(i);
            // Stacked entry with pass as the first segment and fail as the second; for example
            // pass "30" and fail "5" give a bar 35 tall, split 30/5. The icon drawable is attached
            // to the entry.
            entries.add(new BarEntry(i, new float[]{
                    Float.valueOf(subScore.pass),
                    Float.valueOf(subScore.fail),
            }, getResources().getDrawable(R.mipmap.icon_share)));
            // One set for each class, labelled with clzz, so every class gets its own legend
            // entry.
            sets.add(new BarDataSet(entries, subScore.clzz));
        }
        return new BarData(sets);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // Accepts every bundle; a missing data value just leaves data null.
        return true;
    }
}
