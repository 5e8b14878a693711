// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private float mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) { super(entries, label); }

    public void setXValuePosition(ValuePosition position) { mXValuePosition = position; }
    public ValuePosition getXValuePosition() { return mXValuePosition; }
    /** How far a highlighted slice moves out; slices are never highlighted here. */
    public void setSelectionShift(float shift) { mSelectionShift = shift; }
}
