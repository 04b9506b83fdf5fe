/*
 * One click handler shared by the favorites and downloads lists, chosen by an action code. Code 0
 * opens a favorite book and code 1 asks before removing a favorite. Any other code asks before
 * deleting a downloaded file. Each dialog passes the adapter and position to a
 * DialogActionListener, set as its positive button.
 */
package app.library;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DialogActionListener;
import app.callbacks.DialogDismissListener;
import androidx.appcompat.app.AlertDialog;

import com.obvobex.alkawnlibrary.BookView;
import com.obvobex.alkawnlibrary.models.Book;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final int position;

    /**
     * The adapter's type must fit the action: codes 0 and 1 cast it to FavoritesAdapter and every
     * other code casts it to DownloadedAdapter. A mismatch throws ClassCastException on click.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                // Opens the selected favorite book
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) this.adapter;
                Context context = favoritesAdapter.context;
                Intent intent = new Intent(context, BookView.class);
                // Only the book's id is passed, and BookView receives it under the "id" key.
                intent.putExtra("id", ((Book) favoritesAdapter.items.get(this.position)).getId());
                context.startActivity(intent);
                return;
            }
            case 1: {
                // Confirms removal of a favorite book
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) this.adapter;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(favoritesAdapter.context);
                alertDialogBuilder.setMessage("هل انت متأكد من حذف هذا الكتاب؟");
                alertDialogBuilder.setPositiveButton("حذف", new DialogActionListener(favoritesAdapter, this.position, 2));
                alertDialogBuilder.setOnDismissListener(new DialogDismissListener(6));
                alertDialogBuilder.create().show();
                return;
            }
            default: {
                // Confirms removal of a downloaded file
                DownloadedAdapter downloadedAdapter = (DownloadedAdapter) this.adapter;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(downloadedAdapter.context);
                alertDialogBuilder.setMessage("هل انت متأكد؟");
                // The position was captured when the row was bound, so it refers to whatever item
                // sat at that index at bind time.
                alertDialogBuilder.setPositiveButton("حذف", new DialogActionListener(downloadedAdapter, this.position, 1));
                alertDialogBuilder.setOnDismissListener(new DialogDismissListener(5));
                alertDialogBuilder.create().show();
                return;
            }
        }
    }
}
