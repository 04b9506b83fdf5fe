/*
 * Buttons of ViewAll's "check the internet" dialog: mode 0 ("حسنا") hides the error view and loads
 * the books again; mode 1 ("الرجوع") closes the screen.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import com.obvobex.alkawnlibrary.ViewAll;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final ViewAll view;
    public final int mode;

    public DialogClickListener(ViewAll view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            view.errorLayout.setVisibility(View.GONE);
            view.loadBooks();
        } else {
            view.finish();
        }
    }
}
