/*
 * Shows another user's profile and lets the signed-in user follow, block, friend, answer a friend
 * request from, or report that user. onCreate reads the profile's id from the intent and starts
 * three requests: followers, profile detail and events. Each request has its own progress dialog,
 * and each callback fills its own views and, for the detail, the relationship flags. The menu
 * button builds a popup from those flags. Every menu choice or button fires another request whose
 * success callback updates the same flags and friend buttons, so the next popup reflects the
 * server's latest answer.
 */
package com.dradetro.planit.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Activity.Authentication.LoginActivity;
import com.dradetro.planit.Activity.Authentication.SignUpActivity;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.FollowersAdapter;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.SearchAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Fragment.AddFriendFragment;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.BlockUserResponce;
import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.Model.FollowersResponce;
import com.dradetro.planit.Model.OtherUserDetailResponce;
import com.dradetro.planit.Model.SendFriendRequestResponce;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.Model.UserAbuseResponce;
import com.dradetro.planit.Model.UserFollowResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the relationship state twice: as raw integer codes copied from the detail response and as
 * boolean flags derived from them. Both forms are read when the popup menu is built, and each
 * action callback updates the ones it affects.
 */
public class OtherUserProfileActivity extends BaseActivity {
    Bundle bundle;
    /**
     * Event rows for the RecyclerView. SearchAdapter receives this same list object, so rows are
     * appended in place and followed by notifyDataSetChanged rather than handing the adapter a new
     * list.
     */
    ArrayList<DashboardListResponce.DashBoardList> arrList;
    /**
     * Followers from getAllFollowersApi, kept so setFollowersView can rebuild the strip after a
     * configuration change without another request.
     */
    ArrayList<FollowersResponce.FollowersList> arrFollowers;
    SearchAdapter mAdapter;
    FollowersAdapter mFollowerAdapter;
    /**
     * Id of the profile being shown. It is set once in onCreate and sent as the other party's id
     * in every request this screen makes.
     */
    int user_id;
    /**
     * True when the signed-in user follows this profile. It is set from the detail response's
     * follow_status and again from each follow request's is_follow, and it decides whether the
     * first menu item reads Follow or Unfollow.
     */
    boolean isFollow = false;
    /**
     * True when the signed-in user has blocked this profile. The menu then shows only the block
     * item, titled "Unblock".
     */
    boolean isBlock = false;
    /**
     * True while a request is pending or a friendship exists (friend code 1 or 2), false for code
     * 0. In the menu it picks between sending a request and calling unfriendApi.
     */
    boolean isFriend = false;
    /**
     * True when this profile has blocked the signed-in user. The menu then hides the follow,
     * friend, accept and reject items, leaving only Block.
     */
    boolean isBlockBy = false;

    /**
     * Friend code from the detail response: 0 shows the send-request button, 1 the pending button,
     * 2 the accepted button. Local actions set it to the same codes so the menu matches without
     * reloading.
     */
    int friend = 0;
    /**
     * Raw block, follow and blocked-by codes parsed from the detail response. For each, only the
     * value 1 turns its flag on; any other number turns it off.
     */
    int block = 0;
    int follow = 0;
    /**
     * Id of the user who sent the pending request. The menu compares it with the signed-in id so
     * only the sender sees "Requested", while the receiver gets accept and reject.
     */
    int sender_id = 0;
    int block_by = 0;
    /**
     * Passed to SearchAdapter as its type argument; this class leaves it at 0.
     */
    int type = 0;

