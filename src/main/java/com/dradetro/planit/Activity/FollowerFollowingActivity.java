/*
 * Shows, in one RecyclerView, a followers, following or friends list, chosen by which intent extra
 * the activity was started with. "follower" and "otherfollower" request type "", "following"
 * requests type "1", and both use the follow adapter over arrFollow. "friend" requests page 1 of
 * the friend list into arrFriend. Tapping a row opens OtherUserProfileActivity. A second row
 * action unfollows or unfriends, and success removes that row. Every request records itself in
 * call and its dialog in dialog so onDestroy can cancel and close them. Leaving through back
 * reloads ProfileActivity's user details unless the screen was opened with "otherfollower".
 */
package com.dradetro.planit.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.Adapter.RecyclerViewAdapter.FollowersFollowingAdapter;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.FriendAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.FollowersListResponce;
import com.dradetro.planit.Model.FriendListingResponce;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.Model.UserFollowResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowerFollowingActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields during onCreate, and onDestroy clears them by unbinding.
     */
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    @BindView(R.id.tvFollow)
    TextView mTvFollow;
    @BindView(R.id.rvFollowList)
    RecyclerView mRvFollowList;
    @BindView(R.id.tvFollowingEmpty)
    TextView mTvFollowingEmpty;

    /**
     * Only one of these lists is filled on a given screen: arrFollow backs
     * FollowersFollowingAdapter and arrFriend backs FriendAdapter.
     */
    ArrayList<FollowersListResponce.FollowersList> arrFollow;
    ArrayList<FriendListingResponce.FriendList> arrFriend;

    private Unbinder unbinder;
    /**
     * Holds the request most recently started. Each API method overwrites it, so onDestroy cancels
     * only the latest one.
     */
    private Call<?> call;
    /**
     * Holds the dialog most recently shown, which onDestroy dismisses.
     */
    private ProgressDialog dialog;
    FollowersFollowingAdapter mAdapter;
    FriendAdapter mFriendAdapter;

    /**
     * 0 for followers and 1 for following, passed to the adapter. It stays 0 on the friend screen.
     */
    int type = 0;
    /**
     * The string value of whichever follow extra opened the screen, passed unchanged to the follow
     * adapter.
     */
    String type_open_scren = "";

    /**
     * Stays 1 here, so the friend list is requested only once, for page 1.
     */
    int currentPage=1;

    @BindView(R.id.tvFollowersEmpty)
    TextView mTvFollowersEmpty;
    @BindView(R.id.tvFriendEmpty)
    TextView mTvFriendEmpty;

    Bundle bundle;

    LinearLayoutManager layoutManager;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_following);
        unbinder = ButterKnife.bind(this);
        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);

        arrFollow = new ArrayList<>();
        arrFriend = new ArrayList<>();

        // Uses the application context for a plain vertical layout.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        mRvFollowList.setLayoutManager(layoutManager);

        // The checks run in order and the first extra present wins, so an intent carrying both
        // "follower" and "following" shows followers.
        if (getIntent().hasExtra("follower")) {
            type = 0;
            type_open_scren = getIntent().getStringExtra("follower");
            mTvFollow.setText(getString(R.string.follower_title));
            // An empty type requests followers, while "1" requests following. getListOfFollow also
            // uses this value to pick which empty text to show.
            getListOfFollow("");
        } else if (getIntent().hasExtra("following")) {
            type = 1;
            type_open_scren = getIntent().getStringExtra("following");
            mTvFollow.setText(getString(R.string.following_title));
            getListOfFollow("1");
        } else if (getIntent().hasExtra("friend")) {
            mTvFollow.setText(getString(R.string.friend_title));
            getFriendListApi(currentPage);
        } else if (getIntent().hasExtra("otherfollower")) {
            type = 0;
            type_open_scren = getIntent().getStringExtra("otherfollower");
            mTvFollow.setText(getString(R.string.follower_title));
            getListOfFollow("");
        }

        // The request is already queued, but Retrofit runs its callback on the main thread only
        // after onCreate returns, so the adapter assigned below exists before onResponse uses it.
        if (getIntent().hasExtra("follower") || getIntent().hasExtra("following") || getIntent().hasExtra("otherfollower")) {
            mAdapter = new FollowersFollowingAdapter(arrFollow, type, R.layout.row_follow_list,
                    type_open_scren, FollowerFollowingActivity.this, new OnItemClick() {
                    @Override
                    public void onClickItemListner(int position) {
                        Intent goToOtherProfile = new Intent(FollowerFollowingActivity.this, OtherUserProfileActivity.class);
                        goToOtherProfile.putExtra("Other_user", "Other_user");
                        // Opens the profile of the user in the tapped row.
                        goToOtherProfile.putExtra("user_id", arrFollow.get(position).getId());
                        startActivity(goToOtherProfile);
                    }
                }, new OnItemClick() {
                    @Override
                    public void onClickItemListner(int position) {
                        // The adapter's second callback removes the follow relation for the tapped
                        // row.
                        unFollowUserApi(position);
                    }
                });

            mRvFollowList.setAdapter(mAdapter);
        } else {
            // FriendAdapter receives type 0 and the application context.
            mFriendAdapter = new FriendAdapter(arrFriend, type, R.layout.row_follow_list,
                    getApplicationContext(), new OnItemClick() {
                    @Override
                    public void onClickItemListner(int position) {
                        Intent goToOtherProfile = new Intent(FollowerFollowingActivity.this, OtherUserProfileActivity.class);
                        goToOtherProfile.putExtra("Other_user", "Other_user");
                        goToOtherProfile.putExtra("user_id", arrFriend.get(position).getId());
                        startActivity(goToOtherProfile);
                    }
                }, new OnItemClick() {
                    @Override
                    public void onClickItemListner(int position) {
                        unfriendApi(position);
                    }
                });

            mRvFollowList.setAdapter(mFriendAdapter);
        }
    }

    /**
     * Sends the stored user_id as the requester and the tapped row's id as following_id. On "yes"
     * the row is removed from the list.
     */
    private void unFollowUserApi(int position) {
        final ProgressDialog progressDialog;
        // The dialog and the call are both stored so onDestroy can close or cancel them if the
        // screen goes away mid-request.
        progressDialog = dialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", "" + Validation.getIntData(this,"user_id"));
        param.put("following_id", "" + arrFollow.get(position).getId());
        Call<UserFollowResponce> call = apiService.UserUnFollow(param);
        this.call = call;

        call.enqueue(new Callback<UserFollowResponce>() {
            @Override
            public void onResponse(Call<UserFollowResponce> call, Response<UserFollowResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            // Removes by the position captured when the row was tapped, and then
                            // redraws the whole list.
                            arrFollow.remove(position);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Only "no" produces an alert. Any other non-"yes" value is ignored
                            // silently.
                            if (response.body().getSuccess().equals("no")) {
                                DialogAlert.alertDialogBox(FollowerFollowingActivity.this,
                                        getResources().getString(R.string.null_responce));
                            }
                        }
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UserFollowResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                // Cancellation comes from onDestroy, so no alert is shown for a screen that is
                // closing.
                if (call.isCanceled()) return;
                DialogAlert.alertDialogBox(FollowerFollowingActivity.this,
                        getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Sends the stored user_id and the tapped friend's id as friend_id. The reply is parsed as
     * UpdatePasswordResponce, from which only success and message are read.
     */
    private void unfriendApi(int position) {
        final ProgressDialog progressDialog;
        progressDialog = dialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", "" + Validation.getIntData(this,"user_id"));
        param.put("friend_id", "" + arrFriend.get(position).getId());
        Call<UpdatePasswordResponce> call = apiService.Unfriend(param);
        this.call = call;
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    // The dismiss sits inside the try block, but it still runs before the body is
                    // read.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            arrFriend.remove(position);
                            mFriendAdapter.notifyDataSetChanged();
                        } else if (response.body().getSuccess().equals("no")) {
                            // Unlike the unfollow path, this shows the server's own message.
                            DialogAlert.alertDialogBox(FollowerFollowingActivity.this,response.body().getMessage());
                        }
                    }

                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                if (call.isCanceled()) return;
                DialogAlert.alertDialogBox(FollowerFollowingActivity.this,
                        getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Fetches one page of the signed-in user's friends and appends it to arrFriend.
     */
    private void getFriendListApi(int page) {
        final ProgressDialog progressDialog;
        progressDialog = dialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", "" + Validation.getIntData(this,"user_id"));
        param.put("page", ""+page);
        Call<FriendListingResponce> call = apiService.FriendListOfUser(param);
        this.call = call;
        call.enqueue(new Callback<FriendListingResponce>() {
            @Override
            public void onResponse(Call<FriendListingResponce> call, Response<FriendListingResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            mTvFriendEmpty.setVisibility(View.GONE);
                            mRvFollowList.setVisibility(View.VISIBLE);
                            arrFriend.addAll(response.body().getData());
                            mFriendAdapter.notifyDataSetChanged();
                        } else {
                            // A non-"yes" reply with no data switches to the friend empty text.
                            // Any other reply shows the server message and leaves the views
                            // unchanged.
                            if (response.body().getData().size() == 0) {
                                mTvFriendEmpty.setVisibility(View.VISIBLE);
                                mRvFollowList.setVisibility(View.GONE);
                            } else {
                                DialogAlert.alertDialogBox(FollowerFollowingActivity.this,
                                        response.body().getMessage());
                            }
                        }

                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FriendListingResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                if (call.isCanceled()) return;
                DialogAlert.alertDialogBox(FollowerFollowingActivity.this,
                        getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Goes through onBackPressed so the profile refresh there also runs for this button.
     */
    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Closes the screen. Unless the screen was opened with "otherfollower", it then asks the
     * ProfileActivity returned by getInstance to reload user details, so counts changed here show
     * up.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (!getIntent().hasExtra("otherfollower")) ProfileActivity.getInstance().getUserDetailApi();
    }

    /**
     * Picks whose list to fetch: the int extra "user" if present, otherwise the "user_id" extra on
     * the otherfollower screen, otherwise the stored user_id. my_id is always the stored user_id.
     */
    private void getListOfFollow(String follow) {
        final ProgressDialog progressDialog;
        progressDialog = dialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        if (getIntent().hasExtra("user")) {
            param.put("user_id", "" + getIntent().getIntExtra("user", 0));
        } else if (getIntent().hasExtra("otherfollower")){
            // Sends 0 if the "user_id" extra is absent.
            param.put("user_id", "" + getIntent().getIntExtra("user_id", 0));
        } else {
            param.put("user_id", "" + Validation.getIntData(getApplicationContext(),"user_id"));
        }

        param.put("my_id", "" + Validation.getIntData(getApplicationContext(),"user_id"));
        // "" or "1", as chosen in onCreate.
        param.put("type", follow);
        Call<FollowersListResponce> call = apiService.FollowingListOfUser(param);
        this.call = call;
        call.enqueue(new Callback<FollowersListResponce>() {
            @Override
            public void onResponse(Call<FollowersListResponce> call, Response<FollowersListResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            mRvFollowList.setVisibility(View.VISIBLE);
                            mTvFollowingEmpty.setVisibility(View.GONE);
                            mTvFollowersEmpty.setVisibility(View.GONE);
                            arrFollow.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if (response.body().getData().size() == 0) {
                                // The same type value selects the message: "" shows the followers
                                // empty text and "1" shows the following empty text, hiding the
                                // other one and the list.
                                if (follow.equals("")) {
                                    mTvFollowersEmpty.setVisibility(View.VISIBLE);
                                    mTvFollowingEmpty.setVisibility(View.GONE);
                                    mRvFollowList.setVisibility(View.GONE);
                                } else {
                                    mTvFollowingEmpty.setVisibility(View.VISIBLE);
                                    mTvFollowersEmpty.setVisibility(View.GONE);
                                    mRvFollowList.setVisibility(View.GONE);
                                }
                            } else {
                                DialogAlert.alertDialogBox(FollowerFollowingActivity.this,
                                        response.body().getMessage());
                            }
                        }

                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FollowersListResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                if (call.isCanceled()) return;
                DialogAlert.alertDialogBox(FollowerFollowingActivity.this,
                        getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Cancels the request in flight and closes its dialog, then unbinds. Calling unbind a second
     * time on the same binder throws IllegalStateException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes Retrofit call onFailure with isCanceled true, and those callbacks then
        // return before showing any alert.
        if (call != null) call.cancel();
        if (dialog != null) dialog.dismiss();
        unbinder.unbind();
    }
}
