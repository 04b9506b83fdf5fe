/*
 * Load listener handed to the PDF builder. It holds the task that created it and an index, which
 * is 0 for night-mode loads and 1 otherwise.
 */
package app.callbacks;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public final class PdfLoadCallback implements OnLoadCompleteListener {
    public final int index;
    public final PdfLoadTask task;

    public PdfLoadCallback(PdfLoadTask pdfLoadTask, int i) {
        this.index = i;
        this.task = pdfLoadTask;
    }

    // The document is shown, so the spinner of the remote load goes away (both indices).
    @Override
    public void loadComplete(int nbPages) {
        task.activity.progressBar.setVisibility(View.GONE);
    }
}
