/*
 * Feeds a RecyclerView in one of two modes fixed at construction. Mode 0 inflates item_book_row
 * and binds Book entries, showing at most the first 20. Any other mode inflates item_section and
 * binds CategoryItem entries, showing the whole list. The list is kept by reference and read on
 * every bind. Row clicks go to a BookOpenListener built with this adapter and a tag: 1 in mode 0,
 * 3 for sections.
 */
package app.ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.callbacks.BookOpenListener;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.models.Book;
import com.obvobex.alkawnlibrary.models.CategoryItem;

import java.util.List;

/**
 * Adapter for the home lists: mode 0 shows book rows (at most 20),
 * any other mode shows sections.
 */
public final class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final Context context;
    public final int mode;

    /**
     * Starts at -1 only in mode 1 and at 20 in every other mode; in non-zero modes each bind
     * raises it to the highest position bound, e.g. binding 0, 1, 2 then 1 leaves 2 in mode 1.
     */
    public int maxBoundPosition = -1;

    public HomeListAdapter(FragmentActivity context_HomeFragment, List homeBooksList, int modeParam) {
        mode = modeParam;
        // Both branches store the same context and list; they differ only in the starting
        // maxBoundPosition.
        if(modeParam == 1) {
            context = context_HomeFragment;
            items = homeBooksList;
        } else {
            maxBoundPosition = 20;
            context = context_HomeFragment;
            items = homeBooksList;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position in every mode, so an id names a slot rather than a particular
        // item.
        switch (mode) {
            case 0:
            default: {
                return position;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // Both modes attach the same way.
        switch (mode) {
            case 0: {
                super.onAttachedToRecyclerView(recyclerView);
                break;
            }
            default: {
                super.onAttachedToRecyclerView(recyclerView);
                break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position;
        // a list of 30 items yields 30 types.
        switch (mode) {
            case 0:
            default: {
                return position;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here; the layout depends only on mode.
        switch (mode) {
            case 0:
            {
                return new BookRowViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_book_row, parent, false));
            }

            default: {
                return new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_section, parent,
                        false));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {

                // The cast holds because in mode 0 onCreateViewHolder only creates
                // BookRowViewHolder.
                BookRowViewHolder viewHolder = (BookRowViewHolder) holder;

                viewHolder.titleView.setText(((Book) items.get(position)).getTitle());
                String authorText = ((Book) items.get(position)).getAuthor();
                viewHolder.authorView.setText(authorText);

                // A rating of exactly 0 skips setText, leaving whatever text the layout or an
                // earlier bind put there; a rating of 4.5 shows "4.5".
                if (((Book) items.get(position)).getRating() != 0f) {
                    String ratingBook = String.valueOf(((Book) items.get(position)).getRating());
                    viewHolder.ratingView.setText(ratingBook);
                }

                // Same rule for downloads: 0 leaves the view untouched, 1200 shows "1200".
                if (((Book) items.get(position)).getDownloads() != 0) {
                    String downloadsText = String.valueOf(((Book) items.get(position)).getDownloads());
                    viewHolder.downloadsView.setText(downloadsText);
                }

                // Glide loads the image from the book's URL into the cover view.
                Glide.with(this.context).load(((Book)items.get(position)).getImageUrl()).into(viewHolder.coverView);
                // The click handler captures the position as it is at bind time, together with tag
                // 1.
                BookOpenListener clickHandler_bookRow = new BookOpenListener(this, position, 1);
                viewHolder.layoutParent.setOnClickListener(clickHandler_bookRow);
                break;
            }

            default: {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                View itemView = sectionViewHolder.itemView;

                // Only section mode tracks the highest bound position.
                if (position > maxBoundPosition) {
                    maxBoundPosition = position;
                }

                String sectionNameText = ((CategoryItem) items.get(position)).getTitle();
                sectionViewHolder.sectionName.setText(sectionNameText);

                // The item's color value is used as a color resource id and resolved through the
                // context's resources.
                int color2 = context.getResources().getColor(((CategoryItem) items.get(position)).getColor());
                sectionViewHolder.cardView.setCardBackgroundColor(color2);
                sectionViewHolder.itemLayout.setOnClickListener(new BookOpenListener(this, position, 3));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0: {
                // Caps the count at 20: 35 books give 20 rows, 7 books give 7.
                return items.size() <= 20 ? items.size() : 20;
            }
            default: {
                return items.size();
            }
        }
    }
}
