/*
 * Shows the settings screen inside HomeActivity. onCreateView inflates the layout, binds its click
 * handlers and adjusts the shared header through HomeActivity's singleton. Most handlers just
 * start another activity. Logout first asks for confirmation, then posts the stored user id to the
 * logout endpoint; on a "yes" reply it clears saved login data and restarts at the dashboard in a
 * fresh task. The review and share handlers hand the app's store link to other apps.
 */
package com.dradetro.planit.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.Activity.Authentication.ChangePasswordActivity;
import com.dradetro.planit.Activity.BlockEventsActivity;
import com.dradetro.planit.Activity.BlockListActivity;
import com.dradetro.planit.Activity.CreateEventActivity;
import com.dradetro.planit.Activity.EventPendingRequestListActivity;
import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Activity.Launching.DashBoardActivity;
import com.dradetro.planit.Activity.ProfileActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment {

    private Unbinder unbinder;

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // The Unbinder returned here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The header widgets belong to the host activity, so this view shows the header with the
        // settings title and hides the menu and map buttons. TrendingEventsFragment sets the same
        // widgets for its own screen, so the fragment whose view was created last decides their
        // state.
        HomeActivity.getInstance().mHeader.setVisibility(View.VISIBLE);
        HomeActivity.getInstance().mTvScreenName.setText(getString(R.string.setting));
        HomeActivity.getInstance().mIvBtnMenu.setVisibility(View.GONE);
        HomeActivity.getInstance().mIvBtnMap.setVisibility(View.GONE);

        return view;

    }

    @OnClick(R.id.tvLogout)
    public void onClickLogout()
    {
        DialogAlert.alertDialogBoxWithYesNo(getActivity(), getResources().getString(R.string.logout_message), new OnItemClick() {
            @Override
            public void onClickItemListner(int position) {

                // Only position 1 from the confirmation dialog starts the logout call; any other
                // position does nothing here.
                switch (position)
                {
                    case 1:
                        logoutApiCall();

                        break;
                }
            }
        });
    }

    private void logoutApiCall() {

        // The blocking progress dialog is dismissed in both onResponse and onFailure, so every
        // finished request removes it.
        final ProgressDialog dialog = ProgressDialog.show(getActivity(), null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> mapSet = new HashMap<>();

        // The stored id is sent as a decimal string, for example 42 becomes "42", because the
        // request map holds only strings.
        mapSet.put("user_id", "" + Validation.getIntData(getActivity(), "user_id"));


        Call<UpdatePasswordResponce> call = apiService.LogoutUser(mapSet);
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null)
                    {
                        // On "yes" the local login data is cleared before navigating, and the
                        // three flags drop the existing back stack so Back cannot return to
                        // logged-in screens. On "no" the server message is shown; any other value,
                        // or a null body, does nothing beyond dismissing the progress dialog.
                        if (response.body().getSuccess().equals("yes")) {
                            Validation.clearLoginData(getActivity());
                            Intent intent = new Intent(getActivity(), DashBoardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();

                        }
                        else if (response.body().getSuccess().equals("no")) {
                            {
                                DialogAlert.alertDialogBox(getActivity(), response.body().getMessage());
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                // A network failure only logs the message; the user stays logged in and sees no
                // error dialog.
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());

            }
        });

    }

    @OnClick(R.id.tvChangePassword)
    public void onClickChangePass()
    {
        // The navigation handlers pass no extras, so each target activity opens without any data
        // from this screen.
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }


    @OnClick(R.id.tvProfile)
    public void onClickProfile()
    {
        startActivity(new Intent(getActivity(), ProfileActivity.class));
    }
    @OnClick(R.id.tvAddEvent)
    public void onClickAddEvent()
    {
        startActivity(new Intent(getActivity(), CreateEventActivity.class));
    }

    @OnClick(R.id.tvBlockUserList)
    public void onClickBlockList()
    {
        startActivity(new Intent(getActivity(), BlockListActivity.class));
    }

    @OnClick(R.id.tvBlockEventList)
    public void onClickBlockEventList()
    {
        startActivity(new Intent(getActivity(), BlockEventsActivity.class));
    }

    @OnClick(R.id.tvEventPendingRequestList)
    public void onClickEventPendingRequestList()
    {
        startActivity(new Intent(getActivity(), EventPendingRequestListActivity.class));
    }

    @OnClick(R.id.tvReviewRating)
    public void onClickReviewRating()
    {
        // The callback ignores position, so whatever choice the review dialog reports opens the
        // store listing.
        DialogAlert.alertDialogBoxReview(getActivity(),"Checkout Rate & Review for Plan It!", "If you enjoy using Plan It! Then it would take few moments to rate & review it. Thanks for your support!", new OnItemClick() {
            @Override
            public void onClickItemListner(int position) {

                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.dradetro.planit");
                 Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store page off this app's back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no activity accepts the flagged intent, the same link is retried without any
                // flags. If nothing opens it either, nothing is shown.
                try {
                    startActivity(rateIntent);



                } catch (ActivityNotFoundException e) {

                    //if play store cannot open
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.dradetro.planit")));
                    } catch (ActivityNotFoundException e1) {
                        e1.printStackTrace();
                    }

                }
            }
        });
    }

    @OnClick(R.id.tvShare)
    public void onClickShare() {

        // Wrapping the send intent in a chooser lets the user pick a target app each time; any
        // exception while doing so is dropped without feedback.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Plan It!");
            String sAux = "\nLet me recommend you this application\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.dradetro.planit \n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() throws if called twice, so this must remain the only call for each view.
        unbinder.unbind();
    }

}
