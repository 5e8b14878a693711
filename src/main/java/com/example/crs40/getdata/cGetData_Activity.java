/*
 * Runs one server request of type cType on a background thread and reports the outcome to the
 * activity. doInBackground adds cData_Type and the login fields to oParams, requires a LOGIN_OK
 * header, strips it and parses the rest into aRetList. onPostExecute then calls ReceiveData or
 * DataError on the UI thread. SERVER_TEST only calls GetServer and always counts as success.
 */
package com.example.crs40.getdata;

import android.os.AsyncTask;
import android.util.Log;

import com.example.crs40.activities.myActivity;
import com.example.crs40.cApp;
import com.example.crs40.cGetData;
import com.example.crs40.cLogin;
import com.example.crs40.utils.cMsg;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class cGetData_Activity  extends AsyncTask<URL, Void, Boolean> {

	public String cType="";
	public JSONObject oParams;
	public String cData_Type="";
	JSONArray aRetList=null;
	myActivity oMain;

	public cGetData_Activity(myActivity oMain, String cType, JSONObject oParams) {
		this.oMain = oMain;
		this.cType=cType;
		this.oParams = oParams;
	}

	@Override
	protected Boolean doInBackground(URL... params) {
		Log.i("my", "cGetData_Activity->doInBackground("+cType+")");
		
		if (cType.equals("SERVER_TEST")){
			cGetData oGetData = new cGetData();
			oGetData.GetServer(true);
			return true;
		}
		
		aRetList = null;
		// Stored in shared static cApp state before connecting, and left there after the task
		// ends.
		cApp.cConnectionInfoType = cType;
		cGetData oGetData = new cGetData();
		if (oGetData.Connect()){
			try {
				oParams.put("cData_Type", cData_Type);
				oParams.put("cLogin", cLogin.getcUserName());
				oParams.put("cPswd", cLogin.getcPswd());
			} catch (Exception e) {
				cMsg.Exception(e);
			}

			String lcRet = oGetData.GetData(oParams);
			// No reply, or one shorter than the header, is a failed request, as in cLogin.
			if (lcRet == null || lcRet.trim().length() < cApp.nLoginHeaderSize + 1) return false;
			// The prefix is nLoginHeaderSize-1 characters long, so it can equal the
			// eight-character LOGIN_OK only when nLoginHeaderSize is 9. The data is then taken
			// from index 10 of the reply.
			String cLogin_Sign = lcRet.trim().toUpperCase().substring(0, cApp.nLoginHeaderSize - 1);
			if (!cLogin_Sign.equals("LOGIN_OK")){
				cMsg.Log("login failed:"+lcRet.trim().toUpperCase());
				return false;
			}
			lcRet = lcRet.substring(cApp.nLoginHeaderSize + 1);

			if (lcRet.equals("n/a")){
				cMsg.Log("Data for "+cData_Type+" not returned:"+lcRet);
				return false;
			}
			cMsg.Log("lcData:" + lcRet);
			// Convert String to JSON Array
			try {
				// The RESISNULL[] marker leaves aRetList null, so ReceiveData gets null rather
				// than an empty array.
				if (lcRet.toUpperCase().equals("RESISNULL[]")) {
					aRetList=null;
				}else{
					aRetList = new JSONArray(lcRet);
				}
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
		}
        cMsg.Log("cGetData_Activity-> return false ");
        return false;
	}

	protected void onPostExecute(Boolean oResponse) {
		if (oResponse) {
			cMsg.Log("oMain.receivedata..."+cType);
			oMain.ReceiveData(aRetList,cType);
		} else {
			cMsg.Log("onPostExecute[" + cType + " ->data not returned");
			oMain.DataError();
		}
	}	
}
