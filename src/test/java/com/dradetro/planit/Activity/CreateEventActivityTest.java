package com.dradetro.planit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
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

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.Places.class)
public class CreateEventActivityTest {

    BackEnd backEnd;
    int me, ann, bob;
    int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
    ActivityController<CreateEventActivity> controller;
    CreateEventActivity form;

    @Before
    public void setUp() throws Exception {
        backEnd = TestApp.start();
        me = backEnd.addUser("Planner", "planner@events.example", "x");
        ann = backEnd.addUser("Ann", "ann@events.example", "x");
        bob = backEnd.addUser("Bob", "bob@events.example", "x");
        Screens.follow(ann, me);
        Screens.follow(bob, me);
        Map<String, String> seed = TestApp.event("Jazz Night", "1", "Springfield");
        seed.put("tags", "music,jazz,museum");
        backEnd.addEvent(ann, seed);
        TestApp.signIn(me, "x");
        Screens.device();
    }

    void open() {
        controller = Robolectric.buildActivity(CreateEventActivity.class).setup();
        form = controller.get();
    }

    void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    void dates(int startDay, int endDay, int startHour, int endHour) {
        Screens.tap(form.findViewById(R.id.etEventStartDate));
        Screens.pickDate(year, 4, startDay);
        Screens.tap(form.findViewById(R.id.etEventEndDate));
        Screens.pickDate(year, 4, endDay);
        Screens.tap(form.findViewById(R.id.etEventStartTime));
        Screens.pickTime(startHour, 0);
        Screens.tap(form.findViewById(R.id.etEventEndTime));
        Screens.pickTime(endHour, 0);
    }

