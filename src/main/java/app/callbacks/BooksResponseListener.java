/*
 * Book-list replies, chosen by mode. Mode 1 (HomeFragment, getHomeBooks.php {"recent", "topRated",
 * "topDownloaded"}) fills the three home rows and hides their progress bars; mode 0 (ViewAll,
 * getAllBooks.php {"books"}) fills the category grid and hides the loading view. A failed request
 * shows the screen's own error: HomeFragment.showError, or ViewAll's error view and dialog.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ResponseCallback;
import app.ui.HomeFragment;
import app.ui.lists.HomeListAdapter;
import app.ui.lists.ViewAllAdapter;

import com.obvobex.alkawnlibrary.ViewAll;
import com.obvobex.alkawnlibrary.models.Book;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One callback class serves two screens: mode 1 treats screen as a HomeFragment, and every other
 * mode treats it as a ViewAll.
 */
public final class BooksResponseListener implements ResponseCallback {

    /**
     * Cast on each reply according to mode.
     */
    public final Object screen;
    public final int mode;

    public BooksResponseListener(Object screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    // Short book entries carry id, title, author, image, rating and downloads only.
    private static ArrayList parseBooks(JSONArray array) throws JSONException {
        // Fields that the short entry lacks are passed as null or 0. A single entry with a missing
        // key throws JSONException, which drops the whole list and sends the caller into its error
        // path.
        ArrayList books = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject bookObj = array.getJSONObject(i);
            // The rating passes through BigDecimal.valueOf, which uses the double's shortest
            // decimal form: a rating of 3.7 becomes BigDecimal 3.7 and then 3.7f. Downloads is
            // read as an int, so a non-integer value is cut down by getInt.
            books.add(new Book(bookObj.getInt("id"), bookObj.getString("title"), bookObj.getString("author"), null, 0, null, bookObj.getString("image"), null, 0, BigDecimal.valueOf(bookObj.getDouble("rating")).floatValue(), 0.0F, bookObj.getInt("downloads")));
        }
        return books;
    }

    @Override
    public void handleResponse(String result, boolean success) {
        if (mode == 1) {
            HomeFragment fragment = (HomeFragment) screen;
            // All three progress bars are hidden before success is checked, so they disappear on
            // both the success and the error path.
            fragment.recentProgressBar.setVisibility(View.GONE);
            fragment.ratedProgressBar.setVisibility(View.GONE);
            fragment.downloadedProgressBar.setVisibility(View.GONE);
            if (success) {
                try {
                    // If one of the three arrays is missing or malformed, any lists already
                    // assigned to the fragment stay set, but no row receives an adapter, and the
                    // error message is shown.
                    JSONObject reply = new JSONObject(result);
                    fragment.recentBooks = parseBooks(reply.getJSONArray("recent"));
                    fragment.ratedBooks = parseBooks(reply.getJSONArray("topRated"));
                    fragment.downloadedBooks = parseBooks(reply.getJSONArray("topDownloaded"));
                    fragment.recentAdapter = new HomeListAdapter(fragment.getActivity(), fragment.recentBooks, 0);
                    fragment.ratedAdapter = new HomeListAdapter(fragment.getActivity(), fragment.ratedBooks, 0);
                    fragment.downloadedAdapter = new HomeListAdapter(fragment.getActivity(), fragment.downloadedBooks, 0);
                    showRow(fragment.recentlyAddedRecycler, fragment.recentAdapter);
                    showRow(fragment.ratedRecycler, fragment.ratedAdapter);
                    showRow(fragment.downloadedRecycler, fragment.downloadedAdapter);
                    // Returning here skips the shared error message below.
                    return;
                } catch (JSONException e) {
                }
            }
            // Reached when the request failed or when any part of the reply failed to parse.
            fragment.showError("قم بتشغيل الإنترنت لإظهار الكتب");
            return;
        }
        // Any mode other than 1 ends up here, so screen must be a ViewAll.
        ViewAll view = (ViewAll) screen;
        if (success) {
            try {
                view.books = parseBooks(new JSONObject(result).getJSONArray("books"));
                // The category grid has three columns.
                view.booksRecycler.setLayoutManager(new GridLayoutManager(view, 3));
                view.adapter = new ViewAllAdapter(view, view.books);
                view.booksRecycler.setAdapter(view.adapter);
                // The loading view is hidden only on success; on failure it stays visible and the
                // error view and dialog are added.
                view.loadingLayout.setVisibility(View.GONE);
                return;
            } catch (JSONException e) {
            }
        }
        view.errorLayout.setVisibility(View.VISIBLE);
        // A dialog cannot be shown on an activity that is already closing, so the dialog is
        // skipped in that case and only the error view is shown.
        if (!view.isFinishing()) {
            AlertDialog dialogBox = new AlertDialog.Builder(view).create();
            dialogBox.setMessage("المرجو التأكد من الانترنت واعادة المحاولة");
            // DialogClickListener mode 0 hides the error view and calls loadBooks again; mode 1
            // closes ViewAll.
            dialogBox.setButton(DialogInterface.BUTTON_POSITIVE, "حسنا", new DialogClickListener(view, 0));
            dialogBox.setButton(DialogInterface.BUTTON_NEGATIVE, "الرجوع", new DialogClickListener(view, 1));
            // Both ways of dismissing the dialog without a button are turned off, so the user has
            // to choose between retrying and going back.
            dialogBox.setCancelable(false);
            dialogBox.setCanceledOnTouchOutside(false);
            dialogBox.show();
        }
    }

    // Home rows scroll sideways from the end side, as the similar-books row of BookView does.
    private static void showRow(RecyclerView recycler, HomeListAdapter adapter) {
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), LinearLayoutManager.HORIZONTAL, true));
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the items do not trigger a relayout of the recycler itself.
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
    }
}
