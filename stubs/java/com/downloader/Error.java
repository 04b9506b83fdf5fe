/* Stand-in for the PRDownloader library: why a download failed. */
package com.downloader;

public final class Error {
    public final Exception cause;

    public Error(Exception cause) {
        this.cause = cause;
    }
}
