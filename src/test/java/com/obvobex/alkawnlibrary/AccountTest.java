/*
 * Drives registration, log in, sign up and log out through real screens built with Robolectric,
 * against the shared FirebaseAuth and FirebaseDatabase instances. Each test builds an activity
 * with setup(), types into its fields, clicks, and then idles the main looper so that posted work
 * and task listeners run before the assertions. Some tests skip the screens and call the
 * completion listeners directly with a prepared task, to reach the branches that handle a finished
 * or failed task. The signed-in user is shared state and is cleared after every test.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.callbacks.LogInCompleteListener;
import app.callbacks.SignUpCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration choice, log in, sign up and log out, driven through the screens. */
public class AccountTest extends ServerTestBase {

    /**
     * The same instance the screens use, so signing in or out here is visible to them.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    /**
     * Runs after every test so the next one starts signed out;
     * registerScreenOpensSignUpLogInOrMainScreenForAVisitor depends on having no current user.
     */
    @After
    public void signOut() {
        auth.signOut();
    }

    /**
     * Runs every task queued on the main looper, including completion listeners posted by the
     * screens.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so the click's asynchronous work has finished before the caller
     * asserts anything.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Does not idle; the field checks tested below react to setText straight away.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    /**
     * Pops the next started intent, so each call consumes one; returns null if nothing was
     * started.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Creating an account also signs it in, so it is signed out again to leave only the stored
     * account while the test begins as a visitor.
     */
    private void createAccount(String email, String password) {
        auth.createUserWithEmailAndPassword(email, password);
        auth.signOut();
    }

