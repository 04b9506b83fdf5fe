/*
 * Defers a no-argument onOfferwallClosed call on field c of the captured e_2 until run executes.
 */
package app.events;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onOfferwallClosed en el listener del SDK.
 */
public final class OfferwallClosedTask implements Runnable {
    public final e_2 sdk;

    public OfferwallClosedTask(e_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.c.onOfferwallClosed();
    }
}
