/*
 * Tests of the settings tab (footer tab 4) for a signed-in user: each row starts its screen, share
 * offers the store link, rate opens the store after a dialog, and log out asks for confirmation
 * first. setUp waits until the logout row exists and then clears the recorded starts, so each
 * tap's returned intent is one that the tap itself caused.
 */
package com.dradetro.planit.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradetro.planit.Activity.Authentication.ChangePasswordActivity;
import com.dradetro.planit.Activity.BlockListActivity;
import com.dradetro.planit.Activity.CreateEventActivity;
import com.dradetro.planit.Activity.EventPendingRequestListActivity;
import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Activity.Launching.DashBoardActivity;
import com.dradetro.planit.Activity.ProfileActivity;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * The expected store link, in both the share text and the rate intent.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.dradetro.planit";
    HomeActivity home;

    @Before
    public void setUp() {
        TestApp.signIn(TestApp.start().addUser("Ann Smith", "ann@events.example", "x"), "x");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mTlFooter.getTabAt(4).select();
        TestApp.until("the settings", () -> home.findViewById(R.id.tvLogout) != null);
        // Discards starts recorded while HomeActivity was set up.
        shadowOf(home).clearNextStartedActivities();
    }

    /**
     * Returns the next started activity after the tap, or null if the tap started nothing.
     */
    private Intent tap(int row) {
        TestApp.tap(home.findViewById(row));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsScreen() {
        // rows[i] is expected to open screens[i]; both arrays must stay in the same order.
        int[] rows = {R.id.tvChangePassword, R.id.tvProfile, R.id.tvAddEvent, R.id.tvBlockUserList, R.id.tvEventPendingRequestList};
        Class<?>[] screens = {ChangePasswordActivity.class, ProfileActivity.class, CreateEventActivity.class,
                BlockListActivity.class, EventPendingRequestListActivity.class};
        for (int i = 0; i < rows.length; i++)
            assertEquals(screens[i].getName(), tap(rows[i]).getComponent().getClassName());
    }

    @Test
    public void shareOffersTheStoreLinkAndRateOpensItAfterItsDialog() {
        // Share starts a chooser, and the send intent wrapped in its EXTRA_INTENT carries the link
        // in its text.
        Intent chooser = tap(R.id.tvShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        // Rating first shows a dialog, so nothing starts until its positive button is pressed.
        assertNull(tap(R.id.tvReviewRating));
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void logOutAfterYesClearsTheLoginAndOpensTheFirstScreenAfterNoNothingChanges() {
        // "No" keeps the "pref" login value and leaves the activity running.
        tap(R.id.tvLogout);
        TestApp.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("login", Validation.getStringData(home, "pref"));
        assertFalse(home.isFinishing());

        tap(R.id.tvLogout);
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        // "Yes" finishes the activity, empties "pref", resets user_id to 0 and starts
        // DashBoardActivity with FLAG_ACTIVITY_CLEAR_TASK.
        TestApp.until("the logout", home::isFinishing);
        assertEquals("", Validation.getStringData(home, "pref"));
        assertEquals(0, Validation.getIntData(home, "user_id"));
        Intent first = shadowOf(home).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), first.getComponent().getClassName());
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
