/*
 * Exercises MainScreen under Robolectric with the test server: pager and bottom-bar sync, drawer
 * counts and items, the exit and update dialogs, and the home and sections tabs with the
 * activities they start. start builds the activity, idles the main looper and keeps the controller
 * in a field, so a test can later pause, resume or destroy that same instance. next reads the next
 * started intent, asserts its target class and returns it, so each call consumes one launch in
 * order. The remote-config and listener tests restore what they change in a finally block.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.database.DatabaseHelper;
import app.library.DownloadedFragment;
import app.library.FavoritesFragment;
import app.net.ApiRequest;
import app.ui.HomeFragment;
import app.ui.SectionsFragment;
import app.ui.lists.HomeTabsAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvobex.alkawnlibrary.models.Book;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: tabs, drawer, exit and update dialogs, the home and sections tabs and the screens they open. */
public class MainScreenTest extends ServerTestBase {

    private ActivityController<MainScreen> controller;

    private MainScreen start() {
        controller = Robolectric.buildActivity(MainScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Intent next(android.app.Activity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bottomNavigationAndPagerStayInStep() {
        MainScreen main = start();
        ViewPager pager = main.findViewById(R.id.viewerpager);
        assertEquals(0, pager.getCurrentItem());
        // Tapping the second bottom item moves the pager to page 1. Setting the pager back to 0
        // must then check the first item and uncheck the second, so the link works both ways.
        main.bottomNavView.findViewById(R.id.rijal_nav).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(main.bottomNavView.getMenu().findItem(R.id.main_nav).isChecked());
        assertFalse(main.bottomNavView.getMenu().findItem(R.id.rijal_nav).isChecked());
    }

    @Test
    public void drawerCountsDownloadedFilesAndFavourites() throws Exception {
        MainScreen main = start();
        Menu drawer = main.nav_view.getMenu();
        assertEquals("الكتب المحملة  ", drawer.findItem(R.id.downloaded_nav).getTitle().toString());
        assertEquals("الكتب المفضلة  ", drawer.findItem(R.id.fav_nav).getTitle().toString());
        File downloads = main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // createNewFile returns false if the file already exists, so this also fails on files left
        // over from another run.
        assertTrue(new File(downloads, "a.pdf").createNewFile() && new File(downloads, "b.pdf").createNewFile());
        new DatabaseHelper(main, 3).addFavorite(new Book(1, "t", "a", null, 0, null, null, null, 0, 0f, 0f, 0));
        // The counts are expected to refresh on resume, so the test pauses and resumes the same
        // instance instead of building a new one.
        controller.pause().resume();
        // The two seeded pdf files and the one favourite give the trailing 2 and 1 after the
        // two-space gap.
        assertEquals("الكتب المحملة  2", drawer.findItem(R.id.downloaded_nav).getTitle().toString());
        assertEquals("الكتب المفضلة  1", drawer.findItem(R.id.fav_nav).getTitle().toString());
    }

    @Test
    public void backAsksBeforeExitingAndExitFinishes() {
        MainScreen main = start();
        // Back alone must not finish the screen; only the dialog's positive button does.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerPublishedVersionShowsTheUpdateDialogWhoseButtonOpensTheStore() throws Exception {
        // versionCode is the installed build's number, the baseline that the published value is
        // compared with.
        int installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
        try {
            // A published value equal to the installed code shows no dialog. One higher, say 8
            // against an installed 7, shows the update dialog.
            FirebaseRemoteConfig.PUBLISHED.put("new_version_code", String.valueOf(installed));
            start();
            // ShadowAlertDialog tracks framework android.app.AlertDialog instances, which is the
            // type the update dialog is cast to.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            FirebaseRemoteConfig.PUBLISHED.put("new_version_code", String.valueOf(installed + 1));
            MainScreen main = start();
            android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("تحديث جديد!", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().endsWith("id=com.obvobex.alkawnlibrary"));
            // After the store is opened, the dialog is expected to stay on screen.
            assertTrue(dialog.isShowing());
        } finally {
            // Clearing the published map keeps the value from reaching later tests.
            FirebaseRemoteConfig.PUBLISHED.clear();
        }
    }

    @Test
    public void drawerItemsOpenTheLibraryPagesSearchAndRegistration() {
        // The user is signed out first, so the logout item is expected to lead to
        // RegisterActivity.
        FirebaseAuth.getInstance().signOut();
        MainScreen main = start();
        ViewPager pager = main.findViewById(R.id.viewerpager);
        Menu drawer = main.nav_view.getMenu();
        drawer.performIdentifierAction(R.id.downloaded_nav, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The downloaded item switches the tabs adapter to mode 1 and shows page 1. Its pages are
        // then the favourites and downloaded fragments instead of the home fragment, and the
        // favourites item shows page 0.
        assertEquals(1, ((HomeTabsAdapter) pager.getAdapter()).mode);
        assertEquals(1, pager.getCurrentItem());
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertTrue(pages.stream().anyMatch(page -> page instanceof FavoritesFragment));
        assertTrue(pages.stream().anyMatch(page -> page instanceof DownloadedFragment));
        assertFalse(pages.stream().anyMatch(page -> page instanceof HomeFragment));
        drawer.performIdentifierAction(R.id.fav_nav, 0);
        assertEquals(0, pager.getCurrentItem());
        drawer.performIdentifierAction(R.id.search_nav, 0);
        // Search is started with an empty search extra.
        assertEquals("", next(main, SearchActivity.class).getStringExtra("search"));
        drawer.performIdentifierAction(R.id.logout_nav, 0);
        next(main, RegisterActivity.class);
    }

    @Test
    public void bottomBarBringsTheHomePagesBackAfterADrawerList() {
        MainScreen main = start();
        ViewPager pager = main.findViewById(R.id.viewerpager);
        main.bottomNavView.findViewById(R.id.rijal_nav).performClick();
        main.nav_view.getMenu().performIdentifierAction(R.id.fav_nav, 0);
        // The bottom bar's first item must restore the home pages after a drawer list replaced
        // them. The home tab's recent list must then fill once its reply arrives.
        main.bottomNavView.findViewById(R.id.main_nav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.firstFragment.isVisible());
        waitFor(() -> main.firstFragment.recentlyAddedRecycler.getAdapter() != null);
        assertTrue(main.firstFragment.recentlyAddedRecycler.getAdapter().getItemCount() > 0);
        main.nav_view.getMenu().performIdentifierAction(R.id.downloaded_nav, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof DownloadedFragment && page.isVisible()));
        main.bottomNavView.findViewById(R.id.rijal_nav).performClick();
        // Advances the main looper by one second before the sections grid, expected to hold 31
        // cells, is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(31, main.secondFragment.sectionsRecycler.getAdapter().getItemCount());
    }

    @Test
    public void unreachableBooksShowTheNoInternetPanelsWhoseRetryButtonsReload() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes both home panels show their no-internet layouts, along with
        // a toast.
        network.setActiveNetworkInfo(null);
        HomeFragment home = start().firstFragment;
        assertEquals(View.VISIBLE, home.ratedNoInternetLayout.getVisibility());
        assertEquals(View.VISIBLE, home.downloadedNoInternetLayout.getVisibility());
        assertEquals("قم بتشغيل الإنترنت لإظهار الكتب", ShadowToast.getTextOfLatestToast());

        network.setActiveNetworkInfo(online);
        // Online but with the server stopped, the rated retry hides its panel at once and the
        // panel returns when the request fails. The downloaded panel stays up meanwhile.
        server.stop();
        home.ratedRetryButton.performClick();
        assertEquals(View.GONE, home.ratedNoInternetLayout.getVisibility());
        waitFor(() -> home.ratedNoInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.downloadedNoInternetLayout.getVisibility());

        server.start();
        // ApiRequest.baseUrl is set to the restarted server's base URL before the next retry.
        ApiRequest.baseUrl = server.baseUrl();
        // A single retry, from the downloaded panel, is expected to clear both panels and fill the
        // recent list.
        home.downloadedRetryButton.performClick();
        waitFor(() -> home.downloadedAdapter != null);
        assertEquals(View.GONE, home.ratedNoInternetLayout.getVisibility());
        assertEquals(View.GONE, home.downloadedNoInternetLayout.getVisibility());
        assertTrue(home.recentlyAddedRecycler.getAdapter().getItemCount() > 0);
    }

    @Test
    public void viewAllButtonsOpenTheirCategoryLists() {
        MainScreen main = start();
        HomeFragment home = main.firstFragment;
        // Each header opens ViewAll with its own booksCat key, and the rated and downloaded lists
        // also carry the field to order by.
        home.recentlyAddedLayout.performClick();
        Intent recent = next(main, ViewAll.class);
        assertEquals("recent", recent.getStringExtra("booksCat"));
        assertEquals("المضافة حديثا", recent.getStringExtra("name"));
        home.mostRatedLayout.performClick();
        Intent rated = next(main, ViewAll.class);
        assertEquals("topRated", rated.getStringExtra("booksCat"));
        assertEquals("rating", rated.getStringExtra("orderBy"));
        home.mostDownloadedLayout.performClick();
        Intent downloaded = next(main, ViewAll.class);
        assertEquals("topDownloaded", downloaded.getStringExtra("booksCat"));
        assertEquals("downloads", downloaded.getStringExtra("orderBy"));
    }

    @Test
    public void instagramOrderAndRemoveAdsButtonsOpenTheirTargets() {
        MainScreen main = start();
        View page = main.firstFragment.getView();
        // requestBtnnn opens the R.string.insta link with ACTION_VIEW, requestBtn opens
        // OrderBookActivity3 and remove_ads opens RemoveAds.
        page.findViewById(R.id.requestBtnnn).performClick();
        Intent instagram = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals(main.getString(R.string.insta), instagram.getDataString());
        page.findViewById(R.id.requestBtn).performClick();
        next(main, OrderBookActivity3.class);
        page.findViewById(R.id.remove_ads).performClick();
        next(main, RemoveAds.class);
    }

    @Test
    public void sectionsTabShowsThe31SectionsAndASectionOpensItsBooks() {
        MainScreen main = start();
        ((ViewPager) main.findViewById(R.id.viewerpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = main.secondFragment.sectionsRecycler;
        assertEquals(31, grid.getAdapter().getItemCount());
        // The cell at position 1 is expected to open ViewAll in category mode, with booksCatRef 2
        // and that section's name.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_layout).performClick();
        Intent books = next(main, ViewAll.class);
        assertTrue(books.getBooleanExtra("isCat", false));
        assertEquals(2, books.getIntExtra("booksCatRef", 0));
        assertEquals("كتب دينية", books.getStringExtra("name"));
    }

    @Test
    public void sectionsPageToldVisibleBeforeItsViewShowsItsGridOnceMade() {
        SectionsFragment sections = new SectionsFragment();
        // The visible hint is set before the fragment has a view. commitNow then creates the view
        // at once, and the grid must already hold 31 cells without any idling.
        sections.setUserVisibleHint(true);
        MainScreen main = start();
        main.getSupportFragmentManager().beginTransaction().add(R.id.drawer_layout, sections).commitNow();
        assertEquals(31, sections.sectionsRecycler.getAdapter().getItemCount());
    }

    @Test
    public void signedInScreenKeepsOneUserListenerAndDropsItWhenDestroyed() throws Exception {
        // Reads the private registrations list from the FirebaseDatabase instance by reflection to
        // count listeners.
        Field field = FirebaseDatabase.class.getDeclaredField("registrations");
        field.setAccessible(true);
        List<?> registrations = (List<?>) field.get(FirebaseDatabase.getInstance());
        int before = registrations.size();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("listener@example.com", "secret1");
        try {
            start();
            // A pause and resume must not add a second listener: the count is exactly one above
            // the start, and it returns to the starting count after destroy.
            controller.pause().resume();
            assertEquals(before + 1, registrations.size());
            controller.pause().stop().destroy();
            assertEquals(before, registrations.size());
        } finally {
            FirebaseAuth.getInstance().signOut();
        }
    }

    @Test
    public void orderBookAndRemoveAdsButtonsReachTheirTargets() {
        // Both screens use back_order for their back button, which must finish the activity. The
        // order screen's image opens the same R.string.insta link.
        OrderBookActivity3 order = Robolectric.buildActivity(OrderBookActivity3.class).setup().get();
        order.findViewById(R.id.insta_img).performClick();
        Intent instagram = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals(order.getString(R.string.insta), instagram.getDataString());
        order.findViewById(R.id.back_order).performClick();
        assertTrue(order.isFinishing());

        RemoveAds removeAds = Robolectric.buildActivity(RemoveAds.class).setup().get();
        removeAds.findViewById(R.id.back_order).performClick();
        assertTrue(removeAds.isFinishing());
    }
}
