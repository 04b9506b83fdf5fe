/*
 * Load listener handed to the PDF builder. It holds the task that created it and an index, which
 * is 0 for night-mode loads and 1 otherwise.
 */
package app.callbacks;

import listener.PdfLoadListener;

public final class PdfLoadCallback implements PdfLoadListener {
    public final int index;
    public final PdfLoadTask task;

    public PdfLoadCallback(PdfLoadTask pdfLoadTask, int i) {
        this.index = i;
        this.task = pdfLoadTask;
    }
}
