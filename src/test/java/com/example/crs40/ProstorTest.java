/*
 * Checks one flat's space screen, reached either by the tenant's own login or by the manager
 * through the first object's first flat. Each part of the screen comes from its own request. For
 * that reason, opened waits until the toolbar title, the meter list, the evaluation list and the
 * consumption line chart have all arrived. The tests then read the meter cards, the meter,
 * evaluation and consumption dialogs, and the warnings list with its tab switch. The last test
 * checks the about dialog, which tests every server for a developer user.
 */
package com.example.crs40;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.example.crs40.activities.lvlObjektActivity;
import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.fragments.Dialog_Prostor_Spotreba_Rtn;
import com.example.crs40.fragments.Dialog_Prostor_Spotreba_Rtn_PieChart;
import com.example.crs40.fragments.Dialog_Prostor_Vyhodnoceni;
import com.example.crs40.fragments.Dialog_RTN_Graph;
import com.example.crs40.fragments.Dialog_RTN_Info;
import com.example.crs40.fragments.Dialog_VOD_Graph;
import com.example.crs40.fragments.Dialog_Vod_Info;
import com.example.crs40.fragments.Dialog_o_aplikaci;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.crs40.ObjectsTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The space screen, reached by the manager (flat 1 of Dlouhá 12) and by its tenant. */
public class ProstorTest extends StandIn {
    /**
     * Group headers alternate with meter rows; the high consumption header has no rows below it.
     * The two meter rows are what the warnings tab counts as two.
     */
    static final List<String> FLAT_WARNINGS = Arrays.asList("Nadměrná spotřeba WC - počet: 1", "Druh: SV, Výr. č. S1001",
            "Vysoká spotřeba - počet: 0", "Porušená plomba - počet: 1", "Druh: RTN, Výr. č. R1002");

    static lvlProstorActivity managerFlat() {
        lvlObjektActivity oObjekt = ObjectsTest.openObject(manager());
        tap(cApp.fragment_Objekt_szn.getView(), R.id.lstProstory, 0);
        // Row 0 of the object's flats list is the first flat; each of the three steps waits for
        // its screen.
        return opened(next(oObjekt, lvlProstorActivity.class));
    }

    static lvlProstorActivity opened(lvlProstorActivity oProstor) {
        Toolbar oToolbar = oProstor.findViewById(R.id.toolbar);
        // All four conditions are needed because they fill at different times. Waiting on only one
        // could let a test read views that are still empty.
        waitFor(() -> "NOVÁK".equals(oToolbar.getTitle()) && list(cApp.fragment_Prostor_szn.getView(), R.id.lstProstory) != null
                && list(cApp.fragment_Prostor_vyhodnoceni.getView(), R.id.lstProstory) != null
                && ((LineChart) cApp.fragment_Prostor_info.getView().findViewById(R.id.barchart_Prostor_Info_Spotreba)).getData() != null);
        return oProstor;
    }

    @Test
    public void tenantSeesHisMetersAndWarnings() {
        cApp.nCT_Key = cApp.nOblast_Key = cApp.nObject_Key = cApp.nObject_ID = 0; // as the app starts; earlier tests set them
        opened(next(login("novak", "byt1"), lvlProstorActivity.class));
        assertEquals(Arrays.asList("Kuchyně", "Obývací pokoj", "Ložnice", "Pokoj", "Teplá voda", "Studená voda"),
                rows(cApp.fragment_Prostor_szn.getView(), R.id.lstProstory));
        // opened does not cover the warnings tab, so its title gets a wait of its own.
        waitFor(() -> "Varování (2)".equals(cApp.oTab_Prostor.getTabAt(2).getText()));
        assertEquals(FLAT_WARNINGS, rows(cApp.fragment_Prostor_varovani.getView(), R.id.lstPoruchy));
    }

