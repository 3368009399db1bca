/*
 * Shows the signed-in user's profile: their details, a paged carousel of favourite events and a
 * paged list of their own events, all loaded from the server, with taps opening event detail,
 * profile editing or follower screens. onCreate binds the views, starts the three requests, and
 * then builds the lists and adapters. Retrofit callbacks run later on the main thread, so the
 * adapters exist by the time results are appended. Favourites page through currentpage and
 * totalpage, advanced when the last carousel page is selected. Own events page through currentPage
 * and loading, driven by the list's scroll listener and each response. onDestroy cancels the
 * latest own-events call, dismisses its dialog, clears the static instance and unbinds the views.
 */
package com.dradetro.planit.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.SearchAdapter;
import com.dradetro.planit.Adapter.ViewPagerAdapter.FavouriteEventListViewPagerAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.Model.FavouriteEventListingResponce;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.Model.UserDetailResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {
    @BindView(R.id.ivUserImage)
    public CircleImageView mIvUserImage;
    @BindView(R.id.tvFollowers)
    TextView mTvFollowers;
    @BindView(R.id.tvFollowing)
    TextView mTvFollowing;
    @BindView(R.id.tvFriends)
    TextView mTvFriends;
    @BindView(R.id.ivBtnAdd)
    ImageButton mIvBtnAdd;
    @BindView(R.id.rvUsersEvent)
    RecyclerView mRvUsersEvent;
    @BindView(R.id.vpFavouriteEvent)
    ViewPager mVpFavouriteEvent;
    @BindView(R.id.tvAbout)
    TextView mTvAbout;
    @BindView(R.id.ivBtnUpdateProfile)
    public ImageButton mIvBtnUpdateProfile;
    @BindView(R.id.tvUserName)
    public TextView mTvUserName;
    @BindView(R.id.llFavEvent)
    LinearLayout mLlFavEvent;
    @BindView(R.id.llCreateEvent)
    LinearLayout mLlCreateEvent;
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    private Unbinder unbinder;
    /**
     * Page count from the last successful favourites response. It starts at 0, so selecting the
     * last carousel page requests nothing until a response has set it.
     */
    private int totalpage;
    /**
     * Favourites page last requested. The first request in onCreate also asks for page 1, through
     * currentPage.
     */
    private int currentpage = 1;
    /**
     * Passed to SearchAdapter as its type and never changed here.
     */
    int type = 0;
    /**
     * Index of the carousel page most recently selected.
     */
    public int currposition;
    ArrayList<DashboardListResponce.DashBoardList> arrList;
    ArrayList<FavouriteEventListingResponce.FavoluriteEventListing> arrFavourite;
    SearchAdapter mAdapter;
    FavouriteEventListViewPagerAdapter mFavAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Sent through its string form as event_ids by deleteMultiEventApi.
     */
    public JSONArray arrEvents = new JSONArray();
    /**
     * Scratch values filled by the scroll listener on each downward scroll.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True while another own-events page may be requested. The scroll listener clears it before
     * requesting, and a response sets it again only when more pages remain.
     */
    private boolean loading = true;
    /**
     * Next own-events page to request. It rises only when a response reports total_page greater
     * than page.
     */
    int currentPage = 1;
    /**
     * The own-events request in flight and its dialog, cancelled and dismissed when the screen is
     * destroyed.
     */
    private Call<DashboardListResponce> eventsCall;
    private ProgressDialog eventsDialog;
    /**
     * Set by every constructor call and cleared in onDestroy only by the activity it still points
     * to.
     */
    public static ProfileActivity instance;

    /**
     * Every construction overwrites the static instance, so it points at the newest
     * ProfileActivity until that one is destroyed.
     */
    public ProfileActivity() {
        instance = this;
    }

    /**
     * Returns the ProfileActivity constructed most recently and not yet destroyed. When none is
     * set, it constructs one directly, and the constructor stores it.
     */
    public static synchronized ProfileActivity getInstance() {
        if (instance == null) {
            instance = new ProfileActivity();
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        unbinder = ButterKnife.bind(this);
        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);
        mIvBtnUpdateProfile.setVisibility(View.VISIBLE);
        mTvUserName.setVisibility(View.VISIBLE);


        // These requests start before arrList, arrFavourite and the adapters are created below.
        // That order works because enqueue delivers results only after onCreate has returned. Each
        // request shows its own progress dialog.
        getUserDetailApi();
        getAllFavouriteEventApi(currentPage);
        getAllEventApi(currentPage);
        arrList = new ArrayList<>();
        arrFavourite = new ArrayList<>();
        // Tapping a carousel page opens EventDetailActivity with that favourite's id and the
        // "Dash" extra.
        mFavAdapter = new FavouriteEventListViewPagerAdapter(arrFavourite, ProfileActivity.this, new OnEventClick() {
            @Override
            public void onEventClickListner(int pos) {

                Intent intent = new Intent(ProfileActivity.this, EventDetailActivity.class);
                intent.putExtra("Dash", "Dash");
                intent.putExtra("event_id", arrFavourite.get(pos).getId());
                startActivity(intent);
            }
        });
        mVpFavouriteEvent.setAdapter(mFavAdapter);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Two pages are kept alive on each side, and unclipped padding lets the next page show at
        // the right edge.
        mVpFavouriteEvent.setOffscreenPageLimit(2);
        mVpFavouriteEvent.setClipToPadding(false);

        // The right padding depends on the screen width in pixels, and the page margin is 25 in
        // every branch. For example, a width of 1080 falls into the second branch and gets 200 px
        // of padding; 1600 gets 500 px and 480 gets 100 px.
        if (width > 1500) {
            mVpFavouriteEvent.setPageMargin(25);
            mVpFavouriteEvent.setPadding(0, 0, 500, 0);
        } else if (width > 600) {
            mVpFavouriteEvent.setPageMargin(25);
            mVpFavouriteEvent.setPadding(0, 0, 200, 0);
        } else {
            mVpFavouriteEvent.setPageMargin(25);
            mVpFavouriteEvent.setPadding(0, 0, 100, 0);
        }
        layoutManager = new LinearLayoutManager(this);
        mRvUsersEvent.setLayoutManager(layoutManager);
        // Tapping a row opens EventDetailActivity with that event's id, the same way the carousel
        // does.
        mAdapter = new SearchAdapter(arrList, type, R.layout.row_searchevent, ProfileActivity.this, new OnEventClick() {
            @Override
            public void onEventClickListner(int pos) {

                Intent intent = new Intent(ProfileActivity.this, EventDetailActivity.class);
                intent.putExtra("Dash", "Dash");
                intent.putExtra("event_id", arrList.get(pos).getId());
                startActivity(intent);
            }
        });
        mRvUsersEvent.setAdapter(mAdapter);
        mRvUsersEvent.setNestedScrollingEnabled(false);
        mRvUsersEvent.setHasFixedSize(true);
        mRvUsersEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. A request fires once the last item is
                // reached: for example, 5 visible items starting at position 15 out of 20 gives 5
                // + 15 >= 20.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before requesting so later scroll events do not ask for the
                            // same page again while it is loading.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            getAllEventApi(currentPage);
                        }
                    }
                }
            }
        });

        mVpFavouriteEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                currposition = pos;
                // Only selecting the last loaded page can fetch more. For example, with 10
                // favourites, selecting index 9 while totalpage is 3 and currentpage is 1 requests
                // page 2.
                if (pos == arrFavourite.size() - 1) {
                    if (totalpage > currentpage) {
                        currentpage = currentpage + 1;
                        Log.e("page", "Scroll :- " + currentpage);
                        getAllFavouriteEventApi(currentpage);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.ivBtnUpdateProfile)
    public void onClickUpdateprofile() {
        Intent intentProfile = new Intent(ProfileActivity.this, UpdateProfileActivity.class);
        startActivity(intentProfile);
    }

    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }

    /**
     * Sends arrEvents and the stored user id to the multi-delete endpoint and shows the server's
     * message for a success value of "yes" or "no". Any other value shows nothing. A network
     * failure shows the null_responce string instead.
     */
    private void deleteMultiEventApi() {
        final ProgressDialog dialog = ProgressDialog.show(ProfileActivity.this, null, "Please wait");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> data = new HashMap<>();
        data.put("event_ids", "" + arrEvents);
        data.put("user_id", "" + Validation.getIntData(ProfileActivity.this, "user_id"));
        Call<UpdatePasswordResponce> call = apiInterface.DeleteMultipleEvent(data);
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                dialog.dismiss();
                Log.e("DELETE_MULTI", ":" + response.code());
                // A null success value or message throws NullPointerException here, which is only
                // logged.
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBox(ProfileActivity.this, response.body().getMessage());
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(ProfileActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(ProfileActivity.this, getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Requests one page of the user's favourite events with empty filters and appends the results
     * to arrFavourite. Because pages are appended in the order their responses arrive, the
     * carousel grows rather than being replaced.
     */
    private void getAllFavouriteEventApi(int page) {

        final ProgressDialog dialog = ProgressDialog.show(ProfileActivity.this, null, "Please wait");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("user_id", "" + Validation.getIntData(ProfileActivity.this, "user_id"));
        data.put("filter_type", "");
        data.put("event_type", "");
        Call<FavouriteEventListingResponce> call = apiInterface.FavouriteEventListing(data);
        call.enqueue(new Callback<FavouriteEventListingResponce>() {
            @Override
            public void onResponse(@NonNull Call<FavouriteEventListingResponce> call, @NonNull Response<FavouriteEventListingResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            mLlFavEvent.setVisibility(View.VISIBLE);
                            arrFavourite.addAll(response.body().getData());
                            mFavAdapter.notifyDataSetChanged();
                            // totalpage is refreshed from every successful page, so later page
                            // selections compare against the latest count.
                            totalpage = response.body().getTotal_page();

                        } else if (response.body().getSuccess().equals("no")) {
                            // A "no" with no data hides the whole favourites section. A "no" that
                            // still carries data shows the server message instead. A null data
                            // list ends up in the catch below.
                            if (response.body().getData().size() == 0) {
                                mLlFavEvent.setVisibility(View.GONE);
                            } else {
                                DialogAlert.alertDialogBox(ProfileActivity.this, response.body().getMessage());
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<FavouriteEventListingResponce> call, @NonNull Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * Passes the stored user id as both user_id and my_id, so the signed-in user's own details are
     * fetched. The name, counts, about text and picture are filled in on success.
     */
    public void getUserDetailApi() {
        final ProgressDialog dialog = ProgressDialog.show(ProfileActivity.this, null, "Please wait");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", "" + Validation.getIntData(ProfileActivity.this, "user_id"));
        data.put("my_id", "" + Validation.getIntData(ProfileActivity.this, "user_id"));
        Call<UserDetailResponce> call = apiInterface.UserDetail(data);
        call.enqueue(new Callback<UserDetailResponce>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailResponce> call, @NonNull Response<UserDetailResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            UserDetailResponce.UserDetailModel userDetailModel = response.body().getData();
                            mTvUserName.setText(userDetailModel.getFull_name());
                            mTvFollowers.setText(userDetailModel.getTotal_follower());
                            mTvFollowing.setText(userDetailModel.getTotal_following());
                            mTvFriends.setText(userDetailModel.getTotal_friend());
                            mTvAbout.setText(userDetailModel.getAbout());

                            String Profile = userDetailModel.getProfile_picture();
                            // An empty picture value shows the bundled avatar. Otherwise Glide
                            // loads the picture with the avatar as both placeholder and error
                            // image. A null value throws before either branch and is caught below,
                            // leaving the image as it was.
                            if (Profile.length() == 0 || Profile.equals("")) {
                                mIvUserImage.setImageResource(R.drawable.avatar);
                            } else {
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.placeholder(R.drawable.avatar);
                                requestOptions.error(R.drawable.avatar);
                                Glide.with(ProfileActivity.this)
                                        .load(Profile)
                                        .apply(requestOptions)
                                        .into(mIvUserImage);
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(ProfileActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserDetailResponce> call, @NonNull Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * Requests one page of the user's own events and appends it to arrList. The dialog and call
     * are stored in fields so that onDestroy can cancel the latest one. Each new request
     * overwrites the previous references.
     */
    private void getAllEventApi(int page) {
        final ProgressDialog dialog = eventsDialog = ProgressDialog.show(ProfileActivity.this, null, "Please wait");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("user_id", "" + Validation.getIntData(ProfileActivity.this, "user_id"));
        data.put("my_id", "" + Validation.getIntData(ProfileActivity.this, "user_id"));
        data.put("filter_type", "");
        data.put("event_type", "");
        data.put("search_text", "");
        Call<DashboardListResponce> callHomeScreenAPI = eventsCall = apiInterface.DashBoardList(data);

        callHomeScreenAPI.enqueue(new Callback<DashboardListResponce>() {
            @Override
            public void onResponse(@NonNull Call<DashboardListResponce> call, @NonNull Response<DashboardListResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            mLlCreateEvent.setVisibility(View.VISIBLE);
                            arrList.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();

                            // For example, total_page 3 and page 1 move currentPage to 2 and allow
                            // another request. At page 3 of 3, loading stays false and scrolling
                            // requests nothing more.
                            if (response.body().getTotal_page() > response.body().getPage()) {
                                currentPage++;
                                loading = true;
                            } else {
                                loading = false;
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                            // A "no" hides the own-events section and leaves loading unchanged.
                            mLlCreateEvent.setVisibility(View.GONE);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DashboardListResponce> call, @NonNull Throwable t) {
                dialog.dismiss();
                // The cancel from onDestroy arrives here after the views have been unbound and
                // nulled, so returning early keeps mLlCreateEvent from being touched.
                if (call.isCanceled()) return;
                mLlCreateEvent.setVisibility(View.GONE);
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * Cancels the pending own-events call and dismisses its dialog before unbinding. The
     * cancellation callback then returns early instead of using nulled views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        eventsCall.cancel();
        eventsDialog.dismiss();
        // A newer ProfileActivity may already have replaced instance, so it is cleared only when
        // it still refers to this one.
        if (instance == this) {
            instance = null;
        }
        unbinder.unbind();
    }

    /**
     * Each of the three counters opens FollowerFollowingActivity with one extra whose key and
     * value both name the list to show.
     */
    @OnClick(R.id.llFollowing)
    public void onClickFollowing() {
        Intent intent = new Intent(getApplicationContext(), FollowerFollowingActivity.class);
        intent.putExtra("following", "following");
        startActivity(intent);
    }

    @OnClick(R.id.llFollowers)
    public void onClickFollowers() {
        Intent intent = new Intent(getApplicationContext(), FollowerFollowingActivity.class);
        intent.putExtra("follower", "follower");
        startActivity(intent);
    }

    @OnClick(R.id.llFriend)
    public void onClickFriends() {
        Intent intent = new Intent(getApplicationContext(), FollowerFollowingActivity.class);
        intent.putExtra("friend", "friend");
        startActivity(intent);
    }
}
