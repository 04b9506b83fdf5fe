/*
 * Checks what the splash screen does after its update check. startSplash waits until the check's
 * answer is stored under isBackUp in the AlkawnLibrary preferences. It then advances the main
 * looper clock by 6 s so the splash's delayed step runs. With the data file's threshold, the app
 * goes on to the main screen. With setStoppedBelow(100), the app shows an update dialog and starts
 * nothing until the positive button opens the stored link.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashScreenTest extends ServerTestBase {

    private SplashScreen startSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> splash.getSharedPreferences("AlkawnLibrary", 0).contains("isBackUp"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return splash;
    }

    @Test
    public void currentVersionGoesOnToTheMainScreen() {
        SplashScreen splash = startSplash();
        // The default is true, so a false result can only come from the stored reply.
        assertFalse(splash.getSharedPreferences("AlkawnLibrary", 0).getBoolean("isBackUp", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void stoppedVersionShowsTheUpdateDialogWhoseButtonOpensTheLink() {
        server.setStoppedBelow(100);
        SplashScreen splash = startSplash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is showing, no activity may have been started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(splash.getSharedPreferences("AlkawnLibrary", 0).getString("Link", null), open.getDataString());
    }
}
