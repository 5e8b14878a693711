// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/** Stacked bars, each part in its set's colour, with each part's value label from the formatter. */
public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mDrawBarShadow, mDrawValueAboveBar = true;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarData getBarData() { return mData; }
    /**
     * Stored but never read here, while MPAndroidChart draws a shadow behind each bar when this is
     * on.
     */
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    @Override
    protected void drawSeries(Canvas canvas, RectF plot, float from, float to, float slot, float yMin, float yMax) {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(10));
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            BarDataSet set = (BarDataSet) mData.getSet(s);
            boolean values = set.isDrawValuesEnabled() && set.getEntries().size() < mMaxVisibleCount;
            for (BarEntry e : set.getEntries()) {
                if (e.getX() < (int) from || e.getX() >= to) continue;
                float x = plot.left + (e.getX() - from + 0.5f) * slot, half = slot * 0.85f / 2;
                float[] parts = e.getYVals();
                float base = 0;
                for (int k = 0; k < parts.length; k++) {
                    float top = yPixel(plot, base + parts[k], yMin, yMax), bottom = yPixel(plot, base, yMin, yMax);
                    mPaint.setColor(set.getColor(k));
                    canvas.drawRect(x - half, top, x + half, bottom, mPaint);
                    String label = values ? formatValue(set, parts[k], e, s) : "";
                    if (!label.isEmpty()) {
                        mPaint.setColor(set.getValueTextColor(k));
                        float y = parts.length == 1 && mDrawValueAboveBar ? top - dp(2) : (top + bottom) / 2 + dp(4);
                        canvas.drawText(label, x, y, mPaint);
                    }
                    base += parts[k];
                }
            }
        }
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            BarDataSet set = (BarDataSet) mData.getSet(s);
            String[] stack = set.getStackLabels();
            if (stack.length == 0) entries.add(new Object[] {set.getColor(0), set.getLabel()});
            for (int k = 0; k < stack.length; k++) entries.add(new Object[] {set.getColor(k), stack[k]});
        }
        return entries;
    }
}
