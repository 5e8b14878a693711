/*
 * Builds a full-screen dialog with a pie chart of the records in the shared
 * cDataManager.aMeridlaList whose "Druh" field is "RTN". newInstance packs the layout, title and
 * keys into the arguments bundle. onCreateView reads them back through readBundle, inflates the
 * layout, hands the close button to the dialog itself and then calls FillPieGraph. FillPieGraph
 * filters, sorts, reorders and plots the records, using each record's nKNamer as the slice value
 * and its room plus serial number as the label. Any exception while building the chart goes to
 * cMsg.Exception before setData runs, so the chart keeps its no-data text.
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_Prostor_Spotreba_Rtn_PieChart extends FullScreenDialog {

    /**
     * Set in onCreateView; FillPieGraph finds the chart through it, so it must run after
     * inflation.
     */
    View oRootView;

    public Dialog_Prostor_Spotreba_Rtn_PieChart() {

        super();
    }

    /**
     * Filled from the "nObj_Key" argument in readBundle.
     */
    public int nObj_Key;


    /**
     * Values go into the arguments Bundle so the system can rebuild the fragment with them;
     * readBundle must read the same keys.
     */
    public static Dialog_Prostor_Spotreba_Rtn_PieChart newInstance(int nLayout, String cTitle, int nObj_Key, int nProst_Key) {
        Bundle args = new Bundle();

        args.putInt("nObj_Key", nObj_Key);
        args.putInt("nProst_Key", nProst_Key);
        args.putString("cTitle", cTitle);
        args.putInt("nLayout", nLayout);

        Dialog_Prostor_Spotreba_Rtn_PieChart fragment = new Dialog_Prostor_Spotreba_Rtn_PieChart();

        fragment.setArguments(args);

        return fragment;
    }



    /**
     * A null bundle leaves the title, layout and key fields as they were.
     */
    @Override
    public void readBundle(Bundle bundle) {
        if (bundle != null) {
            cTitle = bundle.getString("cTitle");
            nLayout = bundle.getInt("nLayout");

            nObj_Key = bundle.getInt("nObj_Key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before inflate, because nLayout is the layout resource id to inflate.
        readBundle(getArguments());
        oRootView = inflater.inflate(nLayout, container, false);

        /*
        setzen button click listener
         */
        final ImageButton btnClose = oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        // Passing this makes the dialog's own click handler deal with the close button.
        btnClose.setOnClickListener(this);

        TextView txtTitle = oRootView.findViewById(R.id.lblTitle);

        txtTitle.setText(cTitle);

        // Needs oRootView to be set, which the inflate above ensures.
        FillPieGraph();
        return oRootView;
    }

    public void FillData() throws JSONException {}

    public void FillPieGraph() {
        cMsg.Log("Fill PieGraph8()") ;

        PieChart pieChart = oRootView.findViewById(R.id.barchart_Prostor_Info_Spotreba_PieChart);
        pieChart.setNoDataText(getResources().getString(R.string.no_chart_data));

        cMsg.Log("fill pie graph dialog");



        // The chart reuses these colours in turn when there are more slices than colours.
        ArrayList<Integer> colors = new ArrayList<Integer>();


        //Adding the colors

        for (int c: ColorTemplate.PASTEL_COLORS)

            colors.add(c);

        try {
            ArrayList<Integer> yValsKeys = new ArrayList<Integer>();
            ArrayList<String> labelsRTN = new ArrayList<String>();


            ArrayList<JSONObject> array = new ArrayList<JSONObject>();

            // The match is trimmed and case-insensitive, so " rtn " counts. A record whose Druh
            // cannot be read is logged and skipped, and the loop goes on.
            for (int i = 0; i < cDataManager.aMeridlaList.length(); i++) {
                try {

                    if ( cDataManager.aMeridlaList.getJSONObject(i).getString("Druh").trim().toUpperCase().equals("RTN") == true ){
                        array.add(cDataManager.aMeridlaList.getJSONObject(i));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            // Sorts ascending by nKNamer; if either record lacks nKNamer, the pair compares as
            // equal.
            Collections.sort(array, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    int compare = 0;
                    try {
                        int keyA = a.getInt("nKNamer");
                        int keyB = b.getInt("nKNamer");

                        compare = keyA - keyB;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return compare; //ascending order
                }
            });

            // With more than three records, the second and second-to-last entries swap. For
            // example, sorted keys [1,2,3,4,5] become [1,4,3,2,5], and [1,2,3,4] becomes
            // [1,3,2,4]. Three or fewer records keep their sorted order.
            if (array.size() > 3){

                Collections.swap(array,1, array.size() - 2);

            }

            // A missing nKNamer or Mistnost here throws to the outer catch, so no chart is drawn.
            for (int i = 0; i < array.size(); i++) {

                cMsg.Log("array list " + i + " " + array.get(i).getInt("nKNamer"));

                if (array.get(i).getString("Druh").trim().toUpperCase().equals("RTN") == true) {
                    yValsKeys.add(array.get(i).getInt("nKNamer"));

                    // Label is "Mistnost (VyrC)", both trimmed, e.g. room "A1" and serial "77"
                    // give "A1 (77)".
                    labelsRTN.add(array.get(i).getString("Mistnost").trim() + " (" + array.get(i).getString("VyrC").trim() + ")");
                }
            }

            ArrayList<PieEntry> yEntrys = new ArrayList<>();

            cMsg.Log("PIE CHART VALS");

            // yValsKeys and labelsRTN are filled together, so the same index pairs a value with
            // its label.
            for (int i = 0; i < yValsKeys.size(); i++) {
                yEntrys.add(new PieEntry(yValsKeys.get(i), labelsRTN.get(i)));
            }


            // The data-set label is empty; the legend entries come from the slice labels.
            PieDataSet pieDataSet = new PieDataSet(yEntrys, "");

            pieDataSet.setColors(colors);

            pieChart.getLegend().setWordWrapEnabled(true);
            pieChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            pieChart.getLegend().setForm(Legend.LegendForm.SQUARE);


            pieChart.getLegend().setXOffset(15f);

            pieChart.getLegend().setTextSize(11.0f);
            pieChart.setEntryLabelTextSize(15.0f);



            // Both orientations put labels outside the slices. Portrait also adds a 75 selection
            // shift and lowers the label size from 15 to 13.
            int orientation = getResources().getConfiguration().orientation;

            if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            }
            else {
                pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

                pieDataSet.setSelectionShift(75.0f);
                pieChart.setEntryLabelTextSize(13f);

            }


            pieDataSet.setValueTextColor(R.color.colorRTN);

            // A one-entry list gives every slice white value text.
            ArrayList<Integer> textColorList = new ArrayList<Integer>();
            textColorList.add(Color.WHITE);

            pieDataSet.setValueTextColors(textColorList);

            pieChart.setEntryLabelColor(Color.parseColor("#000000"));


            pieChart.setDrawHoleEnabled(true);

            pieChart.getDescription().setEnabled(false);
            pieChart.setClickable(true);

            // enable touch gestures
            pieChart.setTouchEnabled(true);


            // if disabled, highlighting the selected highlighted values is done with touch drag
            pieChart.setHighlightPerTapEnabled(false);


            PieData pieData = new PieData(pieDataSet);

            pieChart.setClickable(true);
            // Data is attached only after all styling, so an exception earlier leaves the chart
            // empty.
            pieChart.setData(pieData);


        } catch (Exception ex) {
            cMsg.Exception(ex);

            return;
        } //try

    }


    /**
     * Maps an axis position to a label by truncating it to an index, e.g. 2.7 reads mValues[2]. A
     * position outside the array throws.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            return mValues[(int) value];
        }
    }
}
