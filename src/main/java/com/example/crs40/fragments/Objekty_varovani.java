/*
 * Shows the warning records from the shared JSON array cDataManager.aObjekty_Varovani as one
 * sectioned list. onCreateView inflates the layout and publishes this instance in cApp, which
 * gives code outside the fragment a way to call CreateVarovani. CreateVarovani reads oRootView, so
 * it can only run after onCreateView. It groups records by nDruh values 0, 1 and 2 under three
 * header rows, writes the total into the third tab of cApp.oTab_Objekty, and binds an adapter
 * whose click copies the item's keys into static cApp fields before starting lvlProstorActivity.
 */
package com.example.crs40.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.crs40.R;
import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;

import java.util.ArrayList;

import org.json.JSONException;

public class Objekty_varovani extends Fragment {
    /**
     * Set only in onCreateView and null before it, so calling CreateVarovani earlier fails on the
     * findViewById call.
     */
    View oRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oRootView = inflater.inflate(R.layout.fragment_objekty_varovani, container, false);
        // Static reference through which other code reaches this fragment to rebuild the list.
        cApp.fragment_Objekty_varovani = this;
        return oRootView;
    }
////////////////////////////////////////////////////////////////////////////////////////////////////
// CREATE NOTIFICATIONS ////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////////
    public void CreateVarovani()
    {
        RecyclerView oRecyclerView = oRootView.findViewById(R.id.lstPoruchy);
        ArrayList<cMyRecyclerItem> oItems = new ArrayList<cMyRecyclerItem>();
        int i;
        // A null array counts as empty: every loop is skipped, yet all three headers are still
        // added showing 0, and the tab shows a total of 0.
        int nLen = (cDataManager.aObjekty_Varovani == null) ? 0 : cDataManager.aObjekty_Varovani.length();
        int nTotal = 0;

        // NADMERNÁ SPOTŘEBA WC /////////////
        int nCount = 0;
        // First pass counts kind 0 so the header, added before its rows, can show the number. A
        // record whose nDruh is missing or not numeric throws JSONException, which is only logged,
        // so that record is neither counted nor listed.
        for (i = 0; i < nLen; i++){
            try { if (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 0) nCount++;}
            catch (JSONException e) {e.printStackTrace();}
        }
        nTotal += nCount;
        // The second constructor argument true marks a header row; every record row passes false.
        oItems.add(new cMyRecyclerItem(getString(R.string.nadmerna_spotreba_wc) +  " - " + getString(R.string.pocet) + ": " + nCount, true));
        for (i = 0; i < nLen; i++){
            try {
                // Second pass builds the rows for kind 0. If any later field is missing, the
                // exception skips the rest of this record, so it was counted in the header but
                // gets no row, and the header number can exceed the rows shown.
                if (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 0) {
                    // Title follows the pattern "Ulice cPopis, <Cislo_bytu>: cBytu, Prijmeni",
                    // each field trimmed; for example, a street "Long", number "12" and flat "5"
                    // give "Long 12, <label>: 5, <surname>".
                    cMyRecyclerItem oItem = new cMyRecyclerItem(
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Ulice").trim()      + " " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cPopis").trim()     + ", " +
                            getString(R.string.Cislo_bytu)                                                          + ": " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim()               + ", " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim(), false);
                    // Kind 0 rows get the ERROR icon and kind 2 rows get WARNING, while kind 1
                    // rows have no setnRight_Icon call.
                    oItem.setnRight_Icon(cMyRecyclerAdapter.ERROR);

                    // Label with the full name; OnClick copies it to cApp.cProstor_Name.
                    oItem.setcID1(getString(R.string.Cislo_bytu) + ": " +
                                  cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim()           + ", " +
                                  cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim() + " " +
                                  cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Jmeno").trim());
                    // nID2 to nID6 carry the keys that OnClick copies into cApp fields in the same
                    // order, so a change here must be mirrored there.
                    oItem.setnID2(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key"));
                    oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nUObj_Key"));
                    oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key"));
                    oItem.setnID5(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key"));
                    oItem.setnID6(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key"));
                    oItems.add(oItem);
                }
            }
            catch (JSONException e) {e.printStackTrace();}
        }
        // VYSOKÁ SPOTŘEBA ///////////////////
        nCount = 0;
        // Same count pass as above, for kind 1.
        for (i = 0; i < nLen; i++){
            try { if (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 1) nCount++;}
            catch (JSONException e) {e.printStackTrace();}
        }
        nTotal += nCount;
        oItems.add(new cMyRecyclerItem(getString(R.string.vysoka_spotreba) +  " - " + getString(R.string.pocet) + ": " + nCount, true));
        for (i = 0; i < nLen; i++){
            try {
                if (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 1) {
                    // Built like the kind 0 rows, except that no right icon is set.
                    cMyRecyclerItem oItem = new cMyRecyclerItem(
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Ulice").trim()      + " " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cPopis").trim()     + ", " +
                            getString(R.string.Cislo_bytu)                                                          + ": " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim()               + ", " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim(), false);

                    oItem.setcID1(getString(R.string.Cislo_bytu) + ": " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim()               + ", " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim() + " " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Jmeno").trim());
                    oItem.setnID2(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key"));
                    oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nUObj_Key"));
                    oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key"));
                    oItem.setnID5(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key"));
                    oItem.setnID6(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key"));
                    oItems.add(oItem);
                }
            }
            catch (JSONException e) {e.printStackTrace();}
        }
        // PORUŠENÁ PLOMBA ///////////////////
        nCount = 0;
        // Same count pass, for kind 2.
        for (i = 0; i < nLen; i++){
            try { if (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 2) nCount++;}
            catch (JSONException e) {e.printStackTrace();}
        }
        nTotal += nCount;
        oItems.add(new cMyRecyclerItem(getString(R.string.porusena_plomba) +  " - " + getString(R.string.pocet) + ": " + nCount, true));
        for (i = 0; i < nLen; i++){
            try {
                if (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 2) {
                    cMyRecyclerItem oItem = new cMyRecyclerItem(
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Ulice").trim()      + " " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cPopis").trim()     + ", " +
                            getString(R.string.Cislo_bytu)                                                          + ": " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim()               + ", " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim(), false);
                    // Kind 2 is the only section that uses the WARNING icon.
                    oItem.setnRight_Icon(cMyRecyclerAdapter.WARNING);

                    oItem.setcID1(getString(R.string.Cislo_bytu) + ": " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim()               + ", " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim() + " " +
                            cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Jmeno").trim());
                    oItem.setnID2(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key"));
                    oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nUObj_Key"));
                    oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key"));
                    oItem.setnID5(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key"));
                    oItem.setnID6(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key"));
                    oItems.add(oItem);
                }
            }
            catch (JSONException e) {e.printStackTrace();}
        }

        // POČET POROUCH (UPDATE TAB) //////////
        cApp.oTab_Objekty.getTabAt(2).setText(getString(R.string.varovani).replace("%pocet%", "" + nTotal));

        // A new layout manager and adapter are created on every call, so each call rebuilds the
        // list from the current array contents.
        oRecyclerView.setLayoutManager(new LinearLayoutManager(oRootView.getContext()));
        // Anonymous subclass that only adds click handling; nID is used directly as an index into
        // the adapter's oList.
        cMyRecyclerAdapter oAdapter = new cMyRecyclerAdapter(oRootView.getContext(), oItems) {

            @Override
            public void OnClick(int nID) {
                // oList is the adapter's own item list, including header rows, so positions match
                // what the user sees.
                cMyRecyclerItem oItem = oList.get(nID);
                Intent oIntent = new Intent(getActivity(), lvlProstorActivity.class);

                // The intent carries no extras; these static cApp fields are the only data this
                // handler sets up for the activity it starts.
                cApp.cProstor_Name = oItem.getcID1();
                cApp.nObject_Key   = oItem.getnID2();
                cApp.nObject_ID    = oItem.getnID3();
                cApp.nProstor_ID   = oItem.getnID4();
                cApp.nOblast_Key   = oItem.getnID5();
                cApp.nCT_Key       = oItem.getnID6();

                // Turns off the transition animation when the app-wide flag cApp.lUseAnimation is
                // false.
                if (cApp.lUseAnimation == false) { oIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); }
                startActivity(oIntent);
            }
        };
        oAdapter.setnItemLayout(R.layout.mylist_item);
        oAdapter.setnHeaderLayout(R.layout.mylist_header);
        // Checking the count stops repeated calls from stacking another divider each time, because
        // the RecyclerView keeps its decorations across calls.
        if (oRecyclerView.getItemDecorationCount() == 0) oRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        oRecyclerView.setAdapter(oAdapter);
    }
}
