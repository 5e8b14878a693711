// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true, mHasMinimum;
    protected float mAxisMinimum, mGranularity;
    protected int mLabelCount = 6;
    protected IAxisValueFormatter mFormatter;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setAxisMinimum(float min) { mHasMinimum = true; mAxisMinimum = min; }
    public void setLabelCount(int count) { mLabelCount = count; }
    public void setGranularity(float granularity) { mGranularity = granularity; }
    /** Labels fall on whole x positions, and with a granularity above 1 only on its multiples. */
    public int labelStep() { return Math.max(1, Math.round(mGranularity)); }
    public void setValueFormatter(IAxisValueFormatter formatter) { mFormatter = formatter; }
    public IAxisValueFormatter getValueFormatter() { return mFormatter; }

    /** The axis' lowest value: its set minimum, or else the given one. */
    public float minimumOr(float min) { return mHasMinimum ? mAxisMinimum : min; }
}
