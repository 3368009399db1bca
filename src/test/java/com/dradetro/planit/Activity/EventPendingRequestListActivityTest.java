package com.dradetro.planit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class EventPendingRequestListActivityTest {

    @Test
    public void anInviteeAcceptsOneDeclinesAnotherAndPagesOn() throws Exception {
        BackEnd backEnd = TestApp.start();
        int owner = backEnd.addUser("Planner", "planner@events.example", "x");
        int me = backEnd.addUser("Ann", "ann@events.example", "x");
        for (int i = 1; i <= 12; i++) {
            Map<String, String> fields = TestApp.event("Dinner " + i, "3", "Springfield");
            fields.put("invited_user", "" + me);
            backEnd.addEvent(owner, fields);
        }
        TestApp.signIn(me, "x");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mTlFooter.getTabAt(4).select();
        Screens.settle();
        Screens.tap(home.findViewById(R.id.tvEventPendingRequestList));
        EventPendingRequestListActivity pending = Robolectric.buildActivity(EventPendingRequestListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = pending.mRvBlockList;
        TestApp.until("page 1", () -> pending.arrList.size() == 10);
        Screens.settle();
        rows.scrollBy(0, 10000);
        TestApp.until("page 2", () -> {
            Screens.settle();
            return pending.arrList.size() >= 12;
        });
        rows.scrollBy(0, 10000);
        Screens.settle();
        HashSet<Integer> ids = new HashSet<>();
        for (PendingEventRequestListingResponce.BlockEvntListing e : pending.arrList) ids.add(e.getId());
        assertEquals(12 + "|" + 12, pending.arrList.size() + "|" + ids.size());

        rows.scrollToPosition(0);
        Screens.settle();
        int accepted = pending.arrList.get(0).getId(), declined = pending.arrList.get(1).getId();
        Screens.tap(rows.getChildAt(0).findViewById(R.id.ivBtnEventAccept));
        TestApp.dialogSaying("Invitation accepted");
        TestApp.press(TestApp.OK);
        Screens.tap(rows.getChildAt(0).findViewById(R.id.ivBtnEventCancel));
        TestApp.dialogSaying("Invitation declined");
        TestApp.press(TestApp.OK);
        assertEquals(10, pending.arrList.size());
        assertEquals("1|1|0", Screens.event(accepted, me).getIs_join() + "|" + Screens.event(accepted, owner).getInvited_users().size() + "|"
                + Screens.event(declined, owner).getInvited_users().size());

        Screens.tap(rows.getChildAt(0));
        Intent open = shadowOf(pending).getNextStartedActivity();
        assertEquals(pending.arrList.get(0).getId(), open.getIntExtra("event_id", 0));
        assertEquals(View.GONE, pending.mTvBlockEmpty.getVisibility());
    }
}
