package com.example.crs40;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.crs40.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stand-in server (stubs/server) is used if it runs, else started for the
 * test run and stopped at its end. Users as in stubs/server/data.txt.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandIn {
    static Process oServer;

    @BeforeClass
    public static void startServer() throws Exception {
        if (listening()) return;
        oServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StandInServer.java")
                .redirectErrorStream(true).redirectOutput(new File("target/stand-in-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> oServer.destroy()));
        waitFor(StandIn::listening);
    }

    static boolean listening() {
        try (Socket s = new Socket("srv-a.example", 443)) { return true; } catch (Exception e) { return false; }
    }

    /** Runs the main looper, where the app's AsyncTasks report, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            if (Looper.getMainLooper() != null && Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("timed out");
    }

    /** Starts the activity that the given one started, as the host would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    public static MainActivity login(String cLogin, String cPswd) {
        MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) oMain.findViewById(R.id.edtLogin)).setText(cLogin);
        ((TextView) oMain.findViewById(R.id.edtPswd)).setText(cPswd);
        oMain.findViewById(R.id.cmdLogin).performClick();
        return oMain;
    }

    public static String text(View oRoot, int nId) {
        return ((TextView) oRoot.findViewById(nId)).getText().toString();
    }
}
