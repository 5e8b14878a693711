package com.example.crs40.getdata;

import android.os.AsyncTask;
import android.util.Log;

import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.cGetData;
import com.example.crs40.cLogin;
import com.example.crs40.utils.cMsg;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the GET_NAMERY_ALL list into static cDataManager fields and reuses it for 10 minutes.
 * A failed fetch goes to DataError, and only a cached or fetched list to FillInfo.
 */
public class cGetData_Namery_all  extends AsyncTask<URL, Void, Boolean> {
			
	
	lvlObjektyActivity oMain;
	
	public cGetData_Namery_all(lvlObjektyActivity oMain) {
		this.oMain=oMain;
	}
	
	@Override
	protected Boolean doInBackground(URL... params) {
		Log.i("my","cGetData_Namery_all->doInBackground()");
							
		if (cDataManager.dNameryAll!=null){
			Calendar c = Calendar.getInstance();
			c.add(Calendar.MINUTE, -10); 	//k nactenym zaznamum pridame 10 minut
			Date dMinus10minut = c.getTime(); 
			
			// A load from 9 minutes ago is reused, while one from 11 minutes ago is fetched again.
			if (cDataManager.dNameryAll.after(dMinus10minut)){
				//data se nactla pred mene nez 10 minutami, takze jsou aktualni -> vracime true
				return true;
			}
		}
		//tady dojdeme, kdyz se data doposud nenactla vubec (null) nebo pred vice nez 10 minutami
		 // The timestamp is set once a fetch has succeeded, so a failed load does not block new ones.
		 cGetData oGetData = new cGetData();
		if (oGetData.Connect()){
			JSONObject lRequest=new JSONObject();
			
			try {
				lRequest.put("cData_Type", "GET_NAMERY_ALL");
				lRequest.put("cLogin", cLogin.getcUserName());
				lRequest.put("cPswd", cLogin.getcPswd());
			} catch (Exception e) {
				cMsg.Exception(e);
			}
	
			String lcRet = oGetData.GetData(lRequest);
			if (lcRet == null || lcRet.trim().length() < cApp.nLoginHeaderSize + 1) return false;
			String cLogin_Sign = lcRet.trim().toUpperCase().substring(0, cApp.nLoginHeaderSize-1);
			if (!cLogin_Sign.equals("LOGIN_OK")){
				cMsg.Log("login failed:"+lcRet.trim().toUpperCase());
				return false;
			}
			lcRet = lcRet.substring(cApp.nLoginHeaderSize+1);			
			
			cDataManager.cNameryAll=lcRet;
			
			// Convert String to JSON Array
			try {
				// On a parse error aNameryAll keeps its previous value while cNameryAll already
				// holds the new text, and the fetch fails. "RESISNULL[]" means no rows.
				cDataManager.aNameryAll = new JSONArray(cDataManager.cNameryAll.toUpperCase().equals("RESISNULL[]") ? "[]" : cDataManager.cNameryAll);
				cDataManager.dNameryAll=Calendar.getInstance().getTime();
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	protected void onPostExecute(Boolean oResponse) {
		cMsg.Log("nactene namery done. data: "+cDataManager.cNameryAll);
		if (!oResponse) { oMain.DataError(); return; }
		oMain.FillInfo();
		}	
}
