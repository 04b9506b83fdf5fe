/*
 * Activity for one book's detail screen. onCreate binds views, attaches click listeners selected
 * by integer case numbers, adds an IronSource banner, sets the shared downloader settings, then
 * requests the book data and listens to the database connection state. Download, read,
 * reauthenticate and load each check connectivity first; when offline they show the error layout,
 * a non-cancelable dialog if the activity is not finishing, and a toast. Downloads are saved as
 * "<title>.pdf" in the app's external Downloads directory, the same path isBookDownloaded checks.
 */
package com.obvobex.alkawnlibrary;

import app.ui.lists.HomeListAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.downloader.PRDownloader;

import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;

import com.google.firebase.auth.FirebaseUser;


import com.google.firebase.auth.FirebaseAuth;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.obvobex.alkawnlibrary.models.Book;
import com.obvobex.alkawnlibrary.models.BookDetails;

import androidx.appcompat.app.AlertDialog;






import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.BookCallback;
import app.callbacks.BookClickListener;
import app.callbacks.DialogActionListener;
import app.callbacks.BookDialogClickListener;
import app.callbacks.DownloadListener;
import app.callbacks.RatingListener;

import app.database.DatabaseHelper;

import app.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;


import androidx.core.content.ContextCompat;




public class BookView extends AppCompatActivity {
    public LinearLayout readLayout;
    public ImageView coverImage;
    public ImageView shareImage;
    public TextView titleView;
    public TextView authorView;
    public TextView sizeView;
    public TextView topRatingView;
    public TextView topRatingCountView;
    public TextView pagesView;
    public TextView ratingView;

