/*
 * Runs once at process start: sets up the compat layer and database root, records AppLovin user
 * consent as granted, then makes three OneSignal calls, one passing this application and one an
 * app id string.
 */
package com.obvobex.alkawnlibrary;

import android.app.Application;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.onesignal.k3_2;

import compat.CompatSetup;

import database.DatabaseRoot;

public class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        CompatSetup.init();
        DatabaseRoot.getInstance().prepare();
        AppLovinPrivacySettings.setHasUserConsent(true, this);

        k3_2.O();
        k3_2.x(this);
        k3_2.M("YOUR_ONESIGNAL_APP_ID");
    }
}
