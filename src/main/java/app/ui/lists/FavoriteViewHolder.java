/*
 * Caches the title, author, rating, cover and delete views of one favorite item; FavoritesAdapter
 * builds it from item_fav.
 */
package app.ui.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvobex.alkawnlibrary.R;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView, authorView, ratingView;
    public final ImageView coverView, deleteView;

    public FavoriteViewHolder(View view) {
        super(view);

        // Lookups run once per holder, so binding reuses these references; an id missing from the
        // inflated layout leaves its field null.
        titleView = view.findViewById(R.id.title_fav);
        authorView = view.findViewById(R.id.author_fav);
        ratingView = view.findViewById(R.id.rating_fav);
        coverView = view.findViewById(R.id.image_book_fav);
        deleteView = view.findViewById(R.id.delete_fav);

    }
}
