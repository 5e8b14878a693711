/*
 * Holds application-wide state in static fields that other classes read and write directly: login
 * credentials and level, the selected area, object and space, server URLs with their test results,
 * shared fragment and tab instances, and the application context. onCreate stores the context
 * before getAppContext can return it. SaveLoginData and ClearLoginData write or reset the
 * remembered login through cConfig, and SaveLoginData encrypts the user name and password with
 * cCrypt.
 */
package com.example.crs40;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.TabLayout;

import com.example.crs40.fragments.Objekt_info;
import com.example.crs40.fragments.Objekt_szn;
import com.example.crs40.fragments.Objekt_varovani;
import com.example.crs40.fragments.Objekty_info;
import com.example.crs40.fragments.Objekty_szn;
import com.example.crs40.fragments.Objekty_varovani;
import com.example.crs40.fragments.Prostor_info;
import com.example.crs40.fragments.Prostor_szn;
import com.example.crs40.fragments.Prostor_varovani;
import com.example.crs40.fragments.Prostor_vyhodnoceni;
import com.example.crs40.utils.cConfig;
import com.example.crs40.utils.cCrypt;
import com.example.crs40.utils.cMsg;

// Class cApp
/*****************************************************************************/
public class cApp extends Application {



    private static Context appContext;
    public static boolean lQuit = false;

    public static String cUserName, cPswd;
    /**
     * cLogin requires a server reply of at least nLoginHeaderSize + 1 characters and reads the
     * login level from the character at this index.
     */
    public static int nLoginHeaderSize = 9;
    public static int nLoginLevel;                          // Login level

    public static int nOblast_Key;
    public static int nObject_Key;
    public static String cObject_Name = "";
    public static int nProstor_ID = 0;
    public static String cProstor_Name = "";
    public static int nObject_ID = 0;
    public static int nPocet_Meridel = 0;
    public static int nPocet_Prostoru = 0;
    public static int nPocet_Vyhodnoceni = 0;
    public static int nPocet_Objektu = 0;

    public static boolean lFirstLogin = true;
    public static boolean lAutoLogin = true;
    public static boolean lRememberLogin=false;

    public static int nCT_Key;
    public static boolean lUseAnimation = true;

    public static ProgressDialog oProgressDialog;


    /*****************************************************************************/
    // Promenna pro info o spojeni

    public static String cConnectionInfoType = "";
    public static boolean lServerError = false;

    /**
     * lUrlStatus, cUrlsException and cUrls are parallel arrays indexed by server;
     * cGetData.GetServer fills the first two with each server's test result and error text.
     */
    public static Boolean[] lUrlStatus = {false, false, false};
    /**
     * GetServer sets this to the 1-based index of the first working server, so it stays 0 until a
     * server has been chosen.
     */
    public static int nServerNumber = 0;
    public static String[] cUrlsException = {"netestovan","netestovan","netestovan"};

    public static String[] cUrls = {

            "https://srv-a.example/crs40","https://srv-b.example/crs40","https://srv-c.example/crs40"

        };


/**
 * Full request URL (base URL plus cGetData's path) that cGetData.Connect opens; GetServer sets it
 * before each server test.
 */
public static String cUrl ="";

    /*****************************************************************************/
    // Fragmenty

    public static Objekty_info fragment_Objekty_info;
    public static Objekt_info fragment_Objekt_info;
    public static Prostor_info fragment_Prostor_info;
    public static Objekty_szn fragment_Objekty_szn;
    public static Objekt_szn fragment_Objekt_szn;
    public static Prostor_szn fragment_Prostor_szn;
    public static Objekty_varovani fragment_Objekty_varovani;
    public static Objekt_varovani fragment_Objekt_varovani;
    public static Prostor_varovani fragment_Prostor_varovani;
    public static Prostor_vyhodnoceni fragment_Prostor_vyhodnoceni;


    public static TabLayout oTab_Objekt;
    public static TabLayout oTab_Objekty;
    public static TabLayout oTab_Prostor;


    // cApp: onCreate
    /*****************************************************************************/
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so getAppContext works from static helpers; it stays null until the
        // application is created.
        appContext = getApplicationContext();
    }
    // cApp: SaveLoginData
    /*****************************************************************************/
    public static void SaveLoginData()
    {
        try {
            cConfig.Put("cUserName", cCrypt.EncryptText(cUserName));
            cConfig.Put("cPswd", cCrypt.EncryptText(cPswd));
        }
        catch ( Exception e ) {
            cMsg.Exception(e);
        }
        // Saved outside the try block, so the remember flag is stored even if encryption fails.
        cConfig.Put("lRememberLogin", lRememberLogin);

    }


    public static void ClearLoginData()
    {
        cConfig.Put("cUserName", "");
        cConfig.Put("cPswd", "");
        cConfig.Put("lRememberLogin", false);

    }

    // cApp: getAppContext
    /*****************************************************************************/
    public static Context getAppContext() {
        return appContext;
    }

}
