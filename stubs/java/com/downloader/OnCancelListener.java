/* Stand-in for the PRDownloader library: download event listener. */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
