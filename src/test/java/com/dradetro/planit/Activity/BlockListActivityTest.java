/*
 * Tests the blocked-users screen. blockTwelve adds twelve users and blocks each one for the
 * signed-in user through the API. The screen loads 10 rows first, and scrolling far down fetches
 * the remaining 2. A row opens the blocked user's profile, and its unblock button removes the row,
 * after which the profile's Follow item works again. A second test drops the network while page 2
 * is being fetched and checks that a later scroll fetches it again.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static com.dradetro.planit.Activity.OtherUserProfileActivityTest.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class BlockListActivityTest {

    BackEnd backEnd;
    int me;

    @Before
    public void setUp() {
        backEnd = TestApp.start();
        // The id of the signed-in user from OtherUserProfileActivityTest is used as the blocker
        // throughout.
        me = OtherUserProfileActivityTest.signedIn(backEnd);
    }

    /** Twelve users that I block. */
    int[] blockTwelve() {
        int[] blocked = new int[12];
        for (int i = 0; i < blocked.length; i++) {
            blocked[i] = backEnd.addUser("Blocked" + i, "b" + i + "@x.example", "pw");
            post(api().BlockUser(map("user_id", me, "block_id", blocked[i])));
        }
        return blocked;
    }

    @Test
    public void myBlockedUsersPageByPageOpenAndUnblock() {
        int[] blocked = blockTwelve();
        BlockListActivity b = Robolectric.buildActivity(BlockListActivity.class, TestApp.fromSetting(R.id.tvBlockUserList)).setup().get();
        TestApp.until("the first page", () -> b.arrBlock.size() == 10);
        // 5000 pixels is well past ten rows, which brings the list to its end and asks for the
        // next page.
        b.mRvBlockList.scrollBy(0, 5000);
        TestApp.until("the second page", () -> b.arrBlock.size() == 12);
        // The names must come back in blocking order, Blocked0 through Blocked11, with none
        // missing or repeated.
        assertEquals(IntStream.range(0, 12).mapToObj(i -> "Blocked" + i).collect(Collectors.joining(",")),
                b.arrBlock.stream().map(u -> u.getFull_name()).collect(Collectors.joining(",")));

        b.mRvBlockList.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        b.mRvBlockList.getChildAt(0).performClick();
        Intent profile = shadowOf(b).getNextStartedActivity();
        assertEquals(blocked[0], profile.getIntExtra("user_id", 0));
        b.mRvBlockList.getChildAt(0).findViewById(R.id.btnUnBlock).performClick();
        TestApp.until("the row gone", () -> b.arrBlock.size() == 11);
        // Unblocking both clears the back end's is_blocked flag for Blocked0 and moves Blocked1 to
        // the first row.
        assertEquals("0 Blocked1", seen(me, blocked[0]).getIs_blocked() + " " + b.arrBlock.get(0).getFull_name());

        // The profile intent taken from the blocked row is opened now that the block is lifted,
        // and its Follow item must take effect.
        OtherUserProfileActivityTest.menu(OtherUserProfileActivityTest.open(profile), "Follow");
        TestApp.until("following again", () -> seen(me, blocked[0]).getFollow_status().equals("1"));
    }

    /** The network drops as page 2 is asked for: scrolling again asks for it once it is back. */
    @Test
    public void aFailedPageLoadsOnTheNextScrollAndLeavingCancelsTheRequest() {
        blockTwelve();
        BlockListActivity b = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        TestApp.until("the first page", () -> b.arrBlock.size() == 10);
        TestApp.dropNetwork();
        b.mRvBlockList.scrollBy(0, 5000);
        // The failed page-2 request surfaces as a "Something went wrong" dialog.
        OtherUserProfileActivityTest.answer("Something went wrong");
        // setUp starts the back end and signs in again. blockTwelve then re-creates the twelve
        // blocked users there, so that page 2 has rows to return.
        setUp();
        blockTwelve();
        // The list is already at its end, so it is scrolled up a little and down again to make a
        // new scroll that asks for page 2.
        b.mRvBlockList.scrollBy(0, -100);
        b.mRvBlockList.scrollBy(0, 5000);
        TestApp.until("the second page", () -> b.arrBlock.size() == 12);

        assertFalse(TestApp.leftWaiting(BlockListActivity.class));
    }

    @Test
    public void noBlockedUsersShowsTheEmptyText() {
        BlockListActivity b = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        // With nothing blocked, the first page comes back empty and the empty text must become
        // visible.
        TestApp.until("the empty text", () -> b.mTvBlockEmpty.getVisibility() == View.VISIBLE);
    }
}
