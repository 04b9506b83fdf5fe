/*
 * Row holder for a downloaded file that looks up the title, cover preview, read button and delete
 * button once, when the row view is created, so binding can reuse them.
 */
package app.library;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.obvobex.alkawnlibrary.R;

public final class DownloadedViewHolder extends RecyclerView.ViewHolder {
    public final PDFView coverView;
    public final TextView deleteButton;
    public final TextView readButton;
    public final TextView titleView;

    public DownloadedViewHolder(View itemView) {
        super(itemView);
        // Each lookup assumes item_downloaded contains these ids; a cast fails if a view has
        // another type.
        this.titleView = (TextView) itemView.findViewById(R.id.title_downloaded);
        this.coverView = (PDFView) itemView.findViewById(R.id.pdf_cover);
        this.readButton = (TextView) itemView.findViewById(R.id.readBtn);
        this.deleteButton = (TextView) itemView.findViewById(R.id.dltBtn);
    }
}
