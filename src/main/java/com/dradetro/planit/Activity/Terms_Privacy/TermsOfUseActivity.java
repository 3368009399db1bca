package com.dradetro.planit.Activity.Terms_Privacy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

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
 * Shows the terms text returned by the TermsOfUse call, rendering the HTML in a WebView.
 */
public class TermsOfUseActivity extends BaseActivity {

    @BindView(R.id.wvTerms)
    WebView mWvTerms;
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
        // Binding must follow setContentView because the views come from that layout; the Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);
        getTermsApi();
    }

    private void getTermsApi() {
        final HashMap<String, String> TermsPrivacyResponce = new HashMap<>();
        // Both callbacks dismiss this dialog first, so it never stays up after the request ends.
        final ProgressDialog dialog = ProgressDialog.show(TermsOfUseActivity.this, null, "Please wait");
        //   Creating an object of our api interface
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        Call<TermsOfUseResponce> call = api.TermsOfUse(TermsPrivacyResponce);
        call.enqueue(new Callback<TermsOfUseResponce>() {
            @Override
            public void onResponse(Call<TermsOfUseResponce> call, Response<TermsOfUseResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // Only a success value of exactly "yes" loads content; any other value
                        // leaves the WebView empty.
                        if (response.body().getSuccess().equals("yes")) {
                            String htmlData = response.body().getData().getContent();

                            // The encoding is passed explicitly so non-ASCII characters in the
                            // content decode as UTF-8.
                            mWvTerms.loadDataWithBaseURL("", htmlData, "text/html", "UTF-8", "");
                        } else if (response.body().getSuccess().equals("no")) {
                        }
                    }
                } catch (NullPointerException e) {
                    // A null success flag or data ends up here, leaving the page blank rather than
                    // crashing.
                    e.printStackTrace();
                }
            }


            //   Displaying Failed message on screen
            @Override
            public void onFailure(Call<TermsOfUseResponce> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                // Failures like no network or an unreadable reply show the generic null-response
                // alert.
                DialogAlert.alertDialogBox(TermsOfUseActivity.this, getString(R.string.null_responce));
            }
        });
    }

    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }

    /**
     * Both the arrow button and the row around it close this screen.
     */
    @OnClick(R.id.rlBack)
    public void onClickRelativeBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
