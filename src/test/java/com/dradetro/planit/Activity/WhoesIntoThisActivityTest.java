/*
 * Robolectric tests of the list of people into an event, reached from the event's detail screen.
 * The first test has seven followers of the planner with six of them invited; it checks the count,
 * the list, and the invite screen where the already invited are ticked and locked, then invites
 * the seventh. It ends with the invite screen opened by event id alone and by a user with no
 * followers. The second test lists the guests who joined a paid event. The tall screen lets seven
 * invite rows lay out at once.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.Activity.Screens.*;
import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WhoesIntoThisActivityTest {

    String whoIsInto(EventDetailActivity detail) {
        // The fifth tag view holds the More button that opens the full list.
        tap(detail.mLlTags.getChildAt(4).findViewById(R.id.tvMore));
        WhoesIntoThisActivity who = Robolectric.buildActivity(WhoesIntoThisActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().get();
        settle();
        // Rows come out one text per line with blank lines between them, so replacing double
        // newlines with spaces gives one line such as "Guest 1 Guest 2".
        return shown(who.mRvInvitedList).replace("\n\n", " ").trim();
    }

    @Test
    public void listsTheInvitedAndTheOwnerInvitesMore() throws Exception {
        BackEnd backEnd = TestApp.start();
        int me = backEnd.addUser("Planner", "planner@events.example", "x");
        StringBuilder invited = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            int guest = backEnd.addUser("Guest " + i, "guest" + i + "@events.example", "x");
            follow(guest, me);
            // The first six guest ids are joined with commas, while the seventh only follows the
            // planner.
            if (i < 7) invited.append(invited.length() > 0 ? "," : "").append(guest);
        }
        Map<String, String> fields = TestApp.event("Dinner", "3", "Springfield");
        fields.put("invited_user", invited.toString());
        int dinner = backEnd.addEvent(me, fields);
        ActivityController<EventDetailActivity> screen = detail(dash(dinner), me);
        EventDetailActivity detail = screen.get();
        // Five tag views are shown even with six people invited.
        TestApp.until("the invited", () -> detail.mLlTags.getChildCount() == 5);
        // mTvViewPrice shows the number of invited people, 6 here.
        assertEquals("6|Who's into this", detail.mTvViewPrice.getText() + "|" + detail.mTvWhoText.getText());
        assertEquals("Guest 1 Guest 2 Guest 3 Guest 4 Guest 5 Guest 6", whoIsInto(detail));

        tap(detail.mBtnEventInvite);
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The invite screen receives the already invited ids under allUser.
        assertEquals(invited.toString(), next.getStringExtra("allUser"));
        InviteUserActivity invite = Robolectric.buildActivity(InviteUserActivity.class, next).setup().get();
        RecyclerView rows = rows(invite.mRvInviteUser, 7);
        StringBuilder ticks = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            CheckBox box = rows.getChildAt(i).findViewById(R.id.cbInvite);
            ticks.append(box.isChecked() ? "x" : "-").append(box.isEnabled() ? "" : "!");
        }
        // Each box gives "x" if ticked or "-" if not, plus "!" if disabled: the six invited are
        // ticked and locked, and the seventh is free.
        assertEquals("x!x!x!x!x!x!-", ticks.toString());
        tap(rows.getChildAt(6).findViewById(R.id.cbInvite));
        tap(invite.mTvAdd);
        TestApp.until("the invitation sent", invite::isFinishing);
        // Pausing and then resuming the detail screen makes it load the invited list again.
        screen.pause().resume();
        TestApp.until("the new invited", () -> detail.mTvViewPrice.getText().toString().equals("7"));
        assertEquals("Guest 1 Guest 2 Guest 3 Guest 4 Guest 5 Guest 6 Guest 7", whoIsInto(detail));
        // The back end now holds all seven invitations.
        assertEquals(7, event(dinner, me).getInvited_users().size());

        // Opened with the event id alone: nobody ticked yet.
        InviteUserActivity bare = Robolectric.buildActivity(InviteUserActivity.class, new Intent(detail, InviteUserActivity.class).putExtra("event_id", dinner)).setup().get();
        // Without allUser the invite screen still lists the seven followers but starts with
        // nothing ticked.
        rows(bare.mRvInviteUser, 7);
        assertEquals("[]", bare.arrTag.toString());

        // A user with no followers gets the "No any Followers" dialog as soon as the invite screen
        // opens.
        TestApp.signIn(backEnd.addUser("Loner", "loner@events.example", "x"), "x");
        Robolectric.buildActivity(InviteUserActivity.class, next).setup();
        TestApp.dialogSaying("No any Followers");
    }

    @Test
    public void listsWhoJoinedAPaidEvent() throws Exception {
        BackEnd backEnd = TestApp.start();
        int me = backEnd.addUser("Planner", "planner@events.example", "x");
        int fair = backEnd.addEvent(me, TestApp.event("Food Fair", "2", "Springfield"));
        for (int i = 1; i <= 6; i++) {
            int guest = backEnd.addUser("Guest " + i, "guest" + i + "@events.example", "x");
            // Six guests join through the API, so the list shows who joined instead of who was
            // invited.
            post(api().JoinToEvent(map("event_id", fair, "user_id", guest)));
        }
        EventDetailActivity detail = detail(dash(fair), me).get();
        // Five tag views again, the last one carrying More.
        TestApp.until("who joined", () -> detail.mLlTags.getChildCount() == 5);
        assertEquals("Guest 1 Guest 2 Guest 3 Guest 4 Guest 5 Guest 6", whoIsInto(detail));
    }
}