    @Test
    public void registerScreenOpensSignUpLogInOrMainScreenForAVisitor() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.join);
        assertEquals(SignUp.class.getName(), next(register));
        click(register, R.id.login);
        assertEquals(LogIn.class.getName(), next(register));
        assertFalse(register.isFinishing());
        click(register, R.id.visitor);
        assertEquals(MainScreen.class.getName(), next(register));
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerScreenSendsASignedInUserStraightToMainScreen() {
        // The user is signed in before the screen is built, so the register screen forwards during
        // setup without any click.
        auth.createUserWithEmailAndPassword("register-signed-in@example.com", "secret1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals(MainScreen.class.getName(), next(register));
        assertTrue(register.isFinishing());
    }

    @Test
    public void logInWithEmailAndPasswordSignsInAndCloses() {
        createAccount("login-ok@example.com", "secret1");
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        type(logIn, R.id.input_email, "login-ok@example.com");
        type(logIn, R.id.input_password, "secret1");
        click(logIn, R.id.btn_signup);
        assertEquals("login-ok@example.com", auth.getCurrentUser().getEmail());
        // The latest dialog is the log-in progress dialog, which has to be closed once sign-in
        // completes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(logIn.isFinishing());
    }

    @Test
    public void logInFieldsShowTheirErrorsAsTyped() {
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        type(logIn, R.id.input_email, "not-an-email");
        assertEquals("email", String.valueOf(error(logIn, R.id.input_layout_email)));
        type(logIn, R.id.input_email, "someone@example.com");
        assertNull(error(logIn, R.id.input_layout_email));
        type(logIn, R.id.input_email, "");
        assertEquals("email", String.valueOf(error(logIn, R.id.input_layout_email)));
        type(logIn, R.id.input_password, "x");
        type(logIn, R.id.input_password, "");
        assertEquals("pass", String.valueOf(error(logIn, R.id.input_layout_password)));
        click(logIn, R.id.btn_signup);
        assertNull(auth.getCurrentUser());
        assertFalse(logIn.isFinishing());
    }

    @Test
    public void logInWithAWrongPasswordShowsTheErrorToast() {
        createAccount("login-wrong@example.com", "secret1");
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        type(logIn, R.id.input_email, "login-wrong@example.com");
        type(logIn, R.id.input_password, "other");
        click(logIn, R.id.btn_signup);
        // A wrong password fails the sign-in task; the screen shows the toast, closes its progress
        // dialog and stays open.
        assertEquals("حدث خطأ اثناء تسجيل حسابك", ShadowToast.getTextOfLatestToast());
        assertNull(auth.getCurrentUser());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(logIn.isFinishing());
    }

    @Test
    public void cancelledGoogleSignInLeavesTheLogInScreenUsable() {
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        click(logIn, R.id.googleLog);
        ShadowActivity.IntentForResult request = shadowOf(logIn).getNextStartedActivityForResult();
        assertEquals(9001, request.requestCode);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.intent.getAction());
        shadowOf(logIn).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(auth.getCurrentUser());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(logIn.isFinishing());
    }

    /**
     * Reads Users/<uid> once; idling makes the listener fire before return. The value is null if
     * no record exists, and a map node comes back as a Map.
     */
    private static Map<?, ?> readUser(String uid) {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference("Users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return (Map<?, ?>) value.get();
    }

    /**
     * Fills the three fields without clicking, so a caller can either check the field errors or
     * submit.
     */
    private static SignUp fillSignUp(String name, String email, String password) {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        type(signUp, R.id.input_name, name);
        type(signUp, R.id.input_email, email);
        type(signUp, R.id.input_password, password);
        return signUp;
    }

    @Test
    public void signUpWithAFreeNameCreatesTheAccountAndItsUsersRecord() {
        SignUp signUp = fillSignUp("Free Reader", "signup-free@example.com", "secret1");
        click(signUp, R.id.btn_signup);
        assertEquals("تم التسجيل بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(signUp.isFinishing());
        assertEquals("signup-free@example.com", auth.getCurrentUser().getEmail());
        Map<?, ?> record = readUser(auth.getCurrentUser().getUid());
        assertEquals("Free Reader", record.get("name"));
        assertEquals("signup-free@example.com", record.get("email"));
        assertEquals(auth.getCurrentUser().getUid(), record.get("uid"));
    }

    @Test
    public void newGoogleUserWithoutAPhotoGetsAUsersRecordAndTheScreenCloses() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        // Mode 0 is called directly with the task of a newly created email account, which has no
        // photo; the test expects a Users record with that email and no pic.
        new SignUpCompleteListener(signUp, 0).onComplete(auth.createUserWithEmailAndPassword("no-photo@example.com", "secret1"));
        idle();
        assertEquals("تم التسجيل بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(signUp.isFinishing());
        Map<?, ?> record = readUser(auth.getCurrentUser().getUid());
        assertEquals("no-photo@example.com", record.get("email"));
        assertNull(record.get("pic"));
    }

    @Test
    public void failedUsersRecordWriteKeepsLogInAndSignUpOpen() {
        // An already-failed task reaches the write-failure branches without any network or
        // database error.
        Task<Void> failed = Tasks.forException(new Exception("Permission denied"));
        LogIn logIn = Robolectric.buildActivity(LogIn.class).setup().get();
        // Log in shows the retry toast and stays open when the record write fails.
        new LogInCompleteListener(logIn, 1).onComplete(failed);
        assertEquals("يرجى المحاولة لاحقا", ShadowToast.getTextOfLatestToast());
        assertFalse(logIn.isFinishing());
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        // The progress dialog is shown first so the test can check that the failure closes it.
        signUp.progressDialog.show();
        new SignUpCompleteListener(signUp, 2).onComplete(failed);
        assertFalse(signUp.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpFieldsShowTheirErrors() {
        // An empty name, a malformed email and an empty password are each marked on their own
        // field, and the click is then blocked.
        SignUp signUp = fillSignUp("", "not-an-email", "");
        assertEquals("name", String.valueOf(error(signUp, R.id.input_layout_name)));
        assertEquals("email", String.valueOf(error(signUp, R.id.input_layout_email)));
        assertEquals("pass", String.valueOf(error(signUp, R.id.input_layout_password)));
        click(signUp, R.id.btn_signup);
        assertNull(auth.getCurrentUser());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void signUpWithATakenNameMarksTheNameField() {
        // A Users record is seeded with the name so that the name check finds it taken.
        Map<String, Object> taken = new HashMap<>();
        taken.put("name", "Taken Reader");
        taken.put("email", "taken-owner@example.com");
        FirebaseDatabase.getInstance().getReference("Users").child("takenOwnerUid").setValue(taken);
        SignUp signUp = fillSignUp("Taken Reader", "signup-taken@example.com", "secret1");
        click(signUp, R.id.btn_signup);
        assertEquals("الاسم مستخدم", String.valueOf(error(signUp, R.id.input_layout_name)));
        assertNull(auth.getCurrentUser());
        // The progress dialog is closed and no account is created, so the user can change the name
        // and try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void logOutFromTheDrawerSignsOutAndOpensRegistration() {
        // The user is signed in before MainScreen is built, so the drawer item starts out showing
        // the log-out title.
        auth.createUserWithEmailAndPassword("logout@example.com", "secret1");
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_drawer);
        assertEquals("تسجيل الخروج", drawer.getMenu().findItem(R.id.logout_nav).getTitle().toString());
        // Triggers the drawer item the way a tap would.
        drawer.getMenu().performIdentifierAction(R.id.logout_nav, 0);
        idle();
        assertNull(auth.getCurrentUser());
        // After signing out, the same item switches to the log-in title and the registration
        // screen is started.
        assertEquals("تسجيل الدخول", drawer.getMenu().findItem(R.id.logout_nav).getTitle().toString());
        assertEquals(RegisterActivity.class.getName(), next(main));
    }
}
