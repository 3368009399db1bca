/*
 * Displays one event fetched from the backend and lets the viewer favourite, report, join, invite
 * to, share or edit it. onCreate takes an event id from the intent extras, or an event key from a
 * link in the intent data, and calls getEventDetailApi or getLinkDetails. Their callbacks fill the
 * views, set the shared fields user_id, eventtype, strEventKey and is_abuse, and then request the
 * first page of related events. Paid events also load a row of joined users, while setTagView
 * draws invited users. Action handlers read those fields, so their owner checks compare against 0
 * until a detail response has arrived.
 */
package com.dradetro.planit.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradetro.planit.Activity.Authentication.LoginActivity;
import com.dradetro.planit.Activity.Authentication.SignUpActivity;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.RelevantEventAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.BlockUserResponce;
import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.Model.EventAbuseResponce;
import com.dradetro.planit.Model.EventDetailResponce;
import com.dradetro.planit.Model.FavouriteEventResponce;
import com.dradetro.planit.Model.InviteUserModel;
import com.dradetro.planit.Model.JoinUserResponce;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;
import com.takusemba.multisnaprecyclerview.OnSnapListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen built on BaseActivity. Every network call here shows a blocking "Please wait"
 * ProgressDialog, which its Retrofit callback dismisses on both response and failure. A response
 * counts as successful only when getSuccess() equals "yes".
 */
public class EventDetailActivity extends BaseActivity {


    /**
     * Each construction overwrites the static instance, so it refers to the most recently created
     * screen. onDestroy clears it only while it still points at the screen being destroyed, so
     * destroying an older screen leaves a newer reference intact.
     */
    public EventDetailActivity() {
        instance = this;
    }

    public static EventDetailActivity instance;

    /**
     * Returns the live screen when there is one. When there is none, it creates an object with
     * new, which never passes through onCreate, so its bound views and unbinder stay null and its
     * fields keep their defaults (event_id 0, open_invite 0).
     */
    public static synchronized EventDetailActivity getInstance() {
        if (instance == null) {
            instance = new EventDetailActivity();
        }
        return instance;
    }

    @BindView(R.id.tvEventPromocode)
    TextView mTvEventPromoCode;

    @BindView(R.id.ivEventDetail)
    ImageView mIvEventDetail;

    @BindView(R.id.cIvEventHolderImage)
    CircleImageView mCIvEventHolderImage;

    @BindView(R.id.tvEventLocation)
    TextView mTvEventLocation;

    @BindView(R.id.tvEventName)
    TextView mTvName;

    @BindView(R.id.tvDescription)
    TextView mTvDescription;

    @BindView(R.id.tvEventDate)
    TextView mTvDate;

    @BindView(R.id.tvEventHolderName)
    TextView mTvEventHolderName;

    @BindView(R.id.tvEventHolderAddress)
    TextView mTvEventHolderAddress;

    @BindView(R.id.tvStartDate)
    TextView mTvStartDate;

    @BindView(R.id.tvAbout)
    TextView mTvAbout;

    /**
     * Shows "Open" for type "1", a dollar-prefixed price for type "2" and the invited-user count
     * for type "3". Unlike the other bound views, it is public.
     */
    @BindView(R.id.tvViewPrice)
    public TextView mTvViewPrice;

    /**
     * Favourite state is shown by which view of this pair is visible: mIvBtnLike when the server
     * reports a non-zero favourite status, mIvBtnUnLike when it reports 0. Every handler that
     * changes one sets the other to the opposite visibility.
     */
    @BindView(R.id.ivBtnLike)
    ImageView mIvBtnLike;

    @BindView(R.id.ivBtnUnLike)
    ImageView mIvBtnUnLike;

    /**
     * Report-state pair, kept in step with is_abuse: mIvBtnUnAbuse is visible once the event
     * counts as reported, mIvBtnAbuse otherwise.
     */
    @BindView(R.id.ivBtnAbuse)
    ImageView mIvBtnAbuse;

    @BindView(R.id.ivBtnUnAbuse)
    ImageView mIvBtnUnAbuse;

    @BindView(R.id.tvWhoText)
    TextView mTvWhoText;

    /**
     * Single horizontal row of avatar tiles. setTagView fills it with invited users and
     * getAllJoinUserApi with joined users; each clears it first, so whichever runs last decides
     * what it shows.
     */
    @BindView(R.id.llTags)
    LinearLayout mLlTags;

    /**
     * Horizontal list of related events, backed by arrList through mAdapter and paged by the
     * scroll listener set in onCreate.
     */
    @BindView(R.id.rvRelevantEvent)
    MultiSnapRecyclerView mRvRelevantEvent;

    @BindView(R.id.svView)
    ScrollView mSvView;

    @BindView(R.id.btnEventPaid)
    Button mBtnEventPaid;

    @BindView(R.id.btnEventInvite)
    Button mBtnEventInvite;

    @BindView(R.id.btnEventOpen)
    Button mBtnEventOpen;

    /**
     * Wraps the avatar row. It is hidden when the detail response lists no invited users, and
     * shown again when the joined-user request succeeds.
     */
    @BindView(R.id.llInvite)
    LinearLayout mLlInvite;

    @BindView(R.id.llRelevantView)
    LinearLayout mLlRelevantView;

    /**
     * Promo code block, visible only on type "2" events and only when the viewer's stored user_id
     * equals the event owner's.
     */
    @BindView(R.id.rlPromocode)
    RelativeLayout mRlPromocode;

    @BindView(R.id.rlEventAbuse)
    RelativeLayout mRlEventAbuse;

    @BindView(R.id.rlEventFav)
    RelativeLayout mRlEventFav;

    @BindView(R.id.rlEventShare)
    RelativeLayout mRlEventShare;

    /**
     * Edit button, shown only when the viewer owns the event. Its handler opens
     * CreateEventActivity in update mode.
     */
    @BindView(R.id.btnUpdate)
    Button mBtnUpdate;


