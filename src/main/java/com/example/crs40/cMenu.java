/*
 * Handles options-menu selections passed in by item id: settings and about open dialog fragments,
 * logout starts MainActivity, and other ids do nothing.
 */
package com.example.crs40;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.fragments.Dialog_Nastaveni;
import com.example.crs40.fragments.Dialog_o_aplikaci;

public class cMenu {

    public static void Do(int nItemId, Activity oActivity) {




        if (nItemId == R.id.action_settings) {

            // The activity must be a FragmentActivity, otherwise this cast throws
            // ClassCastException.
            FragmentManager fM = ((FragmentActivity)oActivity).getSupportFragmentManager();
            Dialog_Nastaveni.newInstance( R.layout.dialog_nastaveni, cApp.getAppContext().getString(R.string.action_settings) ).show(fM, "aa");

        } else if (nItemId == R.id.action_logout) {
            Intent oIntent = new Intent(oActivity.getApplicationContext(), MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it are finished.
            oIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            oActivity.startActivity(oIntent);

        } else if (nItemId == R.id.action_about) {

            FragmentManager fM = ((FragmentActivity)oActivity).getSupportFragmentManager();
            Dialog_o_aplikaci.newInstance( R.layout.dialog_o_aplikaci, "O aplikaci" ).show(fM, "aa");
        }



    }


}
