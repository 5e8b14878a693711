// Stand-in for MPAndroidChart (the 3.0.x API that crs40 calls), written for this project: not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A View that keeps its data and settings and draws them plainly: the no-data text while there is
 * no data, else the chart above its legend.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected String mNoDataText = "No chart data available.";
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected boolean mTouchEnabled = true, mHighlightPerTap = true;
    protected float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(T data) { mData = data; invalidate(); }
    public T getData() { return mData; }
    public void notifyDataSetChanged() { invalidate(); }
    public void setNoDataText(String text) { mNoDataText = text; invalidate(); }
    /**
     * The description is never drawn here, unlike MPAndroidChart, which draws its text at the
     * chart's lower right.
     */
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    /**
     * Both settings are only stored: this stub handles no touches and highlights nothing, unlike
     * MPAndroidChart.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTap = enabled; }
    public void setExtraBottomOffset(float offset) { mOffsetBottom = offset; }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
    }

    protected float dp(float value) { return value * getResources().getDisplayMetrics().density; }

    /** The value's label by the set's formatter, or plainly when the set has none. */
    protected String formatValue(DataSet<?> set, float value, Entry entry, int setIndex) {
        if (set.getValueFormatter() == null) return new DecimalFormat("0.#").format(value);
        return set.getValueFormatter().getFormattedValue(value, entry, setIndex, mViewPortHandler);
    }

    /** The legend's entries as pairs of colour and label. */
    protected abstract List<Object[]> legendEntries();

    protected abstract void drawChart(Canvas canvas, RectF area);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF area = new RectF(dp(mOffsetLeft + 4), dp(mOffsetTop + 4),
                getWidth() - dp(mOffsetRight + 4), getHeight() - dp(mOffsetBottom + 4));
        if (mLegend.isEnabled()) area.bottom -= drawLegend(canvas, area);
        drawChart(canvas, area);
    }

    /** Draws the legend below the area, wrapping its rows, and returns the height it takes. */
    private float drawLegend(Canvas canvas, RectF area) {
        List<Object[]> entries = new ArrayList<>();
        for (Object[] e : legendEntries())
            if (e[1] != null && !((String) e[1]).isEmpty()) entries.add(e);
        if (entries.isEmpty()) return 0;
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize()), line = Math.max(form, mPaint.getTextSize()) + dp(4);
        List<float[]> places = new ArrayList<>();
        float x = area.left, y = 0;
        for (Object[] e : entries) {
            float width = form + dp(4) + mPaint.measureText((String) e[1]) + dp(10);
            if (mLegend.isWordWrapEnabled() && x + width > area.right && x > area.left) { x = area.left; y += line; }
            places.add(new float[] {x, y});
            x += width;
        }
        float height = y + line + dp(mLegend.getYOffset()), top = area.bottom - y - line;
        for (int i = 0; i < entries.size(); i++) {
            float ex = places.get(i)[0], ey = top + places.get(i)[1];
            mPaint.setColor((Integer) entries.get(i)[0]);
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE)
                canvas.drawCircle(ex + form / 2, ey + line / 2, form / 2, mPaint);
            else canvas.drawRect(ex, ey + (line - form) / 2, ex + form, ey + (line + form) / 2, mPaint);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText((String) entries.get(i)[1], ex + form + dp(4), ey + line / 2 + mPaint.getTextSize() / 3, mPaint);
        }
        return height;
    }
}
