/*
 * Talks to the server over HTTPS POST with JSON requests. A request uses one instance in a fixed
 * order: Connect opens oConn to cApp.cUrl, GetData writes the JSON body and reads the reply, and
 * Disconnect closes it. GetServer picks a server by probing each base URL in cApp.cUrls plus
 * cUrlPath and running GetTestData, a CON_TEST round trip, recording each result in cApp. Errors
 * are logged through cMsg and flagged in cApp.lServerError.
 */
package com.example.crs40;

import android.util.Log;

import com.example.crs40.utils.cMsg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class cGetData {

    String cUrlPath= "/v0_145/Get_Data.php";
    /**
     * Shared by Connect, GetData and Disconnect; GetData needs a successful Connect first, and
     * since an HttpsURLConnection serves a single request, each request needs a fresh Connect.
     */
    HttpsURLConnection oConn;
    // cGetData: Test pripojeni k serveru
    /*****************************************************************************/
    public boolean GetTestData() {
        cMsg.Log("GetTestData url: " + cApp.cUrl);


        // A separate instance keeps the test from touching this object's oConn.
        cGetData oGetData = new cGetData();

        if ( oGetData.Connect() )
        {
            JSONObject oJsonData = new JSONObject();
            try {
                oJsonData.put("cData_Type", "CON_TEST");
            }
            catch ( Exception e ) {
                cMsg.Exception(e);
            }
            String cData = oGetData.GetData(oJsonData);
            if ( cData == null ) // Doslo k chybe v komunikaci se servrem
            {
                cMsg.Log("Doslo k chybe pri komunikaci se servrem!");
                oGetData.Disconnect();
                return false;
            }
            else
                cMsg.Log("DATA RETURNED: \'" + cData.trim() + "\'");

            // Only the exact reply CON_TEST_OK after trimming passes; the empty string GetData
            // returns on an exception fails here.
            if (!cData.trim().equals("CON_TEST_OK")) // Vyzadovana presna shoda
            {
                oGetData.Disconnect();
                return false;
            }

        }
        else
            return false;

        oGetData.Disconnect();
        return true;

    }

    // cGetData: Vyber serveru
    /*****************************************************************************/
    public void GetServer(boolean lBreak) {

        for(int x=0;x<cApp.cUrls.length;x++)
        {
            cMsg.Log(" server " + x + ": " + cApp.lUrlStatus[x]);
        }
        for (int x = 0; x < cApp.cUrls.length; x++) {
            try {

                URL oUrl = new URL(cApp.cUrls[x]+cUrlPath);
                cMsg.Log(" pokus o spojeni na : " + cApp.cUrls[x]+cUrlPath);
                cMsg.Log("opening connection");
                // This probe only checks that the host answers within the 7 s connect timeout; the
                // real test runs over a new connection inside GetTestData.
                HttpsURLConnection urlConnection = (HttpsURLConnection) oUrl.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setConnectTimeout(7000);
                if ( urlConnection == null)
                {
                    cMsg.Log( "oConn is null");
                }
                urlConnection.connect();
                // GetTestData connects to cApp.cUrl, so it must point at this server before the
                // test; with lBreak false and a passing test it stays on the working server.
                cApp.cUrl=cApp.cUrls[x]+cUrlPath;
                if(!GetTestData()) {
                    cMsg.Log("Test pripojeni k serveru: chyba");
                    cApp.cUrlsException[x]="Test pripojeni k serveru: chyba";
                    cApp.lUrlStatus[x]=false;
                    urlConnection.disconnect();
                }
                else {
                    cMsg.Log("Test pripojeni k serveru: OK");

                    urlConnection.disconnect();
                    cApp.lUrlStatus[x] = true;
                    cMsg.Log("true");
                    // Bez lBreak se pouzije prvni funkcni server
                    if(!lBreak) {
                        cApp.nServerNumber=x+1;
                        return;
                    }
                }
            } catch (Exception e) {
                // A timeout or other I/O error marks only this server as failed, and the loop
                // moves on to the next.
                cMsg.Exception(e);
                cApp.lUrlStatus[x]=false;
                cMsg.Log("false");
                cApp.cUrlsException[x]=e.getMessage();
            }

        }

    }

    // cGetData: GetData - odesle pozadavek a vrati odpoved serveru
    /*****************************************************************************/
    public String GetData(JSONObject oJsonData)
    {

        // Returns the reply body on HTTP 200, null on any other status (also setting
        // cApp.lServerError), and an empty string on an exception, so callers that test only for
        // null treat the empty string as a normal reply.
        try {

            int nResponseCode;
            StringBuffer oReply;

            // Odesleme data
            OutputStream oOStream = oConn.getOutputStream();
            oOStream.write(oJsonData.toString().getBytes("UTF-8"));
            oOStream.close();
            // Ziskame odpoved
            nResponseCode = oConn.getResponseCode();
            if (nResponseCode == 200) {
                BufferedReader oReader = new BufferedReader(new InputStreamReader(oConn.getInputStream()));
                String cReplyLine = "";
                oReply = new StringBuffer("");
                // The first pass appends the initial empty string, then each line follows; line
                // breaks are dropped, so a multi-line reply comes back joined into one line.
                do {
                    oReply = oReply.append(cReplyLine);
                } while ((cReplyLine = oReader.readLine()) != null);
                oReader.close();
                return oReply.toString();
            } else
            {
                cApp.lServerError = true;
                cMsg.Log( "[" + cApp.cConnectionInfoType + "] - >Chyba pri ziskavani dat ze servru! " + "responsecode = " + nResponseCode );
                return null;
            }
        } catch (Exception e) {
            cMsg.Exception(e);
            return "";
        }
    }
    // cGetData: Disconnect
    /*****************************************************************************/
    public boolean Disconnect() {
        if (oConn != null)
            oConn.disconnect();
        oConn = null;
        return true;
    }
    // cGetData: Connect
    /*****************************************************************************/
    public boolean Connect()
    {

        Log.i("my", "Connect");
        // Cleared at the start of each connection so it reflects only this attempt and the GetData
        // call that follows.
        cApp.lServerError = false;
        try {



            URL oUrl = new URL(cApp.cUrl);

            oConn = (HttpsURLConnection) oUrl.openConnection();

            if ( oConn == null)
            {
                cMsg.Log( "oConn is null");
                oConn = null;
                cApp.lServerError = true;
                return false;
            }
            oConn.setRequestMethod("POST");
            // The 7000 ms limit covers connecting only; reading the reply uses the connection's
            // default read timeout.
            oConn.setConnectTimeout(7000);
            oConn.setDoInput(true);
            oConn.setDoOutput(true);

            Log.i("my", "Connect2:" );
            oConn.connect();
            cMsg.Log("connect() done");
        }
        catch ( Exception e ) {
            cApp.lServerError = true;
            cMsg.Log("1:");
            cMsg.Exception(e);
            Log.i("my", "return false");
            return false;
        }
        return true;
    }

}
