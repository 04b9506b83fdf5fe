/*
 * Tests the category list screen and the search screen against the test server, including what
 * happens offline and when the server is down. setOnline simulates going offline by setting or
 * clearing the shadow ConnectivityManager's active network. dataIds reads the same books.json that
 * the server serves and filters it, so expected ids are never hard-coded and must match the
 * server's answer in file order. In the failure paths, a dialog appears whose positive button
 * retries and whose negative button finishes the activity. server.stop() is used to make later
 * requests fail.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.obvobex.alkawnlibrary.models.Book;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class ViewAllAndSearchTest extends ServerTestBase {

    /**
     * The same category ref goes into the intent and into the expected-ids filter, so the two
     * agree for any data file.
     */
    private static final int HISTORY_REF = 12;

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection. The connected Wi-Fi info stands for
        // being online.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> ids(List<?> books) {
        List<Integer> ids = new ArrayList<>();
        for (Object b : books) {
            // Each item must be a Book, or the cast throws.
            ids.add(((Book) b).getId());
        }
        return ids;
    }

    /** Ids of the books in the data file that the given test accepts, in file order. */
    private static List<Integer> dataIds(java.util.function.Predicate<JSONObject> test) throws Exception {
        // Parsing the file directly keeps the expectations in step with whatever books.json holds.
        JSONArray books = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/books.json").toPath()),
                StandardCharsets.UTF_8)).getJSONArray("books");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < books.length(); i++) {
            if (test.test(books.getJSONObject(i))) {
                ids.add(books.getJSONObject(i).getInt("id"));
            }
        }
        return ids;
    }

    private static ViewAll startCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewAll.class)
                .putExtra("isCat", true).putExtra("booksCatRef", HISTORY_REF).putExtra("name", "تاريخ وجغرافيا");
        return Robolectric.buildActivity(ViewAll.class, intent).setup().get();
    }

    @Test
    public void categoryListShowsItsBooksAndARowOpensTheBook() throws Exception {
        ViewAll viewAll = startCategory();
        // Two seconds of looper time let any delayed start of the request run before waiting for
        // the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> viewAll.adapter != null);
        idle();

        // The server filters this request by categoryRef and keeps file order, so both lists come
        // out in the same order.
        assertEquals(dataIds(b -> b.optInt("categoryRef") == HISTORY_REF), ids(viewAll.adapter.items));
        assertEquals(View.GONE, viewAll.loadingLayout.getVisibility());
        RecyclerView list = viewAll.findViewById(R.id.allrv);
        assertEquals(viewAll.adapter, list.getAdapter());

        // Position 1 is the second row, so the category needs at least two books. The view holder
        // exists because setup has laid out the list.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyt_parent).performClick();
        Intent open = shadowOf(viewAll).getNextStartedActivity();
        assertEquals(BookView.class.getName(), open.getComponent().getClassName());
        assertEquals(((Book) viewAll.adapter.items.get(1)).getId(), open.getIntExtra("id", -1));
    }

    @Test
    public void categoryListOfflineRetriesAndServerFailureCloses() {
        // Going offline before the activity starts means its first load already sees no network.
        setOnline(false);
        ViewAll viewAll = startCategory();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, viewAll.errorLayout.getVisibility());
        assertEquals("يرجى الاتصال بالانترنت", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // "حسنا" retries: back online, the books arrive.
        setOnline(true);
        // The network is restored before the click, so the retry can succeed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, viewAll.errorLayout.getVisibility());
        waitFor(() -> viewAll.adapter != null);
        assertEquals(View.GONE, viewAll.loadingLayout.getVisibility());

        // A failing server shows the same dialog; "الرجوع" closes the screen.
        server.stop();
        ViewAll failing = startCategory();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> failing.errorLayout.getVisibility() == View.VISIBLE);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second screen must show a new dialog, not the earlier one still referenced by
        // dialog.
        assertTrue(failed != dialog && failed.isShowing());
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(failing.isFinishing());
    }

    /** Opens the search screen the way the drawer does and returns it. */
    private static SearchActivity openSearchFromDrawer() {
        // Built without an intent, the way a launcher start would create it.
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_drawer);
        // Fires the drawer's search item as a tap would. The intent it starts is then used to
        // build SearchActivity by hand.
        drawer.getMenu().performIdentifierAction(R.id.search_nav, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("search"));
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchFromTheDrawerListsTheMatchingBooks() throws Exception {
        SearchActivity search = openSearchFromDrawer();
        // No adapter exists before the first query.
        assertNull(search.adapter);

        // Passing true submits at once, and the loading view must already show before the reply
        // arrives.
        search.searchView.setQuery("أحمد سالم", true);
        assertEquals(View.VISIBLE, search.loadingView.getVisibility());
        waitFor(() -> search.adapter != null);
        idle();

        // The server matches the query as a case-insensitive substring of title or author. This
        // equality therefore also needs no other book's title or author to contain the name.
        assertEquals(dataIds(b -> b.optString("author").equals("أحمد سالم")), ids(search.adapter.items));
        assertEquals(View.GONE, search.loadingView.getVisibility());
        assertEquals(search.adapter, search.resultsView.getAdapter());
        // In search results, the row opens the book through its cover image view.
        search.resultsView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_book_fav).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(BookView.class.getName(), open.getComponent().getClassName());
        assertEquals(((Book) search.adapter.items.get(0)).getId(), open.getIntExtra("id", -1));
    }

    @Test
    public void searchWithoutMatchOrOfflineOrFailing() {
        SearchActivity search = openSearchFromDrawer();

        // No match: an empty list, no error.
        search.searchView.setQuery("لا يوجد كتاب بهذا الاسم", true);
        waitFor(() -> search.adapter != null);
        assertEquals(0, search.adapter.getItemCount());
        assertEquals(View.GONE, search.errorView.getVisibility());
        assertEquals(View.GONE, search.loadingView.getVisibility());

        // Offline: error view, toast and dialog; "حسنا" searches again once back online.
        setOnline(false);
        search.searchView.setQuery("الأندلس", true);
        // Asserted right after submitting, so the offline check must run before any request is
        // made.
        assertEquals(View.VISIBLE, search.errorView.getVisibility());
        assertEquals("يرجى الاتصال بالانترنت", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        setOnline(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, search.errorView.getVisibility());
        waitFor(() -> search.loadingView.getVisibility() == View.GONE);
        // Exactly one book in the data file matches this query.
        assertEquals(1, search.adapter.getItemCount());

        // A failing server: error view and dialog; "الرجوع" closes the screen.
        server.stop();
        // Same screen, new query. With no server, the request fails and the error view appears.
        search.searchView.setQuery("حوار", true);
        waitFor(() -> search.errorView.getVisibility() == View.VISIBLE);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed != dialog && failed.isShowing());
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button finishes the search screen itself.
        assertTrue(search.isFinishing());
    }
}
