/*
 * Labels stacked bar values as whole percentages and shows only values that have a fractional
 * part.
 */
package com.example.crs40.adapters;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class TenTimesValueFormatter_Graph extends StackedValueFormatter {

    public TenTimesValueFormatter_Graph(boolean drawWholeStack, String appendix, int decimals) {
        super(drawWholeStack, appendix, decimals);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler)
    {
        if (entry instanceof BarEntry)
        {
            // Only a non-whole value gets a label, truncated: 75.1 gives "75%" and 25.0 gives an
            // empty string; the graph adapter adds 0.1 to the read share so that only that segment
            // is labelled.
            if ((int)value != value) return Integer.toString((int)value)+"%";
            else return "";
        }
        else return "1";
    }
}
