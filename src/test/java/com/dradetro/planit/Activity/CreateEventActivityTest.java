/*
 * Tests creating, editing and deleting events through CreateEventActivity. The back end is seeded
 * with the planner (me), two followers Ann and Bob, and one event of Ann's tagged music, jazz and
 * museum, whose tags become the suggestions. The helpers each stand for a user step. open reaches
 * the form from Setting and fills name, description, place and type. dates picks May days of next
 * year and whole hours. tag chooses a suggestion. cover starts the camera or gallery request.
 * submit taps Create or Update and returns the dialog's message. Results are read back from the
 * back end and from HomeActivity's listing.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.Activity.Screens.*;
import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListPopupWindow;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetro.planit.Model.EventDetailResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.Places.class)
public class CreateEventActivityTest {

    BackEnd backEnd;
    int me, ann, bob;
    /**
     * Next calendar year, so any May date picked with it lies in the future and passes the form's
     * date checks.
     */
    int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
    ActivityController<CreateEventActivity> controller;
    CreateEventActivity form;

    @Before
    public void setUp() throws Exception {
        backEnd = TestApp.start();
        me = backEnd.addUser("Planner", "planner@events.example", "x");
        ann = backEnd.addUser("Ann", "ann@events.example", "x");
        bob = backEnd.addUser("Bob", "bob@events.example", "x");
        // Ann and Bob follow the planner, which makes them the two people the invite screen
        // offers.
        follow(ann, me);
        follow(bob, me);
        Map<String, String> seed = TestApp.event("Jazz Night", "1", "Springfield");
        // These tags become the suggestions that tag() picks from.
        seed.put("tags", "music,jazz,museum");
        backEnd.addEvent(ann, seed);
        TestApp.signIn(me, "x");
        device();
    }

    /** Setting › Add event: a new form with its name, description, the device's place and a type. */
    void open(String name, String description, int type) {
        controller = fromSetting(me, R.id.tvAddEvent, CreateEventActivity.class);
        form = controller.get();
        form.mEtEventName.setText(name);
        form.mEtEventDesc.setText(description);
        // The empty lambda leaves the picker as it opens, so the device's place is returned.
        chooseLocation(form, pick -> { });
        form.mSpEventType.setSelection(type);
        settle();
    }

    void pick(int field, int... values) {
        Screens.pick(form.findViewById(field), values);
    }

    void dates(int startDay, int endDay, int startHour, int endHour) {
        // Month 4 is May because Calendar months count from 0. For example, dates(11, 12, 19, 1)
        // runs from 11 May 07:00 PM to 12 May 01:00 AM.
        pick(R.id.etEventStartDate, year, 4, startDay);
        pick(R.id.etEventEndDate, year, 4, endDay);
        pick(R.id.etEventStartTime, startHour, 0);
        pick(R.id.etEventEndTime, endHour, 0);
    }

    /** Taps the cover picture and picks Camera (0) or Gallery (1); answers the started request. */
    Intent cover(int item) {
        tap(form.findViewById(R.id.ivCreatEventImage));
        TestApp.dialog().getListView().performItemClick(null, item, item);
        // The request intent is returned so the test can answer it with receiveResult.
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    void tag(String typed, String pick) {
        AutoCompleteTextView tags = form.findViewById(R.id.etEventTags);
        tags.setText(typed);
        // Suggestions come from the back end asynchronously, so each check first settles the main
        // thread.
        TestApp.until("the tags for " + typed, () -> {
            settle();
            return tags.getAdapter().getCount() > 0;
        });
        tags.showDropDown(); // as on the device, where the focused field's window shows the filtered list
        settle();
        // The popup is read from the private field mPopup so that a suggestion is chosen the way a
        // tap would choose it; a pick that matches no row chooses nothing.
        ListPopupWindow list = ReflectionHelpers.getField(tags, "mPopup");
        for (int i = 0; i < tags.getAdapter().getCount(); i++)
            if (tags.getAdapter().getItem(i).toString().equals(pick)) list.performItemClick(i);
    }

    /** Taps Create (Update): the message shown, after its OK. */
    String submit() {
        tap(form.findViewById(R.id.btnCreateEvent));
        // An empty fragment matches any dialog, so submit returns whatever message was shown.
        String message = TestApp.message(TestApp.dialogSaying(""));
        TestApp.press(TestApp.OK);
        return message;
    }

    void created() {
        assertEquals("Event created successfully", submit());
        assertEquals(".Activity.HomeActivity", started(form));
    }

    /** Ticks both followers (Ann, Bob) on InviteUserActivity, taps Add and comes back to the form. */
    void inviteBoth() {
        tap(form.findViewById(R.id.tvInviteUser));
        InviteUserActivity pick = Robolectric.buildActivity(InviteUserActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // rows yields the list once its two follower rows are shown.
        RecyclerView rows = rows(pick.mRvInviteUser, 2);
        for (int i = 0; i < 2; i++) tap(rows.getChildAt(i).findViewById(R.id.cbInvite));
        tap(pick.mTvAdd);
        // Pausing and resuming the form stands for returning from the invite screen; the test then
        // reads the chosen names from the form.
        controller.pause().resume();
    }

    @Test
    public void createsOpenPaidAndInvitedEvents() throws Exception {
        open("Picnic", "Bring food", 1);
        dates(10, 10, 7, 9);
        tag("mu", "music");
        tag("ja", "jazz");
        // Picking music a second time still leaves a single #music chip, as the next assertion
        // shows.
        tag("mu", "music");
        tag("mus", "museum");
        ViewGroup chips = form.findViewById(R.id.flexHashTag);
        assertEquals("#music\n#jazz\n#museum\n", shown(chips));
        // Chip 2 is #museum, so the picnic is saved with the tags music and jazz.
        tap(chips.getChildAt(2).findViewById(R.id.ivFlexCancel));
        Intent camera = cover(0);
        // The camera's result carries no data; the picture written to its EXTRA_OUTPUT path is
        // what the form uploads.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        created();

        open("Gala", "Black tie", 2);
        form.mEtEventPrice.setText("15.5");
        // An end hour of 1 on the next day gives an overnight event, 07:00 PM to 01:00 AM.
        dates(11, 12, 19, 1);
        Intent gallery = cover(1);
        File picked = picture(new File(TestApp.context().getCacheDir(), "gala.png"));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        created();

        open("Dinner", "At home", 3);
        dates(12, 12, 20, 23);
        inviteBoth();
        ViewGroup invited = form.findViewById(R.id.flexLayout);
        assertEquals("Ann\nBob\n", shown(invited));
        // Removing the second chip drops Bob, so the dinner is saved with Ann as its only guest.
        tap(invited.getChildAt(1).findViewById(R.id.ivFlexCancel));
        assertEquals("Ann\n", shown(invited));
        created();

        // The seed event took id 1, so the three new events are 2, 3 and 4 in creation order.
        EventDetailResponce.EventDetailModel picnic = event(2, me), gala = event(3, me), dinner = event(4, me);
        assertEquals("Picnic|Bring food|1|Springfield|Illinois|39.78|music,jazz|10 May " + year + "|07:00 AM|09:00 AM|0|true",
                join(picnic.getEvent_name(), picnic.getDescription(), picnic.getType(), picnic.getCity(), picnic.getState(),
                        picnic.getLatitude(), tags(picnic), picnic.getStart_date(), picnic.getStart_time(), picnic.getEnd_time(),
                        picnic.getInvited_users().size(), picnic.getImage().endsWith(".jpg")));
        // The paid event comes back with a 6-character promo code and the gallery file's name as
        // its image.
        assertEquals("Gala|2|15.5|11 May " + year + "|12 May " + year + "|07:00 PM|01:00 AM|6|true", join(gala.getEvent_name(),
                gala.getType(), gala.getPrice(), gala.getStart_date(), gala.getEnd_date(), gala.getStart_time(), gala.getEnd_time(),
                gala.getPromo_code().length(), gala.getImage().endsWith("gala.png")));
        // With no cover picked, the image comes back empty.
        assertEquals("Dinner|3|1|Ann|", join(dinner.getEvent_name(), dinner.getType(), dinner.getInvited_users().size(),
                dinner.getInvited_users().get(0).getFull_name(), dinner.getImage()));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.until("the listing", () -> {
            settle();
            return shown(home.findViewById(R.id.rvSearchEvent)).contains("Dinner");
        });
        // The listing holds four events: the seed event plus the three just created.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rvSearchEvent)).getAdapter().getItemCount());
    }

    @Test
    public void aTickedFollowerStaysInvitedAfterScrolling() {
        // Ten more followers make 12 rows, more than fit on screen, so row views get reused while
        // scrolling.
        for (int i = 1; i <= 10; i++) follow(backEnd.addUser("Guest " + i, "guest" + i + "@events.example", "x"), me);
        open("Dinner", "At home", 3);
        tap(form.findViewById(R.id.tvInviteUser));
        InviteUserActivity pick = Robolectric.buildActivity(InviteUserActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        TestApp.until("the followers", () -> {
            settle();
            return pick.mRvInviteUser.getAdapter().getItemCount() == 12;
        });
        tap(pick.mRvInviteUser.getChildAt(0).findViewById(R.id.cbInvite));
        // The first row's name is remembered before scrolling reuses that row's view for another
        // follower.
        String ticked = shown(pick.mRvInviteUser.getChildAt(0).findViewById(R.id.tvName));
        pick.mRvInviteUser.scrollBy(0, 10000); // its row is shown again for an unticked follower
        settle();
        tap(pick.mTvAdd);
        controller.pause().resume();
        // Only the follower ticked before scrolling is invited, even though its row view was later
        // bound to an unticked one.
        assertEquals(ticked, shown(form.findViewById(R.id.flexLayout)));
    }

    @Test
    public void aTagSearchChangesTheShownRowsOnlyWhenItsResultsArePublished() throws Exception {
        form = fromSetting(me, R.id.tvAddEvent, CreateEventActivity.class).get();
        AutoCompleteTextView tags = form.findViewById(R.id.etEventTags);
        // Loads the suggestions for "mu" without choosing any, so the adapter shows museum and
        // music.
        tag("mu", "");
        // On a device the search runs on the filter's own thread (here Robolectric runs it on the main one)
        Filter filter = ((Filterable) tags.getAdapter()).getFilter();
        // A one-element array lets the thread's lambda hand its result back.
        Object[] results = new Object[1];
        Thread search = new Thread(() -> results[0] = ReflectionHelpers.callInstanceMethod(filter, "performFiltering",
                ClassParameter.from(CharSequence.class, "ja")));
        search.start();
        search.join();
        // Filtering for "ja" alone must leave the shown rows as they were.
        assertEquals("museum music", tags.getAdapter().getItem(0) + " " + tags.getAdapter().getItem(1));
        ReflectionHelpers.callInstanceMethod(filter, "publishResults", ClassParameter.from(CharSequence.class, "ja"),
                ClassParameter.from(results[0].getClass(), results[0]));
        // Only publishing the results replaces the rows, leaving jazz alone.
        assertEquals("1 jazz", tags.getAdapter().getCount() + " " + tags.getAdapter().getItem(0));
    }

    @Test
    public void checksEachFieldInTurn() {
        Calendar today = Calendar.getInstance();
        form = fromSetting(me, R.id.tvAddEvent, CreateEventActivity.class).get();
        assertEquals("Please enter the event name", submit());
        form.mEtEventName.setText("Gala");
        assertEquals("Please enter the event description", submit());
        form.mEtEventDesc.setText("Black tie");
        assertEquals("Please choose the event address", submit());
        chooseLocation(form, pick -> { });
        assertEquals("Please select any event type", submit());
        form.mSpEventType.setSelection(2);
        settle();
        assertEquals("Please enter the event price", submit());
        form.mEtEventPrice.setText("15");
        assertEquals("Please enter valid start date", submit());
        // The start date is today, so the later start time of 00:00 can already be past.
        pick(R.id.etEventStartDate, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals("Please enter valid end date", submit());
        pick(R.id.etEventEndDate, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        pick(R.id.etEventStartTime, 0, 0);
        pick(R.id.etEventEndTime, 23, 59);
        // Today at 00:00 has already passed, so the start time is rejected.
        assertEquals("Please enter valid start time ", submit());
        dates(12, 11, 0, 0);
        // An end day of 11 before a start day of 12 is caught as an invalid end date.
        assertEquals("Please enter valid end date", submit());
        dates(12, 12, 9, 8);
        // On the same day, an end at 08:00 before a start at 09:00 is caught as an invalid end
        // time.
        assertEquals("Please enter valid end time ", submit());
        pick(R.id.etEventEndTime, 12, 30);
        assertEquals("12:30 PM", form.mEtEventEndTime.getText().toString());
        created();
    }

    /** My event's detail screen, its Update tapped, the form filled from the back end. */
    void edit(int event) {
        EventDetailActivity detail = detail(dash(event), me).get();
        tap(detail.mBtnUpdate);
        controller = Robolectric.buildActivity(CreateEventActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        form = controller.get();
        // The form is filled from the back end asynchronously, so the test waits for the name to
        // appear.
        TestApp.until("the form", () -> form.mEtEventName.length() > 0);
    }

    @Test
    public void editsAndDeletesMyEvent() throws Exception {
        Screens.Places.add("5 Broadway, New York", "New York", "NY", 40.7, -74.0);
        Map<String, String> fields = TestApp.event("Gala", "2", "New York");
        fields.put("tags", "music,jazz");
        int gala = backEnd.addEvent(me, fields);
        fields = TestApp.event("Dinner", "3", "New York");
        fields.put("invited_user", ann + "," + bob);
        int dinner = backEnd.addEvent(me, fields);

        edit(gala);
        // The form shows dates as dd-MM-yyyy, while the back end returns the same day as "01 May
        // 2030".
        assertEquals("Gala|About Gala|Paid|$ 10|01-05-2030|01-05-2030|06:00 PM|10:00 PM|5 Broadway, New York\n|New York|State|#music\n#jazz\n",
                join(form.mEtEventName.getText(), form.mEtEventDesc.getText(), form.mTvEventType.getText(), form.mEtEventPrice.getText(),
                        form.mEtEventStartDate.getText(), form.mEtEventEndDate.getText(), form.mEtEventStartTime.getText(),
                        form.mEtEventEndTime.getText(), form.mEtAddress.getText(), form.mEtEventCity.getText(), form.mEtEventState.getText(),
                        shown(form.mFlexHashTag)));
        form.mEtEventName.setText("Grand Gala");
        // The price is typed with its "$ " prefix and must reach the back end as 12.5.
        form.mEtEventPrice.setText("$ 12.5");
        tag("mu", "museum");
        pick(R.id.etEventStartTime); // reopened at 18:00, its OK keeps "06:00 PM"
        assertEquals("Event updated successfully", submit());
        EventDetailResponce.EventDetailModel e = event(gala, me);
        // museum is added to the existing tags, and the times are unchanged.
        assertEquals("Grand Gala|12.5|music,jazz,museum|01 May 2030|06:00 PM|10:00 PM",
                join(e.getEvent_name(), e.getPrice(), tags(e), e.getStart_date(), e.getStart_time(), e.getEnd_time()));

        edit(dinner);
        // An invited event shows the type "Invited" and a chip for each guest.
        assertEquals("Invited|Ann\nBob\n", form.mTvEventType.getText() + "|" + shown(form.mFlexLayout));
        while (form.mFlexHashTag.getChildCount() > 0)
            tap(form.mFlexHashTag.getChildAt(0).findViewById(R.id.ivFlexCancel));
        // With every tag removed, the update is refused until a tag is added.
        assertEquals("Please add a tag", submit());
        tag("ja", "jazz");
        assertEquals("Event updated successfully", submit());
        e = event(dinner, me);
        // The tags change, and both original guests are still invited.
        assertEquals("jazz|2", join(tags(e), e.getInvited_users().size()));

        edit(dinner);
        tap(form.mTvDelete);
        TestApp.dialogSaying("Event deleted successfully");
        TestApp.press(TestApp.OK);
        assertEquals(".Activity.HomeActivity", started(form));
        // Once deleted, the event is reported as not found by the back end.
        assertEquals("Event not found", post(api().EventDetail(map("event_id", "" + dinner))).getMessage());
    }
}
