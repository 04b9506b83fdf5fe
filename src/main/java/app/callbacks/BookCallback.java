/*
 * Turns BookView's server replies into screen state and posts the user's review. handleResponse
 * parses a book-detail reply in mode 1 and treats any other mode as a review-save reply. Both
 * branches write straight into BookView's public fields and widgets. onSuccess gets the user token
 * and builds the review JSON from BookView's bookId, userRating and reviewEdit. It then shows
 * loadingLayout and sends the review through ApiRequest with a new BookCallback in mode 4, so the
 * reply comes back through the review-save branch of handleResponse.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.ApiRequest;
import app.net.ResponseCallback;
import com.google.firebase.auth.GetTokenResult;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.obvobex.alkawnlibrary.BookView;
import com.obvobex.alkawnlibrary.models.Book;
import androidx.appcompat.app.AlertDialog;
import app.ui.lists.HomeListAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles BookView's book-data and review-save responses and sends the review once the user token is known;
// dispatched on `mode`.
public final class BookCallback implements ResponseCallback, OnSuccessListener {

    /**
     * Chooses the branch in handleResponse: 1 parses book details and any other value handles a
     * review save. onSuccess never reads it.
     */
    public final int mode;
    /**
     * Activity whose public fields and views every branch reads and writes. It also serves as the
     * Context for toasts, dialogs and the suggestion list.
     */
    public final BookView view;

    public BookCallback(BookView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void handleResponse(String result, boolean success) {
        BookView bookDetailView = view;
        switch (mode) {
            case 1: { // book data loaded
                String loadResult = result;
                boolean loadSuccess = success;
                // Hidden before success is checked, so the spinner goes away on every outcome,
                // including failed parses.
                bookDetailView.loadingLayout.setVisibility(View.GONE);
                if (loadSuccess) {
                    try {
                        // The reply must hold a book object. A missing key or a wrong type throws
                        // JSONException and jumps to the error branch, and views already filled
                        // earlier in this try block keep what they were given.
                        JSONObject BookDetailObj = new JSONObject(loadResult);
                        JSONObject bookObj = BookDetailObj.getJSONObject("book");
                        // rating and pdfSize arrive as JSON doubles and are narrowed to float
                        // through BigDecimal. Every other key must be present with the type read
                        // here, or the whole load fails.
                        bookDetailView.book = new Book(bookObj.getInt("id"), bookObj.getString("title"), bookObj.getString("author"), bookObj.getString("description"), bookObj.getInt("pagesNum"), bookObj.getString("category"), bookObj.getString("image"), bookObj.getString("pdfUrl"), bookObj.getInt("ratingsNum"), BigDecimal.valueOf(bookObj.getDouble("rating")).floatValue(), BigDecimal.valueOf(bookObj.getDouble("pdfSize")).floatValue(), bookObj.getInt("downloads"));
                        // bookId is stored apart from book because onSuccess and the favorite
                        // check below read it directly.
                        bookDetailView.bookId = bookDetailView.book.getId();

                        // The cover loads asynchronously with the application context, so Glide
                        // ties the request to the application rather than to this activity's
                        // lifecycle.
                        Glide.with(bookDetailView.getApplicationContext()).load(bookDetailView.book.getImageUrl()).into(bookDetailView.coverImage);
                        bookDetailView.titleView.setText(bookDetailView.book.getTitle());
                        bookDetailView.authorView.setText(bookDetailView.book.getAuthor());
                        bookDetailView.sizeView.setText(bookDetailView.book.getPdfSize());
                        bookDetailView.pagesView.setText(bookDetailView.book.getPagesNum());
                        bookDetailView.categoryView.setText(bookDetailView.book.getCategory());
                        bookDetailView.infoTextView.setText(bookDetailView.book.getDescription());
                        // A zero average puts the text 0.0 in both rating views and leaves
                        // ratingStar untouched. Any other value goes through String.valueOf, so
                        // 4.5f prints as 4.5 and also sets the stars.
                        if (bookDetailView.book.getRating() == 0) {
                            bookDetailView.ratingView.setText("0.0");
                            bookDetailView.topRatingView.setText("0.0");
                        } else {
                            bookDetailView.ratingView.setText(String.valueOf(bookDetailView.book.getRating()));
                            bookDetailView.topRatingView.setText(String.valueOf(bookDetailView.book.getRating()));
                            bookDetailView.ratingStar.setRating(bookDetailView.book.getRating());
                        }
                        // With no ratings the lower count view gets a placeholder text instead of
                        // a number, while the top one reads zero reviews.
                        if (bookDetailView.book.getRatingsNum() == 0) {
                            bookDetailView.ratingCountView.setText("لم يحسب بعد");
                            bookDetailView.topRatingCountView.setText("0 مراجعة");
                        } else {
                            // Formatting with the default locale means %d can print in that
                            // locale's own digits, for example Arabic-Indic numerals under an
                            // Arabic locale.
                            bookDetailView.ratingCountView.setText(String.format(Locale.getDefault(), "%d مراجعة", bookDetailView.book.getRatingsNum()));
                            bookDetailView.topRatingCountView.setText(String.format(Locale.getDefault(), "%d مراجعة", bookDetailView.book.getRatingsNum()));
                        }
                        // An existing review locks the form: the rating bar shows the saved rating
                        // as indicator-only, and the input and the submit button are hidden, so
                        // this screen offers no second submission.
                        boolean userReviewExist = bookObj.getBoolean("userReviewExist");
                        if (userReviewExist) {
                            // Text is copied only when it is non-empty and not the literal string
                            // null, which is how a JSON null reads back through getString.
                            if (!TextUtils.isEmpty(bookObj.getString("userReview")) && !bookObj.getString("userReview").equals("null")) {
                                bookDetailView.reviewEdit.setText(bookObj.getString("userReview"));
                            }
                            bookDetailView.reviewEdit.setEnabled(false);
                            bookDetailView.userRatingBar.setRating(BigDecimal.valueOf(bookObj.getDouble("userRating")).floatValue());
                            bookDetailView.userRatingBar.setIsIndicator(true);
                            bookDetailView.reviewEdit.setVisibility(View.GONE);
                            bookDetailView.addRatingButton.setVisibility(View.GONE);
                        }
                        // The download indicator is keyed by title and the favorite indicator by
                        // bookId. This method only ever turns them on and never resets them.
                        if (bookDetailView.isBookDownloaded(bookDetailView.book.getTitle())) {
                            bookDetailView.downloadText.setText("تم تحميل الكتاب");
                            bookDetailView.downloadCheckImage.setVisibility(View.VISIBLE);
                        }
                        if (bookDetailView.favdb.isFavorite(bookDetailView.bookId)) {
                            bookDetailView.favCheckImage.setVisibility(View.VISIBLE);
                        }
                        // The similar list is optional. When it is absent nothing below runs. When
                        // it is empty, suggestedBooks becomes a new empty list but the recycler
                        // keeps whatever adapter it had.
                        if (BookDetailObj.has("similar")) {
                            JSONArray similar = BookDetailObj.getJSONArray("similar");
                            bookDetailView.suggestedBooks = new ArrayList<>();
                            for (int i = 0; i < similar.length(); i++) {
                                JSONObject bookObj2 = similar.getJSONObject(i);
                                // Suggested entries carry only id, title, author, image, rating
                                // and downloads. The remaining constructor slots get null or zero.
                                Book newBook = new Book(bookObj2.getInt("id"), bookObj2.getString("title"), bookObj2.getString("author"), null, 0, null, bookObj2.getString("image"), null, 0, BigDecimal.valueOf(bookObj2.getDouble("rating")).floatValue(), 0.0F, bookObj2.getInt("downloads"));
                                bookDetailView.suggestedBooks.add(newBook);
                                // Orientation 0 is horizontal, and reverseLayout true lays items
                                // out from the end side.
                                bookDetailView.suggestedRecycler.setLayoutManager(new LinearLayoutManager(bookDetailView, LinearLayoutManager.HORIZONTAL, true));
                                bookDetailView.suggestedRecycler.setHasFixedSize(true);
                                bookDetailView.recyclerAdapter = new HomeListAdapter(bookDetailView, bookDetailView.suggestedBooks, 0);
                                bookDetailView.suggestedRecycler.setAdapter(bookDetailView.recyclerAdapter);
                                bookDetailView.recyclerAdapter.notifyDataSetChanged();
                            }
                        }
                        // Set only after every step above has parsed, so a JSONException leaves it
                        // at its previous value.
                        bookDetailView.downloading = true;
                    } catch (JSONException e) {
                        // The two failure paths show the same message and toast. They differ only
                        // in the mode handed to BookDialogClickListener: 3 after a parse error here,
                        // and 4 when the request itself failed.
                        bookDetailView.errorLayout.setVisibility(View.VISIBLE);
                        // The dialog is skipped once the activity is finishing, because adding a
                        // window for an activity being torn down can throw. The toast still runs
                        // either way.
                        if (!bookDetailView.isFinishing()) {
                            AlertDialog alertDialog = new AlertDialog.Builder(bookDetailView).create();
                            alertDialog.setMessage("لقد واجهنا مشكل، المرجو اعادة المحاولة لاحقا");
                            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "الرجوع", new BookDialogClickListener(bookDetailView, 3));
                            // Neither the back key nor a tap outside dismisses it, so the negative
                            // button is the only way out.
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                        Toast.makeText(bookDetailView, "لقد واجهنا مشكل، المرجو اعادة المحاولة لاحقا", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    bookDetailView.errorLayout.setVisibility(View.VISIBLE);
                    if (!bookDetailView.isFinishing()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(bookDetailView).create();
                        alertDialog.setMessage("لقد واجهنا مشكل، المرجو اعادة المحاولة لاحقا");
                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "الرجوع", new BookDialogClickListener(bookDetailView, 4));
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }
                    Toast.makeText(bookDetailView, "لقد واجهنا مشكل، المرجو اعادة المحاولة لاحقا", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Reached for any mode other than 1. onSuccess sends its request with mode 4, which
            // lands here.
            default: { // review saved
                String saveResult = result;
                boolean saveSuccess = success;
                bookDetailView.loadingLayout.setVisibility(View.GONE);
                if (saveSuccess) {
                    try {
                        JSONObject obj = new JSONObject(saveResult);
                        // The server's success flag decides. A false flag, a missing key and a
                        // failed request all end in the same toast and leave the review form
                        // editable.
                        boolean rslt = obj.getBoolean("success");
                        if (rslt) {
                            bookDetailView.reviewEdit.setEnabled(false);
                            bookDetailView.userRatingBar.setIsIndicator(true);
                            bookDetailView.reviewEdit.setVisibility(View.GONE);
                            bookDetailView.addRatingButton.setVisibility(View.GONE);
                            if (bookDetailView.book.getRatingsNum() > 0) {
                                // Folds the user's rating into the old average without refetching.
                                // For example, an average of 4.0 over 3 ratings plus a user rating
                                // of 5 gives (12 + 5) / 4 = 4.25, and the count shows 4.
                                float newAverageRating = (bookDetailView.book.getRating() * bookDetailView.book.getRatingsNum() + bookDetailView.userRating) / (bookDetailView.book.getRatingsNum() + 1);
                                bookDetailView.ratingView.setText(String.valueOf(newAverageRating));
                                bookDetailView.topRatingView.setText(String.valueOf(newAverageRating));
                                bookDetailView.ratingStar.setRating(newAverageRating);
                                bookDetailView.ratingCountView.setText(String.format(Locale.getDefault(), "%d مراجعة", bookDetailView.book.getRatingsNum() + 1));
                                bookDetailView.topRatingCountView.setText(String.format(Locale.getDefault(), "%d مراجعة", bookDetailView.book.getRatingsNum() + 1));
                            } else {
                                // With no earlier ratings, the user's own rating becomes the
                                // average and the count is fixed at one.
                                bookDetailView.ratingView.setText(String.valueOf(bookDetailView.userRating));
                                bookDetailView.topRatingView.setText(String.valueOf(bookDetailView.userRating));
                                bookDetailView.ratingStar.setRating(bookDetailView.userRating);
                                bookDetailView.ratingCountView.setText("1 مراجعة");
                                bookDetailView.topRatingCountView.setText("1 مراجعة");
                            }
                        } else
                            Toast.makeText(bookDetailView, "حدث مشكل المرجو اعادة المحاولة لاحقا", Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        Toast.makeText(bookDetailView, "حدث مشكل المرجو اعادة المحاولة لاحقا", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(bookDetailView, "حدث مشكل المرجو اعادة المحاولة لاحقا", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Runs when the token task succeeds, and the argument must be a TokenResult or the cast
     * throws. A JSONException from put is swallowed, so the request still goes out with whatever
     * keys were added before the failure.
     */
    @Override
    public void onSuccess(Object authObj) {
        BookView bookDetailView = view;
        GetTokenResult data = (GetTokenResult) authObj;
        JSONObject bookReview = new JSONObject();
        try {
            bookReview.put("bookID", bookDetailView.bookId);
            bookReview.put("userToken", data.getToken());
            bookReview.put("rating", bookDetailView.userRating);
            // The review text is trimmed. An empty review is still sent alongside the rating.
            bookReview.put("review", bookDetailView.reviewEdit.getText().toString().trim());
        } catch (JSONException ignored) {
        }
        // The spinner shown here is hidden again by the review-save branch of handleResponse,
        // whatever the outcome.
        bookDetailView.loadingLayout.setVisibility(View.VISIBLE);
        new ApiRequest("saveBookReview.php", bookReview, new BookCallback(bookDetailView, 4)).execute();
    }

    }
