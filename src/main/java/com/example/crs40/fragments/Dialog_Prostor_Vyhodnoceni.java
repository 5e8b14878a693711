/*
 * Shows one space's evaluation in a full-screen dialog, taking the record at nPosition from the
 * shared cDataManager.aVyhodnoceni_SZN_Prostor. Text views in the layout hold templates whose
 * placeholders, such as %prostoru%, %misto% and %nSpot_TUV%, are replaced by the record's values,
 * and a null value becomes an empty string. TUV and SV consumption are each compared with their
 * history values to pick a "more/less" text and a thumb icon. The heating lines are filled only
 * when nSS is present and nPM_KSpot reaches 30. ReceiveData stores an incoming RTN_NAMERY array in
 * the shared cDataManager.aRTN_Namery.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.cDataManager;
import com.example.crs40.utils.cData_Process;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_Prostor_Vyhodnoceni extends FullScreenDialog {

    View oRootView;

    public Dialog_Prostor_Vyhodnoceni() {

        super();
    }

    /**
     * Index into cDataManager.aVyhodnoceni_SZN_Prostor used in onCreateView.
     */
    public int nPosition;
    public String cVyrC;
    public int nObj_Key;





    public static Dialog_Prostor_Vyhodnoceni newInstance(int nLayout, String cTitle, int nPosition, int nProst_Key, String cVyrC) {
        Bundle args = new Bundle();


        args.putInt("nPosition", nPosition);

        args.putString("cVyrC", cVyrC);
        args.putString("cTitle", cTitle);
        args.putInt("nLayout", nLayout);

        Dialog_Prostor_Vyhodnoceni fragment = new Dialog_Prostor_Vyhodnoceni();



        fragment.setArguments(args);

        return fragment;
    }



    @Override
    public void readBundle(Bundle bundle) {
        if (bundle != null) {
            cTitle = bundle.getString("cTitle");
            nLayout = bundle.getInt("nLayout");

            nPosition = bundle.getInt("nPosition");
            // A missing cVyrC argument makes trim throw here.
            cVyrC = bundle.getString("cVyrC").trim();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readBundle(getArguments());
        oRootView = inflater.inflate(nLayout, container, false);

        /*
        setzen button click listener
         */
        final ImageButton btnClose = oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnClose.setOnClickListener(this);

        TextView txtTitle = oRootView.findViewById(R.id.lblTitle);

        // Capitalises the first character, e.g. "kuchyn" becomes "Kuchyn". This runs outside the
        // try, so an empty or null title throws here.
        cTitle = cTitle.substring(0, 1).toUpperCase() + cTitle.substring(1);




        txtTitle.setText(cTitle);

        try {
            // A position out of range throws into the catch below, and every view keeps its raw
            // template.
            JSONObject jObj = cDataManager.aVyhodnoceni_SZN_Prostor.getJSONObject(nPosition);

            Boolean bInfoTeplo = false;
            Boolean bKSpot = false;


            TextView txtTeplo = oRootView.findViewById(R.id.txtTeploPerc);

            // True only when nPM_KSpot is present and at least 30, e.g. 30 gives true and 29.9
            // gives false.
            if ( jObj.isNull("nPM_KSpot") == false  && jObj.getDouble("nPM_KSpot") >= 30  ){
                bKSpot = true;
            }

            // heating info is shown only when nSS is present and nPM_KSpot reaches the limit
            String sValSS;
            if (jObj.isNull("nSS") == false){

                sValSS = cData_Process.GetStringFromNumber(jObj.getDouble("nSS"), "0.00");
                bInfoTeplo = bKSpot;
            }else{

                sValSS = "";
            }

             // When nSS is null the view shows just " %".
             txtTeplo.setText(sValSS + " %");


            String sVal;
            TextView txtVal = oRootView.findViewById(R.id.txtTeploMisto_Val2);

            // The template text comes from the layout; replaceAll treats the placeholder as a
            // regex, which here has no special characters.
            sVal = txtVal.getText().toString();

            sVal = sVal.replaceAll("%prostoru%",  "" + jObj.getInt("nProstoru"));

            txtVal.setText(sVal);


            txtVal = oRootView.findViewById(R.id.txtTeploMisto_Val1);

            sVal = txtVal.getText().toString();

            // When heating info is off, both heating lines are blanked, including Val2 filled just
            // above.
            if (bInfoTeplo == true) {
                sVal = sVal.replaceAll("%misto%", "" + jObj.getInt("nP_SS"));
                txtVal.setText(sVal);
            } else{
                txtVal.setText("");

                txtVal = oRootView.findViewById(R.id.txtTeploMisto_Val2);
                txtVal.setText("");
            }


            String sTxt;

            txtVal = oRootView.findViewById(R.id.txtTV_Spot_Val1);
            sVal = txtVal.getText().toString();
            // Each of these four blocks puts an empty string in the placeholder when its field is
            // null, and a number in "0.000" form otherwise.
            sTxt = (jObj.isNull("nSpot_TUV") == true) ? "" : cData_Process.GetStringFromNumber(jObj.getDouble("nSpot_TUV"), "0.000");
            sVal = sVal.replaceAll("%nSpot_TUV%",  sTxt);
            txtVal.setText(sVal);

            txtVal = oRootView.findViewById(R.id.txtSV_Spot_Val1);
            sVal = txtVal.getText().toString();
            sTxt = (jObj.isNull("nSpot_SV") == true) ? "" : cData_Process.GetStringFromNumber(jObj.getDouble("nSpot_SV"), "0.000");
            sVal = sVal.replaceAll("%nSpot_SV%",  sTxt);
            txtVal.setText(sVal);


            txtVal = oRootView.findViewById(R.id.txtTV_Hist_Spot_Val1);
            sVal = txtVal.getText().toString();
            sTxt = (jObj.isNull("nHTUV") == true) ? "" : cData_Process.GetStringFromNumber(jObj.getDouble("nHTUV"), "0.000");
            sVal = sVal.replaceAll("%nHTUV%",  sTxt);
            txtVal.setText(sVal);

            txtVal = oRootView.findViewById(R.id.txtSV_Hist_Spot_Val1);
            sVal = txtVal.getText().toString();
            sTxt = (jObj.isNull("nHSV") == true) ? "" : cData_Process.GetStringFromNumber(jObj.getDouble("nHSV"), "0.000");
            sVal = sVal.replaceAll("%nHSV%",  sTxt);
            txtVal.setText(sVal);



            txtVal = oRootView.findViewById(R.id.txtTV_Umisteni_Val1);

            sVal = txtVal.getText().toString();

            // nP_TUV is read even when nSpot_TUV is null. If it is missing, getInt throws and
            // every later view keeps its template.
            String sP_tuv  =  "" + jObj.getInt("nP_TUV");

            if (jObj.isNull("nSpot_TUV") == false){
                sVal = sVal.replaceAll("%misto%", sP_tuv);
                txtVal.setText(sVal);

                txtVal = oRootView.findViewById(R.id.txtTV_Umisteni_Val2);
                sVal = txtVal.getText().toString();
                sVal = sVal.replaceAll("%prostoru%", "" + jObj.getInt("nProstoru"));
                txtVal.setText(sVal);

            } else{
                txtVal.setText("");

                txtVal = oRootView.findViewById(R.id.txtTV_Umisteni_Val2);
                txtVal.setText("");
            }

            txtVal = oRootView.findViewById(R.id.txtSV_Umisteni_Val1);

            sVal = txtVal.getText().toString();

            // Same unconditional read for nP_SV as for nP_TUV above.
            String sP_Sv =  "" + jObj.getInt("nP_SV");

            if (jObj.isNull("nSpot_SV") == false){
                sVal = sVal.replaceAll("%misto%", sP_Sv);
                txtVal.setText(sVal);

                txtVal = oRootView.findViewById(R.id.txtSV_Umisteni_Val2);
                sVal = txtVal.getText().toString();
                sVal = sVal.replaceAll("%prostoru%", "" + jObj.getInt("nProstoru"));
                txtVal.setText(sVal);

            } else{
                txtVal.setText("");

                txtVal = oRootView.findViewById(R.id.txtSV_Umisteni_Val2);
                txtVal.setText("");
            }


            txtVal = oRootView.findViewById(R.id.txtTV_Porovnani_Val1);
            sVal = txtVal.getText().toString();
            sTxt = "";

            if ((jObj.isNull("nSpot_TUV") == false) && (jObj.isNull("nHTUV") == false)) {
                // Absolute difference, e.g. nSpot_TUV 5.2 and nHTUV 4.0 give 1.2; the sign picks
                // the wording below.
                sTxt = cData_Process.GetStringFromNumber(Math.abs(jObj.getDouble("nSpot_TUV") - jObj.getDouble("nHTUV")), "0.000");
            }

            sVal = sVal.replaceAll("%tuv_rozdil%", sTxt);

            txtVal.setText(sVal);

            // Reached only when both values were present, since otherwise sTxt is still the empty
            // literal set above.
            if (sTxt != "") {
                txtVal = oRootView.findViewById(R.id.txtTV_Porovnani_Val2);

                // A positive difference, current above history, shows "vice" with the thumb-down
                // icon. Zero or negative shows "mene" with the other thumb, e.g. 5.2 - 4.0 > 0
                // gives "vice".
                if ((jObj.getDouble("nSpot_TUV") - jObj.getDouble("nHTUV")) > 0) {
                    txtVal.setText(R.string.vice);
                    ImageView img = oRootView.findViewById(R.id.imgTV_Porovnani_Palec);
                    img.setImageResource(R.drawable.ic_iconmonstr_thumb_12_down);
                }else
                {

                    txtVal.setText((R.string.mene));
                    ImageView img = oRootView.findViewById(R.id.imgTV_Porovnani_Palec);
                    img.setImageResource(R.drawable.ic_iconmonstr_thumb_10);
                }
            }


            txtVal = oRootView.findViewById(R.id.txtSV_Porovnani_Val1);
            sVal = txtVal.getText().toString();
            sTxt = "";

            if ((jObj.isNull("nSpot_SV") == false) && (jObj.isNull("nHSV") == false)) {
                sTxt = cData_Process.GetStringFromNumber(Math.abs(jObj.getDouble("nSpot_SV") - jObj.getDouble("nHSV")), "0.000");
            }
            sVal = sVal.replaceAll("%sv_rozdil%", sTxt);

            txtVal.setText(sVal);

            // The same rule as for TUV, but the presence check is repeated instead of testing
            // sTxt.
            if ((jObj.isNull("nSpot_SV") == false) && (jObj.isNull("nHSV") == false)) {
                txtVal = oRootView.findViewById(R.id.txtSV_Porovnani_Val2);

                if ((jObj.getDouble("nSpot_SV") - jObj.getDouble("nHSV")) > 0) {
                    txtVal.setText(R.string.vice);
                    ImageView img = oRootView.findViewById(R.id.imgSV_Porovnani_Palec);
                    img.setImageResource(R.drawable.ic_iconmonstr_thumb_12_down);
                }else
                {
                    txtVal.setText((R.string.mene));
                    ImageView img = oRootView.findViewById(R.id.imgSV_Porovnani_Palec);
                    img.setImageResource(R.drawable.ic_iconmonstr_thumb_10);
                }
            }


            // The icon is set only when heating info is on and nP_SS is present.
            if ((jObj.isNull("nP_SS") == false) && (bInfoTeplo == true)) {

                cMsg.Log("ma teplo");

                ImageView imgTeplo = oRootView.findViewById(R.id.imgTeplo_Palec);

                // Thumb down needs nP_SS above 75% of nProstoru and nP_KSpot above 20, e.g.
                // nProstoru 20 gives a limit of 15, and nP_SS 16 with nP_KSpot 25 gives thumb
                // down. Any other case gives the other thumb.
                if (jObj.getDouble("nP_SS") > jObj.getInt("nProstoru")*0.75) {


                    if (jObj.getDouble("nP_KSpot") > 20){
                        imgTeplo.setImageResource(R.drawable.ic_iconmonstr_thumb_12_down);
                    } else{
                        imgTeplo.setImageResource(R.drawable.ic_iconmonstr_thumb_10);
                    }

                }else{
                    imgTeplo.setImageResource(R.drawable.ic_iconmonstr_thumb_10);
                }


            } else{

                // When nPM_KSpot is null, getDouble throws here, and the catch logs the exception
                // instead of this line.
                String cLog = "nema teplo " + jObj.getDouble("nPM_KSpot");

                cMsg.Log(cLog);
            }

        } catch (Exception e) {
            cMsg.Exception(e);
        }
        return oRootView;
    }

    /**
     * A null array is only logged. Only the "RTN_NAMERY" tag replaces the shared
     * cDataManager.aRTN_Namery; other tags are just logged, and a null cTag makes the switch
     * throw.
     */
    @Override
    public void ReceiveData(JSONArray aRTN_Namery, String cTag){
        cMsg.Log("fragment data received ( override): " + cTag);

        if (aRTN_Namery == null) {
            cMsg.Log("    is null!!");
            return;
        }

        switch (cTag) {
            case ("RTN_NAMERY"):
                cMsg.Log("RTN Namery! records: " + aRTN_Namery.length());
                cDataManager.aRTN_Namery = aRTN_Namery;
                break;
        }
    }

    public void FillData() throws JSONException {}
}
