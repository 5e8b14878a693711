/*
 * Shows the warnings for the room selected in cApp, grouped into three sections by the nDruh code,
 * and writes the total count into the third tab of cApp.oTab_Prostor. Unlike the other room
 * fragments, onCreateView builds the list at once. It also registers the fragment in cApp, so
 * CreateVarovani can be called again to refresh it. Records are filtered on four keys held in
 * cApp: nCT_Key, nOblast_Key, nObject_Key, and nProstor_ID compared against Prost_Key. Tapping any
 * row simply switches to the first tab.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.crs40.R;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONException;

public class Prostor_varovani extends Fragment {

	View oRootView;


	public Prostor_varovani() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}






	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		oRootView = inflater.inflate(R.layout.fragment_prostor_varovani, container, false);

		cApp.fragment_Prostor_varovani = Prostor_varovani.this;


		// Runs after oRootView is assigned because CreateVarovani looks up the RecyclerView inside
		// it.
		CreateVarovani();

		return oRootView;
	}








	/**
	 * Makes four passes over cDataManager.aObjekty_Varovani. The first counts matching records per
	 * nDruh, and each of the other three adds one section's rows after a header showing that
	 * count. Each pass catches JSONException per record, so a bad record is skipped without
	 * stopping the others. A record whose nDruh is not 0, 1 or 2 is neither counted nor listed.
	 */
	public void CreateVarovani () {

		RecyclerView oRecyclerView = oRootView.findViewById(R.id.lstPoruchy);
		ArrayList<cMyRecyclerItem> oList = new ArrayList<cMyRecyclerItem>();

		int nPocet_zaznamu = 0;
		int nPocet_Nadmerna =0;
		int nPocet_Vysoka =0;
		int nPocet_Plomba =0;

		// A null array yields zero records, so the list shows only the three headers with count 0
		// and the tab shows 0.
		nPocet_zaznamu = (cDataManager.aObjekty_Varovani == null ? 0 : cDataManager.aObjekty_Varovani.length());



		for (int i = 0; i < nPocet_zaznamu; i++) {
			try {
				// All four keys must match. getInt on a missing key throws JSONException, which
				// drops just this record.
				if(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key &&
				  		cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID) {

					switch (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh")) {
						case 0:
							nPocet_Nadmerna +=1;
							break;

						case 1:
							nPocet_Vysoka +=1;
							break;

						case 2:
							nPocet_Plomba +=1;

							break;
					}
				}
			}

			catch (JSONException e) {
				e.printStackTrace();
			}
		}


		// Section header: the three headers are the only items created with true, each showing its
		// label and the count from the first pass.
		cMyRecyclerItem line = new cMyRecyclerItem(getString(R.string.nadmerna_spotreba_wc)+" - "+getString(R.string.pocet)+": "+nPocet_Nadmerna, true);
		oList.add(line);

		for (int i = 0; i < nPocet_zaznamu; i++) {
			try {

				if(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key &&
				   cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key &&
				   	cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID &&
					cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 0) {
				// Row text combines the Druh and VyrC fields, and cID1 holds the apartment number
				// followed by the surname and first name.
				cMyRecyclerItem oItem = new cMyRecyclerItem(getString(R.string.druh) + ": " +
						cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Druh").trim() + ", "+
						getString(R.string.VyrC)+" "+ cDataManager.aObjekty_Varovani.getJSONObject(i).getString("VyrC").trim(), false);
					// The icon is an adapter icon code, not a drawable ID. nDruh 1 rows set no
					// icon.
					oItem.setnRight_Icon(cMyRecyclerAdapter.ERROR);
					oItem.setcID1(getString(R.string.Cislo_bytu) + ": " +
							cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim() + ", " +
							cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim() + " "+
							cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Jmeno").trim());

					// nID3 and nID4 carry the record's nUObj_Key and Prost_Key; the click handler
					// below does not read them.
					oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nUObj_Key"));
					oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key"));
					oList.add(oItem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		line = new cMyRecyclerItem(getString(R.string.vysoka_spotreba)+" - "+getString(R.string.pocet)+": "+nPocet_Vysoka, true);
		oList.add(line);

		for (int i = 0; i < nPocet_zaznamu; i++) {
			try {
				if(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 1)
				{

					cMyRecyclerItem oItem = new cMyRecyclerItem(getString(R.string.druh) + ": " +
							cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Druh").trim() + ", "+
							getString(R.string.VyrC)+" "+ cDataManager.aObjekty_Varovani.getJSONObject(i).getString("VyrC").trim(), false);
					oItem.setcID1(getString(R.string.Cislo_bytu) + ": " +
							cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim() +", " +
							cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim() + " "+
							cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Jmeno").trim());

					oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nUObj_Key"));
					oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key"));

					oList.add(oItem);
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
				// This section alone also reports the error through cMsg.Exception besides
				// printing the stack trace.
				cMsg.Exception(e);
			}
		}
		line = new cMyRecyclerItem(getString(R.string.porusena_plomba)+" - "+getString(R.string.pocet)+": "+nPocet_Plomba, true);
		oList.add(line);

		for (int i = 0; i < nPocet_zaznamu; i++) {
			try {
				if(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID &&
						cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 2) {

				cMyRecyclerItem oItem = new cMyRecyclerItem(getString(R.string.druh)+": "+
						cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Druh").trim()+", "+
						getString(R.string.VyrC)+" "+ cDataManager.aObjekty_Varovani.getJSONObject(i).getString("VyrC").trim(), false);
				// nDruh 2 rows get the WARNING code, where nDruh 0 rows get ERROR.
				oItem.setnRight_Icon(cMyRecyclerAdapter.WARNING);
				oItem.setcID1(getString(R.string.Cislo_bytu) + ": " +
						cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim() + ", " +
						cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim() + " "+
						cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Jmeno").trim());

				oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nUObj_Key"));
				oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key"));
				oList.add(oItem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Any %pocet% placeholder in the string is replaced by the sum of the three counts, e.g. 2
		// + 1 + 0 gives 3.
		String cTab_Varovani = getString(R.string.varovani).replace("%pocet%", ""+(nPocet_Nadmerna+nPocet_Vysoka+nPocet_Plomba));

		// Requires cApp.oTab_Prostor to be set with at least three tabs; index 2 is the tab that
		// receives this count.
		cApp.oTab_Prostor.getTabAt(2).setText(cTab_Varovani);
		oRecyclerView.setLayoutManager(new LinearLayoutManager(oRootView.getContext()));

		cMyRecyclerAdapter adapter =
				new cMyRecyclerAdapter(oRootView.getContext(),oList){
					@Override
					public void OnClick (int pozice) {
						// Whatever position is tapped, this just selects tab 0 of
						// cApp.oTab_Prostor.
						cApp.oTab_Prostor.getTabAt(0).select();
					}
				};
		adapter.setnItemLayout(R.layout.mylist_item);
		adapter.setnHeaderLayout(R.layout.mylist_header);

		// Checked so repeated calls to CreateVarovani do not stack extra dividers on the same
		// RecyclerView.
		if (oRecyclerView.getItemDecorationCount() == 0) oRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		oRecyclerView.setAdapter(adapter);
	}
}
