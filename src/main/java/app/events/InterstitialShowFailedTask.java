/*
 * Captures an IronSourceError at construction and, when run, hands it unchanged to
 * onInterstitialAdShowFailed on field b of the e_2, on whichever thread runs it.
 */
package app.events;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onInterstitialAdShowFailed en el listener del SDK.
 */
public final class InterstitialShowFailedTask implements Runnable {
    public final e_2 sdk;
    public final IronSourceError error;

    public InterstitialShowFailedTask(e_2 sdk, IronSourceError error) {
        this.sdk = sdk;
        this.error = error;
    }

    @Override
    public void run() {
        sdk.b.onInterstitialAdShowFailed(error);
    }
}
