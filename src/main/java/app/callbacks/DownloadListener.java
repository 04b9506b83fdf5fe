/*
 * Download events of BookView's PDF download. mode records the role the instance was made for
 * (2 start, 3 cancel, 4 progress, 5 completion), following BookView's numbering; each event has its
 * own method. Start shows the progress row, progress fills its bar and percent text, cancel hides
 * it, and completion marks the book as downloaded.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.obvobex.alkawnlibrary.BookView;

public final class DownloadListener implements OnStartOrResumeListener, OnCancelListener, OnProgressListener, OnDownloadListener {

    public final BookView view;
    public final int mode;

    public DownloadListener(BookView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onStartOrResume() {
        view.downloadProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        view.downloadProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(Progress progress) {
        // The total is unknown (not positive) when the server sends no length.
        int percent = progress.totalBytes > 0 ? (int) (progress.currentBytes * 100 / progress.totalBytes) : 0;
        view.downloadProgressBar.setProgress(percent);
        view.downloadProgressText.setText(percent + "%");
    }

    @Override
    public void onDownloadComplete() {
        view.downloadProgressLayout.setVisibility(View.GONE);
        view.downloadText.setText("تم تحميل الكتاب");
        view.downloadCheckImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Error error) {
        view.downloadProgressLayout.setVisibility(View.GONE);
        Toast.makeText(view, "حدث مشكل المرجو اعادة المحاولة لاحقا", Toast.LENGTH_SHORT).show();
    }
}
