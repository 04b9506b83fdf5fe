/*
 * Completion handler for the sign-up flow's asynchronous tasks, with the step chosen by mode. In
 * mode 0 it receives the sign-in task. On failure it shows a toast and dismisses the progress
 * dialog. For a first-time user it writes email, uid, name and picture under the user's uid and
 * chains a mode-1 instance onto that write. For a returning user it dismisses the dialog and
 * finishes. All other modes follow a user record write: saved, they show a success toast,
 * dismiss the dialog and finish.
 */
package app.callbacks;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvobex.alkawnlibrary.SignUp;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Objects;

public final class SignUpCompleteListener implements OnCompleteListener {
    // Selects the step: 0 handles the sign-in result, the others finish after the user is saved.
    public final int mode;
    public final SignUp activity;

    public SignUpCompleteListener(SignUp signUp, int i) {
        this.mode = i;
        this.activity = signUp;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.mode;
        // A user record that could not be saved keeps the screen open, so the user can try again.
        if (i != 0 && !task.isSuccessful()) {
            Toast.makeText(activity, "يرجى المحاولة لاحقا", Toast.LENGTH_SHORT).show();
            activity.progressDialog.dismiss();
            return;
        }
        switch (i) {
            case 0: {
                if (task.isSuccessful()) {
                    FirebaseUser authProfile = activity.auth.getCurrentUser();
                    AdditionalUserInfo userInfo = ((AuthResult) task.getResult()).getAdditionalUserInfo();
                    // Fails at once with NullPointerException if the result carries no user info,
                    // before isNewUser is read.
                    Objects.requireNonNull(userInfo);
                    if (userInfo.isNewUser()) {
                        // First sign-in: store the profile under Users/<uid>
                        String email = authProfile.getEmail();
                        Uri uri = authProfile.getPhotoUrl();
                        HashMap userMap = new HashMap();
                        userMap.put("email", email);
                        String uid = authProfile.getUid();
                        userMap.put("uid", uid);
                        userMap.put("name", authProfile.getDisplayName());
                        userMap.put("pic", uri != null ? uri.toString() : null);
                        // Completion of this write, handled by the mode-1 instance, is what closes
                        // the screen, so the progress dialog stays up until the user record is
                        // saved.
                        FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(userMap).addOnCompleteListener(new SignUpCompleteListener(activity, 1));
                        return;
                    } else if (!((AuthResult) task.getResult()).getAdditionalUserInfo().isNewUser()) {
                        // A returning user gets no record write; the dialog is dismissed and the
                        // screen closes.
                        activity.progressDialog.dismiss();
                        activity.finish();
                        return;
                    } else {
                        return;
                    }
                }
                // A failed sign-in leaves the screen open so the user can try again.
                Toast.makeText(activity, "يرجى المحاولة لاحقا", Toast.LENGTH_SHORT).show();
                activity.progressDialog.dismiss();
                return;
            }
            case 1: {
                Toast.makeText(activity, "تم التسجيل بنجاح", Toast.LENGTH_SHORT).show();
                activity.progressDialog.dismiss();
                activity.finish();
                return;
            }
            // Does the same as mode 1, with the toast and the dismiss in the opposite order.
            default:
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "تم التسجيل بنجاح", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
        }
    }
}
