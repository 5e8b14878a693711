/*
 * Shows a full-screen dialog with a zoomable line chart built from the shared
 * cDataManager.aRTN_Namery array, with one point per record. newInstance packs the title, layout
 * and keys into the fragment arguments. onCreateView reads them back through readBundle, inflates
 * the layout, wires the close button and draws the chart at once from whatever the array already
 * holds. ReceiveData replaces the array and redraws when an "RTN_NAMERY" result arrives. X
 * positions are record indexes, and MyXAxisValueFormatter maps each one back to that record's "cD"
 * text.
 */
package com.example.crs40.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.cDataManager;
import com.example.crs40.utils.cCalendar;
import com.example.crs40.utils.cMsg;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Dialog_RTN_Graph extends FullScreenDialog {

    View oRootView;

    public int nObj_Key;
    public String cVyrC;


    /**
     * The values go into the arguments Bundle rather than fields, so they survive the fragment
     * being recreated and are read back in onCreateView.
     */
    static public Dialog_RTN_Graph newInstance(int nLayout, String cTitle, int nObj_Key, int nProst_Key, String cVyrC) {

        Bundle args = new Bundle();

        args.putInt("nObj_Key", nObj_Key);
        args.putInt("nProst_Key", nProst_Key);
        args.putString("cVyrC", cVyrC);

        args.putString("cTitle", cTitle);
        args.putInt("nLayout", nLayout);

        Dialog_RTN_Graph f = new Dialog_RTN_Graph();
        f.setArguments(args);

        return f;
    }

    /**
     * With a null bundle every field keeps its current value. cTitle and nLayout are inherited
     * from FullScreenDialog. cVyrC is trimmed so it compares without surrounding spaces.
     */
    @Override
    public void readBundle(@Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            cTitle = savedInstanceState.getString("cTitle");
            nLayout = savedInstanceState.getInt("nLayout");
            nObj_Key = savedInstanceState.getInt("nObj_Key");
            cVyrC = savedInstanceState.getString("cVyrC").trim();
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // This must run before inflate, because nLayout only comes from the arguments.
        readBundle(getArguments());

        oRootView = inflater.inflate(nLayout, container, false);

        ImageButton btnClose = oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnClose.setOnClickListener(this);

        TextView txtTitle = oRootView.findViewById(R.id.lblTitle);
        txtTitle.setText(cTitle);


        // Nothing is fetched here, so the chart shows whatever the caller loaded into
        // cDataManager.aRTN_Namery before opening the dialog.
        FillGraphNamery();

        return oRootView;
    }



    public void FillData() throws JSONException {

    }

    /**
     * Chart settings are applied before the try, so they hold even when reading the JSON fails. In
     * that case the exception is logged and the chart keeps its earlier data or the no-data text.
     */
    public void FillGraphNamery() {

        cMsg.Log("FILL GRRR");
        LineChart chart = oRootView.findViewById(R.id.barchart_RTN_Namery);

        chart.setNoDataText(getResources().getString(R.string.no_chart_data));
        chart.setTouchEnabled(true);
        chart.setPinchZoom(true);
        chart.setScaleXEnabled(true);
        // Zoom is horizontal only, so the vertical range stays anchored at zero.
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);


        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true);

        chart.getDescription().setEnabled(false);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(90);

        // Both y axes start at 0, so lines are drawn from a zero baseline rather than from the
        // smallest reading.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMinimum(0f);

        try {

            ArrayList<Integer> aValuesYear = new ArrayList<>();
            ArrayList<Integer> aValuesLastYear = new ArrayList<>();
            ArrayList<String> aLabels = new ArrayList<>();

            // a missing "nNamerM" keeps the previous value
            int nLastMoth = 0;

            // Records with nNamerM of 5, null and 7 give a previous-year series of 5, 5, 7, and a
            // null in the first record gives 0. getInt truncates, so 12.7 becomes 12.
            for (int n = 0; n < cDataManager.aRTN_Namery.length(); n++) {

                aValuesYear.add(cDataManager.aRTN_Namery.getJSONObject(n).getInt("nNamer"));
                if (!cDataManager.aRTN_Namery.getJSONObject(n).isNull("nNamerM")) {
                    nLastMoth = cDataManager.aRTN_Namery.getJSONObject(n).getInt("nNamerM");
                }

                aValuesLastYear.add(nLastMoth);
                aLabels.add(cDataManager.aRTN_Namery.getJSONObject(n).getString("cD"));
            }

            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<Entry> yVals2 = new ArrayList<Entry>();
            String labels[] = new String[aValuesYear.size()];

            // A BarEntry with a one-element array takes that value as its y, and since BarEntry
            // extends Entry the line data set accepts it. labels is filled in step, so labels[n]
            // belongs to x = n.
            for (int n = 0; n < aValuesYear.size(); n++) {
                int val = aValuesYear.get(n);
                yVals1.add(new BarEntry(n, new float[]{val}));
                labels[n] = aLabels.get(n);
            }

            for (int n = 0; n < aValuesLastYear.size(); n++) {
                int val = aValuesLastYear.get(n);
                yVals2.add(new BarEntry(n, new float[]{val}));
            }

            LineDataSet set1 = new LineDataSet(yVals1,"");
            LineDataSet set2 = new LineDataSet(yVals2,"");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();


            set1.setColors(new int[]{Color.rgb(70, 219, 65),Color.rgb(233, 133, 44)});
            // The legend names set1 after the current year and set2 after the previous year, both
            // taken from cCalendar.GetYear().
            set1.setLabel("" + cCalendar.GetYear());
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setCircleHoleRadius(0f);
            set1.setCircleRadius(0f);
            set1.setDrawCircleHole(false);
            set1.setColor(Color.RED);
            set1.setFillColor(Color.GREEN);
            set1.setLineWidth(2f);



            set2.setColors(new int[]{Color.rgb(233, 133, 44)});
            set2.setLabel("" + (cCalendar.GetYear()-1));
            set2.setDrawValues(false);
            set2.setDrawCircles(false);
            set2.setCircleHoleRadius(0f);
            set2.setCircleRadius(0f);
            set2.setDrawCircleHole(false);
            set2.setColor(Color.rgb(255, 200, 145));
            set2.setFillColor(Color.RED);
            set2.setLineWidth(2f);

            // add the datasets
            dataSets.add(set1);
            dataSets.add(set2);

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);

            // The formatter receives the x value of each axis label and looks it up in labels.
            chart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(labels));

            chart.getLegend().setFormSize(20f);
            chart.getLegend().setTextSize(11f);
            chart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);

            // The extra bottom space leaves room for the vertical labels above the legend.
            chart.setExtraBottomOffset(20f);
            // This asks for one label per record. With granularity 1 no label falls at a
            // fractional x such as 1.5, which the int cast in the formatter would show as a second
            // copy of labels[1].
            chart.getXAxis().setLabelCount(aValuesYear.size());
            chart.getXAxis().setGranularity(1f); // labels only at whole x values, one per record
            chart.invalidate();

        } catch (Exception e) {
            cMsg.Exception(e);
        }


    }

    /**
     * Any callback other than "RTN_NAMERY" is ignored. The array replaces the shared
     * cDataManager.aRTN_Namery, which Dialog_RTN_Info also writes and reads, before the chart is
     * redrawn.
     */
    @Override
    public void ReceiveData(JSONArray aData, String cActionCallback) {

        cMsg.Log("fragment data received ( override): " + cActionCallback);

        if (aData == null) {
            cMsg.Log("    is null!!");
            return;
        }

        switch (cActionCallback) {
            case "RTN_NAMERY":
                cMsg.Log("RTN Namery! records: " + aData.length());
                cDataManager.aRTN_Namery = aData;
                FillGraphNamery();

                break;
        }


    }


    /**
     * With three labels, a value of 2.0 gives labels[2], while -1 or 3 give an empty string. The
     * cast truncates toward zero, so 1.9 gives labels[1] and -0.5 gives labels[0].
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return (int) value >= 0 && (int) value < mValues.length ? mValues[(int) value] : "";
        }
    }



}
