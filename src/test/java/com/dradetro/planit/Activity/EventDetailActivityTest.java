/*
 * Drives EventDetailActivity against the stub back end for the planner, two other users and a
 * guest (viewer 0), checking what each one sees and what each tap starts. setUp makes one event of
 * each of the types "1", "2" and "3", and the type "3" event invites Ann and Bob. Every test opens
 * a screen through view or link, which store it in the detail field. The actions and favourite
 * helpers then read that field. Waits poll with TestApp.until until the screen catches up.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.Activity.Screens.*;
import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.Places.class)
public class EventDetailActivityTest {

    BackEnd backEnd;
    /**
     * User and event ids from the back end; a viewer of 0 is a guest who is not signed in.
     */
    int me, ann, bob, open, paid, invited;
    EventDetailActivity detail;

    @Before
    public void setUp() {
        backEnd = TestApp.start();
        me = backEnd.addUser("Planner", "planner@events.example", "x");
        ann = backEnd.addUser("Ann", "ann@events.example", "x");
        bob = backEnd.addUser("Bob", "bob@events.example", "x");
        device();
        // FileProvider keeps its roots for the process; each Robolectric test has a new files folder
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Registers the address the events use with the places shadow installed by the Config
        // annotation.
        Screens.Places.add("5 Broadway, New York", "New York", "NY", 40.7, -74.0);
        open = backEnd.addEvent(me, TestApp.event("Jazz Night", "1", "New York"));
        paid = backEnd.addEvent(me, TestApp.event("Food Fair", "2", "New York"));
        Map<String, String> fields = TestApp.event("Dinner", "3", "New York");
        fields.put("invited_user", ann + "," + bob);
        // The type "3" event lists Ann and Bob as invitees, which is why its badge reads 2 in the
        // first test.
        invited = backEnd.addEvent(me, fields);
    }

    /**
     * Opens an event as reached from the dashboard list and keeps the screen in detail, replacing
     * any earlier one, so later helpers act on the newest screen.
     */
    EventDetailActivity view(int event, int viewer) {
        return detail = detail(dash(event), viewer).get();
    }

    /** The price badge and the visible action buttons. */
    String actions() {
        StringBuilder s = new StringBuilder(detail.mTvViewPrice.getText());
        // Checked in a fixed order, each visible button adds its trimmed text after a bar; for the
        // owner of the open event this gives "Open|Open Event|Update Event", and the promo row
        // adds "Promo code" plus the code on its own line.
        for (View v : new View[]{detail.mBtnEventOpen, detail.mBtnEventPaid, detail.mBtnEventInvite, detail.mRlPromocode, detail.mBtnUpdate})
            if (v.getVisibility() == View.VISIBLE) s.append("|").append(shown(v).trim());
        return s.toString();
    }

    @Test
    public void showsEachTypeToItsOwnerAnotherUserAndAGuest() throws Exception {
        view(open, me);
        assertEquals("Open\nJazz Night\nMay 01 2030, 06:00 PM\nPlanner\nOrganiser\nFavourite\nShare\nReport\nWhen\n"
                + "Wed May 01, From 06:00 PM to 10:00 PM\nWhere\n5 Broadway, New York\n\nNew York\nAbout\nAbout Jazz Night\n"
                + "Open Event\nUpdate Event\n", shown(detail.mSvView));
        // Nine cases: i / 3 picks the event and i % 3 the viewer, so i = 4 is the paid event seen
        // by Ann and i = 8 the invited one seen by a guest.
        String[] seen = new String[9];
        int[] events = {open, paid, invited}, viewers = {me, ann, 0};
        for (int i = 0; i < 9; i++) {
            view(events[i / 3], viewers[i % 3]);
            seen[i] = actions();
        }
        // Only the owner gets Update Event and the promo code row; on the paid event Ann and the
        // guest both see Join, and the invited event shows Invite to every viewer.
        assertEquals("Open|Open Event|Update Event\nOpen|Open Event\nOpen|Open Event\n$ 10|Paid|Promo code\n"
                + event(paid, me).getPromo_code() + "|Update Event\n$ 10|Join\n$ 10|Join\n2|Invite|Update Event\n2|Invite\n2|Invite",
                String.join("\n", seen));
    }

    /** The event's shared link opened by viewer. */
    void link(int event, int viewer) throws Exception {
        // The key is read as the owner sees the event, and the URL is opened with a view intent,
        // as a link from outside would be.
        Uri link = Uri.parse("http://events.example/eventapp/posts/" + event(event, me).getEvent_key());
        detail = detail(new Intent(Intent.ACTION_VIEW, link), viewer).get();
    }

    /**
     * Always checks the open event as Ann sees it, so it fits only tests where Ann is viewing that
     * event; shown is the favourite status expected after the tap, 1 with the filled heart and 0
     * with the empty one.
     */
    void favourite(int shown) throws Exception {
        tap(detail.findViewById(R.id.rlEventFav));
        TestApp.until("the heart", () -> (shown == 1 ? detail.mIvBtnLike : detail.mIvBtnUnLike).getVisibility() == View.VISIBLE);
        assertEquals("" + shown, event(open, ann).getFavorite_status());
    }

    @Test
    public void favouriteReportShareAndOrganiserAlsoFromASharedLink() throws Exception {
        view(open, ann);
        favourite(1);
        // Reopening through the shared link must still show the favourite set on the first screen.
        link(open, ann);
        assertEquals("Jazz Night|" + View.VISIBLE, detail.mTvName.getText() + "|" + detail.mIvBtnLike.getVisibility());
        favourite(0);

        tap(detail.findViewById(R.id.rlEventAbuse));
        TestApp.dialogSaying("Are you sure you want to abuse this event?");
        TestApp.press(TestApp.OK);
        TestApp.dialogSaying("Event reported successfully");
        TestApp.press(TestApp.OK);
        // After reporting, the event appears in Ann's blocked list, and a second tap on report
        // asks nothing.
        assertEquals(View.VISIBLE, detail.mIvBtnUnAbuse.getVisibility());
        assertEquals("Jazz Night", post(api().BlockEventList(map("page", "1", "user_id", "" + ann)))
                .getData().get(0).getName());
        tap(detail.findViewById(R.id.rlEventAbuse));
        assertNull(TestApp.dialog());

        tap(detail.findViewById(R.id.rlEventShare));
        // Share starts a chooser wrapping a plain-text send intent that carries the name,
        // description and link.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + "|" + Intent.ACTION_SEND + "|text/plain", join(chooser.getAction(), send.getAction(), send.getType()));
        assertEquals("Event Name: Jazz Night\nDescription: About Jazz Night\n\nhttp://events.example/eventapp/posts/"
                + event(open, me).getEvent_key() + "\n\nShare via Plan It!", send.getStringExtra(Intent.EXTRA_TEXT));

        tap(detail.findViewById(R.id.llOtherProfile));
        Intent organiser = shadowOf(detail).getNextStartedActivity();
        assertEquals(OtherUserProfileActivity.class.getName() + "|" + me, join(organiser.getComponent().getClassName(),
                organiser.getIntExtra("user_id", 0)));

        // For the owner, report shows no dialog and the organiser row opens ProfileActivity rather
        // than another user's profile.
        view(open, me);
        tap(detail.findViewById(R.id.rlEventAbuse));
        assertNull(TestApp.dialog());
        tap(detail.findViewById(R.id.llOtherProfile));
        assertEquals(".Activity.ProfileActivity", started(detail));
    }

    @Test
    public void guestsAreAskedToLogInOrSignUp() throws Exception {
        link(paid, 0);
        // The four taps pair by index with the button pressed on the login-or-signup dialog: OK
        // leads to LoginActivity, the negative button to SignUpActivity, and the neutral one
        // starts nothing, which started records as null.
        int[] taps = {R.id.rlEventFav, R.id.rlEventAbuse, R.id.llOtherProfile, R.id.btnEventPaid};
        int[] answers = {TestApp.OK, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, TestApp.OK};
        StringBuilder went = new StringBuilder();
        for (int i = 0; i < taps.length; i++) {
            tap(detail.findViewById(taps[i]));
            TestApp.dialogSaying("Please login or signup to continue..");
            TestApp.press(answers[i]);
            went.append(started(detail)).append(" ");
        }
        assertEquals(".Activity.Authentication.LoginActivity .Activity.Authentication.SignUpActivity null .Activity.Authentication.LoginActivity ",
                went.toString());
    }

    @Test
    public void sharesThePromoCodeAndJoinsWithIt() throws Exception {
        String code = event(paid, me).getPromo_code();
        view(paid, me);
        tap(detail.findViewById(R.id.ivPromoShare));
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The promo picture goes out as a content URI from the app's FileProvider, which is why
        // setUp clears the cached provider roots.
        assertEquals("image/*|content|com.dradetro.planit.fileprovider", join(send.getType(), picture.getScheme(), picture.getAuthority()));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Use " + code + " this promocode to join this event."));

        for (int viewer : new int[]{ann, bob}) {
            view(paid, viewer);
            // Each invitee first types a wrong code, then nothing, then the right code in lower
            // case, which is still accepted.
            for (String typed : new String[]{"WRONG1", "", code.toLowerCase()}) {
                tap(detail.mBtnEventPaid);
                TestApp.dialogSaying("Enter promo code to join this event");
                ((EditText) ((ViewGroup) TestApp.dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(typed);
                TestApp.press(TestApp.OK);
                if (typed.isEmpty()) TestApp.dialogSaying("Please enter promocode");
                else if (typed.startsWith("W")) TestApp.dialogSaying("Please enter correct promocode");
                // Closes any dialog still up, so the next tap on the paid button opens a fresh
                // prompt.
                if (TestApp.dialog() != null) TestApp.press(TestApp.OK);
            }
            TestApp.until("joined", () -> detail.mBtnEventPaid.getText().toString().equals("Joined"));
        }
        view(paid, me);
        // Back as the owner, both invitees who joined show as tags under the who-joined heading.
        TestApp.until("who joined", () -> detail.mLlTags.getChildCount() == 2);
        assertEquals("Who's join this", detail.mTvWhoText.getText().toString());
    }

    @Test
    public void pagesTheRelatedEvents() throws Exception {
        // These are eleven more type "1" events. With Jazz Night itself left out, the related list
        // holds exactly these 11: a page of 10 and a second page of 1.
        for (int i = 1; i <= 11; i++) backEnd.addEvent(me, TestApp.event("Talk " + i, "1", "New York")); // related: same type
        follow(ann, me);
        view(open, ann);
        RecyclerView related = detail.mRvRelevantEvent;
        TestApp.until("page 1", () -> detail.arrList.size() == 10);
        // Scrolling to the tenth row asks for the next page; settle runs inside the wait so the
        // new row gets laid out.
        related.scrollToPosition(9);
        TestApp.until("page 2", () -> {
            settle();
            return detail.arrList.size() == 11;
        });
        settle();
        // A set of names proves the second page added the eleventh talk rather than repeating one.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (DashboardListResponce.DashBoardList e : detail.arrList) names.add(e.getName());
        assertEquals(11, names.size());
        assertTrue(names.stream().allMatch(name -> name.startsWith("Talk ")));
        assertEquals(View.VISIBLE, detail.mLlRelevantView.getVisibility());
    }
}
