/*
 * Turns a JSONArray of objects into a tappable list with status icons; the fragment is kept in
 * cApp.fragment_Objekty_szn. CreateObjOdectyList must be called after onCreateView because it
 * reads oRootView. It also stores the array length in cApp.nPocet_Objektu, which Objekty_info
 * displays. Tapping an item writes its nCT_Key, nOblast_Key, nObj_Key, nID and name into cApp and
 * starts lvlObjektActivity. Objekt_varovani filters its rows by those same three cApp keys.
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
import android.widget.ListView;

import com.example.crs40.R;
import com.example.crs40.activities.lvlObjektActivity;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.cApp;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Objekty_szn extends Fragment{

    ListView lO;
    View oRootView; // this fragments root view

    String laObjekty[] = null;
    Integer laObjekty_IDs[] = null;
    Integer laObjekty_CT_Key[] = null;
    Integer laObjekty_Oblast_Key[] = null;





    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        oRootView = inflater.inflate(R.layout.fragment_objekty_szn, container, false);
        cApp.fragment_Objekty_szn = this;
        return oRootView;
    }

    public void CreateObjOdectyList(JSONArray JSONData){
        cMsg.Log("CreateObjOdectyList");
        ArrayList<cMyRecyclerItem> oItemList = new ArrayList<>();
        // One try wraps the loop, so a missing key ends the list at that object while the earlier
        // items are kept.
        try {
            // Set from the array length before parsing, so the count includes objects that fail
            // later and are not listed.
            cApp.nPocet_Objektu = JSONData.length();
            for (int i = 0; i < JSONData.length(); i++) {
                JSONObject oObj =  JSONData.getJSONObject(i);

                // nID1 to nID4 carry nCT_Key, nOblast_Key, nObj_Key and nID; OnClick reads them
                // back.
                cMyRecyclerItem oItem = new cMyRecyclerItem(oObj.getString("Ulice").trim() + " " + oObj.getString("cPopis").trim(), false);
                oItem.setnID1(oObj.getInt("nCT_Key"));
                oItem.setnID2(oObj.getInt("nOblast_Key"));
                oItem.setnID3(oObj.getInt("nObj_Key"));
                oItem.setnID4(oObj.getInt("nID"));
                // Later assignments win: WARNING when nLimit > 1 or nPlomby > 0, ERROR when nLimit
                // is exactly 1, otherwise CHECK. For example, nLimit 1 with nPlomby 2 gives ERROR,
                // and nLimit 3 gives WARNING.
                oItem.setnRight_Icon(cMyRecyclerAdapter.CHECK);
                if (oObj.getInt("nLimit") > 1 || oObj.getInt("nPlomby") > 0)
                    oItem.setnRight_Icon(cMyRecyclerAdapter.WARNING);
                if (oObj.getInt("nLimit") == 1)
                    oItem.setnRight_Icon(cMyRecyclerAdapter.ERROR);
                // Left icon DOWN marks objects whose nNacteno is 0.
                if (oObj.getInt("nNacteno") == 0){
                    oItem.setnLeft_Icon(cMyRecyclerAdapter.DOWN);
                }

                oItemList.add(oItem);
            }
        }catch (Exception e){
            cMsg.Exception(e);
        }

        RecyclerView oRecyclerView = oRootView.findViewById(R.id.lstObjekty);
        cMyRecyclerAdapter oAdapter = new cMyRecyclerAdapter(oRootView.getContext(), oItemList) {

            @Override
            public void OnClick(int nPosition) {
                cMyRecyclerItem oItem = this.oList.get(nPosition);
                // The keys go into cApp before the activity starts so later screens find them
                // there; Objekt_varovani filters on nCT_Key, nOblast_Key and nObject_Key.
                cApp.nCT_Key = oItem.getnID1();
                cApp.nOblast_Key = oItem.getnID2();
                cApp.nObject_Key = oItem.getnID3();
                cApp.nObject_ID = oItem.getnID4();
                Intent intent = new Intent(Objekty_szn.this.getActivity(), lvlObjektActivity.class);
                cApp.cObject_Name = oItem.getcName();
                // Skips the transition when cApp.lUseAnimation is false.
                if (!cApp.lUseAnimation)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        };
        oAdapter.setnItemLayout(R.layout.mylist_item);
        oAdapter.setnHeaderLayout(R.layout.mylist_header_blue);

        oRecyclerView.setLayoutManager(new LinearLayoutManager(oRootView.getContext()));
        oRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        oRecyclerView.setAdapter(oAdapter);
    }
}
