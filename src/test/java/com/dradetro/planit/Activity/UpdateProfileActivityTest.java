/*
 * Robolectric tests of the profile edit form, which is opened from the profile's edit button and
 * filled from the back end. The tests type into the fields, check the validation messages, and
 * save both fields and a picture taken from the gallery or the camera. Results are checked against
 * the back end's user detail and against the bytes its picture URL serves.
 */
package com.dradetro.planit.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import com.dradetro.planit.R;
import com.dradetro.planit.TestApp;
import com.dradetro.planit.Model.OtherUserDetailResponce;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class UpdateProfileActivityTest {

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    BackEnd backEnd;
    int me;
    UpdateProfileActivity u;

    @Before
    public void setUp() {
        backEnd = TestApp.start();
        me = OtherUserProfileActivityTest.signedIn(backEnd);
        // Permissions are granted up front so the tests meet no permission prompt between a tap
        // and the screen it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    void submit(String message) {
        // btnSignUp is the form's submit button; every submit ends in a dialog that answer checks
        // and closes.
        TestApp.tap(u.findViewById(R.id.btnSignUp));
        OtherUserProfileActivityTest.answer(message);
    }

    /** Picks Camera or Gallery in the Add Image dialog: answers the screen it starts. */
    Intent pick(int item) {
        TestApp.tap(u.findViewById(R.id.ivBtnAdd));
        // The tests use item 0 for Camera and item 1 for Gallery.
        TestApp.dialog().getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(u).getNextStartedActivity();
    }

    static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        // Writes the fixed PNG bytes so the uploaded picture can later be compared byte for byte
        // with what the back end serves.
        Files.write(file.toPath(), PNG);
        return file;
    }

    /** My profile's edit button: the form, filled from the back end. */
    void open() {
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestApp.until("my profile", () -> p.mTvUserName.getText().toString().equals("Me"));
        p.mIvBtnUpdateProfile.performClick();
        // The form is built from the intent the profile's edit button started.
        u = Robolectric.buildActivity(UpdateProfileActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        // Me's email appearing in its field shows that the form has been filled.
        TestApp.until("the form", () -> u.mEtEmail.getText().toString().equals("me@x.example"));
    }

    @Test
    public void checkedChangesAndAGalleryPictureAreSavedAndShownOnMyProfile() throws IOException {
        open();
        // An empty name and then a malformed email each stop the submit with their own message,
        // fixed one field at a time.
        TestApp.type(u, R.id.etUserName, "");
        submit("Please enter your name");
        TestApp.type(u, R.id.etUserName, "Mia");
        TestApp.type(u, R.id.etEmail, "mia@");
        submit("Please enter a valid email");
        TestApp.type(u, R.id.etEmail, "mia@x.example");
        TestApp.type(u, R.id.etPhone, "555-0100");
        TestApp.type(u, R.id.etAbout, "Loves jazz");
        // Gender position 2 is saved as "2", as the assertion below reads it.
        u.mSpGender.setSelection(2);
        Intent gallery = pick(1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery answers with the picture's file Uri as the result data.
        shadowOf(u).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(new File(TestApp.context().getCacheDir(), "pick.png")))));
        submit("Profile updated successfully");
        // A successful save closes the form.
        assertEquals(true, u.isFinishing());

        OtherUserDetailResponce.OtherUserDetailModel saved = OtherUserProfileActivityTest.seen(me, me);
        assertEquals("Mia mia@x.example 555-0100 Loves jazz 2", saved.getFull_name() + " " + saved.getEmail() + " "
                + saved.getPhone_number() + " " + saved.getAbout() + " " + saved.getGender());
        // The URL the back end saved must serve exactly the bytes that were uploaded.
        assertArrayEquals(PNG, new URL(saved.getProfile_picture()).openStream().readAllBytes());
        // A fresh profile screen must show the new name and about text.
        ProfileActivity shown = Robolectric.buildActivity(ProfileActivity.class, TestApp.fromSetting(R.id.tvProfile)).setup().get();
        TestApp.until("my new details", () -> shown.mTvUserName.getText().toString().equals("Mia")
                && shown.mTvAbout.getText().toString().equals("Loves jazz"));
    }

    @Test
    public void aCameraPictureIsSaved() throws IOException {
        open();
        TestApp.type(u, R.id.etPhone, "555-0100");
        TestApp.type(u, R.id.etAbout, "Loves jazz");
        Intent camera = pick(0);
        // The camera writes to the EXTRA_OUTPUT path the app supplied, so the test creates the
        // file there and answers RESULT_OK with no data.
        File taken = picture(new File(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()));
        shadowOf(u).receiveResult(camera, Activity.RESULT_OK, null);
        submit("Profile updated successfully");
        String url = OtherUserProfileActivityTest.seen(me, me).getProfile_picture();
        // The saved picture URL ends with the taken file's name.
        assertEquals(true, url.endsWith(taken.getName()));
        assertArrayEquals(PNG, new URL(url).openStream().readAllBytes());
    }
}
