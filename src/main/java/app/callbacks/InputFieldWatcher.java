/*
 * Re-runs a LogIn or SignUp validator after every edit, so a field's error state follows the text
 * as it is typed. The activity-typed constructors fix the mode at 0 for LogIn and 1 for SignUp.
 * afterTextChanged casts the activity back to that class and picks the validator by the watched
 * view's id.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obvobex.alkawnlibrary.LogIn;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.SignUp;

// Re-validates LogIn and SignUp input fields after each edit; dispatched on `mode`.
public final class InputFieldWatcher implements TextWatcher {

    /**
     * The watched field. Only its id is read, to choose which validator to call.
     */
    public final View view;
    public final AppCompatActivity activity;
    /**
     * 0 means LogIn. Any other value casts the activity to SignUp, so the three-argument
     * constructor must pair a non-zero mode with a SignUp.
     */
    public int mode;

    public InputFieldWatcher(LogIn activity, EditText view) {
        this(activity, view, 0);
    }

    public InputFieldWatcher(SignUp activity, EditText view) {
        this(activity, view, 1);
    }

    public InputFieldWatcher(AppCompatActivity activity, EditText view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Left empty: validation waits for afterTextChanged, when the field already holds the new
     * text.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int id = view.getId();
        switch (mode) {
            case 0: { // LogIn
                // LogIn validates only email and password. Edits to any other view id trigger
                // nothing.
                switch (id) {
                    case R.id.input_email:
                        ((LogIn) activity).validateEmail();
                        break;
                    case R.id.input_password:
                        ((LogIn) activity).validatePassword();
                        break;
                }
                break;
            }
            default: { // SignUp
                // SignUp also validates the name field. Ids not listed fall through without a
                // call.
                switch (id) {
                    case R.id.input_name:
                        ((SignUp) activity).validateName();
                        break;
                    case R.id.input_email:
                        ((SignUp) activity).validateEmail();
                        break;
                    case R.id.input_password:
                        ((SignUp) activity).validatePassword();
                        break;
                }
                break;
            }
        }
    }

    }
