/*
 * Caches the title, author, rating, downloads, cover and clickable parent views of one book row;
 * HomeListAdapter builds it from item_book_row in mode 0.
 */
package app.ui.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvobex.alkawnlibrary.R;

public final class BookRowViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView, authorView, ratingView, downloadsView;
    public final ImageView coverView;
    public final RelativeLayout layoutParent;

    public BookRowViewHolder(View view) {
        super(view);

        // Lookups run once per holder, so binding reuses these references; an id missing from the
        // inflated layout leaves its field null.
        titleView = view.findViewById(R.id.title_book);
        authorView = view.findViewById(R.id.author_book);
        ratingView = view.findViewById(R.id.rating_b);
        downloadsView = view.findViewById(R.id.downloads_b);
        coverView = view.findViewById(R.id.image_book);
        layoutParent = view.findViewById(R.id.lyt_parent);

    }
}
