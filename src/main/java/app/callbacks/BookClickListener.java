/*
 * Clicks on BookView, chosen by mode: 0 back, 1 share the title, 2 send the rating and review,
 * 3 open MoreInfo with the description, 4 add or remove the favourite, 5 download, 6 read.
 * Modes 4-6 need the loaded book, so they act only once BookView's downloading flag (set when the
 * details have loaded) is true.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.obvobex.alkawnlibrary.BookView;
import com.obvobex.alkawnlibrary.MoreInfo;

public final class BookClickListener implements View.OnClickListener {

    public final BookView view;
    public final int mode;

    public BookClickListener(BookView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                view.onBackPressed();
                break;
            case 1: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, view.titleView.getText().toString());
                view.startActivity(Intent.createChooser(intent, null));
                break;
            }
            case 2:
                view.reauthenticate();
                break;
            case 3: {
                Intent intent = new Intent(view, MoreInfo.class);
                intent.putExtra("text", view.infoTextView.getText().toString());
                view.startActivity(intent);
                break;
            }
            case 4:
                if (!view.downloading) break;
                if (view.favdb.isFavorite(view.bookId)) {
                    view.favdb.removeFavorite(view.bookId);
                    view.favCheckImage.setVisibility(View.INVISIBLE);
                } else {
                    view.favdb.addFavorite(view.book);
                    view.favCheckImage.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (view.downloading) view.downloadBook();
                break;
            default:
                if (view.downloading) view.readBook();
                break;
        }
    }
}
