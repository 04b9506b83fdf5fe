/*
 * Result of SignUp's name check on Users. A taken name marks the name field and closes the
 * progress dialog. A free name creates the email/password account and writes its Users/<uid>
 * record, whose completion SignUpCompleteListener (mode 2) handles.
 */
package app.callbacks;

import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obvobex.alkawnlibrary.SignUp;

import java.util.HashMap;

public final class NameCheckListener implements ValueEventListener {
    public final SignUp activity;

    public NameCheckListener(SignUp signUp) {
        this.activity = signUp;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // Another user already has this name.
            activity.progressDialog.dismiss();
            activity.nameLayout.setError("الاسم مستخدم");
            activity.nameInput.requestFocus();
            return;
        }
        String name = activity.nameInput.getText().toString().trim();
        String email = activity.emailInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();
        activity.auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(activity, task -> {
            if (!task.isSuccessful()) {
                Toast.makeText(activity, "حدث خطأ اثناء تسجيل حسابك", Toast.LENGTH_SHORT).show();
                activity.progressDialog.dismiss();
                return;
            }
            FirebaseUser user = activity.auth.getCurrentUser();
            HashMap<String, Object> userMap = new HashMap<>();
            userMap.put("email", email);
            userMap.put("uid", user.getUid());
            userMap.put("name", name);
            userMap.put("pic", null);
            FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).setValue(userMap).addOnCompleteListener(new SignUpCompleteListener(activity, 2));
        });
    }

    @Override
    public void onCancelled(DatabaseError error) {
        activity.progressDialog.dismiss();
    }
}
