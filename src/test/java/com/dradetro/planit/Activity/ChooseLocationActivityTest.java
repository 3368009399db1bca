/*
 * Tests the place picker as the event form uses it. Screens.Places is installed as a shadow and
 * given one searchable place in New York, and device() gives the device its own place, which the
 * first pick shows to be 1 Main Street, Springfield. picked() joins the form's address, latitude,
 * longitude, city and state into one string, so a single assertion checks the whole result.
 * chooseLocation runs the given lambda on the picker opened from the form. The second test denies
 * the location permission and checks the explanation dialog and that Save then does nothing.
 */
package com.dradetro.planit.Activity;

import static com.dradetro.planit.Activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.Places.class)
public class ChooseLocationActivityTest {

    CreateEventActivity form;

    @Before
    public void setUp() {
        TestApp.start();
        device();
        Screens.Places.add("5 Broadway, New York", "New York", "NY", 40.7, -74.0);
        form = Robolectric.buildActivity(CreateEventActivity.class).setup().get();
    }

    String picked() {
        return form.mEtAddress.getText() + "|" + form.latitude + "|" + form.longitude + "|" + form.mEtEventCity.getText() + "|"
                + form.mEtEventState.getText();
    }

    @Test
    public void givesTheDevicesPlaceOrATypedOneToTheForm() {
        // On the first opening no "add" extra is passed, and the device's place fills the form.
        chooseLocation(form, pick -> assertFalse(pick.getIntent().hasExtra("add")));
        assertEquals("1 Main Street, Springfield\n|39.78|-89.65|Springfield|Illinois", picked());

        chooseLocation(form, pick -> {
            // The second opening passes the form's latitude in the extra named "latitute", and the
            // search field starts with the current address.
            assertEquals(39.78, pick.getIntent().getDoubleExtra("latitute", 0), 0);
            // The search field is the second child of the autocomplete fragment's LinearLayout.
            EditText search = (EditText) ((LinearLayout) pick.autocompleteFragment.getView()).getChildAt(1);
            assertEquals("1 Main Street, Springfield\n", search.getText().toString());
            search.setText("broadway");
            // The search action finds the Broadway place that setUp added.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        assertEquals("5 Broadway, New York|40.7|-74.0|New York|NY", picked());

        // By the third opening the intent carries "add"; closing without a search leaves the
        // form's place unchanged.
        chooseLocation(form, pick -> assertTrue(pick.getIntent().hasExtra("add")));
        assertEquals("5 Broadway, New York|40.7|-74.0|New York|NY", picked());
    }

    @Test
    public void withoutTheLocationPermissionAsksForItAndSavesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ChooseLocationActivity pick = Robolectric.buildActivity(ChooseLocationActivity.class).setup().get();
        String[] asked = shadowOf(pick).getLastRequestedPermission().requestedPermissions;
        // Request code 101 is answered with two denials, one for each permission in the result
        // array.
        pick.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("Please allow the location permission so that Plan It! can show where you are.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tap(pick.findViewById(R.id.tvSave));
        // Without the permission there is no place to save, so Save leaves the picker open.
        assertFalse(pick.isFinishing());
    }
}
