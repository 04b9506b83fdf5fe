/*
 * Sends requests through ApiRequest to the test server from ServerTestBase and checks the reply
 * when the server answers and when it has been stopped. The post helper has the callback store the
 * result, the success flag and a done flag in single-slot arrays. It then hands the done flag to
 * waitFor, so each test reads the slots only after the callback has run.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.net.ApiRequest;
import com.obvobex.alkawnlibrary.models.Book;

import org.json.JSONObject;
import org.junit.Test;

public class BookDataRequestTest extends ServerTestBase {

    private String[] reply = new String[1];
    private boolean[] ok = new boolean[1];
    private boolean[] done = new boolean[1];

    private void post(String php, JSONObject params) {
        new ApiRequest(php, params, (result, success) -> {
            reply[0] = result;
            ok[0] = success;
            done[0] = true;
        }).execute();
        waitFor(() -> done[0]);
    }

    @Test
    public void bookDataReplyFillsTheBookModel() throws Exception {
        post("getBookData.php", new JSONObject().put("bookID", 1));
        assertTrue(ok[0]);
        JSONObject b = new JSONObject(reply[0]).getJSONObject("book");
        // Maps the reply's book object onto the Book constructor in its argument order, narrowing
        // the two doubles to float. A missing key makes getInt or getString throw JSONException,
        // which fails the test.
        Book book = new Book(b.getInt("id"), b.getString("title"), b.getString("author"), b.getString("description"),
                b.getInt("pagesNum"), b.getString("category"), b.getString("image"), b.getString("pdfUrl"),
                b.getInt("ratingsNum"), (float) b.getDouble("rating"), (float) b.getDouble("pdfSize"), b.getInt("downloads"));
        assertEquals(1, book.getId());
        assertTrue(book.getPdfUrl().startsWith(server.baseUrl()));
    }

    @Test
    public void serverDownReportsFailure() throws Exception {
        server.stop();
        post("getBookData.php", new JSONObject().put("bookID", 1));
        assertFalse(ok[0]);
    }
}
