/*
 * Cancel handler of a confirmation dialog. It carries only a tag and does nothing: cancelling
 * just closes the dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;

    public DialogCancelListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
