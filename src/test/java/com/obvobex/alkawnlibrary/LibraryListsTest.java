/*
 * Checks the downloaded and favourites lists reached from the main screen's drawer. Each list is
 * seeded before the screen starts: a copied pdf in the app's downloads folder, or two rows written
 * through DatabaseHelper. openFromDrawer builds MainScreen, fires the drawer item as a tap would
 * and idles the main looper so the list is shown. Each test opens an item, cancels a delete dialog
 * to show nothing changes, then confirms it to show the row and the drawer count go down.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import com.google.android.material.navigation.NavigationView;
import com.obvobex.alkawnlibrary.models.Book;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LibraryListsTest extends ServerTestBase {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen and picks a drawer item, as the user does. */
    private static MainScreen openFromDrawer(int itemId) {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_drawer);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return main;
    }

    private static String drawerTitle(MainScreen main, int itemId) {
        return ((NavigationView) main.findViewById(R.id.nav_drawer)).getMenu().findItem(itemId).getTitle().toString();
    }

    private static File downloadsDir() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Files.copy throws FileAlreadyExistsException if the target exists, so a given name can be
     * seeded only once per test.
     */
    private static File addDownload(String name) throws Exception {
        File file = new File(downloadsDir(), name);
        Files.copy(new File("stubs/server/sample.pdf").toPath(), file.toPath());
        return file;
    }

    @Test
    public void downloadedListOpensTheReaderAndDeleteNeedsConfirming() throws Exception {
        File book = addDownload("تاريخ الأندلس.pdf");
        MainScreen main = openFromDrawer(R.id.downloaded_nav);
        // The drawer title is the label, two spaces and the count. One file gives a trailing 1,
        // and after the delete only the two spaces remain.
        assertEquals("الكتب المحملة  1", drawerTitle(main, R.id.downloaded_nav));

        RecyclerView list = main.findViewById(R.id.rv_downloaded);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the file name without its .pdf ending.
        assertEquals("تاريخ الأندلس", ((TextView) row.findViewById(R.id.title_downloaded)).getText().toString());

        row.findViewById(R.id.readBtn).performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertTrue(read.getBooleanExtra("isFromApp", false));
        // The reader is told the file comes from the app and gets the file's Uri as a string.
        assertEquals(Uri.fromFile(book).toString(), read.getStringExtra("uri"));

        // Cancelling the dialog keeps the file.
        row.findViewById(R.id.dltBtn).performClick();
        // The latest dialog is the one the delete button just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.cancel();
        idle();
        assertTrue(book.exists());

        // Confirming deletes it; the list empties and the drawer count follows.
        row.findViewById(R.id.dltBtn).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(book.exists());
        // The list is looked up again from the activity and must be empty, with the no_dow
        // placeholder shown.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_downloaded)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_dow).getVisibility());
        assertEquals("الكتب المحملة  ", drawerTitle(main, R.id.downloaded_nav));
    }

    @Test
    public void favouritesListOpensTheBookAndRemoveNeedsConfirming() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), 3);
        // Arguments follow the Book constructor order used in BookDataRequestTest: id, title,
        // author, description, pages, category, image, pdf link, ratings count, rating, pdf size,
        // downloads. The cover links point at the test server.
        helper.addFavorite(new Book(1, "تاريخ الأندلس", "أحمد سالم", null, 0, "تاريخ وجغرافيا", server.baseUrl() + "covers/1.png", null, 0, 4.5f, 0f, 1500));
        helper.addFavorite(new Book(5, "حوار العقل", "أحمد سالم", null, 0, "كتب فلسفة", server.baseUrl() + "covers/5.png", null, 0, 0f, 0f, 30));
        // The helper is closed before MainScreen reads the favourites.
        helper.close();
        MainScreen main = openFromDrawer(R.id.fav_nav);
        assertEquals("الكتب المفضلة  2", drawerTitle(main, R.id.fav_nav));

        RecyclerView list = main.findViewById(R.id.favRV);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is expected to hold the second book added, id 5.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("حوار العقل", ((TextView) row.findViewById(R.id.title_fav)).getText().toString());

        row.findViewById(R.id.image_book_fav).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BookView.class.getName(), open.getComponent().getClassName());
        // Using -1 as the default makes a missing id extra fail the check instead of passing as
        // zero.
        assertEquals(5, open.getIntExtra("id", -1));

        // Cancelling keeps the favourite.
        row.findViewById(R.id.delete_fav).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).cancel();
        idle();
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.favRV)).getAdapter().getItemCount());

        // Confirming removes it from the list and the count.
        row.findViewById(R.id.delete_fav).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        RecyclerView after = main.findViewById(R.id.favRV);
        assertEquals(1, after.getAdapter().getItemCount());
        // After id 5 is removed, the one item left in the adapter's items must be book 1.
        assertEquals(1, ((Book) ((app.library.FavoritesAdapter) after.getAdapter()).items.get(0)).getId());
        assertEquals("الكتب المفضلة  1", drawerTitle(main, R.id.fav_nav));
    }
}
