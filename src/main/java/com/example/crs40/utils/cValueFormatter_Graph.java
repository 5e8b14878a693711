/*
 * Chart value formatter that labels bar entries with their truncated whole number plus a percent
 * sign, and shows nothing for values with no fractional part.
 */
package com.example.crs40.utils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class cValueFormatter_Graph extends StackedValueFormatter {

    public cValueFormatter_Graph(boolean drawWholeStack, String appendix, int decimals) {
        super(drawWholeStack,appendix,decimals);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        if (entry instanceof BarEntry) {
            // The cast truncates toward zero: 42.7 gives nVal 42 and label "42%", while 42.0
            // equals nVal and gets an empty label.
            int nVal=(int)value;
            // only values with a fractional part get a percentage label
            if (nVal!=value)
                return Integer.toString(nVal)+"%";
            else
                return "";
        }
        // Any entry that is not a bar gets the fixed label "1".
        return "1";
    }
}
