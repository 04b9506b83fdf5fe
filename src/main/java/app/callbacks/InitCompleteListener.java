/*
 * Receives the ads SDK's initialization-complete callback; the handler reads a static flag from
 * the main screen and does nothing else with the reported status.
 */
package app.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obvobex.alkawnlibrary.MainScreen;

public final class InitCompleteListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int i = MainScreen.DEFAULT_FLAG;
    }
}
