/*
 * Checks the blocked-events screen end to end. Twelve events owned by another user are blocked for
 * Ann by posting straight to the API. The screen is then opened from the settings screen and paged
 * through until it holds all twelve. The test opens the first row's event and unblocks it. The
 * Screens helpers (fromSetting, pages, settle, tap, detail) drive the views, and post sends a call
 * to the back end and returns its reply.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.Activity.Screens.*;
import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetro.planit.Model.PendingEventRequestListingResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class BlockEventsActivityTest {

    @Test
    public void listsMyBlockedEventsPagedOpensThemAndUnblocks() throws Exception {
        BackEnd backEnd = TestApp.start();
        int owner = backEnd.addUser("Planner", "planner@events.example", "x");
        int me = backEnd.addUser("Ann", "ann@events.example", "x");
        for (int i = 1; i <= 12; i++) {
            // The type cycles through 1 + i % 3: i = 1 gives "2", i = 2 gives "3", i = 3 gives
            // "1".
            int event = backEnd.addEvent(owner, TestApp.event("Talk " + i, "" + (1 + i % 3), "Springfield"));
            post(api().EventBlock(map("event_id", "" + event, "user_id", "" + me)));
        }
        BlockEventsActivity blocked = fromSetting(me, R.id.tvBlockEventList, BlockEventsActivity.class).get();
        RecyclerView rows = blocked.mRvBlockList;
        pages(rows, blocked.arrBlock, 12);
        HashSet<String> names = new HashSet<>();
        for (PendingEventRequestListingResponce.BlockEvntListing e : blocked.arrBlock) names.add(e.getName());
        // Twelve distinct names prove that no event was repeated or lost across the page boundary.
        assertEquals(12, names.size());

        rows.scrollToPosition(0);
        settle();
        // The first row is "Talk 12", the last event added.
        assertEquals("Talk 12", ((TextView) rows.getChildAt(0).findViewById(R.id.tvEventName)).getText().toString());
        tap(rows.getChildAt(0));
        Intent open = shadowOf(blocked).getNextStartedActivity();
        // The class name and the event_id extra are joined so that one assertion checks both.
        assertEquals(EventDetailActivity.class.getName() + "|" + blocked.arrBlock.get(0).getId(),
                open.getComponent().getClassName() + "|" + open.getIntExtra("event_id", 0));
        assertEquals("Talk 12", detail(open, me).get().mTvName.getText().toString());

        tap(rows.getChildAt(0).findViewById(R.id.btnUnBlock));
        TestApp.until("unblocked", () -> blocked.arrBlock.size() == 11);
        // After the unblock, 11 events remain and page 2 holds 1, so pages are 10 long (10 + 1).
        assertEquals(1, post(api().BlockEventList(map("page", "2", "user_id", "" + me))).getData().size());

        assertFalse(TestApp.leftWaiting(BlockEventsActivity.class));
    }
}
