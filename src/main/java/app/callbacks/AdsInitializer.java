/*
 * Connects a consent result to ads startup. Any reported error code and message are logged as a
 * warning, IronSource is told whether consent allows ad requests, and the ads SDK is started for
 * the main screen once it does.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.obvobex.alkawnlibrary.MainScreen;
import com.google.android.ump.FormError;

public final class AdsInitializer {
    public final MainScreen screen;

    public AdsInitializer(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    // Logs a reported error, passes the consent on to IronSource, then starts the ads SDK at most
    // once when ads may be requested.
    public final void initializeAds(FormError adLoadError) {
        if (adLoadError != null) {
            Log.w("ContentValues", String.format("%s: %s", adLoadError.getErrorCode(), adLoadError.getMessage()));
        }
        // IronSource is told the consent that this update or form gave.
        IronSource.setConsent(screen.consentInformation.canRequestAds());
        // getAndSet(true) sets the shared flag and returns its old value in one atomic step, so
        // only the first caller that finds ads allowed initializes; later calls skip
        // initialization, and calls made before consent never set the flag.
        if (screen.consentInformation.canRequestAds() && !screen.mobileAdsInitialized.getAndSet(true)) {
            MobileAds.initialize(screen);
        }
    }
}