    /** Taps the cover picture and picks Camera (0) or Gallery (1); answers the started request. */
    Intent cover(int item) {
        Screens.tap(form.findViewById(R.id.ivCreatEventImage));
        TestApp.dialog().getListView().performItemClick(null, item, item);
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    void tag(String typed, String pick) {
        AutoCompleteTextView tags = form.findViewById(R.id.etEventTags);
        tags.setText(typed);
        TestApp.until("the tags for " + typed, () -> {
            Screens.settle();
            return tags.getAdapter().getCount() > 0;
        });
        tags.showDropDown(); // as on the device, where the focused field's window shows the filtered list
        Screens.settle();
        ListPopupWindow list = ReflectionHelpers.getField(tags, "mPopup");
        for (int i = 0; i < tags.getAdapter().getCount(); i++)
            if (tags.getAdapter().getItem(i).toString().equals(pick)) list.performItemClick(i);
    }

    String created() {
        Screens.tap(form.findViewById(R.id.btnCreateEvent));
        TestApp.dialogSaying("Event created successfully");
        TestApp.press(TestApp.OK);
        return shadowOf(form).getNextStartedActivity().getComponent().getClassName();
    }

    /** Ticks the followers' boxes on InviteUserActivity (the list of my followers) and taps Add. */
    void invite(String... names) {
        Screens.tap(form.findViewById(R.id.tvInviteUser));
        InviteUserActivity pick = Robolectric.buildActivity(InviteUserActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rows = pick.findViewById(R.id.rvInviteUser);
        TestApp.until("the followers", () -> {
            Screens.settle();
            return rows.getChildCount() == 2;
        });
        for (int i = 0; i < rows.getChildCount(); i++)
            if (java.util.Arrays.asList(names).contains(((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString()))
                Screens.tap(rows.getChildAt(i).findViewById(R.id.cbInvite));
        Screens.tap(pick.findViewById(R.id.tvSave));
        controller.pause().resume();
    }

    @Test
    public void createsOpenPaidAndInvitedEvents() throws Exception {
        open();
        type(R.id.etEventName, "Picnic");
        type(R.id.etEventDesc, "Bring food");
        Screens.chooseLocation(form, pick -> { });
        form.mSpEventType.setSelection(1);
        dates(10, 10, 7, 9);
        tag("mu", "music");
        tag("ja", "jazz");
        tag("mu", "music");
        tag("mus", "museum");
        ViewGroup chips = form.findViewById(R.id.flexHashTag);
        assertEquals("#music\n#jazz\n#museum\n", Screens.shown(chips));
        Screens.tap(chips.getChildAt(2).findViewById(R.id.ivFlexCancel));
        Intent camera = cover(0);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Screens.picture(new File(out.getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(HomeActivity.class.getName(), created());

        open();
        type(R.id.etEventName, "Gala");
        type(R.id.etEventDesc, "Black tie");
        Screens.chooseLocation(form, pick -> { });
        form.mSpEventType.setSelection(2);
        Screens.settle();
        type(R.id.etEventPrice, "15");
        dates(11, 12, 19, 1);
        Intent gallery = cover(1);
        File picked = Screens.picture(new File(TestApp.context().getCacheDir(), "gala.png"));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(HomeActivity.class.getName(), created());

        open();
        type(R.id.etEventName, "Dinner");
        type(R.id.etEventDesc, "At home");
        Screens.chooseLocation(form, pick -> { });
        form.mSpEventType.setSelection(3);
        Screens.settle();
        dates(12, 12, 20, 23);
        invite("Ann", "Bob");
        ViewGroup invited = form.findViewById(R.id.flexLayout);
        assertEquals("Ann\nBob\n", Screens.shown(invited));
        Screens.tap(invited.getChildAt(1).findViewById(R.id.ivFlexCancel));
        assertEquals("Ann\n", Screens.shown(invited));
        assertEquals(HomeActivity.class.getName(), created());

        EventDetailResponce.EventDetailModel picnic = Screens.event(2, me), gala = Screens.event(3, me), dinner = Screens.event(4, me);
        assertEquals("Picnic|Bring food|1|Springfield|Illinois|music,jazz|10 May " + year + "|07:00 AM|09:00 AM|0",
                picnic.getEvent_name() + "|" + picnic.getDescription() + "|" + picnic.getType() + "|" + picnic.getCity() + "|"
                        + picnic.getState() + "|" + tags(picnic) + "|" + picnic.getStart_date() + "|" + picnic.getStart_time() + "|"
                        + picnic.getEnd_time() + "|" + picnic.getInvited_users().size());
        assertEquals(39.78, picnic.getLatitude(), 1e-4);
        assertTrue(picnic.getImage().endsWith(".jpg"));
        assertEquals("Gala|2|15.0|11 May " + year + "|12 May " + year + "|07:00 PM|01:00 AM|6",
                gala.getEvent_name() + "|" + gala.getType() + "|" + gala.getPrice() + "|" + gala.getStart_date() + "|"
                        + gala.getEnd_date() + "|" + gala.getStart_time() + "|" + gala.getEnd_time() + "|" + gala.getPromo_code().length());
        assertTrue(gala.getImage().endsWith("gala.png"));
        assertEquals("Dinner|3|Ann|", dinner.getEvent_name() + "|" + dinner.getType() + "|" + dinner.getInvited_users().get(0).getFull_name()
                + "|" + dinner.getImage());
        assertEquals(1, dinner.getInvited_users().size());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.until("the listing", () -> {
            Screens.settle();
            return Screens.shown(home.findViewById(R.id.rvSearchEvent)).contains("Dinner");
        });
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rvSearchEvent)).getAdapter().getItemCount());
    }

    String refused() {
        Screens.tap(form.findViewById(R.id.btnCreateEvent));
        String message = TestApp.message(TestApp.dialog());
        TestApp.press(TestApp.OK);
        return message;
    }

    @Test
    public void checksEachFieldInTurn() {
        Calendar today = Calendar.getInstance();
        open();
        assertEquals("Please enter the event name", refused());
        type(R.id.etEventName, "Gala");
        assertEquals("Please enter the event description", refused());
        type(R.id.etEventDesc, "Black tie");
        assertEquals("Please choose the event address", refused());
        Screens.chooseLocation(form, pick -> { });
        assertEquals("Please select any event type", refused());
        form.mSpEventType.setSelection(2);
        Screens.settle();
        assertEquals("Please enter the event price", refused());
        type(R.id.etEventPrice, "15");
        assertEquals("Please enter valid start date", refused());
        Screens.tap(form.findViewById(R.id.etEventStartDate));
        Screens.pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals("Please enter valid end date", refused());
        Screens.tap(form.findViewById(R.id.etEventEndDate));
        Screens.pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Screens.tap(form.findViewById(R.id.etEventStartTime));
        Screens.pickTime(0, 0);
        Screens.tap(form.findViewById(R.id.etEventEndTime));
        Screens.pickTime(23, 59);
        assertEquals("Please enter valid start time ", refused());
        dates(12, 11, 0, 0);
        assertEquals("Please enter valid end date", refused());
        dates(12, 12, 9, 8);
        assertEquals("Please enter valid end time ", refused());
        Screens.tap(form.findViewById(R.id.etEventEndTime));
        Screens.pickTime(10, 0);
        created();
    }

    /** My event's detail screen, its Update tapped, the form filled from the back end. */
    void edit(int event) {
        Intent intent = new Intent(TestApp.context(), EventDetailActivity.class).putExtra("Dash", "Dash").putExtra("event_id", event);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        TestApp.until("the details", () -> detail.mBtnUpdate.getVisibility() == android.view.View.VISIBLE);
        Screens.tap(detail.mBtnUpdate);
        controller = Robolectric.buildActivity(CreateEventActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        form = controller.get();
        TestApp.until("the form", () -> form.mEtEventName.length() > 0);
    }

    String saved(String message) {
        Screens.tap(form.findViewById(R.id.btnCreateEvent));
        return TestApp.message(TestApp.dialogSaying(message));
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
        assertEquals("Gala|About Gala|Paid|$ 10|01-05-2030|01-05-2030|06:00 PM|10:00 PM|5 Broadway, New York\n|New York|State|#music\n#jazz\n",
                form.mEtEventName.getText() + "|" + form.mEtEventDesc.getText() + "|" + form.mTvEventType.getText() + "|"
                        + form.mEtEventPrice.getText() + "|" + form.mEtEventStartDate.getText() + "|" + form.mEtEventEndDate.getText() + "|"
                        + form.mEtEventStartTime.getText() + "|" + form.mEtEventEndTime.getText() + "|" + form.mEtAddress.getText() + "|"
                        + form.mEtEventCity.getText() + "|" + form.mEtEventState.getText() + "|" + Screens.shown(form.mFlexHashTag));
        type(R.id.etEventName, "Grand Gala");
        type(R.id.etEventPrice, "$ 12.5");
        tag("mu", "museum");
        saved("Event updated successfully");
        TestApp.press(TestApp.OK);
        EventDetailResponce.EventDetailModel e = Screens.event(gala, me);
        assertEquals("Grand Gala|12.5|music,jazz,museum|01 May 2030|06:00 PM|10:00 PM", e.getEvent_name() + "|" + e.getPrice() + "|"
                + tags(e) + "|" + e.getStart_date() + "|" + e.getStart_time() + "|" + e.getEnd_time());

        edit(dinner);
        assertEquals("Invited|Ann\nBob\n", form.mTvEventType.getText() + "|" + Screens.shown(form.mFlexLayout));
        while (form.mFlexHashTag.getChildCount() > 0)
            Screens.tap(form.mFlexHashTag.getChildAt(0).findViewById(R.id.ivFlexCancel));
        assertEquals("Please add a tag", saved("Please add a tag"));
        TestApp.press(TestApp.OK);
        tag("ja", "jazz");
        saved("Event updated successfully");
        e = Screens.event(dinner, me);
        assertEquals("jazz|2", tags(e) + "|" + e.getInvited_users().size());

        edit(dinner);
        Screens.tap(form.mTvDelete);
        TestApp.dialogSaying("Event deleted successfully");
        TestApp.press(TestApp.OK);
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Event not found", Screens.api().EventDetail(Screens.map("event_id", "" + dinner)).execute().body().getMessage());
    }

    static String tags(EventDetailResponce.EventDetailModel e) {
        StringBuilder s = new StringBuilder();
        for (EventDetailResponce.HashTagModel t : e.getHashtag()) s.append(s.length() > 0 ? "," : "").append(t.getTag_name());
        return s.toString();
    }
}