    /**
     * Opens a chooser for apps that handle the message/rfc822 type, with a fixed support address
     * and an Arabic subject and body already filled in.
     */
    public void aaa(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@reader.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "أكتب عنوان الكتاب هنا");
        intent.putExtra("android.intent.extra.TEXT", "أبلغ عن مشكل عبر الإيميل");
        this.startActivity(Intent.createChooser(intent, "أبلغ عن مشكل عبر الإيميل"));
    }

    public TextView categoryView;
    public TextView infoTextView;
    public RatingBar ratingStar;
    public TextView ratingCountView;
    public ImageView downloadCheckImage;
    public ImageView favCheckImage;
    public LinearLayout addToFavLayout;
    public LinearLayout downloadLayout;
    public ContentLoadingProgressBar downloadProgressBar;
    public RecyclerView suggestedRecycler;
    public RelativeLayout moreInfoLayout;
    public EditText reviewEdit;
    public TextView addRatingButton;
    public LinearLayout downloadProgressLayout;
    public TextView downloadProgressText;
    public TextView downloadText;

    public RatingBar userRatingBar;

    public RelativeLayout loadingLayout;
    public RelativeLayout errorLayout;

    /**
     * Stays null until the book data is set; downloadBook and readBook call methods on it, so they
     * need it set first.
     */
    public Book book = null;
    public int bookId = 0;
    public boolean downloading = false;
    public FirebaseUser user;
    public String userId = null;
    public float userRating;
    public BookDetails bookDetails;
    public ArrayList suggestedBooks;
    public HomeListAdapter recyclerAdapter;
    /**
     * Created in onCreate and released in onDestroy when non-null.
     */
    public IronSourceBannerLayout bannerLayout = null;
    public DatabaseHelper favdb;

    @Override
    public final void onBackPressed() {
        // After super finishes the screen, an interstitial is shown if one is ready; otherwise one
        // is loaded so a later call can show it.
        super.onBackPressed();
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
        } else {
            IronSource.loadInterstitial();
        }
    }

    /**
     * Does nothing but toast if "<title>.pdf" already exists. Otherwise, when online, it builds a
     * request, attaches start, pause, cancel and progress listeners, derives a numeric id from the
     * target path, registers the request in the shared queue and submits it to the download
     * executor.
     */
    public final void downloadBook() {
        // The check uses only the title, so two books with the same title map to one file.
        if (!this.isBookDownloaded(this.book.getTitle()).booleanValue()){
            if (this.isNetworkAvailable()) {
                String pdfUrl = this.book.getPdfUrl();
                String dirPath = this.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
                String fileName = new StringBuilder().append(this.book.getTitle()).append(".pdf").toString();
                DownloadRequest request = PRDownloader.download(pdfUrl, dirPath, fileName).build();
                // The integer passed to each shared callback class selects which behavior that
                // instance runs.
                request.setOnStartOrResumeListener(new DownloadListener(this, 2));
                request.setOnCancelListener(new DownloadListener(this, 3));
                request.setOnProgressListener(new DownloadListener(this, 4));

                // Mode 5 hears whether the download completed or failed.
                request.start(new DownloadListener(this, 5));
            } else {
                this.errorLayout.setVisibility(View.VISIBLE);
                if (!this.isFinishing()) {
                    AlertDialog dialog = new AlertDialog.Builder(this).create();
                    dialog.setMessage("المرجو التأكد من الانترنت واعادة المحاولة");
                    // -1 and -2 are the DialogInterface positive and negative button constants.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "حسنا", new BookDialogClickListener(this, 6));
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "إلغاء", (DialogInterface.OnClickListener) null);

                    // Back presses and outside taps cannot dismiss the dialog, so the user has to
                    // pick one of the two buttons.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                // The toast is shown even when the activity is finishing and the dialog is
                // skipped.
                Toast.makeText(this, "يرجى الاتصال بالانترنت", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "تم تنزيل الكتاب بالفعل", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends bookID and userID as JSON to getBookData.php; BookCallback case 1 handles the reply.
     */
    public final void loadBookData(int bookId) {
        if (isNetworkAvailable()) {
            JSONObject params = new JSONObject();
            try {
                params.put("bookID", bookId);
                // For a signed-out user userId is null, and JSONObject.put with a null value
                // removes the key, so only bookID is sent.
                params.put("userID", this.userId);
            } catch (JSONException ignored) {
            }

            ApiRequest request = new ApiRequest("getBookData.php", params, new BookCallback(this, 1));
            request.execute();
        } else {
            this.errorLayout.setVisibility(View.VISIBLE);
            if (!this.isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("المرجو التأكد من الانترنت واعادة المحاولة");
                // The positive button's listener gets the same bookId, so a retry can target this
                // book.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "حسنا", new DialogActionListener(this, bookId, 0));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "الرجوع", new BookDialogClickListener(this, 2));

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            Toast.makeText(this, "يرجى الاتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }
    }

    public final boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, and a network that
        // exists but is not connected also counts as unavailable.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds the same path downloadBook writes to, for example "Title" gives "<external Downloads
     * dir>/Title.pdf", and reports whether that file exists. The result is a boxed Boolean, which
     * callers unwrap.
     */
    public final Boolean isBookDownloaded(String bookName) {
        StringBuilder builder = new StringBuilder();

        String filename = builder.append(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).append(File.separator).append(bookName).append(".pdf").toString();

        File file = new File(filename);

        return file.exists();
    }

    /**
     * Opens ReadActivity with the PDF url and isOnline set to true. The network check runs even
     * when a local copy exists.
     */
    public final void readBook() {
        if (isNetworkAvailable()) {
            Intent intent = new Intent(this, ReadActivity.class);
            intent.putExtra("isOnline", true);
            intent.putExtra("url", book.getPdfUrl());
            this.startActivity(intent);
            // The interstitial is shown after the reader activity has been started.
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial("DefaultInterstitial");
            } else {
                IronSource.loadInterstitial();
            }
        } else {
            this.errorLayout.setVisibility(View.VISIBLE);
            if (!this.isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("المرجو التأكد من الانترنت واعادة المحاولة");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "حسنا", new BookDialogClickListener(this, 0));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "إلغاء", (DialogInterface.OnClickListener) null);

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            Toast.makeText(this, "يرجى الاتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Has three outcomes. A signed-in user who is online gets the FirebaseAuth instance for the
     * wrapper's app name, its g is called with the user and false, and BookCallback case 0 is
     * attached as the success listener. A signed-in user who is offline gets the usual offline
     * dialog. With no user, a sign-in prompt is shown unless the activity is finishing.
     */
    public final void reauthenticate() {
        if (user != null) {
            if (this.isNetworkAvailable()) {
                user.getIdToken(false).addOnSuccessListener(new BookCallback(this, 0));
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                if (!isFinishing()) {
                    AlertDialog dialog = new AlertDialog.Builder(this).create();
                    dialog.setMessage("المرجو التأكد من الانترنت واعادة المحاولة");
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "حسنا", new BookDialogClickListener(this, 1));
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "إلغاء", (DialogInterface.OnClickListener) null);

                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                Toast.makeText(this, "يرجى الاتصال بالانترنت", Toast.LENGTH_SHORT).show();
            }
        } else if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("يرجى تسجيل الدخول كي تعمل هذه الخاصية");
            builder.setPositiveButton("تسجيل الدخول", new BookDialogClickListener(this, 5));
            builder.create().show();
        }
    }

    /**
     * Order matters here. Views must be bound before listeners are attached, and userId must be
     * set before loadBookData, because loadBookData puts it in the request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.book_layout);

        Log.e("BookViewTest", "Page num 8");

        // The banner is created, added to its container and then loaded, so the view is in the
        // layout before the ad arrives.
        RelativeLayout bannerContainer = ((RelativeLayout) this.findViewById(R.id.AdBannerLayout));

        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        bannerContainer.addView(bannerLayout);
        IronSource.loadBanner(bannerLayout, "DefaultBanner");

        this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.head_bg));
        this.coverImage = ((ImageView) this.findViewById(R.id.v_image_book));
        this.titleView = ((TextView) this.findViewById(R.id.title_b));
        this.authorView = ((TextView) this.findViewById(R.id.author));
        this.sizeView = ((TextView) this.findViewById(R.id.size));
        this.topRatingView = ((TextView) this.findViewById(R.id.rating_top));
        this.topRatingCountView = ((TextView) this.findViewById(R.id.num_of_rating_top));
        this.pagesView = ((TextView) this.findViewById(R.id.numOfPages));
        this.ratingView = ((TextView) this.findViewById(R.id.rating));
        this.ratingCountView = ((TextView) this.findViewById(R.id.num_of_rating));
        this.categoryView = ((TextView) this.findViewById(R.id.category));
        this.infoTextView = ((TextView) this.findViewById(R.id.infoText));
        this.addToFavLayout = ((LinearLayout) this.findViewById(R.id.addToFav));
        this.downloadLayout = ((LinearLayout) this.findViewById(R.id.download));
        this.readLayout = ((LinearLayout) this.findViewById(R.id.readBk));
        this.favCheckImage = ((ImageView) this.findViewById(R.id.fav_check));
        this.downloadCheckImage = ((ImageView) this.findViewById(R.id.down_check));
        this.downloadProgressBar = ((ContentLoadingProgressBar) this.findViewById(R.id.prog_dow));
        this.shareImage = ((ImageView) this.findViewById(R.id.share_book));
        this.reviewEdit = ((EditText) this.findViewById(R.id.review_edit));
        this.addRatingButton = ((TextView) this.findViewById(R.id.add_rating_btn));
        this.ratingStar = ((RatingBar) this.findViewById(R.id.rating_star));
        this.userRatingBar = ((RatingBar) this.findViewById(R.id.rating_user));
        this.suggestedRecycler = ((RecyclerView) this.findViewById(R.id.suggested_rv));
        this.moreInfoLayout = ((RelativeLayout) this.findViewById(R.id.show_moreInfo));
        this.downloadProgressLayout = ((LinearLayout) this.findViewById(R.id.down_lay));
        this.downloadProgressText = ((TextView) this.findViewById(R.id.downProg));
        this.downloadText = ((TextView) this.findViewById(R.id.down_text));

        this.loadingLayout = ((RelativeLayout) this.findViewById(R.id.loadingView));
        this.errorLayout = ((RelativeLayout) this.findViewById(R.id.errorView));

        // The loading view is made visible before any request is sent.
        this.loadingLayout.setVisibility(View.VISIBLE);

        // A missing "id" extra gives 0.
        this.bookId = this.getIntent().getIntExtra("id", 0);

        // The value read from the FirebaseAuth instance becomes the user; when it is non-null, its
        // uid becomes userId.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        this.user = currentUser;
        if (currentUser != null) {
            this.userId = currentUser.getUid();
            // loadBookData sends it as userID.
        }

        ((ImageView) this.findViewById(R.id.back_book)).setOnClickListener(new BookClickListener(this, 0));

        shareImage.setOnClickListener(new BookClickListener(this, 1));

        userRatingBar.setOnRatingBarChangeListener(new RatingListener(this));

        addRatingButton.setOnClickListener(new BookClickListener(this, 2));

        moreInfoLayout.setOnClickListener(new BookClickListener(this, 3));

        addToFavLayout.setOnClickListener(new BookClickListener(this, 4));

        downloadLayout.setOnClickListener(new BookClickListener(this, 5));

        readLayout.setOnClickListener(new BookClickListener(this, 6));

        this.favdb = new DatabaseHelper(this, 3);

        // Downloader setup: timeouts, user agent, HTTP client and store
        PRDownloaderConfig.Builder settings = PRDownloaderConfig.newBuilder();
        // Timeouts are in milliseconds, so 20000 is 20 seconds. These settings live on a shared
        // singleton, so every creation of this activity sets them again for all downloads.
        settings.setReadTimeout(20000);
        settings.setConnectTimeout(20000);
        settings.setUserAgent("PRDownloader");
        // Creates the shared queue before any download needs it.
        PRDownloader.initialize(this, settings.build());

        this.loadBookData(this.bookId);
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy while the activity is still valid.
        if (this.bannerLayout != null) {
            IronSource.destroyBanner(this.bannerLayout);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Forwards the lifecycle to IronSource, paired with onResume below.
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
