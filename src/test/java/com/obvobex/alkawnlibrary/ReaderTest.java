/*
 * Drives the PDF reader through its three ways in: a PDF copied into the app's downloads folder
 * and opened by file uri, a remote URL served by the test server, and the two plain text screens.
 * openLoaded builds and sets up the activity, then pumps the main looper until the three-page
 * sample has loaded. The first test saves a page and turns on night mode, then destroys the
 * activity. It checks that a new reader on the same file restores both, while a reader on another
 * file is not in night mode.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ReaderTest extends ServerTestBase {

    /**
     * Files.copy fails if the target already exists, so each name can be used only once per test.
     * Here book.pdf and other.pdf are each used once.
     */
    private static Intent readDownloaded(String name) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File pdf = new File(dir, name);
        Files.copy(new File("stubs/server/sample.pdf").toPath(), pdf.toPath());
        return new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("isFromApp", true).putExtra("uri", Uri.fromFile(pdf).toString());
    }

    private static ActivityController<ReadActivity> openLoaded(Intent intent) {
        ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        waitFor(() -> reader.get().pdfView.getPageCount() == 3);
        return reader;
    }

    @Test
    public void downloadedBookReopensAtItsSavedPageAndNightMode() throws Exception {
        Intent intent = readDownloaded("book.pdf");
        ActivityController<ReadActivity> first = openLoaded(intent);
        ReadActivity reader = first.get();
        // Pages are zero-based. Jumping to index 2 makes the save toast name page 3, and the
        // reopened reader reports 2.
        reader.pdfView.jumpTo(2);
        reader.findViewById(R.id.saveBk).performClick();
        assertEquals("تم حفظ الصفحة 3", ShadowToast.getTextOfLatestToast());
        reader.findViewById(R.id.night_btn).performClick();
        // The activity is taken all the way to destroy, so the page and mode checked next must
        // carry over to a new instance built from the same intent.
        first.pause().stop().destroy();

        ReadActivity again = openLoaded(intent).get();
        assertEquals(2, again.pdfView.getCurrentPage());
        assertTrue(again.isNight);
        assertFalse(openLoaded(readDownloaded("other.pdf")).get().isNight);
    }

    @Test
    public void remoteBookThatCannotBeOpenedHidesTheSpinnerAndSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("isOnline", true).putExtra("url", server.baseUrl() + "pdf/missing.pdf");
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        waitFor(() -> "يرجى المحاولة لاحقا".equals(ShadowToast.getTextOfLatestToast()));
        // This uses the fully qualified name because View in this package is the app's own
        // activity, which is used below.
        assertEquals(android.view.View.GONE, reader.findViewById(R.id.prog_read).getVisibility());
    }

    private static void assertShowsAndGoesBack(Activity screen, int textId, String text, int backId) {
        assertEquals(text, ((TextView) screen.findViewById(textId)).getText().toString());
        screen.findViewById(backId).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void textScreensShowTheirTextAndGoBack() {
        Intent info = new Intent(RuntimeEnvironment.getApplication(), MoreInfo.class).putExtra("text", "وصف الكتاب");
        assertShowsAndGoesBack(Robolectric.buildActivity(MoreInfo.class, info).setup().get(), R.id.info_tx, "وصف الكتاب", R.id.back_info);

        Intent page = new Intent(RuntimeEnvironment.getApplication(), View.class)
                .putExtra("title", "عن التطبيق").putExtra("text", "نص الصفحة");
        View view = Robolectric.buildActivity(View.class, page).setup().get();
        assertEquals("عن التطبيق", ((TextView) view.findViewById(R.id.title_view)).getText().toString());
        assertShowsAndGoesBack(view, R.id.txt_view, "نص الصفحة", R.id.back_view);
    }
}
