/*
 * Tests the pending-invitation list Ann opens from the settings screen after the planner invites
 * her to 12 dinners. invitedTo12 builds that state and opens the list. Both tests page through it,
 * answer rows in place, and check what the list and the back end then hold.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.Activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetro.planit.Model.PendingEventRequestListingResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class EventPendingRequestListActivityTest {

    /**
     * Back-end ids set by invitedTo12, which each test calls first.
     */
    int owner, me;

    /** Ann, invited by Planner to 12 dinners, opens her pending invitations. */
    EventPendingRequestListActivity invitedTo12() {
        BackEnd backEnd = TestApp.start();
        owner = backEnd.addUser("Planner", "planner@events.example", "x");
        me = backEnd.addUser("Ann", "ann@events.example", "x");
        for (int i = 1; i <= 12; i++) {
            Map<String, String> fields = TestApp.event("Dinner " + i, "3", "Springfield");
            fields.put("invited_user", "" + me);
            backEnd.addEvent(owner, fields);
        }
        return fromSetting(me, R.id.tvEventPendingRequestList, EventPendingRequestListActivity.class).get();
    }

    @Test
    public void anInviteeAcceptsOneDeclinesAnotherAndPagesOn() throws Exception {
        EventPendingRequestListActivity pending = invitedTo12();
        RecyclerView rows = pending.mRvRequestList;
        // Scrolls until all 12 invitations are loaded, 10 on the first page and 2 on the second.
        pages(rows, pending.arrList, 12);
        HashSet<Integer> ids = new HashSet<>();
        for (PendingEventRequestListingResponce.BlockEvntListing e : pending.arrList) ids.add(e.getId());
        assertEquals(12 + "|" + 12, pending.arrList.size() + "|" + ids.size());

        rows.scrollToPosition(0);
        settle();
        // Ids are taken first because answering a row removes it, so the second invitation has
        // moved to row 0 by the time it is declined.
        int accepted = pending.arrList.get(0).getId(), declined = pending.arrList.get(1).getId();
        tap(rows.getChildAt(0).findViewById(R.id.ivBtnEventAccept));
        TestApp.dialogSaying("Invitation accepted");
        TestApp.press(TestApp.OK);
        tap(rows.getChildAt(0).findViewById(R.id.ivBtnEventCancel));
        TestApp.dialogSaying("Invitation declined");
        TestApp.press(TestApp.OK);
        // 12 minus the accepted row and the declined row leaves 10.
        assertEquals(10, pending.arrList.size());
        // The accepted dinner is joined by Ann and still lists its one invitee; the declined one
        // lists none.
        assertEquals("1|1|0", event(accepted, me).getIs_join() + "|" + event(accepted, owner).getInvited_users().size() + "|"
                + event(declined, owner).getInvited_users().size());

        // Tapping a row opens that event by its id.
        tap(rows.getChildAt(0));
        Intent open = shadowOf(pending).getNextStartedActivity();
        assertEquals(pending.arrList.get(0).getId(), open.getIntExtra("event_id", 0));
        assertEquals(View.GONE, pending.mTvEmptyRequest.getVisibility());
    }

    /** Three answered on page 1 leave 9 pending, so page 2 is past the end: the 7 rows shown stay. */
    @Test
    public void rowsAnsweredBeforePageTwoStayListed() {
        EventPendingRequestListActivity pending = invitedTo12();
        RecyclerView rows = pending.mRvRequestList;
        TestApp.until("page 1", () -> pending.arrList.size() == 10);
        settle();
        // Row 0 is tapped each time because each accepted row leaves the list and the next one
        // moves up.
        for (int i = 0; i < 3; i++) {
            tap(rows.getChildAt(0).findViewById(R.id.ivBtnEventAccept));
            TestApp.dialogSaying("Invitation accepted");
            TestApp.press(TestApp.OK);
        }
        rows.scrollBy(0, 10000);
        // Scrolling to the end shows a progress dialog for page 2; the rows are checked only after
        // TestApp.replied.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // page 2 asked for
        TestApp.replied();
        settle();
        assertEquals(7 + "|" + View.VISIBLE + "|" + View.GONE,
                pending.arrList.size() + "|" + rows.getVisibility() + "|" + pending.mTvEmptyRequest.getVisibility());
    }
}
