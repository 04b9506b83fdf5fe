/*
 * Captures a Placement at construction and, when run, passes that same reference to
 * onRewardedVideoAdClicked on the a_5 field of the e_2.
 */
package app.events;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onRewardedVideoAdClicked en el listener del SDK.
 */
public final class RewardedAdClickedTask implements Runnable {
    public final e_2 sdk;
    public final Placement placement;

    public RewardedAdClickedTask(e_2 sdk, Placement placement) {
        this.sdk = sdk;
        this.placement = placement;
    }

    @Override
    public void run() {
        sdk.a_5.onRewardedVideoAdClicked(placement);
    }
}
