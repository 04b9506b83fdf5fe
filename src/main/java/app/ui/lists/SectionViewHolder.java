/*
 * Caches the name label, card and clickable layout of one section item; HomeListAdapter builds it
 * from item_section in its non-zero modes.
 */
package app.ui.lists;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvobex.alkawnlibrary.R;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

    public final TextView sectionName;
    public final CardView cardView;
    public final RelativeLayout itemLayout;

    public SectionViewHolder(View view) {
        super(view);

        // Lookups run once per holder, so binding reuses these references; an id missing from the
        // layout leaves its field null.
        sectionName = view.findViewById(R.id.section_name_tv);
        cardView = view.findViewById(R.id.card_view);
        itemLayout = view.findViewById(R.id.item_layout);

    }
}
