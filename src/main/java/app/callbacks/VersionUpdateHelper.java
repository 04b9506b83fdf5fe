/*
 * Two independent entry points act for MainScreen. loadConsentForm either starts ads through
 * AdsInitializer right away or loads a consent form, and both of that form's listeners are built
 * around the same AdsInitializer. onComplete runs after the remote-config fetch and resolves
 * new_version_code, first from the activated values and then from the defaults. It shows a
 * non-cancelable update dialog when MainScreen's own version code is lower.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Button;

import androidx.emoji2.text.n_2;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbh;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.gms.internal.consent_sdk.zzi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvobex.alkawnlibrary.MainScreen;
import com.obvobex.alkawnlibrary.R;
import config.ConfigSnapshot;
import config.ParameterResolver;
import consent.ConsentListener;
import listeners.BackClickListener;

import java.util.HashSet;

import org.json.JSONException;

// Consent-form loading and remote-config version check for MainScreen.
public final class VersionUpdateHelper implements ConsentListener, OnCompleteListener {

    /**
     * Context for the consent calls and the dialog, and the source of the remote config and of the
     * current version code.
     */
    public final MainScreen screen;

    public VersionUpdateHelper(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void loadConsentForm() {
        AdsInitializer updateComplete = new AdsInitializer(screen);
        // When this check returns true, no form is loaded and initializeAds runs immediately with
        // a null argument.
        if (zzc.a(screen).b().a()) {
            updateComplete.initializeAds(null);
        } else {
            zzbq formLoader = zzc.a(screen).c();
            zzct.a();
            zzbg loadSuccessListener = new zzbg(screen, updateComplete);
            zzbh loadFailureListener = new zzbh(updateComplete);
            zzct.a();
            zzbs formConfig = (zzbs) formLoader.c.get();
            // With no stored form config, the failure listener receives an error with code 3 and
            // no form is built.
            if (formConfig == null) {
                loadFailureListener.a(new zzi(3, "No available form can be built.").b());
            } else {
                zzay formBuilder = (zzay) formLoader.a.zzb_3();
                formBuilder.d(formConfig);
                formBuilder.zzb().m().a(loadSuccessListener, loadFailureListener);
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // A failed fetch only logs, and no version check is made.
        if (task.isSuccessful()) {
            ParameterResolver mFirebaseRemoteConfig = screen.remoteConfig.parameterResolver;
            // Activated values come first. A missing snapshot or missing key yields null and falls
            // back to the defaults below.
            ConfigSnapshot activeSnapshot = ParameterResolver.loadSnapshot(mFirebaseRemoteConfig.activatedCache);
            String newVersionCodeString;
            if (activeSnapshot != null) {
                try {
                    newVersionCodeString = activeSnapshot.values.getString("new_version_code");
                } catch (JSONException e) {
                    newVersionCodeString = null;
                }
            } else {
                newVersionCodeString = null;
            }
            if (newVersionCodeString != null) {
                // tell the registered listeners which activated value was read
                ConfigSnapshot activatedSnapshot = ParameterResolver.loadSnapshot(mFirebaseRemoteConfig.activatedCache);
                if (activatedSnapshot != null) {
                    // Listeners are notified only when the value came from the activated snapshot.
                    // Each one gets its own task on the resolver's executor, queued while holding
                    // the set's monitor.
                    synchronized (mFirebaseRemoteConfig.listeners) {
                        for (BiConsumer biConsumer : (HashSet<BiConsumer>) mFirebaseRemoteConfig.listeners) {
                            mFirebaseRemoteConfig.executor.execute(new n_2(biConsumer, "new_version_code", activatedSnapshot, 7));
                        }
                    }
                }
            } else {
                // Defaults are read only when the activated values lack the key. If they lack it
                // too, a warning is logged and the value becomes an empty string.
                ConfigSnapshot defaultSnapshot = ParameterResolver.loadSnapshot(mFirebaseRemoteConfig.defaultsCache);
                if (defaultSnapshot != null) {
                    try {
                        newVersionCodeString = defaultSnapshot.values.getString("new_version_code");
                    } catch (JSONException e) {
                        newVersionCodeString = null;
                    }
                } else {
                    newVersionCodeString = null;
                }
                if (newVersionCodeString == null) {
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "String", "new_version_code"));
                    newVersionCodeString = "";
                }
            }
            // The parameter must hold a base-10 integer string. For example, with a current
            // version code of 12, a value of 13 shows the dialog, while 12 or lower shows nothing.
            int new_app_version = Integer.parseInt(newVersionCodeString);
            int current_app_version = screen.getAppVersionCode();

            if (current_app_version < new_app_version) {
                // The dialog is created with a null positive listener, and BackClickListener mode
                // 3 is then set directly on the button. A listener on the Button replaces the
                // dialog's own click handling, so a tap does not auto-dismiss it.
                // setCancelable(false) also blocks the back key.
                AlertDialog alertDialog = new AlertDialog.Builder(screen).setTitle("تحديث جديد!").setIcon(R.drawable.gg).setMessage("يرجى تحديث التطبيق من متجر جوجل بلاي إلى آخر نسخة للإستمرار في استخدامه").setPositiveButton("تحديث الآن", null).show();
                alertDialog.setCancelable(false);
                Button theButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                theButton.setOnClickListener(new BackClickListener(screen, 3));
            }
        } else
            Log.e("MYLOG", "mFirebaseRemoteConfig.fetchAndActivate() NOT Successful");
    }

    }
