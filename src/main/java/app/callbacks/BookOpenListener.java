/*
 * Click on a list item, chosen by tag: 1 (HomeListAdapter book rows), 2 (ViewAllAdapter) and 4
 * (search results) open BookView with the book's "id"; 3 (HomeListAdapter sections) opens ViewAll
 * for the category; 5 (DownloadedAdapter read button) opens ReadActivity on the downloaded file.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.library.DownloadedAdapter;
import app.ui.lists.FavoritesAdapter;
import app.ui.lists.HomeListAdapter;
import app.ui.lists.ViewAllAdapter;

import com.obvobex.alkawnlibrary.BookView;
import com.obvobex.alkawnlibrary.ReadActivity;
import com.obvobex.alkawnlibrary.ViewAll;
import com.obvobex.alkawnlibrary.models.Book;
import com.obvobex.alkawnlibrary.models.CategoryItem;
import com.obvobex.alkawnlibrary.models.TitledUri;

import java.util.List;

/**
 * Each list row gets its own instance, built with the row's index and a tag that names the
 * adapter's class; a tag that does not match the adapter passed in makes the casts below throw
 * ClassCastException on the first click.
 */
public final class BookOpenListener implements View.OnClickListener {

    /**
     * Typed as Object so that four different adapters can share this one listener; each branch
     * casts it back according to tag.
     */
    public final Object adapter;
    /**
     * Index into the adapter's items list, fixed when the listener is built, so a click reads
     * whatever item sits at that index at click time.
     */
    public final int position;
    public final int tag;

    public BookOpenListener(Object adapter, int position, int tag) {
        this.adapter = adapter;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (tag) {
            case 3: {
                HomeListAdapter sectionsAdapter = (HomeListAdapter) adapter;
                // HomeListAdapter's items hold CategoryItem entries for section rows (tag 3) and
                // Book entries for book rows (tag 1), so the element cast must follow the tag.
                CategoryItem item = (CategoryItem) sectionsAdapter.items.get(position);
                Intent intent = new Intent(sectionsAdapter.context, ViewAll.class);
                // ViewAll is opened in category mode with the category's ref and title; these
                // three extra keys must match the names ViewAll reads.
                intent.putExtra("isCat", true);
                intent.putExtra("booksCatRef", item.getRef());
                intent.putExtra("name", item.getTitle());
                sectionsAdapter.context.startActivity(intent);
                return;
            }
            case 5: {
                DownloadedAdapter downloadedAdapter = (DownloadedAdapter) adapter;
                TitledUri item = (TitledUri) downloadedAdapter.items.get(position);
                Intent intent = new Intent(downloadedAdapter.context, ReadActivity.class);
                intent.putExtra("isFromApp", true);
                // The Uri goes across as a string, and isFromApp marks that the file came from the
                // app's own downloads list.
                intent.putExtra("uri", item.getUri().toString());
                downloadedAdapter.context.startActivity(intent);
                return;
            }
            // Covers tags 1, 2 and 4; any other unknown tag also lands here and is treated as a
            // HomeListAdapter.
            default: {
                Context context;
                List items;
                if (tag == 2) {
                    context = ((ViewAllAdapter) adapter).context;
                    items = ((ViewAllAdapter) adapter).items;
                } else if (tag == 4) {
                    context = ((FavoritesAdapter) adapter).context;
                    items = ((FavoritesAdapter) adapter).items;
                } else {
                    context = ((HomeListAdapter) adapter).context;
                    items = ((HomeListAdapter) adapter).items;
                }
                Intent intent = new Intent(context, BookView.class);
                // Only the book's id is passed on; the short Book in the list carries no
                // description, so BookView has to fetch the full details from that id.
                intent.putExtra("id", ((Book) items.get(position)).getId());
                context.startActivity(intent);
            }
        }
    }
}
