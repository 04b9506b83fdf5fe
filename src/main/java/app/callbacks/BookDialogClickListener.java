/*
 * Buttons of BookView's dialogs, chosen by mode: 0, 1 and 6 ("حسنا" of the offline dialogs of
 * reading, rating and downloading) close the dialog; 2 ("الرجوع" of the offline load dialog) and
 * 3/4 ("الرجوع" after a failed load) close the book screen; 5 ("تسجيل الدخول") opens LogIn.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.obvobex.alkawnlibrary.BookView;
import com.obvobex.alkawnlibrary.LogIn;

public final class BookDialogClickListener implements DialogInterface.OnClickListener {

    public final BookView view;
    public final int mode;

    public BookDialogClickListener(BookView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 2:
            case 3:
            case 4:
                view.finish();
                break;
            case 5:
                view.startActivity(new Intent(view, LogIn.class));
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
