/*
 * Checks HomeActivity's footer tabs for a signed-in user: which fragment each tab puts in the
 * container, and the header and map button it shows. It also checks how Back returns to the first
 * tab before leaving, and that a failed push-token request does not stop the tabs working.
 */
package com.dradetro.planit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dradetro.planit.Fragment.AddFriendFragment;
import com.dradetro.planit.Fragment.FavouriteEventFragment;
import com.dradetro.planit.Fragment.SearchEventFragment;
import com.dradetro.planit.Fragment.SettingFragment;
import com.dradetro.planit.Fragment.TrendingEventsFragment;
import com.dradetro.planit.Helper.Prefs;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    HomeActivity home;

    @Before
    public void setUp() {
        TestApp.signIn(TestApp.start().addUser("Ann Smith", "ann@events.example", "x"), "x");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Class<?> shown() {
        // Runs pending main-thread work first, so a fragment transaction started by a tab commits
        // before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.flContainer).getClass();
    }

    private void select(int tab) {
        home.mTlFooter.getTabAt(tab).select();
    }

    @Test
    public void eachTabShowsItsScreenAndHeader() {
        Class<?>[] screens = {SearchEventFragment.class, FavouriteEventFragment.class, TrendingEventsFragment.class,
                AddFriendFragment.class, SettingFragment.class};
        String[] titles = {"Search Events", "Favourites", "Trending Events", null, "Setting"};
        // the Users tab last: its replies retitle the header after it is gone
        for (int tab : new int[]{4, 2, 1, 0, 3}) {
            select(tab);
            assertEquals(screens[tab], shown());
            assertEquals(View.VISIBLE, home.mHeader.getVisibility());
            if (titles[tab] != null) assertEquals(titles[tab], home.mTvScreenName.getText().toString());
            // Only the Favourites tab, index 1, shows the map button.
            assertEquals(tab == 1 ? View.VISIBLE : View.GONE, home.mIvBtnMap.getVisibility());
        }
    }

    @Test
    public void backReturnsToSearchThenAsksOnceBeforeLeaving() {
        select(4);
        assertEquals(SettingFragment.class, shown());
        // Back from another tab returns to Search and reselects tab 0 instead of leaving.
        home.onBackPressed();
        assertEquals(SearchEventFragment.class, shown());
        assertEquals(0, home.mTlFooter.getSelectedTabPosition());

        // At Search the first Back only shows the press-again toast; the second Back finishes the
        // activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void thePushTokenRequestFailsHereAndTheAppGoesOn() {
        Task<?> token = FirebaseInstanceId.getInstance().getInstanceId();
        // The token task must complete unsuccessfully and store nothing under "android", yet a tab
        // still switches afterwards.
        TestApp.until("the push-token request", token::isComplete);
        assertFalse(token.isSuccessful());
        assertEquals("", Prefs.getString("android", ""));
        select(2);
        assertEquals(TrendingEventsFragment.class, shown());
    }
}
