/*
 * Lets a signed-in user change their password. ButterKnife binds three password fields and two
 * back controls, and a tap on the change button runs checkValidation and then changePasswordApi.
 * The request hashes the current and new passwords with EncryptPassword and sends them with the
 * stored user_id through Retrofit. A "yes" success flag shows the server message, then opens
 * HomeActivity and closes this screen when OK is tapped; a "no" flag shows the message only. The
 * Unbinder saved in onCreate is released in onDestroy.
 */
package com.dradetro.planit.Activity.Authentication;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.EncryptPassword;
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

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.etCurrentPass)
    EditText mEtCurrentPass;
    @BindView(R.id.etNewPass)
    EditText mEtNewPass;
    @BindView(R.id.etConfirmPass)
    EditText mEtConfirmPass;

    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView because the binder looks up views in the inflated
        // layout. The returned Unbinder is kept so onDestroy can clear the fields and listeners.
        unbinder = ButterKnife.bind(ChangePasswordActivity.this);

        // The back arrow and its row are shown on this screen, and a tap on either one finishes
        // the activity.
        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnChangePassword)
    public void onClickChangePass(){
        // No request is sent unless every check passes; checkValidation has already shown the
        // matching alert when it fails.
        if(checkValidation()){
            changePasswordApi();
        }

    }

    private void changePasswordApi() {
        // Both passwords are hashed the same way, so the server receives hashes for both. The
        // confirm field is not sent, since validation has already required it to equal the new
        // password.
        String newPass = EncryptPassword.get_SHA_512_SecurePassword(mEtNewPass.getText().toString(),"");
        String currentPass = EncryptPassword.get_SHA_512_SecurePassword(mEtCurrentPass.getText().toString(),"");
        // The dialog is dismissed in both callbacks, so it stays up until Retrofit reports either
        // a response or a failure.
        ProgressDialog progressDialog = ProgressDialog.show(ChangePasswordActivity.this,null, "Please wait");

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,String> params = new HashMap();

        // The user id is read as an int from Validation's stored data and turned into text,
        // because every param value is a String.
        params.put("user_id",Validation.getIntData(this,"user_id")+"");
        params.put("password",currentPass);
        params.put("new_password",newPass);

        Call<UpdatePasswordResponce> call = apiService.ChangePassword(params);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so dialogs can be shown from them.
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce>call, Response<UpdatePasswordResponce> response) {
                progressDialog.dismiss();
                // Retrofit gives a null body for non-2xx codes, so for those responses nothing
                // happens beyond this log line.
                Log.e("onResponse code: ",":"+response.code());
                try {
                    if(response.body()!=null){

                        // Only the exact strings "yes" and "no" are acted on; any other success
                        // value shows no alert.
                        if(response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBoxWithOKCliCk(ChangePasswordActivity.this, response.body().getMessage(), new OnItemClick() {
                                @Override
                                public void onClickItemListner(int index) {
                                    // Starting HomeActivity and then finishing removes this screen
                                    // from the back stack once the user confirms the message.
                                    ChangePasswordActivity.this.startActivity(new Intent(ChangePasswordActivity.this, HomeActivity.class));
                                    ChangePasswordActivity.this.finish();
                                }
                            });
                        }
                        else if(response.body().getSuccess().equals("no") ) {
                            DialogAlert.alertDialogBox(ChangePasswordActivity.this, response.body().getMessage());
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce>call, Throwable t) {
                progressDialog.dismiss();
                // On a network or conversion failure the dialog closes and only the log records
                // the reason; the user sees no message.
                Log.e("onFailure: ",":"+t.getMessage());
            }
        });

    }

    /**
     * The back arrow and the surrounding row both close the screen without sending anything.
     */
    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }  @OnClick(R.id.rlBack)
    public void onClickRelativeBack() {
        finish();
    }



    /**
     * The checks run in order and stop at the first failure, showing one alert. The current, new
     * and confirm fields must each be present, where a false result from Validation.isStringNull
     * counts as missing, and then new and confirm must be equal. Example: current "a", new "b",
     * confirm "c" passes the first three checks and shows the not_same alert.
     */
    private boolean checkValidation() {
        if(!Validation.isStringNull(mEtCurrentPass.getText().toString())){
            DialogAlert.alertDialogBox(this,getString(R.string.null_current));
            return false;
        }else if(!Validation.isStringNull(mEtNewPass.getText().toString())){
            DialogAlert.alertDialogBox(this,getString(R.string.null_pass));
            return false;
        } else if(!Validation.isStringNull(mEtConfirmPass.getText().toString())){
            DialogAlert.alertDialogBox(this,getString(R.string.null_confirm));
            return false;
        }else if(!mEtNewPass.getText().toString().equals(mEtConfirmPass.getText().toString())){
            DialogAlert.alertDialogBox(this,getString(R.string.not_same));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and listeners after the superclass teardown; calling unbind a
        // second time on the same binder would throw.
        unbinder.unbind();
    }
}
