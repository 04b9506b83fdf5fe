/*
 * Searches books through the server. A submitted query goes to performSearch, which first checks
 * for a network. With no active network it shows the error view, a retry-or-back dialog and a
 * toast. Otherwise it posts the query as JSON to searchBooks.php and hands the reply to
 * SearchResultCallback. showLoading starts true so the lifecycle callbacks hide the loading view,
 * and it becomes false once a request is sent. onCreate ends by throwing when the running package
 * name differs from the one assembled from five string pieces.
 */
package com.obvobex.alkawnlibrary;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.SearchResultCallback;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.BackClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.SearchDismissListener;
import app.callbacks.SearchRetryListener;

import app.ui.lists.FavoritesAdapter;

import app.net.ApiRequest;

public class SearchActivity extends AppCompatActivity {

    public static final int initialValue = 0;
    /**
     * The five pieces concatenate, in order, to com.obvobex.alkawnlibrary, which is compared
     * against getPackageName at the end of onCreate.
     */
    public final String pkgHead = "c", pkgDomain = "om.obv", pkgMiddle = "obex.alk", pkgApp = "awnli", pkgTail = "brary";
    public String query;
    public SearchView searchView;
    public RecyclerView resultsView;
    public ArrayList results;
    public FavoritesAdapter adapter;
    public RelativeLayout loadingView, errorView;
    /**
     * While true, onPause and onResume hide loadingView; performSearch sets it to false, and
     * nothing shown here sets it back.
     */
    public boolean showLoading = true;
    public IronSourceBannerLayout bannerLayout = null;

    public void performSearch(String value) {
        // The results list is made visible up front, in both the offline and the online case.
        resultsView.setVisibility(android.view.View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, so null counts as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (!isConnected) {
            errorView.setVisibility(android.view.View.VISIBLE);
            // Show dialog box with text and accept button
            if (!isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(SearchActivity.this).create();
                dialog.setMessage("المرجو التأكد من الانترنت واعادة المحاولة");
                // The positive button goes to SearchRetryListener with the same query value, the
                // negative to SearchDismissListener with tag 0. The dialog cannot be cancelled by
                // back or by an outside touch, so one of the two buttons must be chosen.
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "حسنا", new SearchRetryListener(this, value));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "الرجوع", new SearchDismissListener(this, initialValue));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            Toast.makeText(SearchActivity.this, "يرجى الاتصال بالانترنت", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put throws only for a null key or a non-finite number, and neither is
            // possible with this literal key and a string value.
            try {
                jsonObject.put("query", value);
            } catch (JSONException e) {
            }
            // The flag is cleared before the request, so a pause and resume during loading no
            // longer hide the loading view.
            showLoading = false;
            loadingView.setVisibility(android.view.View.VISIBLE);
            // The request body is {"query": value}; SearchResultCallback, created with tag 28,
            // receives the reply.
            new ApiRequest("searchBooks.php", jsonObject, new SearchResultCallback(this, 28)).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        query = intent.getStringExtra("search");
        setContentView(R.layout.activity_search);
        Log.e("DevTest123", "Page num 17");
        // Ad
        RelativeLayout AdBannerLayout = findViewById(R.id.AdBannerLayout);
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        AdBannerLayout.addView(bannerLayout);
        IronSource.loadBanner(bannerLayout, "DefaultBanner");
        //Color navigation bar
        Window window = SearchActivity.this.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.head_bg));
        searchView = findViewById(R.id.searchView);
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        ImageView back_btn = findViewById(R.id.back_search);
        back_btn.setOnClickListener(new BackClickListener(this, 6));

        //Search view
        resultsView = findViewById(R.id.rv_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the SearchView's own submit handling in place after the
                // search starts.
                performSearch(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone never triggers a search; only submitting does.
                return false;
            }
        });
        searchView.setQuery(query, true);

        // This runs after all setup; when the package name differs, throw null raises a
        // NullPointerException and the activity crashes.
        if (!getPackageName().equals(pkgHead + pkgDomain + pkgMiddle + pkgApp + pkgTail)) {
            throw null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (showLoading) loadingView.setVisibility(android.view.View.GONE);
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (showLoading) loadingView.setVisibility(android.view.View.GONE);
        IronSource.onResume(this);
    }

    @Override
    public void onDestroy() {
        if (bannerLayout != null) IronSource.destroyBanner(bannerLayout);
        super.onDestroy();
    }


}
