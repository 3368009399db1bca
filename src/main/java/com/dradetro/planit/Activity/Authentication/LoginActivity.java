/*
 * Signs a user in. The log-in button checks the two fields, then posts the email and a SHA-512
 * hash of the password. On a "yes" answer the returned user goes to signIn, which stores the
 * profile and opens HomeActivity as the only screen in its task. A "no" answer shows the server's
 * message in a dialog, and a network failure shows a generic one. signIn is static so that
 * SignUpActivity can end the same way after registering, and the bindings made in onCreate are
 * released in onDestroy.
 */
package com.dradetro.planit.Activity.Authentication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.EncryptPassword;
import com.dradetro.planit.Helper.Prefs;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.LoginResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.etPassword)
    EditText mEtPassword;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Bound after setContentView because the views are looked up in the inflated layout; the
        // returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(LoginActivity.this);
    }

    @OnClick(R.id.btnLogIn)
    public void onClickLogIn() {
        if (checkValidation()) {
            loginApi();
        }
    }

    @OnClick(R.id.tvForgotPassword)
    public void onClickForgotPassword() {
        // This activity stays open, so Back from the forgot-password screen returns here.
        startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
    }

    @OnClick(R.id.btnSignUp)
    public void onClickSignUp() {
        startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
        // Finished here so that the sign-up screen doesn't sit on top of a login screen in the
        // back stack.
        finish();
    }

    private void loginApi() {
        // Kept as typed in a final local because the callback passes it, unhashed, to signIn; only
        // the request carries the hash.
        final String password = mEtPassword.getText().toString();
        ProgressDialog progressDialog = ProgressDialog.show(LoginActivity.this, null, "Please wait");

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();

        params.put("email", mEtEmail.getText().toString());
        params.put("password", EncryptPassword.get_SHA_512_SecurePassword(password, ""));
        // The device token is read from Prefs under the key "android"; device_type is always "0"
        // for this client.
        params.put("device_token", Prefs.getString("android", ""));
        params.put("device_type", "0");

        Call<LoginResponce> call = apiService.LoginUser(params);
        call.enqueue(new Callback<LoginResponce>() {
            @Override
            public void onResponse(Call<LoginResponce> call, Response<LoginResponce> response) {
                // Dismissed first so the progress dialog closes on every outcome, including a
                // reply with no body.
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    // Retrofit gives no body for a non-2xx reply, and then nothing is shown; a
                    // success value other than "yes" or "no" also shows nothing.
                    if (response.body() != null) {

                        if (response.body().getSuccess().equals("yes")) {
                            signIn(LoginActivity.this, response.body().getData(), password);
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(LoginActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    // A null inside the body, such as a missing success field, ends up here and is
                    // only logged, with no dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(LoginActivity.this, getString(R.string.null_responce));
            }
        });
    }

    /**
     * Stores what the other screens read of the signed-in user ("pref" not empty means signed in;
     * "password" is kept as typed, UpdateProfileActivity hashes it) and opens HomeActivity in a
     * new task. Sign-up ends here too.
     */
    static void signIn(BaseActivity activity, LoginResponce.LoginModel user, String password) {
        Validation.saveIntData(activity, "user_id", user.getUser_id());
        Validation.saveStringData(activity, "pref", "login");
        Validation.saveStringData(activity, "password", password);
        Validation.saveStringData(activity, "name", user.getFull_name());
        Validation.saveStringData(activity, "email", user.getEmail());
        Validation.saveStringData(activity, "profile", user.getProfile_picture());
        Validation.saveStringData(activity, "phone", user.getPhone_number());
        Validation.saveStringData(activity, "about", user.getAbout());
        Validation.saveStringData(activity, "gender", user.getGender());

        Intent intent = new Intent(activity, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task first, so Back from HomeActivity leaves the
        // app instead of returning to login or sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The checks run in order and stop at the first failure, so the user sees one dialog naming
     * one problem: empty email, then a malformed email, then an empty password.
     */
    private boolean checkValidation() {
        if (!Validation.isStringNull(mEtEmail.getText().toString())) {
            DialogAlert.alertDialogBox(LoginActivity.this, getString(R.string.null_email));
            return false;
        } else if (!Validation.isValidEmail(mEtEmail.getText().toString())) {
            DialogAlert.alertDialogBox(LoginActivity.this, getString(R.string.invalid_email));
            return false;
        } else if (!Validation.isStringNull(mEtPassword.getText().toString())) {
            DialogAlert.alertDialogBox(LoginActivity.this, getString(R.string.null_pass));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields and removes the click listeners; the binder throws if unbind runs
        // a second time.
        unbinder.unbind();
    }
}