    /**
     * Id of the shown event, sent as event_id by every request except getLinkDetails. It comes
     * from the intent extras. On the link path it stays 0 until getLinkDetails copies it from the
     * response.
     */
    public int event_id;
    /**
     * Owner's id, parsed from the detail response. Comparing it with the stored "user_id" decides
     * which owner-only views and actions appear. Until a detail response arrives it is 0.
     */
    public int user_id;
    /**
     * When onResume finds this at 1, it resets it to 0 and reloads the details once. The field is
     * public, and this class itself only ever resets it.
     */
    public int open_invite = 0;
    /**
     * Type string from the detail response that selects the layout: "1" shows the open button, "2"
     * the price, promo code and join button, and "3" the invite button. It is also sent as
     * event_type for related events, and it stays empty until the first detail response.
     */
    String eventtype = "";
    String image;
    /**
     * True once the event is reported, either from the detail response's is_abused flag or after a
     * successful report. While it is true, onClickAbuse does nothing.
     */
    boolean is_abuse = false;
    /**
     * Invited users from the last detail response, kept so that onConfigurationChanged can rebuild
     * the avatar row.
     */
    ArrayList<EventDetailResponce.InvitedUserModel> arrTag;
    /**
     * Joined users from the last successful join-list response. The "more" tile serializes this
     * field at tap time, so it always sends the latest list.
     */
    ArrayList<JoinUserResponce.JoinUserModel> arrJoin;
    RelevantEventAdapter mAdapter;
    /**
     * Related events shown by mAdapter. The list is changed in place (cleared for page 1, appended
     * for later pages), and notifyDataSetChanged is called after each change.
     */
    ArrayList<DashboardListResponce.DashBoardList> arrList;
    /**
     * Next related-events page that the scroll listener requests. It starts at 1 and grows by one
     * each time a response reports more pages, so after page 1 of 3 it is 2.
     */
    int currentPage = 1;
    private Unbinder unbinder;
    /**
     * currentpage stays 1 and is the page the detail callbacks request first. It differs from
     * currentPage only by case.
     */
    private int totalpage = 1, currentpage = 1;
    /**
     * Gate for the scroll listener: while it is true, the listener may request currentPage. The
     * listener sets it to false when it fires. getReleventEventApi sets it back to true only when
     * total_page exceeds page, so the listener stays quiet until a response allows another page.
     */
    private boolean loading = true;
    /**
     * Event key, first taken from the opening link and then replaced by the key in each detail
     * response. The share text appends it to the posts link.
     */
    private String strEventKey;
    LinearLayoutManager linearLayout;
    /**
     * Comma-separated ids of every invited user, rebuilt by setTagView (ids 4, 9 and 12 give
     * "4,9,12") and passed to the invite screen. It stays empty when no invited users were drawn.
     */
    String allUserId = "";
    /**
     * Scratch values for the scroll listener, read from linearLayout on each scroll event.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        arrTag = new ArrayList<>();
        arrJoin = new ArrayList<>();

        // Binding must follow setContentView so that the view ids exist. The two lists are created
        // first because later code only clears and refills them.
        unbinder = ButterKnife.bind(this);

        // A non-null data URI means the screen was opened from a shared link, and that takes
        // priority over any extras.
        Uri data = getIntent().getData();
        Log.w("Data", String.valueOf(data));

        Intent intent = getIntent();
        if (data != null) {
            // Opened from a shared link: the event key follows the posts path
            strEventKey = data.toString().replace("http://events.example/eventapp/posts/", "");
            Log.w("event Key", strEventKey);
        } else if (intent != null) {
            // The "Dash" and "Dash_invited" launches put event_id as an int, read with a default
            // of 0. Any other launch must put it as a numeric string, because Integer.parseInt
            // throws NumberFormatException when the extra is absent or not a number.
            if (intent.hasExtra("Dash")) {
                event_id = getIntent().getIntExtra("event_id", 0);
            } else if (intent.hasExtra("Dash_invited")) {
                event_id = getIntent().getIntExtra("event_id", 0);
            } else {
                event_id = Integer.parseInt(intent.getStringExtra("event_id"));
            }
        }


        // Created before the adapter that displays it. The detail request above is asynchronous,
        // and Retrofit delivers its callback on the main thread after onCreate returns, so
        // mAdapter exists by the time getReleventEventApi uses it.
        arrList = new ArrayList<>();

        if (data != null) {
            getLinkDetails();
        } else {
            getEventDetailApi();
        }
        // Kept in a field because the scroll listener reads the child count, item count and first
        // visible position from it.
        linearLayout = new LinearLayoutManager(EventDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mRvRelevantEvent.setLayoutManager(linearLayout);
        // Screen size in pixels, passed to the adapter together with the row layout and the click
        // listener.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        EventDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Tapping a related event opens another instance of this screen with the "Dash" extra and
        // an int id. The new screen therefore takes the int branch in onCreate and loads through
        // getEventDetailApi.
        mAdapter = new RelevantEventAdapter(arrList, width, height, R.layout.row_eventdetail_pager, EventDetailActivity.this, new OnEventClick() {
            @Override
            public void onEventClickListner(int pos) {
                Intent intent = new Intent(EventDetailActivity.this, EventDetailActivity.class);
                intent.putExtra("Dash", "Dash");
                intent.putExtra("event_id", arrList.get(pos).getId());
                startActivity(intent);
            }
        });
        mRvRelevantEvent.setAdapter(mAdapter);

        mRvRelevantEvent.setOnSnapListener(new OnSnapListener() {
            @Override
            public void snapped(int position) {

            }
        });

        // Requests the next related page when the last item comes into view. With 3 children
        // visible, first visible position 7 and 10 items, 3 + 7 >= 10 triggers a request for
        // currentPage; loading then stays false until that response allows more.
        mRvRelevantEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = linearLayout.getChildCount();
                totalItemCount = linearLayout.getItemCount();
                pastVisiblesItems = linearLayout.findFirstVisibleItemPosition();
                if (loading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        getReleventEventApi(eventtype, currentPage);
                        loading = false;
                        Log.v("...", "Last Item Wow !");
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen. A launch marked "Dash_invited" then
        // reopens the pending-request list with the same extra.
        super.onBackPressed();
        if (getIntent().hasExtra("Dash_invited")) {
            Intent intent = new Intent(EventDetailActivity.this, EventPendingRequestListActivity.class);
            intent.putExtra("Dash_invited", "Dash_invited");
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Top-bar back button, routed by launch extras. "notification", or an "event" extra of
     * "invited", opens the pending-request list, and "new" or "accept" opens HomeActivity.
     * "notification_new" and launches without these extras just finish.
     */
    @OnClick(R.id.rlBack)
    public void onClickBack() {
        if (getIntent().hasExtra("notification")) {
            startActivity(new Intent(EventDetailActivity.this, EventPendingRequestListActivity.class));
            finish();
        } else if (getIntent().hasExtra("event")) {
            if (getIntent().getStringExtra("event").equals("invited")) {
                startActivity(new Intent(EventDetailActivity.this, EventPendingRequestListActivity.class));
                finish();
            } else if (getIntent().getStringExtra("event").equals("new")) {
                startActivity(new Intent(EventDetailActivity.this, HomeActivity.class));
                finish();
            } else if (getIntent().getStringExtra("event").equals("accept")) {
                startActivity(new Intent(EventDetailActivity.this, HomeActivity.class));
                finish();
            }
        } else if (getIntent().hasExtra("notification_new")) {
            finish();
        } else {
            finish();
        }
    }

