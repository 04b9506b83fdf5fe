/*
 * Row holder for a favorite book that looks up the title, author, rating, cover image and delete
 * icon once per row view, so binding can fill them without further searches.
 */
package app.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvobex.alkawnlibrary.R;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final ImageView coverView;
    public final ImageView deleteView;
    public final TextView authorView;
    public final TextView ratingView;
    public final TextView titleView;

    public FavoriteViewHolder(View itemView) {
        super(itemView);

        // Every id must exist in item_fav with the cast type, or the constructor fails.
        this.titleView = (TextView) itemView.findViewById(R.id.title_fav);
        this.authorView = (TextView) itemView.findViewById(R.id.author_fav);
        this.ratingView = (TextView) itemView.findViewById(R.id.rating_fav);
        this.coverView = (ImageView) itemView.findViewById(R.id.image_book_fav);
        this.deleteView = (ImageView) itemView.findViewById(R.id.delete_fav);
    }
}
