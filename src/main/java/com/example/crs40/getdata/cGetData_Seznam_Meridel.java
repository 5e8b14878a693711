/*
 * Fetches the GET_SZN_MERIDLA list for the ids in cApp.nObject_ID and cApp.nProstor_ID, stores it
 * in static cDataManager fields and tells the activity to refresh. The ids are read when
 * doInBackground runs, not when the task is built, so they must be set before execute. After the
 * LOGIN_OK header is stripped, the raw text goes to cMeridlaList and the parsed array to
 * aMeridlaList. onPostExecute then calls DataError or FillInfo.
 */
package com.example.crs40.getdata;

import android.os.AsyncTask;
import android.util.Log;

import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.cGetData;
import com.example.crs40.cLogin;
import com.example.crs40.utils.cMsg;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class cGetData_Seznam_Meridel  extends AsyncTask<URL, Void, Boolean> {
			
	
	lvlProstorActivity oMain;

	public cGetData_Seznam_Meridel(lvlProstorActivity oMain) {
		this.oMain = oMain;
	}
	
	@Override
	protected Boolean doInBackground(URL... params) {
		Log.i("my","cGetData_Seznam_Meridel->doInBackground()");
	  
		cMsg.Log("prost_key = "+cApp.nProstor_ID);
		
		cGetData oGetData = new cGetData();

		JSONObject lRequest=new JSONObject();

		if (oGetData.Connect()){
			try {
				lRequest.put("cData_Type", "GET_SZN_MERIDLA");
				lRequest.put("nObj_Key", cApp.nObject_ID);
				lRequest.put("nProst_Key", cApp.nProstor_ID);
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
			
			// Stored before parsing, so onPostExecute logs this text even when the fetch fails on
			// a bad array.
			cDataManager.cMeridlaList=lcRet;
			
			// Convert String to JSON Array
			try {
				// On a parse error the previous aMeridlaList stays, next to the new text, and the
				// fetch fails. "RESISNULL[]" means no rows.
				cDataManager.aMeridlaList = new JSONArray(cDataManager.cMeridlaList.toUpperCase().equals("RESISNULL[]") ? "[]" : cDataManager.cMeridlaList);
				return true;
				
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		// A failed Connect fails the fetch too.
		return false;
	}

	protected void onPostExecute(Boolean oResponse) {
		// Logs cMeridlaList for both outcomes. After a failed Connect or login it still holds the
		// text from an earlier run.
		cMsg.Log("nacten seznam meridel done. data: "+cDataManager.cMeridlaList);
		if (!oResponse) { oMain.DataError(); return; }
		oMain.FillInfo();
		}	
}
