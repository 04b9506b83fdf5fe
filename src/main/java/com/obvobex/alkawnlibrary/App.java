/*
 * Runs once at process start: sets up the compat layer and database root, records AppLovin user
 * consent as granted, then makes three OneSignal calls, one passing this application and one an
 * app id string.
 */
package com.obvobex.alkawnlibrary;

import android.app.Application;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.onesignal.OneSignal;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.database.FirebaseDatabase;

import app.net.ApiRequest;

public class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        ApiRequest.baseUrl = getString(R.string.server_url);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        AppLovinPrivacySettings.setHasUserConsent(true, this);

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }
}
