/*
 * Order screen with a back button and an image button. Each button is wired to an
 * OrderBookClickListener, with code 0 for back and 1 for the image. Its IronSource handling
 * matches the info screen: the banner is created and loaded in onCreate, paused and resumed with
 * the activity, and destroyed in onDestroy. A back press shows an interstitial if one is ready,
 * otherwise it loads one.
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

import app.callbacks.OrderBookClickListener;

/**
 * OrderBookActivity3
 * ------------------
 * Order screen with a back button and an Instagram button.
 *
 * IronSource interstitial is fired on back-press and a banner is shown.
 */
public class OrderBookActivity3 extends AppCompatActivity {

    public IronSourceBannerLayout banner = null;

    @Override
    public final void onBackPressed() {
        // The activity is already finishing when the interstitial is shown. If none is ready, one
        // is loaded and nothing is shown this time.
        super.onBackPressed();
        if(IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
        } else {
            IronSource.loadInterstitial();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_book3);

        Log.e("AlexTest123", "Page num 12");
        RelativeLayout adcontainer = (RelativeLayout) findViewById(R.id.AdBannerLayout);
        //create banner
        banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        // Added to the container before loadBanner so the ad has a place to render.
        adcontainer.addView(banner);
        // load banner
        IronSource.loadBanner(banner, "DefaultBanner");
        Window window = getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this,R.color.head_bg));

        ImageView back = (ImageView) findViewById(R.id.back_order);
        back.setOnClickListener(new OrderBookClickListener(this, 0));

        // Clicks on the insta_img image go to the listener with code 1.
        ImageView phoneNum = (ImageView) findViewById(R.id.insta_img);
        phoneNum.setOnClickListener(new OrderBookClickListener(this, 1));


    }
    @Override
    public final void onPause() {
        super.onPause();
        // IronSource is told when the activity pauses and resumes, so it follows this activity's
        // lifecycle.
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public final void onDestroy() {
        // Destroy the banner
        if (banner != null) {
            // Skipped only if onCreate never created the banner.
            IronSource.destroyBanner(banner);
        }
        super.onDestroy();
    }

}
