package com.dradetro.planit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import stubserver.BackEnd;

/**
 * What the tests and the start command share: the back end on the app's ApiClient port, the host's
 * part of the app start that Robolectric leaves out, and waiting for the main looper.
 */
public final class TestApp {

    private static BackEnd backEnd;

    private TestApp() {
    }

    /** The back end (started once per JVM), emptied, with the host's start done. */
    public static BackEnd start() {
        if (backEnd == null) {
            // A free port of this machine, so that test runs side by side don't collide.
            if (System.getProperty("planit.api") == null) {
                try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                    System.setProperty("planit.api", "http://127.0.0.1:" + socket.getLocalPort() + "/");
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            backEnd = BackEnd.start(BackEnd.DEFAULT_PORT);
        }
        backEnd.reset();
        // On a device Android creates the merged manifest's content providers at process start.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        return backEnd;
    }

    /** Stops the back end, as a dropped network does: requests fail until the next start(). */
    public static void dropNetwork() {
        backEnd.stop();
        backEnd = null;
    }

    /**
     * Opens the screen and leaves it while the back end holds its first requests (it answers one
     * at a time, under its lock), then drops the network, so they fail after the screen is gone and
     * their late answers run: answers whether "Please wait" was left showing.
     */
    public static boolean leftWaiting(Class<? extends Activity> screen) {
        boolean left;
        synchronized (backEnd) {
            Robolectric.buildActivity(screen).setup().pause().stop().destroy();
            left = waiting();
            dropNetwork();
        }
        long end = System.nanoTime() + 1_000_000_000L;
        until("the late answers", () -> System.nanoTime() > end);
        return left;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what LoginActivity stores for a signed-in user. */
    public static void signIn(int userId, String password) {
        Validation.saveIntData(context(), "user_id", userId);
        Validation.saveStringData(context(), "pref", "login");
        Validation.saveStringData(context(), "password", password);
    }

    public static Map<String, String> event(String name, String type, String city) {
        Map<String, String> e = new HashMap<>();
        e.put("name", name);
        e.put("description", "About " + name);
        e.put("address", "1 Main Street, " + city);
        e.put("type", type);
        e.put("tags", "music");
        e.put("city", city);
        e.put("state", "State");
        e.put("latitude", "40.7");
        e.put("longitude", "-74.0");
        e.put("price", type.equals("2") ? "10" : "0");
        e.put("start_date", "2030-05-01");
        e.put("start_time", "18:00");
        e.put("end_date", "2030-05-01");
        e.put("end_time", "22:00");
        return e;
    }

    public static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /** A request's keys and values, each value sent as text. */
    public static HashMap<String, String> map(Object... keysAndValues) {
        HashMap<String, String> m = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], "" + keysAndValues[i + 1]);
        return m;
    }

    /** Sends what the app sends, synchronously (the state a test starts from, or checks): answers the reply. */
    public static <T> T post(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the Setting tab and taps the row with this id: answers the screen it starts. */
    public static Intent fromSetting(int row) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mTlFooter.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(row));
        return shadowOf(home).getNextStartedActivity();
    }

    /** Runs what the OkHttp threads posted to the main looper until the condition holds. */
    public static void until(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Types text into the activity's field with that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view, then runs what the tap posted (ButterKnife ignores further taps until then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest dialog still showing, or null. */
    public static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Whether a "Please wait" is the newest dialog still showing. */
    public static boolean waiting() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ProgressDialog && d.isShowing();
    }

    /** Until no "Please wait" is the newest dialog still showing: the last request has its answer. */
    public static void replied() {
        until("the reply", () -> !waiting());
    }

    /** Waits for a dialog showing this message (part of it) and returns it. */
    public static AlertDialog dialogSaying(String text) {
        until("a dialog saying " + text, () -> dialog() != null && message(dialog()).contains(text));
        return dialog();
    }

    public static String message(AlertDialog dialog) {
        TextView tv = dialog.findViewById(android.R.id.message);
        return tv == null ? "" : tv.getText().toString();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE, _NEUTRAL) of the newest dialog. */
    public static void press(int which) {
        tap(dialog().getButton(which));
    }

    public static final int OK = DialogInterface.BUTTON_POSITIVE;
}
