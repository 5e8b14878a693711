/*
 * Shows a full-screen "about" dialog. It shows the current server number and, for one user name,
 * tests every configured server. onCreateView sets the title and appends cApp.nServerNumber to the
 * label's layout text. For the matching user it also shows a progress bar and starts a
 * "SERVER_TEST" request through cGetData_Dialog, with this dialog as target. When ReceiveData gets
 * that type, it hides the progress bar and writes one status line per server from the global
 * arrays cApp.lUrlStatus, cApp.cUrls and cApp.cUrlsException, indices 0 to 2.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.activities.myActivity;
import com.example.crs40.cApp;
import com.example.crs40.cGetData;
import com.example.crs40.getdata.cGetData_Dialog;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dialog_o_aplikaci extends FullScreenDialog {
    public int nObj_Key;
    View oRootView;

    public Dialog_o_aplikaci() {
        // Required empty public constructor
    }
    /**
     * Unlike the other dialogs, the title and layout go straight into fields, with no Bundle, so
     * getArguments() stays unset.
     */
    public static Dialog_o_aplikaci newInstance(int nLayout,String cTitle) {
        Dialog_o_aplikaci fragment = new Dialog_o_aplikaci();
        fragment.cTitle=cTitle;
        fragment.nLayout=nLayout;
        return fragment;
    }
    /**
     * Creates a cGetData and calls GetServer(true), then always returns true.
     */
    protected Boolean doInBackground() {
        Log.i("my", "O Aplikaci->doInBackground()");

        cGetData oData = new cGetData();
        oData.GetServer(true);
        return true;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readBundle(getArguments());
        // Keeping the instance across configuration changes keeps cTitle and nLayout, which were
        // set as fields and not stored in arguments.
        setRetainInstance(true);
        this.oRootView = inflater.inflate(this.nLayout, container, false);
        ImageButton btnClose = this.oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnClose.setOnClickListener(this);
        ((TextView) this.oRootView.findViewById(R.id.lblTitle)).setText(this.cTitle);


        // the server test runs only for this one user
        if (cApp.cUserName.toUpperCase().equals("DEVUSER")) {
            // The request uses an empty filter. The progress bar stays visible until ReceiveData
            // hides it.
            JSONObject oJSONFilter = new JSONObject();
            this.oRootView.findViewById(R.id.progressBarServer).setVisibility(View.VISIBLE);

            cGetData_Dialog oGet = new cGetData_Dialog((myActivity) getActivity(), "SERVER_TEST", oJSONFilter);
            oGet.oFragment = this;
            oGet.cData_Type = "SERVER_TEST";
            oGet.execute();
        }
            TextView txtPripojeno= this.oRootView.findViewById(R.id.txtPripojenoK);
            // The number is appended to whatever text the label already holds from the layout.
            txtPripojeno.setText("" + txtPripojeno.getText()+ cApp.nServerNumber);

            return this.oRootView;

    }


    /**
     * aData is not read: the results come from the cApp arrays filled during the test, and only
     * the "SERVER_TEST" type changes the view.
     */
    @Override
    public void ReceiveData(JSONArray aData, String cType) {
        cMsg.Log("fragment data received ( override): " + cType);
        switch (cType) {
            case "SERVER_TEST":
                cMsg.Log("SERVER TEST DONE ");
                this.oRootView.findViewById(R.id.progressBarServer).setVisibility(View.GONE);
                TextView txtStav= this.oRootView.findViewById(R.id.StavServeru);
                txtStav.setVisibility(View.VISIBLE);

                TextView txtServer1= this.oRootView.findViewById(R.id.txtServer1);
                txtServer1.setVisibility(View.VISIBLE);
                if (cApp.lUrlStatus[0]){
                    // Shows the URL's scheme and host, up to the first "/" after "https://".
                    txtServer1.setText("Server 1 [" + cApp.cUrls[0].substring(0, cApp.cUrls[0].indexOf("/", 8)) + "]:OK");
                }else{
                    txtServer1.setText("Server 1 [" +  cApp.cUrls[0].substring(0, cApp.cUrls[0].indexOf("/", 8)) + "]:" + cApp.cUrlsException[0]);
                }
                TextView txtServer2= this.oRootView.findViewById(R.id.txtServer2);
                txtServer2.setVisibility(View.VISIBLE);
                // Server 2 reads index 1 of the same arrays, with the same slash rule for
                // cUrls[1].
                if (cApp.lUrlStatus[1]){
                    txtServer2.setText("Server 2 [" +  cApp.cUrls[1].substring(0, cApp.cUrls[1].indexOf("/", 8)) + "]:OK");
                }else{
                    txtServer2.setText("Server 2 [" +  cApp.cUrls[1].substring(0, cApp.cUrls[1].indexOf("/", 8)) + "]:" + cApp.cUrlsException[1]);
                }
                TextView txtServer3= this.oRootView.findViewById(R.id.txtServer3);
                txtServer3.setVisibility(View.VISIBLE);
                // Server 3 reads index 2, so all three arrays need at least three entries or this
                // line throws.
                if (cApp.lUrlStatus[2]){
                    txtServer3.setText("Server 3 [" +  cApp.cUrls[2].substring(0, cApp.cUrls[2].indexOf("/", 8)) + "]:OK");
                }else{
                    txtServer3.setText("Server 3 [" +cApp.cUrls[2].substring(0, cApp.cUrls[2].indexOf("/", 8)) + "]:" + cApp.cUrlsException[2]);
                }

                break;
        }

    }


}
