/*
 * Robolectric tests of the friend-request tab, run against the stub back end. Each test first
 * seeds requests and blocks by posting API calls synchronously, and only then opens HomeActivity
 * and selects footer tab 3. It takes the fragment from AddFriendFragment.instance and waits with
 * TestApp.until for arrList to reach an expected size. arrList holds request rows first, then a
 * title row, then all users page by page. The row helpers scroll the RecyclerView and idle the
 * main looper so that a view holder is bound before it is read.
 */
package com.dradetro.planit.Fragment;

import static com.dradetro.planit.Activity.OtherUserProfileActivityTest.answer;
import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Activity.OtherUserProfileActivityTest;
import com.dradetro.planit.Model.OtherUserDetailResponce;
import com.dradetro.planit.Model.UserListing;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;
import com.dradetro.planit.rest.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class AddFriendFragmentTest {

    BackEnd backEnd;
    int me;
    /**
     * Twelve users besides me. With a page size of 10, all users arrive as a page of 10 and then a
     * page of 2.
     */
    int[] users = new int[12];
    AddFriendFragment f;

    @Before
    public void setUp() {
        backEnd = TestApp.start();
        me = OtherUserProfileActivityTest.signedIn(backEnd);
        // users[i] is always named "User" + i, so the name lookups in row(String) map straight
        // back to an index.
        for (int i = 0; i < users.length; i++) users[i] = backEnd.addUser("User" + i, "u" + i + "@x.example", "pw");
    }

    OtherUserDetailResponce.OtherUserDetailModel seen(int user) {
        return OtherUserProfileActivityTest.seen(me, user);
    }

    /**
     * scrollToPosition alone binds nothing. Idling the looper runs the layout, and without it
     * findViewHolderForAdapterPosition returns null for an off-screen row and the call throws.
     */
    View row(int position) {
        f.mRvAllUser.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return f.mRvAllUser.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the user named so (not a request row), scrolled into view. */
    View row(String name) {
        // Request rows are skipped because a user with a pending request is also listed again
        // among all users. Matching the request row would tap the wrong buttons.
        for (int i = 0; i < f.arrList.size(); i++) {
            if (!f.arrList.get(i).isRequest() && name.equals(f.arrList.get(i).getFull_name())) return row(i);
        }
        throw new AssertionError(name);
    }

    @Test
    public void requestsComeFirstThenAllUsersPageByPageWithFollowAndProfile() {
        post(api().SendFriendRequest(map("user_id", users[0], "friend_id", me)));
        post(api().SendFriendRequest(map("user_id", users[1], "friend_id", me)));
        post(api().SendFriendRequest(map("user_id", users[5], "friend_id", me)));
        post(api().BlockUser(map("user_id", me, "block_id", users[2])));
        post(api().BlockUser(map("user_id", users[3], "block_id", me)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mTlFooter.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        f = AddFriendFragment.instance;
        // 14 = 3 request rows (User0, User1, User5) + 1 title row + the first 10 users.
        TestApp.until("the requests and the first page", () -> f.arrList.size() == 14);
        assertEquals("Friend request", home.mTvScreenName.getText().toString());
        // Index 2 is User5's request, so index 3 must be the title row.
        assertEquals("User0 User1 true", f.arrList.get(0).getFull_name() + " " + f.arrList.get(1).getFull_name() + " " + f.arrList.get(3).isTitle());
        // Scrolling far past the end asks for the next page, which adds the last 2 users: 14 + 2 =
        // 16, ending with User11 at index 15.
        f.mRvAllUser.scrollBy(0, 5000);
        TestApp.until("the second page", () -> f.arrList.size() == 16);
        assertEquals("User11", f.arrList.get(15).getFull_name());

        // Accepting removes User0's request row, so User1's request moves up to row 0 and the next
        // tap declines it.
        row(0).findViewById(R.id.ivBtnAccept).performClick();
        answer("Friend request accepted");
        row(0).findViewById(R.id.ivBtnCancel).performClick();
        answer("Friend request declined");
        // An accepted request reads as is_friend 2 and a declined one as 0. The list shrinks to 1
        // request + title + 12 users = 14.
        assertEquals("2 0 14", seen(users[0]).getIs_friend() + " " + seen(users[1]).getIs_friend() + " " + f.arrList.size());
        // The only request left is User5's. It is accepted from the opened profile's menu instead
        // of from the row.
        row(0).performClick();
        OtherUserProfileActivityTest.menu(OtherUserProfileActivityTest.open(shadowOf(home).getNextStartedActivity()), "Accept Request");
        answer("Friend request accepted");
        // Once no request is left, the list is the title plus 12 users, and row 0 is no longer a
        // request.
        assertEquals("2 13 false", seen(users[5]).getIs_friend() + " " + f.arrList.size() + " " + f.arrList.get(0).isRequest());

        // Two taps on the same row: the first follows (button reads Unfollow, follow_status "1"),
        // the second unfollows (Follow, "0").
        for (String label : new String[]{"Unfollow", "Follow"}) {
            row("User4").findViewById(R.id.btnFollow).performClick();
            TestApp.until(label, () -> ((Button) row("User4").findViewById(R.id.btnFollow)).getText().toString().equals(label));
            assertEquals(label.equals("Unfollow") ? "1" : "0", seen(users[4]).getFollow_status());
        }
        // User2 was blocked by me and User3 blocked me, and each case answers with its own
        // message.
        row("User2").findViewById(R.id.btnFollow).performClick();
        answer("You can not follow this user, Because you block them.");
        row("User3").findViewById(R.id.btnFollow).performClick();
        answer("You can not follow this user, Because you block by them.");

        // A row in the all-users part opens that user's profile, passing the id as the "user_id"
        // extra.
        row("User5").performClick();
        assertEquals(users[5], shadowOf(home).getNextStartedActivity().getIntExtra("user_id", 0));
    }

    @Test
    public void aRequestFromAUserWithNoPictureShowsThePlaceholder() {
        // 12 = 1 request row + title + the first 10 users.
        post(api().SendFriendRequest(map("user_id", users[0], "friend_id", me)));
        Robolectric.buildActivity(HomeActivity.class).setup().get().mTlFooter.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        f = AddFriendFragment.instance;
        TestApp.until("the request and the first page", () -> f.arrList.size() == 12);
        // A request row as a back end sends it for a user who never set a picture (null)
        f.arrList.add(0, new UserListing(users[6], "User6", "u6@x.example", null, 0, "", "", 0, 0, 0, 0, 0, true));
        // Tells the adapter about the inserted row so that it rebinds row 0 from the new item.
        f.mAdapter.notifyDataSetChanged();
        ImageView picture = row(0).findViewById(R.id.cIvRequestImage);
        // Checks the placeholder by the resource id its drawable was created from.
        assertEquals(R.drawable.image_placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEmptyPageOfRequestsStillListsAllUsers() throws InterruptedException {
        // Eleven requests span two request pages of 10 and 1.
        for (int i = 0; i < 11; i++) post(api().SendFriendRequest(map("user_id", users[i], "friend_id", me)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits out the activity's own first request so the tab's requests are the only ones left
        // to watch.
        TestApp.replied();
        home.mTlFooter.getTabAt(3).select();
        while (!AddFriendFragment.instance.isResumed()) shadowOf(Looper.getMainLooper()).runOneTask();
        // Page 1 of 2 has its answer, not yet read, when one request is declined elsewhere: page 2 comes back empty
        OkHttpClient http = (OkHttpClient) ApiClient.getClient().callFactory();
        while (http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() > 0) Thread.sleep(10);
        post(api().FriendRequestResponce(map("user_id", me, "friend_id", users[10], "status", 3)));
        f = AddFriendFragment.instance;
        // 21 = the 10 requests from page 1 + the title row + the first 10 users. The empty second
        // request page must still lead on to all users.
        TestApp.until("the requests, the title row and all users' first page", () -> f.arrList.size() == 21);
        assertEquals("Friend request", home.mTvScreenName.getText().toString());
    }
}
