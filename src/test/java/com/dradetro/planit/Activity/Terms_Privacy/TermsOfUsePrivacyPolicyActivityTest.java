/*
 * A single Robolectric test opens the terms and privacy pages from their menu screen and checks
 * that each one shows the text the back end serves. The terms page loads that text into a WebView
 * through loadDataWithBaseURL, and the privacy page sets it on a TextView.
 */
package com.dradetro.planit.Activity.Terms_Privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsOfUsePrivacyPolicyActivityTest {

    @Test
    public void bothPagesShowTheBackEndsText() {
        TestApp.start();
        TermsOfUsePrivacyPolicyActivity menu = Robolectric.buildActivity(TermsOfUsePrivacyPolicyActivity.class).setup().get();
        TestApp.tap(menu.findViewById(R.id.btnTerms));
        // Each started intent is taken right after its tap, so each variable holds the screen that
        // its own button started.
        Intent terms = shadowOf(menu).getNextStartedActivity();
        TestApp.tap(menu.findViewById(R.id.btnPrivacy));
        Intent privacy = shadowOf(menu).getNextStartedActivity();

        WebView web = Robolectric.buildActivity(TermsOfUseActivity.class, terms).setup().get().findViewById(R.id.wvTerms);
        // The WebView's content can only be read through its shadow's last loadDataWithBaseURL
        // call, which stays null until the request answers.
        TestApp.until("the terms", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Terms of Use"));

        TextView text = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get().findViewById(R.id.tvTerms);
        TestApp.until("the policy text", () -> text.getText().length() > 0);
        // The privacy text is also checked for "Terms of Use", the phrase the back end's text
        // carries.
        assertTrue(text.getText().toString().contains("Terms of Use"));
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
    }
}
