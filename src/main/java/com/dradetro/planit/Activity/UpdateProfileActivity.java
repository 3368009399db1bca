/*
 * Shows the signed-in user's profile in an editable form, lets them pick a new photo from the
 * camera or gallery, and posts the changes back to the server. onCreate wires up the form
 * listeners and then calls getUserDetailApi, which fills the fields and the gender spinner and
 * stores the server-side image name in currentPath. Picking a photo records its file path in
 * picturePath through onActivityResult. On submit, checkValidation runs first, then
 * getUserUpdateProfileApi sends a multipart form. That form carries either the new file or the old
 * image name, depending on whether picturePath was set. A successful update writes the returned
 * profile into local storage and closes the screen after the user confirms.
 */
package com.dradetro.planit.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.dradetro.planit.Adapter.SpinnerAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.EncryptPassword;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Permission;
import com.dradetro.planit.Helper.Prefs;
import com.dradetro.planit.Helper.Utils;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.OtherUserDetailResponce;
import com.dradetro.planit.Model.UserDetailResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state is held in fields rather than read back from the views. gender, currentPath and
 * picturePath are filled by the load callback, the spinner listener and the image pickers, and
 * they are read only when the update request is built.
 */
public class UpdateProfileActivity extends BaseActivity {

    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    @BindView(R.id.ivUserImage)
    CircleImageView mIvUserImage;
    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.lnScroll)
    ScrollView mLnScroll;
    @BindView(R.id.etAbout)
    EditText mEtAbout;
    @BindView(R.id.tvAbout)
    TextView mTvAbout;
    @BindView(R.id.spGender)
    Spinner mSpGender;

    /**
     * Holds the ButterKnife binding made in onCreate so onDestroy can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * currentPath is the image name that follows "original/" in the loaded profile URL and is sent
     * back when no new photo is chosen. picturePath stays null until a photo is picked, and that
     * null is what tells getUserUpdateProfileApi to send currentPath instead of a file.
     */
    String currentPath, picturePath;
    String[] genderArray = {"", "Male", "Female"};
    /**
     * Gender code as sent to the server: 1 and 2 match spinner positions 1 and 2, and 3 is used
     * when nothing is selected.
     */
    int gender = 3;
    /**
     * Stays false until the first male or female selection arrives, which is normally the one made
     * in code by getUserDetailApi. That selection only sets the flag, so the phone field does not
     * grab focus on load. Later picks move focus to the phone field.
     */
    boolean from_get_gender = false;
    Bitmap bitmap;

    File dir;
    Uri fileUri;

    /**
     * Both codes serve twice: as startActivityForResult request codes and as the request codes
     * handed to the Permission helper calls in selectImage.
     */
    private int REQUEST_CAMERA = 1;
    private int SELECT_FILE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);

        unbinder = ButterKnife.bind(this);

        // The policy is built from a fresh builder with no detections enabled.
        // detectFileUriExposure is called only after build, so it does not affect the installed
        // policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);

        // Any touch on the scroll area hides the keyboard. Returning false leaves the touch to the
        // ScrollView, so scrolling still works.
        mLnScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(UpdateProfileActivity.this);
                return false;
            }
        });

        // The list's order must match the position checks in the selection listener and the
        // setSelection calls in getUserDetailApi: 0 is blank, 1 is male, 2 is female.
        ArrayList<String> genderList = new ArrayList<>();
        genderList.add("");
        genderList.add("Male");
        genderList.add("Female");

        SpinnerAdapter mCustomAdapter = new SpinnerAdapter(UpdateProfileActivity.this,
                R.layout.spinner_row, genderList, true);
        mSpGender.setAdapter(mCustomAdapter);

        mSpGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View parentView, int position, long id) {

                // Position 0, the blank entry, leaves gender unchanged. Choosing blank after male
                // therefore still sends 1.
                if (position == 1) {
                    gender = 1;
                    if (from_get_gender) {
                        mEtPhone.requestFocus();
                        Utils.showSoftKeyboard(UpdateProfileActivity.this, mEtPhone);
                    } else {
                        from_get_gender = true;
                    }

                } else if (position == 2) {
                    gender = 2;
                    if (from_get_gender) {
                        mEtPhone.requestFocus();
                        Utils.showSoftKeyboard(UpdateProfileActivity.this, mEtPhone);
                    } else {
                        from_get_gender = true;
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                mSpGender.setSelection(0);
                gender = 3;
            }
        });

        mEtAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Shows the remaining characters under the about field and caps the text at 160
        // characters.
        mEtAbout.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int length = s.length();

                // The shown count is 160 minus the length, floored at 0. For example, 40
                // characters shows "(120 Characters max)", 159 shows 1, and 160 or more shows 0.
                if (length < 159) {
                    mTvAbout.setText("(" + (160 - s.length()) + " Characters max)");
                } else if (s.length() == 159) {
                    mTvAbout.setText("(" + 1 + " Characters max)");
                } else {
                    mTvAbout.setText("(" + 0 + " Characters max)");
                }

                // Limit the text to 160 characters
                if (s.length() == 160) {
                    Utils.hideKeyboard(UpdateProfileActivity.this);
                } else if (s.length() > 160) {
                    String allChar = s.subSequence(0, 160).toString();
                    mEtAbout.setText(allChar);
                    Utils.hideKeyboard(UpdateProfileActivity.this);

                }
            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }


        });


        // The Next action on the email field hides the keyboard and opens the gender dropdown
        // instead of moving to the next text field. Other actions fall through to the default
        // handling.
        mEtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Utils.hideKeyboard(UpdateProfileActivity.this);
                    mSpGender.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });

        getUserDetailApi();
    }

    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.btnSignUp)
    public void onClickSignUp() {
        // Validation runs before the permission check, so invalid input never triggers a
        // permission prompt. The update is sent only when the phone-state check returns true. If
        // it returns false, nothing is sent, because onRequestPermissionsResult does not resume
        // the update for request code 100.
        if (checkValidation()) {
            if (Permission.checkPhoneStatePermission(UpdateProfileActivity.this, 100)) {
                getUserUpdateProfileApi();
            }
        }
    }

    @OnClick(R.id.ivBtnAdd)
    public void onClickAdd() {
        // When checkPermission has to request permissions it returns false. The user must tap
        // again after granting before the image chooser opens.
        if (checkPermission()) {
            selectImage();
        }

    }

    /**
     * Loads the current profile from the server, using the stored user id as both user_id and
     * my_id, and fills the form with it. A modal progress dialog covers the screen until the call
     * succeeds or fails.
     */
    private void getUserDetailApi() {

        final ProgressDialog dialog = ProgressDialog.show(UpdateProfileActivity.this, null, "Please wait");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + Validation.getIntData(UpdateProfileActivity.this, "user_id"));
        params.put("my_id", "" + Validation.getIntData(UpdateProfileActivity.this, "user_id"));

        apiInterface.UserDetail(params).enqueue(new Callback<UserDetailResponce>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailResponce> call, @NonNull Response<UserDetailResponce> response) {

                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {

                        // A success value other than "yes" or "no" shows nothing. A null success
                        // value, or any null field below, throws a NullPointerException into the
                        // catch, which stops filling the form partway through.
                        if (response.body().getSuccess().equals("yes")) {

                            UserDetailResponce.UserDetailModel responseModel = response.body().getData();

                            mEtUserName.setText(responseModel.getFull_name());
                            mEtEmail.setText(responseModel.getEmail());
                            mEtPhone.setText(responseModel.getPhone_number());
                            mEtAbout.setText(responseModel.getAbout());

                            // The gender string must be numeric, or parseInt throws
                            // NumberFormatException, which the NullPointerException catch does not
                            // handle. Any value other than 1 or 2 shows the blank entry but leaves
                            // gender set to that value.
                            gender = Integer.parseInt(responseModel.getGender());
                            if (gender == 1) {
                                mSpGender.setSelection(1);
                            } else if (gender == 2) {
                                mSpGender.setSelection(2);
                            } else {
                                mSpGender.setSelection(0);
                            }

                            String profileUrl = responseModel.getProfile_picture();

                            Validation.getStringData(UpdateProfileActivity.this, "profile");
                            // An empty URL shows the bundled avatar. Otherwise Glide loads the URL
                            // and shows the placeholder both while loading and if loading fails.
                            if (profileUrl.length() == 0 || profileUrl.equals("")) {
                                mIvUserImage.setImageResource(R.drawable.avatar);
                            } else {

                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.pic_placeholder)
                                        .error(R.drawable.pic_placeholder);
                                Glide.with(UpdateProfileActivity.this).load(profileUrl).apply(options).into(mIvUserImage);
                            }

                            // Keeps everything after "original/" as the image name to send back
                            // unchanged. For example, ".../original/u12.jpg" gives currentPath
                            // "u12.jpg".
                            if (!profileUrl.equals("")) {
                                String[] arr = profileUrl.split("original/");
                                currentPath = arr[1];
                            } else {
                                currentPath = "";
                            }

                        } else if (response.body().getSuccess().equals("no")) {

                            DialogAlert.alertDialogBox(UpdateProfileActivity.this, response.body().getMessage());

                        }
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserDetailResponce> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());

            }
        });
    }

    /**
     * Builds a multipart form from the current field values and sends it. The id, device token and
     * password come from local storage, and the password is first run through the SHA-512 helper.
     * Exactly one image field is filled: current_image when no photo was picked, profile_picture
     * otherwise.
     */
    private void getUserUpdateProfileApi() {

        // gender is 1, 2 or 3, depending on the spinner and the loaded profile, so the part is
        // sent as "1", "2" or "3".
        String sGender = "" + gender;

        String pass = Validation.getStringData(UpdateProfileActivity.this, "password");
        String pasword = EncryptPassword.get_SHA_512_SecurePassword(pass, "");

        final ProgressDialog dialog = ProgressDialog.show(UpdateProfileActivity.this, null, "Please wait");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<OtherUserDetailResponce> call = null;

        MultipartBody.Part BodyId = MultipartBody.Part.createFormData("user_id", "" + Validation.getIntData(UpdateProfileActivity.this, "user_id"));
        MultipartBody.Part BodyFullName = MultipartBody.Part.createFormData("full_name", mEtUserName.getText().toString());
        MultipartBody.Part BodyEmail = MultipartBody.Part.createFormData("email", mEtEmail.getText().toString());
        MultipartBody.Part BodyPass = MultipartBody.Part.createFormData("password", pasword);
        MultipartBody.Part BodyGender = MultipartBody.Part.createFormData("gender", sGender);
        MultipartBody.Part BodyPhone = MultipartBody.Part.createFormData("phone_number", mEtPhone.getText().toString());
        MultipartBody.Part BodyToken = MultipartBody.Part.createFormData("device_token", Prefs.getString("android", ""));
        MultipartBody.Part BodyType = MultipartBody.Part.createFormData("device_type", "0");
        MultipartBody.Part BodyAbout = MultipartBody.Part.createFormData("about", mEtAbout.getText().toString());


        // No photo was picked in this session, so the old image name goes back and the file part
        // is null.
        if (picturePath == null) {
            MultipartBody.Part ImagePath = MultipartBody.Part.createFormData("current_image", currentPath);

            call = apiInterface.UpdateUserProfile(BodyId, BodyFullName, BodyEmail, BodyPass, BodyGender, BodyPhone, BodyToken, BodyType, BodyAbout, ImagePath, null);
        } else {

            try {
                File file = new File(picturePath);
                RequestBody reqBody = RequestBody.create(file, MediaType.parse("image/jpg"));
                MultipartBody.Part part = MultipartBody.Part.createFormData("profile_picture", file.getName(), reqBody);

                // If the picked path no longer points to a file, the file part is dropped. Both
                // image arguments are then null, so the request carries neither a new picture nor
                // the old name.
                if (!file.exists()) {
                    part = null;
                }

                call = apiInterface.UpdateUserProfile(BodyId, BodyFullName, BodyEmail, BodyPass, BodyGender, BodyPhone, BodyToken, BodyType, BodyAbout, null, part);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        call.enqueue(new Callback<OtherUserDetailResponce>() {
            @Override
            public void onResponse(@NonNull Call<OtherUserDetailResponce> call, @NonNull Response<OtherUserDetailResponce> response) {

                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {

                        // On success, the returned profile replaces the locally stored name,
                        // email, phone, about, gender, picture and user id. Other screens reading
                        // these keys will see the new values.
                        if (response.body().getSuccess().equals("yes")) {

                            OtherUserDetailResponce.OtherUserDetailModel responseModel = response.body().getData();

                            String fullname, email, phone, about, id, gender, profile;

                            fullname = responseModel.getFull_name();
                            email = responseModel.getEmail();
                            phone = responseModel.getPhone_number();
                            about = responseModel.getAbout();
                            id = responseModel.getUser_id();
                            gender = responseModel.getGender();
                            profile = responseModel.getProfile_picture();

                            // The returned user_id must parse as an integer. A
                            // NumberFormatException here is not caught and would end the callback
                            // before the dialog appears.
                            Validation.saveIntData(UpdateProfileActivity.this, "user_id", Integer.parseInt(id));
                            Validation.saveStringData(UpdateProfileActivity.this, "name", fullname);
                            Validation.saveStringData(UpdateProfileActivity.this, "email", email);
                            Validation.saveStringData(UpdateProfileActivity.this, "phone", phone);
                            Validation.saveStringData(UpdateProfileActivity.this, "about", about);
                            Validation.saveStringData(UpdateProfileActivity.this, "gender", gender);
                            Validation.saveStringData(UpdateProfileActivity.this, "profile", profile);

                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.pic_placeholder)
                                    .error(R.drawable.pic_placeholder);

                            Glide.with(UpdateProfileActivity.this).load(profile).apply(options).into(mIvUserImage);

                            // Also pushes the new picture into the profile screen's image view
                            // through its static instance, so it is current when this screen
                            // closes. This is skipped when the returned URL is null or empty.
                            if (profile != null && !profile.equals("") && profile.length() > 0) {
                                Picasso.get().load(profile).into(ProfileActivity.getInstance().mIvUserImage);
                            }

                            DialogAlert.alertDialogBoxWithOKCliCk(UpdateProfileActivity.this, response.body().getMessage(), new OnItemClick() {
                                @Override
                                public void onClickItemListner(int position) {

                                    // Only position 1, which the helper passes when OK is clicked,
                                    // closes this screen. Any other value leaves the screen open.
                                    if (position == 1) {
                                        finish();
                                    }
                                }
                            });

                        } else if (response.body().getSuccess().equals("no")) {

                            DialogAlert.alertDialogBox(UpdateProfileActivity.this, response.body().getMessage());

                        }
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OtherUserDetailResponce> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());

            }
        });

    }

    /**
     * Checks the fields in this order: name, email present, email format, phone, about. It stops
     * at the first failure, shows that field's message and returns false. The check on each
     * field's text must return true for the form to pass.
     */
    private boolean checkValidation() {

        if (!Validation.isStringNull(mEtUserName.getText().toString())) {
            DialogAlert.alertDialogBox(UpdateProfileActivity.this, getString(R.string.null_usernm));
            return false;
        } else if (!Validation.isStringNull(mEtEmail.getText().toString())) {
            DialogAlert.alertDialogBox(UpdateProfileActivity.this, getString(R.string.null_email));
            return false;
        } else if (!Validation.isValidEmail(mEtEmail.getText().toString())) {
            DialogAlert.alertDialogBox(UpdateProfileActivity.this, getString(R.string.invalid_email));
            return false;
        } else if (!Validation.isStringNull(mEtPhone.getText().toString())) {
            DialogAlert.alertDialogBox(UpdateProfileActivity.this, getString(R.string.null_phone));
            return false;
        } else if (!Validation.isStringNull(mEtAbout.getText().toString())) {
            DialogAlert.alertDialogBox(UpdateProfileActivity.this, getString(R.string.null_about));
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    /**
     * Offers Camera, Gallery or Cancel. The chosen path later arrives in onActivityResult under
     * REQUEST_CAMERA or SELECT_FILE.
     */
    private void selectImage() {

        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Camera")) {

                    // Both camera and storage checks must return true in the same tap. If either
                    // one has to prompt, nothing is launched and the user must choose Camera
                    // again.
                    if (Permission.checkCameraPermission(UpdateProfileActivity.this, REQUEST_CAMERA)) {

                        if (Permission.checkStoragePermission(UpdateProfileActivity.this, SELECT_FILE)) {
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());
                            builder.detectFileUriExposure();
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The output file is created before launch and its URI is kept in a
                            // field. The camera writes the full image there, and onActivityResult
                            // reads it back from fileUri, since the result intent is not used for
                            // this.
                            fileUri = Uri.fromFile(Utils.getOutputMediaFile());
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            startActivityForResult(cameraIntent, REQUEST_CAMERA);
                        }
                    }

                } else if (items[item].equals("Gallery")) {

                    if (Permission.checkStoragePermission(UpdateProfileActivity.this, SELECT_FILE)) {
                        // ACTION_PICK on the external images collection returns a content URI for
                        // the chosen image, which onActivityResult turns into a file path.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, SELECT_FILE);
                    }

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture does nothing, so any picturePath from an earlier pick is
        // kept.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CAMERA) {   // CAMERA

                if (fileUri != null) {
                    // picturePath keeps the full-size capture for upload, while only the thumbnail
                    // from Utils.getThumbImage is shown in the image view.
                    picturePath = new File(fileUri.getPath()).getAbsolutePath();
                    File fileToUpload = new File(picturePath);
                    String filePath = String.valueOf(fileToUpload.hashCode());
                    Calendar c = Calendar.getInstance();

                    File newFile = Utils.getThumbImage(c, picturePath);
                    mIvUserImage.setImageURI(Uri.parse(newFile.getPath()));
                }

            } else if (requestCode == SELECT_FILE) {   // GALLERY

                Uri selectedImageUri = data.getData();

                String[] projection = new String[]{MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                if (cursor != null) {
                    // moveToFirst's result is not checked. An empty cursor makes getString fail on
                    // the missing row.
                    cursor.moveToFirst();

                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    picturePath = cursor.getString(column_index);

                    cursor.close();
                } else {

                    if (!Utils.isStringNull(selectedImageUri.toString())) {
                        picturePath = selectedImageUri.toString().replace("file://", "");
                    }
                }

                Calendar c = Calendar.getInstance();
                // As with the camera, the thumbnail is for display only, and the upload still uses
                // picturePath.
                File newFile = Utils.getThumbImage(c, picturePath);

                mIvUserImage.setImageURI(Uri.parse(newFile.getPath()));
            }
        }
    }

    /**
     * Makes the parent folders and the target file if needed, then copies the source bytes in one
     * channel transfer. Both channels are closed in finally even if the transfer throws. The copy
     * is then shrunk in place by resizeCopyFile.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;

        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }

        resizeCopyFile(destFile);
    }

    /**
     * Decodes the file and scales it to exactly 320 by 480 without keeping the aspect ratio or
     * filtering, so a 1000 by 1000 image is stretched. The result overwrites the same file as PNG,
     * where the quality of 100 has no effect. The file is then set as picturePath for the next
     * upload and shown.
     */
    private void resizeCopyFile(File destFile) {

        Bitmap mBitmap = BitmapFactory.decodeFile(destFile.getPath());
        final int destWidth = 320; //The new desired width
        final int destHeight = 480; //The new desired height

        Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, destWidth, destHeight, false);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destFile);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Both bitmaps are recycled only after the write has finished. If compress or close
            // throws, they are left to the garbage collector.
            mBitmap.recycle();
            newBitmap.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }

        picturePath = destFile.getPath();
        Uri uri = Uri.parse(picturePath);
        mIvUserImage.setImageURI(uri);
    }

    /**
     * On API 23 and later, it returns true only when camera, read-storage and write-storage are
     * all granted. Otherwise it requests all three with code 101 and returns false. Below API 23
     * these are granted at install, so it returns true.
     */
    private boolean checkPermission() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(UpdateProfileActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(UpdateProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(UpdateProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {
                requestPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 101);
                return false;
            }

        } else {

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reacts only to code 101, the request made by checkPermission. It looks only at the first
        // result, camera, so a denied storage permission alone shows no message.
        if (requestCode == 101 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {

            runOnUiThread(new Runnable() {
                public void run() {

                    // The message is built from three strings with the app name in between. The
                    // only button dismisses the dialog and does not retry the request.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UpdateProfileActivity.this)
                            .setMessage(getResources().getString(R.string.please_allow_camera_and_gallery) + " " + getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.please_allow_camera_and_gallery2))
                            .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        }
    }
}
