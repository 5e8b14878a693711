/*
 * Checks a user name and password against the server off the UI thread. doInBackground first picks
 * a working server with GetServer, then sends a LOGIN request and parses the reply into
 * cApp.nLoginLevel. onPostExecute runs on the UI thread and calls Login_OK or Login_Failed on the
 * MainActivity given to the constructor.
 */
package com.example.crs40;

import android.os.AsyncTask;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.utils.cMsg;

import java.net.URL;

import org.json.JSONObject;

// Class cLogin
/*****************************************************************************/
public class cLogin extends AsyncTask<URL, Void, Boolean> {
    // cLogin: data
    /*****************************************************************************/
    static String cUserName = "";
    /**
     * Static, so each new cLogin overwrites the credentials that the getters return to other
     * classes.
     */
    static String cPswd = "";

    MainActivity oMain;
    public static String getcUserName() {
        return cUserName;
    }

    public static String getcPswd() {
        return cPswd;
    }
    // cLogin: cLogin - zkontroluje heslo na serveru
    /*****************************************************************************/
    public cLogin( String cLoginPar, String cPswdPar, MainActivity oMain_par ) {
        cUserName = cLoginPar;
        cPswd = cPswdPar;
        oMain = oMain_par;
    }
    // cLogin: doInBackground - zkontroluje heslo na serveru
    /*****************************************************************************/
    @Override
    protected Boolean doInBackground(URL... urls) {
        cMsg.Log("First connection test");
        // GetServer(false) stops at the first server that passes the test and leaves cApp.cUrl
        // pointing at it for the Connect below.
        new cGetData().GetServer(false);
        cGetData oGetData = new cGetData();
        if ( oGetData.Connect() )
        {
            JSONObject oJsonData = new JSONObject();
            try {
                oJsonData.put("cData_Type", "LOGIN");
                oJsonData.put("cLogin", cUserName);
                oJsonData.put("cPswd",  cPswd );
            }
            catch ( Exception e ) {
                cMsg.Exception(e);
            }
            String cData = oGetData.GetData( oJsonData );
            // Only null is handled here; an empty reply from a failed request is rejected by the
            // length check below.
            if ( cData == null ) // Doslo k chybe v komunikaci se servrem
            {
                cMsg.Log("Doslo k chybe pri komunikaci se servrem!");
                return false;
            }
            // Kontrola shody zadaneho kodu a loginu; kratka odpoved neni platny login
            if ( cData.trim().length() < cApp.nLoginHeaderSize + 1
                    || !cData.trim().toUpperCase().substring(0, cApp.nLoginHeaderSize-1 ).equals("LOGIN_OK") )
            {
                cMsg.Log("login failed:" + cData.trim() );
                return false;
            }
            // The level is the single character after the 8-character LOGIN_OK and one separator:
            // with nLoginHeaderSize 9, the reply "LOGIN_OK;3" passes the 10-character minimum and
            // sets level 3.
            String cLevel = cData.substring( cApp.nLoginHeaderSize, cApp.nLoginHeaderSize + 1 );
            cMsg.Log("LOGIN LEVEL: " + cLevel);
            cApp.nLoginLevel = Integer.parseInt( cLevel );
        }
        else
            return false;
        return true;
    }
    // cLogin: onPostExecute - zkontroluje heslo na serveru
    /*****************************************************************************/
    @Override
    protected void onPostExecute( Boolean result )
    {
        if ( result )
            oMain.Login_OK();
        else
            oMain.Login_Failed();
    }
}
