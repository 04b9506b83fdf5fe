/*
 * Runs the action of one of LogIn's buttons, picked by mode: email sign-in, close, switch to
 * SignUp, open the policy link, or start Google sign-in. Both sign-in actions show LogIn's
 * progressDialog first. Email sign-in hands its task to LogInCompleteListener mode 2, and Google
 * sign-in returns through the activity result under request code 9001.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.obvobex.alkawnlibrary.LogIn;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.SignUp;

// Click handler for LogIn's buttons (sign-in / close / sign-up / policy / Google sign-in);
// dispatched on `mode`.
public final class LogInClickListener implements View.OnClickListener {

    /**
     * 0 is email sign-in, 1 close, 2 sign-up, 3 the policy link, and any other value Google
     * sign-in.
     */
    public final int mode;
    public final LogIn activity;

    public LogInClickListener(LogIn activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogIn logInActivity = activity;
        switch (mode) {
            case 0: { // sign in with email and password
                // Both validators must pass. Because of the short-circuit, an invalid email skips
                // validatePassword on that click. Nothing else happens when validation fails.
                if (!logInActivity.validateEmail() || !logInActivity.validatePassword()) {
                } else {
                    // Both fields are trimmed, so leading and trailing spaces in the password are
                    // dropped before sign-in.
                    String email = logInActivity.emailField.getText().toString().trim();
                    String password = logInActivity.passwordField.getText().toString().trim();
                    // Shown before the request is issued. LogInCompleteListener dismisses it
                    // whether sign-in succeeds or fails.
                    logInActivity.progressDialog.setMessage("تسجيل الدخول");
                    logInActivity.progressDialog.show();
                    FirebaseAuth auth = logInActivity.auth;
                    // Mode 2 falls into LogInCompleteListener's default branch, which closes LogIn
                    // on success.
                    auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new LogInCompleteListener(logInActivity, 2));
                }
                break;
            }
            case 1: { // close
                logInActivity.finish();
                break;
            }
            case 2: { // open sign-up
                Intent intent = new Intent(logInActivity, SignUp.class);
                logInActivity.startActivity(intent);
                // LogIn finishes after starting SignUp, so going back from SignUp does not return
                // to this screen.
                logInActivity.finish();
                break;
            }
            case 3: { // open the policy page
                // The address comes from the policy string resource and is handed to whatever app
                // handles ACTION_VIEW for it.
                String url = logInActivity.getString(R.string.policy);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                logInActivity.startActivity(intent);
                break;
            }
            default: { // Google sign-in
                Intent gSignInIntent = logInActivity.googleSignInClient.getSignInIntent();
                // The result comes back to LogIn's onActivityResult under request code 9001, so
                // that handler must check the same number.
                logInActivity.startActivityForResult(gSignInIntent, 9001);
                logInActivity.progressDialog.show();
                break;
            }
        }
    }

    }
