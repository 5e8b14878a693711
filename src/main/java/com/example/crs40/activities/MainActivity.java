/*
 * Runs the login screen: it fills the form from saved, encrypted credentials, starts a cLogin task
 * when the login button is pressed, and clicks that button by itself once if remembering and
 * auto-login are both on. Login_OK and Login_Failed take the outcome. On success, login level 1
 * fetches the object list and ReceiveData opens the list screen; level 3 opens the space screen
 * directly. State is shared with later screens through static fields of cApp and cDataManager,
 * including the progress dialog that a later screen cancels.
 */
package com.example.crs40.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.cLogin;
import com.example.crs40.getdata.cGetData_Activity;
import com.example.crs40.utils.cConfig;
import com.example.crs40.utils.cCrypt;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends myActivity {






    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }




    // ------------------------------------------------------------------------------------------------



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Saved settings fall back to false, true and true when nothing is stored yet, so on a
        // first run auto-login is on but cannot fire until remembering is switched on.
        boolean lRememberLogin = cConfig.Get("lRememberLogin", false);
        cApp.lAutoLogin = cConfig.Get("lAutoLogin", true);
        cApp.lUseAnimation = cConfig.Get("lUseAnimation", true);

        CheckBox oRemember = findViewById(R.id.chkRememberLogin);
        final TextView oLogin   = findViewById(R.id.edtLogin);
        final TextView oPswd    = findViewById(R.id.edtPswd);

        oRemember.setChecked(lRememberLogin);

        try {
            // Name and password are stored encrypted and decrypted before display. A failure is
            // only reported through cMsg and leaves the fields as the layout set them.
            oLogin.setText( cCrypt.DecryptText( cConfig.Get("cUserName", "") ) );
            oPswd.setText(  cCrypt.DecryptText( cConfig.Get("cPswd", "") ));
        }
        catch (Exception e) { cMsg.Exception(e); }


        // This is set to true whatever the saved setting says; Login_OK later replaces it with the
        // checkbox state.
        cApp.lRememberLogin = true;

        final Button oLoginButton = findViewById(R.id.cmdLogin);   // do login
        oLoginButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                // Perform action on click

                EditText oPswd = findViewById(R.id.edtPswd);
                EditText oLogin = findViewById(R.id.edtLogin);

                // The dialog is kept in cApp so it can be closed outside this handler:
                // Login_Failed cancels it, and lvlObjektyActivity cancels it in its onCreate.
                ProgressDialog oProgressDialog = new ProgressDialog(MainActivity.this);
                oProgressDialog.setTitle( getString(R.string.Prihlaseni_do_vaseho_uctu) );
                oProgressDialog.setMessage( getString(R.string.Cekejte   ));
                oProgressDialog.show();
                cApp.oProgressDialog = oProgressDialog;



                // Clearing this flag stops the check near the end of onCreate from auto-clicking
                // again on a later onCreate while cApp still holds false.
                cApp.lFirstLogin = false;

                new cLogin(oLogin.getText().toString(), oPswd.getText().toString(), MainActivity.this).execute();

            }
        });


        final Button oButtonUrls = findViewById(R.id.cmdUrls);   // rotate server URLs
        oButtonUrls.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                // Perform action on click
                EditText oLogin = findViewById(R.id.edtLogin);

                // The rotation only runs when the trimmed login text equals this fixed string;
                // otherwise the click does nothing. It shifts the three URLs left by one, so [A,
                // B, C] becomes [B, C, A].
                if (oLogin.getText().toString().trim().equals( "xqzv" )) {
                    String cPom = cApp.cUrls[0];
                    cApp.cUrls[0] = cApp.cUrls[1];
                    cApp.cUrls[1] = cApp.cUrls[2];
                    cApp.cUrls[2] = cPom;
                    cMsg.Msg( getString(R.string.Zmena_Urls)+"\n"+cApp.cUrls[0] + " \n" + cApp.cUrls[1] + " \n" + cApp.cUrls[2] );
                }

            }
        });


        // Auto-login needs all three flags, so it only happens while cApp.lFirstLogin is still
        // true and both saved options are on.
        if (cApp.lFirstLogin && lRememberLogin && cApp.lAutoLogin) {
            oLoginButton.performClick();
        }


    } // onCreate()



    /**
     * cApp.lServerError picks the message: false shows the wrong-login text, true shows the server
     * error text.
     */
    public void Login_Failed(){
        cApp.oProgressDialog.cancel();
        if (!cApp.lServerError) cMsg.Msg( getString(R.string.Spatne_Prihlaseni ) );
        else cMsg.Msg( getString( R.string.error_server ) );
    }

    public void Login_OK (){

        CheckBox oRemember = findViewById(R.id.chkRememberLogin);
        final TextView oLogin   = findViewById(R.id.edtLogin);
        final TextView oPswd    = findViewById(R.id.edtPswd);
        
        // Credentials are read back from the form, so they match what was sent to cLogin, and are
        // saved or cleared according to the checkbox.
        cApp.lRememberLogin = oRemember.isChecked();
        cApp.cUserName = oLogin.getText().toString();
        cApp.cPswd = oPswd.getText().toString();


        if (cApp.lRememberLogin) {
            cApp.SaveLoginData();
        }
        else {
            cApp.ClearLoginData();
        }


        // Only levels 1 and 3 move on; any other level starts no screen and no request here.
        if (cApp.nLoginLevel == 1 ) {
            JSONObject oJSONData = new JSONObject();
            cGetData_Activity oAsynch = new cGetData_Activity(this, "OBJEKTY_SZN", oJSONData );
            oAsynch.cData_Type =  "GET_SZN_OBJEKTY" ;  // type of data
            oAsynch.execute();
        }

        // The selected space is preset to the name "--" with ID 1 before the space screen opens.
        if (cApp.nLoginLevel == 3) {

            Intent intMain = new Intent(MainActivity.this, lvlProstorActivity.class);

            cApp.cProstor_Name = "--";
            cApp.nProstor_ID = 1;

            if (!cApp.lUseAnimation) {
                intMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            startActivity(intMain);
        }


    } // Login_OK()


    // ------------------------------------------------------------------------------------------------
    // zpracovani DATA
    // ------------------------------------------------------------------------------------------------


    @Override
    public void ReceiveData(JSONArray oData, String cData_Type) {

        cMsg.Log("ReceiveData "+cData_Type);

        // A null result becomes an empty array, so the list screen still opens, with zero objects.
        if (oData == null) {
            cMsg.Log("is null");
            oData = new JSONArray(); // "RESISNULL[]": no rows
        }



        // Only "OBJEKTY_SZN" is handled; any other type is logged and ignored.
        switch(cData_Type) {
            case "OBJEKTY_SZN":


                /*Objekty nactene - zobrazeni SEZNAMU OBJEKTŮ*/
                /* - - - - - - - - - - - - - - - - - - - - - - - - - - - - */
                cDataManager.aObjektyList = oData;
                cMsg.Log("OBJEKTY LOADED!!!"+cDataManager.aObjektyList .length());

                Intent intLvl = new Intent(MainActivity.this, lvlObjektyActivity.class);

                if (!cApp.lUseAnimation) { intLvl.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); }
                startActivity(intLvl);


            break;
        }


    }// ReceiveData()


} // class MainActivity
