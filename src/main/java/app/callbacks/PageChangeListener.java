/*
 * Keeps the bottom navigation in step with a paged view. When a page is selected, the previously
 * checked item is unchecked, and the item at the same index is checked and remembered on the main
 * screen.
 */
package app.callbacks;

import com.obvobex.alkawnlibrary.MainScreen;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainScreen screen;

    public PageChangeListener(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Before any item has been remembered, the first menu item is taken as the checked one.
        if (screen.menuItem != null) {
            screen.menuItem.setChecked(false);
        } else {
            screen.bottomNavView.getMenu().getItem(0).setChecked(false);
        }
        // The page index is used directly as a menu index, so there must be no more pages than
        // menu items.
        screen.bottomNavView.getMenu().getItem(i).setChecked(true);
        screen.menuItem = screen.bottomNavView.getMenu().getItem(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
