/*
 * Logs messages under the tag "my"; Msg also shows a long toast, which needs a thread with a
 * looper.
 */
package com.example.crs40.utils;

import android.widget.Toast;

import com.example.crs40.cApp;

public class cMsg {

    public static void Msg(String cMsg){
        Toast.makeText(cApp.getAppContext(),cMsg, Toast.LENGTH_LONG).show();

        android.util.Log.i("my","cMsg->Msg "+cMsg);

    }

    public static void Log(String cMsg){

        android.util.Log.i("my","cMsg->Log "+cMsg);
    }

    public static void Exception(Exception e) {
        android.util.Log.i("my","cMsg->Exception: "+e.getMessage());
    }
}
