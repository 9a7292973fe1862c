/*
 * Maps page positions to the home screen's fragments and tab titles for a FragmentPagerAdapter.
 * getCount comes from TAB_TITLES, getItem builds a new fragment for a position, and getPageTitle
 * reads the matching string resource through the stored context.
 */
package com.zensaria.lenovo.loardoffitness2.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zensaria.lenovo.loardoffitness2.CalorieFragment;
import com.zensaria.lenovo.loardoffitness2.FoodListFragment;
import com.zensaria.lenovo.loardoffitness2.LocaleFragment;
import com.zensaria.lenovo.loardoffitness2.R;
import com.zensaria.lenovo.loardoffitness2.WaterFragment;

/**
 * The five pages of the home screen, in tab order: water, food search, calories, language, home.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the page count, and its order must match the switch in getItem, index for
     * index.
     */
    private static final int[] TAB_TITLES = new int[]{R.string.main3, R.string.main1, R.string.main2, R.string.main8, R.string.main10};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new WaterFragment();
            case 1:
                return new FoodListFragment();
            case 2:
                return new CalorieFragment();
            case 3:
                return new LocaleFragment();
            // Position 4, and any other value, gets the home page.
            default:
                return new HomeFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read on each call, so a position outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