    @OnClick(R.id.llOtherProfile)
    public void onClickOtherProfile() {
        // An empty stored "pref" string means nobody is signed in. The three-button dialog then
        // reports 1 for login and 2 for sign-up, and any other choice does nothing. Several
        // handlers below start with the same guard.
        if (Validation.getStringData(getApplicationContext(), "pref").equals("")) {
            DialogAlert.alertDialogWith3button(EventDetailActivity.this, "Please login or signup to continue..", new OnItemClick() {
                @Override
                public void onClickItemListner(int pos) {
                    if (pos == 1) {
                        startActivity(new Intent(EventDetailActivity.this, LoginActivity.class));
                    } else if (pos == 2) {
                        startActivity(new Intent(EventDetailActivity.this, SignUpActivity.class));
                    }
                }
            });
        } else {
            // The owner's own profile opens ProfileActivity, and anyone else's opens
            // OtherUserProfileActivity with the "Other_user" marker. Before the details load,
            // user_id is 0.
            if (user_id == Validation.getIntData(EventDetailActivity.this, "user_id")) {
                Intent intent = new Intent(EventDetailActivity.this, ProfileActivity.class);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(EventDetailActivity.this, OtherUserProfileActivity.class);
                intent.putExtra("Other_user", "Other_user");
                intent.putExtra("user_id", user_id);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.rlEventAbuse)
    public void onClickAbuse() {
        if (Validation.getStringData(getApplicationContext(), "pref").equals("")) {
            DialogAlert.alertDialogWith3button(EventDetailActivity.this, "Please login or signup to continue..", new OnItemClick() {
                @Override
                public void onClickItemListner(int pos) {
                    if (pos == 1) {
                        startActivity(new Intent(EventDetailActivity.this, LoginActivity.class));
                    } else if (pos == 2) {
                        startActivity(new Intent(EventDetailActivity.this, SignUpActivity.class));
                    }
                }
            });
        } else {
            // Reporting is offered only once and never to the owner. The confirmation dialog
            // reports 1 for yes.
            if (!(is_abuse)) {
                if (Validation.getIntData(EventDetailActivity.this, "user_id") != user_id) {
                    DialogAlert.alertDialogBoxWithYesNo(EventDetailActivity.this, "Are you sure you want to abuse this event?", new OnItemClick() {
                        @Override
                        public void onClickItemListner(int pos) {
                            if (pos == 1) {
                                setEventAbuse(event_id);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends the report. On "yes" it marks the event reported and at once follows with
     * addAsBlockEventApi, whose own progress dialog appears alongside the message. A "no" reply
     * resets the icons and shows the server message.
     */
    private void setEventAbuse(int eventId) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("event_id", "" + eventId);
        map.put("user_id", "" + Validation.getIntData(EventDetailActivity.this, "user_id"));

        api.EventAbuse(map).enqueue(new Callback<EventAbuseResponce>() {
            @Override
            public void onResponse(Call<EventAbuseResponce> call, Response<EventAbuseResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                // A null success field makes equals throw NullPointerException, which is caught
                // here, so the screen keeps its state and shows nothing. Each callback below uses
                // the same pattern.
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            is_abuse = true;
                            mIvBtnUnAbuse.setVisibility(View.VISIBLE);
                            mIvBtnAbuse.setVisibility(View.GONE);
                            addAsBlockEventApi(eventId);
                            DialogAlert.alertDialogBox(EventDetailActivity.this, response.body().getMessage());
                        } else {
                            is_abuse = false;
                            mIvBtnUnAbuse.setVisibility(View.GONE);
                            mIvBtnAbuse.setVisibility(View.VISIBLE);
                            DialogAlert.alertDialogBox(EventDetailActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EventAbuseResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(EventDetailActivity.this, getString(R.string.null_responce));
            }
        });
    }

    /**
     * Blocks the event for the signed-in user after a report. Both reply values are accepted
     * without changing the screen; only a transport failure shows the generic null_responce alert.
     */
    private void addAsBlockEventApi(int eventId) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("event_id", "" + eventId);
        map.put("user_id", "" + Validation.getIntData(EventDetailActivity.this, "user_id"));
        api.EventBlock(map).enqueue(new Callback<BlockUserResponce>() {
            @Override
            public void onResponse(Call<BlockUserResponce> call, Response<BlockUserResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                        } else if (response.body().getSuccess().equals("no")) {

                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BlockUserResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(EventDetailActivity.this, getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Loads one page of events related to event_id and the given type. user_id, filter_type and
     * search_text are sent empty, and my_id carries the viewer's id. The parameter eventtype
     * shadows the field of the same name.
     */
    private void getReleventEventApi(String eventtype, int pageno) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + pageno);
        map.put("user_id", "");
        map.put("event_id", "" + event_id);
        map.put("my_id", "" + Validation.getIntData(EventDetailActivity.this, "user_id"));
        map.put("filter_type", "");
        map.put("event_type", eventtype);
        map.put("search_text", "");

        api.FriendsEventList(map).enqueue(new Callback<DashboardListResponce>() {
            @Override
            public void onResponse(Call<DashboardListResponce> call, Response<DashboardListResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            // Page 1 replaces the list and shows the section, while later pages
                            // are appended.
                            if (pageno == 1) {
                                if (mLlRelevantView != null) {
                                    mLlRelevantView.setVisibility(View.VISIBLE);
                                }
                                arrList.clear();
                            }
                            arrList.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                            // With total_page 3 and page 1, another page is allowed and
                            // currentPage moves to 2. When page reaches total_page, loading
                            // becomes false and scrolling requests nothing more.
                            if (response.body().getTotal_page() > response.body().getPage()) {
                                currentPage++;
                                loading = true;
                            } else {
                                loading = false;
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                            // A "no" reply hides the whole section only for page 1. A "no" on a
                            // later page leaves the loaded events visible.
                            if (pageno == 1) {
                                if (mLlRelevantView != null) {
                                    mLlRelevantView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // A failed page request only dismisses the dialog and logs; currentPage and loading
            // are left as they were.
            @Override
            public void onFailure(Call<DashboardListResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void getLinkDetails() {

        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        // The key parsed from the link is sent in the event_id field.
        map.put("event_id", strEventKey);
        map.put("user_id", "" + Validation.getIntData(EventDetailActivity.this, "user_id"));

        api.EventDetail(map).enqueue(new Callback<EventDetailResponce>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<EventDetailResponce> call, Response<EventDetailResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                // The whole fill runs in one try block, so a NullPointerException from any null
                // field stops it at that point and leaves later views as they were. getUser_id,
                // getIs_abused, getFavorite_status and getIs_join must hold integer strings,
                // because a NumberFormatException from Integer.parseInt is not caught here.
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            EventDetailResponce.EventDetailModel eventDetailModel = response.body().getData();
                            String event_name = eventDetailModel.getEvent_name();
                            image = eventDetailModel.getImage();
                            String name = eventDetailModel.getUser_name();
                            String description = eventDetailModel.getDescription();
                            String city = eventDetailModel.getCity();

                            String tvStartDate = eventDetailModel.getStart_date();
                            String tvEndDate = eventDetailModel.getEnd_date();
                            String tvStartTime = eventDetailModel.getStart_time();
                            String tvEndTime = eventDetailModel.getEnd_time();
                            String tvPrice = eventDetailModel.getPrice();

                            String promocode = eventDetailModel.getPromo_code();

                            String event_start_date = eventDetailModel.getStart_date();
                            String start_time = eventDetailModel.getStart_time();
                            String profile_picture_thumb = eventDetailModel.getProfile_picture_thumb();
                            strEventKey = eventDetailModel.getEvent_key();
                            event_id = eventDetailModel.getId();
                            user_id = Integer.parseInt(eventDetailModel.getUser_id());
                            eventtype = eventDetailModel.getType();
                            float lat = eventDetailModel.getLatitude();
                            float lang = eventDetailModel.getLongitude();
                            // The coordinates are turned into address text synchronously, before
                            // any view is set. An empty string comes back when no address is
                            // found.
                            String address_text = getAddresFromLatLong(lat, lang);

                            mTvName.setText(event_name);
                            mTvDescription.setText(city);

                            // The start date arrives as a two-digit day, a short month and a
                            // four-digit year. It is shown as the full month, day and year,
                            // followed by a comma and the start time. A string that does not parse
                            // leaves mTvDate unchanged.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                            SimpleDateFormat inputDateFormat = new SimpleDateFormat("MMMM dd yyyy");
                            try {
                                mTvDate.setText(inputDateFormat.format(dateFormat.parse(event_start_date)) + ", " + start_time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // An is_abused value of 1 means this viewer has already reported the
                            // event; any other integer shows the report icon.
                            if (Integer.parseInt(eventDetailModel.getIs_abused()) == 1) {
                                is_abuse = true;
                                mIvBtnAbuse.setVisibility(View.GONE);
                                mIvBtnUnAbuse.setVisibility(View.VISIBLE);
                            } else {
                                is_abuse = false;
                                mIvBtnAbuse.setVisibility(View.VISIBLE);
                                mIvBtnUnAbuse.setVisibility(View.GONE);
                            }

                            mTvEventHolderName.setText(name);

                            // Same-day events show the weekday, month and day once, followed by
                            // "From start to end" times. When the parsed start and end dates
                            // differ, each date is printed with its own time.
                            SimpleDateFormat simpledateFormat = new SimpleDateFormat("dd MMM yyyy");
                            SimpleDateFormat simpleinputDateFormat = new SimpleDateFormat("E MMM dd");
                            try {
                                if (simpledateFormat.parse(tvStartDate).equals(simpledateFormat.parse(tvEndDate))) {
                                    mTvStartDate.setText(simpleinputDateFormat.format(simpledateFormat.parse(tvStartDate)) + ", From " + tvStartTime + " to " + tvEndTime);
                                } else {
                                    mTvStartDate.setText("From " + simpleinputDateFormat.format(simpledateFormat.parse(tvStartDate)) + ", " + tvStartTime + " to " + simpleinputDateFormat.format(simpledateFormat.parse(tvEndDate)) + ", " + tvEndTime);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            mTvAbout.setText(description);
                            mTvEventLocation.setText(address_text);

                            // Only types "1", "2" and "3" adjust the action buttons; any other
                            // type leaves them as the layout defined them.
                            if (eventtype.equals("1")) {
                                mTvViewPrice.setText("Open");
                                mRlPromocode.setVisibility(View.GONE);
                                mBtnEventOpen.setVisibility(View.VISIBLE);
                                mBtnEventPaid.setVisibility(View.GONE);
                                mBtnEventInvite.setVisibility(View.GONE);
                            } else if (eventtype.equals("2")) {
                                // On paid events the owner sees the promo code block and a button
                                // labelled "Paid", while other viewers see "Join". The joined-user
                                // row is then requested.
                                mTvViewPrice.setText("$ " + tvPrice);
                                mTvEventPromoCode.setText(promocode);
                                if (Validation.getIntData(EventDetailActivity.this, "user_id") == user_id) {
                                    mRlPromocode.setVisibility(View.VISIBLE);
                                } else {
                                    mRlPromocode.setVisibility(View.GONE);
                                }
                                mBtnEventInvite.setVisibility(View.GONE);
                                mBtnEventPaid.setVisibility(View.VISIBLE);
                                mBtnEventOpen.setVisibility(View.GONE);
                                mTvWhoText.setText("Who's join this");

                                // This owner check compares strings: the response's user id
                                // against the stored int converted to text. "7" therefore matches
                                // 7, but "07" would not.
                                if (eventDetailModel.getUser_id().equals("" + Validation.getIntData(EventDetailActivity.this, "user_id"))) {
                                    mBtnEventPaid.setText("Paid");
                                } else {
                                    mBtnEventPaid.setText("Join");
                                }
                                getAllJoinUserApi();
                            } else if (eventtype.equals("3")) {
                                mTvWhoText.setText("Who's into this");
                                // The invited-user count becomes the text of the price view, with
                                // "0" when there are none.
                                if (eventDetailModel.getInvited_users().size() == 0) {
                                    mTvViewPrice.setText("0");
                                } else {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<InviteUserModel>>() {
                                    }.getType();
                                    List list = new ArrayList<>();
                                    list.addAll(eventDetailModel.getInvited_users());
                                    mTvViewPrice.setText("");
                                    mTvViewPrice.setText("" + list.size());
                                }
                                mBtnEventInvite.setVisibility(View.VISIBLE);
                                mBtnEventPaid.setVisibility(View.GONE);
                                mBtnEventOpen.setVisibility(View.GONE);
                                mRlPromocode.setVisibility(View.GONE);
                            }
                            // Both tests check for an empty string. An empty image shows
                            // image_placeholder, while a URL loads through Glide with
                            // pic_placeholder shown while loading and on error.
                            if (!(image.length() == 0) && !(image.equals(""))) {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.pic_placeholder)
                                        .error(R.drawable.pic_placeholder);

                                Glide.with(EventDetailActivity.this).load(image).apply(options).into(mIvEventDetail);
                            } else {
                                mIvEventDetail.setImageResource(R.drawable.image_placeholder);
                            }

                            if (!(profile_picture_thumb.length() == 0) && !(profile_picture_thumb.equals(""))) {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.pic_placeholder)
                                        .error(R.drawable.pic_placeholder);
                                Glide.with(EventDetailActivity.this).load(profile_picture_thumb).apply(options).into(mCIvEventHolderImage);
                            } else {
                                mCIvEventHolderImage.setImageResource(R.drawable.image_placeholder);
                            }

                            // For paid events this row is built now and then replaced when the
                            // joined-user response arrives with at least one user, because that
                            // request was only enqueued above.
                            if (eventDetailModel.getInvited_users().size() == 0) {
                                mLlInvite.setVisibility(View.GONE);
                            } else {
                                mLlInvite.setVisibility(View.VISIBLE);
                                arrTag.clear();
                                arrTag.addAll(eventDetailModel.getInvited_users());
                                setTagView(arrTag);
                            }

                            // Only the owner gets the edit button.
                            if (user_id == Validation.getIntData(EventDetailActivity.this, "user_id")) {
                                mBtnUpdate.setVisibility(View.VISIBLE);
                            } else {
                                mBtnUpdate.setVisibility(View.GONE);
                            }

                            // The first related page is requested after every successful detail
                            // load, including reloads from onResume. Page 1 clears whatever was
                            // shown before.
                            getReleventEventApi(eventtype, currentpage);

                            // A favourite status of 0 shows the not-favourited icon.
                            if ((Integer.parseInt(eventDetailModel.getFavorite_status())) == 0) {
                                mIvBtnLike.setVisibility(View.GONE);
                                mIvBtnUnLike.setVisibility(View.VISIBLE);
                            } else {
                                mIvBtnLike.setVisibility(View.VISIBLE);
                                mIvBtnUnLike.setVisibility(View.GONE);
                            }

                            // A non-zero is_join relabels the paid button "Joined", overriding the
                            // "Paid" or "Join" label set above. The button is visible only on type
                            // "2".
                            if ((Integer.parseInt(eventDetailModel.getIs_join())) != 0) {
                                mBtnEventPaid.setText("Joined");
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(EventDetailActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EventDetailResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * Loads details by the numeric event_id from the intent, and onResume also calls it to refresh
     * the screen. Unlike getLinkDetails, it never overwrites event_id, and its date formats pass
     * the default locale explicitly.
     */
    private void getEventDetailApi() {

        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("event_id", "" + event_id);
        map.put("user_id", "" + Validation.getIntData(EventDetailActivity.this, "user_id"));

        api.EventDetail(map).enqueue(new Callback<EventDetailResponce>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<EventDetailResponce> call, Response<EventDetailResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            EventDetailResponce.EventDetailModel eventDetailModel = response.body().getData();
                            String event_name = eventDetailModel.getEvent_name();
                            image = eventDetailModel.getImage();
                            String name = eventDetailModel.getUser_name();
                            String description = eventDetailModel.getDescription();
                            String city = eventDetailModel.getCity();

                            String tvStartDate = eventDetailModel.getStart_date();
                            String tvEndDate = eventDetailModel.getEnd_date();
                            String tvStartTime = eventDetailModel.getStart_time();
                            String tvEndTime = eventDetailModel.getEnd_time();
                            String tvPrice = eventDetailModel.getPrice();

                            String promocode = eventDetailModel.getPromo_code();

                            String event_start_date = eventDetailModel.getStart_date();
                            String start_time = eventDetailModel.getStart_time();
                            String profile_picture_thumb = eventDetailModel.getProfile_picture_thumb();
                            strEventKey = eventDetailModel.getEvent_key();
                            // Every load replaces user_id and eventtype, and the type branches
                            // below reset each button's visibility from them.
                            user_id = Integer.parseInt(eventDetailModel.getUser_id());
                            eventtype = eventDetailModel.getType();
                            float lat = eventDetailModel.getLatitude();
                            float lang = eventDetailModel.getLongitude();
                            String address_text = getAddresFromLatLong(lat, lang);

                            mTvName.setText(event_name);
                            mTvDescription.setText(city);

                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                            SimpleDateFormat inputDateFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.getDefault());
                            try {
                                mTvDate.setText(inputDateFormat.format(dateFormat.parse(event_start_date)) + ", " + start_time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            if (Integer.parseInt(eventDetailModel.getIs_abused()) == 1) {
                                is_abuse = true;
                                mIvBtnAbuse.setVisibility(View.GONE);
                                mIvBtnUnAbuse.setVisibility(View.VISIBLE);
                            } else {
                                is_abuse = false;
                                mIvBtnAbuse.setVisibility(View.VISIBLE);
                                mIvBtnUnAbuse.setVisibility(View.GONE);
                            }

                            mTvEventHolderName.setText(name);

                            SimpleDateFormat simpledateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                            SimpleDateFormat simpleinputDateFormat = new SimpleDateFormat("E MMM dd", Locale.getDefault());
                            try {
                                if (simpledateFormat.parse(tvStartDate).equals(simpledateFormat.parse(tvEndDate))) {
                                    mTvStartDate.setText(simpleinputDateFormat.format(simpledateFormat.parse(tvStartDate)) + ", From " + tvStartTime + " to " + tvEndTime);
                                } else {
                                    mTvStartDate.setText("From " + simpleinputDateFormat.format(simpledateFormat.parse(tvStartDate)) + ", " + tvStartTime + " to " + simpleinputDateFormat.format(simpledateFormat.parse(tvEndDate)) + ", " + tvEndTime);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            mTvAbout.setText(description);
                            mTvEventLocation.setText(address_text);

                            if (eventtype.equals("1")) {
                                mTvViewPrice.setText("Open");
                                mRlPromocode.setVisibility(View.GONE);
                                mBtnEventOpen.setVisibility(View.VISIBLE);
                                mBtnEventPaid.setVisibility(View.GONE);
                                mBtnEventInvite.setVisibility(View.GONE);
                            } else if (eventtype.equals("2")) {
                                mTvViewPrice.setText("$ " + tvPrice);
                                mTvEventPromoCode.setText(promocode);
                                if (Validation.getIntData(EventDetailActivity.this, "user_id") == user_id) {
                                    mRlPromocode.setVisibility(View.VISIBLE);
                                } else {
                                    mRlPromocode.setVisibility(View.GONE);
                                }
                                mBtnEventInvite.setVisibility(View.GONE);
                                mBtnEventPaid.setVisibility(View.VISIBLE);
                                mBtnEventOpen.setVisibility(View.GONE);
                                mTvWhoText.setText("Who's join this");

                                if (eventDetailModel.getUser_id().equals("" + Validation.getIntData(EventDetailActivity.this, "user_id"))) {
                                    mBtnEventPaid.setText("Paid");
                                } else {
                                    mBtnEventPaid.setText("Join");
                                }
                                // Each reload enqueues another join-list request, which redraws
                                // the avatar row when it returns.
                                getAllJoinUserApi();
                            } else if (eventtype.equals("3")) {
                                mTvWhoText.setText("Who's into this");
                                if (eventDetailModel.getInvited_users().size() == 0) {
                                    mTvViewPrice.setText("0");
                                } else {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<InviteUserModel>>() {
                                    }.getType();
                                    List list = new ArrayList<>();
                                    list.addAll(eventDetailModel.getInvited_users());
                                    mTvViewPrice.setText("");
                                    mTvViewPrice.setText("" + list.size());
                                }
                                mBtnEventInvite.setVisibility(View.VISIBLE);
                                mBtnEventPaid.setVisibility(View.GONE);
                                mBtnEventOpen.setVisibility(View.GONE);
                                mRlPromocode.setVisibility(View.GONE);
                            }
                            if (!(image.length() == 0) && !(image.equals(""))) {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.pic_placeholder)
                                        .error(R.drawable.pic_placeholder);

                                Glide.with(EventDetailActivity.this).load(image).apply(options).into(mIvEventDetail);
                            } else {
                                mIvEventDetail.setImageResource(R.drawable.image_placeholder);
                            }

                            if (!(profile_picture_thumb.length() == 0) && !(profile_picture_thumb.equals(""))) {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.pic_placeholder)
                                        .error(R.drawable.pic_placeholder);
                                Glide.with(EventDetailActivity.this).load(profile_picture_thumb).apply(options).into(mCIvEventHolderImage);
                            } else {
                                mCIvEventHolderImage.setImageResource(R.drawable.image_placeholder);
                            }

                            if (eventDetailModel.getInvited_users().size() == 0) {
                                mLlInvite.setVisibility(View.GONE);
                            } else {
                                mLlInvite.setVisibility(View.VISIBLE);
                                arrTag.clear();
                                arrTag.addAll(eventDetailModel.getInvited_users());
                                setTagView(arrTag);
                            }

                            if (user_id == Validation.getIntData(EventDetailActivity.this, "user_id")) {
                                mBtnUpdate.setVisibility(View.VISIBLE);
                            } else {
                                mBtnUpdate.setVisibility(View.GONE);
                            }

                            getReleventEventApi(eventtype, currentpage);

                            if ((Integer.parseInt(eventDetailModel.getFavorite_status())) == 0) {
                                mIvBtnLike.setVisibility(View.GONE);
                                mIvBtnUnLike.setVisibility(View.VISIBLE);
                            } else {
                                mIvBtnLike.setVisibility(View.VISIBLE);
                                mIvBtnUnLike.setVisibility(View.GONE);
                            }

                            if ((Integer.parseInt(eventDetailModel.getIs_join())) != 0) {
                                mBtnEventPaid.setText("Joined");
                            }

                        } else if (response.body().getSuccess().equals("no")) {
                            // A "no" reply shows the server's message and leaves the previous
                            // content on screen.
                            DialogAlert.alertDialogBox(EventDetailActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EventDetailResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * When this activity receives a configuration change instead of being recreated, the invited
     * row is rebuilt so that tile sizes follow the new width. An empty arrTag leaves the row as it
     * is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setTagView(arrTag);
    }

    /**
     * Rebuilds the avatar row from invited users. Every user is added to allUserId, but only the
     * first few get tiles, and the last slot added shows a "more" tile instead of an avatar. The
     * number of slots and the tile side come from the screen width.
     */
    private void setTagView(ArrayList<EventDetailResponce.InvitedUserModel> arr) {
        if (arr.size() > 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            EventDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            mLlTags.removeAllViews();
            allUserId = "";
            for (int i = 0; i < arr.size(); i++) {
                // The first id starts the string and each later id is prefixed with a comma, so no
                // separator leads or trails.
                if (allUserId.equals("")) {
                    allUserId = arr.get(i).getId() + "";
                } else {
                    allUserId += "," + arr.get(i).getId() + "";
                }
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.row_followers, null);
                // Each row view takes an equal weight in the horizontal row, and its inner view is
                // given a square size further down.
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                view.setLayoutParams(layoutparams);
                LinearLayout viewFollower = view.findViewById(R.id.view);
                CircleImageView cIvFollower = view.findViewById(R.id.ivFollower);

                TextView tvMore = view.findViewById(R.id.tvMore);
                String image = arr.get(i).getProfile_picture();
                // The id must be a numeric string. It is captured for the avatar's click handler.
                int userid = Integer.parseInt(arr.get(i).getId());
                if (!(image.length() == 0) && !(image.equals(""))) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.pic_placeholder)
                            .error(R.drawable.pic_placeholder);
                    Glide.with(EventDetailActivity.this).load(image).apply(options).into(cIvFollower);
                } else {
                    cIvFollower.setImageResource(R.drawable.image_placeholder);
                }
                // Avatar taps need a signed-in viewer. The viewer's own avatar opens
                // ProfileActivity, and any other opens OtherUserProfileActivity.
                cIvFollower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Validation.getStringData(getApplicationContext(), "pref").equals(
                                "")) {
                            DialogAlert.alertDialogBox(EventDetailActivity.this, "Please login or signup to continue..");
                        } else {
                            if (userid == Validation.getIntData(EventDetailActivity.this,
                                    "user_id")) {
                                Intent intent = new Intent(EventDetailActivity.this, ProfileActivity.class);
                                intent.putExtra("user_id", userid);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(EventDetailActivity.this, OtherUserProfileActivity.class);
                                intent.putExtra("Other_user", "Other_user");
                                intent.putExtra("user_id", userid);
                                startActivity(intent);
                            }
                        }
                    }
                });

                // The "more" tile sends the whole invited list as JSON to WhoesIntoThisActivity
                // under "array", after the usual sign-in guard.
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Validation.getStringData(EventDetailActivity.this, "pref").equals("")) {
                            DialogAlert.alertDialogWith3button(EventDetailActivity.this, "Please login or signup to continue..", new OnItemClick() {
                                @Override
                                public void onClickItemListner(int pos) {
                                    if (pos == 1) {
                                        startActivity(new Intent(EventDetailActivity.this, LoginActivity.class));
                                    } else if (pos == 2) {
                                        startActivity(new Intent(EventDetailActivity.this, SignUpActivity.class));
                                    }
                                }
                            });
                        } else {
                            Gson gson = new Gson();
                            Intent intent = new Intent(EventDetailActivity.this, WhoesIntoThisActivity.class);
                            intent.putExtra("array", gson.toJson(arr));
                            startActivity(intent);
                        }
                    }
                });

                // Phones (screens that are neither large nor xlarge) fit five slots; a width of
                // 1080 gives (1080 - 70) / 5 = 202 px squares. Indexes 0 to 3 show avatars, index
                // 4 shows "more", and later users get no tile. With exactly five users, the fifth
                // is shown as "more".
                if (!isTablet(this)) {
                    int sides = 70;
                    int avalableSpace = width - sides;
                    int potrate = avalableSpace / 5;
                    viewFollower.setLayoutParams(new LinearLayout.LayoutParams(potrate, potrate));
                    if (i == 4) {
                        tvMore.setVisibility(View.VISIBLE);
                        cIvFollower.setVisibility(View.GONE);
                    } else {
                        cIvFollower.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                    if (i < 5) {
                        mLlTags.addView(view);
                    }
                } else if (width >= 600 && width < 1024) {
                    int sides = 45;
                    int avalableSpace = width - sides;
                    int potrate = avalableSpace / 7;
                    viewFollower.setLayoutParams(new LinearLayout.LayoutParams(potrate, potrate));
                    if (i == 6) {
                        tvMore.setVisibility(View.VISIBLE);
                        cIvFollower.setVisibility(View.GONE);
                    } else {
                        cIvFollower.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                    if (i < 7) {
                        mLlTags.addView(view);
                    }
                } else if (width >= 1024 && width < 1500) {
                    int sides = 70;
                    int avalableSpace = width - sides;
                    int potrate = avalableSpace / 9;
                    viewFollower.setLayoutParams(new LinearLayout.LayoutParams(potrate, potrate));
                    if (i == 8) {
                        tvMore.setVisibility(View.VISIBLE);
                        cIvFollower.setVisibility(View.GONE);
                    } else {
                        cIvFollower.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                    if (i < 9) {
                        mLlTags.addView(view);
                    }
                } else if (width > 1500 && width < 2000) {
                    int sides = 10 * 11;
                    int avalableSpace = width - sides;
                    int potrate = avalableSpace / 11;
                    viewFollower.setLayoutParams(new LinearLayout.LayoutParams(potrate, potrate));
                    if (i == 10) {
                        tvMore.setVisibility(View.VISIBLE);
                        cIvFollower.setVisibility(View.GONE);
                    } else {
                        cIvFollower.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                    if (i < 11) {
                        mLlTags.addView(view);
                    }
                } else if (width > 2000) {
                    int sides = 130;
                    int avalableSpace = width - sides;
                    int potrate = avalableSpace / 11;
                    viewFollower.setLayoutParams(new LinearLayout.LayoutParams(potrate, potrate));
                    if (i == 10) {
                        tvMore.setVisibility(View.VISIBLE);
                        cIvFollower.setVisibility(View.GONE);
                    } else {
                        cIvFollower.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                    if (i < 11) {
                        mLlTags.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Tests the screen-size bits of screenLayout: large and xlarge count as tablet, normal and
     * small do not.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Fetches only the first page of users who joined. On success it redraws the avatar row with
     * the five-slot phone layout, whatever the screen size. It does not touch allUserId.
     */
    private void getAllJoinUserApi() {

        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("event_id", "" + event_id);
        map.put("page", "1");
        map.put("user_id", "" + Validation.getIntData(EventDetailActivity.this, "user_id"));

        api.JoinUserListing(map).enqueue(new Callback<JoinUserResponce>() {
            @Override
            public void onResponse(Call<JoinUserResponce> call, Response<JoinUserResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            // The row is shown on any successful reply, but it is cleared and
                            // refilled only when the list has users. An empty list therefore
                            // leaves the invited users drawn by setTagView.
                            mLlInvite.setVisibility(View.VISIBLE);
                            arrJoin.clear();
                            arrJoin.addAll(response.body().getData());

                            if (arrJoin.size() > 0) {
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                EventDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                int height = displayMetrics.heightPixels;
                                int width = displayMetrics.widthPixels;

                                mLlTags.removeAllViews();
                                for (int i = 0; i < arrJoin.size(); i++) {
                                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.row_followers, null);
                                    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                                    view.setLayoutParams(layoutparams);
                                    LinearLayout viewFollower = view.findViewById(R.id.view);
                                    CircleImageView cIvFollower = view.findViewById(R.id.ivFollower);

                                    TextView tvMore = view.findViewById(R.id.tvMore);
                                    String image = arrJoin.get(i).getProfile_picture();
                                    int userid = Integer.parseInt(arrJoin.get(i).getId());
                                    if (!(image.length() == 0) && !(image.equals(""))) {
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.drawable.pic_placeholder)
                                                .error(R.drawable.pic_placeholder);

                                        Glide.with(EventDetailActivity.this).load(image).apply(options).into(cIvFollower);
                                    } else {
                                        cIvFollower.setImageResource(R.drawable.image_placeholder);
                                    }

                                    cIvFollower.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (Validation.getStringData(getApplicationContext(), "pref").equals(
                                                    "")) {
                                                DialogAlert.alertDialogBox(EventDetailActivity.this, "Please login or signup to continue..");
                                            } else {
                                                if (userid == Validation.getIntData(EventDetailActivity.this,
                                                        "user_id")) {
                                                    Intent intent = new Intent(EventDetailActivity.this, ProfileActivity.class);
                                                    intent.putExtra("user_id", userid);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(EventDetailActivity.this, OtherUserProfileActivity.class);
                                                    intent.putExtra("Other_user", "Other_user");
                                                    intent.putExtra("user_id", userid);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    });

                                    // Unlike the invited row, this "more" tile needs no sign-in.
                                    tvMore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(EventDetailActivity.this, WhoesIntoThisActivity.class);
                                            intent.putExtra("array", new Gson().toJson(arrJoin));
                                            startActivity(intent);
                                        }
                                    });

                                    // Same phone sizing as setTagView: square tiles of (width -
                                    // 70) / 5, index 4 becomes "more", and indexes from 5 on are
                                    // not added.
                                    int sides = 70;
                                    int avalableSpace = width - sides;
                                    int potrate = avalableSpace / 5;
                                    viewFollower.setLayoutParams(new LinearLayout.LayoutParams(potrate, potrate));
                                    if (i == 4) {
                                        tvMore.setVisibility(View.VISIBLE);
                                        cIvFollower.setVisibility(View.GONE);
                                    } else {
                                        cIvFollower.setVisibility(View.VISIBLE);
                                        tvMore.setVisibility(View.GONE);
                                    }
                                    if (i < 5) {
                                        mLlTags.addView(view);
                                    }
                                }
                            }
                        } else if (response.body().getSuccess().equals("no")) {

                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JoinUserResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });


    }

    /**
     * Reverse-geocodes the coordinates with the device locale and joins every line of the first
     * address, each followed by a newline, so lines at indexes 0 and 1 give "line0\nline1\n". A
     * null result gives "". Any exception (an empty list, an unavailable service, an I/O error) is
     * caught and also gives "". The lookup blocks the calling thread.
     */
    private String getAddresFromLatLong(double lat, double lang) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());
        String result = "";
        try {
            addresses = geocoder.getFromLocation(lat, lang, 1);

            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                result = strReturnedAddress.toString();
                Log.w("My Current loction address", strReturnedAddress.toString());
            } else {
                Log.w("My Current loction address", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current loction address", "Canont get Address!");
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, then releases the ButterKnife
        // bindings.
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        unbinder.unbind();
    }

    /**
     * Favourite toggle for signed-in viewers; the server decides the new state.
     */
    @OnClick(R.id.rlEventFav)
    public void onClickLike() {
        if (Validation.getStringData(getApplicationContext(), "pref").equals("")) {
            DialogAlert.alertDialogWith3button(EventDetailActivity.this, "Please login or signup to continue..", new OnItemClick() {
                @Override
                public void onClickItemListner(int pos) {
                    if (pos == 1) {
                        startActivity(new Intent(EventDetailActivity.this, LoginActivity.class));
                    } else if (pos == 2) {
                        startActivity(new Intent(EventDetailActivity.this, SignUpActivity.class));
                    }
                }
            });
        } else {
            addAsFavouriteEventApi(event_id + "");
        }
    }

    /**
     * Sends the favourite request and sets the icons from the returned status: "1" shows
     * mIvBtnLike, anything else mIvBtnUnLike. A "no" reply changes nothing.
     */
    private void addAsFavouriteEventApi(String eventId) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "" + Validation.getIntData(EventDetailActivity.this, "user_id"));
        map.put("event_id", eventId);

        api.AddInFavouriteEventList(map).enqueue(new Callback<FavouriteEventResponce>() {
            @Override
            public void onResponse(Call<FavouriteEventResponce> call, Response<FavouriteEventResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            if (response.body().getData().getFavorite_status().equals("1")) {
                                mIvBtnLike.setVisibility(View.VISIBLE);
                                mIvBtnUnLike.setVisibility(View.GONE);
                            } else {
                                mIvBtnLike.setVisibility(View.GONE);
                                mIvBtnUnLike.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FavouriteEventResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(EventDetailActivity.this, getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Sharing needs the main image to be a bitmap: getLocalBitmapUri writes it to a file, and a
     * null result shows sharing_failed. The intent itself carries only text: the name, the
     * description, the posts link ending in strEventKey (the form onCreate strips back to a key)
     * and a footer.
     */
    @OnClick(R.id.rlEventShare)
    public void onCliCkShare() {
        Uri mUri = getLocalBitmapUri(mIvEventDetail);
        if (mUri != null) {
            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_SEND);

            intent.putExtra(Intent.EXTRA_SUBJECT, "Plan It!");
            intent.putExtra(Intent.EXTRA_TEXT, "Event Name: " + mTvName.getText().toString()
                    + "\n" + "Description: " + mTvAbout.getText().toString() +
                    "\n\n" + "http://events.example/eventapp/posts/" + strEventKey +
                    "\n\n" + "Share via Plan It!");

            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share Using..."));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            DialogAlert.show_alert_dialog(EventDetailActivity.this, getResources().getString(R.string.sharing_failed));
        }
    }

    /**
     * Shares the image together with promo-code text. The image is attached only when it could be
     * written to a file; otherwise only the subject and text are sent. When no app can receive the
     * chooser, a toast is shown instead.
     */
    @OnClick(R.id.ivPromoShare)
    public void onCliCkPromoShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri mUri = getLocalBitmapUri(mIvEventDetail);
        if (mUri != null) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, mUri);
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, mTvName.getText().toString());
        intent.putExtra(Intent.EXTRA_TEXT, "Event Name: " + mTvName.getText().toString()
                + "\n" + "Description: " + mTvAbout.getText().toString()
                + "\n" + "Use " + mTvEventPromoCode.getText().toString() + " this promocode to join this event." +
                "\n\n" + "Share via Plan It!");

        try {
            startActivity(Intent.createChooser(intent, "Share Using..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the image view's current bitmap to a new PNG in the app's external pictures folder,
     * named with the current time in milliseconds, and returns a Uri for it. A drawable that is
     * not a BitmapDrawable, or an IOException, gives null. Each call leaves a new file behind.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        Uri bmpUri = null;
        try {
            File file = new File(EventDetailActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // Before Android N a plain file Uri is used. From N on, sharing a file Uri raises
            // FileUriExposedException for apps targeting N or later, so a FileProvider Uri is used
            // instead; its authority must match a provider declared in the manifest.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                bmpUri = Uri.fromFile(file);
                Log.d("imggg", String.valueOf(bmpUri));
            } else {
                bmpUri = FileProvider.getUriForFile(EventDetailActivity.this, "com.dradetro.planit.fileprovider", file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Only non-owners can join. alertDialogBoxJoin receives the event id and reports 1 to join, 0
     * for a wrong promo code and 3 for an empty one.
     */
    @OnClick(R.id.btnEventPaid)
    public void onCliCkEventPaid() {
        if (Validation.getStringData(getApplicationContext(), "pref").equals("")) {
            DialogAlert.alertDialogWith3button(EventDetailActivity.this, "Please login or signup to continue..", new OnItemClick() {
                @Override
                public void onClickItemListner(int pos) {
                    if (pos == 1) {
                        startActivity(new Intent(EventDetailActivity.this, LoginActivity.class));
                    } else if (pos == 2) {
                        startActivity(new Intent(EventDetailActivity.this, SignUpActivity.class));
                    }
                }
            });
        } else {
            if (user_id != Validation.getIntData(EventDetailActivity.this, "user_id")) {
                DialogAlert.alertDialogBoxJoin(EventDetailActivity.this, event_id, "Enter promo code to join this event", new OnItemClick() {
                    @Override
                    public void onClickItemListner(int pos) {
                        if (pos == 1) {
                            joinUserToEvent();
                        } else if (pos == 0) {
                            DialogAlert.alertDialogBox(EventDetailActivity.this, "Please enter correct promocode");
                        } else if (pos == 3) {
                            DialogAlert.alertDialogBox(EventDetailActivity.this, "Please enter promocode");
                        }
                    }
                });
            }
        }
    }

    /**
     * Joins the signed-in viewer to the event. Success relabels the button "Joined", and a "no"
     * reply shows the server message.
     */
    private void joinUserToEvent() {

        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("event_id", "" + event_id);
        map.put("user_id", "" + Validation.getIntData(EventDetailActivity.this, "user_id"));

        api.JoinToEvent(map).enqueue(new Callback<UpdatePasswordResponce>() {

            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            mBtnEventPaid.setText("Joined");
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(EventDetailActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(EventDetailActivity.this, getString(R.string.null_responce));
            }
        });
    }

    /**
     * The check runs before super.onResume. A value of 1 is reset first and triggers exactly one
     * reload, so the next resume does not reload again.
     */
    @Override
    protected void onResume() {
        if (open_invite == 1) {
            open_invite = 0;
            getEventDetailApi();
        }
        super.onResume();
    }

    /**
     * Only the owner can invite. The invite screen gets the event id and the comma-separated ids
     * of users already invited.
     */
    @OnClick(R.id.btnEventInvite)
    public void onCliCkEventInvite() {
        if (Validation.getStringData(getApplicationContext(), "pref").equals("")) {
            DialogAlert.alertDialogWith3button(EventDetailActivity.this, "Please login or signup to continue..", new OnItemClick() {
                @Override
                public void onClickItemListner(int pos) {
                    if (pos == 1) {
                        startActivity(new Intent(EventDetailActivity.this, LoginActivity.class));
                    } else if (pos == 2) {
                        startActivity(new Intent(EventDetailActivity.this, SignUpActivity.class));
                    }
                }
            });
        } else {
            if (user_id == Validation.getIntData(EventDetailActivity.this, "user_id")) {
                Intent intent = new Intent(getApplicationContext(), InviteUserActivity.class);
                intent.putExtra("event_id", event_id);
                intent.putExtra("allUser", allUserId);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the event editor with the "update" marker and the current event_id. The button is
     * shown only to the owner, and this handler makes no sign-in check.
     */
    @OnClick(R.id.btnUpdate)
    public void onCliCKUpdate() {
        Intent intent = new Intent(EventDetailActivity.this, CreateEventActivity.class);
        intent.putExtra("update", "update");
        intent.putExtra("event_id", event_id);
        startActivity(intent);
    }
}
