/*
 * Collects a name, email and password for a new account and also offers Google sign-in linked to
 * FirebaseAuth. onCreate binds the views and attaches an InputFieldWatcher to each field. It
 * routes the join, back, sign-in, policy and Google buttons to SignUpClickListener by tags 0 to 4,
 * and builds the GoogleSignInOptions behind googleClient. A result returning with request code
 * 9001 is unpacked into a GoogleSignInAccount and passed to firebaseAuthWithGoogle, whose
 * completion goes to SignUpCompleteListener. Each of the three validate methods checks one field,
 * marks its layout and reports the outcome as a boolean.
 */
package com.obvobex.alkawnlibrary;

import com.google.firebase.auth.AuthCredential;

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
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import androidx.core.content.ContextCompat;

import app.callbacks.InputFieldWatcher;
import app.callbacks.SignUpClickListener;
import app.callbacks.SignUpCompleteListener;

@SuppressWarnings("ALL")
public class SignUp extends AppCompatActivity {

    public static final int initialValue = 0;
    public FirebaseAuth auth;
    public GoogleSignInClient googleClient;
    public ProgressDialog progressDialog;
    public EditText nameInput, emailInput, passwordInput;
    public TextInputLayout nameLayout, emailLayout, passwordLayout;

    public void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // The account's ID token is wrapped in a GoogleAuthCredential with a null second argument
        // and handed to signInWithCredential. The completion goes to SignUpCompleteListener with
        // tag 0, scoped to this activity.
        Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + acct.getId());
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new SignUpCompleteListener(this, initialValue));
    }

    public boolean validateEmail() {
        String email = emailInput.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            // On failure the layout shows the error and focus moves to the field; the keyboard is
            // forced visible only if the focus request succeeded.
            emailLayout.setError("email");
            if (emailInput.requestFocus()) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        } else {
            // Disabling the error also clears any earlier error text left from a failed check.
            emailLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean isValidEmail(String email) {
        // TextUtils.isEmpty also accepts null, so this check stands on its own even without the
        // caller's emptiness test.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean validateName() {
        // Only emptiness after trimming is checked: a name made only of spaces is rejected, and
        // any other text is accepted.
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameLayout.setError("name");
            if (nameInput.requestFocus()) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        } else {
            nameLayout.setErrorEnabled(false);
        }

        return true;
    }

    public boolean validatePassword() {
        // There is no length or strength rule here; any password that is not blank passes.
        if (passwordInput.getText().toString().trim().isEmpty()) {
            passwordLayout.setError("pass");
            if (passwordInput.requestFocus()) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        } else {
            passwordLayout.setErrorEnabled(false);
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code are left to the superclass alone.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in did not succeed; that case is logged
                // and the progress dialog closed, and no Firebase step follows.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Log.w("GoogleActivity", "Google sign in failed", e);
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);
        Log.e("DevTest123", "Page num 18");
        //Color navigation bar
        Window window = SignUp.this.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.head_bg));
        //Declarations
        progressDialog = new ProgressDialog(this);
        auth = FirebaseAuth.getInstance();
        nameLayout = findViewById(R.id.input_layout_name);
        emailLayout = findViewById(R.id.input_layout_email);
        passwordLayout = findViewById(R.id.input_layout_password);
        nameInput = findViewById(R.id.input_name);
        emailInput = findViewById(R.id.input_email);
        passwordInput = findViewById(R.id.input_password);
        LinearLayout joinBtn = findViewById(R.id.btn_signup);

        // Each field gets its own watcher, which is given the field it watches.
        nameInput.addTextChangedListener(new InputFieldWatcher(this, nameInput));
        emailInput.addTextChangedListener(new InputFieldWatcher(this, emailInput));
        passwordInput.addTextChangedListener(new InputFieldWatcher(this, passwordInput));

        joinBtn.setOnClickListener(new SignUpClickListener(this, initialValue));

        ImageView backBtn = findViewById(R.id.backAr);
        backBtn.setOnClickListener(new SignUpClickListener(this, 1));

        TextView toSignIn = findViewById(R.id.go_to_log);
        toSignIn.setOnClickListener(new SignUpClickListener(this, 2));

        TextView policy = findViewById(R.id.policy);
        policy.setOnClickListener(new SignUpClickListener(this, 3));

        // Configure sign-in with the web client id, rejecting a different server client id
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        String clientId = getString(R.string.default_web_client_id);
        builder.requestIdToken(clientId);
        builder.requestEmail();
        GoogleSignInOptions gso = builder.build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleClient = GoogleSignIn.getClient(this, gso);

        ImageView googleSign = findViewById(R.id.googleImg);
        googleSign.setOnClickListener(new SignUpClickListener(this, 4));
    }
}
