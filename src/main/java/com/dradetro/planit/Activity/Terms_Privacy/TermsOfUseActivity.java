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
    private Call<TermsOfUseResponce> call;
    private ProgressDialog dialog;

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
        final HashMap<String, String> params = new HashMap<>();
        // Both callbacks dismiss this dialog first, and onDestroy cancels the call and dismisses it,
        // so it never stays up after the request or the screen ends.
        dialog = ProgressDialog.show(TermsOfUseActivity.this, null, "Please wait");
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
                        // Only a success value of exactly "yes" loads content; "no" or an empty
                        // reply shows the generic null-response alert.
                        if (response.body().getSuccess().equals("yes")) {
                            String htmlData = response.body().getData().getContent();

                            // The encoding is passed explicitly so non-ASCII characters in the
                            // content decode as UTF-8.
                            mWvTerms.loadDataWithBaseURL("", htmlData, "text/html", "UTF-8", "");
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(TermsOfUseActivity.this, getString(R.string.null_responce));
                        }
                    } else {
                        DialogAlert.alertDialogBox(TermsOfUseActivity.this, getString(R.string.null_responce));
                    }
                } catch (NullPointerException e) {
                    // A null success flag or data ends up here and shows the same alert rather
                    // than crashing.
                    e.printStackTrace();
                    DialogAlert.alertDialogBox(TermsOfUseActivity.this, getString(R.string.null_responce));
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
        if (call != null) call.cancel();
        if (dialog != null) dialog.dismiss();
        unbinder.unbind();
    }
}
