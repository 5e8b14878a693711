/*
 * Shows a dialog that fills the whole screen, using the layout resource and title that newInstance
 * put into its arguments. The arguments are read back only in onCreateView, before inflation. The
 * inflated layout must contain a close button and a title label, and the close button is wired to
 * dismiss the dialog.
 */
package com.example.crs40.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.utils.cMsg;

public class FullScreenDialog extends myDialogFragment
        implements View.OnClickListener  {

    public View oRootView;
    /**
     * Shown as the title when onCreateView gets a null arguments bundle.
     */
    public String cTitle = "bez nazvu";
    int nLayout = 0;



    public static FullScreenDialog newInstance(int nLayout_Resources, String cCaption){
        // Supply nLayout_Resources arguments
        Bundle args = new Bundle();
        // These keys must match the ones read in readBundle.
        args.putString("cTitle", cCaption);
        args.putInt("nLayout", nLayout_Resources);
        FullScreenDialog fs = new FullScreenDialog();
        fs.setArguments(args);

        cMsg.Log("return fragment");
        return fs;
    }



    /**
     * A null bundle leaves both fields at their defaults. A bundle that lacks a key sets cTitle to
     * null and nLayout to 0.
     */
    public void readBundle(Bundle bundle) {
        if (bundle != null) {
            cTitle = bundle.getString("cTitle");
            nLayout = bundle.getInt("nLayout");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme);

    }


    @Override
    public void onStart() {
        super.onStart();

        // Sizing the window to match its parent in both directions is what makes the dialog full
        // screen. This runs in onStart after super.onStart, and is skipped when there is no
        // dialog.
        Dialog d = getDialog();
        if (d != null){
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }





    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * Inflate the layout for this fragment
         */

        cMsg.Log("oncreateview - FullScreenDialog");

        // ziskat parametre
        readBundle(getArguments());

        // readBundle must run first, because nLayout has to hold the layout resource before this
        // call. The layout must define btnfullscreen_dialog_close and lblTitle, since the calls
        // below use the views they return without a null check.
        oRootView = inflater.inflate(nLayout, container, false);

        // nastvit lisner pro zavreni
        ImageButton btnClose = oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnClose.setOnClickListener(this);

        // nastav titulek
        TextView txt = oRootView.findViewById(R.id.lblTitle);
        txt.setText(cTitle);

        return  oRootView;
    }




    //-------------------------------------------------------------------------------------------
    // clicks listener
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case  R.id.btnfullscreen_dialog_close:
                dismiss();
                break;

        }
    }


}
