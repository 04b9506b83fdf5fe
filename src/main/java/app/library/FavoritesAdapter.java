/*
 * Shows the favorite books as rows. Binding fills the title, author and rating from the Book at
 * that position and loads the cover with Glide from the book's image URL. It wires the cover and
 * delete icon to ItemClickListener actions 0 and 1, which read context and items back from this
 * adapter. The constructor also builds a DatabaseHelper of its own.
 */
package app.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.obvobex.alkawnlibrary.App;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.models.Book;

import java.util.ArrayList;
import java.util.List;

public final class FavoritesAdapter extends RecyclerView.Adapter {
    public final DatabaseHelper databaseHelper;
    public final Context context;
    public final FavoritesFragment fragment;
    public final List items;

    public FavoritesAdapter(FavoritesFragment fragment, FragmentActivity context, ArrayList items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        // The returned FirebaseAuth instance is not kept; only the call is made.
        FirebaseAuth.getInstance();
        // Takes App's class lock and releases it at once; nothing is read under it.
        synchronized (App.class) {
        }
        this.databaseHelper = new DatabaseHelper(context, 3);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_fav, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder favHolder = (FavoriteViewHolder) holder;

        favHolder.titleView.setText(((Book)this.items.get(position)).getTitle());
        String author = ((Book)this.items.get(position)).getAuthor();
        favHolder.authorView.setText(author);

        favHolder.ratingView.setText(String.valueOf(((Book)this.items.get(position)).getRating()));
        // A zero rating shows as "0.0"; any other value uses its float text, so 4.5f shows as
        // "4.5".
        if(((Book)this.items.get(position)).getRating() == 0.0f) {
            favHolder.ratingView.setText("0.0");
        }
        else {
            favHolder.ratingView.setText(String.valueOf(((Book)this.items.get(position)).getRating()));
        }
        // Glide ties the request to this context and fills coverView once the image is loaded.
        Glide
                .with(this.context)
                .load(((Book)this.items.get(position)).getImageUrl())
                .into(favHolder.coverView);

        // The position is fixed here, so both clicks act on the item that was at this index when
        // the row was bound.
        favHolder.coverView.setOnClickListener(new ItemClickListener(this, position, 0));
        favHolder.deleteView.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Each position gets its own view type, so a row view is only reused for that same
        // position.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        return ((long)position);
    }
}
