// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.data;

/** A stacked bar: its y is the sum of its parts. */
public class BarEntry extends Entry {
    private final float[] mYVals;

    public BarEntry(float x, float[] vals) {
        super(x, 0f);
        mYVals = vals;
        for (float v : vals) y += v;
    }

    public float[] getYVals() { return mYVals; }
}
