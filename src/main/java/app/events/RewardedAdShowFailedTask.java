/*
 * Captures an IronSourceError at construction and, when run, hands it unchanged to
 * onRewardedVideoAdShowFailed on the a_5 field of the e_2, on whichever thread runs it.
 */
package app.events;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onRewardedVideoAdShowFailed en el listener del SDK.
 */
public final class RewardedAdShowFailedTask implements Runnable {
    public final e_2 sdk;
    public final IronSourceError error;

    public RewardedAdShowFailedTask(e_2 sdk, IronSourceError error) {
        this.sdk = sdk;
        this.error = error;
    }

    @Override
    public void run() {
        sdk.a_5.onRewardedVideoAdShowFailed(error);
    }
}
