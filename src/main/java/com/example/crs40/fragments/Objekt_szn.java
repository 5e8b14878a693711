/*
 * Lists the spaces of an object in a RecyclerView, built from the JSON array
 * cDataManager.aProstoryList. Each row is labelled with a flat number and an occupant name and
 * marked with a status icon. CreateProstoryList must run after onCreateView because it uses
 * oRootView. Tapping a row stores that space's name and ID in cApp and opens lvlProstorActivity.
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
import android.widget.ListView;

import com.example.crs40.R;
import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cData_Process;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Objekt_szn extends Fragment {

    View oRootView;
    String[] laObjekty = null;
    Integer[] laObjekty_IDs = null;
    Integer[] laObjekty_CT_Key = null;
    Integer[] laObjekty_Oblast_Key = null;
    ListView lO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        oRootView = inflater.inflate(R.layout.fragment_objekt_szn, container, false);
        // Publishes this instance through a static field of cApp, replaced each time the view is
        // created.
        cApp.fragment_Objekt_szn = this;
        return oRootView;
    }


    //----------------------------------------------------------------------------
    // Vytvoreni listu s prostory..
    //------------------------------------------------------------------------------
    public void CreateProstoryList(final String filter) {

        ArrayList<cMyRecyclerItem> oList = new ArrayList<>();

        try {
            JSONObject oProstor;
            JSONArray aProstory = cDataManager.aProstoryList;

            int i;

            // The count is the array length and is set before the loop, so it holds even if a
            // later record fails to parse.
            cApp.nPocet_Prostoru = aProstory.length();
            cMsg.Log("pocet prostoru: " + cApp.nPocet_Prostoru);

            for (i=0; i < aProstory.length(); i++) {
                oProstor = aProstory.getJSONObject(i);
                // Row text is the Cislo_bytu string, the trimmed cBytu, two spaces, then the name
                // that cData_Process.GetJmenoUzivatele builds from the trimmed Jmeno, Prijmeni and
                // Titul fields.
                String cName = cData_Process.GetJmenoUzivatele(oProstor.getString("Jmeno").trim(),
                        oProstor.getString("Prijmeni").trim(),
                        oProstor.getString("Titul").trim());
                cMyRecyclerItem item = new cMyRecyclerItem(getString(R.string.Cislo_bytu) + " " +
                                                            oProstor.getString("cBytu").trim() +
                                                            "  " +
                                                            cName,
                                                            false);

                // tady ulozime ID prostoru...
                item.setnID1(oProstor.getInt("nCT_ID"));
                item.setnID2(oProstor.getInt("nOblast_Key"));

                item.setnID3(oProstor.getInt("Obj_Key"));
                item.setnID4(oProstor.getInt("Prost_ID"));

                // rekneme, jaksi ikonu budeme chtit
                item.setnRight_Icon(cMyRecyclerAdapter.CHECK);

                // Icon priority: CHECK by default, WARNING when nLimit or nPlomby is positive, and ERROR
                // whenever nLimit1 is positive, because that check runs last.
                if (oProstor.getInt("nLimit") > 0 ||
                        oProstor.getInt("nPlomby") > 0)
                    item.setnRight_Icon(cMyRecyclerAdapter.WARNING);

                if (oProstor.getInt("nLimit1") > 0) item.setnRight_Icon(cMyRecyclerAdapter.ERROR);
                oList.add(item);
            }

        } catch (Exception e) {
            // A failing record stops the loop, but the rows added before it are still shown,
            // because the adapter is built after the catch.
            cMsg.Exception(e);
        }

        RecyclerView recyclerView = oRootView.findViewById(R.id.lstProstory);

        // The adapter subclass overrides OnClick. Position indexes oList, the same list that was
        // handed to the adapter.
        cMyRecyclerAdapter myRecyclerAdapter = new cMyRecyclerAdapter(oRootView.getContext(), oList) {
            @Override
            public void OnClick(int position) {
                Intent intent;
                cMyRecyclerItem item = oList.get(position);

                intent = new Intent(getActivity(), lvlProstorActivity.class);

                // Name and ID are written to cApp before the activity starts, and the intent
                // carries no extras.
                cApp.cProstor_Name = item.getcName();
                cApp.nProstor_ID = item.getnID4();

                // When animation is turned off in cApp, the activity opens without a transition.
                if (cApp.lUseAnimation == false) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }


                startActivity(intent);
            }
        };

        // set layout
        myRecyclerAdapter.setnItemLayout(R.layout.mylist_item);
        myRecyclerAdapter.setnHeaderLayout(R.layout.mylist_header_blue);

        recyclerView.setLayoutManager(new LinearLayoutManager(oRootView.getContext()));
        // Rows are stacked vertically with a divider line between them.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(myRecyclerAdapter);
    }






}
