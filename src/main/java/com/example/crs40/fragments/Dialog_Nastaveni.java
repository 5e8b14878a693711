/*
 * Shows a full-screen settings dialog with checkboxes for animation and auto-login, which start
 * from the static flags in cApp. Save copies both checkbox states back into cApp, stores them
 * through cConfig under "lAutoLogin" and "lUseAnimation", shows a confirmation message and closes
 * the dialog. newInstance sets the title and layout fields directly instead of putting them in an
 * arguments bundle.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.cApp;
import com.example.crs40.utils.cConfig;
import com.example.crs40.utils.cMsg;

public class Dialog_Nastaveni extends FullScreenDialog {

    public int nObj_Key = 0;
    View oRootView;


    public Dialog_Nastaveni() {

    }

    /**
     * Assigns the fields on the new instance and sets no arguments bundle.
     */
    public static Dialog_Nastaveni newInstance(int nLayout, String cTitle) {

        Dialog_Nastaveni oMyDialog = new Dialog_Nastaveni();
        oMyDialog.cTitle = cTitle;
        oMyDialog.nLayout = nLayout;
        return oMyDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readBundle(getArguments());
        // A retained instance is kept across configuration changes, so the title and layout fields
        // set in newInstance are not lost when the view is rebuilt.
        setRetainInstance(true);

        oRootView = inflater.inflate(nLayout, container, false);
        ImageButton btnNavigationIcon = oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnNavigationIcon.setOnClickListener(this);
        TextView loTitle = oRootView.findViewById(R.id.lblTitle);
        loTitle.setText(cTitle);

        CheckBox loAnimace = oRootView.findViewById(R.id.chkAnimace);
        // The checkboxes show the flags as they are now, so reopening the dialog reflects the last
        // save.
        loAnimace.setChecked(cApp.lUseAnimation);
        CheckBox loAutoLogin = oRootView.findViewById(R.id.chkAutoLogin);
        loAutoLogin.setChecked(cApp.lAutoLogin);
        Button btnSave = oRootView.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // cApp is updated first so the running app and the stored config hold the same
                // values once Save returns.
                cApp.lAutoLogin = loAutoLogin.isChecked();
                cApp.lUseAnimation = loAnimace.isChecked();

                cConfig.Put("lAutoLogin", cApp.lAutoLogin);
                cConfig.Put("lUseAnimation", cApp.lUseAnimation);
                cMsg.Msg(getString(R.string.Nastaveni_Ulozeno));
                getDialog().dismiss();


            }
        });


        return oRootView;
    }


}
