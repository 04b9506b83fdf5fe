/*
 * Defers a no-argument onInterstitialAdOpened call on field b of the captured e_2 until the task
 * is run.
 */
package app.events;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onInterstitialAdOpened en el listener del SDK.
 */
public final class InterstitialOpenedTask implements Runnable {
    public final e_2 sdk;

    public InterstitialOpenedTask(e_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.b.onInterstitialAdOpened();
    }
}
