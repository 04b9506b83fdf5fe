/* Stand-in for the PRDownloader library: download end listener. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
