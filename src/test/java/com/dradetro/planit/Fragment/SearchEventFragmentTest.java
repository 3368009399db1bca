/*
 * Tests of the search tab (footer tab 0), plus static helpers that the other fragment tests
 * import. tab() builds HomeActivity and stores it in the static home field, row() reads a view
 * inside a bound list row, and openedEvent() checks the next activity that home started. setUp
 * seeds 12 events by a friend and 1 by a stranger in another city. The tests then drive the search
 * text, the type filter dialog and the friends/world toggles, and wait on arrEvent sizes.
 */
package com.dradetro.planit.Fragment;

import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static com.dradetro.planit.TestApp.replied;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetro.planit.Activity.Authentication.LoginActivity;
import com.dradetro.planit.Activity.Authentication.SignUpActivity;
import com.dradetro.planit.Activity.EventDetailActivity;
import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class SearchEventFragmentTest {

    /**
     * Static so that openedEvent and other test classes can reach the activity. Each tab() call
     * replaces it.
     */
    static HomeActivity home;
    BackEnd backEnd;
    int me, friend;
    SearchEventFragment f;

    /** HomeActivity as the app opens it, with the footer tab at position tapped. */
    static Fragment tab(int position) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mTlFooter.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment shown in flContainer after the selection is the selected tab's fragment.
        return home.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    static View row(RecyclerView rv, int position, int id) {
        // Throws on a row that is not laid out (null holder), so callers scroll to the row first.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The row tap opened the event's detail, as every list opens it. */
    static void openedEvent(int eventId) {
        // getNextStartedActivity removes the intent it returns, so each check sees the next start.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Dash", next.getStringExtra("Dash"));
        assertEquals(eventId, next.getIntExtra("event_id", 0));
    }

    @Before
    public void setUp() {
        backEnd = TestApp.start();
        me = backEnd.addUser("Me", "me@events.example", "x");
        friend = backEnd.addUser("Friend", "friend@events.example", "x");
        // i % 3 == 0 makes Show 3, 6, 9 and 12 type "2", which TestApp.event prices at 10; the
        // rest are type "1" and free.
        for (int i = 1; i <= 12; i++) backEnd.addEvent(friend, TestApp.event("Show " + i, i % 3 == 0 ? "2" : "1", "Springfield"));
        backEnd.addEvent(backEnd.addUser("Stranger", "stranger@events.example", "x"), TestApp.event("Jazz Night", "1", "Shelbyville"));
    }

    void open() {
        f = (SearchEventFragment) tab(0);
        // Page 1 holds 10 of the 13 events.
        TestApp.until("page 1", () -> f.arrEvent.size() == 10);
    }

    List<String> listed() {
        replied();
        return f.arrEvent.stream().map(DashboardListResponce.DashBoardList::getName).collect(Collectors.toList());
    }

    void type(String text) {
        // Appends one character at a time so that text-change listeners fire per character, as
        // real typing would.
        for (char c : text.toCharArray()) f.mEtSearch.getText().append(c);
    }

    void pickType(int which) {
        TestApp.tap(f.mIvBtnFilter);
        // Clicks the list item at that index in the filter dialog. Index 2 narrows to the four
        // type-"2" events, and index 0 is picked before the friends/world toggles.
        TestApp.dialog().getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsPagesNarrowsAndOpensEvents() throws IOException {
        TestApp.signIn(me, "x");
        // Following the friend is what lets the friends filter include the friend's events.
        post(api().UserFollow(map("user_id", me, "following_id", friend)));
        open();
        // The stranger's event, added last, heads page 1.
        assertEquals("Jazz Night", listed().get(0));
        f.mRvSearchEvent.scrollBy(0, 100000);
        // 13 = 12 shows + Jazz Night.
        TestApp.until("page 2", () -> f.arrEvent.size() == 13);
        assertEquals(13, listed().stream().distinct().count());

        type("show");
        // "show" matches the 12 Show events and drops Jazz Night. The matches then page as 10 + 2.
        TestApp.until("the matches", () -> !listed().contains("Jazz Night"));
        f.mRvSearchEvent.scrollBy(0, 100000);
        TestApp.until("their page 2", () -> f.arrEvent.size() == 12);
        assertEquals(12, listed().stream().distinct().count());

        f.mEtSearch.setText("");
        pickType(2);
        TestApp.until("paid events", () -> f.arrEvent.size() == 4);
        // The four paid events, newest first.
        assertEquals(List.of("Show 12", "Show 9", "Show 6", "Show 3"), listed());
        pickType(0);
        TestApp.tap(f.mIvBtnUsers);
        // The friends view leaves out the stranger's event, and the world view brings it back.
        TestApp.until("friends' events", () -> f.arrEvent.size() == 10 && !listed().contains("Jazz Night"));
        TestApp.tap(f.mIvBtnWorld);
        TestApp.until("everyone's events", () -> listed().contains("Jazz Night"));

        type("zzz");
        // With no match the empty-state text replaces the list, and clearing the text restores the
        // list.
        TestApp.until("no events", () -> f.mTvNoevent.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.mRvSearchEvent.getVisibility());
        f.mEtSearch.setText("");
        TestApp.until("all again", () -> f.mRvSearchEvent.getVisibility() == View.VISIBLE && f.arrEvent.size() == 10);
        assertEquals(View.GONE, f.mTvNoevent.getVisibility());
        f.mRvSearchEvent.findViewHolderForAdapterPosition(1).itemView.performClick();
        openedEvent(f.arrEvent.get(1).getId());
    }

    @Test
    public void guestsFavouriteTapOffersLogInOrSignUp() {
        open();
        row(f.mRvSearchEvent, 0, R.id.rlSearchFav).performClick();
        TestApp.dialogSaying("Please login or signup to continue");
        TestApp.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        row(f.mRvSearchEvent, 0, R.id.rlSearchFav).performClick();
        TestApp.dialogSaying("Please login or signup to continue");
        TestApp.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(SignUpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
