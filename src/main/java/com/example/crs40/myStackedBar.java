/*
 * Bar chart used as a static, read-only display: SetParams, called after construction, turns off
 * touch, zoom and scaling, hides grid lines, axis lines, borders, y-axis labels and the
 * description, and places x-axis labels at the bottom rotated 90 degrees.
 */
package com.example.crs40;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;

public class myStackedBar extends  BarChart  {


    public myStackedBar(Context context)
    {
        super(context);
    }


    public void SetParams() {

        // touch gestures (false-off)
        setTouchEnabled(false);

        setPinchZoom(false);

        setScaleXEnabled(false);
        setScaleYEnabled(false);

        // scaling can now only be done on x- and y-axis separately


        setDrawBarShadow(false);

        setDrawValueAboveBar(true);

        // Value labels are drawn only while the visible entry count stays under this limit.
        setMaxVisibleValueCount(50);

        setPinchZoom(false);

        setDrawGridBackground(false);
        setDrawBorders(false);
        getXAxis().setDrawGridLines(false);
        getXAxis().setDrawAxisLine(false);

        getAxisLeft().setDrawGridLines(false);
        getAxisLeft().setDrawAxisLine(false);
        getAxisRight().setDrawGridLines(false);
        getAxisRight().setDrawAxisLine(false);


        getXAxis().setDrawLabels(true);
        getXAxis().setDrawGridLines(false);
        getAxisLeft().setDrawGridLines(false);
        getAxisRight().setDrawGridLines(false);

        getAxisLeft().setDrawLabels(false);
        getAxisRight().setDrawLabels(false);

        getDescription().setEnabled(false);
        // change the position of the x-labels
        getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Vertical labels keep long x-axis captions from overlapping.
        getXAxis().setLabelRotationAngle(90f);

    }
}
