/*
 * Captures an IronSourceError at construction and, when run, hands it unchanged to
 * onInterstitialAdLoadFailed on field b of the e_2.
 */
package app.events;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.e_2;

// Runnable que dispara onInterstitialAdLoadFailed en el listener del SDK.
public final class InterstitialLoadFailedTask implements Runnable {
    public final e_2 sdk;
    public final IronSourceError error;

    public InterstitialLoadFailedTask(e_2 sdk, IronSourceError error) {
        this.sdk = sdk;
        this.error = error;
    }

    @Override
    public void run() {
        sdk.b.onInterstitialAdLoadFailed(error);
    }
}
