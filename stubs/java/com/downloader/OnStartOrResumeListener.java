/* Stand-in for the PRDownloader library: download event listener. */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
