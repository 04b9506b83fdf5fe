/*
 * Wraps one IronSourceError so the call can be queued as a Runnable; run passes it unchanged to
 * onOfferwallShowFailed on the c field of the captured e_2.
 */
package app.events;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onOfferwallShowFailed en el listener del SDK.
 */
public final class OfferwallShowFailedTask implements Runnable {
    public final e_2 sdk;
    public final IronSourceError error;

    public OfferwallShowFailedTask(e_2 sdk, IronSourceError error) {
        this.sdk = sdk;
        this.error = error;
    }

    @Override
    public void run() {
        sdk.c.onOfferwallShowFailed(error);
    }
}
