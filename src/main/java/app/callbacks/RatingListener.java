/*
 * Keeps BookView's userRating in step with the user's rating bar, so the review sent later carries
 * the chosen stars.
 */
package app.callbacks;

import android.widget.RatingBar;

import com.obvobex.alkawnlibrary.BookView;

public final class RatingListener implements RatingBar.OnRatingBarChangeListener {

    public final BookView view;

    public RatingListener(BookView view) {
        this.view = view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        view.userRating = rating;
    }
}
