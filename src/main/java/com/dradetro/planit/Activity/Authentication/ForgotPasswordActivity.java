/*
 * Lets a user ask for a password reset by email. ButterKnife binds the email field and two back
 * controls, and the change button runs checkValidation and then forgotPasswordApi. The request
 * posts only the typed email through Retrofit. A "yes" success flag shows the server message and
 * closes the screen when OK is tapped, while "no" shows the message and keeps the screen open so
 * the address can be corrected. The Unbinder from onCreate is released in onDestroy.
 */
package com.dradetro.planit.Activity.Authentication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must come after setContentView so the views exist; the Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(ForgotPasswordActivity.this);

        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);
    }

    /**
     * The back arrow and its row both finish the activity without sending a request.
     */
    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }  @OnClick(R.id.rlBack)
    public void onClickRelativeBack() {
        finish();
    }

    @OnClick(R.id.btnChangePassword)
    public void onClickChangePass(){
        // The request goes out only when both email checks pass; otherwise an alert is already on
        // screen.
        if(checkValidation()){
            forgotPasswordApi();
        }

    }

    private void forgotPasswordApi() {
        // The dialog is dismissed in both callbacks, so it blocks the screen until Retrofit
        // answers.
        ProgressDialog progressDialog = ProgressDialog.show(ForgotPasswordActivity.this,null, "Please wait");

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,String> params = new HashMap();

        // The email is sent exactly as typed, without trimming, once checkValidation has accepted
        // it.
        params.put("email",mEtEmail.getText().toString());

        Call<UpdatePasswordResponce> call = apiService.ForgotPassword(params);
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce>call, Response<UpdatePasswordResponce> response) {
                progressDialog.dismiss();
                // A non-2xx code gives a null body, so nothing beyond this log happens for it.
                Log.e("onResponse code: ",":"+response.code());
                try {
                    if(response.body()!=null){

                        // Only the exact values "yes" and "no" trigger an alert.
                        if(response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBoxWithOKCliCk(ForgotPasswordActivity.this, response.body().getMessage(),new OnItemClick() {
                                @Override
                                public void onClickItemListner(int index) {
                                    // On success the screen closes and returns to whatever screen
                                    // opened it.
                                    finish();
                                }
                            });

                        }
                        else if(response.body().getSuccess().equals("no") ) {
                            DialogAlert.alertDialogBox(ForgotPasswordActivity.this, response.body().getMessage());
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce>call, Throwable t) {
                progressDialog.dismiss();
                // On failure the dialog closes and only the log records the reason.
                Log.e("onFailure: ",":"+t.getMessage());
            }
        });

    }



    /**
     * Two checks run in order and stop at the first failure. The email must be present, where a
     * false result from isStringNull counts as empty, and then Validation.isValidEmail must accept
     * it; each failure shows its own alert.
     */
    private boolean checkValidation() {
        if(!Validation.isStringNull(mEtEmail.getText().toString())){
            DialogAlert.alertDialogBox(ForgotPasswordActivity.this,getString(R.string.null_email));
            return false;
        }else if(!Validation.isValidEmail(mEtEmail.getText().toString())){
            DialogAlert.alertDialogBox(ForgotPasswordActivity.this,getString(R.string.invalid_email));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and listeners; a second unbind would throw.
        unbinder.unbind();
    }
}
