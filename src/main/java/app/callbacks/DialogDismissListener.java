/*
 * Dismiss handler of a confirmation dialog. It carries only a tag and does nothing: the dialog
 * simply closes.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
