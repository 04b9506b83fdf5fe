/* Stand-in for the AppLovin SDK: privacy settings. No ad is served here, so the consent flag is not kept. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
