/*
 * Entry screen offering join, login and visitor actions, all handled by RegisterClickListener and
 * told apart by tags 0, 1 and 2. Whenever FirebaseAuth's f field is non-null, both onCreate and
 * onResume forward to MainScreen and finish this activity.
 */
package com.obvobex.alkawnlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import app.callbacks.RegisterClickListener;

@SuppressWarnings("deprecation")
public class RegisterActivity extends AppCompatActivity {

    public static final int initialValue = 0;
    public TextView visitorView;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same check is repeated on resume, so a change made while the user was on another
        // screen is picked up on return.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            startActivity(new Intent(RegisterActivity.this, MainScreen.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_register);
        Log.e("DevTest123", "Page num 14");

        // finish does not end onCreate early, so the views below are still looked up and their
        // listeners bound before the activity closes.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            startActivity(new Intent(RegisterActivity.this, MainScreen.class));
            finish();
        }

        visitorView = findViewById(R.id.visitor);

        LinearLayout join = findViewById(R.id.join);
        join.setOnClickListener(new RegisterClickListener(this, initialValue));
        LinearLayout sgnin = findViewById(R.id.login);
        sgnin.setOnClickListener(new RegisterClickListener(this, 1));
        visitorView.setOnClickListener(new RegisterClickListener(this, 2));
    }
}
