/*
 * Activity that lists books for a category passed in the launching intent. onCreate attaches an
 * IronSource banner, reads the extras, shows the loading view and schedules loadBooks two seconds
 * later. loadBooks either sends the category values to getAllBooks.php through ApiRequest, with a
 * BooksResponseListener bound to this activity, or, when offline, shows the error view, a
 * two-button prompt and a toast. The IronSource pause and resume calls follow the activity's own,
 * and the banner is destroyed in onDestroy.
 */
package com.obvobex.alkawnlibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.BackClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.BooksResponseListener;
import app.callbacks.DialogClickListener;

import app.ui.lists.ViewAllAdapter;

import app.net.ApiRequest;

public class ViewAll extends AppCompatActivity {

    public Intent intent;

    /**
     * category, categoryRef and isCategory become the request parameters in loadBooks, while
     * bookName is only shown as the screen title.
     */
    public String category, bookName;
    public int categoryRef;
    public boolean isCategory;

    public ArrayList books;
    public RecyclerView booksRecycler ;


    public TextView titleView ;
    public ImageView backButton ;
    public RelativeLayout loadingLayout ;
    public RelativeLayout errorLayout ;

    public ViewAllAdapter adapter;

    /**
     * Null until onCreate creates the banner, which is why onDestroy checks it before destroying
     * it.
     */
    public IronSourceBannerLayout bannerLayout = null;


    @Override
    public final void onBackPressed() {
        // The ad call runs after the default back handling, so it does not keep the activity from
        // closing. When no interstitial is ready, the load prepares one for a later back press.
        super.onBackPressed();
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
        } else {
            IronSource.loadInterstitial();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_all);

        Log.e("PageTest123", "Page num 21");

        RelativeLayout bannerContainer = findViewById(R.id.AdBannerLayout);
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        bannerContainer.addView(bannerLayout);
        IronSource.loadBanner(bannerLayout, "DefaultBanner");

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.head_bg));

        intent = getIntent();

        category = intent.getStringExtra("booksCat") ;
        // Missing extras default to 0 and false, and a missing booksCat leaves category null.
        categoryRef = intent.getIntExtra("booksCatRef",0) ;
        isCategory = intent.getBooleanExtra("isCat",false) ;
        boolean query = intent.getBooleanExtra("query",false) ;
        bookName = intent.getStringExtra("name") ;
        String posterPath = intent.getStringExtra("path") ;
        String orderBy = intent.getStringExtra("orderBy") ;
        String eqto = intent.getStringExtra("eqto") ;

        loadingLayout = findViewById(R.id.loadingView) ;
        errorLayout = findViewById(R.id.errorView) ;
        backButton = findViewById(R.id.back_all) ;
        titleView = findViewById(R.id.content_title) ;
        booksRecycler = findViewById(R.id.allrv) ;

        backButton.setOnClickListener(new BackClickListener(this, 8));
        titleView.setText(bookName);

        // The loading view stays visible through the 2000 ms delay. The Handler runs loadBooks on
        // the thread that created it, which here is the main thread.
        loadingLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            loadBooks();
        },2000);
    }

    // load requested books from server
    public final void loadBooks() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, as when no network is available, counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if(isConnected){
            JSONObject params = new JSONObject();
            try {
                params.put("isCat",isCategory);
                params.put("booksCatRef",categoryRef);
                params.put("booksCat",category);
            } catch (JSONException ignored) { }
            new ApiRequest("getAllBooks.php", params, new BooksResponseListener(this, 0)).execute();
        }
        else {
            errorLayout.setVisibility(View.VISIBLE);
            // Showing a window for an activity that is finishing can fail, so the prompt is
            // skipped then. The error view and the toast still appear.
            if(!this.isFinishing()) {
                AlertDialog dialogBox = new AlertDialog.Builder(ViewAll.this).create();
                dialogBox.setMessage("المرجو التأكد من الانترنت واعادة المحاولة");
                // The positive and negative buttons hand codes 0 and 1 to DialogClickListener. The
                // two cancel settings below leave those buttons as the way to close the prompt.
                dialogBox.setButton(DialogInterface.BUTTON_POSITIVE, "حسنا", new DialogClickListener(this, 0));
                dialogBox.setButton(DialogInterface.BUTTON_NEGATIVE, "الرجوع", new DialogClickListener(this, 1));

                dialogBox.setCancelable(false);
                dialogBox.setCanceledOnTouchOutside(false);
                dialogBox.show();
            }
            Toast.makeText(this, "يرجى الاتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onDestroy() {
        if (null != bannerLayout) {
            IronSource.destroyBanner(bannerLayout);
        }
        super.onDestroy();
    }

    //  tell the SDK a Activity onPause/onResume event happened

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
}
