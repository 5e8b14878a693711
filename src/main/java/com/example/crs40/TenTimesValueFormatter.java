/*
 * Labels stacked bars in a chart with one value each: the first stack value, truncated to an
 * integer, is returned for the segment equal to the last stack value, and other segments get an
 * empty string.
 */
package com.example.crs40;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class TenTimesValueFormatter extends StackedValueFormatter {


    public TenTimesValueFormatter(boolean drawWholeStack, String appendix, int decimals) {
        super(drawWholeStack, appendix, decimals);
    }


    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {


        if (entry instanceof BarEntry) {
            float[] vals = ((BarEntry) entry).getYVals();

            if (vals != null) {
                if (vals[(vals.length - 1)] == value) {
                    return Integer.toString((int) vals[0]);
                } else
                    return "";
            }
        }

            // Entries that are not stacked bar entries are always labelled "1".
            return "1";
    }

}
