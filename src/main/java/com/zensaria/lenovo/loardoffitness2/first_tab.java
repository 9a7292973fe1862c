package com.zensaria.lenovo.loardoffitness2;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.zensaria.lenovo.loardoffitness2.ui.main.SectionsPagerAdapter;

/**
 * Hosts the tabbed pages. Tabs are produced from SectionsPagerAdapter's pages.
 */
public class first_tab extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_tab);

        // Create the adapter that will return a fragment for each
        // section of the activity.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        ViewPager mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        // Linking after setAdapter lets the tabs be built from the adapter's pages.
        tabs.setupWithViewPager(mViewPager);
    }
}
