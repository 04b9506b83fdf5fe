/*
 * Supplies the fragment for each tab position through the overridden getItem(int). Mode 0 gives
 * Sections then Home; any other mode gives Favorites then Downloaded. getCount reports the count
 * passed in, independent of the two tabs that getItem can build.
 */
package app.ui.lists;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.HomeFragment;
import app.ui.SectionsFragment;
import app.library.DownloadedFragment;
import app.library.FavoritesFragment;

/**
 * Pager adapter that creates the fragment for each tab; the mode selects the set of tabs.
 */
public final class HomeTabsAdapter extends FragmentPagerAdapter {

    public final int count;

    public final int mode;

    /**
     * int_items is stored as given and becomes getCount's result.
     */
    public HomeTabsAdapter(FragmentManager fm, int int_items, int mode_param) {
        super(fm);
        mode = mode_param;
        this.count = int_items;
    }

    @Override
    public Fragment getItem(int position) {

        // Only positions 0 and 1 return a fragment; any other position leaves the inner switch and
        // falls through to return null.
        switch(mode) {
            case 0: {
                switch (position) {
                    case 0:

                        return new SectionsFragment();
                    case 1:

                        return new HomeFragment();
                }
                break;
            }
            default: {
                switch (position) {
                    case 0:

                        return new FavoritesFragment();
                    case 1:

                        return new DownloadedFragment();
                }
                break;
            }
        }
        return null;
    }

    /** Ids apart from the home pages' 0 and 1, so that switching back finds each set again. */
    @Override
    public long getItemId(int position) {
        return (mode + 1) * 2 + position;
    }

    @Override
    public int getCount() {
        // Returns the constructor's count; with a count of 3, position 2 would get null from getItem.
        return count;
    }
}
