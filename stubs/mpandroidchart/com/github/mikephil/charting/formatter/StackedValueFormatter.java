// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Labels bar values with the given decimals and appendix. Unless the whole stack is drawn, only
 * the top part of a stacked bar is labelled, with the stack's sum.
 */
public class StackedValueFormatter implements IValueFormatter {
    private final boolean mDrawWholeStack;
    private final String mAppendix;
    private final int mDecimals;

    public StackedValueFormatter(boolean drawWholeStack, String appendix, int decimals) {
        mDrawWholeStack = drawWholeStack;
        mAppendix = appendix;
        mDecimals = decimals;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (!mDrawWholeStack && entry instanceof BarEntry && ((BarEntry) entry).getYVals() != null) {
            float[] vals = ((BarEntry) entry).getYVals();
            if (vals[vals.length - 1] != value) return "";
            value = entry.getY();
        }
        return new BigDecimal(value).setScale(mDecimals, RoundingMode.HALF_UP).toPlainString() + mAppendix;
    }
}
