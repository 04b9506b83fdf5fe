/* Stand-in for the Google Mobile Ads SDK: the status handed to the initialization listener.
 * Here it always says that no mediation adapter is available. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {

    @Override
    public String toString() {
        return "InitializationStatus: no ad adapters available (stand-in SDK)";
    }
}
