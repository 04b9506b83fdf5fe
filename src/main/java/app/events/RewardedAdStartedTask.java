/*
 * Defers a no-argument onRewardedVideoAdStarted call on the a_5 field of the captured e_2 until
 * the task is run.
 */
package app.events;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onRewardedVideoAdStarted en el listener del SDK.
 */
public final class RewardedAdStartedTask implements Runnable {
    public final e_2 sdk;

    public RewardedAdStartedTask(e_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.a_5.onRewardedVideoAdStarted();
    }
}
