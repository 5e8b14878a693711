package com.example.crs40;

import java.util.Date;

import org.json.JSONArray;

/**
 * Static holder for server data shared across screens. Fields start null and keep their value
 * until overwritten, so a reader may still see data loaded for an earlier selection.
 */
public class cDataManager {

    // cDataManager: ulozeni dat ve formatu JSON
    /*****************************************************************************/
    public static String cObjektyList;                   // Info o objektech
    public static JSONArray aObjektyList;                // Info o objektech
    public static String cNameryObj;                    // Namery daneho objektu
    public static JSONArray aNameryObj;                    // Namery daneho objektu
    public static String cNameryAll;                    // Namery vsech objektu pro výpočet grafu SZN
    public static JSONArray aNameryAll;                    // Namery vsech objektu pro výpočet grafu SZN
    public static Date dNameryAll;                         // Cas nacteni naměru pro SZN
    public static JSONArray aProstoryList;       // Info o prostorech daneho objektu
    public static JSONArray aInfoObj;       // Info vybraného objektu
    public static JSONArray aSpotrebyObj;       // Spotreby vybraného objektu
    public static JSONArray aProstorInfo;       // Platnost radu meridel
    public static String cProstoryList;      // Info o prostorech daneho objektu
    public static JSONArray aMeridlaList;       // Radkovy seznam meridel vybraneho objektu a vypocteny rozdil pro prenosne meridlo
    public static JSONArray aVOD_Namery;       // VOD namery ze souboru namery.txt na poslednich 30 dnu
    public static JSONArray aNameryProstor;       // Nafiltrované namery daneho prostoru
    public static JSONArray aObjekty_Varovani;       // Pole-seznam danych prostoru
    public static JSONArray aVyhodnoceni_SZN_Prostor;       // Pole-seznam vyhodnocenych hodnot SZ
    public static JSONArray aRTN_Namery;       // Soubor namery pro RTN
    public static String cMeridlaList;       // Klic param_1_key

}
