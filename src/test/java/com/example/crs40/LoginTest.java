/*
 * Drives the login screen against StandIn's server and checks where each login lands: the manager
 * on the objects screen, the tenant on his space screen, and a wrong password or an unreachable or
 * malformed server on a toast. It also checks that remembered credentials are written to and read
 * back from cConfig. The server-list button must reorder cApp.cUrls only for one keyword. Tests
 * that change the static cApp.cUrls put it back, several in finally, because later tests in the
 * same run read it.
 */
package com.example.crs40;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.utils.cConfig;
import com.example.crs40.utils.cCrypt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login screen, logging in and the server list. */
public class LoginTest extends StandIn {

    @Test
    public void loginScreenOpens() {
        MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull((EditText) oMain.findViewById(R.id.edtLogin));
        assertNotNull((EditText) oMain.findViewById(R.id.edtPswd));
        assertNotNull((CheckBox) oMain.findViewById(R.id.chkRememberLogin));
        assertNotNull((Button) oMain.findViewById(R.id.cmdLogin));
        assertNotNull((Button) oMain.findViewById(R.id.cmdUrls));
    }

    @Test
    public void rememberedLoginIsRestoredAndLogsInByItself() {
        // The login is saved through the static fields before any screen exists. lFirstLogin is
        // then set so that a freshly built login screen is expected to fill the fields from
        // storage and log in without a click, which next catches as the started objects screen.
        cApp.cUserName = "spravce";
        cApp.cPswd = "spravce1";
        cApp.lRememberLogin = true;
        cApp.SaveLoginData();
        cApp.lFirstLogin = true;
        MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("spravce", text(oMain.getWindow().getDecorView(), R.id.edtLogin));
        assertEquals("spravce1", text(oMain.getWindow().getDecorView(), R.id.edtPswd));
        assertTrue(((CheckBox) oMain.findViewById(R.id.chkRememberLogin)).isChecked());
        next(oMain, lvlObjektyActivity.class);
    }

    @Test
    public void managerReachesObjectsAndIsRemembered() throws Exception {
        MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CheckBox) oMain.findViewById(R.id.chkRememberLogin)).setChecked(true);
        ((TextView) oMain.findViewById(R.id.edtLogin)).setText("spravce");
        ((TextView) oMain.findViewById(R.id.edtPswd)).setText("spravce1");
        oMain.findViewById(R.id.cmdLogin).performClick();
        lvlObjektyActivity oObjekty = next(oMain, lvlObjektyActivity.class);
        waitFor(() -> list(oObjekty, R.id.lstObjekty) != null);
        assertEquals(2, list(oObjekty, R.id.lstObjekty).getItemCount());
        // The stored user name is encrypted, so it is read back through cCrypt.DecryptText before
        // comparing.
        assertEquals("spravce", cCrypt.DecryptText(cConfig.Get("cUserName", "")));
        assertTrue(cConfig.Get("lRememberLogin", false));
    }

    @Test
    public void tenantReachesHisFlatAndIsNotRemembered() {
        // A value is put in first, so the later check shows that logging in without the remember
        // box empties the stored name instead of leaving it.
        cConfig.Put("cUserName", "x");
        lvlProstorActivity oProstor = next(login("novak", "byt1"), lvlProstorActivity.class);
        assertEquals(3, cApp.nLoginLevel);
        Toolbar oToolbar = oProstor.findViewById(R.id.toolbar);
        waitFor(() -> "NOVÁK".equals(oToolbar.getTitle()));
        assertEquals("", cConfig.Get("cUserName", "?"));
        assertFalse(cConfig.Get("lRememberLogin", true));
    }

    @Test
    public void wrongPasswordIsRefused() {
        login("spravce", "spatne");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Špatné přihlašovací jméno nebo heslo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServerGivesServerError() throws Exception {
        String[] aUrls = cApp.cUrls;
        // oServer is set only when StandIn started the server process itself, so only then can it
        // be stopped here and restarted in finally. Otherwise the URLs point at names under the
        // reserved .invalid domain, which never resolve.
        boolean lOwned = oServer != null;
        if (lOwned) { // stop the stand-in
            oServer.destroy();
            oServer.waitFor();
            oServer = null;
        } else { // someone else's stand-in runs: ask names that no server has
            cApp.cUrls = new String[] {"https://srv-x.invalid/crs40", "https://srv-y.invalid/crs40", "https://srv-z.invalid/crs40"};
            cApp.cUrl = "";
        }
        try {
            login("spravce", "spravce1");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Chyba při komunikaci se serverem", ShadowToast.getTextOfLatestToast());
            // The server test is also run directly against the first URL, so a failure is expected
            // there too and not only on the login.
            cApp.cUrl = cApp.cUrls[0] + "/v0_145/Get_Data.php";
            assertFalse(new cGetData().GetTestData());
        } finally {
            cApp.cUrls = aUrls;
            if (lOwned) startServer();
        }
    }

    @Test
    public void shortErrorReplyGivesServerError() throws Exception {
        String[] aUrls = cApp.cUrls;
        try {
            // replyWith points cUrls at the port 8443 server. That server accepts the login but
            // answers every other request with just this text, which is why cUrls is put back
            // afterwards.
            replyWith("CHYBA");
            login("spravce", "spravce1");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Chyba při komunikaci se serverem", ShadowToast.getTextOfLatestToast());
        } finally {
            cApp.cUrls = aUrls;
        }
    }

    @Test
    public void serverListRotatesOnlyForTheKeyword() {
        // A copy keeps the original order for the expectations even if the button rotates the same
        // array that cApp.cUrls holds.
        String[] aUrls = cApp.cUrls.clone();
        MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) oMain.findViewById(R.id.edtLogin)).setText("spravce");
        // An ordinary login name in the field must leave the list alone and show no toast.
        oMain.findViewById(R.id.cmdUrls).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        ((TextView) oMain.findViewById(R.id.edtLogin)).setText(" xqzv ");
        oMain.findViewById(R.id.cmdUrls).performClick();
        assertArrayEquals(new String[] {aUrls[1], aUrls[2], aUrls[0]}, cApp.cUrls);
        assertEquals("Pořadí serverů bylo změněno:\n" + aUrls[1] + " \n" + aUrls[2] + " \n" + aUrls[0], ShadowToast.getTextOfLatestToast());
        cApp.cUrls = aUrls;
    }
}
