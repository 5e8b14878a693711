/*
 * Shows a full-screen dialog with the details of one meter and a small line chart of its readings.
 * The meter is the record in cDataManager.aMeridlaList whose trimmed "VyrC" equals the dialog's
 * serial. onCreateView fills the text fields at once, then starts a cGetData_Dialog request tagged
 * "RTN_NAMERY" with the current object, room and serial. ReceiveData handles that tag by storing
 * the result in the shared cDataManager.aRTN_Namery and calling FillGraphNamery. Tapping the chart
 * opens Dialog_RTN_Graph, which draws from that same shared array.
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
import com.example.crs40.activities.myActivity;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.getdata.cGetData_Dialog;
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

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_RTN_Info extends FullScreenDialog {

    View oRootView;

    public int nObj_Key;
    public String cVyrC;


    /**
     * The values go into the arguments Bundle, so they survive the fragment being recreated. They
     * are read back in onCreateView before the layout is inflated.
     */
    static public Dialog_RTN_Info newInstance(int nLayout, String cTitle, int nObj_Key, int nProst_Key, String cVyrC) {

        Bundle args = new Bundle();

        args.putInt("nObj_Key", nObj_Key);
        args.putInt("nProst_Key", nProst_Key);
        args.putString("cVyrC", cVyrC);

        args.putString("cTitle", cTitle);
        args.putInt("nLayout", nLayout);

        Dialog_RTN_Info f = new Dialog_RTN_Info();
        f.setArguments(args);

        return f;
    }

    /**
     * With a null bundle every field keeps its current value. cTitle and nLayout are inherited
     * from FullScreenDialog. cVyrC is trimmed here because the lookup in onCreateView compares it
     * with a trimmed "VyrC".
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

        // This must come first, because nLayout and cVyrC are both needed below.
        readBundle(getArguments());

        oRootView = inflater.inflate(nLayout, container, false);


        ImageButton btnClose = oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnClose.setOnClickListener(this);

        TextView txtTitle = oRootView.findViewById(R.id.lblTitle);
        txtTitle.setText(cTitle);


        // the last meter with a matching serial number wins
        JSONObject oItem = null;

        // Each record is checked inside its own try, so a record without "VyrC" is logged and
        // skipped rather than ending the search. If nothing matches, oItem stays null and every
        // field keeps the text from the layout.
        for (int i = 0; i < cDataManager.aMeridlaList.length(); i++) {

            try {
                // Both sides are trimmed, so " 123 " in the list matches a serial of "123".
                if (cDataManager.aMeridlaList.getJSONObject(i).getString("VyrC").trim().equals(cVyrC)) {
                    oItem = cDataManager.aMeridlaList.getJSONObject(i);
                }


            } catch (Exception e) {
                cMsg.Exception(e);

            }
        }

        if(oItem!= null) {


            // Fields are filled in order. The first missing key or bad value throws and is logged,
            // and that field and all later ones keep their layout text.
            try {

                TextView txtValue;

                txtValue = oRootView.findViewById(R.id.txtVyrC);
                txtValue.setText(oItem.getString("VyrC").trim());

                txtValue = oRootView.findViewById(R.id.txtMistnost);
                txtValue.setText(oItem.getString("Mistnost").trim());


                txtValue = oRootView.findViewById(R.id.txtTyp);
                txtValue.setText(oItem.getString("Typ").trim());

                txtValue = oRootView.findViewById(R.id.txtInstalace);
                txtValue.setText(cCalendar.FormatDateString(oItem.getString("Instalace").trim()));

                txtValue = oRootView.findViewById(R.id.txtTeleso);
                txtValue.setText(oItem.getString("Teleso").trim());

                txtValue = oRootView.findViewById(R.id.txtNamer);

                // For a JSON null, org.json's getString returns the text "null", and that is how
                // an unread value is detected. Otherwise "123.00" becomes "123" followed by the
                // unit string, while "123.50" stays as it is.
                String cNamer = oItem.getString("nNamer").trim();

                if (cNamer.equals("null")) {
                    cNamer = getString(R.string.nenacten);
                } else {
                    cNamer = cNamer.replace(".00", "") + " " + getString(R.string.dilku);
                }


                txtValue.setText(cNamer);



                txtValue = oRootView.findViewById(R.id.txtPlomba);


                // Codes 0, 1 and 2 map to the strings neporusena, porusena and nezjisteno. Any
                // other code leaves the layout's text in place.
                switch (oItem.getInt("nPlomba")) {
                    case 0:
                        txtValue.setText(getString(R.string.neporusena));
                        break;
                    case 1:
                        txtValue.setText(getString(R.string.porusena));
                        break;
                    case 2:
                        txtValue.setText(getString(R.string.nezjisteno));
                        break;

                }


            } catch (Exception e) {
                cMsg.Exception(e);
            }
        }



        // The request uses the app-wide cApp.nObject_ID and cApp.nProstor_ID rather than the keys
        // from the arguments. It adds this dialog's serial and the dialog object itself under
        // "oDialog".
        JSONObject oHeader = new JSONObject();



        cMsg.Log("RTN NAMERY FOR OBJ_KEY: " + cApp.nObject_ID);

        try {

            oHeader.put("nObj_Key",cApp.nObject_ID);
            oHeader.put("nProst_Key",cApp.nProstor_ID);
            oHeader.put("cVyrC",cVyrC);

            cMsg.Log("Put vyrc: " + cVyrC);

            oHeader.put("oDialog", this);

        }  catch (Exception e){

            cMsg.Exception(e);

        }


        // The "RTN_NAMERY" tag here matches the case in ReceiveData. oFragment and cData_Type are
        // set before execute so the request sees them. Until a result is drawn, the chart is left
        // untouched.
        cGetData_Dialog oGet = new cGetData_Dialog((myActivity) getActivity() , "RTN_NAMERY", oHeader);
        oGet.oFragment = this;
        oGet.cData_Type="GET_RTN_NAMERY";
        oGet.execute(new URL[0]);

        return oRootView;
    }



    /**
     * This builds the same two series as Dialog_RTN_Graph, but reads values with getLong and casts
     * them to float. So 12.7 still shows as 12, and readings beyond int range are kept. Zoom is
     * off here, and the click listener opens the zoomable dialog instead.
     */
    public void FillGraphNamery() {

        LineChart chart = oRootView.findViewById(R.id.barchart_RTN_Namery);

        chart.setNoDataText(getResources().getString(R.string.no_chart_data));
        // tapping the small chart opens the zoomable graph dialog
        chart.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {



                // The graph dialog gets an empty serial and the app-wide keys. Its drawing uses
                // neither, because it reads cDataManager.aRTN_Namery directly, which ReceiveData
                // has already filled with this meter's readings.
                Dialog_RTN_Graph dialog = Dialog_RTN_Graph.newInstance(R.layout.dialog_rtn_graph, getString(R.string.Detail_meridla), cApp.nObject_ID, cApp.nProstor_ID,"");

                dialog.show(getFragmentManager(), "aa");
            }
        });

        // Touch stays on while pinch and axis scaling are off, so the small chart takes taps but
        // never zooms or pans.
        chart.setTouchEnabled(true);
        chart.setPinchZoom(false);
        chart.setScaleXEnabled(false);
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

            ArrayList<Float> aValuesYear = new ArrayList<>();
            ArrayList<Float> aValuesLastYear = new ArrayList<>();
            ArrayList<String> aLabels = new ArrayList<>();

            // a missing "nNamerM" keeps the previous value
            float nLastMoth = 0;

            // Records with nNamerM of 5, null and 7 give a previous-year series of 5.0, 5.0, 7.0,
            // and a null in the first record gives 0.
            for (int n = 0; n < cDataManager.aRTN_Namery.length(); n++) {

                aValuesYear.add((float)cDataManager.aRTN_Namery.getJSONObject(n).getLong("nNamer"));
                if (!cDataManager.aRTN_Namery.getJSONObject(n).isNull("nNamerM")) {
                    nLastMoth = (float)cDataManager.aRTN_Namery.getJSONObject(n).getLong("nNamerM");
                }

                aValuesLastYear.add(nLastMoth);
                aLabels.add(cDataManager.aRTN_Namery.getJSONObject(n).getString("cD"));
            }

            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<Entry> yVals2 = new ArrayList<Entry>();
            String labels[] = new String[aValuesYear.size()];

            // A BarEntry with a one-element array takes that value as its y, and since BarEntry
            // extends Entry the line data set accepts it. labels[n] is the "cD" text for x = n.
            for (int n = 0; n < aValuesYear.size(); n++) {
                float val = aValuesYear.get(n);
                yVals1.add(new BarEntry(n, new float[]{val}));
                labels[n] = aLabels.get(n);
            }

            for (int n = 0; n < aValuesLastYear.size(); n++) {
                float val = aValuesLastYear.get(n);
                yVals2.add(new BarEntry(n, new float[]{val}));
            }

            LineDataSet set1 = new LineDataSet(yVals1,"");
            LineDataSet set2 = new LineDataSet(yVals2,"");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();


            set1.setColors(new int[]{Color.rgb(70, 219, 65),Color.rgb(200, 200, 200)});
            // The legend names set1 after the current year and set2 after the previous year.
            set1.setLabel("" + cCalendar.GetYear());
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setCircleHoleRadius(0f);
            set1.setCircleRadius(0f);
            set1.setDrawCircleHole(false);
            set1.setColor(Color.RED);
            set1.setFillColor(Color.GREEN);
            set1.setLineWidth(2f);



            set2.setColors(new int[]{Color.rgb(200, 200, 200)});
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

            chart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(labels));

            chart.getLegend().setFormSize(20f);
            chart.getLegend().setTextSize(11f);
            chart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);

            // The extra bottom space leaves room for the vertical labels above the legend.
            chart.setExtraBottomOffset(20f);
            // This asks for one label per record. Granularity 1 keeps labels off fractional x
            // values, which the int cast in the formatter would otherwise map onto a neighbouring
            // label.
            chart.getXAxis().setLabelCount(aValuesYear.size());
            chart.getXAxis().setGranularity(1f); // labels only at whole x values, one per record
            chart.invalidate();

        } catch (Exception e) {
            cMsg.Exception(e);
        }


    }

    public void FillData() throws JSONException {

    }

    /**
     * A null array is logged and ignored, leaving the chart as it was. Any callback other than
     * "RTN_NAMERY" is ignored too.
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
                // Storing into the shared array before drawing lets a later Dialog_RTN_Graph
                // opened from this chart show the same data.
                cDataManager.aRTN_Namery = aData;
                FillGraphNamery();

                break;
        }


    }


    /**
     * With three labels, a value of 2.0 gives labels[2], while -1 or 3 give an empty string. The
     * cast truncates toward zero, so 1.9 gives labels[1].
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
