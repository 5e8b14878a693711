/*
 * Static wrappers over the app's default shared preferences that store and read int, string and
 * boolean values by key. Each call fetches the preferences through the application context, so
 * that context must exist before any call. Writes use commit, so a value is saved before Put
 * returns and a later Get sees it.
 */
package com.example.crs40.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.crs40.cApp;

public class cConfig {

    public static void Put(String cKey,int nValue){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cApp.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(cKey, nValue);
        // commit writes synchronously and blocks the calling thread until the disk write ends; its
        // boolean result is ignored here.
        editor.commit();
    }

    public static void Put(String cKey,String cValue){
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cApp.getAppContext());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(cKey, cValue);
            editor.commit();
    }

    public static void Put(String cKey,boolean lValue){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cApp.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(cKey, lValue);
        editor.commit();
    }


//-------------------------------------------Get
    public static String Get(String cKey,String cDefault){
        // Returns cDefault when the key is absent; reading a key stored under another type throws
        // a ClassCastException.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cApp.getAppContext());
        return  sp.getString(cKey,cDefault);
    }
    public static int Get(String cKey,int nDefault){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cApp.getAppContext());
        return  sp.getInt(cKey,nDefault);
    }
    public static boolean Get(String cKey,boolean lDefault){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cApp.getAppContext());

        return  sp.getBoolean(cKey,lDefault);
    }
}
