/*
 * Checks the objects screen's menu, reaching it each time by logging in as the manager. Settings
 * saved in their dialog must survive into the next start of the login screen. Logout must start
 * the login screen with FLAG_ACTIVITY_CLEAR_TOP, and the about dialog must name the connected
 * server. A changed session password then makes requests fail; the failure must show a toast and
 * leave neither the dialog nor the object screen open.
 */
package com.example.crs40;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.activities.lvlObjektActivity;
import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.fragments.Dialog_Nastaveni;
import com.example.crs40.fragments.Dialog_o_aplikaci;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu, and a request that fails. */
public class MenuTest extends StandIn {

    @Test
    public void settingsAreSavedForTheNextStart() {
        lvlObjektyActivity oObjekty = manager();
        shadowOf(oObjekty).clickMenuItem(R.id.action_settings);
        View oDialog = dialog(oObjekty, Dialog_Nastaveni.class).getView();
        assertEquals("Nastavení", text(oDialog, R.id.lblTitle));
        ((CheckBox) oDialog.findViewById(R.id.chkAnimace)).setChecked(false);
        ((CheckBox) oDialog.findViewById(R.id.chkAutoLogin)).setChecked(false);
        oDialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Nastavení bylo uloženo", ShadowToast.getTextOfLatestToast());
        // Both flags are set back to true, so only the saved settings, read when the login screen
        // is built, can make them false again.
        cApp.lUseAnimation = true;
        cApp.lAutoLogin = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(cApp.lUseAnimation);
        assertFalse(cApp.lAutoLogin);
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        lvlObjektyActivity oObjekty = manager();
        shadowOf(oObjekty).clickMenuItem(R.id.action_logout);
        Intent oIntent = shadowOf(oObjekty).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), oIntent.getComponent().getClassName());
        // With this flag, any activities above an already running login screen are closed instead
        // of a second copy being stacked.
        assertTrue((oIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aboutShowsTheConnectedServer() {
        lvlObjektyActivity oObjekty = manager();
        shadowOf(oObjekty).clickMenuItem(R.id.action_about);
        View oDialog = dialog(oObjekty, Dialog_o_aplikaci.class).getView();
        assertEquals("Připojeno k serveru č. 1", text(oDialog, R.id.txtPripojenoK));
        assertEquals(View.GONE, oDialog.findViewById(R.id.txtServer1).getVisibility());
    }

    @Test
    public void failedRequestsLeaveScreenAndDialog() {
        lvlObjektyActivity oObjekty = manager();
        cLogin.cPswd = "changed"; // the server now refuses the session's requests
        tap(cApp.fragment_Objekty_info.getView(), R.id.lstObjekty, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Chyba při komunikaci se serverem", ShadowToast.getTextOfLatestToast());
        // "aa" is the tag under which dialog() looks for every full-screen dialog, so null means
        // the detail dialog the tap would open is not shown.
        assertNull(oObjekty.getSupportFragmentManager().findFragmentByTag("aa")); // Dialog_Odecty_Detail left
        ShadowToast.reset();
        tap(cApp.fragment_Objekty_szn.getView(), R.id.lstObjekty, 0);
        lvlObjektActivity oObjekt = next(oObjekty, lvlObjektActivity.class);
        // The object screen is expected to finish itself once its request fails; isFinishing turns
        // true as soon as finish is called.
        waitFor(oObjekt::isFinishing);
        assertEquals("Chyba při komunikaci se serverem", ShadowToast.getTextOfLatestToast());
    }
}
