/*
 * Dialog button handler shared by the splash and main screens. The mode decides both the action
 * and the activity type the stored reference is cast to. Mode 0 opens the splash screen's link
 * with a view intent, mode 1 finishes the splash screen, and any other mode finishes the main
 * screen.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.obvobex.alkawnlibrary.MainScreen;
import com.obvobex.alkawnlibrary.SplashScreen;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    // Selects the action: 0 opens the splash link, 1 closes the splash, anything else closes the main screen.
    public final int mode;
    /**
     * Typed as the common base so that one class serves both screens; a mode paired with the wrong
     * activity type throws ClassCastException at the cast.
     */
    public final AppCompatActivity activity;

    public SplashDialogListener(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppCompatActivity appCompatActivity = this.activity;
        switch (mode) {
            case 0: {
                SplashScreen splashScreen = (SplashScreen) appCompatActivity;
                // The link field is read at click time, so it must be set before the button is
                // pressed.
                Uri uri = Uri.parse(splashScreen.link);
                splashScreen.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
            case 1: {
                SplashScreen splashScreen = (SplashScreen) appCompatActivity;
                splashScreen.finish();
                return;
            }
            default: {
                MainScreen mainScreen = (MainScreen) appCompatActivity;
                mainScreen.finish();
                return;
            }
        }
    }
}
