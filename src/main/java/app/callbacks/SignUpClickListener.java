/*
 * Click handler for the sign-up screen that dispatches on mode. Mode 0 validates name, email and
 * password, shows a progress dialog, and builds a database query on Users ordered by name, with
 * start and end both set to the trimmed name so that only equal names match. It then registers a
 * single-event listener, NameCheckListener, that creates the account if the name is free. Other
 * modes close the screen, switch to log-in, open the policy link, or launch the
 * sign-in intent.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvobex.alkawnlibrary.LogIn;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.SignUp;

import com.google.firebase.database.FirebaseDatabase;

public final class SignUpClickListener implements View.OnClickListener {
    // Selects the action: 0 register, 1 close, 2 log in, 3 privacy policy, anything else Google sign-in.
    public final int mode;
    public final SignUp activity;

    public SignUpClickListener(SignUp signUp, int i) {
        this.mode = i;
        this.activity = signUp;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        switch (i) {
            case 0: {
                // The && chain stops at the first failing check, so later validators do not run
                // once one has failed.
                if (activity.validateName() && activity.validateEmail() && activity.validatePassword()) {
                    // trim drops surrounding spaces, so " abc " and "abc" query the same value.
                    String name = activity.nameInput.getText().toString().trim();
                    activity.progressDialog.setMessage("تسجيل حساب جديد");
                    activity.progressDialog.show();
                    // Query Users ordered by "name" and bounded to the entered name at both ends
                    FirebaseDatabase.getInstance().getReference("Users/").orderByChild("name").startAt(name).endAt(name).addListenerForSingleValueEvent(new NameCheckListener(activity));
                }
                // A failed validation returns without showing the progress dialog and without
                // querying.
                return;
            }
            case 1: {
                activity.finish();
                return;
            }
            case 2: {
                activity.startActivity(new Intent(activity, LogIn.class));
                // Log-in replaces this screen, so Back from it does not return to sign-up.
                activity.finish();
                return;
            }
            case 3: {
                // The policy address comes from the policy string resource and opens in whatever
                // app handles a view intent for it.
                String policyUrl = activity.getString(R.string.policy);
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(policyUrl)));
                return;
            }
            default:
                // 9001 is the request code under which the sign-in result comes back to the
                // activity; the progress dialog is shown while the sign-in flow is open.
                activity.startActivityForResult(activity.googleClient.getSignInIntent(), 9001);
                activity.progressDialog.show();
                return;
        }
    }
}
