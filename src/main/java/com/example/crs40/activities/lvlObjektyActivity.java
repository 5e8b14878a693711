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
import com.example.crs40.fragments.Objekty_dokumenty;
import com.example.crs40.fragments.Objekty_info;
import com.example.crs40.fragments.Objekty_szn;
import com.example.crs40.fragments.Objekty_varovani;
import com.example.crs40.fragments.Objekty_vyhodnoceni;
import com.example.crs40.getdata.cGetData_Activity;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Overview of all objects in tabs. It requests all readings and the object warnings, and uses
 * cDataManager.aObjektyList loaded by MainActivity.
 */
public class lvlObjektyActivity extends myActivity  {



    public lvlObjektyActivity() {
    }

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
        setContentView(R.layout.activity_lvl_objekty);




        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);




        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);

        mViewPager.setAdapter(mSectionsPagerAdapter);



        TabLayout tabLayout = findViewById(R.id.tabs);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // The limit of 6 keeps every page's fragment alive, which ReceiveData relies on when it
        // calls them through cApp.
        mViewPager.setOffscreenPageLimit(6);


        // Closes the dialog opened at login. MainActivity starts this screen only after the object
        // list has arrived.
        cApp.oProgressDialog.cancel();


        // Kept in cApp so other screens and fragments can reach these tabs.
        cApp.oTab_Objekty = tabLayout;



        // The same empty JSON object is sent as the body of both requests, so neither is filtered
        // to one object.
        JSONObject oJSONData = new JSONObject();
        cGetData_Activity oAsynch = new cGetData_Activity(this,"NAMERY_ALL",oJSONData);
        oAsynch.cData_Type =  "GET_NAMERY_ALL" ;  // type of data
        oAsynch.execute();


        cGetData_Activity oAsynchVar = new cGetData_Activity(this,"OBJEKTY_VAROVANI",oJSONData);
        oAsynchVar.cData_Type =  "GET_OBJEKTY_VAROVANI" ;  // type of data
        oAsynchVar.execute();


    }

    public void FillInfo() {


    }


    /*MENU*/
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

        // cMenu.Do sees every selected item id, including settings and home/up, before the check
        // below.
        cMenu.Do(id, this);

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }



        return super.onOptionsItemSelected(item);
    }


    /*---------------------------------------------------------------------*/

    @Override
    public void ReceiveData(JSONArray oData, String cData_Type) {

        cMsg.Log("ReceiveData" + cData_Type);

        if (oData == null) {
            cMsg.Log("is null");
            oData = new JSONArray(); // "RESISNULL[]": no rows
        }


        // "NAMERY_ALL" stores the readings before both list builders run. Those builders take
        // aObjektyList, which holds the objects loaded at login.
        switch(cData_Type) {
            case "NAMERY_ALL":
                cMsg.Log("...ok");


                cMsg.Log("CreateMeridlaList!" + oData.length());


                cMsg.Log("...ok");


                cDataManager.aNameryAll = oData;
                cApp.fragment_Objekty_info.CreateObjList(cDataManager.aObjektyList);
                cApp.fragment_Objekty_szn.CreateObjOdectyList(cDataManager.aObjektyList);
                break;

            case "OBJEKTY_VAROVANI":

                cMsg.Log("OBJ VAR!" );

                // CreateVarovani takes no argument and reads cDataManager.aObjekty_Varovani, so it
                // must be stored first.
                cDataManager.aObjekty_Varovani = oData;

                cApp.fragment_Objekty_varovani.CreateVarovani();
                break;



        }


    }


    /******************************************************************************************************************************************/

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number goes into the arguments bundle so it survives re-creation.
            // onCreateView reads it back.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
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

        /**
         * Positions 0 to 4 map to five fragments. Any other position returns null.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.

            Fragment oFragment = null;

            switch (position) {
                case 0:
                    oFragment = new Objekty_szn();
                    break;
                case 1:
                    oFragment = new Objekty_info();
                    break;
                case 2:
                    oFragment = new Objekty_varovani();
                    break;

                case 3:
                    oFragment = new  Objekty_vyhodnoceni();
                    break;
                case 4:
                    oFragment = new  Objekty_dokumenty();
                    break;

            }

            return  oFragment;

        }

        /**
         * The pager asks getItem only for positions below this count, so pages 0 to 2 are the ones
         * shown.
         */
        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }






} // class lvlObjektyActivity
