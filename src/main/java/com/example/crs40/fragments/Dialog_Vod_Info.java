/*
 * Shows a full-screen info dialog for one meter, identified by its trimmed cVyrC. The meter's
 * fields come from the shared list cDataManager.aMeridlaList, and a fetch of its readings starts
 * in the background. onCreateView first inflates the layout and fills the text views from the
 * matching list entry. It then starts a cGetData_Dialog request with this dialog as target. When
 * ReceiveData gets "VOD_NAMERY" data, it stores the array in cDataManager.aVOD_Namery and draws a
 * fixed, non-zoomable chart of two series. Tapping the chart opens Dialog_VOD_Graph, which reads
 * the same shared array and so shows the readings fetched here in a zoomable view.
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
import com.example.crs40.utils.cData_Process;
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
import org.json.JSONObject;

public class Dialog_Vod_Info extends FullScreenDialog {
    public int nObj_Key;
    public String cVyrC;

    View oRootView;

    /**
     * Packs all arguments into a Bundle that readBundle reads back in onCreateView. cVyrC must be
     * non-null, because it is trimmed there.
     */
    public static Dialog_Vod_Info newInstance(int nLayout, String cTitle, int nObj_Key, int nProst_Key, String cVyrC) {
        Bundle args = new Bundle();
        args.putInt("nObj_Key", nObj_Key);
        args.putInt("nProst_Key", nProst_Key);
        args.putString("cVyrC", cVyrC);
        args.putString("cTitle", cTitle);

        args.putInt("nLayout", nLayout);
        Dialog_Vod_Info fragment = new Dialog_Vod_Info();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readBundle(Bundle bundle) {
        if (bundle != null) {
            this.cTitle = bundle.getString("cTitle");
            this.nLayout = bundle.getInt("nLayout");
            this.nObj_Key= bundle.getInt("nObj_Key");
            // Trimming here matches the trimmed VyrC values compared in onCreateView, so padding
            // on either side does not prevent a match.
            this.cVyrC= bundle.getString("cVyrC").trim();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readBundle(getArguments());
        this.oRootView = inflater.inflate(this.nLayout, container, false);

        ImageButton btnClose = this.oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnClose.setOnClickListener(this);
        ((TextView) this.oRootView.findViewById(R.id.lblTitle)).setText(this.cTitle);

        // meridloTyp stays null when no entry matches, and then the detail fields keep the
        // layout's default text.
        JSONObject meridloTyp = null;
            // The loop has no break, so if several entries share the same VyrC, the last one wins.
            // An entry that throws is logged and the loop goes on to the next.
            for (int i = 0; i < cDataManager.aMeridlaList.length(); i++) {
            try {
                if ( cDataManager.aMeridlaList.getJSONObject(i).getString("VyrC").trim().equals(cVyrC)) {
                    meridloTyp = cDataManager.aMeridlaList.getJSONObject(i);
                }
            } catch (Exception e) {
                cMsg.Exception(e);
            }
        }
        if (meridloTyp != null){
            // Any missing key throws inside this block and stops the remaining fields, so fields
            // set before the failing key keep their values and later ones keep the layout text.
            try {
                ((TextView) this.oRootView.findViewById(R.id.txtVyrC)).setText(meridloTyp.getString("VyrC").trim());
                ((TextView) this.oRootView.findViewById(R.id.txtTyp)).setText(meridloTyp.getString("Typ").trim());
                TextView txtDruh= this.oRootView.findViewById(R.id.txtDruh);
                // The comparison ignores case and padding, so a Druh of "tuv " is shown as "TV";
                // any other value is shown trimmed.
                if (meridloTyp.getString("Druh").trim().toUpperCase().equals("TUV")){
                    txtDruh.setText("TV");
                }else {
                    txtDruh.setText(meridloTyp.getString("Druh").trim());
                }
                ((TextView) this.oRootView.findViewById(R.id.txtInstalace)).setText(cCalendar.FormatDateString(meridloTyp.getString("Instalace").trim()));

                TextView txtNamer= this.oRootView.findViewById(R.id.txtNamer);
                // A JSON null read through getString comes back as the text "null", so that text
                // is what marks a meter with no reading.
                String nNamer =meridloTyp.getString("nNamer").trim();
                if (nNamer.equals("null")){
                    txtNamer.setText(getString(R.string.nenacten));
                }else{
                    txtNamer.setText(cData_Process.FormatNumber(nNamer + " m3"));
                }
                TextView txtPlomba=  this.oRootView.findViewById(R.id.txtPlomba);
                int nPlomba= meridloTyp.getInt("nPlomba");
                // Only seal states 0, 1 and 2 get a text; any other number leaves the label as the
                // layout set it.
                switch (nPlomba){
                    case 0:txtPlomba.setText(getString(R.string.neporusena));break;
                    case 1:txtPlomba.setText(getString(R.string.porusena));break;
                    case 2:txtPlomba.setText(getString(R.string.nezjisteno));break;
                }

            } catch (Exception e) {
                cMsg.Exception(e);
            }
        }
        cMsg.Log("VOD NAMERY : " + cApp.nProstor_ID);
        // The request uses the object and space IDs from the global cApp rather than this dialog's
        // arguments. It passes the dialog itself under oDialog, together with cVyrC.
        JSONObject oMeridloJSON = new JSONObject();
        try {
            oMeridloJSON.put("nObj_Key", cApp.nObject_ID);
            oMeridloJSON.put("nProst_Key", cApp.nProstor_ID);
            oMeridloJSON.put("cVyrC", cVyrC);
            cMsg.Log("Put vyrc: " + cVyrC);
            cMsg.Log("Put obj_Key" + cApp.nObject_ID);

            oMeridloJSON.put("oDialog", this);
        } catch (Exception e) {
            cMsg.Exception(e);
        }
        // The fetch starts only after oRootView is inflated, so ReceiveData can find the chart
        // view. Until the data arrives the chart shows its no-data text.
        cGetData_Dialog oGet = new cGetData_Dialog((myActivity)getActivity(), "VOD_NAMERY", oMeridloJSON);
        oGet.oFragment=this;
        oGet.cData_Type = "GET_VOD_NAMERY";
        oGet.execute();
        return oRootView;
    }
    public void FillGraphNamery(){
        LineChart chart = oRootView.findViewById(R.id.barchart_RTN_Namery);
        chart.setNoDataText(getResources().getString(R.string.no_chart_data));
        // The graph dialog gets an empty cVyrC because it ignores it for drawing; it plots
        // whatever cDataManager.aVOD_Namery holds, which ReceiveData fills before calling this
        // method.
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_VOD_Graph dialog = Dialog_VOD_Graph.newInstance(R.layout.dialog_rtn_graph, getString(R.string.Detail_meridla), cApp.nObject_ID,cApp.nProstor_ID, "");
                dialog.show(getFragmentManager(), "aa");
            }
        });
        chart.setTouchEnabled(true);

        // Zoom and scaling are all off here, so a touch stays a tap that reaches the click
        // listener; zooming is left to the graph dialog.
        chart.setPinchZoom(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getXAxis().setDrawLabels(true);

        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(90f);

        // Both y axes are pinned at zero so the two series share the same baseline.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMinimum(0f);

        try {
            ArrayList<Float> oNamery1=new ArrayList<Float>();
            ArrayList<Float> oNamery2=new ArrayList<Float>();
            ArrayList<String> oDatumy=new ArrayList<String>();
            // fM3 keeps the last non-null nNamerM, so a gap repeats the previous value and leading
            // gaps plot as 0.
            float fM3=0f;
            for(int i = 0; i< cDataManager.aVOD_Namery.length(); i++){
                // The int is cast to float before dividing, so 2500 gives 2.5, not the integer
                // result 2.
                oNamery1.add((float) cDataManager.aVOD_Namery.getJSONObject(i).getInt("nNamer")/1000);
                // a missing nNamerM repeats the last known value
                if(!cDataManager.aVOD_Namery.getJSONObject(i).isNull("nNamerM")) fM3=(float) cDataManager.aVOD_Namery.getJSONObject(i).getInt("nNamerM");
                oNamery2.add(fM3/1000);
                oDatumy.add( cDataManager.aVOD_Namery.getJSONObject(i).getString("cD"));
            }
            ArrayList<Entry> oBarEntryLeto = new ArrayList<>();
            ArrayList<Entry> oBarEntryLoni = new ArrayList<>();
            // Each date string is stored at the same index j used as the point's x value, so the
            // formatter can look it up directly.
            String[] oldDatum = new String[oNamery1.size()];
            for (int j = 0; j < oNamery1.size(); j++) {
                float val = oNamery1.get(j);
                // The single-value BarEntry acts as a line point whose y is that one value.
                oBarEntryLeto.add(new BarEntry(j, new float[]{val + 0f}));
                oldDatum[j]=oDatumy.get(j);
            }
            for (int j = 0; j < oNamery2.size(); j++) {
                float val = oNamery2.get(j);
                oBarEntryLoni.add(new BarEntry(j, new float[]{val + 0f}));
            }

            LineDataSet setSouhrn = new LineDataSet(oBarEntryLeto, "");
            LineDataSet setSouhrn2 = new LineDataSet(oBarEntryLoni, "");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();


            // The later setColor call replaces this color list, so the first series draws red and
            // the second light orange.
            setSouhrn.setColors(new int[] {Color.rgb(70,219,65),Color.rgb(200,200,200)});
            // The legend labels come from cCalendar.GetYear(): the current year for the first
            // series and the year before for the second.
            setSouhrn.setLabel("" + cCalendar.GetYear() );
            setSouhrn.setDrawValues(false);
            setSouhrn.setDrawCircles(false);
            setSouhrn.setCircleHoleRadius(0.0f);
            setSouhrn.setCircleRadius(0.0f);
            setSouhrn.setDrawCircleHole(false);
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
            // One label per record at whole x steps keeps each date aligned with its point.
            chart.getXAxis().setLabelCount(oNamery1.size());
            chart.getXAxis().setGranularity(1f); // labels only at whole x values, one per record
            chart.invalidate();
        } catch (Exception e) {
            cMsg.Exception(e);

        }

    };
    /**
     * Turns a chart x value into the date string stored at that index when the chart was filled.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues=values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // The value is truncated to an index; one outside the dates array gets no label.
            return (int) value >= 0 && (int) value < mValues.length ? mValues[(int) value] : "";
        }


    }

    /**
     * A null array is only logged. For "VOD_NAMERY" the array is stored in the shared
     * cDataManager.aVOD_Namery before drawing, because FillGraphNamery and the graph dialog opened
     * from the chart both read it from there.
     */
    @Override
    public void ReceiveData(JSONArray aVOD_Namery, String cType) {
        cMsg.Log("fragment data received ( override): " + cType);
        if (aVOD_Namery == null) {
            cMsg.Log("    is null!!");
            return;
        }

        switch (cType) {

            case "VOD_NAMERY":
                cMsg.Log("VOD Namery! records: " + aVOD_Namery.length());
                cDataManager.aVOD_Namery = aVOD_Namery;
                FillGraphNamery();
                break;
        }
    }


    public void FillData() throws JSONException {
    }
}
