/*
 * Loads a remote PDF into the reading screen in two phases. doInBackground opens a stream on the
 * activity's url off the UI thread and stores it in the shared one-element array. onPostExecute
 * then runs on the UI thread and builds a stream-backed load on the PDF view that starts at the
 * activity's last page, or, when no stream could be opened, hides the spinner and shows a toast.
 * The activity's night flag decides whether night mode is set and which callback index is passed.
 */
package app.callbacks;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.obvobex.alkawnlibrary.ReadActivity;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class PdfLoadTask extends AsyncTask {
    public final ReadActivity activity;
    /**
     * Shared with the caller, and slot 0 receives the opened stream that onPostExecute reads, so
     * the array needs at least one element.
     */
    public final InputStream[] streams;

    public PdfLoadTask(ReadActivity readActivity, InputStream[] inputStreams) {
        this.activity = readActivity;
        this.streams = inputStreams;
    }

    // Opens the remote PDF in the background and keeps the stream for onPostExecute.
    @Override
    public final Object doInBackground(Object[] params) {
        try {
            this.streams[0] = new URL(this.activity.url).openStream();
            return null;
        } catch (IOException e) {
            // On failure slot 0 stays empty, and onPostExecute tells the user instead of loading.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        ReadActivity readActivity = this.activity;
        boolean isNight = readActivity.isNight;
        InputStream[] streams = this.streams;
        if (streams[0] == null) {
            readActivity.progressBar.setVisibility(View.GONE);
            Toast.makeText(readActivity, "يرجى المحاولة لاحقا", Toast.LENGTH_SHORT).show();
            return;
        }
        // The two branches configure the builder identically except for nightMode and the callback
        // index.
        if (isNight) {
            PDFView pdfView = readActivity.pdfView;
            InputStream inputStream = streams[0];
            PDFView.Configurator builder = pdfView.fromStream(inputStream);
            builder.enableSwipe(true);
            builder.onLoad(new PdfLoadCallback(this, 0));
            builder.onError(null);
            builder.defaultPage(readActivity.lastPage);
            builder.scrollHandle(new DefaultScrollHandle(readActivity));
            builder.nightMode(true);
            builder.load();
            return;
        }
        PDFView pdfView = readActivity.pdfView;
        InputStream inputStream = streams[0];
        PDFView.Configurator builder = pdfView.fromStream(inputStream);
        builder.enableSwipe(true);
        builder.onLoad(new PdfLoadCallback(this, 1));
        builder.onError(null);
        builder.defaultPage(readActivity.lastPage);
        builder.scrollHandle(new DefaultScrollHandle(readActivity));
        builder.load();
    }
}
