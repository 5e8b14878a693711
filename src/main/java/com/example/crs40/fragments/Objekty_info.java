/*
 * Shows a summary and a per-object list with graph values for a JSONArray of objects passed to
 * CreateObjList. onCreateView inflates the layout, stores this fragment in
 * cApp.fragment_Objekty_info and fills txtObjektuCelkem from cApp.nPocet_Objektu, which
 * Objekty_szn.CreateObjOdectyList sets. CreateObjList must run after onCreateView because it uses
 * oRootView. It matches each object by nID against cDataManager.aNameryAll, adds one value per
 * match, and sums the rows whose cA is "A" into an overall percentage. Tapping an object opens
 * Dialog_Odecty_Detail.
 */
package com.example.crs40.fragments;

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
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.adapters.cMyRecyclerAdapter_Graph;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cCalendar;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Objekty_info extends Fragment {
    private String _myTag;
    View oRootView; // this fragments root view

    ArrayList<cMyRecyclerItem> oItemList;
    RecyclerView recyclerView;


    /**
     * An empty string leaves the current tag in place; any other value, null included, replaces
     * it.
     */
    public void setMyTag(String tag){
        if ("".equals(tag))
          return;

        _myTag = tag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        oRootView = inflater.inflate(R.layout.fragment_objekty_info, container, false);
        cApp.fragment_Objekty_info  = this;

        TextView txtObjektuCelkem = oRootView.findViewById(R.id.txtObjektuCelkem);
        // Uses whatever cApp.nPocet_Objektu holds at inflation time, replacing %pocet% in the
        // freshly inflated text.
        txtObjektuCelkem.setText(txtObjektuCelkem.getText().toString().replace("%pocet%", String.valueOf(cApp.nPocet_Objektu)));

        return oRootView;
    }


    /**
     * Worked totals: a matching row with cA "A" and RC 50, VC 10, RN 40, VN 5 adds 60 to
     * nCelkemOdecty and 45 to nCelkemOdecteno. If it is the only such row, the summary shows 75
     * and that row's Date.
     */
    public void CreateObjList(JSONArray JSONData){
        ArrayList<cMyRecyclerItem> oItemList = new ArrayList<>();
        int nCelkemOdecty = 0;
        int nCelkemOdecteno = 0;
        int nCelkemObjektu = 0;
        int nNameryC = 0;
        int nNameryN = 0;
        String SpotrebaMesic = "";
        // A single try covers the whole loop, so the first bad object ends parsing. Items added
        // before it are still shown, and the summary below still runs with the totals reached so
        // far.
        try {
            nCelkemObjektu = JSONData.length();
            cMsg.Log("pocet objektu:" + nCelkemObjektu);
            for (int i = 0; i < JSONData.length(); i++) {
                JSONObject oObj =  JSONData.getJSONObject(i);

                cMyRecyclerItem oItem = new cMyRecyclerItem(oObj.getString("Ulice").trim() + " " + oObj.getString("cPopis").trim(), false);
                oItem.setnID1(oObj.getInt("nCT_Key"));
                oItem.setnID2(oObj.getInt("nOblast_Key"));
                oItem.setnID3(oObj.getInt("nObj_Key"));
                oItem.setnID4(oObj.getInt("nID"));

                    // Every aNameryAll entry with the same nID adds a value to the item, so an
                    // object can get several values or none. nNameryC and nNameryN are overwritten
                    // on each match.
                    for (int j = 0; j < cDataManager.aNameryAll.length(); j++){
                        if (cDataManager.aNameryAll.getJSONObject(j).getInt("nID") == oObj.getInt("nID")){

                            nNameryC = (cDataManager.aNameryAll.getJSONObject(j).getInt("RC") + cDataManager.aNameryAll.getJSONObject(j).getInt("VC"));
                            nNameryN = (cDataManager.aNameryAll.getJSONObject(j).getInt("RN") + cDataManager.aNameryAll.getJSONObject(j).getInt("VN"));

                            // The float cast keeps the fraction before scaling: 45 of 60 gives
                            // 0.75, then 75 after the int cast truncates.
                            int nperc = (int) ((float) (nNameryN) /  nNameryC * 100);

                            oItem.AddValue(nperc, cDataManager.aNameryAll.getJSONObject(j).getString("cD"));
                            // Only rows whose cA is "A" feed the summary. SpotrebaMesic ends up as
                            // the Date of the last such row in loop order, across all objects.
                            if (cDataManager.aNameryAll.getJSONObject(j).getString("cA").equals("A")) {
                                nCelkemOdecty = nCelkemOdecty + nNameryC;
                                nCelkemOdecteno = nCelkemOdecteno + nNameryN;
                                SpotrebaMesic = cDataManager.aNameryAll.getJSONObject(j).getString("Date");
                            }
                        }
                    }
                    oItemList.add(oItem);
            }
        }catch (Exception e){
            cMsg.Exception(e);
        }

        TextView txtCelkemOdecteno = oRootView.findViewById(R.id.txtCelkemOdecteno);
        float fProcent = 0;
        // Stays 0 when either total is 0, which also avoids dividing by a zero nCelkemOdecty.
        if (nCelkemOdecteno != 0 && nCelkemOdecty != 0)
            fProcent = (float) nCelkemOdecteno / nCelkemOdecty;

        txtCelkemOdecteno.setText(txtCelkemOdecteno.getText().toString().replace("%pocet%", String.valueOf(Math.round(fProcent * 100))));
        // Reads back the text set on the line above, so both %pocet% and %date% end up replaced in
        // the same string.
        txtCelkemOdecteno.setText(txtCelkemOdecteno.getText().toString().replace("%date%", cCalendar.FormatDateString(SpotrebaMesic)));


        TextView txtObjektuCelkem = oRootView.findViewById(R.id.txtObjektuCelkem);
        txtObjektuCelkem.setText(txtObjektuCelkem.getText().toString().replace("%pocet_objektu%", String.valueOf(nCelkemObjektu)));

        RecyclerView oRecyclerView = oRootView.findViewById(R.id.lstObjekty);
        cMyRecyclerAdapter_Graph oAdapter = new cMyRecyclerAdapter_Graph(oRootView.getContext(), oItemList) {

            @Override
            public void OnClick(int nPosition) {
                cMyRecyclerItem oItem = this.oList.get(nPosition);

                // The dialog receives the tapped item's name and its nID4, which holds the
                // object's nID.
                Dialog_Odecty_Detail.newInstance(R.layout.dialog_odecty_detail, oItem.getcName(), oItem.getnID4()).show(Objekty_info.this.getFragmentManager(), "aa");
            }
        };
        oAdapter.setnItemLayout(R.layout.mylist_item_graph);
        oAdapter.setnHeaderLayout(R.layout.mylist_header_blue);

        oRecyclerView.setLayoutManager(new LinearLayoutManager(oRootView.getContext()));
        oRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        oRecyclerView.setAdapter(oAdapter);
    }
}
