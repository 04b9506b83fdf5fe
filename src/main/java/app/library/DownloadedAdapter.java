/*
 * Shows the downloaded files as a list, one row per TitledUri. Binding a row sets its title with
 * the .pdf text removed and renders the file's first page as a cover. It also attaches click
 * handlers for reading and deleting that carry the row position back to this adapter.
 */
package app.library;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.github.barteksc.pdfviewer.PDFView;
import app.callbacks.BookOpenListener;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.models.TitledUri;

import java.util.ArrayList;
import java.util.List;

public final class DownloadedAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final DownloadedFragment fragment;
    public final List items;

    public DownloadedAdapter(DownloadedFragment fragment, FragmentActivity context, ArrayList items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_downloaded, parent, false);
        return new DownloadedViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadedViewHolder dowHolder = (DownloadedViewHolder) holder;
        // With recycling off and every position given its own view type, rows are not reused
        // across positions, so each row keeps its own PDF cover view.
        dowHolder.setIsRecyclable(false);
        // replace removes every occurrence, so "notes.pdf" shows as "notes" and "a.pdf.b" shows as
        // "a.b".
        String replacement = ((TitledUri) this.items.get(position)).getTitle().replace(".pdf", "");
        dowHolder.titleView.setText(replacement);
        View.OnClickListener onClickListener = new BookOpenListener(this, position, 5);
        dowHolder.readButton.setOnClickListener(onClickListener);
        Uri uri = ((TitledUri) this.items.get(position)).getUri();
        PDFView pdfView = dowHolder.coverView;
        // Only page 0 is requested, with no password and vertical paging, so the cover view shows
        // just the first page.
        pdfView.fromUri(uri).pages(0).swipeHorizontal(false).load();
        // Action 2 falls through to the delete-download confirmation branch in ItemClickListener.
        View.OnClickListener onClickListener2 = new ItemClickListener(this, position, 2);
        dowHolder.deleteButton.setOnClickListener(onClickListener2);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list shifts.
        return position;
    }
}
