/*
 * Captures a boolean at construction and, when run, forwards it unchanged to onOfferwallAvailable
 * on field c of the e_2.
 */
package app.events;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onOfferwallAvailable en el listener del SDK.
 */
public final class OfferwallAvailableTask implements Runnable {
    public final e_2 sdk;
    public final boolean available;

    public OfferwallAvailableTask(e_2 sdk, boolean available) {
        this.sdk = sdk;
        this.available = available;
    }

    @Override
    public void run() {
        sdk.c.onOfferwallAvailable(available);
    }
}
