/*
 * Click handler for the reading screen, with two actions chosen by mode. Mode 0 switches the PDF
 * view between night and day rendering and records the state on the activity. Other modes store
 * the current page in the default shared preferences, show or load an interstitial, and confirm
 * with a toast.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.obvobex.alkawnlibrary.ReadActivity;

public final class ReadClickListener implements View.OnClickListener {
    // Selects the action: 0 toggles night mode, anything else saves the current page.
    public final int mode;
    public final ReadActivity activity;

    public ReadClickListener(ReadActivity readActivity, int i) {
        this.mode = i;
        this.activity = readActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        switch (i) {
            case 0:
                // The activity's isNight must change together with the view's mode, because a
                // later PDF load reads isNight to decide whether to render in night mode.
                if (activity.isNight) {
                    activity.pdfView.setNightMode(false);
                    activity.pdfView.loadPages();
                    activity.isNight = false;
                    return;
                }
                activity.pdfView.setNightMode(true);
                activity.pdfView.loadPages();
                activity.isNight = true;
                return;
            default:
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                // The key is "lastPage" plus the remote url when online, or plus the local uri
                // otherwise, so each document keeps its own saved page.
                if (activity.isOnline) {
                    editor.putInt("lastPage" + activity.url, activity.pdfView.getCurrentPage());
                } else {
                    editor.putInt("lastPage" + activity.uri, activity.pdfView.getCurrentPage());
                }
                editor.apply();
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial("DefaultInterstitial");
                } else {
                    IronSource.loadInterstitial();
                }
                // getCurrentPage is zero-based, so a current page of 4 is shown to the user as 5.
                Toast.makeText(activity, "تم حفظ الصفحة " + (activity.pdfView.getCurrentPage() + 1), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
