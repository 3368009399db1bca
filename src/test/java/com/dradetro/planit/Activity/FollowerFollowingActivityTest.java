/*
 * Tests the followers, following and friends list in two settings. Opened from the counts on my
 * own profile, its row buttons unfollow or unfriend and Back refreshes those counts. Opened for
 * another user, its button toggles my own follow. Helpers build the list from an intent and wait
 * until rows are both in the adapter and laid out, so getChildAt can reach them.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static com.dradetro.planit.Activity.OtherUserProfileActivityTest.seen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class FollowerFollowingActivityTest {

    BackEnd backEnd;
    /**
     * me is the user from OtherUserProfileActivityTest.signedIn; Olive and Pat are plain accounts
     * to link to.
     */
    int me, olive, pat;

    @Before
    public void setUp() {
        backEnd = TestApp.start();
        me = OtherUserProfileActivityTest.signedIn(backEnd);
        olive = backEnd.addUser("Olive", "olive@x.example", "pw");
        pat = backEnd.addUser("Pat", "pat@x.example", "pw");
    }

    static FollowerFollowingActivity list(Intent in, int rows) {
        FollowerFollowingActivity f = Robolectric.buildActivity(FollowerFollowingActivity.class, in).setup().get();
        // Waits for both counts because the adapter can hold items before the RecyclerView has
        // laid out the child views the tests tap.
        TestApp.until(rows + " rows", () -> f.mRvFollowList.getAdapter().getItemCount() == rows && f.mRvFollowList.getChildCount() == rows);
        return f;
    }

    static FollowerFollowingActivity open(ProfileActivity p, int count, int rows) {
        // count is the id of the tapped count view on the profile; the list is built from the
        // intent that tap started.
        TestApp.tap(p.findViewById(count));
        return list(shadowOf(p).getNextStartedActivity(), rows);
    }

    static void tapButton(FollowerFollowingActivity f, int row) {
        TestApp.tap(f.mRvFollowList.getChildAt(row).findViewById(R.id.btnFollow));
    }

    static void back(FollowerFollowingActivity f) {
        TestApp.tap(f.mIvBtnBack);
        // Back must finish the list screen rather than leave it running.
        assertEquals(true, f.isFinishing());
    }

    /** Taps a row's button on the list a count of my profile opens, then Back: the count drops to 1. */
    static FollowerFollowingActivity remove(ProfileActivity p, int count, int row, TextView shown) {
        // Olive and Pat must both be on the list beforehand, so it opens with 2 rows and drops to
        // 1.
        FollowerFollowingActivity f = open(p, count, 2);
        tapButton(f, row);
        TestApp.until("the row gone", () -> f.mRvFollowList.getAdapter().getItemCount() == 1);
        back(f);
        // The profile count changing to 1 shows that Back made my profile reload.
        TestApp.until("my count", () -> shown.getText().toString().equals("1"));
        return f;
    }

    @Test
    public void myListsUnfollowAndUnfriendAndBackRefreshesMyProfile() {
        for (int u : new int[]{olive, pat}) {
            post(api().UserFollow(map("user_id", u, "following_id", me)));
            post(api().UserFollow(map("user_id", me, "following_id", u)));
            post(api().SendFriendRequest(map("user_id", u, "friend_id", me)));
            post(api().FriendRequestResponce(map("user_id", me, "friend_id", u, "status", 2)));
        }
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestApp.until("my counts", () -> (p.mTvFollowers.getText() + " " + p.mTvFollowing.getText() + " " + p.mTvFriends.getText()).equals("2 2 2"));

        FollowerFollowingActivity f = open(p, R.id.llFollowers, 2);
        // On my followers list the row button is hidden.
        assertEquals("Followers Olive " + View.GONE, f.mTvFollow.getText() + " " + f.arrFollow.get(0).getFull_name() + " "
                + f.mRvFollowList.getChildAt(0).findViewById(R.id.btnFollow).getVisibility());
        // Tapping a row itself opens that user's profile by id.
        f.mRvFollowList.getChildAt(1).performClick();
        assertEquals(pat, shadowOf(f).getNextStartedActivity().getIntExtra("user_id", 0));
        back(f);

        f = remove(p, R.id.llFollowing, 0, p.mTvFollowing);
        assertEquals("0 Pat", seen(me, olive).getFollow_status() + " " + f.arrFollow.get(0).getFull_name());
        f = remove(p, R.id.llFriend, 1, p.mTvFriends);
        assertEquals("0 Olive", seen(me, pat).getIs_friend() + " " + f.arrFriend.get(0).getFull_name());
    }

    static String label(FollowerFollowingActivity f, int row) {
        return ((Button) f.mRvFollowList.getChildAt(row).findViewById(R.id.btnFollow)).getText().toString();
    }

    @Test
    public void anotherUsersFollowersFollowFromTheRowEmptyListsAndBackWithoutMyProfile() {
        // With no profile instance, Back has nothing to refresh and must leave it null.
        ProfileActivity.instance = null;
        post(api().UserFollow(map("user_id", pat, "following_id", olive)));
        post(api().UserFollow(map("user_id", me, "following_id", pat)));
        FollowerFollowingActivity f = list(new Intent(TestApp.context(), FollowerFollowingActivity.class)
                .putExtra("otherfollower", "otherfollower").putExtra("user_id", olive), 1);
        assertEquals("Pat Unfollow", f.arrFollow.get(0).getFull_name() + " " + label(f, 0));
        tapButton(f, 0);
        TestApp.until("Follow", () -> label(f, 0).equals("Follow"));
        // Unfollowing from another user's list changes my status but keeps the row listed.
        assertEquals("0 1", seen(me, pat).getFollow_status() + " " + f.arrFollow.size());
        tapButton(f, 0);
        TestApp.until("Unfollow", () -> label(f, 0).equals("Unfollow"));
        assertEquals("1", seen(me, pat).getFollow_status());
        back(f);
        assertEquals(null, ProfileActivity.instance);

        // Opened with only a friend or follower key and no user id, each list comes back empty
        // here and shows its empty-text view.
        for (String key : new String[]{"friend", "follower"}) {
            FollowerFollowingActivity empty = Robolectric.buildActivity(FollowerFollowingActivity.class,
                    new Intent(TestApp.context(), FollowerFollowingActivity.class).putExtra(key, key)).setup().get();
            View text = empty.findViewById(key.equals("friend") ? R.id.tvFriendEmpty : R.id.tvFollowersEmpty);
            TestApp.until("the empty " + key + " text", () -> text.getVisibility() == View.VISIBLE);
        }
    }
}
