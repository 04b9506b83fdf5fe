/*
 * Hosts two fragments in a ViewPager, switched from a bottom navigation bar. A side drawer shows
 * the downloaded-file and favourite counts and a login or logout label. onCreate runs ad and
 * consent setup, sets Remote Config defaults and fetches values, checks the package name, then
 * builds views, fragments and the drawer menu, and calls updateLoginState last.
 * updateDownloadsCount and updateFavoritesCount write into the drawer menu and run again in
 * onResume and onPause. They therefore depend on menu, downloads and favdb being assigned in
 * onCreate. Back press never closes the screen directly; it opens a confirmation dialog.
 */
package com.obvobex.alkawnlibrary;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.obvobex.alkawnlibrary.models.TitledUri;

import app.database.DatabaseHelper;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;

import app.ui.lists.HomeTabsAdapter;

import app.callbacks.DialogCancelListener;
import app.callbacks.InitCompleteListener;
import app.callbacks.PageChangeListener;
import app.callbacks.DataEventHandler;
import app.callbacks.TabsPagerAdapter;
import app.callbacks.SplashDialogListener;
import app.callbacks.VersionUpdateHelper;

import app.ui.HomeFragment;
import app.ui.SectionsFragment;

/**
 * MainScreen
 * ----------
 * Primary app screen hosted inside a DrawerLayout.  Contains a ViewPager
 * with two fragments and a BottomNavigationView for quick tab switching.
 * The navigation drawer shows the downloaded and favourite book counts and a
 * login/logout item.
 *
 * On onCreate():
 *   - Requests consent information, initialises MobileAds once consent allows ads, and
 *     initialises IronSource.
 *   - Sets up Remote Config with "new_version_code" defaulting to the installed
 *     version code, then fetches and activates it.
 *   - Checks the package name assembled from split string parts; if it doesn't
 *     match, a NullPointerException is thrown.
 */
