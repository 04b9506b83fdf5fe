/*
 * Runnable for the reading screen with two modes. Mode 0 logs a line and posts a mode-1 instance
 * through runOnUiThread, so the ad work runs on the UI thread even when mode 0 runs elsewhere.
 * Mode 1, while the activity is started, shows an interstitial if one is ready or otherwise
 * requests a load.
 */
package app.callbacks;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.obvobex.alkawnlibrary.ReadActivity;

public final class ReadRunnable implements Runnable {
    // Selects the action: 0 reposts itself on the UI thread, anything else shows an interstitial.
    public final int mode;
    public final ReadActivity activity;

    public ReadRunnable(ReadActivity readActivity, int i) {
        this.mode = i;
        this.activity = readActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        switch (i) {
            case 0:
                Log.i("hello", "world");
                activity.runOnUiThread(new ReadRunnable(activity, 1));
                return;
            default:
                if (activity.started) {
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial("DefaultInterstitial");
                    } else {
                        IronSource.loadInterstitial();
                    }
                }
                return;
        }
    }
}
