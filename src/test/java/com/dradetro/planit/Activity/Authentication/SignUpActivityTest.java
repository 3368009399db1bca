/*
 * Exercises the sign-up form against a fresh back end. expect taps Sign Up and compares the
 * dialog's whole message with a string resource. The validation test therefore fills the fields in
 * the order the activity checks them: name, email, password, confirmation, phone, about, then the
 * terms box. fillForm sets every field to valid values and ticks the terms box; after that, a
 * sign-up stores the user in preferences and opens HomeActivity. A second sign-up with the same
 * email reaches the same back end, which refuses it.
 */
package com.dradetro.planit.Activity.Authentication;

import static com.dradetro.planit.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Activity.Terms_Privacy.TermsOfUsePrivacyPolicyActivity;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    BackEnd backEnd;
    SignUpActivity activity;

    @Before
    public void setUp() {
        backEnd = TestApp.start();
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    /**
     * message is a string resource id, and the dialog text must equal it exactly.
     */
    private void expect(int message) {
        TestApp.tap(activity.findViewById(R.id.btnSignUp));
        assertEquals(activity.getString(message), TestApp.message(TestApp.dialog()));
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * type and expect act on the activity field, so fillForm fills whichever form that field
     * holds.
     */
    private void fillForm(String email) {
        type(activity, R.id.etUserName, "Ann Smith");
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, "secret1");
        type(activity, R.id.etConfirmPassword, "secret1");
        type(activity, R.id.etPhone, "5550100");
        type(activity, R.id.etAbout, "Likes jazz");
        ((CheckBox) activity.findViewById(R.id.cbTerms)).setChecked(true);
    }

    @Test
    public void eachEmptyOrWrongFieldShowsItsMessage() {
        expect(R.string.null_usernm);
        type(activity, R.id.etUserName, "Ann Smith");
        expect(R.string.null_email);
        type(activity, R.id.etEmail, "ann@");
        expect(R.string.invalid_email);
        type(activity, R.id.etEmail, "ann@events.example");
        expect(R.string.null_pass);
        type(activity, R.id.etPassword, "secret1");
        expect(R.string.null_confirm);
        // A confirmation that differs from the password is rejected with not_same only once both
        // fields are filled.
        type(activity, R.id.etConfirmPassword, "secret2");
        expect(R.string.not_same);
        type(activity, R.id.etConfirmPassword, "secret1");
        expect(R.string.null_phone);
        type(activity, R.id.etPhone, "5550100");
        expect(R.string.null_about);
        type(activity, R.id.etAbout, "Likes jazz");
        expect(R.string.null_terms);
        // After the about text is typed, the label under the about field must still read "(150
        // Characters max)".
        assertEquals("(150 Characters max)", ((android.widget.TextView) activity.findViewById(R.id.tvAbout)).getText().toString());
    }

    @Test
    public void aGoodFormCreatesTheAccountAndSignsIn() {
        fillForm("ann@events.example");
        TestApp.tap(activity.findViewById(R.id.btnSignUp));
        // The reply arrives asynchronously; the wait ends once a non-zero user_id has been stored.
        TestApp.until("the sign-in", () -> Validation.getIntData(activity, "user_id") != 0);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Ann Smith", Validation.getStringData(activity, "name"));
        assertEquals("secret1", Validation.getStringData(activity, "password"));
        // the back end holds the account: the same email can't sign up twice
        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The field is pointed at the new form because fillForm types into whatever the field
        // holds.
        activity = again;
        fillForm("ann@events.example");
        TestApp.tap(again.findViewById(R.id.btnSignUp));
        // The back end keeps the first account, so this refusal contains "already".
        TestApp.dialogSaying("already");
    }

    @Test
    public void theTermsTextOpensTheTermsScreens() {
        TestApp.tap(activity.findViewById(R.id.tvTerms));
        assertEquals(TermsOfUsePrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
