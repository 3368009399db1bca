/*
 * Tests the launch dashboard: a pager of event cards loaded from the stub back end ten at a time,
 * newest first. Cards open event details, and the two buttons open sign up and log in. open seeds
 * the planner's events and waits until the first page is in the pager.
 */
package com.dradetro.planit.Activity.Launching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dradetro.planit.Activity.Authentication.LoginActivity;
import com.dradetro.planit.Activity.Authentication.SignUpActivity;
import com.dradetro.planit.Activity.EventDetailActivity;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    BackEnd backEnd;
    int owner;

    @Before
    public void setUp() {
        backEnd = TestApp.start();
        owner = backEnd.addUser("Planner", "planner@events.example", "x");
    }

    private DashBoardActivity open(int events) {
        for (int i = 1; i <= events; i++) backEnd.addEvent(owner, TestApp.event("Event " + i, "1", "Springfield"));
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vpDashBoard);
        // A page holds at most 10 cards, so open(2) waits for 2 and open(25) for 10.
        TestApp.until("the cards", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == Math.min(events, 10));
        return activity;
    }

    @Test
    public void firstScreenShowsTheBackEndsEvents() {
        DashBoardActivity activity = open(2);
        // Cards come newest first, so the later Event 2 leads.
        assertEquals("Event 2", activity.arrDashBoard.get(0).getName());
        assertEquals("Event 1", activity.arrDashBoard.get(1).getName());

        assertFalse(TestApp.leftWaiting(DashBoardActivity.class));
    }

    @Test
    public void reachingTheLastCardLoadsEachNextPageOnce() {
        DashBoardActivity activity = open(25);
        ViewPager pager = activity.findViewById(R.id.vpDashBoard);
        // Reaching card 9, the last of page 1, loads 10 more; card 19 then loads the last 5,
        // making 25 in all.
        pager.setCurrentItem(9);
        TestApp.until("page 2", () -> pager.getAdapter().getCount() == 20);
        pager.setCurrentItem(19);
        TestApp.until("page 3", () -> pager.getAdapter().getCount() == 25);
        // The exact count and the full 25-to-1 order show that no page was fetched twice or
        // skipped.
        for (int i = 0; i < 25; i++) assertEquals("Event " + (25 - i), activity.arrDashBoard.get(i).getName());
    }

    @Test
    public void aCardOpensItsEventAndTheButtonsOpenSignUpAndLogIn() {
        DashBoardActivity activity = open(2);
        ViewPager pager = activity.findViewById(R.id.vpDashBoard);
        // Card 0 opens EventDetailActivity with that card's event id.
        TestApp.tap(pager.getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(activity.arrDashBoard.get(0).getId(), detail.getIntExtra("event_id", 0));

        TestApp.tap(activity.findViewById(R.id.btnSignUp));
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestApp.tap(activity.findViewById(R.id.btnLogIn));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTurnedScreenShowsTheSameCard() {
        int event = backEnd.addEvent(owner, TestApp.event("Event 1", "1", "Springfield"));
        ActivityController<DashBoardActivity> screen = Robolectric.buildActivity(DashBoardActivity.class).setup();
        TestApp.until("the card", () -> ((ViewPager) screen.get().findViewById(R.id.vpDashBoard)).getChildCount() == 1);
        // Switching to landscape and recreating rebuilds the screen, which must reload the one
        // card and still open the same event.
        RuntimeEnvironment.setQualifiers("+land");
        screen.recreate();
        ViewPager pager = screen.get().findViewById(R.id.vpDashBoard);
        TestApp.until("the card again", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals("Event 1", ((TextView) pager.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        TestApp.tap(pager.getChildAt(0));
        assertEquals(event, shadowOf(screen.get()).getNextStartedActivity().getIntExtra("event_id", 0));
    }
}
