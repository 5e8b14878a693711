/*
 * Builds a grouped list for the object currently selected in cApp, drawing on the shared array
 * cDataManager.aObjekty_Varovani. onCreateView inflates the layout, stores this fragment in
 * cApp.fragment_Objekt_varovani and then calls CreateVarovani, which needs oRootView to be set
 * already. CreateVarovani keeps only the rows whose nCT_Key, nOblast_Key and nObj_Key equal
 * cApp.nCT_Key, cApp.nOblast_Key and cApp.nObject_Key. It groups them under three headers by nDruh
 * values 0, 1 and 2, and writes the total into the tab at index 2 of cApp.oTab_Objekt. Tapping a
 * row copies that row's stored values into cApp and opens lvlProstorActivity.
 */
package com.example.crs40.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONException;

public class Objekt_varovani  extends Fragment {
    /**
     * Set in onCreateView. CreateVarovani finds its RecyclerView through this field, so calling
     * CreateVarovani before the view exists fails on null.
     */
    View oRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        oRootView = inflater.inflate(R.layout.fragment_objekt_varovani, container, false);
        // Keeps this instance in a static field of cApp so that code outside the fragment can
        // reach it.
        cApp.fragment_Objekt_varovani = this;

        CreateVarovani();
        return oRootView;
    }

    /**
     * Makes six passes over the same array: a count pass and then a row pass for each nDruh value.
     * Each header has to go into the list before its rows, yet it shows their count. Example: with
     * two matching rows of nDruh 0, one of nDruh 1 and none of nDruh 2, the list is header 2, two
     * rows, header 1, one row, header 0, and the tab shows 3. Rows with any other nDruh value are
     * skipped by every pass.
     */
    public void CreateVarovani(){

        RecyclerView oRecyclerView = oRootView.findViewById(R.id.lstPoruchy);
        ArrayList<cMyRecyclerItem> oItemList = new ArrayList<>();

        // A null array counts as empty, so all three headers still appear with a count of 0.
        int nCount = (cDataManager.aObjekty_Varovani == null) ? 0 : cDataManager.aObjekty_Varovani.length();
        int pocetWc = 0;
        for (int j=0; j < nCount; j++){
            // The try sits inside the loop, so a missing or non-integer key skips only that row.
            // The count passes read only integer keys, so a row whose text fields fail in the
            // later row pass is counted in the header but not listed.
            try {
                if  (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nCT_Key") == cApp.nCT_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nOblast_Key") == cApp.nOblast_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nObj_Key") == cApp.nObject_Key) {
                    if (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nDruh") == 0)
                        pocetWc++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Headers are created with true and rows with false; the adapter is given a separate
        // header layout further down.
        oItemList.add(new cMyRecyclerItem(getString(R.string.nadmerna_spotreba_wc) + " - " + getString(R.string.pocet) + ": " + pocetWc, true));

        for (int j=0; j < nCount; j++){
            try {
                if  (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nCT_Key") == cApp.nCT_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nOblast_Key") == cApp.nOblast_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nObj_Key") == cApp.nObject_Key) {
                    if (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nDruh") == 0) {
                        // The visible text joins Ulice, cPopis, cBytu and Prijmeni. cID1 repeats
                        // cBytu and Prijmeni, adds Jmeno and leaves out the street. cID1, nID3
                        // (nUObj_Key) and nID4 (Prost_Key) are the values OnClick later copies
                        // into cApp.
                        cMyRecyclerItem oItem = new cMyRecyclerItem(cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Ulice").trim() + " " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("cPopis").trim() +", " +  getString(R.string.Cislo_bytu) + ": " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("cBytu").trim() + ", " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Prijmeni").trim(), false);
                        // Right icon ERROR marks nDruh 0 rows. The nDruh 1 rows below get no icon and
                        // the nDruh 2 rows get WARNING.
                        oItem.setnRight_Icon(cMyRecyclerAdapter.ERROR);
                        oItem.setcID1(getString(R.string.Cislo_bytu) + ": " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("cBytu").trim() + ", " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Prijmeni").trim() + " " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Jmeno").trim());
                        oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nUObj_Key"));
                        oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("Prost_Key"));
                        oItemList.add(oItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int pocetSpotreba = 0;
        for (int j=0; j < nCount; j++){
            try {
                if  (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nCT_Key") == cApp.nCT_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nOblast_Key") == cApp.nOblast_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nObj_Key") == cApp.nObject_Key) {
                    if (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nDruh") == 1)
                        pocetSpotreba++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Uses the same filter as the count pass above, so this header's number matches the nDruh
        // 1 rows that follow it.
        oItemList.add(new cMyRecyclerItem(getString(R.string.vysoka_spotreba) + " - " + getString(R.string.pocet) + ": " + pocetSpotreba, true));

        for (int j=0; j < nCount; j++){
            try {
                if  (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nCT_Key") == cApp.nCT_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nOblast_Key") == cApp.nOblast_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nObj_Key") == cApp.nObject_Key) {
                    if (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nDruh") == 1) {
                        cMyRecyclerItem oItem = new cMyRecyclerItem(cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Ulice").trim() + " " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("cPopis").trim() +", " + getString(R.string.Cislo_bytu) + ": " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("cBytu").trim() + ", " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Prijmeni").trim(), false);
                        oItem.setcID1(getString(R.string.Cislo_bytu) + ": " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("cBytu").trim() + ", " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Prijmeni").trim() + " " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Jmeno").trim());
                        oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nUObj_Key"));
                        oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("Prost_Key"));
                        oItemList.add(oItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Only this row pass also reports the exception through cMsg.Exception; the other
                // five passes only print the stack trace.
                cMsg.Exception(e);
            }
        }

        int pocetPlomba = 0;
        for (int j=0; j < nCount; j++){
            try {
                if  (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nCT_Key") == cApp.nCT_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nOblast_Key") == cApp.nOblast_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nObj_Key") == cApp.nObject_Key) {
                    if (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nDruh") == 2)
                        pocetPlomba++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        oItemList.add(new cMyRecyclerItem(getString(R.string.porusena_plomba) + " - " + getString(R.string.pocet) + ": " + pocetPlomba, true));

        for (int j=0; j < nCount; j++){
            try {
                if  (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nCT_Key") == cApp.nCT_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nOblast_Key") == cApp.nOblast_Key &&
                        cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nObj_Key") == cApp.nObject_Key) {
                    if (cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nDruh") == 2) {
                        cMyRecyclerItem oItem = new cMyRecyclerItem(cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Ulice").trim() + " " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("cPopis").trim() +", " + getString(R.string.Cislo_bytu) + ": " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("cBytu").trim() + ", " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Prijmeni").trim(), false);
                        oItem.setnRight_Icon(cMyRecyclerAdapter.WARNING);
                        oItem.setcID1(getString(R.string.Cislo_bytu) + ": " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("cBytu").trim() + ", " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Prijmeni").trim() + " " + cDataManager.aObjekty_Varovani.getJSONObject(j).getString("Jmeno").trim());
                        oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("nUObj_Key"));
                        oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(j).getInt("Prost_Key"));
                        oItemList.add(oItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        // The sum of the three group counts replaces %pocet% in the R.string.varovani text.
        // getTabAt(2) expects cApp.oTab_Objekt to hold at least three tabs by the time this runs.
        cApp.oTab_Objekt.getTabAt(2).setText(getString(R.string.varovani).replace("%pocet%", String.valueOf(pocetWc + pocetSpotreba + pocetPlomba)));

        oRecyclerView.setLayoutManager(new LinearLayoutManager(oRootView.getContext()));
        // The anonymous subclass overrides OnClick, which receives the tapped position. oList is
        // read from the adapter, and nPosition indexes it in the order oItemList was built above.
        cMyRecyclerAdapter oAdapter = new cMyRecyclerAdapter(oRootView.getContext(), oItemList) {

            @Override
            public void OnClick(int nPosition) {
                cMyRecyclerItem oItem = this.oList.get(nPosition);
                Intent intent = new Intent(Objekt_varovani.this.getActivity(), lvlProstorActivity.class);
                // These cApp fields are written before startActivity, so they already hold the
                // tapped row's cID1, nID3 and nID4 when lvlProstorActivity is launched.
                cApp.cProstor_Name = oItem.getcID1();
                cApp.nObject_ID = oItem.getnID3();
                cApp.nProstor_ID = oItem.getnID4();
                // Adds FLAG_ACTIVITY_NO_ANIMATION to skip the transition when cApp.lUseAnimation
                // is false.
                if (!cApp.lUseAnimation)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        };
        oAdapter.setnItemLayout(R.layout.mylist_item);
        oAdapter.setnHeaderLayout(R.layout.mylist_header);
        oRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        oRecyclerView.setAdapter(oAdapter);

    }
}
