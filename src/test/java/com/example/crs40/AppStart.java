/*
 * Renders one app screen without a device and reports what it shows. Without a login property it
 * builds the login activity. With one, it logs in through StandIn's helper and waits until either
 * a toast appears or the login activity starts another, then builds that started activity from its
 * intent. After three more seconds of looper time, it draws the window's decor view into a bitmap
 * saved as target/screen.png and prints every shown text view, walking the view tree depth first.
 */
package com.example.crs40;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crs40.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric (see README): the login screen, or with -Dlogin and
 * -Dpassword the screen that logging in reaches; writes target/screen.png and prints its texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends StandIn {

    @Test
    public void start() throws Exception {
        Activity oScreen = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (System.getProperty("login") != null) {
            MainActivity oMain = login(System.getProperty("login"), System.getProperty("password", ""));
            Intent[] started = new Intent[1];
            // Either outcome ends the wait: a toast, as a refused login shows, or a started
            // activity. The assignment inside the condition captures that activity into the
            // one-element array, because a lambda cannot assign a local variable.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                    || (started[0] = shadowOf(oMain).getNextStartedActivity()) != null);
            // If only a toast came, the login screen itself is drawn. Otherwise the class named in
            // the intent is loaded and built with that same intent, so it receives the extras the
            // app put there.
            oScreen = started[0] == null ? oMain
                    : Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup().get();
        }
        // waitFor returns only once its condition holds, so this keeps running the main looper for
        // about three seconds before drawing.
        long end = System.currentTimeMillis() + 3000; // the screen's own requests
        waitFor(() -> System.currentTimeMillis() > end);
        View oRoot = oScreen.getWindow().getDecorView();
        Bitmap oBitmap = Bitmap.createBitmap(oRoot.getWidth(), oRoot.getHeight(), Bitmap.Config.ARGB_8888);
        oRoot.draw(new Canvas(oBitmap));
        try (FileOutputStream oOut = new FileOutputStream("target/screen.png")) {
            oBitmap.compress(Bitmap.CompressFormat.PNG, 100, oOut);
        }
        System.out.println("Screen " + oScreen.getClass().getSimpleName() + " written to target/screen.png; its texts:");
        print(oRoot);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void print(View oView) {
        // A hidden view skips its whole subtree. A text view with empty text prints its hint in
        // brackets instead.
        if (!oView.isShown()) return;
        if (oView instanceof TextView) {
            TextView oText = (TextView) oView;
            System.out.println("  " + (oText.getText().length() > 0 ? oText.getText() : "[" + oText.getHint() + "]"));
        }
        if (oView instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) oView).getChildCount(); i++) print(((ViewGroup) oView).getChildAt(i));
    }
}
