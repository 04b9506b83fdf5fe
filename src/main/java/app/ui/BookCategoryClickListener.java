/*
 * A single click handler shared by the home screen's views, where the action index picks the
 * effect. Actions 0 to 2 open ViewAll with extras describing a book category. Action 3 opens the
 * link in the insta string resource. Actions 4 and 5 open OrderBookActivity3 and RemoveAds. Action
 * 6 and every other value call loadHomeBooks on the fragment. HomeFragment.onCreateView assigns
 * indexes 0 to 7 to its views, so 7 lands in the default branch.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvobex.alkawnlibrary.OrderBookActivity3;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.RemoveAds;
import com.obvobex.alkawnlibrary.ViewAll;

public final class BookCategoryClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public BookCategoryClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // fragment.getActivity() serves as the Context for the explicit Intent, so it must
                // be non-null when the click arrives.
                Intent viewAllIntent = new Intent(fragment.getActivity(), ViewAll.class);
                // The recent list sends only booksCat, path and name, with no query or orderBy
                // extra, unlike cases 1 and 2.
                viewAllIntent.putExtra("booksCat", "recent");
                viewAllIntent.putExtra("path", "Books/");
                viewAllIntent.putExtra("name", "المضافة حديثا");
                fragment.startActivity(viewAllIntent, null);
                return;
            case 1:
                Intent topRatedIntent = new Intent(fragment.getActivity(), ViewAll.class);
                topRatedIntent.putExtra("booksCat", "topRated");
                // Cases 1 and 2 send the same keys, query set to true plus orderBy, and differ
                // only in booksCat, name and the orderBy value: rating here, downloads below.
                topRatedIntent.putExtra("query", true);
                topRatedIntent.putExtra("path", "Books/");
                topRatedIntent.putExtra("name", "الأعلى تقييما");
                topRatedIntent.putExtra("orderBy", "rating");
                fragment.startActivity(topRatedIntent, null);
                return;
            case 2:
                Intent topDownloadedIntent = new Intent(fragment.getActivity(), ViewAll.class);
                topDownloadedIntent.putExtra("booksCat", "topDownloaded");
                topDownloadedIntent.putExtra("query", true);
                topDownloadedIntent.putExtra("path", "Books/");
                topDownloadedIntent.putExtra("name", "الأكثر تحميلا");
                topDownloadedIntent.putExtra("orderBy", "downloads");
                fragment.startActivity(topDownloadedIntent, null);
                return;
            case 3:
                // Opens the Instagram app, falling back to any handler of the link.
                Uri instagramUri = Uri.parse(fragment.requireContext().getString(R.string.insta));
                Intent instagramIntent = new Intent("android.intent.action.VIEW", instagramUri);
                // setPackage limits the VIEW intent to the Instagram app. If that app isn't
                // installed, startActivity throws ActivityNotFoundException.
                instagramIntent.setPackage("com.instagram.android");
                try {
                    fragment.startActivity(instagramIntent, null);
                    return;
                } catch (ActivityNotFoundException e) {
                    // The fallback sends the same link with no package set, so any app that
                    // handles it can open it. This call is outside the try block, so if no app
                    // handles the link the exception propagates.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fragment.requireContext().getString(R.string.insta))), null);
                    return;
                }
            case 4:
                fragment.startActivity(new Intent(fragment.getActivity(), OrderBookActivity3.class), null);
                return;
            case 5:
                fragment.startActivity(new Intent(fragment.getActivity(), RemoveAds.class), null);
                return;
            case 6:
                // Case 6 comes from the most-rated retry button and the default from the
                // most-downloaded one. Both reload all three home lists, not just one row.
                fragment.loadHomeBooks();
                return;
            default:
                fragment.loadHomeBooks();
                return;
        }
    }
}
