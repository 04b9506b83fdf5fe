/*
 * Walks through a cold start the way a user sees it: the splash, then the main screen with its
 * home lists, then the second bottom tab. It prints each screen's contents to standard out and
 * asserts only that the lists are filled. Robolectric records started activities but does not
 * launch them, so MainScreen is built by hand from the intent the splash started. The home lists
 * come from the server's reply, which arrives asynchronously; waitFor pumps the looper until it is
 * there.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.net.ApiRequest;
import app.ui.HomeFragment;
import app.ui.lists.HomeListAdapter;
import com.obvobex.alkawnlibrary.models.Book;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the app as a user would and prints what each screen shows. */
public class StartAppTest extends ServerTestBase {

    @Test
    public void splashOpensTheMainScreenWhoseHomeListsComeFromTheServer() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("Screen: SplashScreen (update check sent to " + ApiRequest.baseUrl + "checkUpdate.php)");
        // Six seconds of looper time let the splash's delay elapse without any real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        System.out.println("Splash finished after 6 s: " + splash.isFinishing() + " -> " + next.getComponent().getShortClassName());

        MainScreen main = Robolectric.buildActivity(MainScreen.class, next).setup().get();
        HomeFragment home = main.firstFragment;
        // Only the downloaded list is awaited. The other two lists are read after it.
        waitFor(() -> home.downloadedAdapter != null);
        System.out.println("Screen: MainScreen, tab " + main.bottomNavView.getMenu().findItem(R.id.main_nav).getTitle());
        print("Recently added", home.recentlyAddedRecycler);
        print("Top rated", home.ratedRecycler);
        print("Most downloaded", home.downloadedRecycler);

        // Selecting the tab runs the navigation listener. idle then lets the pager and the second
        // fragment settle before the sections list is read.
        main.bottomNavView.setSelectedItemId(R.id.rijal_nav);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sections = main.secondFragment.sectionsRecycler;
        System.out.println("Tab " + main.bottomNavView.getMenu().findItem(R.id.rijal_nav).getTitle()
                + " (page " + ((ViewPager) main.findViewById(R.id.viewerpager)).getCurrentItem() + "): "
                + sections.getAdapter().getItemCount() + " sections");

        assertTrue(home.recentlyAddedRecycler.getAdapter().getItemCount() > 0);
        assertTrue(home.ratedRecycler.getAdapter().getItemCount() > 0);
        assertTrue(home.downloadedRecycler.getAdapter().getItemCount() > 0);
        assertEquals(31, sections.getAdapter().getItemCount());
    }

    private static void print(String row, RecyclerView list) {
        HomeListAdapter adapter = (HomeListAdapter) list.getAdapter();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item is cast to Book. The separator is added from the second title on, so three
            // books print as A | B | C.
            titles.append(i == 0 ? "" : " | ").append(((Book) adapter.items.get(i)).getTitle());
        }
        System.out.println("  " + row + " (" + adapter.getItemCount() + "): " + titles);
    }
}
