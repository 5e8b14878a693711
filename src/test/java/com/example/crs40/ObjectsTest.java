/*
 * Walks through the manager's screens: the objects list with its icons, the summary with read
 * shares and its readings dialog, the warnings grouped by kind, and the object screen with its
 * flats, details, charts and warnings. values reads the plotted numbers of any chart. openObject
 * opens the first object and waits until its flats list exists. ProstorTest reuses both helpers.
 * Each check first waits for the data that comes from the server's answers.
 */
package com.example.crs40;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The objects and object screens as the manager sees them. */
public class ObjectsTest extends StandIn {

    /** The y values of a chart's first data set (of a stacked bar its first part), once it has data. */
    static List<Float> values(View oRoot, int nId) {
        // Typed as a general Chart so that bar and line charts are read alike. getData stays null
        // until the answer has filled the chart, hence the wait.
        Chart<?> oChart = oRoot.findViewById(nId);
        waitFor(() -> oChart.getData() != null);
        List<Float> aValues = new ArrayList<>();
        for (Entry e : oChart.getData().getSet(0).getEntries())
            aValues.add(e instanceof BarEntry && ((BarEntry) e).getYVals().length > 1 ? ((BarEntry) e).getYVals()[0] : e.getY());
        return aValues;
    }

    static lvlObjektActivity openObject(lvlObjektyActivity oObjekty) {
        // The first object is tapped in the list fragment. The wait is on the object screen's
        // flats list, whose rows arrive with a later answer.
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
        // GetIcon maps the icon number stored in each list item to a drawable. The first object
        // carries the orange warning, and the second carries the red warning plus a grey thumb
        // down on the left.
        assertEquals(R.drawable.ic_warning_orange_32dp, oAdapter.GetIcon(oAdapter.oList.get(0).getnRight_Icon()));
        assertEquals(R.drawable.ic_warning_red_32dp, oAdapter.GetIcon(oAdapter.oList.get(1).getnRight_Icon()));
        assertEquals(R.drawable.ic_thumb_down_grey_32dp, oAdapter.GetIcon(oAdapter.oList.get(1).getnLeft_Icon()));
        lvlObjektActivity oObjekt = openObject(oObjekty);
        assertEquals("Dlouhá 12", ((Toolbar) oObjekt.findViewById(R.id.toolbar)).getTitle());
        assertEquals(101, cApp.nObject_ID);
    }

    @Test
    public void managerWithoutObjectsSeesEmptyLists() throws Exception {
        String[] aUrls = cApp.cUrls;
        try {
            // The reply is the login answer, then RESISNULL and an empty JSON array. The screens
            // must then show empty lists, a count of zero and no warnings.
            replyWith("LOGIN_OK:1RESISNULL[]");
            lvlObjektyActivity oObjekty = next(login("spravce", "spravce1"), lvlObjektyActivity.class);
            // Both adapters exist once their fragments are built, even with no rows.
            waitFor(() -> list(oObjekty, R.id.lstObjekty) != null && list(oObjekty, R.id.lstPoruchy) != null);
            assertEquals(0, list(cApp.fragment_Objekty_szn.getView(), R.id.lstObjekty).getItemCount());
            assertEquals("Počet objektů: 0", text(cApp.fragment_Objekty_info.getView(), R.id.txtObjektuCelkem));
            assertEquals("Varování (0)", cApp.oTab_Objekty.getTabAt(2).getText());
        } finally {
            cApp.cUrls = aUrls;
        }
    }

    @Test
    public void summaryShowsReadShareAndOpensReadingsDetail() {
        lvlObjektyActivity oObjekty = manager();
        View oInfo = cApp.fragment_Objekty_info.getView();
        assertEquals("Odečteno celkem 72 % k datu 28.11.2026", text(oInfo, R.id.txtCelkemOdecteno));
        assertEquals("Počet objektů: 2", text(oInfo, R.id.txtObjektuCelkem));
        // Each summary row holds its own bar chart. Here values reads the first row's chart, one
        // value per bar.
        assertEquals(Arrays.asList(60.1f, 86.1f, 80.1f), values(row(oInfo, R.id.lstObjekty, 0), R.id.barchart));
        tap(oInfo, R.id.lstObjekty, 1);
        // Tapping the second summary row opens the readings detail of the second object under the
        // shared dialog tag.
        Dialog_Odecty_Detail oDialog = (Dialog_Odecty_Detail) dialog(oObjekty, Dialog_Odecty_Detail.class);
        assertEquals("Krátká 7", text(oDialog.getView(), R.id.lblTitle));
        assertEquals(Arrays.asList(100.01f, 33.01f), values(oDialog.getView(), R.id.barchart));
    }

