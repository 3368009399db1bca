/*
 * Robolectric tests of another user's profile screen, run against a stub back end that TestApp
 * starts before each test. setUp creates a signed-in user "Me" and a second user, Olive. The
 * helpers open the screen and wait for its details, read and tap its popup menu, and ask the back
 * end how one user sees another through the same API the app calls. The tests change relations
 * through the screen's menu and buttons, then check the back end's answer, so most steps wait
 * until the server reflects the change. Other tests in the package reuse the static helpers.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dradetro.planit.Activity.Authentication.LoginActivity;
import com.dradetro.planit.Activity.Authentication.SignUpActivity;
import com.dradetro.planit.Fragment.AddFriendFragment;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.OtherUserDetailResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class OtherUserProfileActivityTest {

    /**
     * Set afresh by setUp before each test; every test starts from a new back end.
     */
    BackEnd backEnd;
    int me, olive;

    @Before
    public void setUp() {
        // TestApp.start comes first because signedIn and addUser need the BackEnd it returns.
        backEnd = TestApp.start();
        me = signedIn(backEnd);
        olive = backEnd.addUser("Olive", "olive@x.example", "pw");
    }

    /** "Me", signed in as LoginActivity leaves it. */
    public static int signedIn(BackEnd backEnd) {
        // The password given here must match the one passed to signIn on the next line.
        int me = backEnd.addUser("Me", "me@x.example", "pw");
        TestApp.signIn(me, "pw");
        return me;
    }

    static OtherUserProfileActivity open(int id) {
        // The id travels as an int under user_id, and the Other_user extra is set alongside it
        // with its own key as the value.
        return open(new Intent(TestApp.context(), OtherUserProfileActivity.class).putExtra("Other_user", "Other_user").putExtra("user_id", id));
    }

    /** The profile a screen started, once its details arrived. */
    public static OtherUserProfileActivity open(Intent in) {
        OtherUserProfileActivity a = Robolectric.buildActivity(OtherUserProfileActivity.class, in).setup().get();
        // The name stays empty until the detail request answers, so a non-empty name is the sign
        // that the details arrived; without this wait, assertions would read a blank screen.
        TestApp.until("the profile", () -> a.mTvUserName.getText().length() > 0);
        return a;
    }

    /** Opens the profile menu; taps the item titled tap (if any); answers the titles shown. */
    public static List<String> menu(Activity a, String tap) {
        TestApp.tap(a.findViewById(R.id.ivBtnMenu));
        // The menu is a popup window and not part of the activity's views, so it is reached
        // through the application shadow's latest popup.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) w.getContentView();
        ListAdapter ad = list.getAdapter();
        List<String> titles = new ArrayList<>();
        // Each adapter item is a MenuItem, and its title is collected in adapter order so callers
        // can compare the whole menu against one list.
        for (int i = 0; i < ad.getCount(); i++) titles.add("" + ((MenuItem) ad.getItem(i)).getTitle());
        if (tap != null) {
            // tap must be one of the shown titles, since indexOf answers -1 for a missing one.
            list.performItemClick(null, titles.indexOf(tap), 0);
            TestApp.replied();
        } else w.dismiss();
        // Idling the main looper runs whatever the click or dismissal posted before the titles are
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return titles;
    }

    public static OtherUserDetailResponce.OtherUserDetailModel seen(int viewer, int user) {
        // The follow, friend and block fields in this answer describe user as viewer sees them.
        return post(api().OtherUserDetail(map("user_id", user, "my_id", viewer))).getData();
    }

    public static void answer(String message) {
        // Checks that the shown dialog carries message, then closes it with OK.
        TestApp.dialogSaying(message);
        TestApp.press(TestApp.OK);
    }

    @Test
    public void profileShowsTheUserAndItsMenuChangesTheRelations() {
        // This event is dated 2020 so it counts as past, while the other two are upcoming; that
        // gives "1 Events 2 Events" below.
        Map<String, String> past = TestApp.event("Old Fair", "1", "Springfield");
        past.put("start_date", "2020-05-01");
        past.put("end_date", "2020-05-01");
        backEnd.addEvent(olive, past);
        int jazz = backEnd.addEvent(olive, TestApp.event("Jazz Night", "1", "Springfield"));
        backEnd.addEvent(olive, TestApp.event("Food Fair", "2", "Shelbyville"));
        for (int i = 0; i < 5; i++) {
            // Five fans follow Olive through the API, so the followers strip gets five views and
            // the last one carries More.
            post(api().UserFollow(map("user_id", backEnd.addUser("Fan" + i, "fan" + i + "@x.example", "pw"), "following_id", olive)));
        }
        OtherUserProfileActivity a = open(olive);
        TestApp.until("events and followers", () -> a.arrList.size() == 3 && a.mLlFollowers.getChildCount() == 5);
        assertEquals("1 Events 2 Events", a.mTvPostEvent.getText() + " " + a.mTvComingEvent.getText());
        assertEquals("Jazz Night", a.arrList.get(1).getName());
        // Row 1 is Jazz Night, so tapping it starts its detail screen with its id under event_id.
        a.mRvUsersEvent.getChildAt(1).performClick();
        assertEquals(jazz, shadowOf(a).getNextStartedActivity().getIntExtra("event_id", 0));
        a.mLlFollowers.getChildAt(4).findViewById(R.id.tvMore).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Joining the extra with the id checks both in one assertion.
        assertEquals("otherfollower" + olive, next.getStringExtra("otherfollower") + next.getIntExtra("user_id", 0));

        // With no relation yet, the menu offers Follow, Block and Add friend, and Follow is
        // tapped.
        assertEquals(List.of("Follow", "Block", "Add friend"), menu(a, "Follow"));
        TestApp.until("following", () -> seen(me, olive).getFollow_status().equals("1"));
        // Once Me follows Olive, the first item reads Unfollow instead.
        menu(a, "Unfollow");
        TestApp.until("not following", () -> seen(me, olive).getFollow_status().equals("0"));
        menu(a, "Add friend");
        answer("Friend request sent");
        // is_friend "1" marks a request that Me has sent and Olive has not yet answered.
        assertEquals("1", seen(me, olive).getIs_friend());
        // A pending request shows in the menu as Requested, and tapping that item cancels it.
        menu(a, "Requested");
        answer("Friend request cancelled");
        assertEquals("0", seen(me, olive).getIs_friend());
        TestApp.tap(a.mIvBtnSendRequest);
        answer("Friend request sent");
        // The pending button sends nothing: is_friend stays "1" and no request is left waiting.
        TestApp.tap(a.mIvBtnPendingRequest); // sends nothing more
        assertEquals("1|false", seen(me, olive).getIs_friend() + "|" + TestApp.waiting());
        menu(a, "Block");
        TestApp.until("blocked", () -> seen(me, olive).getIs_blocked().equals("1"));
        // While Olive is blocked, the menu holds Unblock alone.
        assertEquals(List.of("Unblock"), menu(a, "Unblock"));
        TestApp.until("unblocked", () -> seen(me, olive).getIs_blocked().equals("0"));

        // The abuse dialog is first declined with the negative button and then confirmed with OK,
        // so only one success message follows.
        for (int which : new int[]{DialogInterface.BUTTON_NEGATIVE, TestApp.OK}) {
            a.mIvBtnAbuse.performClick();
            TestApp.dialogSaying("abuse this user");
            TestApp.press(which);
        }
        answer("User reported successfully");
        // A freshly opened profile of a reported user hides the abuse button.
        assertEquals(View.GONE, open(olive).mIvBtnAbuse.getVisibility());
    }

    @Test
    public void theirRequestIsAnsweredABlockHidesTheMenuAndAGuestIsAskedToLogIn() {
        AddFriendFragment.instance = null; // the Users tab was never opened (a notification opens the profile)
        int pat = backEnd.addUser("Pat", "pat@x.example", "pw"), rex = backEnd.addUser("Rex", "rex@x.example", "pw");
        // Pat and Rex each send Me a request, and Olive blocks Me, before any profile is opened.
        post(api().SendFriendRequest(map("user_id", pat, "friend_id", me)));
        post(api().SendFriendRequest(map("user_id", rex, "friend_id", me)));
        post(api().BlockUser(map("user_id", olive, "block_id", me)));
        OtherUserProfileActivity a = open(pat);
        // An incoming request adds Accept Request and Reject Request to the menu.
        assertEquals(List.of("Follow", "Block", "Accept Request", "Reject Request"), menu(a, "Accept Request"));
        answer("Friend request accepted");
        // Acceptance sets is_friend to "2", while "1" marks a request that is still pending.
        assertEquals("2", seen(me, pat).getIs_friend());
        assertEquals(View.VISIBLE, a.mIvBtnAccepted.getVisibility());
        // A null tap only reads the menu; once friends, it offers Unfriend.
        assertEquals(List.of("Follow", "Block", "Unfriend"), menu(a, null));
        menu(open(rex), "Reject Request");
        answer("Friend request declined");
        assertEquals("0", seen(me, rex).getIs_friend());
        OtherUserProfileActivity b = open(olive);
        // When the other user has blocked Me, only Block remains and the send-request button is
        // hidden.
        assertEquals(List.of("Block"), menu(b, null));
        assertEquals(View.GONE, b.mIvBtnSendRequest.getVisibility());

        // Emptying the stored "pref" value leaves the app without a signed-in user, so the menu
        // button asks a guest to log in.
        Validation.saveStringData(TestApp.context(), "pref", "");
        for (Class<?> next : List.of(LoginActivity.class, SignUpActivity.class)) {
            b.mIvBtnMenu.performClick();
            TestApp.dialogSaying("Please login or signup");
            // OK leads to LoginActivity and the negative button leads to SignUpActivity, one per
            // pass of the loop.
            TestApp.press(next == LoginActivity.class ? TestApp.OK : DialogInterface.BUTTON_NEGATIVE);
            assertEquals(next.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
