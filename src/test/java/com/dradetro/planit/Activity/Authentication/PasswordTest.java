/*
 * Tests the forgot-password and change-password screens against a back end seeded with Ann. Both
 * screens use the same R.id.btnChangePassword button, so expect serves both: it taps that button,
 * waits for a dialog containing the given text and dismisses it. The fields are filled in the
 * order the screens validate them, so each expect call proves one more check passes and the next
 * one fails. The change-password test ends with a fresh LoginActivity that signs in with the new
 * password, which shows the back end kept the change.
 */
package com.dradetro.planit.Activity.Authentication;

import static com.dradetro.planit.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Helper.EncryptPassword;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgot password and change password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    int ann;

    @Before
    public void setUp() {
        ann = TestApp.start().addUser("Ann Smith", "ann@events.example", EncryptPassword.get_SHA_512_SecurePassword("secret1", ""));
    }

    private static void expect(Activity activity, String message) {
        TestApp.tap(activity.findViewById(R.id.btnChangePassword));
        // dialogSaying matches a fragment of the message, so back-end texts such as "not
        // registered" need not be quoted whole.
        TestApp.dialogSaying(message);
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void forgotPasswordChecksTheEmailAndClosesOnTheBackEndsAnswer() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        expect(activity, activity.getString(R.string.null_email));
        type(activity, R.id.etEmail, "ann@");
        expect(activity, activity.getString(R.string.invalid_email));
        type(activity, R.id.etEmail, "nobody@events.example");
        // An unknown address is rejected by the back end, not by the screen's own checks, and the
        // screen stays open; only the registered address below closes it.
        expect(activity, "not registered");
        assertFalse(activity.isFinishing());

        type(activity, R.id.etEmail, "ann@events.example");
        expect(activity, "reset link");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheNextLoginTakesTheNewOne() {
        // The change-password screen needs a signed-in user, so Ann is signed in with her current
        // password first.
        TestApp.signIn(ann, "secret1");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        expect(activity, activity.getString(R.string.null_current));
        // "wrong" only fills the current-password field, so the next failure is the empty new
        // password; whether "wrong" is correct is judged by the back end only after new and
        // confirm match.
        type(activity, R.id.etCurrentPass, "wrong");
        expect(activity, activity.getString(R.string.null_pass));
        type(activity, R.id.etNewPass, "secret2");
        expect(activity, activity.getString(R.string.null_confirm));
        type(activity, R.id.etConfirmPass, "secret3");
        expect(activity, activity.getString(R.string.not_same));
        type(activity, R.id.etConfirmPass, "secret2");
        // The local checks now pass, and the back end refuses the wrong current password, so the
        // screen must stay open.
        expect(activity, "current password is incorrect");
        assertFalse(activity.isFinishing());

        type(activity, R.id.etCurrentPass, "secret1");
        expect(activity, "Password changed");
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmail, "ann@events.example");
        type(login, R.id.etPassword, "secret2");
        TestApp.tap(login.findViewById(R.id.btnLogIn));
        // This sign-in can only finish if the back end now takes "secret2" for Ann.
        TestApp.until("the login with the new password", login::isFinishing);
    }
}
