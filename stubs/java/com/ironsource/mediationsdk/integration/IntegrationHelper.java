/* Stand-in for the IronSource mediation SDK: integration check, which logs that no adapter is present. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {

    private IntegrationHelper() {
    }

    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "stand-in SDK: no ad adapters integrated");
    }
}
