/*
 * Shows the detail screen for the object whose ID is in cApp.nObject_ID, on three swipeable tabs:
 * the list of spaces, info, and warnings. onCreate builds the pager and tabs, closes the progress
 * dialog left by the previous screen, and starts three requests keyed by that object ID.
 * ReceiveData passes each result to cDataManager and to the tab fragments reached through cApp.
 * Those fragment references must already be set by the time results arrive.
 */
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
import com.example.crs40.fragments.Objekt_info;
import com.example.crs40.fragments.Objekt_szn;
import com.example.crs40.fragments.Objekt_varovani;
import com.example.crs40.getdata.cGetData_Activity;
import com.example.crs40.utils.cMsg;

import org.json.JSONArray;
import org.json.JSONObject;

public class lvlObjektActivity extends myActivity  {


    /**
     * Supplies the three tab fragments to mViewPager.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Pager that holds the tab pages and stays synchronised with the TabLayout in both directions.
     */
    private ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        cMsg.Log("lblObjektyActivity->onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lvl_objekt);


        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(cApp.cObject_Name);
        setSupportActionBar(toolbar);




        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);

        mViewPager.setAdapter(mSectionsPagerAdapter);



        TabLayout tabLayout = findViewById(R.id.tabs);
        // Both listeners are needed: the first moves the tab indicator when the user swipes, the
        // second turns the pager when a tab is tapped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // With only three pages, a limit of 6 keeps every page alive once it has been created, so
        // each fragment stays available to take late data.
        mViewPager.setOffscreenPageLimit(6);

        // Cancels the dialog stored in cApp, which assumes a dialog was stored there earlier.
        cApp.oProgressDialog.cancel();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Index 2 is the warnings tab. Its label template has %pocet% replaced with "0" here.
        TabLayout.Tab oTab = tabLayout.getTabAt(2);// je treba pridat volani na kolik varovani
        oTab.setText( getString( R.string.varovani ).replace( "%pocet%","0" )  );

        // The TabLayout is stored in cApp so that code outside this activity can reach the tabs.
        cApp.oTab_Objekt = tabLayout;



        // Each of the three requests gets its own JSON object carrying only nObj_Key. A failed put
        // is only reported, and the request is still sent.
        JSONObject oJSONData = new JSONObject();
        try {
            oJSONData.put("nObj_Key", cApp.nObject_ID);
        } catch (Exception e ) {
            cMsg.Exception(e);
        }
        // The second argument is the type that ReceiveData later receives and switches on;
        // cData_Type is set before execute().
        cGetData_Activity oAsynch = new cGetData_Activity(this,"SEZNAM_PROSTORU",oJSONData);
        oAsynch.cData_Type =  "GET_SZN_PROSTORY" ;  // type of data
        oAsynch.execute();


        JSONObject oJSONData2 = new JSONObject();
        try {
            oJSONData2.put("nObj_Key", cApp.nObject_ID);
        } catch (Exception e ) {
            cMsg.Exception(e);
        }
        cGetData_Activity oAsynch2 = new cGetData_Activity(this,"OBJECT_INFO",oJSONData2);
        oAsynch2.cData_Type =  "GET_OBJEKT_INFO" ;  // type of data
        oAsynch2.execute();


        cMsg.Log("OBJECT_SPOTREBY FOR OBJ_KEY: "+cApp.nObject_ID);


        JSONObject oJSONData3 = new JSONObject();

        try {
            oJSONData3.put("nObj_Key", cApp.nObject_ID);
        } catch (Exception e ) {
            cMsg.Exception(e);
        }

        cGetData_Activity oAsynch3 = new cGetData_Activity(this,"OBJECT_SPOTREBY",oJSONData3);
        oAsynch3.cData_Type =  "GET_SPOTREBY_OBJ" ;  // type of data
        oAsynch3.execute();

    } // onCreate()




    public void FillInfo() {




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lvl_objekty, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        // Every selected item is passed to cMenu.Do first. action_settings is then reported as
        // handled, and any other item, the Up button included, goes on to the superclass.
        cMenu.Do(id, this);

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            return true;
        }


        return super.onOptionsItemSelected(item);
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

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number is stored in the fragment arguments, so onCreateView can read it
            // back after the fragment is recreated.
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
            // Shows the section number through the section_format string; it is the page position
            // plus one.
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

            Fragment oFragment =  PlaceholderFragment.newInstance(position + 1);

            switch (position) {
                case 0:
                    oFragment = new Objekt_szn();
                    break;
                case 1:
                    oFragment = new Objekt_info();
                    break;
                case 2:
                    oFragment = new Objekt_varovani();
                    break;

                default:
                    break;

            }
            return  oFragment;


        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }


    @Override
    public void ReceiveData(JSONArray oData, String cData_Type) {

        cMsg.Log("ReceivedData type:" + cData_Type);

        // Unlike MainActivity, a null result is dropped here and no fragment is updated.
        if (oData == null) {
            cMsg.Log("    is null!!");
            return;
        }

        cMsg.Log("   ... size " + oData.length());

        switch(cData_Type) {



            case "SEZNAM_PROSTORU":

                cMsg.Log("CreateProstoryList!");

                cDataManager.aProstoryList = oData;
                // Stores the space rows, then asks the list fragment to build its list.
                cApp.fragment_Objekt_szn.CreateProstoryList( cDataManager.cProstoryList ) ;

            break;

            case "OBJECT_INFO":

                cDataManager.aInfoObj = oData;
                cApp.fragment_Objekt_info.FillObjInfo(cDataManager.aInfoObj);
            break;

            case "OBJECT_SPOTREBY":

                cDataManager.aSpotrebyObj = oData;

                // Consumption data is stored first and then drawn as a graph by the info fragment,
                // which also fills the object info when "OBJECT_INFO" arrives.
                cApp.fragment_Objekt_info.FillGraphSpotreba();
            break;

        }


    }


} // class lvlObjektActivity
