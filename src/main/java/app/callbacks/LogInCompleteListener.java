/*
 * Ends LogIn's sign-in flows when their tasks complete. In mode 0, a Google sign-in result closes
 * the screen at once for a returning user. For a new user it first writes a Users/uid record, and
 * that write's completion comes back here in mode 1. The email sign-in task, started with mode 2,
 * closes the screen on success. Every path that ends a flow dismisses LogIn's progressDialog,
 * which the caller showed before starting the task.
 */
package app.callbacks;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvobex.alkawnlibrary.LogIn;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

// Task completion handler for LogIn (Google sign-in result / profile save / email sign-in);
// dispatched on `mode`.
public final class LogInCompleteListener implements OnCompleteListener {

    /**
     * 0 handles a Google sign-in task, 1 the profile write, and any other value the email sign-in
     * task.
     */
    public final int mode;
    public final LogIn activity;

    public LogInCompleteListener(LogIn activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        LogIn logInActivity = activity;
        switch (mode) {
            case 0: { // Google sign-in result; new users get a profile entry
                // A failed sign-in keeps LogIn open, so the user can try again.
                if (!task.isSuccessful()) {
                    Toast.makeText(logInActivity, "يرجى المحاولة لاحقا", Toast.LENGTH_SHORT).show();
                    logInActivity.progressDialog.dismiss();
                } else {
                    FirebaseUser authProfile = logInActivity.auth.getCurrentUser();
                    // The result must be an AuthResult. Its user info's isNewUser decides between
                    // writing a profile and closing straight away.
                    if (((AuthResult) task.getResult()).getAdditionalUserInfo().isNewUser()) {
                        String email = authProfile.getEmail();
                        String name = authProfile.getDisplayName();

                        Uri pic = authProfile.getPhotoUrl();

                        // The record holds email, uid, name and pic. pic is null when no photo is
                        // known.
                        HashMap nAccount = new HashMap();
                        nAccount.put("email", email);
                        String uid = authProfile.getUid();
                        nAccount.put("uid", uid);
                        nAccount.put("name", name);
                        nAccount.put("pic", pic != null ? pic.toString() : null);
                        // The progress dialog stays up until this write completes, and mode 1 then
                        // dismisses it and closes the screen.
                        FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(nAccount).addOnCompleteListener(new LogInCompleteListener(logInActivity, 1));
                    } else if (!((AuthResult) task.getResult()).getAdditionalUserInfo().isNewUser()) {
                        logInActivity.progressDialog.dismiss();
                        logInActivity.finish();
                    }
                }
                break;
            }
            case 1: { // profile saved
                // Completion of the profile write that mode 0 started for a new user. A write that
                // failed keeps LogIn open, so the user can try again.
                if (!task.isSuccessful()) {
                    Toast.makeText(logInActivity, "يرجى المحاولة لاحقا", Toast.LENGTH_SHORT).show();
                    logInActivity.progressDialog.dismiss();
                    break;
                }
                Toast.makeText(logInActivity, "تم التسجيل بنجاح", Toast.LENGTH_SHORT).show();
                logInActivity.progressDialog.dismiss();
                logInActivity.finish();
                break;
            }
            default: { // email sign-in result
                // Completion of the email sign-in started by LogInClickListener mode 0.
                if (!task.isSuccessful()) {
                    Toast.makeText(logInActivity, "حدث خطأ اثناء تسجيل حسابك", Toast.LENGTH_SHORT).show();
                    logInActivity.progressDialog.dismiss();
                } else {
                    logInActivity.progressDialog.dismiss();
                    logInActivity.finish();
                }
                break;
            }
        }
    }

    }
