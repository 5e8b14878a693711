// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/** Holds data sets; T is the interface the sets are handed in as, each one a DataSet. */
public abstract class ChartData<T> {
    protected final List<T> mDataSets;

    public ChartData(List<T> dataSets) { mDataSets = dataSets; }

    public List<T> getDataSets() { return mDataSets; }

    public DataSet<?> getSet(int index) { return (DataSet<?>) mDataSets.get(index); }

    public void setValueFormatter(IValueFormatter formatter) {
        for (int i = 0; i < mDataSets.size(); i++) getSet(i).setValueFormatter(formatter);
    }
}
