/*
 * Builds the meter list for the current room from cDataManager.aMeridlaList and opens a detail
 * dialog when a meter row is tapped. onCreateView only inflates the layout and registers the
 * fragment in cApp.fragment_Prostor_szn. The list appears only when other code later calls
 * CreateMeridlaList on that reference, so the view must already exist by then. Each JSON record
 * becomes one cMyRecyclerItem whose text, colour and icon depend on its Druh field, and whose nID6
 * picks which dialog a tap opens.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.crs40.R;
import com.example.crs40.adapters.cMyRecyclerAdapter_Meridla;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cData_Process;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Prostor_szn extends Fragment {

	View oRootView;
	ListView listView;

	String [] laObjekty = null;
	Integer [] laObjekty_IDs = null;
	Integer [] laObjekty_CT_Key = null;
	Integer [] laObjekty_Oblast_Key = null;


	public Prostor_szn() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}






	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		oRootView = inflater.inflate(R.layout.fragment_objekt_szn, container, false);

		// Published so code outside the fragment can call CreateMeridlaList once data is loaded;
		// the list is not built here.
		cApp.fragment_Prostor_szn = Prostor_szn.this;


		return oRootView;
	}














	/**
	 * Rebuilds the whole adapter on each call, so oRootView must already be inflated and the
	 * fragment attached for getString and getContext. A JSON error or a null array is caught below
	 * and ends the loop. Rows built before the failure are still shown, and the failing record is
	 * dropped.
	 */
	public void CreateMeridlaList (String cInfo) {

		cMsg.Log("CreateMeridlaList:" +cInfo);
		ArrayList<cMyRecyclerItem> oList = new ArrayList<cMyRecyclerItem>();

		try {

			JSONArray aMeridla = cDataManager.aMeridlaList;
			// Set before the loop, so the count covers every record even if a later one fails to
			// parse; with a null array this line throws and the old count stays.
			cApp.nPocet_Meridel = aMeridla.length();
			cMsg.Log("pocet meridel: "+cApp.nPocet_Meridel);
			for (int i = 0; i < aMeridla.length(); i++) {
				JSONObject item = aMeridla.getJSONObject(i);

				// The raw Mistnost stays as the visible name only for Druh values outside the
				// three cases below, which also get no colour, level 3 or level 4 text.
				cMyRecyclerItem row = new cMyRecyclerItem(item.getString("Mistnost"),false);

				switch (item.getString("Druh").trim()){
					case "RTN":
						row.setcName(item.getString("Mistnost").trim());
						if(item.getInt("nPlomby")>0) row.setnRight_Icon(R.drawable.ic_warning_orange_16dp);

						if (!item.isNull("nNamer")){
							// Every ".00" is stripped, so a reading of 125.00 shows as 125
							// followed by the units label.
							row.setcLevel3(item.getString("nNamer").trim().replace(".00","")
									+" "+ getString(R.string.dilku));
						}
						else row.setcLevel3(getString(R.string.neodecten));

						row.setnBackGroundColor(ContextCompat.getColor(oRootView.getContext(), R.color.colorRTN));
						row.setcLevel4(getString(R.string.Mistnost));
						break;

					case "TUV":
						row.setcName(getString(R.string.tepla_voda));
						if (!item.isNull("nNamer")){
							row.setcLevel3(cData_Process.FormatNumber(item.getString("nNamer").trim())
									+ " "+getString(R.string.m3));
						}
						else row.setcLevel3(getString(R.string.neodecten));
						// Later checks overwrite the icon, so red wins: nPlomby 1, nLimit 0 and
						// nLimit1 1 end with the red icon, while nPlomby or nLimit alone gives
						// orange.
						if(item.getInt("nPlomby")>0) row.setnRight_Icon(R.drawable.ic_warning_orange_16dp);
						if(item.getInt("nLimit")>0) row.setnRight_Icon(R.drawable.ic_warning_orange_16dp);
						if(item.getInt("nLimit1")>0) row.setnRight_Icon(R.drawable.ic_warning_red_16dp);
						row.setnBackGroundColor(ContextCompat.getColor(oRootView.getContext(), R.color.colorTUV));
						row.setcLevel4(getString(R.string.Druh));
						break;

					case "SV":
						row.setcName(getString(R.string.studena_voda));
						if (!item.isNull("nNamer")){
							row.setcLevel3(cData_Process.FormatNumber(item.getString("nNamer").trim())
									+" "+getString(R.string.m3));
						}
						else
						{
							row.setcLevel3(getString(R.string.neodecten));
						}
						if(item.getInt("nPlomby")>0) row.setnRight_Icon(R.drawable.ic_warning_orange_16dp);
						if(item.getInt("nLimit")>0) row.setnRight_Icon(R.drawable.ic_warning_orange_16dp);
						if(item.getInt("nLimit1")>0) row.setnRight_Icon(R.drawable.ic_warning_red_16dp);
						row.setnBackGroundColor(ContextCompat.getColor(oRootView.getContext(), R.color.colorSV));
						row.setcLevel4(getString(R.string.Druh));
						break;
					default:
						break;
				}

				// Read for every record, including unrecognised Druh values; a missing key throws
				// and stops the loop.
				row.setcLevel1(item.getString("VyrC").trim());
				row.setcLevel2(item.getString("Typ").trim());


				row.setnID1(item.getInt("nCT_ID"));
				row.setnID2(item.getInt("nOblast_Key"));
				row.setnID3(item.getInt("Obj_Key"));
				row.setnID4(item.getInt("Prost_ID"));
				// The untrimmed VyrC is kept here and later passed to the detail dialog, while the
				// displayed cLevel1 is trimmed.
				row.setcID1(item.getString("VyrC"));

				cMsg.Log("druh:: "+ item.getString("Druh"));
				// nID6 is 1 for RTN and 2 for every other Druh, unknown ones included, and it
				// selects the dialog in OnClick.
				switch (item.getString("Druh").trim()){
					case "RTN":
						row.setnID6(1);
						break;
					default:
						row.setnID6(2);
						break;
				}


				oList.add(row);
			}

		}
		catch (Exception ex){
			cMsg.Exception(ex);

		}


		RecyclerView oRecyclerView = oRootView.findViewById(R.id.lstProstory);

		cMyRecyclerAdapter_Meridla adapter =
				new cMyRecyclerAdapter_Meridla(oRootView.getContext(),oList){
					@Override
					public void OnClick (int pozice) {
						// pozice indexes the captured oList directly. The dialog takes the object
						// and room IDs from cApp rather than from the row's nID values.
						cMyRecyclerItem item = oList.get(pozice);
						if(item.getnID6() == 1)
							Dialog_RTN_Info.newInstance(R.layout.dialog_rtn_detail, Prostor_szn.this.getString(R.string.Detail_meridla),cApp.nObject_ID,cApp.nProstor_ID,item.getcID1())
									.show(Prostor_szn.this.getFragmentManager(), "aa");
						if(item.getnID6() == 2)
							Dialog_Vod_Info.newInstance(R.layout.dialog_vod_detail, Prostor_szn.this.getString(R.string.Detail_meridla),cApp.nObject_ID,cApp.nProstor_ID,item.getcID1())
									.show(Prostor_szn.this.getFragmentManager(), "aa");

					}

				};


		adapter.setnItemLayout(R.layout.mylist_item_meridlo);
		adapter.setnHeaderLayout(R.layout.mylist_header_blue);

		oRecyclerView.setLayoutManager(new LinearLayoutManager(oRootView.getContext()));
		oRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		oRecyclerView.setAdapter(adapter);


	}
}
