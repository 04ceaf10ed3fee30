/*
 * Supplies the fragments for the main screen's pager. The page count is whatever setCount last
 * stored, and it stays 0 until setCount is called. getItem builds a fragment for positions 0 to 4
 * and returns null for any other position, so the count must not exceed 5.
 */
package com.rendalia.inficfs.landmark;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 *  Adapter that supplies the main screen's page fragments
 */

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    int count;
    Context context;
    final MainActivity activity;


    public MainPagerAdapter(MainActivity activity, Context context, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.context = context;
    }

    /**
     * Assign number of tabs/pages
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new instance with no caching, because FragmentStatePagerAdapter
        // itself decides when a page is destroyed and requested again.
        if (position == 0) {
            return new LandmarkFragment();
        } else if (position == 1) {
            return new LoadingWebFragment();
        } else if (position == 2) {
            return new WebViewFragment();
        } else if (position == 3) {
            return new LandmarkFormFragment();
        } else if (position == 4) {
            return new RecordsFragment();
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles here, any tab layout bound to this pager gets no text from the adapter.
        return null;
    }


}
