/*
 * Stand-in for the PRDownloader library: one download. start() fetches the URL over
 * HttpURLConnection on a background thread into "<dirPath>/<fileName>" (through a temporary file
 * that is renamed when complete) and reports start, progress, completion or error on the main
 * looper.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadRequest {
    private final DownloadRequestBuilder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    // Nothing cancels a download here, so the listener is never called.
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        if (startListener != null) {
            mainHandler.post(startListener::onStartOrResume);
        }
        // Each start makes its own new thread, where the library queues downloads on a shared
        // executor.
        new Thread(() -> {
            try {
                download();
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                mainHandler.post(() -> listener.onError(new Error(e)));
            }
        }).start();
        return (builder.url + File.separator + builder.dirPath + File.separator + builder.fileName).hashCode();
    }

    private void download() throws IOException {
        PRDownloaderConfig config = PRDownloader.getConfig();
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.setRequestProperty("User-Agent", config.userAgent);
        try {
            // Only 200 counts as success here, while the library also takes 206 when it resumes a
            // partial download.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            File target = new File(builder.dirPath, builder.fileName);
            File temp = new File(builder.dirPath, builder.fileName + ".temp");
            target.getParentFile().mkdirs();
            // PRDownloader resumes from an existing .temp file with a range request, but this stub
            // reopens the temporary file empty, so every start downloads again from byte zero.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long written = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    if (progressListener != null) {
                        Progress progress = new Progress(written, total);
                        mainHandler.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            connection.disconnect();
        }
    }
}
