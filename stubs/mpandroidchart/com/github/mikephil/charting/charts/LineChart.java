// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/** Each set as a line in its colour, filled down to the axis when the set asks for it. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * No value labels are drawn for line sets here, unlike MPAndroidChart, which draws them when a
     * set's values are enabled.
     */
    @Override
    protected void drawSeries(Canvas canvas, RectF plot, float from, float to, float slot, float yMin, float yMax) {
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            LineDataSet set = (LineDataSet) mData.getSet(s);
            if (set.getEntries().isEmpty()) continue;
            Path line = new Path();
            float firstX = 0, lastX = 0;
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float x = plot.left + (e.getX() - from + 0.5f) * slot, y = yPixel(plot, e.getY(), yMin, yMax);
                if (i == 0) { line.moveTo(x, y); firstX = x; } else line.lineTo(x, y);
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, plot.bottom);
                fill.lineTo(firstX, plot.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getEntries()) {
                if (!set.isDrawCirclesEnabled()) break;
                float x = plot.left + (e.getX() - from + 0.5f) * slot, y = yPixel(plot, e.getY(), yMin, yMax);
                // The circle drawn here has half the set's circle radius, whereas MPAndroidChart
                // draws circles of that full radius.
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
            }
        }
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (int s = 0; s < mData.getDataSets().size(); s++)
            entries.add(new Object[] {mData.getSet(s).getColor(0), mData.getSet(s).getLabel()});
        return entries;
    }
}
