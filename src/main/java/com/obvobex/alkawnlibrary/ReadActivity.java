/*
 * Opens a PDF for reading from one of three sources that the intent extras choose: a remote url, a
 * uri string passed by the app, or the intent's data uri. That source string becomes the key
 * suffix for the saved last page and night flag in the default shared preferences. onCreate reads
 * both, and onDestroy writes the night flag back. Local documents go straight to PDFView.fromUri
 * with horizontal swiping and the saved start page, while remote ones go through PdfLoadTask. A
 * banner ad is shown, back must be pressed twice within two seconds to leave, and while the
 * activity is started a scheduler runs ReadRunnable every ten minutes.
 */
package com.obvobex.alkawnlibrary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


import app.callbacks.PdfLoadTask;
import app.callbacks.ReadClickListener;
import app.callbacks.ReadRunnable;



@SuppressWarnings({"ConstantConditions", "deprecation"})
public class ReadActivity extends AppCompatActivity {

    public static final int initialValue = 0;
    public Uri uri;
    public String url;
    public Intent intent;
    public PDFView pdfView;
    // Page to open at, read from preferences under "lastPage" plus the source string; it is 0 when
    // nothing is stored for that source.
    public int lastPage;
    // Night flag for this document; it is passed to the builder as isNight and saved back under
    // "isNight" plus the source string in onDestroy.
    public boolean isNight;
    public Boolean isOnline, isFromApp;
    public ProgressBar progressBar;
    // Non-null only between onStart and onStop; the null check in onStart and the reset in onStop
    // keep at most one scheduler running.
    public ScheduledExecutorService scheduler;
    //Backpress
    public long lastBackPress;
    public IronSourceBannerLayout bannerLayout = null;
    public boolean started;

    @Override
    public void onBackPressed() {
        //Press twice to exit
        if (lastBackPress + 2000 > System.currentTimeMillis()) {
            // The activity leaves only when the previous press came less than 2000 ms ago: a press
            // at 10000 ms followed by one at 11500 ms exits, since 12000 > 11500. lastBackPress
            // starts at 0, so the first press always shows the toast.
            super.onBackPressed();
            // After leaving, an interstitial is shown if one is ready; otherwise one is requested
            // so it may be ready the next time.
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial("DefaultInterstitial");
            } else {
                IronSource.loadInterstitial();
            }

        } else Toast.makeText(getBaseContext(), "إضغط مرتين للخروج من الكتاب", Toast.LENGTH_SHORT).show();

        // This is updated on every press, exiting or not, so each press starts a new two-second
        // window.
        lastBackPress = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        isOnline = intent.getBooleanExtra("isOnline", false);
        isFromApp = intent.getBooleanExtra("isFromApp", false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The three branches differ only in which source string is used as the preference key
        // suffix; an online source fills url and leaves uri null.
        if (isOnline) {
            url = intent.getStringExtra("url");
            lastPage = preferences.getInt("lastPage" + url, 0);
            isNight = preferences.getBoolean("isNight" + url, false);
        } else if (isFromApp) {
            uri = Uri.parse(intent.getStringExtra("uri"));
            lastPage = preferences.getInt("lastPage" + uri, 0);
            isNight = preferences.getBoolean("isNight" + uri, false);
        } else {
            // Opened from outside the app, the document comes from the intent's data string.
            uri = Uri.parse(intent.getDataString());
            lastPage = preferences.getInt("lastPage" + uri, 0);
            isNight = preferences.getBoolean("isNight" + uri, false);
        }
        setContentView(R.layout.activity_read);
        Log.e("DevTest123", "Page num 13");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Adds
        RelativeLayout AdBannerLayout = findViewById(R.id.AdBannerLayout);
        // The banner created here is released in onDestroy through IronSource.destroyBanner.
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        AdBannerLayout.addView(bannerLayout);
        IronSource.loadBanner(bannerLayout, "DefaultBanner");

        pdfView = findViewById(R.id.pdf_viewer);
        //Buttons
        progressBar = findViewById(R.id.prog_read);
        // The progress bar is made visible only for a remote load.
        if (isOnline) progressBar.setVisibility(android.view.View.VISIBLE);
        FloatingActionButton night_btn = findViewById(R.id.night_btn);
        // Both buttons share ReadClickListener and are told apart by tag 0 for the night button
        // and 1 for the save button.
        night_btn.setOnClickListener(new ReadClickListener(this, initialValue));
        FloatingActionButton save_btn = findViewById(R.id.saveBk);
        save_btn.setOnClickListener(new ReadClickListener(this, 1));

        //--LOAD PDF--//
        if (isOnline) {
            // A one-slot holder is handed to PdfLoadTask together with this activity.
            @SuppressLint("StaticFieldLeak")
            final InputStream[] pdfBuilded = new InputStream[1];

            @SuppressLint("StaticFieldLeak")
            PdfLoadTask pdfLoadTask = new PdfLoadTask(this, pdfBuilded);

            pdfLoadTask.execute();
        } else if (isNight) {
            // The night and day branches build the same loader from the uri, starting at lastPage
            // with horizontal swiping and no password provider; only this branch sets isNight.
            PDFView.Configurator builder = pdfView.fromUri(uri);
            builder.password(null);
            builder.defaultPage(lastPage);
            builder.swipeHorizontal(true);
            builder.onLoad(nbPages -> progressBar.setVisibility(android.view.View.GONE));
            builder.nightMode(true);
            builder.load();
        } else {
            PDFView.Configurator builder = pdfView.fromUri(uri);
            builder.password(null);
            builder.defaultPage(lastPage);
            builder.swipeHorizontal(true);
            builder.onLoad(nbPages -> progressBar.setVisibility(android.view.View.GONE));
            builder.load();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // The initial delay and the period are both 600 seconds, so ReadRunnable first runs ten
        // minutes after start and then every ten minutes while the activity stays started.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(new ReadRunnable(this, initialValue), 600, 600, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // shutdownNow cancels pending runs. Nulling the field lets the next onStart build a fresh
        // scheduler, because a shut-down executor accepts no new tasks.
        scheduler.shutdownNow();
        scheduler = null;
        started = false;
    }

    @Override
    public void onDestroy() {

        SharedPreferences.Editor preferencesEdit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // The flag is saved under the same key onCreate reads from: the url when online and the
        // uri otherwise. apply writes it asynchronously.
        if (isOnline) preferencesEdit.putBoolean("isNight" + url, isNight);
        else preferencesEdit.putBoolean("isNight" + uri, isNight);
        preferencesEdit.apply();


        // The banner is released before super.onDestroy runs.
        if (bannerLayout != null) IronSource.destroyBanner(bannerLayout);
        super.onDestroy();
    }
}
