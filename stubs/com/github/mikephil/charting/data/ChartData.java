// Stand-in for MPAndroidChart: the data sets one chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;

    public ChartData() {
        this(new ArrayList<T>());
    }

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    /**
     * Keeps null; the library ignores a null set.
     */
    public void addDataSet(T d) {
        dataSets.add(d);
    }

    public List<T> getDataSets() {
        return dataSets;
    }
}
