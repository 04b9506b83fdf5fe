/* Stand-in for the AndroidPdfViewer library (barteksc): called when a document cannot be loaded. */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
