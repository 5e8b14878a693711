/*
 * Sends the parent's request unchanged, but onPostExecute reports to oFragment instead of the
 * activity, so oFragment must be assigned before the task finishes.
 */
package com.example.crs40.getdata;

import com.example.crs40.activities.myActivity;
import com.example.crs40.fragments.myDialogFragment;
import com.example.crs40.utils.cMsg;

import org.json.JSONObject;

public class cGetData_Dialog_server_test extends cGetData_Activity {

	public myDialogFragment oFragment;
	myActivity oMain;

	public cGetData_Dialog_server_test(myActivity oMain, String cType, JSONObject oParams) {
		super(oMain, cType, oParams);
		this.oMain = oMain;
		this.cType=cType;
		this.oParams = oParams;
	}

	protected void onPostExecute(Boolean oResponse) {
		if (oResponse) {
			// On a SERVER_TEST run aRetList is still null here, since that branch returns before
			// any reply is parsed.
			oFragment.ReceiveData(aRetList,cType);
		} else {
			oFragment.DataError();
			cMsg.Log("onPostExecute[" + cType + " ->data not returned");
		}
	}

}
