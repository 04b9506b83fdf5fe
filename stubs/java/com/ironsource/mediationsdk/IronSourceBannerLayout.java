/* Stand-in for the IronSource mediation SDK: the banner container view. No ad ever fills it. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }
}
