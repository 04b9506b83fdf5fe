/* Stand-in for the PRDownloader library: download event listener. */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
