/*
 * Dialog button handler for the search screen that closes the activity. The mode is stored and
 * switched on, but each of the three branches calls finish(), so every mode value behaves the
 * same.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.obvobex.alkawnlibrary.SearchActivity;

public final class SearchDismissListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SearchActivity activity;

    /**
     * Callers may pass any int; values other than 0 and 1 reach the default branch.
     */
    public SearchDismissListener(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                activity.finish();
                return;
            }
            default: {
                activity.finish();
                return;
            }
        }
    }
}
