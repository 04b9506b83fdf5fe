/*
 * Displays a description passed in through the "text" Intent extra under an IronSource banner. The
 * banner is created and loaded in onCreate, gets pause and resume through IronSource.onPause and
 * onResume, and is destroyed in onDestroy. Leaving with back shows an interstitial, or loads one
 * for next time.
 */
package com.obvobex.alkawnlibrary;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import androidx.core.content.ContextCompat;

import app.callbacks.BackClickListener;

/**
 * MoreInfo
 * --------
 * Simple text-info screen.
 * Receives a description via Intent extra "text" and displays it in a TextView.
 *
 * Monetisation: IronSource interstitial fires on back-press; a banner is shown.
 */
public class MoreInfo extends AppCompatActivity {

    /**
     * Null when the extra is absent; the TextView then shows nothing.
     */
    public String text; // Get description in string

    public IronSourceBannerLayout banner = null;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the activity is already finishing when the
        // interstitial appears. If no ad is ready, one is loaded for a later back press and
        // nothing is shown this time.
        if(IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
        } else {
            IronSource.loadInterstitial();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; the Intent is already available at this point.
        text = getIntent().getStringExtra("text");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info);

        Log.e("AlexTest123", "Page num 11");

        RelativeLayout adcontainer = (RelativeLayout) findViewById(R.id.AdBannerLayout);
        //create banner
        banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        // The banner view must sit in the container before loadBanner, so the ad has somewhere to
        // draw.
        adcontainer.addView(banner);
        // load banner
        IronSource.loadBanner(banner, "DefaultBanner");

        Window window = getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this,R.color.head_bg));
        TextView settext = (TextView) findViewById(R.id.info_tx);
        settext.setText(text);
        ImageView back = (ImageView) findViewById(R.id.back_info);
        // Code 4 selects which back action BackClickListener performs for this screen.
        back.setOnClickListener(new BackClickListener(this, 4));


    }

    @Override
    public final void onPause() {
        super.onPause();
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
            IronSource.destroyBanner(banner);
        }
        super.onDestroy();
    }


}
