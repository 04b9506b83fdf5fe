/*
 * Shows every Book in the given list as an item_card_book card, with no size cap. Binding fills
 * title and author, fills rating and downloads only when non-zero, and loads the cover with Glide.
 * Row clicks go to a BookOpenListener built with this adapter and tag 2.
 */
package app.ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.callbacks.BookOpenListener;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.ViewAll;
import com.obvobex.alkawnlibrary.models.Book;

import java.util.List;

public final class ViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final Context context;

    public ViewAllAdapter(ViewAll context_ViewAll, List categoryBooksList) {
        context = context_ViewAll;
        items = categoryBooksList;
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
        // One view type per position means a holder is only reused for the same position; every
        // position gets its own holder.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookCardViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_card_book, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates BookCardViewHolder.
        BookCardViewHolder viewHolder = (BookCardViewHolder) holder;

        viewHolder.titleView.setText(((Book) items.get(position)).getTitle());
        String authorText = ((Book) items.get(position)).getAuthor();
        viewHolder.authorView.setText(authorText);

        // A rating of exactly 0 skips setText and keeps the existing text; 3.5 shows "3.5".
        if (((Book) items.get(position)).getRating() != 0f) {
            String ratingBook = String.valueOf(((Book) items.get(position)).getRating());
            viewHolder.ratingView.setText(ratingBook);
        }

        // Zero downloads likewise leaves the view untouched; 40 shows "40".
        if (((Book) items.get(position)).getDownloads() != 0) {
            String downloadsText = String.valueOf(((Book) items.get(position)).getDownloads());
            viewHolder.downloadsView.setText(downloadsText);
        }

        Glide.with(this.context).load(((Book)items.get(position)).getImageUrl()).into(viewHolder.coverView);
        // The listener captures this adapter, the position at bind time, and tag 2.
        BookOpenListener clickHandler_bookRow = new BookOpenListener(this, position, 2);
        viewHolder.layoutParent.setOnClickListener(clickHandler_bookRow);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
