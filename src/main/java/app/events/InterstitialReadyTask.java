/*
 * Defers a no-argument onInterstitialAdReady call on field b of the captured e_2 until the task is
 * run.
 */
package app.events;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onInterstitialAdReady en el listener del SDK.
 */
public final class InterstitialReadyTask implements Runnable {
    public final e_2 sdk;

    public InterstitialReadyTask(e_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.b.onInterstitialAdReady();
    }
}
