/*
 * Fetches the GET_NAMERY_OBJ list for one object key into static cDataManager fields and then asks
 * the dialog to redraw. doInBackground sends the request and checks the LOGIN_OK header. It keeps
 * the raw text in cNameryObj and the parsed array in aNameryObj. onPostExecute calls DataError on
 * failure or FillData on success.
 */
package com.example.crs40.getdata;

import android.os.AsyncTask;
import android.util.Log;

import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.cGetData;
import com.example.crs40.cLogin;
import com.example.crs40.fragments.Dialog_Odecty_Detail;
import com.example.crs40.utils.cMsg;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class cGetData_Namery_obj  extends AsyncTask<URL, Void, Boolean> {
			
	Dialog_Odecty_Detail oMain;
	int nObj_Key=0;

	public cGetData_Namery_obj(Dialog_Odecty_Detail oMain, int nObj_Key) {
		this.oMain=oMain;
		this.nObj_Key=nObj_Key;
	}
	
	@Override
	protected Boolean doInBackground(URL... params) {
		Log.i("my","cGetData_Namery_obj->doInBackground()");
					
		cGetData oGetData = new cGetData();
		if (oGetData.Connect()){
			JSONObject lRequest=new JSONObject();
			
			try {
				lRequest.put("cData_Type", "GET_NAMERY_OBJ");
				lRequest.put("nObj_Key", nObj_Key);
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
			
			// The raw text is stored before parsing, so a parse failure leaves cNameryObj new and
			// aNameryObj from the previous run.
			cDataManager.cNameryObj=lcRet;
			
			// Convert String to JSON Array
			try {
				// Unlike the list loaders, RESISNULL[] sets aNameryObj to null instead of an empty
				// array, so FillData sees null in that case.
				if (cDataManager.cNameryObj.toUpperCase().equals("RESISNULL[]")){
					cDataManager.aNameryObj= null;
				}else{
					cDataManager.aNameryObj = new JSONArray(cDataManager.cNameryObj);
				}
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	protected void onPostExecute(Boolean oResponse) {
		if (!oResponse){
			oMain.DataError();
		} else {
			cMsg.Log("nactene namery for obj "+nObj_Key+" donee. data: "+cDataManager.cNameryObj);
			try {
				// FillData may throw JSONException. That exception is only logged, and DataError
				// is not called.
				this.oMain.FillData();
			} catch (JSONException e) {
				cMsg.Exception(e);			
				}
			}	
		}
}
