/*
 * Robolectric tests of the signed-in user's own profile against the stub back end. One test checks
 * the follower, following and friend counts, pages through both the events list and the favourites
 * pager, and checks that each count opens its list screen. The other test covers a failure that
 * arrives after the screen has been left. The tall-screen qualifier lets the events list lay out
 * rows so that scrolling can reach its end.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // a phone tall enough that my events list has room below the favourites pager
public class ProfileActivityTest {

    BackEnd backEnd;
    int me;

    @Before
    public void setUp() {
        backEnd = TestApp.start();
        // Reuses the other profile test's sign-in, so "Me" is the signed-in user here as well.
        me = OtherUserProfileActivityTest.signedIn(backEnd);
    }

    /** Names of twelve events, newest first: prefix11 ... prefix0. */
    static String newestFirst(String prefix) {
        // For i from 0 to 11 the name is prefix + (11 - i), so i = 0 gives prefix11 and i = 11
        // gives prefix0, for example "Mine11,Mine10,...,Mine0".
        return IntStream.range(0, 12).mapToObj(i -> prefix + (11 - i)).collect(Collectors.joining(","));
    }

    @Test
    public void myProfileShowsMeAndMyEventsPageByPageAndOpensMyLists() {
        int olive = backEnd.addUser("Olive", "olive@x.example", "pw"), fan = backEnd.addUser("Fan", "fan@x.example", "pw");
        // Twelve events, two more than a first page of ten, so the list must fetch a second page.
        for (int i = 0; i < 12; i++) backEnd.addEvent(me, TestApp.event("Mine" + i, "1", "Springfield"));
        for (int i = 0; i < 12; i++) {
            post(api().AddInFavouriteEventList(map("user_id", me, "event_id", backEnd.addEvent(olive, TestApp.event("Fav" + i, "1", "Springfield")))));
        }
        // Olive and Fan follow Me and Me follows Olive; after the accepted request (status 2) they
        // are friends, which gives the counts "2 1 1".
        post(api().UserFollow(map("user_id", olive, "following_id", me)));
        post(api().UserFollow(map("user_id", fan, "following_id", me)));
        post(api().UserFollow(map("user_id", me, "following_id", olive)));
        post(api().SendFriendRequest(map("user_id", olive, "friend_id", me)));
        post(api().FriendRequestResponce(map("user_id", me, "friend_id", olive, "status", 2)));
        // Started with the intent the Setting screen's profile row would send.
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, TestApp.fromSetting(R.id.tvProfile)).setup().get();
        TestApp.until("my details and the first pages", () -> p.arrList.size() == 10 && p.arrFavourite.size() == 10
                && p.mTvUserName.getText().toString().equals("Me"));
        assertEquals("2 1 1", p.mTvFollowers.getText() + " " + p.mTvFollowing.getText() + " " + p.mTvFriends.getText());
        // Scrolling the events list past its end asks for the next page.
        p.mRvUsersEvent.scrollBy(0, 5000);
        TestApp.until("my second page", () -> p.arrList.size() == 12);
        // Moving the pager to item 9, the last of the ten loaded, asks for the next page of
        // favourites.
        p.mVpFavouriteEvent.setCurrentItem(9);
        TestApp.until("the second page of favourites", () -> p.arrFavourite.size() == 12);
        // Idling lets the adapters settle before the names are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(newestFirst("Mine"), p.arrList.stream().map(e -> e.getName()).collect(Collectors.joining(",")));
        assertEquals(newestFirst("Fav"), p.arrFavourite.stream().map(e -> e.getName()).collect(Collectors.joining(",")));

        // Each count view starts a list screen whose extra, named after the list, carries that
        // same word.
        int[] counts = {R.id.llFollowers, R.id.llFollowing, R.id.llFriend};
        String[] lists = {"follower", "following", "friend"};
        for (int i = 0; i < counts.length; i++) {
            p.findViewById(counts[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(lists[i], shadowOf(p).getNextStartedActivity().getStringExtra(lists[i]));
        }
    }

    /** My events fail after I left the screen: nothing of the screen is touched. */
    @Test
    public void leavingBeforeMyEventsFailIsQuiet() {
        TestApp.leftWaiting(ProfileActivity.class);
    }
}
