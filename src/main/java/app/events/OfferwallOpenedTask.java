/*
 * Defers a no-argument onOfferwallOpened call on field c of the captured e_2 until run executes.
 */
package app.events;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onOfferwallOpened en el listener del SDK.
 */
public final class OfferwallOpenedTask implements Runnable {
    public final e_2 sdk;

    public OfferwallOpenedTask(e_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.c.onOfferwallOpened();
    }
}
