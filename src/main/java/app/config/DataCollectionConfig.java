/*
 * Decides whether data collection is on by default for one persistence key, and keeps the context
 * it used. On API 24 and later the constructor first wraps the context. It then checks a per-key
 * preferences file. Only when that file lacks the flag does it fall back to the app manifest's
 * metadata. If neither source has the flag, the result is true.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public final class DataCollectionConfig {
    public final Context context;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String persistenceKey) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 24 and higher the caller's context is replaced by the wrapped one before anything
        // reads from it.
        if (sdkInt >= 24) {
            if (sdkInt >= 24) {
                context = ContextCompat.createDeviceProtectedStorageContext(context);
            } else {
                context = null;
            }
        }
        this.context = context;
        // Mode 0 is private, and the file name ends with persistenceKey, so each key keeps its own
        // stored flag.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        boolean z = true;
        // A stored value takes priority over the manifest entry.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            z = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 asks for the metadata bundle. If the package is not found, the
                    // exception is caught below and the default true is kept.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            z = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        this.dataCollectionEnabled = z;
    }
}
