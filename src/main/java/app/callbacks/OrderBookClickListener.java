/*
 * Click handler for the order-book screen, whose behaviour is fixed by the mode given at
 * construction. Mode 0 shows an interstitial ad if one is ready, or starts loading one, and then
 * closes the screen. Other modes open the link from the insta string resource, first in one
 * specific app package and otherwise in any app that can view it.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.obvobex.alkawnlibrary.OrderBookActivity3;
import com.obvobex.alkawnlibrary.R;

public final class OrderBookClickListener implements View.OnClickListener {
    // Selects the action: 0 closes the screen, anything else opens Instagram.
    public final int mode;
    public final OrderBookActivity3 activity;

    public OrderBookClickListener(OrderBookActivity3 orderBookActivity3, int i) {
        this.mode = i;
        this.activity = orderBookActivity3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        switch (i) {
            case 0: {
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial("DefaultInterstitial");
                } else {
                    // With no ad ready, loading one here lets a later click show it; the screen
                    // closes either way.
                    IronSource.loadInterstitial();
                }
                activity.finish();
                return;
            }
            default: {
                Uri uri = Uri.parse(activity.getString(R.string.insta));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Restricting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is missing, and the catch then sends a
                // plain view intent that any handler can take.
                intent.setPackage("com.instagram.android");
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.insta))));
                    return;
                }
            }
        }
    }
}
