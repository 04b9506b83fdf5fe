/*
 * Shows every Book in the given list with the item_fav layout. Binding sets title and author,
 * writes either the rating or a fixed placeholder text when the rating is 0, and loads the cover
 * with Glide. Only the cover is clickable, through a BookOpenListener built with tag 4.
 */
package app.ui.lists;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.callbacks.BookOpenListener;
import com.google.firebase.auth.FirebaseAuth;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.SearchActivity;
import com.obvobex.alkawnlibrary.models.Book;

import java.util.List;

/**
 * Adapter, der Bücher im Favoriten-Layout darstellt; die Löschen-Schaltfläche wird ausgeblendet.
 */
public final class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final Context context;

    public FavoritesAdapter(SearchActivity context_searchList, List favoritesList) {
        context = context_searchList;
        items = favoritesList;

        FirebaseAuth.getInstance();
        new ProgressDialog(context_searchList);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a particular book.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fav, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates FavoriteViewHolder.
        FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;

        viewHolder.titleView.setText(((Book) items.get(position)).getTitle());
        String bookAuthor = ((Book) items.get(position)).getAuthor();
        viewHolder.authorView.setText(bookAuthor);
        // Unlike the other adapters, the rating view is written on every bind, so no stale text
        // remains.
        float rating = ((Book) items.get(position)).getRating();

        // The Book rating
        if(rating == 0f) {
            // An exact 0 rating shows fixed placeholder text instead of "0.0".
            viewHolder.ratingView.setText("لم يحسب بعد");
        } else {
            viewHolder.ratingView.setText(String.valueOf(((Book) items.get(position)).getRating()));
        }

        // Book thumbnail
        Glide.with(this.context).load(((Book)items.get(position)).getImageUrl()).into(viewHolder.coverView);

        // The click handler captures the position at bind time; the rest of the row has no
        // listener.
        viewHolder.coverView.setOnClickListener(new BookOpenListener(this, position, 4));
        // The delete control is hidden on every bind, so it never shows in this list.
        viewHolder.deleteView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