    @Test
    public void metersInColouredCardsWithReadingsAndWarnings() {
        managerFlat();
        View oSzn = cApp.fragment_Prostor_szn.getView();
        // Row 0 is a heat meter in units, row 1 a meter with no reading, and row 4 a water meter
        // shown with a decimal comma.
        assertEquals("125 dílků", text(row(oSzn, R.id.lstProstory, 0), R.id.txtLevel3));
        assertEquals("nenačten", text(row(oSzn, R.id.lstProstory, 1), R.id.txtLevel3));
        assertEquals("10,2 m3", text(row(oSzn, R.id.lstProstory, 4), R.id.txtLevel3));
        // i == 0 maps to row 0, and i of 1 and 2 map to rows 4 and 5. That checks one heat meter,
        // the hot water meter and the cold water meter against their colours.
        int[] aColours = {R.color.colorRTN, R.color.colorTUV, R.color.colorSV};
        for (int i = 0; i < 3; i++)
            assertEquals(cApp.getAppContext().getColor(aColours[i]),
                    ((CardView) row(oSzn, R.id.lstProstory, i == 0 ? 0 : i + 3).findViewById(R.id.card)).getCardBackgroundColor().getDefaultColor());
        // getCreatedFromResId gives the drawable resource that the image view was set from.
        assertEquals(R.drawable.ic_warning_orange_16dp, shadowOf(((ImageView) row(oSzn, R.id.lstProstory, 1).findViewById(R.id.imgVarovani)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_warning_red_16dp, shadowOf(((ImageView) row(oSzn, R.id.lstProstory, 5).findViewById(R.id.imgVarovani)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void heatMeterDetailAndGraph() {
        lvlProstorActivity oProstor = managerFlat();
        row(cApp.fragment_Prostor_szn.getView(), R.id.lstProstory, 0).performClick();
        View oDialog = dialog(oProstor, Dialog_RTN_Info.class).getView();
        assertEquals("R1001", text(oDialog, R.id.txtVyrC));
        assertEquals("01.09.2019", text(oDialog, R.id.txtInstalace));
        assertEquals("125 dílků", text(oDialog, R.id.txtNamer));
        assertEquals("neporušená", text(oDialog, R.id.txtPlomba));
        // The info dialog's chart and the larger graph it opens both plot the same five readings.
        assertEquals(Arrays.asList(20f, 45f, 70f, 95f, 125f), values(oDialog, R.id.barchart_RTN_Namery));
        oDialog.findViewById(R.id.barchart_RTN_Namery).performClick();
        View oGraph = dialog(oProstor, Dialog_RTN_Graph.class).getView();
        assertEquals(Arrays.asList(20f, 45f, 70f, 95f, 125f), values(oGraph, R.id.barchart_RTN_Namery));
    }

    @Test
    public void waterMeterDetailAndGraph() {
        lvlProstorActivity oProstor = managerFlat();
        row(cApp.fragment_Prostor_szn.getView(), R.id.lstProstory, 4).performClick();
        View oDialog = dialog(oProstor, Dialog_Vod_Info.class).getView();
        assertEquals("T1001", text(oDialog, R.id.txtVyrC));
        assertEquals("TV", text(oDialog, R.id.txtDruh));
        assertEquals("10,2 m3", text(oDialog, R.id.txtNamer));
        // The chart holds the readings as floats such as 10.2, while the text field shows the same
        // reading with a comma and unit.
        assertEquals(Arrays.asList(2.5f, 5.1f, 7.8f, 10.2f), values(oDialog, R.id.barchart_RTN_Namery));
        oDialog.findViewById(R.id.barchart_RTN_Namery).performClick();
        assertEquals(4, values(dialog(oProstor, Dialog_VOD_Graph.class).getView(), R.id.barchart_RTN_Namery).size());
    }

    @Test
    public void evaluationsByMonthOpenTheirValues() {
        lvlProstorActivity oProstor = managerFlat();
        assertEquals(Arrays.asList("říjen 2026", "listopad 2026"), rows(cApp.fragment_Prostor_vyhodnoceni.getView(), R.id.lstProstory));
        row(cApp.fragment_Prostor_vyhodnoceni.getView(), R.id.lstProstory, 0).performClick();
        View oDialog = dialog(oProstor, Dialog_Prostor_Vyhodnoceni.class).getView();
        assertEquals("Vyhodnocení - říjen 2026", text(oDialog, R.id.lblTitle));
        // Each field of the first month's evaluation is checked as formatted text, with a decimal
        // comma and three decimals for water volumes.
        assertEquals("1,25 %", text(oDialog, R.id.txtTeploPerc));
        assertEquals("Umístění ve spotřebě tepla: 3. místo", text(oDialog, R.id.txtTeploMisto_Val1));
        assertEquals("Spotřeba teplé vody: 1,250 m3", text(oDialog, R.id.txtTV_Spot_Val1));
        assertEquals("Rozdíl proti loňsku: 0,250 m3", text(oDialog, R.id.txtTV_Porovnani_Val1));
        assertEquals("více než loni", text(oDialog, R.id.txtTV_Porovnani_Val2));
        assertEquals("méně než loni", text(oDialog, R.id.txtSV_Porovnani_Val2));
        assertEquals(R.drawable.ic_iconmonstr_thumb_12_down, shadowOf(((ImageView) oDialog.findViewById(R.id.imgTeplo_Palec)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_iconmonstr_thumb_10, shadowOf(((ImageView) oDialog.findViewById(R.id.imgSV_Porovnani_Palec)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void warningsOfTheFlatLeadToItsMeters() {
        managerFlat();
        View oVarovani = cApp.fragment_Prostor_varovani.getView();
        assertEquals(FLAT_WARNINGS, rows(oVarovani, R.id.lstPoruchy));
        assertEquals("Varování (2)", cApp.oTab_Prostor.getTabAt(2).getText());
        // Tab 3 is selected first, so tab 0 being selected afterwards proves the tap switched
        // tabs. Row 1 is the first meter row below a header.
        cApp.oTab_Prostor.getTabAt(3).select();
        tap(oVarovani, R.id.lstPoruchy, 1);
        assertTrue(cApp.oTab_Prostor.getTabAt(0).isSelected());
    }

    @Test
    public void infoWithConsumptionAndPieCharts() {
        lvlProstorActivity oProstor = managerFlat();
        View oInfo = cApp.fragment_Prostor_info.getView();
        assertEquals("Dlouhá, 12", text(oInfo, R.id.txtUlice));
        assertEquals("1", text(oInfo, R.id.txtPatro));
        assertEquals("Novák Jan, Ing.", text(oInfo, R.id.txtJmeno));
        assertEquals(Arrays.asList(1200.1f, 1100.1f, 980.1f, 540.1f), values(oInfo, R.id.barchart_Prostor_Info_Spotreba));
        List<String> aSlices = new ArrayList<>();
        // Each slice becomes "label=value". The expected order differs from the meter list's
        // order, so the chart's own order is checked too.
        for (Object e : ((PieChart) oInfo.findViewById(R.id.barchart_Prostor_Info_PieChart)).getData().getSet(0).getEntries())
            aSlices.add(((PieEntry) e).getLabel() + "=" + ((PieEntry) e).getY());
        assertEquals(Arrays.asList("Pokoj (R1004)=120.0", "Kuchyně (R1001)=250.0", "Ložnice (R1003)=150.0", "Obývací pokoj (R1002)=400.0"), aSlices);
        oInfo.findViewById(R.id.barchart_Prostor_Info_Spotreba).performClick();
        View oSpotreba = dialog(oProstor, Dialog_Prostor_Spotreba_Rtn.class).getView();
        assertEquals(4, values(oSpotreba, R.id.barchart_Prostor_Info_Spotreba).size());
        // The dialog's consumption line must be drawn in the heat meter colour.
        assertEquals(oProstor.getResources().getColor(R.color.colorRTN),
                ((LineChart) oSpotreba.findViewById(R.id.barchart_Prostor_Info_Spotreba)).getData().getSet(0).getColor(0));
        oInfo.findViewById(R.id.barchart_Prostor_Info_PieChart).performClick();
        assertEquals(4, values(dialog(oProstor, Dialog_Prostor_Spotreba_Rtn_PieChart.class).getView(), R.id.barchart_Prostor_Info_Spotreba_PieChart).size());
    }

    @Test
    public void aboutTestsEveryServerForDevuser() {
        lvlProstorActivity oProstor = opened(next(login("novak", "byt1"), lvlProstorActivity.class));
        // The about dialog is expected to test each server only for this user name, so the name is
        // set after logging in. The second URL is replaced with an unreachable one to get a
        // failure between two successes.
        cApp.cUserName = "DEVUSER";
        String[] aUrls = cApp.cUrls;
        cApp.cUrls = new String[] {aUrls[0], "https://srv-x.invalid/crs40", aUrls[2]}; // a server that can't be reached
        try {
            shadowOf(oProstor).clickMenuItem(R.id.action_about);
            View oDialog = dialog(oProstor, Dialog_o_aplikaci.class).getView();
            // Server lines fill in as their tests finish; the third line becoming visible is taken
            // as the end.
            waitFor(() -> oDialog.findViewById(R.id.txtServer3).getVisibility() == View.VISIBLE);
            assertEquals("Server 1 [https://srv-a.example]:OK", text(oDialog, R.id.txtServer1));
            // Only the start and the missing OK are checked, because the error text after the
            // colon is not fixed.
            assertTrue(text(oDialog, R.id.txtServer2).startsWith("Server 2 [https://srv-x.invalid]:"));
            assertFalse(text(oDialog, R.id.txtServer2).endsWith(":OK"));
            assertEquals("Server 3 [https://srv-c.example]:OK", text(oDialog, R.id.txtServer3));
        } finally {
            cApp.cUrls = aUrls;
        }
    }
}
