/*
 * Displays a title and a body text passed in the title and text extras, under a banner ad. The
 * back arrow goes to BackClickListener with tag 7, and IronSource is told about pause and resume.
 * The banner made in onCreate is destroyed in onDestroy. Inside this package the simple name View
 * means this activity, so android.view.View has to be written out in full.
 */
package com.obvobex.alkawnlibrary;

import android.content.Intent;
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

public class View extends AppCompatActivity {

    public String text, title;
    public TextView titleView, textView;
    public Intent intent;
    public IronSourceBannerLayout bannerLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        // The extras are read before setContentView and shown only once the views are found below.
        title = intent.getStringExtra("title");
        text = intent.getStringExtra("text");
        setContentView(R.layout.activity_view);
        Log.e("DevTest123", "Page num 20");
        //Adds
        RelativeLayout AdBannerLayout = findViewById(R.id.AdBannerLayout);
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        AdBannerLayout.addView(bannerLayout);
        IronSource.loadBanner(bannerLayout, "DefaultBanner");
        //Color navigation bar
        Window window = View.this.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.head_bg));
        //Back Button
        ImageView back = findViewById(R.id.back_view);
        back.setOnClickListener(new BackClickListener(this, 7));
        //TextViews
        titleView = findViewById(R.id.title_view);
        textView = findViewById(R.id.txt_view);


        // A missing extra yields null, which setText displays as empty text.
        titleView.setText(title);
        textView.setText(text);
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
        // The banner is destroyed before super.onDestroy runs, and the step is skipped while the
        // field is still null.
        if (bannerLayout != null) IronSource.destroyBanner(bannerLayout);
        super.onDestroy();
    }


}
