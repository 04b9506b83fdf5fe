/*
 * Carries out a confirmed dialog action for one of three targets, chosen by mode: retrying a
 * BookView load, deleting a downloaded file, or removing a favorite. position is passed on as the
 * retry argument, or used as the index into the adapter's items. The clicked button argument is
 * ignored, so mode alone picks the action.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.obvobex.alkawnlibrary.BookView;
import com.obvobex.alkawnlibrary.MainScreen;
import com.obvobex.alkawnlibrary.models.Book;
import com.obvobex.alkawnlibrary.models.TitledUri;
import app.library.DownloadedAdapter;
import app.library.DownloadedFragment;
import app.library.FavoritesAdapter;
import app.library.FavoritesFragment;

import java.io.File;

// Positive-button handler for BookView, downloaded-book deletion and favorite removal dialogs;
// dispatched on `mode`.
public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * For the adapter modes it must be a valid index into items at click time, or get throws.
     */
    public final int position;
    public final int mode;
    /**
     * Cast to BookView for mode 0, to DownloadedAdapter for mode 1 and to FavoritesAdapter for any
     * other mode. A mismatch throws ClassCastException on click.
     */
    public final Object target;

    public DialogActionListener(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int itemPosition = position;
        switch (mode) {
            case 0: { // BookView
                BookView bookView = (BookView) target;
                // Retry: reloads with the stored position, then hides the error layout that the
                // failed load had shown.
                bookView.loadBookData(itemPosition);
                bookView.errorLayout.setVisibility(View.GONE);
                break;
            }
            case 1: { // DownloadedAdapter
                DownloadedAdapter downloadedAdapter = (DownloadedAdapter) target;
                // The file is found from the item's Uri path. If it no longer exists, nothing is
                // deleted and neither the list nor the count is refreshed.
                File file = new File(((TitledUri) downloadedAdapter.items.get(itemPosition)).getUri().getPath());
                if (file.exists()) {
                    DownloadedFragment downloadedFragment = downloadedAdapter.fragment;
                    downloadedFragment.recyclerView.setAdapter(null);
                    file.delete();
                    // The list is rebuilt after the file is gone, and MainScreen's downloaded
                    // count is refreshed through the fragment's requireActivity(), which must be a
                    // MainScreen.
                    downloadedFragment.loadDownloads();
                    ((MainScreen) downloadedFragment.requireActivity()).updateDownloadsCount();
                }
                break;
            }
            default: { // FavoritesAdapter
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) target;
                int id = ((Book) favoritesAdapter.items.get(itemPosition)).getId();
                final Dialog progressDialog = new ProgressDialog(favoritesAdapter.context);
                progressDialog.show();
                SQLiteDatabase db = favoritesAdapter.databaseHelper.getWritableDatabase();
                // Removes every favorites row whose bookID matches, with the id passed as a bound
                // argument. When no row matches, zero rows are removed and no error is raised.
                db.delete("favorites", "bookID = ?", new String[]{String.valueOf(id)});
                db.close();
                // The database is closed before the list and MainScreen's favorites count are
                // refreshed, and all of it runs on the calling thread.
                favoritesAdapter.notifyDataSetChanged();
                progressDialog.dismiss();
                FavoritesFragment favoritesFragment = favoritesAdapter.fragment;
                favoritesFragment.loadFavorites();
                ((MainScreen) favoritesFragment.getActivity()).updateFavoritesCount();
                break;
            }
        }
    }

    }
