/*
 * Captures an IronSourceError at construction and, when run, hands it unchanged to
 * onGetOfferwallCreditsFailed on field c of the e_2, on whichever thread runs it.
 */
package app.events;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onGetOfferwallCreditsFailed en el listener del SDK.
 */
public final class OfferwallCreditsFailedTask implements Runnable {
    public final e_2 sdk;
    public final IronSourceError error;

    public OfferwallCreditsFailedTask(e_2 sdk, IronSourceError error) {
        this.sdk = sdk;
        this.error = error;
    }

    @Override
    public void run() {
        sdk.c.onGetOfferwallCreditsFailed(error);
    }
}
