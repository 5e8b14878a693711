/*
 * Sends the same request as the parent, but the result goes to oFragment rather than the activity,
 * so oFragment must be set before the task finishes.
 */
package com.example.crs40.getdata;

import com.example.crs40.activities.myActivity;
import com.example.crs40.fragments.myDialogFragment;
import com.example.crs40.utils.cMsg;

import org.json.JSONObject;

public class cGetData_Dialog extends cGetData_Activity {

	public myDialogFragment oFragment;
	myActivity oMain;

	public cGetData_Dialog(myActivity oMain, String cType, JSONObject oParams) {
		super(oMain, cType, oParams);
		this.oMain = oMain;
		// The parent constructor already sets cType and oParams, and these lines assign the same
		// values again.
		this.cType=cType;
		this.oParams = oParams;
	}

	protected void onPostExecute(Boolean oResponse) {
		if (oResponse) {
			oFragment.ReceiveData(aRetList,cType);
		} else {
			oFragment.DataError();
			cMsg.Log("onPostExecute[" + cType + " ->data not returned");
		}
	}

}
