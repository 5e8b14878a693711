package com.example.crs40;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.crs40.activities.lvlObjektActivity;
import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.fragments.Dialog_Objekt_Spotreba_Rtn;
import com.example.crs40.fragments.Dialog_Odecty_Detail;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 6, 7 and 10: the objects and object screens as the manager sees them. */
public class ObjectsTest extends StandIn {

    /** The y values of a chart's first data set (of a stacked bar its first part), once it has data. */
    static List<Float> values(View oRoot, int nId) {
        Chart<?> oChart = oRoot.findViewById(nId);
        waitFor(() -> oChart.getData() != null);
        List<Float> aValues = new ArrayList<>();
        for (Entry e : oChart.getData().getSet(0).getEntries())
            aValues.add(e instanceof BarEntry && ((BarEntry) e).getYVals().length > 1 ? ((BarEntry) e).getYVals()[0] : e.getY());
        return aValues;
    }

    static lvlObjektActivity openObject(lvlObjektyActivity oObjekty) {
        tap(cApp.fragment_Objekty_szn.getView(), R.id.lstObjekty, 0);
        lvlObjektActivity oObjekt = next(oObjekty, lvlObjektActivity.class);
        waitFor(() -> list(cApp.fragment_Objekt_szn.getView(), R.id.lstProstory) != null);
        return oObjekt;
    }

    @Test
    public void objectListWithIconsOpensTheObject() {
        lvlObjektyActivity oObjekty = manager();
        View oSzn = cApp.fragment_Objekty_szn.getView();
        assertEquals(Arrays.asList("Dlouhá 12", "Krátká 7"), rows(oSzn, R.id.lstObjekty));
        cMyRecyclerAdapter oAdapter = (cMyRecyclerAdapter) list(oSzn, R.id.lstObjekty);
        assertEquals(R.drawable.ic_warning_orange_32dp, oAdapter.GetIcon(oAdapter.oList.get(0).getnRight_Icon()));
        assertEquals(R.drawable.ic_warning_red_32dp, oAdapter.GetIcon(oAdapter.oList.get(1).getnRight_Icon()));
        assertEquals(R.drawable.ic_thumb_down_grey_32dp, oAdapter.GetIcon(oAdapter.oList.get(1).getnLeft_Icon()));
        lvlObjektActivity oObjekt = openObject(oObjekty);
        assertEquals("Dlouhá 12", ((Toolbar) oObjekt.findViewById(R.id.toolbar)).getTitle());
        assertEquals(101, cApp.nObject_ID);
    }

    @Test
    public void summaryShowsReadShareAndOpensReadingsDetail() {
        lvlObjektyActivity oObjekty = manager();
        View oInfo = cApp.fragment_Objekty_info.getView();
        assertEquals("Odečteno celkem 72 % k datu 28.11.2026", text(oInfo, R.id.txtCelkemOdecteno));
        assertEquals("Počet objektů: 2", text(oInfo, R.id.txtObjektuCelkem));
        list(oInfo, R.id.lstObjekty);
        View oRow = ((RecyclerView) oInfo.findViewById(R.id.lstObjekty)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList(60.1f, 86.1f, 80.1f), values(oRow, R.id.barchart));
        tap(oInfo, R.id.lstObjekty, 1);
        Dialog_Odecty_Detail oDialog = (Dialog_Odecty_Detail) dialog(oObjekty, Dialog_Odecty_Detail.class);
        assertEquals("Krátká 7", text(oDialog.getView(), R.id.lblTitle));
        assertEquals(Arrays.asList(100.01f, 33.01f), values(oDialog.getView(), R.id.barchart));
    }
}