public class MainScreen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public BottomNavigationView bottomNavView;
    public NavigationView nav_view;
    public DrawerLayout dr;
    /**
     * Drawer menu, captured in onCreate once nav_view is found. All three update methods look
     * their items up here, so they must not run before it is assigned.
     */
    public Menu menu;
    public MenuItem menuItem;
    /**
     * Read in onCreate and again in each onResume. updateLoginState chooses its label from whether
     * this is null, so a sign-in or sign-out made on another screen shows when this one resumes.
     */
    public FirebaseUser user;
    /**
     * Rebuilt in place by updateDownloadsCount. It is created in onCreate before updateLoginState,
     * which needs it.
     */
    public ArrayList<TitledUri> downloads;
    /**
     * The Users/<uid> node and the listener that updateLoginState registered on it last; removed
     * before it registers another and when the screen is destroyed.
     */
    public DatabaseReference userRef;
    public ValueEventListener userListener;

    public ConsentInformation consentInformation;
    public FirebaseRemoteConfig remoteConfig;
    public PackageInfo pInfo;

    public HomeFragment firstFragment;
    public SectionsFragment secondFragment;
    // Local SQLite DB for favourites.
    public DatabaseHelper favdb;

    // Anti-tamper: package name parts checked at onCreate.
    public final String pack = "c";
    /**
     * The six parts are joined in onCreate and compared with getPackageName().
     */
    public final String pack2 ="om.";
    public final String pack3="obvobex.al";
    public final String pack4="kawn";
    public final String pack5="li";
    public final String pack6="brary";

    /**
     * Flipped by getAndSet(true), so the consent-guarded MobileAds.initialize call runs at most
     * once per activity instance.
     */
    public final AtomicBoolean mobileAdsInitialized = new AtomicBoolean(false);

    /** Scans app's external Downloads directory and updates the nav-drawer badge. */
    public final void updateDownloadsCount() {
        // The app-specific Downloads folder on external storage. Each entry, file or subfolder
        // alike, becomes a TitledUri of its name and file URI.
        File f = new File(getApplicationContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath())
                ;
        File[] files = f.listFiles();
        // Clearing first keeps repeated calls from piling up entries.
        downloads.clear();
        for(int i=0;i<files.length;i++)
        {
            File file = files[i];
            TitledUri og = new TitledUri(file.getName(), Uri.fromFile(file));
            downloads.add(og);
        }
        String Stringfromint = String.valueOf(downloads.size());
        MenuItem li_item = menu.findItem(R.id.downloaded_nav);
        // The count is compared as a string. Three entries give the label followed by 3, while
        // zero gives the bare label with no number.
        if(!Stringfromint.equals("0")) {
            li_item.setTitle("الكتب المحملة  "+Stringfromint);
        }
        else {
            li_item.setTitle("الكتب المحملة  ");
        }

    }

    /** Reads favourites count from DB and updates the nav-drawer badge. */
    public final void updateFavoritesCount()
    {
        MenuItem li_item = menu.findItem(R.id.fav_nav);
        // Opens a readable connection just for the count and closes it right after.
        // queryNumEntries counts every row in the favorites table.
        SQLiteDatabase db = favdb.getReadableDatabase();
        int cnt = (int) DatabaseUtils.queryNumEntries(db, "favorites");
        db.close(); // Close the database connection
        if(cnt > 0) {
            li_item.setTitle("الكتب المفضلة  "+cnt);
        }
        else {
            li_item.setTitle("الكتب المفضلة  ");
        }

    }

    /** Reads local package version code. */
    public final int getVersionCode()
    {
        // Returns versionCode from this app's own package info. The value becomes the Remote
        // Config default, so without a fetched value new_version_code equals the installed code.
        pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("MYLOG", "NameNotFoundException: "+e.getMessage());
        }

        return pInfo.versionCode;
    }

    /** Updates nav-menu login/logout label and fetches user profile from RTDB. */
    public final void updateLoginState()
    {
        // Refreshes the downloads count before setting the login/logout label.
        updateDownloadsCount();
        MenuItem li_item = menu.findItem(R.id.logout_nav);
        // The listener of an earlier call goes first, so only one stays registered.
        if (userListener != null) userRef.removeEventListener(userListener);
        userListener = null;

        if (user != null) {
            li_item.setTitle("تسجيل الخروج");
            // Subscribes a DataEventHandler to Users/<uid>. It fires on every change to that node.
            userRef = FirebaseDatabase.getInstance().
                    getReference("Users").child(user.getUid());
            userListener = userRef.addValueEventListener(new DataEventHandler(this));


        }
        else {
            li_item.setTitle("تسجيل الدخول");
        }

    }

    @Override
    public final void onBackPressed() {
        // super is not called. Back only shows a dialog: the positive button goes to
        // SplashDialogListener code 2, and cancelling goes to DialogCancelListener code 4.
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage("هل تريد الخروج من التطبيق؟");
        b.setPositiveButton("خروج", new SplashDialogListener(this, 2));
        b.setOnCancelListener(new DialogCancelListener(4));
        b.create().show();

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // IronSource is set up for interstitial and banner units before super.onCreate and before
        // the layout is set.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        Log.e("AlexTest123", "Page num 10");

        // Init GDPR consent form: set tag-for-under-age = false, then request consent update.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        // Request an update to the consent information.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        VersionUpdateHelper versionHelper = new VersionUpdateHelper(this);
        // Asynchronous: versionHelper gets the success callback and the empty lambda gets the
        // failure. canRequestAds just below reads the consent state already stored, which on a
        // first run may not yet reflect this request.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                versionHelper,
                formError -> {});

        // getAndSet(true) both tests and marks the flag in one step.
        if (consentInformation.canRequestAds() && !this.mobileAdsInitialized.getAndSet(true)) {
            MobileAds.initialize(this, new InitCompleteListener());
        }


        int[] version = new int[]{getVersionCode()};

        Map<String, Object> defaultValues = new HashMap<>();

        // Stored as a string, so version code 42 becomes "42".
        defaultValues.put("new_version_code", String.valueOf(version[0])); // put in defaults value

        remoteConfig = FirebaseRemoteConfig.getInstance();


        // Fetches are throttled to one per 26000 seconds, about 7.2 hours. A fetchAndActivate
        // inside that window uses cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(26000).build();


        remoteConfig.setConfigSettingsAsync(configSettings);

        // fetchAndActivate falls back to these defaults for any key the server does not return.
        remoteConfig.setDefaultsAsync(defaultValues);

        // Fetches the Remote Config values and activates them.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new VersionUpdateHelper(this));
        // Checks the IronSource SDK and adapter setup and writes the result to the log.
        IntegrationHelper.validateIntegration(this);
        // Passes the stored consent state to IronSource: true only once consent allows ad requests.
        IronSource.setConsent(consentInformation.canRequestAds());
        // If the running package name differs from the joined parts, dereferencing the null
        // reference throws NullPointerException. onCreate then stops before any view is set up.
        if (getPackageName().compareTo(pack + pack2 + pack3 + pack4 + pack5 + pack6)!=0)
        {
            Object obj = null;
            obj.toString();
        }
        Window window = getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this,R.color.head_bg));
        // Created before onResume, which reads the favourites count through it.
        favdb = new DatabaseHelper(this, 3);

        user = FirebaseAuth.getInstance().getCurrentUser(); // Current user, used for the login/logout item
        downloads = new ArrayList<>();
        ViewPager viewPager =  findViewById(R.id.viewerpager); // Instantiate ViewPager
        bottomNavView = findViewById(R.id.nav_view); // Instantiate bottomView
        nav_view =  findViewById(R.id.nav_drawer); // Instantiate Side nav view
        dr = findViewById(R.id.drawer_layout);



        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // With only two pages, a limit of 2 keeps both fragments alive off screen.
        viewPager.setOffscreenPageLimit(2);

                /* This Adapter manages viewPager with fragments */
        TabsPagerAdapter viewPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());

        // Maps rijal_nav to page 1 and main_nav to page 0. Returning true for every id keeps the
        // tapped item shown as selected.
        bottomNavView.setOnItemSelectedListener
                (item -> {
                    // After a drawer list the home pages come back before the page is chosen.
                    if (viewPager.getAdapter() != viewPagerAdapter) viewPager.setAdapter(viewPagerAdapter);
                    switch(item.getItemId()) {

                                    case R.id.rijal_nav:
                                        viewPager.setCurrentItem(1);
                                        break;
                                    case R.id.main_nav:
                                        viewPager.setCurrentItem(0);
                                        break;

                                }  // set current PageView
                                return true;
                            }
                );



        firstFragment = new HomeFragment();
        secondFragment = new SectionsFragment();


        // Insertion order fixes page indices: firstFragment is page 0, matching main_nav, and
        // secondFragment is page 1.
        viewPagerAdapter.fragments.add(firstFragment);
        viewPagerAdapter.fragments.add(secondFragment);



        viewPager.setAdapter(viewPagerAdapter);

        /* This Navigationview manages left menu of app */
        nav_view.setNavigationItemSelectedListener(this);


        menu = nav_view.getMenu();  // Return the navigation drawer menu items

        // Selecting main_nav runs the listener above, which moves the pager to page 0.
        bottomNavView.setSelectedItemId(R.id.main_nav);  // default selected navigation item at start up is set to main page

        new ProgressDialog(MainScreen.this);

        // Runs last because it needs menu, downloads and user to be assigned.
        updateLoginState(); // Updates the downloads count and the login/logout item in the side navigation bar
    }

    @Override
    public final void onResume() {
        // Both counts are refreshed whenever the screen returns, picking up files or favourites
        // changed on other screens.
        updateDownloadsCount(); // check and list number of downloads. Update counter of list in left menu
        updateFavoritesCount(); // check and list number of favorites. Update counter of list in left menu
        // Picks up a sign-in or sign-out made on another screen, so the drawer label follows it.
        user = FirebaseAuth.getInstance().getCurrentUser();
        updateLoginState();
        super.onResume();
    }

    /**
     * Drawer items: the favourite and downloaded lists replace the pager's pages (favourites at
     * page 0, downloads at page 1), search opens an empty search, and the login item signs out
     * when signed in and then opens the registration screen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ViewPager viewPager = findViewById(R.id.viewerpager);
        switch (item.getItemId()) {
            case R.id.fav_nav:
            case R.id.downloaded_nav:
                viewPager.setAdapter(new HomeTabsAdapter(getSupportFragmentManager(), 2, 1));
                viewPager.setCurrentItem(item.getItemId() == R.id.fav_nav ? 0 : 1);
                break;
            case R.id.search_nav:
                startActivity(new Intent(this, SearchActivity.class).putExtra("search", ""));
                break;
            case R.id.logout_nav:
                if (user != null) {
                    FirebaseAuth.getInstance().signOut();
                    user = null;
                    updateLoginState();
                }
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
        dr.closeDrawers();
        return true;
    }

    @Override
    public final void onPause()
    {
        // The counts are refreshed again when the screen is left.
        updateDownloadsCount(); // check and list number of downloads. Update counter of list in left menu
        updateFavoritesCount(); // check and list number of favorites. Update counter of list in left menu

        super.onPause();

    }

    @Override
    public final void onDestroy() {
        // The listener holds this screen, so it goes with it.
        if (userListener != null) userRef.removeEventListener(userListener);
        super.onDestroy();
    }

}
