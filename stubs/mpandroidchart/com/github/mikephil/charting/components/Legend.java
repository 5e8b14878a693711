// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * This stub keeps only one position, while MPAndroidChart's enum has more, such as
     * RIGHT_OF_CHART and ABOVE_CHART_LEFT.
     */
    public enum LegendPosition { BELOW_CHART_LEFT }
    public enum LegendForm { SQUARE, CIRCLE }

    protected LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    protected LegendForm mForm = LegendForm.SQUARE;
    protected float mFormSize = 8f;
    protected boolean mWordWrap;

    public void setPosition(LegendPosition position) { mPosition = position; }
    public void setForm(LegendForm form) { mForm = form; }
    public LegendForm getForm() { return mForm; }
    public void setFormSize(float size) { mFormSize = size; }
    public float getFormSize() { return mFormSize; }
    public void setWordWrapEnabled(boolean enabled) { mWordWrap = enabled; }
    public boolean isWordWrapEnabled() { return mWordWrap; }
}
