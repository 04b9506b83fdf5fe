/*
 * Home page fragment showing three book rows (recent, top rated, most downloaded), all filled by
 * one network request. v inflates the layout, stores every view in a field, calls loadHomeBooks,
 * and then attaches BookCategoryClickListener instances with indexes 0 to 7 to the clickable
 * views. loadHomeBooks clears the two error panels and checks connectivity. When offline it
 * reports through showError. When online it shows all three progress bars and sends
 * getHomeBooks.php a request whose response goes to BooksResponseListener with index 1. Both
 * methods use the view fields, so they depend on v having run first.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvobex.alkawnlibrary.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.BooksResponseListener;
import app.ui.lists.HomeListAdapter;
import app.net.ApiRequest;

public class HomeFragment extends Fragment {
    public ArrayList downloadedBooks;
    public HomeListAdapter downloadedAdapter;
    public ArrayList ratedBooks;
    public HomeListAdapter ratedAdapter;
    public ArrayList recentBooks;
    public HomeListAdapter recentAdapter;
    public TextView downloadedNoInternetText;
    public TextView ratedNoInternetText;
    public TextView downloadedRetryButton;
    public TextView ratedRetryButton;
    public LinearLayout recentlyAddedLayout;
    public LinearLayout mostDownloadedLayout;
    public LinearLayout mostRatedLayout;
    public RelativeLayout downloadedNoInternetLayout;
    public RelativeLayout ratedNoInternetLayout;
    public RecyclerView downloadedRecycler;
    public RecyclerView ratedRecycler;
    public RecyclerView recentlyAddedRecycler;
    public ProgressBar downloadedProgressBar;
    public ProgressBar ratedProgressBar;
    public ProgressBar recentProgressBar;

    /**
     * Only the rated and downloaded rows have a no-internet panel, so only those two are reset
     * here. The recent row has none.
     */
    public final void loadHomeBooks() {
        ratedNoInternetText.setText("");
        this.downloadedNoInternetText.setText("");
        ratedNoInternetLayout.setVisibility(View.GONE);
        downloadedNoInternetLayout.setVisibility(View.GONE);
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, so the cast to
        // ConnectivityManager holds.
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, and that case counts as offline
        // just like a disconnected one.
        boolean isConnected = (networkInfo != null && networkInfo.isConnected());
        if (!isConnected) {
            // The early return skips both the progress bars and the request.
            showError("قم بتشغيل الإنترنت لإظهار الكتب");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put throws only for a null key or a non-finite number, and neither can
            // occur with this key and string value, so the empty catch is not reached.
            jsonObject.put("PN", "com.obvobex.alkawnlibrary");
        } catch (JSONException e) {
        }
        // All three bars are shown together because a single request fills all three rows.
        recentProgressBar.setVisibility(View.VISIBLE);
        ratedProgressBar.setVisibility(View.VISIBLE);
        downloadedProgressBar.setVisibility(View.VISIBLE);
        // Index 1 selects the listener's behaviour, and it receives this fragment to update its
        // rows.
        new ApiRequest("getHomeBooks.php", jsonObject, new BooksResponseListener(this, 1)).execute();
    }

    /**
     * The same message goes to both error panels, which are made visible, and also appears as a
     * long toast using g() as the context.
     */
    public final void showError(String errorMessage) {
        ratedNoInternetText.setText(errorMessage);
        downloadedNoInternetText.setText(errorMessage);
        ratedNoInternetLayout.setVisibility(View.VISIBLE);
        downloadedNoInternetLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_m_general, container, false);
        Log.e("JaneTest123", "Page num 3");
        recentlyAddedLayout = rootView.findViewById(R.id.recently_added_layout);
        mostRatedLayout = rootView.findViewById(R.id.mostrated_layout);
        mostDownloadedLayout = rootView.findViewById(R.id.mostDownloaded_layout);
        recentProgressBar = rootView.findViewById(R.id.pd_rec);
        ratedProgressBar = rootView.findViewById(R.id.pd_rat);
        downloadedProgressBar = rootView.findViewById(R.id.pd_dow);
        ratedNoInternetLayout = rootView.findViewById(R.id.mostRated_rv_no_internet);
        downloadedNoInternetLayout = rootView.findViewById(R.id.mostDownloaded_rv_no_internet);
        ratedNoInternetText = rootView.findViewById(R.id.mostRated_rv_no_internet_text);
        downloadedNoInternetText = rootView.findViewById(R.id.mostDownloaded_rv_no_internet_text);
        ratedRetryButton = rootView.findViewById(R.id.mostRated_rv_no_internet_retry);
        downloadedRetryButton = rootView.findViewById(R.id.mostDownloaded_rv_no_internet_retry);
        recentlyAddedRecycler = rootView.findViewById(R.id.recently_added_rv);
        ratedRecycler = rootView.findViewById(R.id.mostRated_rv);
        downloadedRecycler = rootView.findViewById(R.id.mostDownloaded_rv);
        // Called only after every findViewById above, because loadHomeBooks and showError touch
        // the panels, texts and progress bars. Called before the listeners are set, so the first
        // load starts when the view is created.
        loadHomeBooks();
        recentlyAddedLayout.setOnClickListener(new BookCategoryClickListener(this, 0));
        mostRatedLayout.setOnClickListener(new BookCategoryClickListener(this, 1));
        mostDownloadedLayout.setOnClickListener(new BookCategoryClickListener(this, 2));
        TextView insagram = (TextView) rootView.findViewById(R.id.requestBtnnn);
        insagram.setOnClickListener(new BookCategoryClickListener(this, 3));
        TextView order = (TextView) rootView.findViewById(R.id.requestBtn);
        order.setOnClickListener(new BookCategoryClickListener(this, 4));
        TextView removeAds = rootView.findViewById(R.id.remove_ads);
        removeAds.setOnClickListener(new BookCategoryClickListener(this, 5));
        // The two retry buttons use indexes 6 and 7, and both lead to loadHomeBooks.
        ratedRetryButton.setOnClickListener(new BookCategoryClickListener(this, 6));
        downloadedRetryButton.setOnClickListener(new BookCategoryClickListener(this, 7));
        return rootView;
    }
}
