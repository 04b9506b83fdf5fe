/* Stand-in for the AndroidPdfViewer library (barteksc): called once a document is loaded. */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