    @Test
    public void warningsInThreeGroupsOpenTheFlat() {
        lvlObjektyActivity oObjekty = manager();
        View oVarovani = cApp.fragment_Objekty_varovani.getView();
        assertEquals(Arrays.asList("Nadměrná spotřeba WC - počet: 1", "Dlouhá 12, Byt č.: 1, NOVÁK",
                "Vysoká spotřeba - počet: 2", "Dlouhá 12, Byt č.: 2, SVOBODOVÁ", "Krátká 7, Byt č.: 1, KOPECKÁ",
                "Porušená plomba - počet: 1", "Dlouhá 12, Byt č.: 1, NOVÁK"), rows(oVarovani, R.id.lstPoruchy));
        // The tab counts warnings, not group headers: the seven rows are three headers and four
        // flat entries.
        assertEquals("Varování (4)", cApp.oTab_Objekty.getTabAt(2).getText());
        // Rows 0, 2 and 5 are headers, so row 4 is the second entry under high consumption, which
        // belongs to the second object. Opening it stores object id 102 and flat id 1.
        tap(oVarovani, R.id.lstPoruchy, 4);
        next(oObjekty, lvlProstorActivity.class);
        assertEquals(102, cApp.nObject_ID);
        assertEquals(1, cApp.nProstor_ID);
    }

    @Test
    public void objectScreenShowsFlatsDetailsChartsAndWarnings() {
        lvlObjektyActivity oObjekty = manager();
        lvlObjektActivity oObjekt = openObject(oObjekty);
        // The fourth flat has an empty name, so its row ends in the spaces that would surround it.
        assertEquals(Arrays.asList("Byt č. 1  Novák Jan, Ing.", "Byt č. 2  Svobodová Eva", "Byt č. 3  Dvořák Petr", "Byt č. 4   "),
                rows(cApp.fragment_Objekt_szn.getView(), R.id.lstProstory));
        View oInfo = cApp.fragment_Objekt_info.getView();
        // The details come from a separate answer, so the wait is for a filled count field rather
        // than for the screen.
        waitFor(() -> text(oInfo, R.id.txtSV_Pocet).length() > 0);
        assertEquals("Dlouhá, 12", text(oInfo, R.id.txtUlice));
        assertEquals("SVJ Dlouhá 12", text(oInfo, R.id.txtMajitel));
        assertEquals("Siemens WHE 30", text(oInfo, R.id.txtRtn_Typ));
        assertEquals("9", text(oInfo, R.id.txtRtn_Pocet));
        assertEquals(Arrays.asList(60.1f, 86.1f, 80.1f), values(oInfo, R.id.barchart_Obj_Info_Namer));
        assertEquals(Arrays.asList(820.1f, 790.1f, 760.1f, 700.1f, 380.1f), values(oInfo, R.id.barchart_Obj_Info_Spotreba));
        // Clicking a chart opens its larger dialog, which dialog() waits for under the shared tag.
        oInfo.findViewById(R.id.barchart_Obj_Info_Spotreba).performClick();
        assertEquals(5, values(dialog(oObjekt, Dialog_Objekt_Spotreba_Rtn.class).getView(), R.id.barchart_Obj_Info_Spotreba).size());
        oInfo.findViewById(R.id.barchart_Obj_Info_Namer).performClick();
        assertEquals(Arrays.asList(60.01f, 86.01f, 80.01f), values(dialog(oObjekt, Dialog_Odecty_Detail.class).getView(), R.id.barchart));

        assertEquals(Arrays.asList("Nadměrná spotřeba WC - počet: 1", "Dlouhá 12, Byt č.: 1, NOVÁK",
                "Vysoká spotřeba - počet: 1", "Dlouhá 12, Byt č.: 2, SVOBODOVÁ",
                "Porušená plomba - počet: 1", "Dlouhá 12, Byt č.: 1, NOVÁK"), rows(cApp.fragment_Objekt_varovani.getView(), R.id.lstPoruchy));
        // Only this object's warnings are listed, so the high consumption group shrinks to one
        // entry and the tab counts three.
        assertEquals("Varování (3)", cApp.oTab_Objekt.getTabAt(2).getText());

        tap(cApp.fragment_Objekt_szn.getView(), R.id.lstProstory, 1);
        next(oObjekt, lvlProstorActivity.class);
        assertEquals(2, cApp.nProstor_ID);
        // Up: the manifest's parent, which the host's navigateUpTo (not run by Robolectric) returns to
        assertEquals(lvlObjektyActivity.class.getName(), oObjekt.getSupportParentActivityIntent().getComponent().getClassName());
        // clickMenuItem returns true when the activity handled Up itself.
        assertTrue(shadowOf(oObjekt).clickMenuItem(android.R.id.home));
    }
}
