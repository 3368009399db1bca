/*
 * Drives the sign-in screen under Robolectric against a fresh back end that holds one user, Ann,
 * whose stored password is what EncryptPassword makes of "secret1". setUp runs before each test,
 * so every test gets a new back end and a new LoginActivity. The logIn helper types both fields
 * and taps the button. Each test then checks one outcome: the started HomeActivity and the stored
 * preferences, the message dialog that each bad input brings up, or the screen that each link
 * opens.
 */
package com.dradetro.planit.Activity.Authentication;

import static com.dradetro.planit.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Helper.EncryptPassword;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    int ann;
    LoginActivity activity;

    @Before
    public void setUp() {
        // The id returned by addUser is kept so the first test can compare it with the user_id
        // that sign-in stores.
        ann = TestApp.start().addUser("Ann Smith", "ann@events.example", EncryptPassword.get_SHA_512_SecurePassword("secret1", ""));
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String email, String password) {
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, password);
        TestApp.tap(activity.findViewById(R.id.btnLogIn));
    }

    @Test
    public void goodCredentialsOpenHomeWithTheUsersDataStored() {
        logIn("ann@events.example", "secret1");
        // The sign-in answer arrives asynchronously, so the test waits for the activity to finish
        // before it looks at what was started and stored.
        TestApp.until("the sign-in", () -> activity.isFinishing());

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ann, Validation.getIntData(activity, "user_id"));
        assertEquals("Ann Smith", Validation.getStringData(activity, "name"));
        assertEquals("ann@events.example", Validation.getStringData(activity, "email"));
        // The stored "password" preference is the plain text typed, not the form the back end
        // keeps.
        assertEquals("secret1", Validation.getStringData(activity, "password"));
    }

    @Test
    public void aWrongPasswordOrEmptyFieldsShowTheirMessages() {
        logIn("ann@events.example", "wrong");
        // A wrong password gets its text from the back end and is matched by a fragment; the
        // checks below compare whole string resources instead.
        TestApp.dialogSaying("Invalid email or password");
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        // A rejected sign-in must leave the "pref" entry empty.
        assertEquals("", Validation.getStringData(activity, "pref"));

        // The fields are checked one at a time: an empty email first, then a malformed "ann", then
        // an empty password. Each dialog is dismissed before the next try so that TestApp.dialog()
        // sees the new one.
        logIn("", "");
        assertEquals(activity.getString(R.string.null_email), TestApp.message(TestApp.dialog()));
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        logIn("ann", "");
        assertEquals(activity.getString(R.string.invalid_email), TestApp.message(TestApp.dialog()));
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        logIn("ann@events.example", "");
        assertEquals(activity.getString(R.string.null_pass), TestApp.message(TestApp.dialog()));
    }

    @Test
    public void itLeadsToForgotPasswordAndSignUp() {
        TestApp.tap(activity.findViewById(R.id.tvForgotPassword));
        // getNextStartedActivity hands out the started intents one at a time, so each link's start
        // is read right after its tap.
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestApp.tap(activity.findViewById(R.id.btnSignUp));
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
