/*
 * Shows a full-screen dialog with a stacked bar chart that splits each date's readings into read
 * and unread percentages. onCreateView reads the arguments, inflates the layout and starts
 * cGetData_Namery_obj for nObj_Key; the chart is not drawn there. FillData calls CreateGraph,
 * which parses cDataManager.cNameryObj as a JSON array and draws one bar per record into
 * oRootView. FillData can therefore only run after onCreateView and after that string holds the
 * loaded JSON.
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
import com.example.crs40.getdata.cGetData_Namery_obj;
import com.example.crs40.utils.cMsg;
import com.example.crs40.utils.cValueFormatter_Graph;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_Odecty_Detail extends FullScreenDialog {

    public int nObj_Key = 0;
    View oRootView;

    /**
     * The key, title and layout go into the arguments bundle so they are still available if the
     * fragment is recreated.
     */
    public static Dialog_Odecty_Detail newInstance(int nLayout, String cTitle, int nObj_Key) {

        Dialog_Odecty_Detail oMyDialog = new Dialog_Odecty_Detail();
        Bundle loBundle = new Bundle();
        loBundle.putInt("nObj_Key", nObj_Key);
        loBundle.putString("cTitle", cTitle);
        loBundle.putInt("nLayout", nLayout);
        oMyDialog.setArguments(loBundle);
        return oMyDialog;

    }


    /**
     * A null bundle leaves the fields unchanged.
     */
    public void readBundle(Bundle oBundle) {

        if (oBundle != null) {

            cTitle = oBundle.getString("cTitle");
            nLayout = oBundle.getInt("nLayout");
            nObj_Key = oBundle.getInt("nObj_Key");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readBundle(getArguments());

        oRootView = inflater.inflate(nLayout, container, false);
        ImageButton btnNavigationIcon = oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnNavigationIcon.setOnClickListener(this);
        TextView loTitle = oRootView.findViewById(R.id.lblTitle);
        loTitle.setText(cTitle);

        // The loader gets this dialog and the object key; the chart is drawn later through
        // FillData.
        new cGetData_Namery_obj(this, nObj_Key).execute();

        return oRootView;
    }

    public void CreateGraph() throws JSONException {

        String[] xData;

        BarChart barChart = oRootView.findViewById(R.id.barchart);

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        // MPAndroidChart draws the value labels only while fewer than 50 entries are visible.
        barChart.setMaxVisibleValueCount(50);

        barChart.setDrawGridBackground(false);
        barChart.setDrawBorders(false);

        //zruseni mrizky
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setDrawAxisLine(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisLeft().setDrawAxisLine(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setDrawAxisLine(false);

        //povoleni labels
        barChart.getXAxis().setDrawLabels(true);

        barChart.getXAxis().setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);

        //hodnoty
        barChart.getAxisLeft().setDrawLabels(false);
        barChart.getAxisRight().setDrawLabels(false);

        barChart.getDescription().setEnabled(false);


        ArrayList<BarEntry> values = new ArrayList<BarEntry>();

        // Throws JSONException to the caller if cNameryObj is not a JSON array or a record lacks a
        // field.
        JSONArray aPoleObj = new JSONArray(cDataManager.cNameryObj);
        xData = new String[aPoleObj.length()];
        cMsg.Log("pocet zaznamu:" + aPoleObj.length());
        for (int i = 0; i < aPoleObj.length(); i++) {
            JSONObject oRec = aPoleObj.getJSONObject(i);
            // The percentage comes from (RN+VN)/(RC+VC); fVal is a float so the division is not
            // integer division, and the cast drops the fraction. Example: RC 30, VC 10, RN 25, VN
            // 5 gives 30/40*100 = 75.
            int total = oRec.getInt("RC") + oRec.getInt("VC");
            float fVal = oRec.getInt("RN") + oRec.getInt("VN");
            int nI = (int) (fVal / total * 100);

            // Two stacked segments: the read share plus 0.01, then the unread rest. For 75 this
            // gives 75.01 and 25.
            values.add(new BarEntry(i, new float[]{nI + .01f, 100 - nI}));

            xData[i] = oRec.getString("cD");
        }
        BarDataSet set1 = new BarDataSet(values, "");

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        // Colours and stack labels follow the segment order, so green and "odecteno" go with the
        // first value and grey and "neodecteno" with the second.
        set1.setColors(new int[]{Color.rgb(70, 219, 65), Color.rgb(200, 200, 200)});
        set1.setStackLabels(new String[]{getString(R.string.odecteno) + " %", getString(R.string.neodecteno) + " %"});
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        // The data is set before formatters, zoom and viewport calls, because those calls work on
        // the chart's current data.
        barChart.setData(data);

        barChart.getBarData().setValueFormatter(new cValueFormatter_Graph(false, "", 0));
        // The formatter indexes xData directly, so labels line up with bar i only because each
        // bar's x is its record index.
        barChart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(xData));
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getXAxis().setLabelRotationAngle(90f);
        barChart.getXAxis().setLabelCount(aPoleObj.length());
        barChart.getLegend().setTextSize(15);
        barChart.getLegend().setFormSize(15);

        // A visible y range of at least 120 leaves room above the 100.01 stacks for the value
        // labels.
        barChart.setVisibleYRangeMinimum(120f, YAxis.AxisDependency.LEFT);
        barChart.setVisibleYRangeMinimum(120f, YAxis.AxisDependency.RIGHT);
        // Moves the view to the last x, so the newest records are shown first; zooming x by 7 then
        // shows only part of the bars, and the user scrolls back to older ones.
        barChart.moveViewToX(aPoleObj.length());
        barChart.zoom(7, 1f, 1, 1f);
        // The user can't zoom in further than 5 x units.
        barChart.setVisibleXRangeMinimum(5f);

        barChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        barChart.getLegend().setYOffset(10f);
        barChart.setExtraBottomOffset(10f);

        // Tells the chart its data changed and redraws it, since this runs after the view is
        // already on screen.
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    /**
     * Entry point for drawing the chart once the data is in cDataManager; it only delegates to
     * CreateGraph.
     */
    public void FillData() throws JSONException {

        CreateGraph();
    }


    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        /**
         * Truncates the axis position to an index into xData; for example, 2.0 gives xData[2].
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            return mValues[(int) value];
        }
    }

}
