/*
 * Test of the trending tab (footer tab 2). Show 5 is favourited twice and Show 2 once, so the list
 * leads with the most favourited. The like and unlike buttons update both the row and the back
 * end. A row tap opens the event, and scrolling loads page 2.
 */
package com.dradetro.planit.Fragment;

import static com.dradetro.planit.Fragment.SearchEventFragmentTest.openedEvent;
import static com.dradetro.planit.TestApp.replied;
import static com.dradetro.planit.Fragment.SearchEventFragmentTest.row;
import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class TrendingEventsFragmentTest {

    @Test
    public void listsMostFavouritedFirstPagedLikesAndOpens() throws IOException {
        BackEnd backEnd = TestApp.start();
        int me = backEnd.addUser("Me", "me@events.example", "x");
        int owner = backEnd.addUser("Owner", "owner@events.example", "x");
        int[] ids = new int[12];
        for (int i = 0; i < 12; i++) ids[i] = backEnd.addEvent(owner, TestApp.event("Show " + (i + 1), "1", "Springfield"));
        // The owner and a newly added Fan both favourite ids[4] (Show 5). The owner also
        // favourites ids[1] (Show 2).
        for (int fan : new int[]{owner, backEnd.addUser("Fan", "fan@events.example", "x")}) {
            post(api().AddInFavouriteEventList(map("user_id", fan, "event_id", ids[4])));
        }
        post(api().AddInFavouriteEventList(map("user_id", owner, "event_id", ids[1])));
        TestApp.signIn(me, "x");
        TrendingEventsFragment f = (TrendingEventsFragment) SearchEventFragmentTest.tab(2);
        TestApp.until("page 1", () -> f.arrEvent.size() == 10);
        List<String> names = f.arrEvent.stream().map(DashboardListResponce.DashBoardList::getName).collect(Collectors.toList());
        // Show 5 (2 favourites), Show 2 (1), and then Show 12, the last added of the unfavourited
        // events.
        assertEquals(List.of("Show 5", "Show 2", "Show 12"), names.subList(0, 3));

        // Row 0 has both buttons, and only one is visible at a time. Before any tap, like is
        // hidden.
        View like = row(f.mRvTrendingEvent, 0, R.id.ivBtnLike), unlike = row(f.mRvTrendingEvent, 0, R.id.ivBtnUnLike);
        assertEquals(View.GONE, like.getVisibility());
        // The visible button swaps at once, before the reply. After the reply the row's
        // favorite_status is 1 and me's favourites begin with ids[4].
        TestApp.tap(unlike);
        assertEquals(View.VISIBLE, like.getVisibility());
        replied();
        assertEquals(1, f.arrEvent.get(0).getFavorite_status());
        assertEquals(ids[4], post(api().FavouriteEventListing(map("user_id", me, "page", 1))).getData().get(0).getId());
        // Tapping like reverts the favourite: the status goes back to 0 and the back end answers
        // "no" for an empty favourites list.
        TestApp.tap(like);
        assertEquals(View.VISIBLE, unlike.getVisibility());
        replied();
        assertEquals(0, f.arrEvent.get(0).getFavorite_status());
        assertEquals("no", post(api().FavouriteEventListing(map("user_id", me, "page", 1))).getSuccess());

        f.mRvTrendingEvent.findViewHolderForAdapterPosition(0).itemView.performClick();
        openedEvent(ids[4]);
        // 12 distinct ids after page 2 means no event was listed twice.
        f.mRvTrendingEvent.scrollBy(0, 100000);
        TestApp.until("page 2", () -> f.arrEvent.size() == 12);
        assertEquals(12, f.arrEvent.stream().map(DashboardListResponce.DashBoardList::getId).distinct().count());
    }
}
