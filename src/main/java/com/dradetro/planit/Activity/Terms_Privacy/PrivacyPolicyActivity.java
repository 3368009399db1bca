package com.dradetro.planit.Activity.Terms_Privacy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Model.TermsOfUseResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the privacy text returned by the TermsOfUse call in a TextView, converting its HTML into
 * styled text.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.tvTerms)
    TextView mTvTerms;
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    private Unbinder unbinder;
    private Call<TermsOfUseResponce> call;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Binding must follow setContentView because the views are looked up in that layout; the
        // Unbinder it returns is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);
        getTermsApi();
    }

    private void getTermsApi() {
        final HashMap<String, String> params = new HashMap<>();
        // The dialog covers the screen while the call runs; both callbacks dismiss it first, and
        // onDestroy cancels the call and dismisses it, so it never outlives the screen.
        dialog = ProgressDialog.show(PrivacyPolicyActivity.this, null, "Please wait");
        //   Creating an object of our api interface
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        call = api.TermsOfUse(params);
        call.enqueue(new Callback<TermsOfUseResponce>() {
            @Override
            public void onResponse(Call<TermsOfUseResponce> call, Response<TermsOfUseResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // Only a success value of exactly "yes" fills the text; "no" or an empty
                        // reply shows the generic null-response alert.
                        if (response.body().getSuccess().equals("yes")) {

                            mTvTerms.setText(Html.fromHtml(response.body().getData().getContent()));
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(PrivacyPolicyActivity.this, getString(R.string.null_responce));
                        }
                    } else {
                        DialogAlert.alertDialogBox(PrivacyPolicyActivity.this, getString(R.string.null_responce));
                    }
                } catch (NullPointerException e) {
                    // A null success flag or data ends up here and shows the same alert instead
                    // of crashing.
                    e.printStackTrace();
                    DialogAlert.alertDialogBox(PrivacyPolicyActivity.this, getString(R.string.null_responce));
                }
            }


            //   Displaying Failed message on screen
            @Override
            public void onFailure(Call<TermsOfUseResponce> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                if (call.isCanceled()) return;
                // Failures like no network or an unreadable reply show the generic null-response
                // alert; a request cancelled by onDestroy shows nothing.
                DialogAlert.alertDialogBox(PrivacyPolicyActivity.this, getString(R.string.null_responce));
            }
        });
    }

    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) call.cancel();
        if (dialog != null) dialog.dismiss();
        unbinder.unbind();
    }
}
