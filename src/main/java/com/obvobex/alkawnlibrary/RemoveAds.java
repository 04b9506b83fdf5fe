/*
 * Shows the remove-ads screen with a banner ad and a back arrow wired to BackClickListener with
 * tag 5. Pressing back first runs the normal back handling, then shows an interstitial if one is
 * ready or asks for one to load. IronSource is told about pause and resume, and the banner is
 * destroyed along with the activity.
 */
package com.obvobex.alkawnlibrary;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import androidx.core.content.ContextCompat;

import app.callbacks.BackClickListener;

public class RemoveAds extends AppCompatActivity {

    public IronSourceBannerLayout bannerLayout = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
        } else {
            IronSource.loadInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remove_ads);
        Log.e("DevTest123", "Page num 15");
        //Adds
        RelativeLayout AdBannerLayout = findViewById(R.id.AdBannerLayout);
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        AdBannerLayout.addView(bannerLayout);
        IronSource.loadBanner(bannerLayout, "DefaultBanner");
        //Color navigation bar
        Window window = RemoveAds.this.getWindow();
        // The navigation bar takes the head_bg color from resources.
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.head_bg));
        ImageView back_btn = findViewById(R.id.back_order);
        back_btn.setOnClickListener(new BackClickListener(this, 5));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // IronSource is kept in step with this activity's lifecycle here and in onResume.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before createBanner assigned the field.
        if (bannerLayout != null) IronSource.destroyBanner(bannerLayout);
        super.onDestroy();
    }
}
