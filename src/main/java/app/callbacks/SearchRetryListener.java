/*
 * Dialog button handler that retries a search. It hides the activity's error view and runs the
 * search again with the query captured at construction.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import com.obvobex.alkawnlibrary.SearchActivity;

public final class SearchRetryListener implements DialogInterface.OnClickListener {
    public final SearchActivity activity;
    public final String query;

    public SearchRetryListener(SearchActivity searchActivity, String str) {
        this.activity = searchActivity;
        this.query = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SearchActivity searchActivity = this.activity;
        // 8 is View.GONE, so the error view also gives up its layout space while the retry runs.
        searchActivity.errorView.setVisibility(View.GONE);
        searchActivity.performSearch(this.query);
    }
}
