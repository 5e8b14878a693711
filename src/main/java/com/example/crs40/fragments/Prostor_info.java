/*
 * Fills a Fragment's detail text fields and three MPAndroidChart charts from JSON arrays held
 * statically in cDataManager. onCreateView inflates the layout, keeps the root view in oRootView
 * and registers this instance in cApp.fragment_Prostor_info, through which other code can call the
 * Fill methods. Every Fill method looks views up through oRootView, so they can only run after
 * onCreateView. FillGraphSpotreba draws a filled line chart, FillPieGraph a pie of "RTN" meters
 * and FillGraphNamery a stacked percentage bar chart, and tapping any of the charts opens a dialog
 * built from the current cApp IDs. Failures inside each method's try block go to cMsg.Exception
 * and leave the views as they were at that point.
 */
package com.example.crs40.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.adapters.TenTimesValueFormatter_Graph;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cData_Process;
import com.example.crs40.utils.cMsg;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Prostor_info extends Fragment {

    /**
     * Root of the inflated layout, assigned in onCreateView and null before that; all Fill methods
     * resolve their views through it.
     */
    View oRootView;

    ArrayList<cMyRecyclerItem> oItemList;
    RecyclerView recyclerView;
    private String _myTag;
    /**
     * An empty string is ignored and the previous tag kept, while null is stored because
     * "".equals(null) is false.
     */
    public void setMyTag(String tag) {
        if ("".equals(tag))
            return;
        _myTag = tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        oRootView = inflater.inflate(R.layout.fragment_prostor_info, container, false);
        // Static reference through which code outside the fragment reaches this instance to call
        // the Fill methods after data arrives.
        cApp.fragment_Prostor_info = this;

        LineChart chartSpotreba = oRootView.findViewById(R.id.barchart_Prostor_Info_Spotreba);
        // Placeholder shown until FillGraphSpotreba gives the chart data.
        chartSpotreba.setNoDataText(getResources().getString(R.string.no_chart_data));

        return oRootView;

    }

    public void FillProstorInfo() {
        // Exactly one record is required; with zero or several the count is logged and the text
        // fields are left untouched.
        if(cDataManager.aProstorInfo.length() != 1) {
            cMsg.Log("Prostor_info data != 1, ="+cDataManager.aProstorInfo.length());
            return;
        }
        try {
            // A missing key makes getString throw JSONException, so fields set before the failing
            // key keep their new text and the rest stay unchanged.
            JSONObject oData = cDataManager.aProstorInfo.getJSONObject(0);

            ((TextView)oRootView.findViewById(R.id.txtUlice)).setText(oData.getString("Ulice").trim() + ", " + oData.getString("cPopis").trim());
            ((TextView)oRootView.findViewById(R.id.txtObec)).setText(oData.getString("Obec").trim());
            ((TextView)oRootView.findViewById(R.id.txtMajitel)).setText(oData.getString("Majitel").trim());
            ((TextView)oRootView.findViewById(R.id.txtPatro)).setText(oData.getString("Patro").trim());
            ((TextView)oRootView.findViewById(R.id.txtCBytu)).setText(oData.getString("cBytu").trim());
            ((TextView)oRootView.findViewById(R.id.txtJmeno)).setText(cData_Process.GetJmenoUzivatele(oData.getString("Jmeno"), oData.getString("Prijmeni"), oData.getString("Titul")));

        } catch(Exception e) {
            cMsg.Exception(e);
        }
    }

    /**
     * Plots one point per record of cDataManager.aNameryProstor, taking the y value from "nKNamer"
     * and the axis label from "cD". The x value of each point is its record index.
     */
    public void FillGraphSpotreba() {


        LineChart chart = oRootView.findViewById(R.id.barchart_Prostor_Info_Spotreba);
        chart.setNoDataText(getResources().getString(R.string.no_chart_data));

        // The dialog reads cApp.cProstor_Name and the IDs at tap time, not when this listener is
        // set.
        chart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog_Prostor_Spotreba_Rtn.newInstance(R.layout.dialog_prostor_spotreba_rtn, cApp.cProstor_Name, cApp.nObject_ID, cApp.nProstor_ID)
                        .show(getFragmentManager(), "aa");
            }
        });

        // Touch stays enabled so the chart receives taps, but pinch and both scale axes are turned
        // off, so it cannot zoom.
        chart.setTouchEnabled(true);
        chart.setPinchZoom(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getXAxis().setDrawLabels(true);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(90);

        // Both y axes start at 0 whatever the data, so the filled area always reaches the bottom
        // of the chart.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisRight().setAxisMinimum(0);

        try {
            ArrayList<Integer> yValues = new ArrayList<Integer>();
            ArrayList<String> xValues = new ArrayList<String>();

            for (int i = 0; i < cDataManager.aNameryProstor.length(); i++) {
                yValues.add(cDataManager.aNameryProstor.getJSONObject(i).getInt("nKNamer"));
                xValues.add(cDataManager.aNameryProstor.getJSONObject(i).getString("cD"));
            }

            List<Entry> yVals = new ArrayList<Entry>();
            String[] ActualVals = new String[yValues.size()];
            for (int i = 0; i < yValues.size(); i++) {
                int val = yValues.get(i);
                // BarEntry is a subclass of Entry, and with a float array its y is the sum of the
                // array, here val + 0.1; a reading of 0 plots at 0.1.
                yVals.add(new BarEntry(i, new float[]{val+0.1f}));
                // ActualVals[i] is the label for x = i, which MyXAxisValueFormatter looks up by
                // index.
                ActualVals[i] = xValues.get(i);
            }

            LineDataSet set;

                // The data set label is empty and the legend is disabled further down, so no
                // legend entry appears.
                set = new LineDataSet(yVals, "");
                ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

                set.setDrawValues(false);
                set.setDrawCircles(false);
                set.setCircleHoleRadius(0f);
                set.setCircleRadius(0f);
                set.setDrawCircleHole(false);
                set.setDrawFilled(true);
                set.setColor(getResources().getColor(R.color.colorRTN));
                set.setFillColor(Color.RED);
                // Alpha is out of 255, so 170 draws the red fill about two-thirds opaque beneath
                // the RTN-coloured line.
                set.setFillAlpha(170);

                dataSets.add(set);

                LineData data = new LineData(dataSets);
                chart.setData(data);


            chart.getLegend().setEnabled(false);
            chart.setExtraBottomOffset(10f);

            XAxis xAxis = chart.getXAxis();
            xAxis.setValueFormatter(new MyXAxisValueFormatter(ActualVals));
            chart.getXAxis().setLabelCount(yValues.size());
            // An existing comment already explains the granularity; together with the label count
            // this asks for one label per record.
            chart.getXAxis().setGranularity(1f); // labels only at whole x values, one per record

            chart.invalidate();


        } catch(Exception e) {
            cMsg.Exception(e);
        }

    }

    /**
     * Builds a pie slice for each "RTN" meter in cDataManager.aMeridlaList, sized by "nKNamer" and
     * labelled "Mistnost (VyrC)".
     */
    public void FillPieGraph() {

        cMsg.Log("Fill PieGraph()");

        PieChart chart = oRootView.findViewById(R.id.barchart_Prostor_Info_PieChart);
        chart.setNoDataText(getResources().getString(R.string.no_chart_data));
        chart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog_Prostor_Spotreba_Rtn_PieChart.newInstance(R.layout.dialog_prostor_spotreba_rtn_piechart, cApp.cProstor_Name, cApp.nObject_ID, cApp.nProstor_ID)
                        .show(getFragmentManager(), "aa");
            }
        });

        // The data set cycles through these pastel colours when there are more slices than
        // colours.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        try {
            ArrayList<Integer> yValues = new ArrayList<Integer>();
            ArrayList<String> xValues = new ArrayList<String>();

            ArrayList<JSONObject> aList = new ArrayList<JSONObject>();
            for (int i = 0; i < cDataManager.aMeridlaList.length(); i++) {
                // The inner try skips only a record whose "Druh" is missing, so the other records
                // are still filtered.
                try {
                    // The match trims and upper-cases "Druh", so " rtn" and "RTN" both pass.
                    if (cDataManager.aMeridlaList.getJSONObject(i).getString("Druh").trim().toUpperCase().equals("RTN")) {
                        aList.add(cDataManager.aMeridlaList.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //seradim podle nKNamer
            Collections.sort(aList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject lhs, JSONObject rhs) {
                    // A record missing "nKNamer" compares as equal to the other record, so sorting
                    // does not fail on it.
                    int valLeft, valRight;
                    try {
                        valLeft = lhs.getInt("nKNamer");
                        valRight = rhs.getInt("nKNamer");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return 0;
                    }
                    // Ascending order, smallest "nKNamer" first.
                    return valLeft - valRight; // Ascending

                }
            });

            //swap the second and penultimate
            if (aList.size() > 3) {
                // This runs only with four or more items and exchanges index 1 with the
                // second-to-last index. Sorted values 1,2,3,4,5 become 1,4,3,2,5, and 1,2,3,4
                // become 1,3,2,4.
                Collections.swap(aList, 1, aList.size()-2);
            }

            for (int i = 0; i < aList.size(); i++) {
                // Every item already passed the "RTN" filter, so each one is added. A missing
                // "nKNamer", "Mistnost" or "VyrC" here throws to the outer catch, and the chart
                // keeps no new data.
                if(aList.get(i).getString("Druh").trim().toUpperCase().equals("RTN")) {
                    yValues.add(aList.get(i).getInt("nKNamer"));
                    xValues.add(aList.get(i).getString("Mistnost").trim() + " (" + aList.get(i).getString("VyrC").trim() + ")");
                }
            }


            List<PieEntry> entries = new ArrayList<PieEntry>();
            cMsg.Log("PIE CHART VALS");
            for (int i = 0; i < yValues.size(); i++) {
                float val = yValues.get(i);
                String txt = xValues.get(i);
                // A slice's angle is its "nKNamer" value as a share of the sum over all slices.
                entries.add(new PieEntry(val, txt));
            }
            PieDataSet set = new PieDataSet(entries, "");
            set.setColors(colors);

            chart.getLegend().setWordWrapEnabled(true);
            chart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            chart.setRotationEnabled(false);
            chart.getLegend().setForm(Legend.LegendForm.SQUARE);
            chart.getLegend().setXOffset(15f);
            chart.getLegend().setTextSize(11f);


            // Entry labels (room and VyrC) are drawn outside the slices with leader lines, while
            // the numeric values stay inside.
            set.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            set.setValueTextColor(R.color.colorRTN);
            ArrayList<Integer> myColors = new ArrayList<Integer>();
            myColors.add(Color.WHITE);
            // This list replaces the value text colour set just above, so slice values are drawn
            // in white.
            set.setValueTextColors(myColors);

            chart.setEntryLabelColor(Color.parseColor("#000000"));
            chart.setEntryLabelTextSize(10f);

            chart.setDrawHoleEnabled(true);
            chart.getDescription().setEnabled(false);
            chart.setClickable(true);
            chart.setTouchEnabled(true);
            // Taps do not highlight a slice, so the tap only triggers the click listener that
            // opens the dialog.
            chart.setHighlightPerTapEnabled(false);
            chart.setOnTouchListener(null);
            chart.setClickable(true);



            PieData data = new PieData(set);
            chart.setData(data);
            chart.invalidate();



        } catch(Exception e) {
            cMsg.Exception(e);
        }

    }

    /**
     * Maps x axis positions to text labels. The line and bar charts each create one from their own
     * label array.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        /**
         * Labels indexed by x position; the array passed in is kept as is.
         */
        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // The axis value is cast to an index into mValues. This only works while entries use x
            // = 0..n-1. A value outside that range (one entry widens the axis to -1..1) gets no label.
            return (int) value >= 0 && (int) value < mValues.length ? mValues[(int) value] : "";
        }

    }

    /**
     * Draws one stacked bar per record of cDataManager.aNameryAll whose "nID" equals
     * cApp.nObject_ID, showing the read percentage against the unread rest.
     */
    public void FillGraphNamery() {
        cMsg.Log("Fill GraphNamery()");

        // Unlike the other charts, the tap here opens an object-level dialog with
        // cApp.cObject_Name and cApp.nObject_ID and no space ID.
        BarChart chart = oRootView.findViewById(R.id.barchart_Obj_Info_Namer);
        chart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog_Odecty_Detail.newInstance(R.layout.dialog_odecty_detail, cApp.cObject_Name, cApp.nObject_ID)
                        .show(getFragmentManager(), "aa");
            }
        });

        chart.setTouchEnabled(true);
        chart.setPinchZoom(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);

        chart.setDrawBarShadow(false);
        // Value labels sit above the bars because the y axis labels are hidden further down.
        chart.setDrawValueAboveBar(true);

        // Value labels stop being drawn when 50 or more entries are visible.
        chart.setMaxVisibleValueCount(50);
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        chart.setNoDataText(getResources().getString(R.string.no_chart_data));

        chart.setDrawBorders(false);

        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setDrawAxisLine(false);

        chart.getXAxis().setDrawLabels(true);
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(90);


        try {
            ArrayList<Integer> yValues = new ArrayList<Integer>();

            ArrayList<String> xValues = new ArrayList<String>();

            for (int i = 0; i < cDataManager.aNameryAll.length(); i++) {

                // Only records whose "nID" equals the current object ID make bars, in their array
                // order.
                if (cDataManager.aNameryAll.getJSONObject(i).getInt("nID") == cApp.nObject_ID) {

                    // Total count (RC + VC) used as the denominator for the percentage below.
                    int total = cDataManager.aNameryAll.getJSONObject(i).getInt("RC")
                            + cDataManager.aNameryAll.getJSONObject(i).getInt("VC");

                    // share of read meters in percent
                    yValues.add((int) ((float) (cDataManager.aNameryAll.getJSONObject(i).getInt("RN") +
                            cDataManager.aNameryAll.getJSONObject(i).getInt("VN")) / total * 100));

                    // "cD" becomes the bar's axis label and keeps the same index as its
                    // percentage.
                    xValues.add(cDataManager.aNameryAll.getJSONObject(i).getString("cD"));

                    if (cDataManager.aNameryAll.getJSONObject(i).getString("cA").equals("A")) {
                        String cDate = cDataManager.aNameryAll.getJSONObject(i).getString("Date");
                    }
                }

            }

            List<BarEntry> yVals = new ArrayList<BarEntry>();
            String[] ActualVals = new String[yValues.size()];
            for (int i = 0; i < yValues.size(); i++) {
                int val = yValues.get(i);
                // stacked bar: read part and remaining unread part up to 100 %
                yVals.add(new BarEntry(i, new float[]{val+0.1f, 100-val}));
                ActualVals[i] = xValues.get(i);
            }

            BarDataSet set = new BarDataSet(yVals, "");
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

            // Colours are matched to stacks by position, so the first colour (green) is the read
            // part and the second (grey) the unread part.
            int[] barColors = {Color.rgb(70, 219, 65), Color.rgb(200, 200, 200)};
            set.setColors(barColors);
            // Legend labels follow the same stack order as the colours.
            String[] legendText = {"Odecteno %", "Neodecteno %"};
            set.setStackLabels(legendText);
            // Tapping a bar highlights nothing, so only the click listener reacts.
            set.setHighlightEnabled(false);

            dataSets.add(set);
            BarData data = new BarData(dataSets);
            chart.setData(data);
            chart.setData(data);

            XAxis xAxis = chart.getXAxis();
            xAxis.setValueFormatter(new MyXAxisValueFormatter(ActualVals));

            chart.getBarData().setValueFormatter(new TenTimesValueFormatter_Graph(false, "", 0));
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getXAxis().setLabelRotationAngle(90);
            // One label slot per bar, matching the indices in ActualVals.
            chart.getXAxis().setLabelCount(yValues.size());

            } catch(Exception e) {
                cMsg.Exception(e);
            }

    }

    /**
     * Shows the first record of aData in the address fields that FillProstorInfo also uses, plus
     * meter type and count fields. There is no length check, so an empty array throws
     * JSONException, which goes to the catch.
     */
    public void FillObjInfo(JSONArray aData){
        cMsg.Log("Fill ObjInfo()");

        try {
            JSONObject oData = aData.getJSONObject(0);

            ((TextView)oRootView.findViewById(R.id.txtUlice)).setText(oData.getString("Ulice").trim() + ", " + oData.getString("cPopis").trim());
            ((TextView)oRootView.findViewById(R.id.txtObec)).setText(oData.getString("Obec").trim());
            ((TextView)oRootView.findViewById(R.id.txtMajitel)).setText(oData.getString("Majitel").trim());
            ((TextView)oRootView.findViewById(R.id.txtRtn_Typ)).setText(oData.getString("RTN_Typ").trim());
            ((TextView)oRootView.findViewById(R.id.txtTUV_Typ)).setText(oData.getString("TUV_Typ").trim());
            ((TextView)oRootView.findViewById(R.id.txtSV_Typ)).setText(oData.getString("SV_Typ").trim());
            ((TextView)oRootView.findViewById(R.id.txtRtn_Pocet)).setText(oData.getString("Pocet_R_OS").trim());
            ((TextView)oRootView.findViewById(R.id.txtTUV_Pocet)).setText(oData.getString("Pocet_TUV").trim());
            ((TextView)oRootView.findViewById(R.id.txtSV_Pocet)).setText(oData.getString("Pocet_SV").trim());

        } catch(Exception e) {
            // Any missing key ends the method here, and fields written before it keep their new
            // text.
            cMsg.Exception(e);
        }
    }
}
