/*
 * Server replies of the splash and search screens, chosen by mode. Mode 29 (SplashScreen,
 * checkUpdate.php {"isBackUp", "Link"}) stores both values in the AlkawnLibrary preferences and on
 * the splash screen, so the running launch sees them too. Mode 28 (SearchActivity, searchBooks.php
 * {"books": [...]}) shows the found books; a failed request shows the error view and the
 * retry/back dialog.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.ResponseCallback;
import app.ui.lists.FavoritesAdapter;

import com.obvobex.alkawnlibrary.SearchActivity;
import com.obvobex.alkawnlibrary.SplashScreen;
import com.obvobex.alkawnlibrary.models.Book;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mode 29 casts activity to SplashScreen; every other mode casts it to SearchActivity.
 */
public final class SearchResultCallback implements ResponseCallback {

    public final Object activity;
    public final int mode;

    public SearchResultCallback(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleResponse(String result, boolean success) {
        if (mode == 29) {
            SplashScreen splash = (SplashScreen) activity;
            // A failed update check leaves both the stored preferences and the splash screen's
            // fields unchanged.
            if (!success) {
                return;
            }
            try {
                JSONObject reply = new JSONObject(result);
                // isBackUp is required: if it is missing, getBoolean throws and nothing is stored.
                // Link is optional and falls back to null.
                boolean isBackUp = reply.getBoolean("isBackUp");
                String link = reply.optString("Link", null);
                // Passing a null Link to putString removes the stored key. apply writes in the
                // background, which is why the same values are also copied straight onto the
                // splash screen.
                splash.getSharedPreferences("AlkawnLibrary", Context.MODE_PRIVATE).edit()
                        .putBoolean("isBackUp", isBackUp).putString("Link", link).apply();
                splash.isBackUp = isBackUp;
                splash.link = link;
            } catch (JSONException e) {
            }
            return;
        }
        SearchActivity search = (SearchActivity) activity;
        // The loading view is hidden on both outcomes, before success is checked.
        search.loadingView.setVisibility(View.GONE);
        if (success) {
            try {
                JSONArray books = new JSONObject(result).getJSONArray("books");
                // Each reply replaces the previous results list rather than adding to it.
                search.results = new ArrayList<>();
                for (int i = 0; i < books.length(); i++) {
                    JSONObject bookObj = books.getJSONObject(i);
                    // Parses each entry the same way as BooksResponseListener.parseBooks: a rating
                    // of 4.2 comes out as 4.2f, and a missing key aborts the loop and leads to the
                    // error path.
                    search.results.add(new Book(bookObj.getInt("id"), bookObj.getString("title"), bookObj.getString("author"), null, 0, null, bookObj.getString("image"), null, 0, BigDecimal.valueOf(bookObj.getDouble("rating")).floatValue(), 0.0F, bookObj.getInt("downloads")));
                }
                search.resultsView.setLayoutManager(new LinearLayoutManager(search, LinearLayoutManager.VERTICAL, false));
                // The results are shown through FavoritesAdapter; BookOpenListener's tag 4 expects
                // exactly this adapter when a result is clicked.
                search.adapter = new FavoritesAdapter(search, search.results);
                search.resultsView.setAdapter(search.adapter);
                return;
            } catch (JSONException e) {
            }
        }
        search.errorView.setVisibility(View.VISIBLE);
        if (!search.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(search).create();
            dialog.setMessage("المرجو التأكد من الانترنت واعادة المحاولة");
            // The retry listener is given the query as it stands when the failure is reported, so
            // "حسنا" repeats that same search.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "حسنا", new SearchRetryListener(search, search.searchView.getQuery().toString()));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "الرجوع", new SearchDismissListener(search, 1));
            // With cancelling turned off, the user has to pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
