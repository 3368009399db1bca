package com.dradetro.planit.Activity.Launching;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void firstScreenShowsTheBackEndsEvents() {
        backEnd.addEvent(owner, TestApp.event("Jazz Night", "1", "Springfield"));
        backEnd.addEvent(owner, TestApp.event("Food Fair", "2", "Shelbyville"));
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vpDashBoard);

        TestApp.until("the cards", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("Food Fair", activity.arrDashBoard.get(0).getName());
        assertEquals("Jazz Night", activity.arrDashBoard.get(1).getName());
    }
}
