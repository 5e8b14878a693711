// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> mEntries;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    protected boolean mDrawValues = true, mHighlightEnabled = true;
    protected IValueFormatter mValueFormatter;

    public DataSet(List<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
    }

    public List<T> getEntries() { return mEntries; }
    public void setLabel(String label) { mLabel = label; }
    public String getLabel() { return mLabel; }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }
    public void setColors(List<Integer> colors) { mColors = colors; }
    public void setColor(int color) { setColors(color); }
    /** Colours repeat when there are more parts than colours. */
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setValueTextColor(int color) { setValueTextColors(java.util.Collections.singletonList(color)); }
    public void setValueTextColors(List<Integer> colors) { mValueColors = colors; }
    public int getValueTextColor(int index) { return mValueColors.get(index % mValueColors.size()); }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    /**
     * Unlike the library, which ignores a null formatter and returns its default formatter while
     * none is set, this stub stores null as given and returns null until one is set.
     */
    public void setValueFormatter(IValueFormatter formatter) { mValueFormatter = formatter; }
    public IValueFormatter getValueFormatter() { return mValueFormatter; }
}
