/*
 * Base activity: ReceiveData is an empty hook that subclasses override to take fetched JSON,
 * DataError leaves the screen and shows a server error, and onPause can turn off transition
 * animations.
 */
package com.example.crs40.activities;

import android.support.v7.app.AppCompatActivity;

import com.example.crs40.R;
import com.example.crs40.cApp;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;

public class myActivity extends AppCompatActivity {

    public void ReceiveData(JSONArray aJSON, String cType)
    {
    }

    public void DataError()
    {
        onBackPressed();
        cMsg.Msg(getString(R.string.error_server));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!cApp.lUseAnimation) {
            overridePendingTransition(0, 0);
        }
    }
}
