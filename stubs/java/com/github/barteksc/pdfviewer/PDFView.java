/* Stand-in for the AndroidPdfViewer library (barteksc): the PDF view. It renders no pages (it draws
 * a plain background, dark in night mode). load() reads the document on a background thread,
 * counts its pages (the "/Type /Page" objects) and reports the count, or the failure, on the main
 * looper. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    /** A page object: "/Type /Page" not followed by a name character (so "/Pages" does not count). */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");

    private interface Source {
        InputStream open(Context context) throws IOException;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean nightMode;
    private int pageCount;
    private int currentPage;
    /** Bumped by every load, so the result of an older load is dropped. */
    private int loadGeneration;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(context -> "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(context -> stream);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Shows the given page of the loaded document (what a swipe does). */
    public void jumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Redraws the view; there are no page bitmaps to rebuild. */
    public void loadPages() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(nightMode ? Color.BLACK : Color.WHITE);
    }

    /** Counts the page objects of a PDF document; fails when the data is missing or not a PDF. */
    static int countPages(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no document stream");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF document");
        }
        int count = 0;
        Matcher matcher = PAGE_OBJECT.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public class Configurator {
        private final Source source;
        private int[] pages;
        private int defaultPage;
        private boolean night;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator pages(int... pages) {
            this.pages = pages;
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator nightMode(boolean night) {
            this.night = night;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onError = listener;
            return this;
        }

        public void load() {
            int generation = ++loadGeneration;
            nightMode = night;
            Context context = getContext();
            new Thread(() -> {
                int count;
                try {
                    count = countPages(source.open(context));
                } catch (IOException | RuntimeException e) {
                    mainHandler.post(() -> failed(generation, e));
                    return;
                }
                mainHandler.post(() -> loaded(generation, count));
            }, "PDFView-load").start();
        }

        private void loaded(int generation, int documentPages) {
            if (generation != loadGeneration) {
                return;
            }
            pageCount = pages != null ? pages.length : documentPages;
            jumpTo(defaultPage);
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
        }

        private void failed(int generation, Exception e) {
            if (generation != loadGeneration) {
                return;
            }
            pageCount = 0;
            currentPage = 0;
            if (onError != null) {
                onError.onError(e);
            } else {
                Log.e("PDFView", "cannot load document", e);
            }
        }
    }
}
