/*
 * Robolectric tests of the favourites tab (footer tab 1). Each test seeds users and events on the
 * stub back end and favourites them with synchronous posts, then open() stores the sign-in and
 * header data and opens the tab. The tests cover paging, unfavouriting, opening an event,
 * switching to the map view and back, the empty state, and how dates show under a Spanish locale.
 */
package com.dradetro.planit.Fragment;

import static com.dradetro.planit.Fragment.SearchEventFragmentTest.home;
import static com.dradetro.planit.Fragment.SearchEventFragmentTest.openedEvent;
import static com.dradetro.planit.TestApp.replied;
import static com.dradetro.planit.Fragment.SearchEventFragmentTest.row;
import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.FavouriteEventListingResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class FavouriteEventFragmentTest {

    /** The tab, signed in as me with what LoginActivity stores for the header. */
    FavouriteEventFragment open(int me) {
        // The stored data must be in place before tab() builds HomeActivity, because the header is
        // filled from it.
        TestApp.signIn(me, "x");
        Validation.saveStringData(TestApp.context(), "name", "Me");
        // An empty profile picture makes the header show the avatar drawable, which the first test
        // checks.
        Validation.saveStringData(TestApp.context(), "profile", "");
        FavouriteEventFragment f = (FavouriteEventFragment) SearchEventFragmentTest.tab(1);
        replied();
        return f;
    }

    @Test
    public void listsPagesUnfavouritesOpensAndShowsTheMap() throws IOException {
        BackEnd backEnd = TestApp.start();
        int me = backEnd.addUser("Me", "me@events.example", "x");
        int owner = backEnd.addUser("Owner", "owner@events.example", "x");
        // Twelve favourites: a first page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            int id = backEnd.addEvent(owner, TestApp.event("Show " + i, "1", "Springfield"));
            post(api().AddInFavouriteEventList(map("user_id", me, "event_id", id)));
        }
        FavouriteEventFragment f = open(me);
        assertEquals(10, f.arrEvent.size());
        assertEquals("Me", f.mTvName.getText().toString());
        assertEquals(R.drawable.avatar, shadowOf(f.mCIvProfile.getDrawable()).getCreatedFromResId());
        // Scrolling far past the end requests page 2. The distinct-id count then shows that no
        // page was loaded twice.
        f.mRvLikes.scrollBy(0, 100000);
        TestApp.until("page 2", () -> f.arrEvent.size() == 12);
        assertEquals(12, f.arrEvent.stream().map(FavouriteEventListingResponce.FavoluriteEventListing::getId).distinct().count());

        // The id is kept because the row is removed from the list once it is unfavourited.
        int gone = f.arrEvent.get(11).getId();
        // Row 11 must be laid out before row() can read it.
        f.mRvLikes.scrollBy(0, 100000);
        row(f.mRvLikes, 11, R.id.rlFavouriteFav).performClick();
        replied();
        assertEquals(11, f.mRvLikes.getAdapter().getItemCount());
        // The back end agrees with the list: 11 favourites leave 1 on page 2.
        assertEquals(1, post(api().FavouriteEventListing(map("user_id", me, "page", 2))).getData().size());
        assertFalse(f.arrEvent.stream().anyMatch(e -> e.getId() == gone));
        f.mRvLikes.findViewHolderForAdapterPosition(10).itemView.performClick();
        openedEvent(f.arrEvent.get(10).getId());

        // The map view sets f.map to 1, hides the list and the home header, and shows one pager
        // card per loaded event (11).
        TestApp.tap(home.mIvBtnMap);
        assertEquals(1, f.map);
        assertEquals(View.VISIBLE, f.mRlOnMapFav.getVisibility());
        assertEquals(View.GONE, f.mLlFavList.getVisibility());
        assertEquals(View.GONE, home.mHeader.getVisibility());
        assertEquals(11, f.mVpFavouriteEventMap.getAdapter().getCount());
        // The newest child of the pager is expected to show the name of the first event.
        TextView card = f.mVpFavouriteEventMap.getChildAt(f.mVpFavouriteEventMap.getChildCount() - 1).findViewById(R.id.tvEventName);
        assertEquals(f.arrEvent.get(0).getName(), card.getText().toString());
        // Back on the list, the favourites are fetched again, so only the first page (10) is
        // loaded.
        TestApp.tap(f.mIvBtnList);
        replied();
        assertEquals(View.VISIBLE, f.mLlFavList.getVisibility());
        assertEquals(View.VISIBLE, home.mHeader.getVisibility());
        assertEquals(10, f.arrEvent.size());
        TestApp.tap(home.mIvBtnMap);
        // The back press leaves the map view rather than the screen: map is 0 and the list reloads
        // to 10.
        home.onBackPressed();
        replied();
        assertEquals(0, f.map);
        assertEquals(View.GONE, f.mRlOnMapFav.getVisibility());
        assertEquals(10, f.arrEvent.size());
    }

    @Test
    public void noFavouritesShowsTheEmptyState() {
        // A fresh user with no favourites at all.
        FavouriteEventFragment f = open(TestApp.start().addUser("Me", "me@events.example", "x"));
        assertEquals(View.VISIBLE, f.mTvNoevent.getVisibility());
        assertEquals(View.GONE, f.mRvLikes.getVisibility());
    }

    @Test
    @Config(qualifiers = "es")
    public void aDateTheDeviceLocaleCannotReadShowsAsSent() {
        BackEnd backEnd = TestApp.start();
        int me = backEnd.addUser("Me", "me@events.example", "x");
        int owner = backEnd.addUser("Owner", "owner@events.example", "x");
        for (int i = 1; i <= 10; i++) {
            Map<String, String> event = TestApp.event("Show " + i, "1", "Springfield");
            // "Jan" is no Spanish month ("May" is): the five oldest, listed last, do not parse
            if (i <= 5) event.put("start_date", "2030-01-01");
            post(api().AddInFavouriteEventList(map("user_id", me, "event_id", backEnd.addEvent(owner, event))));
        }
        FavouriteEventFragment f = open(me);
        // Scrolls to the end so that the last five positions, which hold the January events, are
        // laid out.
        f.mRvLikes.scrollBy(0, 100000);
        // Positions that are not laid out have no holder and are skipped. Position 9 is always
        // checked, so at least one January row is read. The expected time 06:00 PM comes from
        // start_time 18:00.
        for (int i = 5; i < 10; i++) {
            if (i == 9 || f.mRvLikes.findViewHolderForAdapterPosition(i) != null)
                assertEquals("01 Jan 2030, 06:00 PM", ((TextView) row(f.mRvLikes, i, R.id.tvDate)).getText().toString());
        }
    }
}
