/*
 * Lists the monthly evaluations for the current room from cDataManager.aVyhodnoceni_SZN_Prostor
 * and opens a detail dialog for a tapped month. As with the meter list, onCreateView only
 * registers the fragment in cApp.fragment_Prostor_vyhodnoceni. The list is filled when other code
 * calls CreateVyhodnoceniList.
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
import android.widget.ListView;

import com.example.crs40.R;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cData_Process;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Prostor_vyhodnoceni extends Fragment {

	View oRootView;
	ListView listView;

	String [] laObjekty = null;
	Integer [] laObjekty_IDs = null;
	Integer [] laObjekty_CT_Key = null;
	Integer [] laObjekty_Oblast_Key = null;


	public Prostor_vyhodnoceni() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}






	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		oRootView = inflater.inflate(R.layout.fragment_prostor_vyhodnoceni_szn, container, false);

		cApp.fragment_Prostor_vyhodnoceni = Prostor_vyhodnoceni.this;

		return oRootView;
	}














	/**
	 * A null array or a bad record throws inside the try and ends the loop; rows added before the
	 * failure are still shown.
	 */
	public void CreateVyhodnoceniList () {

		cMsg.Log("CreateaList_Vyhodnoceni szn:");
		ArrayList<cMyRecyclerItem> oList = new ArrayList<cMyRecyclerItem>();

		try {

			JSONArray aVyhodnoceni = cDataManager.aVyhodnoceni_SZN_Prostor;
			cApp.nPocet_Vyhodnoceni = aVyhodnoceni.length();
			cMsg.Log("pocet vyhodnoceni: "+cApp.nPocet_Vyhodnoceni);
			for (int i = 0; i < aVyhodnoceni.length(); i++) {
				JSONObject item = aVyhodnoceni.getJSONObject(i);

				String cName_Full = item.getString("cName");
				// cName is split at its first dot. The part before must parse as an integer month
				// for cData_Process.TranslateMonth, and the rest is appended unchanged, so 3.x
				// becomes translated month 3, a space and x. A name with no dot makes substring(0,
				// -1) throw.
				String cName = cName_Full.substring(0, cName_Full.indexOf("."));
				String cName_Rok = cName_Full.substring(cName_Full.indexOf(".")+1, cName_Full.length());
				cName = cData_Process.TranslateMonth(Integer.valueOf(cName))+" "+cName_Rok;
				cMyRecyclerItem row = new cMyRecyclerItem(cName,false);


				// Stored on the row, but the click handler uses only the position and
				// cApp.nProstor_ID.
				row.setnID1(item.getInt("nCT_ID"));
				row.setnID2(item.getInt("nOblast_Key"));
				row.setnID3(item.getInt("Obj_Key"));
				row.setnID4(item.getInt("Prost_ID"));


				oList.add(row);
			}

		}
		catch (Exception ex){
			cMsg.Exception(ex);

		}


		RecyclerView oRecyclerView = oRootView.findViewById(R.id.lstProstory);

		cMyRecyclerAdapter adapter =
				new cMyRecyclerAdapter(oRootView.getContext(),oList){
					@Override
					public void OnClick (int pozice) {
						cMyRecyclerItem item = oList.get(pozice);
						// The position is the dialog's third argument. Rows are added in array
						// order and a failure stops the loop, so position i is record i of
						// aVyhodnoceni_SZN_Prostor.
						Dialog_Prostor_Vyhodnoceni.newInstance(R.layout.dialog_prostor_vyhodnoceni, Prostor_vyhodnoceni.this.getString(R.string.vyhodnoceni)+" - "+item.getcName(),pozice,cApp.nProstor_ID,"")
								.show(Prostor_vyhodnoceni.this.getFragmentManager(), "aa");



					}

				};

		adapter.setnItemLayout(R.layout.mylist_item);


		oRecyclerView.setLayoutManager(new LinearLayoutManager(oRootView.getContext()));
		oRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		oRecyclerView.setAdapter(adapter);


	}
}
