/*
 * Switches the main pager to whichever page the user picks in the bottom navigation bar.
 */
package com.rendalia.inficfs.landmark;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The menu item id is used directly as the page index, so item ids must equal the pager
        // positions 0 to 4.
        activity.pages.setCurrentItem(item.getItemId());
        // Returning true tells the navigation view to show the tapped item as selected.
        return true;
    }
}
