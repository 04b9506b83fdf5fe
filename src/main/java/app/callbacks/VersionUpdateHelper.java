/*
 * Two independent entry points act for MainScreen. onConsentInfoUpdateSuccess either starts ads
 * through AdsInitializer right away or loads and shows the consent form if required, whose result
 * goes to the same AdsInitializer. onComplete runs after the remote-config fetch and reads
 * new_version_code through getString, which gives the default when no value was fetched. It
 * shows a non-cancelable update dialog when MainScreen's own version code is lower.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Button;


import com.google.android.gms.common.util.BiConsumer;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvobex.alkawnlibrary.MainScreen;
import com.obvobex.alkawnlibrary.R;

import java.util.HashSet;

import org.json.JSONException;

// Consent-form loading and remote-config version check for MainScreen.
public final class VersionUpdateHelper implements ConsentInformation.OnConsentInfoUpdateSuccessListener, OnCompleteListener {

    /**
     * Context for the consent calls and the dialog, and the source of the remote config and of the
     * current version code.
     */
    public final MainScreen screen;

    public VersionUpdateHelper(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AdsInitializer updateComplete = new AdsInitializer(screen);
        // When this check returns true, no form is loaded and initializeAds runs immediately with
        // a null argument.
        if (screen.consentInformation.canRequestAds()) {
            updateComplete.initializeAds(null);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(screen, formError -> updateComplete.initializeAds(formError));
        }
    }

    @Override
    public void onComplete(Task task) {
        // A failed fetch only logs, and no version check is made.
        if (task.isSuccessful()) {
            String newVersionCodeString;
            newVersionCodeString = screen.remoteConfig.getString("new_version_code");
            // The parameter must hold a base-10 integer string. For example, with a current
            // version code of 12, a value of 13 shows the dialog, while 12 or lower shows nothing.
            int new_app_version = Integer.parseInt(newVersionCodeString);
            int current_app_version = screen.getVersionCode();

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
