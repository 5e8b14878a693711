/*
 * Shows a full-screen dialog with a filled line chart of a space's meter records, taken from
 * cDataManager.aNameryProstor. Each record becomes one point, with its "nKNamer" value on the y
 * axis and its "cD" string as the x label. newInstance stores the keys, title and layout in the
 * arguments bundle, and onCreateView reads the title, layout and object key back, inflates the
 * layout and draws the chart at once. The array must already hold its records, because nothing is
 * loaded here. Pinch and axis scaling are turned off, so the chart always shows every point at
 * once.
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
import com.example.crs40.utils.cMsg;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

import org.json.JSONException;

public class Dialog_Prostor_Spotreba_Rtn extends FullScreenDialog {

    public int nObj_Key = 0;
    View oRootView;

    /**
     * The arguments are stored in the bundle so they survive recreation of the fragment.
     */
    public static Dialog_Prostor_Spotreba_Rtn newInstance(int nLayout, String cTitle, int nObj_Key, int nProst_Key) {

        Dialog_Prostor_Spotreba_Rtn oMyDialog = new Dialog_Prostor_Spotreba_Rtn();

        Bundle loBundle = new Bundle();
        loBundle.putInt("nObj_Key", nObj_Key);
        loBundle.putInt("nProst_Key", nProst_Key);
        loBundle.putString("cTitle", cTitle);
        loBundle.putInt("nLayout", nLayout);
        oMyDialog.setArguments(loBundle);
        return oMyDialog;
    }


    /**
     * A null bundle leaves the fields at their current values.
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
        FillGraphSpotreba();


        return oRootView;
    }

    public void FillGraphSpotreba() {


        LineChart chart = oRootView.findViewById(R.id.barchart_Prostor_Info_Spotreba);
        // The chart shows this text when it ends up without data, for example after an exception
        // below.
        chart.setNoDataText(getResources().getString(R.string.no_chart_data));


        chart.setTouchEnabled(true);
        // Pinch and both scale directions are off, so no point can be zoomed out of view; touch
        // stays enabled.
        chart.setPinchZoom(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getXAxis().setDrawLabels(true);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(90f);

        // Both y axes start at 0, so the red fill always reaches down to the baseline.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMinimum(0f);

        // A parsing failure, such as a record without "cD", is reported through cMsg and stops the
        // chart before any data is set.
        try {
            ArrayList<Integer> aHodnoty = new ArrayList<>();
            ArrayList<String> aDatum = new ArrayList<>();

            // Values and dates are read into parallel lists, so index i refers to the same record
            // in both.
            for (int i = 0; i < cDataManager.aNameryProstor.length(); i++) {
                aHodnoty.add(cDataManager.aNameryProstor.getJSONObject(i).getInt("nKNamer"));
                aDatum.add(cDataManager.aNameryProstor.getJSONObject(i).getString("cD"));
            }
            ArrayList<Entry> barentries = new ArrayList<>();

            String[] datum = new String[aHodnoty.size()];
            for (int i = 0; i < aHodnoty.size(); i++) {

                int value = aHodnoty.get(i);

                // The x value is the index and the y value is nKNamer plus 0.1; a value of 12 at
                // index 0 becomes (0, 12.1).
                barentries.add(new BarEntry(i, new float[]{value + .1f}));

                datum[i] = aDatum.get(i);
            }
            // create a dataset and give it a type
            LineDataSet linedataset = new LineDataSet(barentries, "");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            linedataset.setDrawValues(false);
            linedataset.setDrawCircles(false);
            linedataset.setCircleHoleRadius(0f);
            linedataset.setCircleRadius(0f);
            linedataset.setDrawCircleHole(false);
            linedataset.setDrawFilled(true);
            linedataset.setColor(getResources().getColor(R.color.colorRTN));
            linedataset.setFillColor(Color.RED);
            // A fill alpha of 170 out of 255 keeps the red area partly transparent.
            linedataset.setFillAlpha(170);
            dataSets.add(linedataset);
            LineData data = new LineData(dataSets);
            chart.setData(data);
            chart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(datum));
            chart.getLegend().setEnabled(false);
            chart.setExtraBottomOffset(10f);
            // Asks for one label per record on the x axis.
            chart.getXAxis().setLabelCount(aHodnoty.size());
            chart.getXAxis().setGranularity(1f); // labels only at whole x values, one per record

        } catch (Exception ex) {
            cMsg.Exception(ex);
        }
    }

    public void FillData() throws JSONException {


    }

    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        /**
         * Truncates the axis value to an index; 1.6 gives datum[1], and an index of datum.length
         * or more gives an empty label.
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            return (int) value >= 0 && (int) value < mValues.length ? mValues[(int) value] : "";
        }
    }
}
