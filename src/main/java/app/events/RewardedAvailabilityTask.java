/*
 * Captures a boolean at construction and, when run, forwards it unchanged to
 * onRewardedVideoAvailabilityChanged on the a_5 field of the e_2, on whichever thread runs it.
 */
package app.events;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onRewardedVideoAvailabilityChanged en el listener del SDK.
 */
public final class RewardedAvailabilityTask implements Runnable {
    public final e_2 sdk;
    public final boolean available;

    public RewardedAvailabilityTask(e_2 sdk, boolean available) {
        this.sdk = sdk;
        this.available = available;
    }

    @Override
    public void run() {
        sdk.a_5.onRewardedVideoAvailabilityChanged(available);
    }
}
