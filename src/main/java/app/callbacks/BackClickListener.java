/*
 * Back arrows of the screens (modes 4-8 close the screen) and, in mode 3, the "update now" button
 * of MainScreen's update dialog, which opens the app's store page.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int mode;

    public BackClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 3) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } else {
            activity.onBackPressed();
        }
    }
}
