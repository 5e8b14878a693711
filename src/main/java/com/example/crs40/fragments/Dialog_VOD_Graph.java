/*
 * Shows a full-screen dialog with a line chart of two series built from the shared array
 * cDataManager.aVOD_Namery. Each record gives one point per series: nNamer/1000 for the first, and
 * nNamerM/1000 for the second. The record's cD string becomes that point's x-axis label.
 * newInstance packs the arguments into a Bundle, and onCreateView reads them back before inflating
 * the layout. It then draws the chart at once from whatever the shared array holds. ReceiveData
 * stores incoming "RTN_NAMERY" data in cDataManager.aRTN_Namery and calls the same drawing method
 * again, which reads only aVOD_Namery.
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

public class Dialog_VOD_Graph extends FullScreenDialog {
    public int nObj_Key;
    public String cVyrC;

    View oRootView;

    /**
     * Arguments go into a Bundle so the fragment can be rebuilt from getArguments(). readBundle
     * reads back the title, layout, object key and cVyrC. cVyrC must not be null, because
     * readBundle trims it; Dialog_Vod_Info passes "" when it has no value.
     */
    public static Dialog_VOD_Graph newInstance(int nLayout, String cTitle, int nObj_Key, int nProst_Key, String cVyrC) {
        Bundle args = new Bundle();
        args.putInt("nObj_Key", nObj_Key);
        args.putInt("nProst_Key", nProst_Key);
        args.putString("cVyrC", cVyrC);
        args.putString("cTitle", cTitle);
        args.putInt("nLayout", nLayout);
        Dialog_VOD_Graph fragment = new Dialog_VOD_Graph();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readBundle(Bundle bundle) {
        if (bundle != null) {
            this.cTitle = bundle.getString("cTitle");
            this.nLayout = bundle.getInt("nLayout");
            this.nObj_Key= bundle.getInt("nObj_Key");
            // A null cVyrC throws a NullPointerException here, inside onCreateView.
            this.cVyrC= bundle.getString("cVyrC").trim();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must be read before inflating, because nLayout picks the layout resource
        // and a zero value would not resolve.
        readBundle(getArguments());
        this.oRootView = inflater.inflate(this.nLayout, container, false);

        ImageButton btnClose = this.oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnClose.setOnClickListener(this);
        ((TextView) this.oRootView.findViewById(R.id.lblTitle)).setText(this.cTitle);
        // No fetch starts here, so the chart shows only the records already stored in
        // cDataManager.aVOD_Namery; with none it shows the no-data text.
        FillGraphNamery();
        return oRootView;
    }
    public void FillGraphNamery(){
        cMsg.Log("FILL GRRR");
        LineChart chart = oRootView.findViewById(R.id.barchart_RTN_Namery);
        chart.setNoDataText(getResources().getString(R.string.no_chart_data));
        chart.setTouchEnabled(true);

        // Horizontal pinch and scale zoom are on and vertical scaling is off, so the user can
        // stretch the date axis while the value axis keeps its range.
        chart.setPinchZoom(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getXAxis().setDrawLabels(true);

        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(90f);
        // Both y axes start at zero, so small differences between the series are not exaggerated
        // by an auto-fitted minimum.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMinimum(0f);

        try {
            ArrayList<Float> oNamery1=new ArrayList<Float>();
            ArrayList<Float> oNamery2=new ArrayList<Float>();
            ArrayList<String> oDatumy=new ArrayList<String>();
            // fM3 carries over between records, so records before the first non-null nNamerM plot
            // as 0.
            float fM3=0f;
            for(int i = 0; i< cDataManager.aVOD_Namery.length(); i++){
                // The cast applies to the int before the division, so this is float division:
                // nNamer 12345 becomes 12.345 rather than 12.
                oNamery1.add((float) cDataManager.aVOD_Namery.getJSONObject(i).getInt("nNamer")/1000);
                // a missing nNamerM repeats the last known value
                if(!cDataManager.aVOD_Namery.getJSONObject(i).isNull("nNamerM")) fM3=(float) cDataManager.aVOD_Namery.getJSONObject(i).getInt("nNamerM");
                oNamery2.add(fM3/1000);
                // A record missing nNamer or cD throws a JSONException. That jumps to the catch
                // below, so the chart keeps its previous data.
                oDatumy.add( cDataManager.aVOD_Namery.getJSONObject(i).getString("cD"));
            }
            ArrayList<Entry> oBarEntryLeto = new ArrayList<>();
            ArrayList<Entry> oBarEntryLoni = new ArrayList<>();
            // Index j in oldDatum is the label for x value j in both series, which is what the
            // axis formatter relies on.
            String[] oldDatum = new String[oNamery1.size()];
            for (int j = 0; j < oNamery1.size(); j++) {
                float val = oNamery1.get(j);
                // A BarEntry built from a one-element array has that element as its y value, so it
                // works as a plain line point at (j, val).
                oBarEntryLeto.add(new BarEntry(j, new float[]{val + 0f}));
                oldDatum[j]=oDatumy.get(j);
            }
            for (int j = 0; j < oNamery2.size(); j++) {
                float val = oNamery2.get(j);
                oBarEntryLoni.add(new BarEntry(j, new float[]{val + 0f}));
            }

            // The empty labels set here are replaced by the year labels below.
            LineDataSet setSouhrn = new LineDataSet(oBarEntryLeto, "");
            LineDataSet setSouhrn2 = new LineDataSet(oBarEntryLoni, "");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();


            setSouhrn.setColors(new int[] {Color.rgb(70,219,65),Color.rgb(200,200,200)});
            // The legend names the first series with the current year from cCalendar.GetYear() and
            // the second with the year before, e.g. 2024 and 2023.
            setSouhrn.setLabel("" + cCalendar.GetYear() );
            setSouhrn.setDrawValues(false);
            setSouhrn.setDrawCircles(false);
            setSouhrn.setCircleHoleRadius(0.0f);
            setSouhrn.setCircleRadius(0.0f);
            setSouhrn.setDrawCircleHole(false);
            // setColor replaces the list given to setColors, so this series is drawn as a red
            // line.
            setSouhrn.setColor(Color.RED);
            setSouhrn.setFillColor(Color.GREEN);
            setSouhrn.setLineWidth(2f);

            setSouhrn2.setColors(new int[] {Color.rgb(200,200,200)});
            setSouhrn2.setLabel("" + (cCalendar.GetYear() - 1) );
            setSouhrn2.setDrawValues(false);
            setSouhrn2.setDrawCircles(false);
            setSouhrn2.setCircleHoleRadius(0.0f);
            setSouhrn2.setCircleRadius(0.0f);
            setSouhrn2.setDrawCircleHole(false);
            // Likewise the second series ends up as a single light-orange line.
            setSouhrn2.setColor(Color.rgb(255,200,145));
            setSouhrn2.setFillColor(Color.RED);
            setSouhrn2.setLineWidth(2f);

            dataSets.add(setSouhrn);
            dataSets.add(setSouhrn2);

            LineData data = new LineData(dataSets);

            chart.setData(data);
            chart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(oldDatum));
            chart.getLegend().setFormSize(20f);
            chart.getLegend().setTextSize(11f);
            chart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            chart.setExtraBottomOffset(20f);
            // Asking for one label per record, with granularity 1 below, lets each date appear
            // under its own point when there is room.
            chart.getXAxis().setLabelCount(oNamery1.size());
            chart.getXAxis().setGranularity(1f); // labels only at whole x values, one per record
            chart.invalidate();
        } catch (Exception e) {
            // Any failure while building the data is only logged; the dialog stays open with
            // whatever the chart showed before.
            cMsg.Exception(e);

        }

    };
    /**
     * Maps an x value on the chart back to the date string captured for that index when the chart
     * was filled.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues=values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // The value is truncated to an index; one outside 0..length-1 of the dates array gets
            // no label.
            return (int) value >= 0 && (int) value < mValues.length ? mValues[(int) value] : "";
        }


    }

    /**
     * A null array is logged and ignored. Only the "RTN_NAMERY" type is handled: it is stored in
     * cDataManager.aRTN_Namery and the chart is redrawn from cDataManager.aVOD_Namery.
     */
    @Override
    public void ReceiveData(JSONArray aRTN_Namery, String cType) {
        cMsg.Log("fragment data received ( override): " + cType);
        if (aRTN_Namery == null) {
            cMsg.Log("    is null!!");
            return;
        }

        switch (cType) {

            case "RTN_NAMERY":
                cMsg.Log("RTN Namery! records: " + aRTN_Namery.length());
                cDataManager.aRTN_Namery = aRTN_Namery;
                FillGraphNamery();
                break;
        }
    }


    public void FillData() throws JSONException {
    }
}
