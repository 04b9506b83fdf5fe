/*
 * Click handler for the registration entry screen that routes by mode. Mode 0 opens sign-up and
 * mode 1 opens log-in. Any other value shows a progress dialog, opens the main screen and closes
 * this one.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.obvobex.alkawnlibrary.LogIn;
import com.obvobex.alkawnlibrary.MainScreen;
import com.obvobex.alkawnlibrary.RegisterActivity;
import com.obvobex.alkawnlibrary.SignUp;

public final class RegisterClickListener implements View.OnClickListener {
    // Selects the target: 0 sign up, 1 log in, anything else the main screen.
    public final int mode;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int i) {
        this.mode = i;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        switch (i) {
            case 0: {
                activity.startActivity(new Intent(activity, SignUp.class));
                return;
            }
            case 1: {
                activity.startActivity(new Intent(activity, LogIn.class));
                return;
            }
            default: {
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.show();
                activity.startActivity(new Intent(activity, MainScreen.class));
                // Finishing removes this screen from the back stack, so Back from the main screen
                // does not return here; modes 0 and 1 leave it open so the user can come back. The
                // dialog goes first, as its window must not outlive the screen.
                progressDialog.dismiss();
                activity.finish();
                return;
            }
        }
    }
}
