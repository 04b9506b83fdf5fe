/*
 * Defers a no-argument onInterstitialAdShowSucceeded call on field b of the captured e_2 until the
 * task is run.
 */
package app.events;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onInterstitialAdShowSucceeded en el listener del SDK.
 */
public final class InterstitialShowSucceededTask implements Runnable {
    public final e_2 sdk;

    public InterstitialShowSucceededTask(e_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.b.onInterstitialAdShowSucceeded();
    }
}
