/*
 * Shows one object's details in a fragment: a stacked bar chart of read versus unread percentages,
 * a filled line chart of consumption, and text fields with address, owner, equipment types and
 * counts. Data comes from JSON arrays held statically in cDataManager and from the object ID and
 * name in cApp. The read chart is filled when the view is created. FillGraphSpotreba and
 * FillObjInfo work on oRootView, so they can only run after onCreateView. Both charts turn an X
 * index into a label text through MyXAxisValueFormatter.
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
import com.example.crs40.utils.cMsg;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Objekt_info extends Fragment {

    private String _myTag;

    /**
     * An empty string is ignored and the previous tag is kept, while null is stored as is.
     */
    public void setMyTag(String myTag) {
        if ("".equals(myTag)) {
            return;
        }
        _myTag = myTag;
    }

    View oRootView;
    RecyclerView recyclerView;
    ArrayList<cMyRecyclerItem> oItemList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        oRootView = inflater.inflate(R.layout.fragment_objekt_info_test, container, false);
        // Publishes this instance through a static field of cApp. The field is set on every view
        // creation, so it points at the newest instance.
        cApp.fragment_Objekt_info = this;

        // namery - ano ci ne?
        FillGraphNamery();

        // Grafy
        LineChart chart = oRootView.findViewById(R.id.barchart_Obj_Info_Spotreba);
        // Until FillGraphSpotreba supplies data, the consumption chart shows this text instead of
        // a chart.
        chart.setNoDataText(getResources().getString(R.string.no_chart_data));

        return oRootView;
    }





    //-------------------------------------------------------------------------------------------
    // graf spotreby objektu
    //
    public void FillGraphSpotreba() {
        LineChart chart = oRootView.findViewById(R.id.barchart_Obj_Info_Spotreba);
        chart.setNoDataText(getResources().getString(R.string.no_chart_data));

        // nastav onClick
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Objekt_Spotreba_Rtn.newInstance(R.layout.dialog_objekt_spotreba_rtn,
                        cApp.cObject_Name,
                        cApp.nObject_ID).show(getFragmentManager(), "aa");
            }
        });




        // Touch stays enabled so that taps reach the listener, while every zoom and scaling
        // gesture is turned off.
        chart.setTouchEnabled(true);
        chart.setPinchZoom(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getXAxis().setDrawLabels(true);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(90f);
        // Both Y axes are pinned to start at zero rather than at the smallest value.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisRight().setAxisMinimum(0);

        try {
            // predat data do polozek grafu
            int    j;
            ArrayList<Integer> aVals = new ArrayList<>();
            ArrayList<String>    aName = new ArrayList<>();

            // vezmi vsechny udajoe int objeku
            for (j = 0; j < cDataManager.aSpotrebyObj.length(); j++) {
                // Each record in aSpotrebyObj becomes one point, in array order, with nKNamer as
                // the value and cD as its X label. A missing key throws before setData, so the
                // chart is left without data.
                aVals.add(cDataManager.aSpotrebyObj.getJSONObject(j).getInt("nKNamer"));
                aName.add(cDataManager.aSpotrebyObj.getJSONObject(j).getString("cD"));
            }

            // put data to entries
            ArrayList<Entry> entries = new ArrayList<>();
            String[] values = new String[aVals.size()];

            for (int i = 0; i < aVals.size(); i++) {
                int val = aVals.get(i);
                // X is the record index and each value is raised by 0.1, so an nKNamer of 12 is
                // plotted at 12.1. The index matches the position in values that the label
                // formatter reads.
                entries.add(new BarEntry(i, new float[] { val + 0.1f }));

                values[i] = aName.get(i);
            }

            LineDataSet dataSet = new LineDataSet(entries, "");
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSet.setDrawValues(false);
            dataSet.setDrawCircles(false);
            dataSet.setCircleHoleRadius(0);
            dataSet.setCircleRadius(0);
            dataSet.setDrawCircleHole(false);
            dataSet.setDrawFilled(true);
            dataSet.setColor(getResources().getColor(R.color.colorRTN));
            dataSet.setFillColor(Color.RED);
            dataSet.setFillAlpha(170);
            dataSets.add(dataSet);

            LineData data = new LineData(dataSets);

            chart.setData(data);
            // The formatter turns each X index back into the cD text collected above.
            chart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(values));
            chart.getXAxis().setLabelCount(aVals.size());
            chart.getXAxis().setGranularity(1f); // labels only at whole x values, one per record

            chart.getLegend().setEnabled(false);
            chart.setExtraOffsets(0,0,0,10);

            // Forces the chart to redraw with the new data.
            chart.invalidate();

        } catch(Exception e) {
            cMsg.Exception(e);
        }

    }






    //-------------------------------------------------------------------------------------------
    // graf namery ano/ne
    //
    public void FillGraphNamery () {
        BarChart chart = oRootView.findViewById(R.id.barchart_Obj_Info_Namer);

        // nastav onClick
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works the same way as the consumption chart: a tap opens a detail dialog for the
                // object held in cApp at that moment.
                Dialog_Odecty_Detail.newInstance(R.layout.dialog_odecty_detail,
                        cApp.cObject_Name,
                        cApp.nObject_ID).show(getFragmentManager(), "aa");
            }
        });

        chart.setTouchEnabled(true);
        chart.setPinchZoom(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setMaxVisibleValueCount(50);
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

        // Value labels on both Y axes are hidden. The X axis keeps its labels, drawn at the bottom
        // and rotated by 90 degrees.
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisRight().setDrawLabels(false);

        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(90f);

        try {
            // predat data do polozek grafu
            int     j;
            ArrayList<Integer> aVals = new ArrayList<>();
            ArrayList<String>    aName = new ArrayList<>();
            int nID;

            // vezmi vsechny udajoe int objeku
            for (j = 0; j < cDataManager.aNameryAll.length(); j++) {

                // je to objekt, ktery hledam? Jestli ano, tak si ho vloz
                nID = cDataManager.aNameryAll.getJSONObject(j).getInt("nID");
                // Only records whose nID equals the current object ID are kept, so the bars show
                // that object's records in array order.
                if (nID == cApp.nObject_ID) {
                    // je to ten objekt...

                    String cDate;
                    // C and N are each the sum of their R and V fields, and the bar value is N as
                    // a percentage of C, truncated by the int cast. For example, C of 20 and N of
                    // 5 give 25. When both are zero the float division gives NaN, which the cast
                    // turns into 0.
                    int nNameryC  = cDataManager.aNameryAll.getJSONObject(j).getInt("RC")
                            + cDataManager.aNameryAll.getJSONObject(j).getInt("VC");
                    int nNameryN = cDataManager.aNameryAll.getJSONObject(j).getInt("RN")
                            + cDataManager.aNameryAll.getJSONObject(j).getInt("VN");

                    // podil v %
                    aVals.add((int)((nNameryN / (float)nNameryC) * 100f));

                    // prostor..
                    aName.add(cDataManager.aNameryAll.getJSONObject(j).getString("cD"));

                    // datum odectu - pro FO
                    if (cDataManager.aNameryAll.getJSONObject(j).getString("cA").equals("A")) {
                        cDate = cDataManager.aNameryAll.getJSONObject(j).getString("Date");
                    }
                }
            }

            // put data to entries
            ArrayList<BarEntry> entries = new ArrayList<>();
            String[] values = new String[aVals.size()];

            for (int i = 0; i < aVals.size(); i++) {
                int val = aVals.get(i);
                // Each bar is stacked from two segments: the percentage plus 0.1, then the rest up
                // to 100. A value of 25 gives segments of 25.1 and 75. The colors and stack labels
                // set below follow this order.
                entries.add(new BarEntry(i , new float[] { (float)val + 0.1f, (float)(100-val) } ));

                values[i] = aName.get(i);
            }

            // set to dataset
            BarDataSet set1 = new BarDataSet(entries, "");

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            // color
            set1.setColors(new int[] { Color.rgb(70, 219, 65), Color.rgb(200, 200, 200) });

            set1.setStackLabels(new String[]{  getString(R.string.odecteno) + " %",  getString(R.string.neodecteno) + " %"});
            // With highlighting off, tapping a bar does not select it.
            set1.setHighlightEnabled(false);

            dataSets.add(set1);

            // create data
            BarData data = new BarData(dataSets);
            chart.setData(data);
            chart.setData(data);



            //*** OSA X ***
            chart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(values));

            chart.getBarData().setValueFormatter(new TenTimesValueFormatter_Graph(false, "", 0));
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getXAxis().setLabelRotationAngle(90f);

            // pocet bloku na osa X - musi souhlasit s poctem dat!!!!!
            chart.getXAxis().setLabelCount(aVals.size());

        } catch (Exception e) {
            // Any JSON error, such as a missing key, is passed to cMsg.Exception. The chart then
            // keeps whatever settings were applied before the failure.
            cMsg.Exception(e);
        }
    }





    //-------------------------------------------------------------------------------------------
    // sparvkove udaje
    //
    public void FillObjInfo(JSONArray aObjInfo){
        try {

            // Only the first object in the array is used. An empty array throws here and leaves
            // every text field unchanged.
            JSONObject o = aObjInfo.getJSONObject(0);

            ((TextView)oRootView.findViewById(R.id.txtUlice)).setText(o.getString("Ulice").trim() +
                    ", " +
                    o.getString("cPopis").trim());

            ((TextView)oRootView.findViewById(R.id.txtObec)).setText(o.getString("Obec").trim());
            ((TextView)oRootView.findViewById(R.id.txtMajitel)).setText(o.getString("Majitel").trim());

            // TYPY
            TextView txt = oRootView.findViewById(R.id.txtRtn_Typ);
            // A type stored as the text NULL, in any letter case and with surrounding spaces, is
            // shown as an empty field. The same rule is repeated for the TUV and SV types.
            if (!o.getString("RTN_Typ").toUpperCase().trim().equals("NULL")) {
                txt.setText(o.getString("RTN_Typ").trim());
            } else {
                txt.setText("");
            }

            txt = oRootView.findViewById(R.id.txtTUV_Typ);
            if (!o.getString("TUV_Typ").toUpperCase().trim().equals("NULL")) {
                txt.setText(o.getString("TUV_Typ").trim());
            } else {
                txt.setText("");
            }

            txt = oRootView.findViewById(R.id.txtSV_Typ);
            if (!o.getString("SV_Typ").toUpperCase().trim().equals("NULL")) {
                txt.setText(o.getString("SV_Typ").trim());
            } else {
                txt.setText("");
            }


            // pocty
            ((TextView)oRootView.findViewById(R.id.txtRtn_Pocet)).setText(o.getString("Pocet_R_OS").trim());
            ((TextView)oRootView.findViewById(R.id.txtTUV_Pocet)).setText(o.getString("Pocet_TUV").trim());
            ((TextView)oRootView.findViewById(R.id.txtSV_Pocet)).setText(o.getString("Pocet_SV").trim());


        } catch (Exception e) {
            cMsg.Exception(e);
        }

    }





    /**
     * Turns an X axis position into the label at that index. Positions outside the array give an
     * empty label.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        /**
         * The float is cast to int, which truncates toward zero. So 2.0 gives mValues[2], -0.5
         * gives mValues[0], and 5.0 with four labels gives an empty string.
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            return (int) value >= 0 && (int) value < mValues.length ? mValues[(int) value] : "";
        }
    }


}
