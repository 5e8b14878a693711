package com.example.crs40;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.example.crs40.activities.MainActivity;
import com.example.crs40.activities.lvlObjektyActivity;
import com.example.crs40.fragments.FullScreenDialog;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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

    static HttpsServer oReplyServer;
    static String cReply;

    /**
     * Points the app at a server on port 8443 that passes the server test and every login (level 1)
     * and answers each other request with cReplyPar.
     */
    static void replyWith(String cReplyPar) throws Exception {
        cReply = cReplyPar;
        if (oReplyServer == null) {
            KeyStore oKeys = KeyStore.getInstance("PKCS12");
            oKeys.load(new FileInputStream("stubs/server/server.p12"), "changeit".toCharArray());
            KeyManagerFactory oKeyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            oKeyManagers.init(oKeys, "changeit".toCharArray());
            SSLContext oTls = SSLContext.getInstance("TLS");
            oTls.init(oKeyManagers.getKeyManagers(), null, null);
            oReplyServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8443), 20);
            oReplyServer.setHttpsConfigurator(new HttpsConfigurator(oTls));
            oReplyServer.createContext("/", oExchange -> {
                String cRequest = new String(oExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] aReply = (cRequest.contains("\"CON_TEST\"") ? "CON_TEST_OK"
                        : cRequest.contains("\"LOGIN\"") ? "LOGIN_OK:1" : cReply).getBytes(StandardCharsets.UTF_8);
                oExchange.sendResponseHeaders(200, aReply.length);
                try (OutputStream oOut = oExchange.getResponseBody()) { oOut.write(aReply); }
            });
            oReplyServer.setExecutor(Executors.newCachedThreadPool());
            oReplyServer.start();
        }
        cApp.cUrls = new String[] {"https://srv-a.example:8443/crs40"};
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
        // The host shows the screen (and so makes its tabs' fragments) before any answer comes.
        List<Runnable> aRequests = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(aRequests::add);
        T oActivity = Robolectric.buildActivity(cls, started[0]).setup().get();
        View oContent = oActivity.findViewById(android.R.id.content);
        oContent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        oContent.layout(0, 0, 1000, 2000);
        ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable oRequest : aRequests) AsyncTask.SERIAL_EXECUTOR.execute(oRequest);
        return oActivity;
    }

    public static MainActivity login(String cLogin, String cPswd) {
        MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) oMain.findViewById(R.id.edtLogin)).setText(cLogin);
        ((TextView) oMain.findViewById(R.id.edtPswd)).setText(cPswd);
        oMain.findViewById(R.id.cmdLogin).performClick();
        return oMain;
    }

    /** Logs the manager in and waits for the objects screen's lists. */
    public static lvlObjektyActivity manager() {
        lvlObjektyActivity oObjekty = next(login("spravce", "spravce1"), lvlObjektyActivity.class);
        waitFor(() -> list(oObjekty, R.id.lstObjekty) != null && list(oObjekty, R.id.lstPoruchy) != null);
        return oObjekty;
    }

    /** The adapter of the first list with this id, laid out so that its rows can be tapped. */
    public static RecyclerView.Adapter<?> list(View oRoot, int nId) {
        RecyclerView oList = oRoot.findViewById(nId);
        oList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        oList.layout(0, 0, 1000, 8000);
        return oList.getAdapter();
    }

    public static RecyclerView.Adapter<?> list(Activity oActivity, int nId) {
        return list(oActivity.getWindow().getDecorView(), nId);
    }

    /** The view of a row of the first list with this id. */
    public static View row(View oRoot, int nId, int nRow) {
        list(oRoot, nId);
        return ((RecyclerView) oRoot.findViewById(nId)).findViewHolderForAdapterPosition(nRow).itemView;
    }

    public static void tap(View oRoot, int nId, int nRow) {
        row(oRoot, nId, nRow).performClick();
    }

    /** Row texts of a list of the app's own adapters. */
    public static List<String> rows(View oRoot, int nId) {
        List<String> aRows = new ArrayList<>();
        for (int i = 0; i < list(oRoot, nId).getItemCount(); i++)
            aRows.add(text(row(oRoot, nId, i), R.id.txtName));
        return aRows;
    }

    /** The dialog shown last, once it is there. */
    public static FullScreenDialog dialog(FragmentActivity oActivity, Class<? extends FullScreenDialog> cls) {
        waitFor(() -> cls.isInstance(oActivity.getSupportFragmentManager().findFragmentByTag("aa")));
        return (FullScreenDialog) oActivity.getSupportFragmentManager().findFragmentByTag("aa");
    }

    public static String text(View oRoot, int nId) {
        return ((TextView) oRoot.findViewById(nId)).getText().toString();
    }
}
