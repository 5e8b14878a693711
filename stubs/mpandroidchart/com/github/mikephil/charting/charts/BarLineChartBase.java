// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

/**
 * Charts on an x axis of entry positions 0..n-1, labelled through the axis' formatter, and a y
 * axis from the axes' minimum to the highest value. A zoom shows part of the x range.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    protected boolean mPinchZoom, mScaleXEnabled = true, mScaleYEnabled = true, mDrawGridBackground, mDrawBorders;
    protected int mMaxVisibleCount = 100;
    protected float mZoomX = 1f, mMinVisibleX, mMinVisibleY, mViewX;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    /**
     * Only stored: no gestures are handled here, while MPAndroidChart drags and zooms on touch.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    /**
     * The grid background and borders are never drawn here, unlike MPAndroidChart, which draws
     * them when they are enabled.
     */
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    /**
     * Only the x scale is used, and scaleY and the centre point are ignored, unlike
     * MPAndroidChart, which zooms both axes about that point.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) { mZoomX *= scaleX; invalidate(); }
    public void moveViewToX(float xValue) { mViewX = xValue; invalidate(); }
    public void setVisibleXRangeMinimum(float range) { mMinVisibleX = range; }
    /**
     * The axis is ignored and the largest minimum given so far holds for the whole chart, unlike
     * MPAndroidChart, which sets the minimum for that axis only.
     */
    public void setVisibleYRangeMinimum(float range, YAxis.AxisDependency axis) { mMinVisibleY = Math.max(mMinVisibleY, range); }

    /** Draws the sets' entries from x position "from" on, "slot" pixels apart. */
    protected abstract void drawSeries(Canvas canvas, RectF plot, float from, float to, float slot, float yMin, float yMax);

    protected float yPixel(RectF plot, float y, float yMin, float yMax) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        int count = 0;
        float yMin = 0, yMax = 0;
        for (int s = 0; s < mData.getDataSets().size(); s++)
            for (Entry e : mData.getSet(s).getEntries()) {
                count = Math.max(count, (int) e.getX() + 1);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        yMin = Math.min(mAxisLeft.minimumOr(yMin), mAxisRight.minimumOr(yMin));
        yMax = Math.max(yMax, yMin + mMinVisibleY);
        if (yMax <= yMin) yMax = yMin + 1;
        float range = Math.max(1, Math.min(count, Math.max(count / mZoomX, mMinVisibleX)));
        float from = Math.max(0, Math.min(mViewX, count - range));

        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setColor(Color.DKGRAY);
        boolean turned = mXAxis.getLabelRotationAngle() != 0;
        String[] labels = new String[count];
        float labelSpace = 0;
        for (int i = (int) from; mXAxis.isDrawLabelsEnabled() && i < Math.min(count, from + range); i++) {
            if (i % mXAxis.labelStep() != 0) continue;
            labels[i] = mXAxis.getValueFormatter() == null ? String.valueOf(i) : mXAxis.getValueFormatter().getFormattedValue(i, mXAxis);
            labelSpace = Math.max(labelSpace, turned ? mPaint.measureText(labels[i]) : mPaint.getTextSize());
        }
        RectF plot = new RectF(area.left, area.top + dp(12), area.right, area.bottom - labelSpace - dp(4));
        float slot = plot.width() / range;
        for (int i = 0; i < count; i++) {
            if (labels[i] == null) continue;
            float x = plot.left + (i - from + 0.5f) * slot;
            canvas.save();
            canvas.rotate(-mXAxis.getLabelRotationAngle(), x, plot.bottom + dp(2));
            mPaint.setTextAlign(turned ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(labels[i], x, plot.bottom + dp(2) + (turned ? mPaint.getTextSize() / 3 : mPaint.getTextSize()), mPaint);
            canvas.restore();
        }
        if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, mPaint);
        canvas.save();
        canvas.clipRect(plot.left, area.top, plot.right, plot.bottom);
        drawSeries(canvas, plot, from, from + range, slot, yMin, yMax);
        canvas.restore();
    }
}
