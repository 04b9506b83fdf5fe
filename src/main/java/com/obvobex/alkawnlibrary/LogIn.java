/*
 * Signs a user in, either with the email and password fields or with a Google account whose ID
 * token is exchanged for a Firebase credential. onCreate finds the views, attaches watchers and
 * LogInClickListener instances, and builds googleSignInClient. The Google flow returns through
 * onActivityResult under RC_SIGN_IN, which passes the account to firebaseAuthWithGoogle. Each
 * validate method marks its own TextInputLayout, moves focus to the failing field and returns
 * whether the field is acceptable. The public fields are only assigned in onCreate, so every
 * method that reads them expects onCreate to have run first.
 */
package com.obvobex.alkawnlibrary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import androidx.core.content.ContextCompat;

import app.callbacks.LogInCompleteListener;
import app.callbacks.LogInClickListener;
import app.callbacks.InputFieldWatcher;

/**
 * LogIn
 * -----
 * Shows:
 *   - Email + password form (validated with Material TextInputLayout errors)
 *   - Google Sign-In button
 *
 * A Google account is signed in to Firebase Auth with its ID token.
 *
 * Validation: email must match Patterns.EMAIL_ADDRESS; password must be non-empty.
 */
public class LogIn extends AppCompatActivity {

    /**
     * Set in onCreate and used by firebaseAuthWithGoogle, so a Google sign-in result must not
     * arrive before onCreate.
     */
    public FirebaseAuth auth;
    public ProgressDialog progressDialog;
    public TextInputLayout emailLayout, passwordLayout;
    public EditText emailField, passwordField;
    public GoogleSignInClient googleSignInClient;

    /**
     * Only an activity result carrying this code is treated as a Google sign-in reply; other
     * results are just passed to super.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Turns the account's ID token into a Google credential, with a null access token, and signs
     * in to Firebase with it. The outcome arrives asynchronously in LogInCompleteListener with
     * code 0. The listener is registered with this activity, so Play services drops it when the
     * activity stops.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + acct.getId());
        // The ID token is present only because onCreate asked for it with requestIdToken.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        Task<AuthResult> task = auth.signInWithCredential(credential);
        task.addOnCompleteListener(this, new LogInCompleteListener(this, 0));

    }
    public final boolean validateEmail() {
        String email = emailField.getText().toString().trim();

        if (email.isEmpty() || !(!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            emailLayout.setError("email");
            // The keyboard is forced visible only when focus actually moved to the field, so the
            // user can retype at once.
            if (emailField.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        } else {
            // Turning the error off clears a message left by an earlier failed check.
            emailLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Accepts any password that is not blank after trimming, with no length rule, so "   " fails
     * but "x" passes.
     */
    public final boolean validatePassword() {
        if (passwordField.getText().toString().trim().isEmpty()) {
            passwordLayout.setError("pass");
            if (passwordField.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        } else {
            passwordLayout.setErrorEnabled(false);
        }

        return true;
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when the sign-in failed or was cancelled. That case is
            // logged and the progress dialog closed, and the user stays on this screen.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Log.w("GoogleActivity", "Google sign in failed", e);
                progressDialog.dismiss();
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        Log.e("AlexTest123", "Page num 9");
        Window window = getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this,R.color.head_bg));

        // Created here but not shown by this class.
        progressDialog = new ProgressDialog(LogIn.this);
        // Firebase Auth Object.
        auth = FirebaseAuth.getInstance();

        // Find elements
        emailLayout = findViewById(R.id.input_layout_email);
        passwordLayout = findViewById(R.id.input_layout_password);
        emailField = findViewById(R.id.input_email);
        passwordField = findViewById(R.id.input_password);
        LinearLayout buttonLog = findViewById(R.id.btn_signup);
        ImageView arrow = findViewById(R.id.backAr);
        TextView textView_sign = findViewById(R.id.go_to_sign);
        TextView policy = findViewById(R.id.policy);


        // Each field gets its own watcher, bound to that field.
        emailField.addTextChangedListener(new InputFieldWatcher(this, emailField));

        passwordField.addTextChangedListener(new InputFieldWatcher(this, passwordField));

        // The integer tells each LogInClickListener which view it serves: 0 login button, 1 back
        // arrow, 2 sign-up link, 3 policy link, 4 Google image.
        buttonLog.setOnClickListener(new LogInClickListener(this, 0));

        arrow.setOnClickListener(new LogInClickListener(this, 1));

        textView_sign.setOnClickListener(new LogInClickListener(this, 2));

        policy.setOnClickListener(new LogInClickListener(this, 3));
        // DEFAULT_SIGN_IN together with requestIdToken for the web client ID is what lets
        // acct.getIdToken() return a token later. requestEmail adds the email address to the
        // account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Kept in a field so the client outlives onCreate.
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        ImageView googleButton = findViewById(R.id.googleLog);
        googleButton.setOnClickListener(new LogInClickListener(this, 4));

    }
}
