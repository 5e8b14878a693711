package com.example.crs40;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.crs40.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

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
}
