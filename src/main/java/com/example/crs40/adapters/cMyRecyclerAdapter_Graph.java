/*
 * Feeds a RecyclerView in which each cMyRecyclerItem row shows its name above a bar chart of read
 * versus unread percentages. onBindViewHolder rebuilds the chart on every bind. It disables touch
 * and zoom and hides grid lines and y-axis labels. It then turns aValues into one stacked bar per
 * value and aXNames into the x-axis labels. Value labels come from TenTimesValueFormatter_Graph,
 * which depends on the 0.1 offset added here. Clicks are passed by position to OnClick, an empty
 * hook for subclasses.
 */
package com.example.crs40.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.models.cMyRecyclerItem;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

public class cMyRecyclerAdapter_Graph extends RecyclerView.Adapter<cMyRecyclerAdapter_Graph.ViewHolder> {

    public Context oContext;
    public ArrayList<cMyRecyclerItem> oList;

    public static final int ITEM = 0;
    public static final int HEADER = 1;
    /**
     * Layout resources are set through the setters; onBindViewHolder treats header and item rows
     * alike, so both layouts need txtName and barchart views.
     */
    int nItemLayout = 0;

    int nHeaderLayout = 0;

    public cMyRecyclerAdapter_Graph(Context oContext, ArrayList<cMyRecyclerItem> oList) {
        this.oContext = oContext;
        this.oList = oList;
    }

    public void setnItemLayout(int nLayout) {
        this.nItemLayout = nLayout;
    }

    public void setnHeaderLayout(int nLayout) {
        this.nHeaderLayout = nLayout;
    }

    @Override
    public int getItemViewType(int position) {
        if (oList.get(position).getlIsHeader()) {
            return HEADER;
        } else return ITEM;
    }

    @NonNull
    @Override
    public cMyRecyclerAdapter_Graph.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater oInflater = LayoutInflater.from(oContext);
        View oView;
        switch (viewType) {
            case ITEM:
                oView = oInflater.inflate(nItemLayout, viewGroup, false);
                break;
            case HEADER:
                oView = oInflater.inflate(nHeaderLayout, viewGroup, false);
                break;
            default:
                oView = oInflater.inflate(nItemLayout, viewGroup, false);
        }

        return new ViewHolder(oView);
    }


    /**
     * Every bind sets up the chart from scratch and replaces its data, so a recycled holder shows
     * only the current item's values.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        cMyRecyclerItem oItem = oList.get(position);
        viewHolder.loItem_Name.setText(oItem.getcName());

        //BAR CHART
        //disable interaction
        viewHolder.barChart.setTouchEnabled(false);
        viewHolder.barChart.setPinchZoom(false);
        viewHolder.barChart.setScaleXEnabled(false);
        viewHolder.barChart.setScaleYEnabled(false);
        //SETTINGS
        viewHolder.barChart.setDrawBarShadow(false);
        viewHolder.barChart.setDrawValueAboveBar(true);
        viewHolder.barChart.setMaxVisibleValueCount(50);
        viewHolder.barChart.setPinchZoom(false);
        viewHolder.barChart.setDrawGridBackground(false);
        viewHolder.barChart.setDrawBorders(false);
        //HIDE
        viewHolder.barChart.getXAxis().setDrawGridLines(false);
        viewHolder.barChart.getXAxis().setDrawAxisLine(false);
        viewHolder.barChart.getAxisLeft().setDrawGridLines(false);
        viewHolder.barChart.getAxisLeft().setDrawAxisLine(false);
        viewHolder.barChart.getAxisRight().setDrawGridLines(false);
        viewHolder.barChart.getAxisRight().setDrawAxisLine(false);
        //SHOW
        viewHolder.barChart.getXAxis().setDrawLabels(true);
        viewHolder.barChart.getXAxis().setDrawGridLines(false);
        viewHolder.barChart.getAxisLeft().setDrawGridLines(false);
        viewHolder.barChart.getAxisRight().setDrawGridLines(false);
        //HIDE
        viewHolder.barChart.getAxisLeft().setDrawLabels(false);
        viewHolder.barChart.getAxisRight().setDrawLabels(false);
        viewHolder.barChart.getDescription().setEnabled(false);

        //FILL
        ArrayList<BarEntry> entries = new ArrayList();
        // aXNames is read at the same indexes as aValues, so it needs at least as many entries.
        int nOdecteno = 0;
        String[] xAxisLabel = new String[oItem.aValues.size()];
        for (int i = 0; i < oItem.aValues.size(); i++) {
            nOdecteno = oItem.aValues.get(i);
            // Each value becomes one stacked bar of read and unread shares. For 75 the stack is
            // {75.1, 25}: the extra 0.1 makes the read part non-whole, so the formatter labels it
            // "75%", while the whole unread part gets no label. Bars therefore reach 100.1 rather
            // than 100.
            entries.add(new BarEntry(i, new float[]{(float) nOdecteno + 0.1f, (float) (100 - nOdecteno)}));
            xAxisLabel[i] = oItem.aXNames.get(i);
        }

        //ORGANIZE data
        BarDataSet set1 = new BarDataSet(entries, "");
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        // Colors apply to the stack segments in order, green for the read share and grey for the
        // unread share; the stack labels follow the same order.
        set1.setColors(new int[]{Color.rgb(70, 219, 65), Color.rgb(200, 200, 200)});
        set1.setStackLabels(new String[]{oContext.getString(R.string.odecteno) + " %", oContext.getString(R.string.neodecteno) + " %"});
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        viewHolder.barChart.setData(data);


        //NAMES
        viewHolder.barChart.getXAxis().setValueFormatter(new MyXAxisValueFormatter(xAxisLabel));
        //percent values
        viewHolder.barChart.getBarData().setValueFormatter(new TenTimesValueFormatter_Graph(false, "", 0));
        viewHolder.barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        viewHolder.barChart.getXAxis().setLabelRotationAngle(90);
        // Asks for one label per bar so every name in xAxisLabel can be shown under the rotated
        // axis.
        viewHolder.barChart.getXAxis().setLabelCount(oItem.aValues.size());


    }

    @Override
    public int getItemCount() {
        return oList.size();
    }

    public void OnClick(int nPos) {

    }

    /**
     * Holds the row's name view and chart; the click listener reports the adapter position as it
     * stands when the click happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView loItem_Name;
        BarChart barChart;

        public ViewHolder(View view) {
            super(view);

            loItem_Name = view.findViewById(R.id.txtName);
            barChart = view.findViewById(R.id.barchart);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClick(getAdapterPosition());
                }
            });
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }

    }

    /**
     * Turns an x position into its label by truncating it to an index, so axis values must stay
     * within 0 to mValues.length - 1; bars sit at 0, 1, 2 and so on, so each maps to its own name.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mValues[(int) value];
        }
    }

}
