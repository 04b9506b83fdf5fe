/*
 * Splash screen that, during a fixed six-second wait, loads an interstitial, reads saved settings,
 * asks the server about updates when online and installs an HTTP response cache. The update check
 * posts the package name and the number 97 to checkUpdate.php, and SearchResultCallback with tag
 * 29 receives the reply. mainIntent, aimed at MainScreen, is prepared before openNextScreen
 * is posted to run after the delay. The activity is its own ad listener, and every listener
 * method is empty.
 */
package com.obvobex.alkawnlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.SearchResultCallback;
import app.callbacks.SplashDialogListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiRequest;

@SuppressLint("CustomSplashScreen")
@SuppressWarnings("deprecation")
public class SplashScreen extends AppCompatActivity implements MaxAdListener {

    public MaxInterstitialAd interstitialAd;
    public Intent mainIntent;
    public SharedPreferences prefs;
    public boolean isBackUp = false;
    public String link = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();

        prefs = getSharedPreferences("AlkawnLibrary", Context.MODE_PRIVATE);
        // Both values come from the AlkawnLibrary preferences file: isBackUp defaults to false and
        // Link to null when absent.
        isBackUp = prefs.getBoolean("isBackUp", false);
        link = prefs.getString("Link", null);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        // With no active network the update check is skipped and startup continues.
        if (isConnected) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PN", "com.obvobex.alkawnlibrary");
                jsonObject.put("VC", 97);
            } catch (JSONException e) {
            }
            new ApiRequest("checkUpdate.php", jsonObject, new SearchResultCallback(this, 29)).execute();
        }


        try {
            File httpCacheDir = new File(getCacheDir(), "http");
            // 10 * 1024 * 1024 = 10,485,760 bytes, kept in the http folder of the app's cache
            // directory.
            long httpCacheSize = 10 * 1024 * 1024; // Set the size limit for the cache (in bytes)
            // A failed install is ignored, so the app runs without a response cache.
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
        }


        mainIntent = new Intent(SplashScreen.this, MainScreen.class);
        // The no-argument Handler posts to the calling thread's looper, here the main thread, so
        // openNextScreen runs there after 6000 ms.
        new Handler().postDelayed(this::openNextScreen, 6000);
    }

    // Without isBackUp, the main screen opens with the enter and exit animations, the interstitial
    // shows if it is ready, and the splash finishes; with isBackUp, the update dialog shows.
    void openNextScreen() {
        if (!isBackUp) {
            startActivity(mainIntent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("تحديث التطبيق")
                .setMessage("هذه النسخة متوقفة حاليا، يرجى تحميل النسخة الجديدة")
                .setPositiveButton("تحديث", new SplashDialogListener(this, 0))
                .setNegativeButton("خروج", new SplashDialogListener(this, 1))
                .show();
    }

    //Ads Interstitial
    @Override
    public void onAdLoaded(final MaxAd ad) {
    }

    /**
     * These callbacks are required by MaxAdListener and do nothing, so load and display failures
     * pass without any reaction.
     */
    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
    }
    //Ads Interstitial
}