    @BindView(R.id.ivUserImage)
    CircleImageView mIvUserImage;
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.ivBtnMenu)
    ImageButton mIvBtnMenu;
    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.tvCommingEvent)
    TextView mTvComingEvent;
    @BindView(R.id.tvAbout)
    TextView mTvAbout;
    @BindView(R.id.llFollowers)
    LinearLayout mLlFollowers;
    @BindView(R.id.rvUsersEvent)
    RecyclerView mRvUsersEvent;
    @BindView(R.id.tvPostEvent)
    TextView mTvPostEvent;
    @BindView(R.id.ivBtnSendRequest)
    ImageButton mIvBtnSendRequest;
    @BindView(R.id.ivBtnAccepted)
    ImageButton mIvBtnAccepted;
    @BindView(R.id.ivBtnPendingRequest)
    ImageButton mIvBtnPendingRequest;
    @BindView(R.id.ivBtnAbuse)
    ImageButton mIvBtnAbuse;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    /**
     * Container of the followers strip; hidden when the followers request answers "no".
     */
    @BindView(R.id.llFollowersOther)
    LinearLayout mLlFollowersOther;
    /**
     * Shown in place of the report button once this user has been reported, either from the detail
     * response or right after the confirm dialog.
     */
    @BindView(R.id.ivBtnUnabuse)
    ImageButton mIvBtnUnabuse;

    TextView mTvFriend, mTvBlock, mTvUnBlock, mTvSendRequest, mTvUnFriend;

    /**
     * Handle returned by ButterKnife.bind. onDestroy releases it so the binding made in onCreate
     * does not outlive the activity.
     */
    private Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_profile);
        // Binding must follow setContentView, because ButterKnife looks up each annotated id in
        // the inflated layout; bound earlier, the view fields would not be found.
        unbinder = ButterKnife.bind(this);
        mRlBack.setVisibility(View.VISIBLE);
        mIvBtnMenu.setVisibility(View.VISIBLE);
        mIvBtnBack.setVisibility(View.VISIBLE);
        mTvUserName.setVisibility(View.VISIBLE);
        mIvBtnAbuse.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The id arrives in two forms. Callers that add the "Other_user" extra pass it as an int,
        // as this screen does when a follower's picture is tapped. Others pass it as a string,
        // which is parsed, so a missing or non-numeric string makes parseInt throw. If there is no
        // intent, user_id stays 0.
        if (intent!=null){
            if (intent.hasExtra("Other_user")){
                user_id = getIntent().getIntExtra("user_id",0);
            } else {
                user_id = Integer.parseInt(intent.getStringExtra("user_id"));
            }
        }

        arrList = new ArrayList<>();
        arrFollowers = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvUsersEvent.setLayoutManager(mLayoutManager);
        // Tapping an event row opens EventDetailActivity with that row's event id and the "Dash"
        // marker, read from arrList at the tapped position.
        mAdapter = new SearchAdapter(arrList, type, R.layout.row_searchevent, OtherUserProfileActivity.this, new OnEventClick() {
            @Override
            public void onEventClickListner(int position) {
                Intent intent = new Intent(OtherUserProfileActivity.this, EventDetailActivity.class);
                intent.putExtra("Dash","Dash");
                intent.putExtra("event_id",arrList.get(position).getId());
                startActivity(intent);
            }
        });
        mRvUsersEvent.setAdapter(mAdapter);
        // Nested scrolling is switched off, and setHasFixedSize tells the RecyclerView that
        // adapter changes do not alter its own size, so it can skip re-measuring itself.
        mRvUsersEvent.setNestedScrollingEnabled(false);
        mRvUsersEvent.setHasFixedSize(true);

        // The three requests run in parallel, and their callbacks can return in any order. Until
        // the detail response arrives, the menu is built from the default flags: not following,
        // not blocked, not friends.
        getAllFollowersApi(user_id);
        getUserDetailApi(user_id);
        getAllTrendingEventApi(user_id);

        mIvBtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty stored "pref" value is treated as signed out. The user then gets a
                // three-button dialog where index 1 opens login and index 2 opens signup; any
                // other index closes it without navigating.
                String token = Validation.getStringData(OtherUserProfileActivity.this,"pref");
                if (token.equals("")){
                    DialogAlert.alertDialogWith3button(OtherUserProfileActivity.this, "Please login or signup to continue..", new OnItemClick() {
                        @Override
                        public void onClickItemListner(int index) {
                            if (index == 1) {
                                startActivity(new Intent(OtherUserProfileActivity.this, LoginActivity.class));
                            } else if (index == 2) {
                                startActivity(new Intent(OtherUserProfileActivity.this, SignUpActivity.class));
                            }
                        }
                    });
    } else {
                    // The popup is inflated anew on every click, so titles and visibility always
                    // come from the flag values at that moment.
                    PopupMenu popup = new PopupMenu(OtherUserProfileActivity.this, v);
                    popup.getMenuInflater().inflate(R.menu.other_profile_menu, popup.getMenu());

                    // Items are fetched by position, so positions 0 to 4 must stay follow, block,
                    // friend, accept and reject in other_profile_menu. Reordering the resource
                    // would relabel the wrong items, although clicks are dispatched by item id.
                    MenuItem menuItem_Follow = popup.getMenu().getItem(0);
                    MenuItem menuItem_Block = popup.getMenu().getItem(1);
                    MenuItem menuItem_Friend = popup.getMenu().getItem(2);
                    MenuItem menuItem_Accept = popup.getMenu().getItem(3);
                    MenuItem menuItem_Reject = popup.getMenu().getItem(4);

                    if (isFollow) {
                        menuItem_Follow.setTitle("Unfollow");
                    } else {
                        menuItem_Follow.setTitle("Follow");
                    }

                    // An own block takes precedence over being blocked. In both cases only the
                    // block item stays visible: titled Unblock for isBlock and Block for
                    // isBlockBy, so the user can still block back.
                    if (isBlock) {
                        menuItem_Block.setTitle("Unblock");
                        menuItem_Follow.setVisible(false);
                        menuItem_Friend.setVisible(false);
                        menuItem_Accept.setVisible(false);
                        menuItem_Reject.setVisible(false);
                    } else if (isBlockBy) {
                        menuItem_Block.setTitle("Block");
                        menuItem_Follow.setVisible(false);
                        menuItem_Friend.setVisible(false);
                        menuItem_Accept.setVisible(false);
                        menuItem_Reject.setVisible(false);
                    } else {
                        menuItem_Block.setTitle("Block");
                        // Worked cases: friend 1 with sender_id equal to my id shows the friend
                        // item as "Requested" and hides accept and reject. Friend 1 sent by the
                        // other user hides the friend item and leaves accept and reject as
                        // inflated. Friend 2 shows "Unfriend". Not a friend shows "Add friend"
                        // without accept or reject.
                        if (isFriend) {
                            if (friend == 1) {
                                if (sender_id == Validation.getIntData(OtherUserProfileActivity.this, "user_id")) {
                                    menuItem_Friend.setVisible(true);
                                    menuItem_Friend.setTitle("Requested");
                                    menuItem_Accept.setVisible(false);
                                    menuItem_Reject.setVisible(false);
                                } else {
                                    menuItem_Friend.setVisible(false);
                                }
                            } else {
                                menuItem_Accept.setVisible(false);
                                menuItem_Reject.setVisible(false);
                                menuItem_Friend.setVisible(true);
                                menuItem_Friend.setTitle("Unfriend");
                            }
                        } else {
                            menuItem_Accept.setVisible(false);
                            menuItem_Reject.setVisible(false);
                            menuItem_Friend.setTitle("Add friend");
                        }
                    }

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.follow:
                                    // Both branches send the same follow request; the new isFollow
                                    // value is read from the response, not flipped here.
                                    if (isFollow) {
                                        item.setTitle("Unfollow");
                                        FollowOtherUserApi();
                                    } else {
                                        item.setTitle("Follow");
                                        FollowOtherUserApi();
                                    }
                                    return true;
                                case R.id.block:
                                    // As with follow, the same block request is sent either way,
                                    // and addBlockListApi sets isBlock from the is_blocked value
                                    // it gets back.
                                    if (isBlock) {
                                        item.setTitle("UnBlock");
                                        addBlockListApi();
                                    } else {
                                        item.setTitle("Block");
                                        addBlockListApi();
                                    }
                                    return true;
                                case R.id.friend:
                                    // Any isFriend state goes to unfriendApi, so tapping
                                    // "Requested" on one's own pending request also calls
                                    // unfriendApi. Only the code-0 state sends a new request.
                                    if (!isFriend) {
                                        item.setTitle("Request send");
                                        sendFriendRequestApi();
                                    } else {
                                        item.setTitle("Add friend");
                                        unfriendApi();
                                    }

                                    return true;
                                case R.id.accept:
                                    // Accept answers with status 2 and reject with status 3, both
                                    // for the profile's user_id.
                                    requestResponceApi(2, user_id);
                                    return true;
                                case R.id.reject:
                                    requestResponceApi(3, user_id);
                                    return true;
                                default:
                                    return false;
                            }
                        }
                    });

                    popup.show();
                }

                }
        });
    }

    @Override
    public void onBackPressed() {
        // Opened with event "send_request" or "accept_request", back goes to HomeActivity with
        // users set to 0 and finishes this screen. Without the event extra, default back handling
        // applies.
        if (getIntent().hasExtra("event")){
            if (getIntent().getStringExtra("event").equals("send_request")||getIntent().getStringExtra("event").equals("accept_request")){
                Intent intent = new Intent(OtherUserProfileActivity.this, HomeActivity.class);
                intent.putExtra("users",0);
                startActivity(intent);
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Answers a friend request from id with the given status; this class passes 2 for accept and 3
     * for reject. On success it also edits AddFriendFragment's shared pending list and refreshes
     * that fragment's adapter. If the list held exactly one entry before the removal,
     * HomeActivity's title becomes "Other user". Status 2 then shows the accepted button with
     * friend 2; any other status shows the send button with friend 0.
     */
    private void requestResponceApi(final int status, final int id) {
        final ProgressDialog progressDoalog;
        progressDoalog = ProgressDialog.show(OtherUserProfileActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        // Own id, other party's id and status are all sent as strings built by concatenating with
        // "".
        param.put("user_id", "" + Validation.getIntData(OtherUserProfileActivity.this, "user_id"));
        param.put("friend_id", "" + id);
        param.put("status", "" + status);

        Call<UpdatePasswordResponce> call = apiService.FriendRequestResponce(param);
        // Retrofit on Android runs these callbacks on the main thread, which is why they change
        // views and dismiss the dialog directly.
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                // Dismissed first so the dialog closes on every path: a null body (for example a
                // non-2xx response), "yes", "no", or a caught exception.
                progressDoalog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {

                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBox(OtherUserProfileActivity.this, response.body().getMessage());
                            // The size is checked before the entry is removed, so a size of 1
                            // means the request just answered was the last one pending.
                            if (AddFriendFragment.getInstance().arrRequest.size()==1) {
                                HomeActivity.getInstance().mTvScreenName.setText("Other user");
                            }

                            if (status == 2) {

                                // Only the first entry with a matching id is removed. The break
                                // stops the loop right after removal, so no index is visited after
                                // the list has shifted.
                                for (int i =0; i< AddFriendFragment.getInstance().arrRequest.size();i++){
                                    if (AddFriendFragment.getInstance().arrRequest.get(i).getId()==id){
                                        AddFriendFragment.getInstance().arrRequest.remove(i);
                                        break;
                                    }
                                }
                                AddFriendFragment.getInstance().mPendingAdapter.notifyDataSetChanged();

                                mIvBtnPendingRequest.setVisibility(View.GONE);
                                mIvBtnSendRequest.setVisibility(View.GONE);
                                mIvBtnAccepted.setVisibility(View.VISIBLE);
                                isFriend = true;
                                friend = 2;
                            } else {

                                for (int i =0; i< AddFriendFragment.getInstance().arrRequest.size();i++){
                                    if (AddFriendFragment.getInstance().arrRequest.get(i).getId()==id){
                                        AddFriendFragment.getInstance().arrRequest.remove(i);
                                        break;
                                    }
                                }
                                AddFriendFragment.getInstance().mPendingAdapter.notifyDataSetChanged();

                                mIvBtnPendingRequest.setVisibility(View.GONE);
                                mIvBtnSendRequest.setVisibility(View.VISIBLE);
                                mIvBtnAccepted.setVisibility(View.GONE);
                                isFriend = false;
                                friend = 0;
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(OtherUserProfileActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                // Log error here since request failed
                progressDoalog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(OtherUserProfileActivity.this, getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Finishes directly, so the HomeActivity redirect in onBackPressed does not apply to this
     * button.
     */
    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.ivBtnSendRequest)
    public void onClickAdd(){
        sendFriendRequestApi();
    }

    /**
     * Sends the same follow request for follow and unfollow, with the signed-in id and
     * following_id. On "yes", isFollow becomes true only when the returned is_follow equals "1".
     * No view changes here; a "no" answer or a failed call leaves isFollow unchanged and shows no
     * dialog.
     */
    private void FollowOtherUserApi() {
        final ProgressDialog progressDoalog;
        progressDoalog = ProgressDialog.show(OtherUserProfileActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", "" + Validation.getIntData(OtherUserProfileActivity.this, "user_id"));
        param.put("following_id", "" + user_id);

        Call<UserFollowResponce> call = apiService.UserFollow(param);
        call.enqueue(new Callback<UserFollowResponce>() {
            @Override
            public void onResponse(Call<UserFollowResponce> call, Response<UserFollowResponce> response) {
                progressDoalog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {

                        if (response.body().getSuccess().equals("yes")) {
                            if (response.body().getData().getIs_follow().equals("1")) {
                                isFollow = true;
                            } else {
                                isFollow = false;
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UserFollowResponce> call, Throwable t) {
                progressDoalog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * Used by both the send-request button and the menu. On success it shows the pending button
     * and sets friend to 1 with sender_id as the signed-in id. That mirrors what a reloaded detail
     * would report, so the next menu shows "Requested" without a new request.
     */
    private void sendFriendRequestApi() {
        final ProgressDialog progressDoalog;
        progressDoalog = ProgressDialog.show(OtherUserProfileActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", "" + Validation.getIntData(OtherUserProfileActivity.this, "user_id"));
        param.put("friend_id", "" + user_id);

        Call<SendFriendRequestResponce> call = apiService.SendFriendRequest(param);
        call.enqueue(new Callback<SendFriendRequestResponce>() {
            @Override
            public void onResponse(Call<SendFriendRequestResponce> call, Response<SendFriendRequestResponce> response) {
                progressDoalog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {

                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBox(OtherUserProfileActivity.this, response.body().getMessage());
                            mIvBtnPendingRequest.setVisibility(View.VISIBLE);
                            mIvBtnSendRequest.setVisibility(View.GONE);
                            mIvBtnAccepted.setVisibility(View.GONE);
                            isFriend = true;
                            friend = 1;
                            sender_id = Validation.getIntData(OtherUserProfileActivity.this, "user_id");
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(OtherUserProfileActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SendFriendRequestResponce> call, Throwable t) {
                progressDoalog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(OtherUserProfileActivity.this, getString(R.string.null_responce));
            }
        });
    }

    @OnClick(R.id.ivBtnAbuse)
    public void onClickAbuse(){
        DialogAlert.alertDialogBoxWithYesNo(OtherUserProfileActivity.this, "Are you sure you want to abuse this user?", new OnItemClick() {
            @Override
            public void onClickItemListner(int index) {
                // Index 1 is the dialog's yes choice; any other index leaves the buttons and
                // server untouched.
                if (index == 1) {
                    mIvBtnAbuse.setVisibility(View.GONE);
                    mIvBtnUnabuse.setVisibility(View.VISIBLE);
                    setUserAbuseApi();
                }
            }
        });
    }

    /**
     * Sends the signed-in id and abuse_id. Both "yes" and other answers just display the server's
     * message.
     */
    private void setUserAbuseApi() {
        final ProgressDialog progressDoalog;
        progressDoalog = ProgressDialog.show(OtherUserProfileActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", "" + Validation.getIntData(OtherUserProfileActivity.this, "user_id"));
        param.put("abuse_id", "" + user_id);

        Call<UserAbuseResponce> call = apiService.UserAbuse(param);
        call.enqueue(new Callback<UserAbuseResponce>() {
            @Override
            public void onResponse(Call<UserAbuseResponce> call, Response<UserAbuseResponce> response) {
                progressDoalog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBox(OtherUserProfileActivity.this, response.body().getMessage());
                        } else {
                            DialogAlert.alertDialogBox(OtherUserProfileActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UserAbuseResponce> call, Throwable t) {
                progressDoalog.dismiss();
                // The report was not recorded, so the report button comes back.
                mIvBtnUnabuse.setVisibility(View.GONE);
                mIvBtnAbuse.setVisibility(View.VISIBLE);
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(OtherUserProfileActivity.this, getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Removes the friendship or pending request with the signed-in id and friend_id. On success
     * the screen returns to the no-friend state: send button, isFriend false, friend 0.
     */
    private void unfriendApi() {
        final ProgressDialog progressDoalog;
        progressDoalog = ProgressDialog.show(OtherUserProfileActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", "" + Validation.getIntData(OtherUserProfileActivity.this, "user_id"));
        param.put("friend_id", "" + user_id);

        Call<UpdatePasswordResponce> call = apiService.Unfriend(param);
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                progressDoalog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {

                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBox(OtherUserProfileActivity.this, response.body().getMessage());
                            mIvBtnPendingRequest.setVisibility(View.GONE);
                            mIvBtnSendRequest.setVisibility(View.VISIBLE);
                            mIvBtnAccepted.setVisibility(View.GONE);
                            isFriend = false;
                            friend = 0;
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(OtherUserProfileActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                // Log error here since request failed
                progressDoalog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(OtherUserProfileActivity.this, getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Sends block_id and the signed-in id; the same request serves block and unblock. No dialog
     * appears on any outcome, and a "no" answer or failure leaves isBlock unchanged.
     */
    private void addBlockListApi() {
        final ProgressDialog progressDoalog;
        progressDoalog = ProgressDialog.show(OtherUserProfileActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("block_id", "" + user_id);
        param.put("user_id", "" + Validation.getIntData(OtherUserProfileActivity.this, "user_id"));

        Call<BlockUserResponce> call = apiService.BlockUser(param);
        call.enqueue(new Callback<BlockUserResponce>() {
            @Override
            public void onResponse(Call<BlockUserResponce> call, Response<BlockUserResponce> response) {
                progressDoalog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            // Blocking hides all friend buttons. Unblocking clears the flag and
                            // reloads the profile, which shows the buttons again.
                            if (response.body().getData().getIs_blocked().equals("1")) {
                                isBlock = true;
                                mIvBtnSendRequest.setVisibility(View.GONE);
                                mIvBtnPendingRequest.setVisibility(View.GONE);
                                mIvBtnAccepted.setVisibility(View.GONE);
                            } else {
                                isBlock = false;
                                getUserDetailApi(user_id);
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BlockUserResponce> call, Throwable t) {
                progressDoalog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Tile size depends on the current screen width, so the strip is rebuilt from the stored
        // followers list without a new request.
        super.onConfigurationChanged(newConfig);

        setFollowersView();
    }

    /**
     * The type parameter is sent empty and my_id carries the signed-in id. Results are appended to
     * arrFollowers without clearing it first. A "yes" answer with no data leaves the strip
     * untouched, while "no" hides its container.
     */
    private void getAllFollowersApi(int user_id) {
        final ProgressDialog progressDoalog;
        progressDoalog = ProgressDialog.show(OtherUserProfileActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", "" + user_id);
        param.put("my_id", "" + Validation.getIntData(OtherUserProfileActivity.this, "user_id"));
        param.put("type", "");

        Call<FollowersResponce> call = apiService.FollowersList(param);
        call.enqueue(new Callback<FollowersResponce>() {
            @Override
            public void onResponse(Call<FollowersResponce> call, Response<FollowersResponce> response) {
                progressDoalog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            if (response.body().getData().size() != 0) {
                                arrFollowers.addAll(response.body().getData());
                                setFollowersView();
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                            mLlFollowersOther.setVisibility(View.GONE);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FollowersResponce> call, Throwable t) {
                progressDoalog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * Rebuilds the followers strip as a row of square tiles that fill the screen width. The number
     * of slots depends on device class and pixel width. The last slot shows a "more" tile instead
     * of a picture, and followers beyond the slot count are not added. With an empty list nothing
     * changes, so earlier tiles remain.
     */
    private void setFollowersView() {
        if (arrFollowers.size() > 0) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int mHeightPixels = displayMetrics.heightPixels;
            int mWidhtPixel = displayMetrics.widthPixels;
            Log.e("Followers List Width", String.valueOf(mWidhtPixel));
            // Clearing first keeps a rebuild after rotation from doubling the tiles.
            mLlFollowers.removeAllViews();

            for (int i = 0; i < arrFollowers.size(); i++) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = vi.inflate(R.layout.row_followers, null);
                // Each tile gets weight 1, so tiles added to the row share its width evenly.
                v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                LinearLayout mViews = v.findViewById(R.id.view);
                CircleImageView mIvFollower = v.findViewById(R.id.ivFollower);
                TextView mMoreUser = v.findViewById(R.id.tvMore);

                String strImageUrl = arrFollowers.get(i).getProfile_picture_original();
                // Captured per tile so each click opens the follower it shows.
                int userid = arrFollowers.get(i).getId();
                // An empty picture URL gets the placeholder. Otherwise Glide loads it and uses the
                // same placeholder while loading and on error.
                if (strImageUrl.length() != 0 && !strImageUrl.equals("")) {
                    RequestOptions myOptions = new RequestOptions()
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder);
                    Glide.with(OtherUserProfileActivity.this).load(strImageUrl).apply(myOptions).into(mIvFollower);
                } else {
                    mIvFollower.setImageResource(R.drawable.image_placeholder);
                }
                mIvFollower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping one's own tile opens ProfileActivity. Any other follower opens a
                        // new instance of this screen with the "Other_user" marker, so onCreate
                        // reads the id as an int.
                        if(userid==Validation.getIntData(OtherUserProfileActivity.this,"user_id")){
                            Intent intent = new Intent(OtherUserProfileActivity.this, ProfileActivity.class);
                            intent.putExtra("user_id",userid);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(OtherUserProfileActivity.this, OtherUserProfileActivity.class);
                            intent.putExtra("Other_user", "Other_user");
                            intent.putExtra("user_id", userid);
                            startActivity(intent);
                        }
                    }
                });

                mMoreUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "more" tile opens FollowerFollowingActivity for the profile being
                        // shown (the field user_id), not for the follower in that slot.
                        Intent intent=new Intent(OtherUserProfileActivity.this,FollowerFollowingActivity.class);
                        intent.putExtra("otherfollower","otherfollower");
                        intent.putExtra("user_id",user_id);
                        startActivity(intent);

                    }
                });
                boolean isTablet = isTablet(OtherUserProfileActivity.this);


                // On phones there are five slots, each (width − 70) / 5 pixels square; a
                // 1080-pixel width gives 1010 / 5 = 202. Index 4 becomes the "more" tile, so with
                // exactly five followers the fifth picture is replaced by "more". Three followers
                // give three pictures and no "more" tile.
                if (!isTablet) {
                    int value = (mWidhtPixel - 70) / 5;
                    mViews.setLayoutParams(new LinearLayout.LayoutParams(value, value));

                    if (i == 4) {
                        mMoreUser.setVisibility(View.VISIBLE);
                        mIvFollower.setVisibility(View.GONE);
                    } else {
                        mIvFollower.setVisibility(View.VISIBLE);
                        mMoreUser.setVisibility(View.GONE);
                    }
                    if (i < 5) {
                        mLlFollowers.addView(v);
                    }
                } else {
                    // Tablets are split into pixel-width bands. From 600 to 1023 pixels there are
                    // seven slots of (width − 45) / 7; 800 pixels gives 755 / 7 = 107 after
                    // integer division. Index 6 is the "more" tile. A tablet narrower than 600
                    // pixels matches no band, and no tiles are added.
                    if (mWidhtPixel >= 600 && mWidhtPixel < 1024) {
                        int value = (mWidhtPixel - 45) / 7;
                        mViews.setLayoutParams(new LinearLayout.LayoutParams(value, value));
                        if (i == 6) {
                            mMoreUser.setVisibility(View.VISIBLE);
                            mIvFollower.setVisibility(View.GONE);
                        } else {
                            mIvFollower.setVisibility(View.VISIBLE);
                            mMoreUser.setVisibility(View.GONE);
                        }
                        if (i < 7) {
                            mLlFollowers.addView(v);
                        }
                    } else if (mWidhtPixel >= 1024 && mWidhtPixel < 1500) {
                        int value = (mWidhtPixel - 70) / 9;
                        mViews.setLayoutParams(new LinearLayout.LayoutParams(value, value));

                        if (i == 8) {
                            mMoreUser.setVisibility(View.VISIBLE);
                            mIvFollower.setVisibility(View.GONE);
                        } else {
                            mIvFollower.setVisibility(View.VISIBLE);
                            mMoreUser.setVisibility(View.GONE);
                        }
                        if (i < 9) {
                            mLlFollowers.addView(v);
                        }
                    } else if (mWidhtPixel >= 1500 && mWidhtPixel < 2000) {
                        int value = (mWidhtPixel - 110) / 11;
                        mViews.setLayoutParams(new LinearLayout.LayoutParams(value, value));
                        if (i == 10) {
                            mMoreUser.setVisibility(View.VISIBLE);
                            mIvFollower.setVisibility(View.GONE);
                        } else {
                            mIvFollower.setVisibility(View.VISIBLE);
                            mMoreUser.setVisibility(View.GONE);
                        }
                        if (i < 11) {
                            mLlFollowers.addView(v);
                        }
                    } else if (mWidhtPixel >= 2000) {
                        int value = (mWidhtPixel - 130) / 11;
                        mViews.setLayoutParams(new LinearLayout.LayoutParams(value, value));
                        if (i == 10) {
                            mMoreUser.setVisibility(View.VISIBLE);
                            mIvFollower.setVisibility(View.GONE);
                        } else {
                            mIvFollower.setVisibility(View.VISIBLE);
                            mMoreUser.setVisibility(View.GONE);
                        }
                        if (i < 11) {
                            mLlFollowers.addView(v);
                        }
                    }
                }
            }
        }
    }

    /**
     * The result comes from the configuration's screen size class, not pixels. setFollowersView
     * uses it to choose between the phone layout and the pixel-width bands.
     */
    public boolean isTablet(Context context) {
        // The mask leaves only the size bits of screenLayout, so both large and xlarge screens
        // count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Loads the profile's name, about text, event counts, picture and relationship codes, which
     * are parsed with Integer.parseInt. Button choice gives blocks precedence: blocked either way
     * hides all three friend buttons and leaves isFriend at its previous value. Otherwise the
     * friend code picks the button. For example, is_friend "1" with both block codes "0" shows the
     * pending button and sets isFriend true. addBlockListApi calls this again after an unblock to
     * restore the buttons.
     */
    private void getUserDetailApi(int user_id) {
        final ProgressDialog progressDoalog;
        progressDoalog = ProgressDialog.show(OtherUserProfileActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", "" + user_id);
        param.put("my_id", "" + Validation.getIntData(OtherUserProfileActivity.this, "user_id"));

        Call<OtherUserDetailResponce> call = apiService.OtherUserDetail(param);
        call.enqueue(new Callback<OtherUserDetailResponce>() {
            @Override
            public void onResponse(Call<OtherUserDetailResponce> call, Response<OtherUserDetailResponce> response) {
                progressDoalog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            OtherUserDetailResponce.OtherUserDetailModel otherUserDetailModel = response.body().getData();
                            mTvUserName.setText(otherUserDetailModel.getFull_name());
                            mTvAbout.setText(otherUserDetailModel.getAbout());

                            follow = Integer.parseInt(otherUserDetailModel.getFollow_status());
                            if (follow == 1) {
                                isFollow = true;
                            } else {
                                isFollow = false;
                            }
                            block = Integer.parseInt(otherUserDetailModel.getIs_blocked());
                            if (block == 1) {
                                isBlock = true;
                            } else {
                                isBlock = false;
                            }
                            block_by = Integer.parseInt(otherUserDetailModel.getBlocked_by());
                            if (block_by == 1) {
                                isBlockBy = true;
                            } else {
                                isBlockBy = false;
                            }
                            friend = Integer.parseInt(otherUserDetailModel.getIs_friend());

                            // Only the value "1" shows the reported state; anything else shows the
                            // report button.
                            if (otherUserDetailModel.getIs_abused().equals("1")){
                                mIvBtnAbuse.setVisibility(View.GONE);
                                mIvBtnUnabuse.setVisibility(View.VISIBLE);
                            } else {
                                mIvBtnUnabuse.setVisibility(View.GONE);
                                mIvBtnAbuse.setVisibility(View.VISIBLE);
                            }

                            if(block_by ==1||block==1){
                                mIvBtnSendRequest.setVisibility(View.GONE);
                                mIvBtnPendingRequest.setVisibility(View.GONE);
                                mIvBtnAccepted.setVisibility(View.GONE);
                            }else if (friend == 0 ) {
                                isFriend = false;
                                mIvBtnSendRequest.setVisibility(View.VISIBLE);
                                mIvBtnPendingRequest.setVisibility(View.GONE);
                                mIvBtnAccepted.setVisibility(View.GONE);
                            } else if(friend == 1){
                                isFriend = true;
                                mIvBtnSendRequest.setVisibility(View.GONE);
                                mIvBtnPendingRequest.setVisibility(View.VISIBLE);
                                mIvBtnAccepted.setVisibility(View.GONE);
                            } else if (friend ==2){
                                isFriend = true;
                                mIvBtnSendRequest.setVisibility(View.GONE);
                                mIvBtnPendingRequest.setVisibility(View.GONE);
                                mIvBtnAccepted.setVisibility(View.VISIBLE);
                            }

                            // Parsed after the buttons are set; only the menu reads it, to decide
                            // between "Requested" and accept/reject.
                            sender_id = Integer.parseInt(otherUserDetailModel.getRequest_sender_id());

                            // Past and upcoming counts are shown as received, followed by "
                            // Events".
                            mTvPostEvent.setText(otherUserDetailModel.getTotal_past_event()+" Events");
                            mTvComingEvent.setText(otherUserDetailModel.getTotal_upcoming_event()+" Events");
                            String strImageUrl = otherUserDetailModel.getProfile_picture();
                            // A non-empty URL loads through Glide with pic_placeholder while
                            // loading and on error. An empty URL shows image_placeholder.
                            if (strImageUrl.length() != 0 && !strImageUrl.equals("")) {
                                RequestOptions myOptions = new RequestOptions()
                                        .placeholder(R.drawable.pic_placeholder)
                                        .error(R.drawable.pic_placeholder);
                                Glide.with(OtherUserProfileActivity.this).load(strImageUrl).apply(myOptions).into(mIvUserImage);
                            } else {
                                mIvUserImage.setImageResource(R.drawable.image_placeholder);
                            }

                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(OtherUserProfileActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OtherUserDetailResponce> call, Throwable t) {
                progressDoalog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * Fetches only the first page of this user's events, with the filter, event type and search
     * fields sent empty. Results are appended to arrList, so a "no" answer or a failed call leaves
     * the list empty.
     */
    private void getAllTrendingEventApi(int user_id) {
        final ProgressDialog progressDoalog;
        progressDoalog = ProgressDialog.show(OtherUserProfileActivity.this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("page", "1");
        param.put("user_id", "" + user_id);
        param.put("my_id", "" + Validation.getIntData(OtherUserProfileActivity.this, "user_id"));
        param.put("filter_type", "");
        param.put("event_type", "");
        param.put("search_text", "");

        Call<DashboardListResponce> call = apiService.DashBoardList(param);
        call.enqueue(new Callback<DashboardListResponce>() {
            @Override
            public void onResponse(Call<DashboardListResponce> call, Response<DashboardListResponce> response) {
                progressDoalog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            arrList.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                        } else if (response.body().getSuccess().equals("no")) {
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DashboardListResponce> call, Throwable t) {
                progressDoalog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view binding made in onCreate, after the superclass has run its own
        // teardown.
        unbinder.unbind();
    }
}
