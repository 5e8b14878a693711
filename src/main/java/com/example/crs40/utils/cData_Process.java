/*
 * Text helpers for display: localized month names from string resources, a person's name assembled
 * with each part capitalized, and numbers formatted with a pattern and a comma as decimal mark.
 * Name and month helpers read the application context, so it must exist first.
 */
package com.example.crs40.utils;

import com.example.crs40.R;
import com.example.crs40.cApp;

import java.text.DecimalFormat;

public class cData_Process {

    /**
     * Months outside 1 to 12 match no case and return an empty string.
     */
    public static String TranslateMonth(int nMonth){
        String cRet="";
        switch (nMonth){
            case 1:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic1);
                break;
            case 2:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic2);
                break;
            case 3:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic3);
                break;
            case 4:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic4);
                break;
            case 5:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic5);
                break;
            case 6:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic6);
                break;
            case 7:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic7);
                break;
            case 8:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic8);
                break;
            case 9:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic9);
                break;
            case 10:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic10);
                break;
            case 11:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic11);
                break;
            case 12:
                cRet= cApp.getAppContext().getResources().getString(R.string.mesic12);
                break;

        }
        return cRet;
    }

    /**
     * Each part is trimmed, lowercased, then given a capital first letter; "SMITH", "john", "dr"
     * gives "Smith John, Dr". With an empty first name the result keeps a trailing space, e.g.
     * "Smith ". Null arguments throw.
     */
    public static String GetJmenoUzivatele(String cFirstName, String cSurname, String cTitle){
        String cRet;
        String cLName;
        String cLGName;


        cSurname=cSurname.trim().toLowerCase();
        // An empty surname stays empty, so the result then starts with a space.
        if(!cSurname.isEmpty())
            cSurname=cSurname.substring(0,1).toUpperCase()+cSurname.substring(1);

        cLName="";
        if(!cFirstName.trim().isEmpty()) {
            cFirstName=cFirstName.trim().toLowerCase();
            cLName=cFirstName.substring(0,1).toUpperCase()+cFirstName.substring(1);
        }

        cLGName="";
        if(!cTitle.trim().isEmpty()) {
            cTitle=cTitle.trim().toLowerCase();
            cLGName=cTitle.substring(0,1).toUpperCase()+cTitle.substring(1);
        }

        // The title and its comma are added only when the title is not blank.
        cRet=cSurname +" "+cLName.trim()+(cLGName.trim().length()>0?", "+cLGName.trim():"");

        return cRet;
    }

    /**
     * Formats with the DecimalFormat pattern, then swaps dots for commas; in a locale with a dot
     * separator, 1234.5 with "0.00" gives "1234,50".
     */
    public static String GetStringFromNumber(Double d1,String cFormat){
        String cRet;

        DecimalFormat df2 = new DecimalFormat(cFormat);
        cRet=df2.format(d1);

        cRet=FormatNumber(cRet);

        return cRet;
    }
    public static String FormatNumber(String c1){
        // Replaces every dot, including any used as a grouping separator.
        return c1.replace(".",",");
    }

}
