package com.dradetro.planit.Activity;

import static com.dradetro.planit.TestApp.api;
import static com.dradetro.planit.TestApp.map;
import static com.dradetro.planit.TestApp.post;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.EventDetailResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** What the event screens' tests share: the back end's answers, pickers, pictures and places. */
final class Screens {

    private Screens() {
    }

    /** The event as the back end holds it, seen by viewer. */
    static EventDetailResponce.EventDetailModel event(int id, int viewer) {
        return post(api().EventDetail(map("event_id", "" + id, "user_id", "" + viewer))).getData();
    }

    static String tags(EventDetailResponce.EventDetailModel e) {
        return e.getHashtag().stream().map(EventDetailResponce.HashTagModel::getTag_name).collect(Collectors.joining(","));
    }

    /** The values, "|" between them. */
    static String join(Object... values) {
        return java.util.Arrays.stream(values).map(String::valueOf).collect(Collectors.joining("|"));
    }

    static Intent dash(int event) {
        return new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("Dash", "Dash").putExtra("event_id", event);
    }

    /** The event's screen as viewer (0: a guest) sees it, once its details are in. */
    static ActivityController<EventDetailActivity> detail(Intent intent, int viewer) {
        if (viewer == 0) Validation.clearLoginData(RuntimeEnvironment.getApplication());
        else TestApp.signIn(viewer, "x");
        ActivityController<EventDetailActivity> screen = Robolectric.buildActivity(EventDetailActivity.class, intent).setup();
        TestApp.until("the details", () -> screen.get().mTvName.length() > 0);
        settle();
        return screen;
    }

    static void follow(int follower, int followed) {
        post(api().UserFollow(map("user_id", "" + follower, "following_id", "" + followed)));
    }

    /** Lets the main looper run what is due, layout passes included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A tap, then what it posted (ButterKnife takes one click per frame). */
    static void tap(View v) {
        v.performClick();
        settle();
    }

    /** The texts of the visible TextViews under root, one a line. */
    static String shown(View root) {
        if (root.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder(root instanceof TextView ? ((TextView) root).getText() + "\n" : "");
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) s.append(shown(((ViewGroup) root).getChildAt(i)));
        return s.toString();
    }

    /** Signed in as user, Setting's row tapped: the screen it starts. */
    static <T extends android.app.Activity> ActivityController<T> fromSetting(int user, int row, Class<T> screen) {
        TestApp.signIn(user, "x");
        return Robolectric.buildActivity(screen, TestApp.fromSetting(row)).setup();
    }

    /** Waits for the first page (10) in loaded, scrolls rows to the end until all are in, then once more. */
    static void pages(RecyclerView rows, List<?> loaded, int all) {
        TestApp.until("page 1", () -> loaded.size() == 10);
        settle();
        rows.scrollBy(0, 10000);
        TestApp.until("page 2", () -> {
            settle();
            return loaded.size() >= all;
        });
        rows.scrollBy(0, 10000);
        settle();
    }

    /** The activity started next from this one: its class name. */
    static String started(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName();
    }

    /** Taps a date or time field and sets the picker it shows: year, month (from 0), day, or hour, minute, or none. */
    static void pick(View field, int... values) {
        tap(field);
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        if (values.length == 3) ((DatePickerDialog) d).updateDate(values[0], values[1], values[2]);
        else if (values.length == 2) ((TimePickerDialog) d).updateTime(values[0], values[1]);
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits until rows lays out n rows. */
    static RecyclerView rows(RecyclerView rows, int n) {
        TestApp.until(n + " rows", () -> {
            settle();
            return rows.getChildCount() == n;
        });
        return rows;
    }

    /** A real small PNG file, as a gallery or camera would leave it. */
    static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The device's geocoder: knows the places added here, by name or by position. */
    @Implements(Geocoder.class)
    public static class Places {
        static final List<Address> KNOWN = new ArrayList<>();

        static Address add(String line, String city, String state, double lat, double lng) {
            Address a = new Address(Locale.US);
            a.setAddressLine(0, line);
            a.setLocality(city);
            a.setAdminArea(state);
            a.setLatitude(lat);
            a.setLongitude(lng);
            KNOWN.add(a);
            return a;
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return KNOWN.stream().filter(a -> Math.abs(a.getLatitude() - lat) < 1e-4 && Math.abs(a.getLongitude() - lng) < 1e-4)
                    .limit(max).collect(Collectors.toList());
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return KNOWN.stream().filter(a -> a.getAddressLine(0).toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US)))
                    .limit(max).collect(Collectors.toList());
        }
    }

    /**
     * The device of the event tests: location and picture permissions granted, the last GPS fix at
     * 1 Main Street, Springfield, which the geocoder knows.
     */
    static void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Places.KNOWN.clear();
        Places.add("1 Main Street, Springfield", "Springfield", "Illinois", 39.78, -89.65);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.78);
        here.setLongitude(-89.65);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Taps the form's address, lets act work on ChooseLocationActivity, taps its Save, hands the result back. */
    static void chooseLocation(CreateEventActivity form, Consumer<ChooseLocationActivity> act) {
        tap(form.findViewById(R.id.etAddress));
        Intent next = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseLocationActivity pick = Robolectric.buildActivity(ChooseLocationActivity.class, next).setup().get();
        act.accept(pick);
        tap(pick.findViewById(R.id.tvSave));
        shadowOf(form).receiveResult(next, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }
}
