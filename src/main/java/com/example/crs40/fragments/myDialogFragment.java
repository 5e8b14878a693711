/*
 * Base dialog fragment whose ReceiveData only logs the info text, and whose DataError closes the
 * dialog and shows the server error message.
 */
package com.example.crs40.fragments;

import android.support.v4.app.DialogFragment;

import com.example.crs40.R;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;

public class myDialogFragment extends DialogFragment {




    public void ReceiveData (JSONArray result, String cInfo) {
        cMsg.Log("fragment data received: "+cInfo);
    }

    public void DataError () {
        dismiss();
        cMsg.Msg(getString(R.string.error_server));
    }

}
