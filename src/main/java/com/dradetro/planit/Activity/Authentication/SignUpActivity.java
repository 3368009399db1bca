/*
 * Registers a new user. Nine checks run over the form in a fixed order. The fields then go up as
 * multipart form parts, with the password hashed by SHA-512, the gender as a code and the device
 * token. A "yes" answer calls LoginActivity.signIn with the returned user, so a new account ends
 * signed in on HomeActivity exactly as a login does; a "no" answer shows the server's message.
 * While the user types, the gender spinner and the about counter keep their state in the gender
 * field and the tvAbout label.
 */
package com.dradetro.planit.Activity.Authentication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.Activity.Terms_Privacy.TermsOfUsePrivacyPolicyActivity;
import com.dradetro.planit.Adapter.SpinnerAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.EncryptPassword;
import com.dradetro.planit.Helper.Prefs;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.SignUpResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity {

    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.etConfirmPassword)
    EditText mEtConfirnPassword;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etAbout)
    EditText mEtAbout;
    @BindView(R.id.cbTerms)
    CheckBox mCbTerms;
    @BindView(R.id.spGender)
    Spinner mSpGender;
    @BindView(R.id.tvTerms)
    TextView mTvTerms;
    @BindView(R.id.tvAbout)
    TextView mTvAbout;
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    @BindView(R.id.lnScroll)
    ScrollView mLnScroll;

    private Unbinder unbinder;
    /**
     * Gender codes as in UpdateProfileActivity: 1 Male, 2 Female, 3 none chosen.
     */
    int gender = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        unbinder = ButterKnife.bind(SignUpActivity.this);

        // Both the arrow and the row around it are shown, and each one finishes the screen through
        // its own click handler.
        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);

        // Position 0 is the blank entry, so no gender counts as chosen until the user picks one.
        mSpGender.setAdapter(new SpinnerAdapter(SignUpActivity.this, R.layout.spinner_row,
                new ArrayList<>(Arrays.asList("", "Male", "Female")), true));
        mSpGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to 3, while 1 and 2 are used as they are, so picking "Female" at
                // position 2 sends gender "2".
                gender = position == 0 ? 3 : position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                gender = 3;
            }
        });

        // About is at most 160 characters; tvAbout shows how many are left.
        mEtAbout.setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
        mEtAbout.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts down from the limit: after 40 characters the label reads "(120 Characters
                // max)".
                mTvAbout.setText("(" + (160 - s.length()) + " Characters max)");
            }

            public void afterTextChanged(Editable s) {
            }
        });

        mTvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms screen without finishing, so Back returns to the filled-in form.
                startActivity(new Intent(SignUpActivity.this, TermsOfUsePrivacyPolicyActivity.class));
            }
        });
    }

    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.rlBack)
    public void onClickRelativeBack() {
        finish();
    }

    @OnClick(R.id.btnSignUp)
    public void onClickSignUp() {
        if (checkValidation()) {
            signUpApi();
        }
    }

    private void signUpApi() {
        // Kept unhashed because signIn stores the password as typed; only the multipart part
        // carries the hash.
        final String password = mEtPassword.getText().toString();
        ProgressDialog progressDialog = ProgressDialog.show(SignUpActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        MultipartBody.Part BodyFullName = MultipartBody.Part.createFormData("full_name", mEtUserName.getText().toString());
        MultipartBody.Part BodyEmail = MultipartBody.Part.createFormData("email", mEtEmail.getText().toString());
        MultipartBody.Part BodyPass = MultipartBody.Part.createFormData("password", EncryptPassword.get_SHA_512_SecurePassword(password, ""));
        MultipartBody.Part BodyPhone = MultipartBody.Part.createFormData("phone_number", mEtPhone.getText().toString());
        // Sent as "1", "2" or "3", following the spinner mapping in onCreate.
        MultipartBody.Part BodyGender = MultipartBody.Part.createFormData("gender", "" + gender);
        MultipartBody.Part BodyAbout = MultipartBody.Part.createFormData("about", mEtAbout.getText().toString());
        // The same device token and device type that the login request sends.
        MultipartBody.Part BodyToken = MultipartBody.Part.createFormData("device_token", Prefs.getString("android", ""));
        MultipartBody.Part BodyType = MultipartBody.Part.createFormData("device_type", "0");

        // The form has no picture: the image part stays empty.
        Call<SignUpResponce> call = apiService.SignUPUser(BodyFullName, BodyEmail, BodyPass, BodyPhone, BodyGender, BodyAbout, BodyToken, BodyType, null);
        call.enqueue(new Callback<SignUpResponce>() {
            @Override
            public void onResponse(Call<SignUpResponce> call, Response<SignUpResponce> response) {
                // Dismissed before the body is read so the progress dialog closes on every answer.
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {

                        if (response.body().getSuccess().equals("yes")) {
                            // The returned user data goes straight to signIn, which stores the
                            // same fields it stores after a login.
                            LoginActivity.signIn(SignUpActivity.this, response.body().getData(), password);
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(SignUpActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    // A null inside the body, such as a missing success field, lands here and is
                    // only logged; no dialog appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponce> call, Throwable t) {
                // A network or parsing failure gets the generic message, and the form keeps what
                // was typed.
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.null_responce));
            }
        });
    }

    /**
     * The first failing check shows its dialog and stops. The order is name, empty email, email
     * format, password, confirmation, match, phone, about, terms.
     */
    private boolean checkValidation() {
        if (!Validation.isStringNull(mEtUserName.getText().toString())) {
            DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.null_usernm));
            return false;
        } else if (!Validation.isStringNull(mEtEmail.getText().toString())) {
            DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.null_email));
            return false;
        } else if (!Validation.isValidEmail(mEtEmail.getText().toString())) {
            DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.invalid_email));
            return false;
        } else if (!Validation.isStringNull(mEtPassword.getText().toString())) {
            DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.null_pass));
            return false;
        } else if (!Validation.isStringNull(mEtConfirnPassword.getText().toString())) {
            DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.null_confirm));
            return false;
        } else if (!mEtPassword.getText().toString().equals(mEtConfirnPassword.getText().toString())) {
            // Reached when the two fields are not exactly equal: "abc" and "abc " differ, so a
            // trailing space in either one gives this dialog.
            DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.not_same));
            return false;
        } else if (!Validation.isStringNull(mEtPhone.getText().toString())) {
            // Phone is checked only for emptiness, not for format.
            DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.null_phone));
            return false;
        } else if (!Validation.isStringNull(mEtAbout.getText().toString())) {
            DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.null_about));
            return false;
        } else if (!mCbTerms.isChecked()) {
            // This is the last check, so the terms box is reported only once every field is
            // filled.
            DialogAlert.alertDialogBox(SignUpActivity.this, getString(R.string.null_terms));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings; the binder throws if this runs twice.
        unbinder.unbind();
    }
}
