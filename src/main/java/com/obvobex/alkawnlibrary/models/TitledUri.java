/*
 * Pairs a display title with a Uri. Only the title can be changed later, and getTitle returns ""
 * when it is null.
 */
package com.obvobex.alkawnlibrary.models;

import android.net.Uri;

public final class TitledUri {
    String Title ;
    Uri uri ;

    public TitledUri(String title, Uri uri) {
        Title = title;
        this.uri = uri;
    }

    public String getTitle() {
        return Title == null ? "" : Title;
    }

    public Uri getUri() {
        return uri;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
