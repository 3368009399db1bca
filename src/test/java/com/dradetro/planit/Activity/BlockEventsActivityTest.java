package com.dradetro.planit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetro.planit.Model.PendingEventRequestListingResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
            int event = backEnd.addEvent(owner, TestApp.event("Talk " + i, "" + (1 + i % 3), "Springfield"));
            Screens.api().EventBlock(Screens.map("event_id", "" + event, "user_id", "" + me)).execute();
        }
        TestApp.signIn(me, "x");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mTlFooter.getTabAt(4).select();
        Screens.settle();
        Screens.tap(home.findViewById(R.id.tvBlockEventList));
        BlockEventsActivity blocked = Robolectric.buildActivity(BlockEventsActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        RecyclerView rows = blocked.mRvBlockList;
        TestApp.until("page 1", () -> blocked.arrBlock.size() == 10);
        Screens.settle();
        rows.scrollBy(0, 10000);
        TestApp.until("page 2", () -> blocked.arrBlock.size() == 12);
        rows.scrollBy(0, 10000);
        Screens.settle();
        HashSet<String> names = new HashSet<>();
        for (PendingEventRequestListingResponce.BlockEvntListing e : blocked.arrBlock) names.add(e.getName());
        assertEquals(12, names.size());

        rows.scrollToPosition(0);
        Screens.settle();
        assertEquals("Talk 12", ((TextView) rows.getChildAt(0).findViewById(R.id.tvEventName)).getText().toString());
        Screens.tap(rows.getChildAt(0));
        Intent open = shadowOf(blocked).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName() + "|" + blocked.arrBlock.get(0).getId(),
                open.getComponent().getClassName() + "|" + open.getIntExtra("event_id", 0));
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
        TestApp.until("the event", () -> detail.mTvName.getText().toString().equals("Talk 12"));

        Screens.tap(rows.getChildAt(0).findViewById(R.id.btnUnBlock));
        TestApp.until("unblocked", () -> blocked.arrBlock.size() == 11);
        List<String> left = new ArrayList<>();
        for (int page = 1; page <= 2; page++)
            for (PendingEventRequestListingResponce.BlockEvntListing e : Screens.api().BlockEventList(
                    Screens.map("page", "" + page, "user_id", "" + me)).execute().body().getData()) left.add(e.getName());
        assertEquals(11, left.size());
        assertEquals(false, left.contains("Talk 12"));
    }
}
