/*
 * Drives the BookView activity under Robolectric against the test server and checks book 1's
 * details, errors, reviews, favourites, download, sharing and reading. Most tests call open, which
 * starts the activity with the id extra and waits until the loading view is gone. The
 * stopped-server test relies on that view being hidden on failure as well. Dialog buttons go
 * through click, which idles the main looper so posted work runs before any assertion. Firebase
 * sign-in state is shared across tests, so the @After hook signs out after each one.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookViewTest extends ServerTestBase {

    private static final String TITLE = "تاريخ الأندلس";

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static BookView start(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookView.class).putExtra("id", id);
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(BookView.class, intent).setup().get();
    }

    /** Opens book 1 and waits until its reply has been handled. */
    private static BookView open() {
        BookView view = start(1);
        waitFor(() -> view.findViewById(R.id.loadingView).getVisibility() == android.view.View.GONE);
        return view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsShowTheServersBook() {
        BookView view = open();
        assertEquals(TITLE, text(view, R.id.title_b));
        assertEquals("أحمد سالم", text(view, R.id.author));
        assertEquals("2.4MB", text(view, R.id.size));
        assertEquals("320", text(view, R.id.numOfPages));
        assertEquals("تاريخ وجغرافيا", text(view, R.id.category));
        assertEquals("رحلة في تاريخ الأندلس من الفتح إلى السقوط.", text(view, R.id.infoText));
        assertEquals("4.5", text(view, R.id.rating));
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.rating_star)).getRating(), 0.01f);
        assertEquals("12 مراجعة", text(view, R.id.num_of_rating));
        assertEquals(android.view.View.GONE, visibility(view, R.id.fav_check));
        assertEquals(android.view.View.GONE, visibility(view, R.id.down_check));
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseDialogGoesBack() {
        server.stop();
        BookView view = open();
        assertEquals(android.view.View.VISIBLE, visibility(view, R.id.errorView));
        // The latest dialog is the one shown with the error view, and its negative button is
        // expected to close the screen.
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(view.isFinishing());
    }

    @Test
    public void offlineDialogReloadsTheBookOnceOnline() {
        // Keeps the current network info before clearing it, so the same connection can be
        // restored later. A null active network is what the screen is expected to treat as
        // offline.
        ShadowConnectivityManager connectivity =
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        NetworkInfo network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        // Uses start rather than open: with no network, the error view and the toast are expected
        // right after setup, without waiting for the loading view.
        BookView view = start(1);
        assertEquals(android.view.View.VISIBLE, visibility(view, R.id.errorView));
        assertEquals("يرجى الاتصال بالانترنت", ShadowToast.getTextOfLatestToast());

        connectivity.setActiveNetworkInfo(network);
        // With the network restored, the dialog's positive button is expected to reload the book
        // and fill the title from the server.
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> TITLE.equals(text(view, R.id.title_b)));
        assertEquals(android.view.View.GONE, visibility(view, R.id.errorView));
    }

    @Test
    public void similarBookOpensItsOwnPage() {
        BookView view = open();
        // Advances the main looper by one second before the similar-books list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView similar = view.findViewById(R.id.suggested_rv);
        assertEquals(3, similar.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = similar.findViewHolderForAdapterPosition(0);
        assertEquals("مدن الشرق القديمة", ((TextView) row.itemView.findViewById(R.id.title_book)).getText().toString());
        // Tapping the first similar book is expected to start another BookView carrying that
        // book's id, 2, rather than reuse this one.
        row.itemView.findViewById(R.id.lyt_parent).performClick();
        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(BookView.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
    }

    @Test
    public void reviewIsSavedAndShownWhenTheBookIsReopened() {
        // A random address gives each run its own account, so runs do not reuse the same email.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret1");
        BookView view = open();
        ((RatingBar) view.findViewById(R.id.rating_user)).setRating(4);
        ((EditText) view.findViewById(R.id.review_edit)).setText("كتاب ممتع ");
        view.findViewById(R.id.add_rating_btn).performClick();
        waitFor(() -> visibility(view, R.id.add_rating_btn) == android.view.View.GONE);
        // Worked example of the expected new average: the old 4.5 over 12 ratings plus the new 4
        // gives (54 + 4) / 13 = 58/13, about 4.46. It is compared as the float's String.valueOf
        // text.
        assertEquals(String.valueOf((4.5f * 12 + 4) / 13), text(view, R.id.rating));
        assertEquals("13 مراجعة", text(view, R.id.num_of_rating));

        // A second BookView for the same book checks that the review was stored, not only drawn on
        // the first screen.
        BookView again = open();
        // The typed text ended with a space and the reopened field is expected without it, so the
        // stored review is compared trimmed.
        assertEquals("كتاب ممتع", text(again, R.id.review_edit));
        assertEquals(android.view.View.GONE, visibility(again, R.id.add_rating_btn));
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rating_user)).getRating(), 0.01f);
        assertEquals("13 مراجعة", text(again, R.id.num_of_rating));
    }

    @Test
    public void signedOutReviewLeadsToLogIn() {
        // No user is signed in here, so the review button is expected to show a dialog whose
        // positive button leads to LogIn.
        BookView view = open();
        view.findViewById(R.id.add_rating_btn).performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LogIn.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteIsAddedAndRemoved() {
        BookView view = open();
        view.findViewById(R.id.addToFav).performClick();
        assertEquals(android.view.View.VISIBLE, visibility(view, R.id.fav_check));
        // Reads the saved row straight from the favorites table, keyed by the book id as a string.
        assertEquals(TITLE, DatabaseUtils.stringForQuery(new DatabaseHelper(view, 3).getReadableDatabase(),
                "SELECT bookTitle FROM favorites WHERE bookID = ?", new String[]{"1"}));
        // A freshly opened page for the same book must show the check too, so the mark comes from
        // storage.
        assertEquals(android.view.View.VISIBLE, visibility(open(), R.id.fav_check));

        view.findViewById(R.id.addToFav).performClick();
        // Only checks that the mark is no longer visible, so either GONE or INVISIBLE passes.
        assertTrue(visibility(view, R.id.fav_check) != android.view.View.VISIBLE);
        assertEquals(0, DatabaseUtils.queryNumEntries(new DatabaseHelper(view, 3).getReadableDatabase(), "favorites"));
    }

    @Test
    public void downloadSavesThePdfOnce() {
        BookView view = open();
        view.findViewById(R.id.download).performClick();
        waitFor(() -> visibility(view, R.id.down_check) == android.view.View.VISIBLE);
        File pdf = new File(view.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TITLE + ".pdf");
        // The saved file is named after the title plus .pdf and must have the same length as
        // stubs/server/sample.pdf.
        assertEquals(new File("stubs/server/sample.pdf").length(), pdf.length());
        assertEquals(100, ((ProgressBar) view.findViewById(R.id.prog_dow)).getProgress());
        assertEquals("100%", text(view, R.id.downProg));
        assertEquals("تم تحميل الكتاب", text(view, R.id.down_text));
        assertEquals(android.view.View.VISIBLE, visibility(open(), R.id.down_check));

        // A second tap on a book already downloaded is expected to show a toast instead of
        // downloading again.
        view.findViewById(R.id.download).performClick();
        assertEquals("تم تنزيل الكتاب بالفعل", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareMoreInfoAndBack() {
        BookView view = open();
        view.findViewById(R.id.share_book).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the
        // action and text are read from the inner intent.
        Intent send = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(TITLE, send.getStringExtra(Intent.EXTRA_TEXT));

        view.findViewById(R.id.show_moreInfo).performClick();
        Intent more = shadowOf(view).getNextStartedActivity();
        assertEquals(MoreInfo.class.getName(), more.getComponent().getClassName());
        assertEquals(text(view, R.id.infoText), more.getStringExtra("text"));

        view.findViewById(R.id.back_book).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void readOpensTheReaderOnTheServersPdf() {
        BookView view = open();
        view.findViewById(R.id.readBk).performClick();
        Intent read = shadowOf(view).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // The reader gets the pdf link from the server reply, built on the server's base URL.
        assertEquals(server.baseUrl() + "pdf/sample.pdf", read.getStringExtra("url"));

        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        // Builds the reader from the captured intent and waits until the pdf reports three pages.
        // The progress bar is then expected to be hidden.
        waitFor(() -> reader.pdfView.getPageCount() == 3);
        assertEquals(android.view.View.GONE, visibility(reader, R.id.prog_read));
    }
}
