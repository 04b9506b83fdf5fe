/* Stand-in for the AppLovin MAX mediation SDK: an interstitial ad. No ad network is reachable here,
 * so every load fails: onAdLoadFailed is called on the main looper with a "no fill" error. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                target.onAdLoadFailed(adUnitId, new MaxError(204, "No fill: no ad network available (stand-in SDK)")));
    }

    // No ad ever loads, so none is ready and showAd has nothing to show.
    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
