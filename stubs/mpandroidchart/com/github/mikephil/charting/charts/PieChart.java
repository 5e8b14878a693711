// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/** Slices in the set's colours from the top, clockwise, with their values and entry labels. */
public class PieChart extends Chart<PieData> {
    protected boolean mDrawHole = true, mRotationEnabled = true;
    protected int mEntryLabelColor = Color.WHITE;
    protected float mEntryLabelTextSize = 13f;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    /**
     * Only stored: the pie cannot be turned by touch here, unlike MPAndroidChart, where rotation
     * by touch is on by default.
     */
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    public void setEntryLabelColor(int color) { mEntryLabelColor = color; }
    public void setEntryLabelTextSize(float size) { mEntryLabelTextSize = size; }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSets().get(0);
        float total = 0;
        for (PieEntry e : set.getEntries()) total += e.getY();
        float radius = Math.min(area.width(), area.height()) / 2 * 0.8f, cx = area.centerX(), cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float angle = -90;
        for (int i = 0; i < set.getEntries().size() && total > 0; i++) {
            float sweep = set.getEntries().get(i).getY() / total * 360;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius / 2, mPaint);
        }
        angle = -90;
        for (int i = 0; i < set.getEntries().size() && total > 0; i++) {
            PieEntry e = set.getEntries().get(i);
            double mid = Math.toRadians(angle + e.getY() / total * 180);
            angle += e.getY() / total * 360;
            if (set.isDrawValuesEnabled()) {
                mPaint.setTextSize(dp(10));
                mPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatValue(set, e.getY(), e, 0), cx + (float) Math.cos(mid) * radius * 0.75f,
                        cy + (float) Math.sin(mid) * radius * 0.75f, mPaint);
            }
            float labelRadius = radius * (set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? 1.1f : 0.6f);
            mPaint.setTextSize(dp(mEntryLabelTextSize));
            mPaint.setColor(mEntryLabelColor);
            canvas.drawText(e.getLabel(), cx + (float) Math.cos(mid) * labelRadius, cy + (float) Math.sin(mid) * labelRadius, mPaint);
        }
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSets().get(0);
        for (int i = 0; i < set.getEntries().size(); i++)
            entries.add(new Object[] {set.getColor(i), set.getEntries().get(i).getLabel()});
        return entries;
    }
}
