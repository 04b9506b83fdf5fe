/*
 * Defers a no-argument onRewardedVideoAdOpened call on the a_5 field of the captured e_2 until the
 * task is run.
 */
package app.events;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onRewardedVideoAdOpened en el listener del SDK.
 */
public final class RewardedAdOpenedTask implements Runnable {
    public final e_2 sdk;

    public RewardedAdOpenedTask(e_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.a_5.onRewardedVideoAdOpened();
    }
}
