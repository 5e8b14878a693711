package com.example.crs40.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.cMenu;
import com.example.crs40.fragments.Prostor_info;
import com.example.crs40.fragments.Prostor_szn;
import com.example.crs40.fragments.Prostor_varovani;
import com.example.crs40.fragments.Prostor_vyhodnoceni;
import com.example.crs40.getdata.cGetData_Activity;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for one prostor. It shows four tabs and, on creation, sends five data requests. Each
 * result comes back through ReceiveData under the request name given as the constructor's second
 * argument.
 */
public class lvlProstorActivity extends myActivity {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lvl_prostor);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // This first title is whatever cApp.cProstor_Name holds now. It is replaced once the
        // PROSTOR_INFO result arrives.
        toolbar.setTitle(cApp.cProstor_Name);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout oTabLayout = findViewById(R.id.tabs);
        // The two listeners keep tabs and pager in step in both directions. Without either one,
        // swiping or tapping a tab would leave the other out of sync.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(oTabLayout));
        oTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // A limit of 6 is above the 4 pages, so every tab fragment is kept alive instead of being
        // torn down while swiping away from it.
        mViewPager.setOffscreenPageLimit(6);
        // The progress dialog is closed once the screen is built, without waiting for any request
        // result.
        cApp.oProgressDialog.cancel();
        //przycisk wstecz
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Publishes the tab layout through cApp.
        cApp.oTab_Prostor = oTabLayout;

        //GET GRAPH DATA
        //GET MERIDLA
        //params
        JSONObject oJObjParams = new JSONObject();
        // A JSON put failure is only reported. The request below is still sent with whatever keys
        // were added.
        try {
            oJObjParams.put("nObj_Key", cApp.nObject_ID);
            oJObjParams.put("nProst_Key", cApp.nProstor_ID);
        } catch (Exception e) {
            cMsg.Exception(e);
        }
        //get data
        cGetData_Activity oGetData = new cGetData_Activity(this, "SEZNAM_MERIDEL", oJObjParams);
        oGetData.cData_Type = "GET_SZN_MERIDLA";
        oGetData.execute();


        //GET INFO
        JSONObject oJObjParams2 = new JSONObject();
        try {
            oJObjParams2.put("nObj_Key", cApp.nObject_ID);
            oJObjParams2.put("nProst_Key", cApp.nProstor_ID);
        } catch (Exception e) {
            cMsg.Exception(e);
        }
        cGetData_Activity oGetData2 = new cGetData_Activity(this, "PROSTOR_INFO", oJObjParams2);
        oGetData2.cData_Type = "GET_PROSTOR_INFO";
        oGetData2.execute();


        //GET NAMERY
        JSONObject oJObjParams3 = new JSONObject();
        try {
            oJObjParams3.put("nObj_Key", cApp.nObject_ID);
            oJObjParams3.put("nProst_Key", cApp.nProstor_ID);
        } catch (Exception e) {
            cMsg.Exception(e);
        }
        cMsg.Log("nObj_Key:" + cApp.nObject_ID);
        cMsg.Log("nProst_Key:" + cApp.nProstor_ID);
        cGetData_Activity oGetData3 = new cGetData_Activity(this, "PROSTOR_NAMERY", oJObjParams3);
        oGetData3.cData_Type = "GET_PROSTOR_NAMERY";
        oGetData3.execute();


        //GET VAROVANI
        JSONObject oJObjParams5 = new JSONObject();
        // This request is sent with an empty parameter object, not with the object and prostor
        // keys.
        cGetData_Activity oGetData5 = new cGetData_Activity(this, "OBJEKTY_VAROVANI", oJObjParams5);
        oGetData5.cData_Type = "GET_OBJEKTY_VAROVANI";
        oGetData5.execute();

        //GET VYHODNOCENI
        JSONObject oJObjParams4 = new JSONObject();
        try {
            oJObjParams4.put("nObj_Key", cApp.nObject_ID);
            oJObjParams4.put("nProst_Key", cApp.nProstor_ID);
        } catch (Exception e) {
            cMsg.Exception(e);
        }
        cGetData_Activity oGetData4 = new cGetData_Activity(this, "PROSTOR_VYHODNOCENI_SZN", oJObjParams4);
        oGetData4.cData_Type = "GET_PROSTOR_VYHODNOCENI_SZN";
        oGetData4.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lvl_objekty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        cMenu.Do(id, this);

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A null array is logged and ignored, so that tab keeps its previous content. An unknown cType
     * is ignored as well.
     */
    @Override
    public void ReceiveData(JSONArray aJSON, String cType)
    {
        cMsg.Log("ReceiveData : " + cType);

        if (aJSON == null)
        {
            cMsg.Log("    is null!!");
            return;
        }
        switch (cType)
        {
            case "SEZNAM_MERIDEL":
                cMsg.Log("CreateMeridlaList!" + aJSON.length());
                // The payload is stored in cDataManager before the fragments are refreshed, and
                // the refresh calls are not passed the array.
                cDataManager.aMeridlaList = aJSON;
                cApp.fragment_Prostor_szn.CreateMeridlaList(cDataManager.cMeridlaList);
                cApp.fragment_Prostor_info.FillPieGraph();
                break;
            case "PROSTOR_VYHODNOCENI_SZN":
                cMsg.Log("PROSTOR VYHODNOCENI_SZN!!");
                cMsg.Log("aVYhodnoceni_SZS_Prostor size: " + aJSON.length());
                cDataManager.aVyhodnoceni_SZN_Prostor = aJSON;
                cApp.fragment_Prostor_vyhodnoceni.CreateVyhodnoceniList();
                break;
            case "PROSTOR_INFO":
                cMsg.Log("FillProstorInfo!"+ aJSON.length());
                cDataManager.aProstorInfo = aJSON;
                cApp.fragment_Prostor_info.FillProstorInfo();
                //set Header
                try {
                    // The header comes from field "Prijmeni" of the first row. An empty array or a
                    // missing field throws here, is only logged, and the toolbar is then set with
                    // the unchanged name.
                    cApp.cProstor_Name = cDataManager.aProstorInfo.getJSONObject(0).getString("Prijmeni");
                } catch (Exception e) {
                    cMsg.Exception(e);
                }
                // The title is set again and the toolbar re-registered as the action bar, so the
                // new name shows.
                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setTitle(cApp.cProstor_Name);
                setSupportActionBar(toolbar);
                break;
            case "PROSTOR_NAMERY":
                cMsg.Log("prostory namery!" + aJSON.length());
                cDataManager.aNameryProstor = aJSON;
                cApp.fragment_Prostor_info.FillGraphSpotreba();
                break;
            case "OBJEKTY_VAROVANI":
                cMsg.Log("PROSTOR VAROVANI!");
                cDataManager.aObjekty_Varovani = aJSON;
                cApp.fragment_Prostor_varovani.CreateVarovani();
                break;
        }
    }

    public void FillInfo()
    {

    }


    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_lvl_objekty, container, false);
            TextView textView = rootView.findViewById(R.id.section_label);
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = PlaceholderFragment.newInstance(position + 1);
            switch (position) {
                case 0:
                    fragment = new Prostor_szn();
                    break;
                case 1:
                    fragment = new Prostor_vyhodnoceni();
                    break;
                case 2:
                    fragment = new Prostor_varovani();
                    break;
                case 3:
                    fragment = new Prostor_info();
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }
    }
}
