/*
 * Builds and submits the event form: a new event by default or, when the launching intent has an
 * "update" extra, an existing event fetched by event_id, which can then be updated or deleted.
 * Form state is kept in fields rather than read back from views. dateSet and dateSet2 hold
 * yyyy-MM-dd dates, mStartDbTime and mEndDbTime hold H:mm times, and HashToken holds comma-joined
 * tag names that tagsView mirrors as chips. Invitee ids live in invite_id and in the shared
 * InviteHelper lists. Pickers and onActivityResult fill that state, and the submit button runs
 * checkValidations and then UpdateEventApi or CreateEventApi, which turn it into multipart parts
 * and post them with Retrofit.
 */
package com.dradetro.planit.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.InviteCapsuleAdapter;
import com.dradetro.planit.Adapter.SpinnerAdapter;
import com.dradetro.planit.Adapter.TagsArrayAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.InviteHelper;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Permission;
import com.dradetro.planit.Helper.Utils;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.CreateEventResponce;
import com.dradetro.planit.Model.EventDetailResponce;
import com.dradetro.planit.Model.FollowersListResponce;
import com.dradetro.planit.Model.HashTagOfEventResponce;
import com.dradetro.planit.Model.HashTagsOfEvent;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every bound field below is filled by ButterKnife.bind in onCreate, so none of them holds a view
 * before that call.
 */
public class CreateEventActivity extends BaseActivity {

    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.tvCreateEvent)
    TextView mTvCreateEvent;
    @BindView(R.id.btnCreateEvent)
    Button mBtnCreateEvent;
    @BindView(R.id.ivCreatEventImage)
    ImageView mIvCreateEventImage;
    @BindView(R.id.etEventName)
    EditText mEtEventName;
    @BindView(R.id.etEventStartDate)
    EditText mEtEventStartDate;
    @BindView(R.id.etEventEndDate)
    EditText mEtEventEndDate;
    @BindView(R.id.etEventStartTime)
    EditText mEtEventStartTime;
    @BindView(R.id.etEventEndTime)
    EditText mEtEventEndTime;
    @BindView(R.id.etEventDesc)
    EditText mEtEventDesc;
    @BindView(R.id.etAddress)
    public EditText mEtAddress;
    @BindView(R.id.etEventCity)
    public EditText mEtEventCity;
    @BindView(R.id.etEventState)
    public EditText mEtEventState;
    @BindView(R.id.etEventTags)
    public AutoCompleteTextView mEtEventTags;
    @BindView(R.id.tvInviteUser)
    TextView mtvInviteUser;
    @BindView(R.id.etEventPrice)
    EditText mEtEventPrice;
    @BindView(R.id.spEventType)
    Spinner mSpEventType;
    @BindView(R.id.llPrice)
    LinearLayout mLlPrice;
    @BindView(R.id.rlInvite)
    RelativeLayout mRlInvite;
    @BindView(R.id.tvEventType)
    TextView mTvEventType;
    @BindView(R.id.rvHashTags)
    RecyclerView mRvHashTags;
    @BindView(R.id.llHashTag)
    public LinearLayout mLlHashTag;
    @BindView(R.id.flexLayout)
    FlexboxLayout mFlexLayout;
    @BindView(R.id.lnScroll)
    ScrollView mLnScroll;
    @BindView(R.id.flexHashTag)
    FlexboxLayout mFlexHashTag;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    /**
     * Bound to the tvSave view but used as the delete control: onCreate shows it with the text
     * "Delete" in update mode and hides it otherwise, and its click goes to deleteEventApi.
     */
    @BindView(R.id.tvSave)
    TextView mTvDelete;

    private String hashTagColor = "#1ea0f2";

    /**
     * Display text of each chosen tag, "#" plus its name, in the order chosen. It backs
     * mHashTagAdapter and the chips setHashTag draws, and it must stay in step with HashToken,
     * which holds the same names without the "#".
     */
    public ArrayList<String> tagsView = new ArrayList<>();

    /**
     * Chosen in onCreate from the screen width: two grid columns when widthPixels exceeds 600 and
     * one otherwise. hashtagLayout is the one attached, to mRvHashTags.
     */
    RecyclerView.LayoutManager layoutManager, hashtagLayout;

    /**
     * Both reuse InviteCapsuleAdapter with the same row layout. mCapsuleAdapter lists invite_name
     * and mHashTagAdapter lists tagsView, and both item-click handlers are empty.
     */
    public InviteCapsuleAdapter mCapsuleAdapter, mHashTagAdapter;

    @OnClick(R.id.rlBack)
    public void onClickRelativeBack() {
        finish();
    }

    /**
     * Each construction overwrites this static reference, so it names the most recently
     * constructed instance of the activity; getInstance builds a new one only while the reference
     * is still null.
     */
    public static CreateEventActivity instance;

    public CreateEventActivity() {
        instance = this;
    }

    public static synchronized CreateEventActivity getInstance() {
        if (instance == null) {
            instance = new CreateEventActivity();
        }
        return instance;
    }

    /**
     * Times sent to the server as start_time and end_time, in 24-hour form. From the picker they
     * are hour + ":" + minute without padding, so 9:05 becomes "9:5". From a loaded event the
     * "H:mm" pattern gives "9:05". An empty string means no time has been set.
     */
    String mStartDbTime = "", mEndDbTime = "";
    /**
     * inviteUser is the comma-joined invitee id list that is sent as invited_user and handed to
     * InviteUserActivity. currentImage is the part of the loaded image URL after "original/", sent
     * back as current_image on update.
     */
    public String inviteUser = "", currentImage = "";
    /**
     * eventType follows the spinner positions: 0 for none chosen, 1 Open, 2 Paid, 3 Invited Only.
     * event_id comes from the intent in update mode and stays 0 otherwise.
     */
    int eventType = 0, event_id;

    float price = 0;
    /**
     * HashToken is the comma-separated list of tag names without "#", for example "music,food",
     * and it is sent as the tags part.
     */
    String search = "", HashToken = "";

    /**
     * Set from a loaded event or from the location picker's result. onClickAddress treats a zero
     * in either one as no location chosen.
     */
    public double latitude, longitude;

    ArrayAdapter<String> adapter;

    TagsArrayAdapter mTagAdapter;

    /**
     * Set to 1 whenever the image chooser opens.
     */
    int image = 0;
    public ArrayList<String> invite_name = new ArrayList<>();
    public ArrayList<Integer> invite_id = new ArrayList<>();
    /**
     * arrHasghag collects the results of getAllTagsListingApi and is the list the autocomplete
     * click indexes by position. arrHasghagTemp is the list given to mTagAdapter.
     */
    public ArrayList<HashTagsOfEvent> arrHasghag = new ArrayList<>();
    public ArrayList<HashTagsOfEvent> arrHasghagTemp = new ArrayList<>();
    /**
     * Invitees drawn as removable chips by setAllInvitedUser. The list is filled when a loaded
     * event has invited users and emptied when Open, Paid or Invited Only is chosen in the
     * spinner.
     */
    ArrayList<FollowersListResponce.FollowersList> arrInvited = new ArrayList<>();

    private Unbinder unbinder;
    /**
     * Scratch flag for the duplicate check in the tag click listener; it is reset before each
     * scan.
     */
    boolean isContain = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event);
        // Binding must follow setContentView, because ButterKnife finds the views in the inflated
        // layout. The Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);

        // The price and invite rows start hidden; a spinner choice or a loaded event's type shows
        // the row that applies.
        mLlPrice.setVisibility(View.GONE);
        mRlInvite.setVisibility(View.GONE);

        // Touching the form hides the keyboard. Returning false leaves the touch unconsumed, so
        // the ScrollView still scrolls.
        mLnScroll.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(CreateEventActivity.this);
                return false;
            }
        });

        // Update mode depends on the presence of the "update" extra, whatever its value. The fetch
        // runs asynchronously, so the form fills after onCreate returns. The type is shown as
        // read-only text in mTvEventType instead of the spinner.
        if (getIntent().hasExtra("update")) {
            event_id = getIntent().getIntExtra("event_id", 0);
            getEventDetailApi();
            mBtnCreateEvent.setText("Update");
            mTvDelete.setVisibility(View.VISIBLE);
            mTvCreateEvent.setText("Update Event");
            mSpEventType.setVisibility(View.GONE);
            mTvEventType.setVisibility(View.VISIBLE);
            mTvDelete.setText("Delete");
        } else {
            mSpEventType.setVisibility(View.VISIBLE);
            mTvEventType.setVisibility(View.GONE);
            mBtnCreateEvent.setText("Create");
            mTvDelete.setVisibility(View.GONE);
            mTvCreateEvent.setText("Create Event");
        }


        // The list index is the event type code, so this order must match the eventType values set
        // in the listener and tested in checkValidations.
        ArrayList<String> eType = new ArrayList<>();
        eType.add("Select type");
        eType.add("Open");
        eType.add("Paid");
        eType.add("Invited Only");

        SpinnerAdapter dataAdapter = new SpinnerAdapter(this,
                R.layout.spinner_row, eType, false);
        // attaching data adapter to spinner
        mSpEventType.setAdapter(dataAdapter);
        mSpEventType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Switching to Open or Paid drops every invitee: the local ids, the InviteHelper
                // lists and the chips. Invited Only clears arrInvited and the InviteHelper lists
                // but leaves invite_id and the drawn chips in place.
                if (i == 1) {
                    eventType = 1;
                    mLlPrice.setVisibility(View.GONE);
                    mRlInvite.setVisibility(View.GONE);
                    arrInvited.clear();
                    invite_id.clear();
                    InviteHelper.getInstance().clearArrInteger();
                    InviteHelper.getInstance().clearArrString();
                    mFlexLayout.removeAllViews();
                } else if (i == 2) {
                    eventType = 2;
                    mLlPrice.setVisibility(View.VISIBLE);
                    mRlInvite.setVisibility(View.GONE);
                    arrInvited.clear();
                    invite_id.clear();
                    InviteHelper.getInstance().clearArrInteger();
                    InviteHelper.getInstance().clearArrString();
                    mFlexLayout.removeAllViews();
                } else if (i == 3) {
                    eventType = 3;
                    mLlPrice.setVisibility(View.GONE);
                    mRlInvite.setVisibility(View.VISIBLE);
                    arrInvited.clear();
                    InviteHelper.getInstance().clearArrInteger();
                    InviteHelper.getInstance().clearArrString();
                } else {
                    // Position 0, the "Select type" prompt, resets eventType to 0, which
                    // checkValidations rejects when creating.
                    eventType = 0;
                    mLlPrice.setVisibility(View.GONE);
                    mRlInvite.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                eventType = 0;
            }
        });

        // Suggestions appear after one typed character.
        mEtEventTags.setThreshold(1);
        mTagAdapter = new TagsArrayAdapter(this, R.layout.row_spinner, arrHasghagTemp);
        mEtEventTags.setAdapter(mTagAdapter);
        mEtEventTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The picked tag is added only if "#" plus its name is not already in tagsView.
                // For example, with HashToken "music" and chips ["#music"], picking food gives
                // HashToken "music,food" and chips ["#music", "#food"], while picking music again
                // changes nothing. Either way setHashTag redraws the chips.
                if (tagsView.size() > 0) {
                    isContain = false;
                    for (int i = 0; i < tagsView.size(); i++) {
                        if (("#" + arrHasghag.get(position).getTag_name()).equals(tagsView.get(i))) {
                            isContain = true;
                            break;
                        }
                    }

                    if (!isContain) {
                        if (HashToken.equals("")) {
                            HashToken = arrHasghag.get(position).getTag_name();
                        } else {
                            HashToken = HashToken + "," + arrHasghag.get(position).getTag_name();
                        }
                        tagsView.add("#" + arrHasghag.get(position).getTag_name());

                        mEtEventTags.setText("");
                    }
                } else {
                    // With no chips yet there is nothing to compare against, so the tag is added
                    // without the scan.
                    if (HashToken.equals("")) {
                        HashToken = arrHasghag.get(position).getTag_name();
                    } else {
                        HashToken = HashToken + "," + arrHasghag.get(position).getTag_name();
                    }
                    tagsView.add("#" + arrHasghag.get(position).getTag_name());

                    mEtEventTags.setText("");
                }
                setHashTag();
            }
        });

        // The metrics are in raw pixels, not density-independent units, so whether 600 is passed
        // depends on the screen's density as well as its size.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        if (width > 600) {
            layoutManager = new GridLayoutManager(this, 2);
            hashtagLayout = new GridLayoutManager(this, 2);
        } else {
            layoutManager = new GridLayoutManager(this, 1);
            hashtagLayout = new GridLayoutManager(this, 1);
        }

        mRvHashTags.setLayoutManager(hashtagLayout);

        mCapsuleAdapter = new InviteCapsuleAdapter(invite_name, R.layout.row_text_inviteuser, new OnItemClick() {
            @Override
            public void onClickItemListner(int position) {
            }
        });

        mHashTagAdapter = new InviteCapsuleAdapter(tagsView, R.layout.row_text_inviteuser, new OnItemClick() {
            @Override
            public void onClickItemListner(int position) {
            }
        });

        mRvHashTags.setAdapter(mHashTagAdapter);
        mEtEventTags.getText().toString();
    }

    /**
     * Rebuilds every tag chip from tagsView, clearing the FlexboxLayout first so nothing is drawn
     * twice. Each chip's cancel button captures its index at build time, and the redraw after each
     * removal gives the remaining buttons their new indices.
     */
    private void setHashTag() {
        if (tagsView.size() > 0) {
            mFlexHashTag.removeAllViews();
            for (int i = 0; i < tagsView.size(); i++) {
                LayoutInflater layoutInflater = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The view is inflated with no parent, so it gets no layout params from one; they
                // are set explicitly below as wrap width, match height and weight 1.
                final View addView = layoutInflater.inflate(R.layout.flex_row_text, null);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                addView.setLayoutParams(layoutParams);

                TextView textOut = addView.findViewById(R.id.tvFlexText);
                ImageView imageView = addView.findViewById(R.id.ivFlexCancel);
                textOut.setText(tagsView.get(i));
                final int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String[] arrHashToken = HashToken.split(",");
                        if (arrHashToken.length > 0) {
                            for (int j = 0; j < arrHashToken.length; j++) {
                                // substring(1) drops the leading "#" so the chip text can be
                                // compared with the bare names in HashToken.
                                if (tagsView.get(position).substring(1, tagsView.get(position).length()).equals(arrHashToken[j])) {
                                    // Wrapping the list in commas lets one replace remove an entry
                                    // at the start, middle or end. For example, for HashToken
                                    // "a,b,c" and chip "#b", ",a,b,c," becomes ",a,c,", and the
                                    // regex strips the outer commas to give "a,c". Removing "a"
                                    // from "a" turns ",a," into ",", which the regex reduces to
                                    // "".
                                    String removedString = ("," + HashToken + ",").replace("," + arrHashToken[j] + ",", ",").replaceAll("^,|,$", "");
                                    HashToken = removedString;
                                }
                            }
                        }
                        // The tagsView entry is removed only after HashToken has been updated,
                        // because the comparison above reads it by position.
                        tagsView.remove(position);
                        setHashTag();
                    }
                });
                mFlexHashTag.addView(addView);
            }
        } else {
            mFlexHashTag.removeAllViews();
        }
    }

    /**
     * The invited chips are redrawn from the current contents of arrInvited each time the screen
     * comes to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setAllInvitedUser();
    }

    /**
     * Rebuilds the invitee chips from arrInvited in the same way setHashTag rebuilds tag chips. A
     * chip's cancel removes that user's id from invite_id and from the InviteHelper id list, which
     * submit reads for an Invited Only event. It then removes the user from arrInvited and
     * redraws.
     */
    private void setAllInvitedUser() {
        if (arrInvited.size() > 0) {
            mFlexLayout.removeAllViews();
            for (int i = 0; i < arrInvited.size(); i++) {
                LayoutInflater layoutInflater = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View addView = layoutInflater.inflate(R.layout.flex_row_text, null);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                addView.setLayoutParams(layoutParams);

                TextView textOut = addView.findViewById(R.id.tvFlexText);
                ImageView imageView = addView.findViewById(R.id.ivFlexCancel);
                textOut.setText(arrInvited.get(i).getFull_name());
                final int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the first matching id is removed; the break stops the loop after
                        // one removal.
                        for (int j = 0; j < invite_id.size(); j++) {
                            if (invite_id.get(j) == arrInvited.get(position).getId()) {
                                invite_id.remove(j);
                                break;
                            }
                        }
                        // The helper's ids are copied before clearArrInteger, and the edited copy
                        // is set back. The values therefore survive the clear even when the getter
                        // hands out the helper's own list.
                        ArrayList<Integer> mInteger = new ArrayList<>();
                        mInteger.addAll(InviteHelper.getInstance().getArrInteger());
                        for (int j = 0; j < mInteger.size(); j++) {
                            if (mInteger.get(j) == arrInvited.get(position).getId()) {
                                // remove is given an int here, so it removes the element at
                                // position j, not the element with that value.
                                mInteger.remove(j);
                                break;
                            }
                        }
                        InviteHelper.getInstance().clearArrInteger();
                        InviteHelper.getInstance().setArrInteger(mInteger);
                        arrInvited.remove(position);
                        setAllInvitedUser();
                    }
                });

                mFlexLayout.addView(addView);
            }
        } else {
            mFlexLayout.removeAllViews();
        }
    }


    @OnClick({R.id.ivBtnBack})
    public void onClickBack() {
        finish();
    }

    /**
     * Fetches the event by event_id with the stored user_id. When success is "yes" it fills every
     * form field and rebuilds the tags, image and invitees from the reply. A progress dialog
     * covers the call and is dismissed in both callbacks.
     */
    private void getEventDetailApi() {
        final ProgressDialog progress = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("event_id", "" + event_id);
        parms.put("user_id", "" + Validation.getIntData(this, "user_id"));
        Call<EventDetailResponce> resp = apiService.EventDetail(parms);

        resp.enqueue(new Callback<EventDetailResponce>() {
            @Override
            public void onResponse(Call<EventDetailResponce> call, Response<EventDetailResponce> response) {
                progress.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                double currentLatitude = 0, currentLongitude = 0;

                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            EventDetailResponce.EventDetailModel eventDetailModel = response.body().getData();

                            String event_name = eventDetailModel.getEvent_name();
                            String image = eventDetailModel.getImage();
                            String start_date = eventDetailModel.getStart_date();
                            String end_date = eventDetailModel.getEnd_date();
                            String start_time = eventDetailModel.getStart_time();
                            String end_time = eventDetailModel.getEnd_time();
                            String price = eventDetailModel.getPrice();
                            String description = eventDetailModel.getDescription();
                            String username = eventDetailModel.getUser_name();
                            String city = eventDetailModel.getCity();
                            String state = eventDetailModel.getState();
                            eventType = Integer.parseInt(eventDetailModel.getType());
                            int user_id = Integer.parseInt(eventDetailModel.getUser_id());
                            // The loaded coordinates are kept in the fields, so a submit that
                            // never visits the location picker sends them again.
                            latitude = eventDetailModel.getLatitude();
                            longitude = eventDetailModel.getLongitude();

                            currentLatitude = latitude;
                            currentLongitude = longitude;
                            // Reverse geocoding runs inside this callback, and its result is the
                            // text shown in the address field.
                            String mAddress = getAddresFromLatLong(currentLatitude, currentLongitude);

                            mEtEventName.setText(event_name);

                            // These fields take the server's "dd MMM yyyy" strings, and the
                            // conversions below rewrite them as "yyyy-MM-dd", the form the date
                            // picker writes and an update sends.
                            dateSet = start_date;
                            dateSet2 = end_date;

                            try {
                                // The display dates use "dd-MM-yyyy" because showDatePicker and
                                // checkValidations parse the field text with that same pattern.
                                SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                                Date sdate = df.parse(start_date);

                                SimpleDateFormat sdfstart = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                                String newstartdate = sdfstart.format(sdate);
                                mEtEventStartDate.setText(newstartdate);
                                dateSet = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(sdate);

                                Date senddate = df.parse(end_date);
                                SimpleDateFormat sdfend = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                                String newEndDate = sdfend.format(senddate);
                                mEtEventEndDate.setText(newEndDate);
                                dateSet2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(senddate);

                                // The raw server time is shown unchanged below. This "hh:mm a"
                                // pattern is the one showTimePicker uses when it reads the field
                                // back.
                                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                                Date date = sdf.parse(start_time);

                                // "H" writes hours as 0 to 23. For example, "02:30 PM" becomes
                                // "14:30" and "12:30 AM" becomes "0:30". The result is the time
                                // string sent to the server on update.
                                SimpleDateFormat sdf1 = new SimpleDateFormat("H:mm", Locale.getDefault());
                                String newTime = sdf1.format(date);
                                mStartDbTime = newTime;

                                Date senddate1 = sdf.parse(end_time);
                                String newTime1 = sdf1.format(senddate1);
                                mEndDbTime = newTime1;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            mEtEventStartTime.setText(start_time);
                            mEtEventEndTime.setText(end_time);
                            mEtEventDesc.setText(description);
                            mEtAddress.setText(mAddress);
                            mEtEventCity.setText(city);
                            mEtEventState.setText(state);

                            if (!image.equals("")) {
                                String[] imagesplit = image.split("original/");
                                // The field keeps the part of the URL after "original/", which
                                // UpdateEventApi sends as current_image.
                                currentImage = imagesplit[1];
                            }

                            if (eventType == 2) {
                                mTvEventType.setText("Paid");
                                mLlPrice.setVisibility(View.VISIBLE);
                                mRlInvite.setVisibility(View.GONE);
                                // UpdateEventApi strips the "$ " prefix again before it parses the
                                // price.
                                mEtEventPrice.setText("$ " + price);
                            } else if (eventType == 3) {
                                mTvEventType.setText("Invited");
                                mSpEventType.setSelection(3);
                                mLlPrice.setVisibility(View.GONE);
                                mRlInvite.setVisibility(View.VISIBLE);
                            } else {
                                // Any type other than 2 or 3 is shown as Open and stored as 1.
                                eventType = 1;
                                mTvEventType.setText("Open");
                                mSpEventType.setSelection(1);
                                mLlPrice.setVisibility(View.GONE);
                                mRlInvite.setVisibility(View.GONE);
                            }

                            // Loaded tags are added to tagsView and HashToken without the
                            // duplicate check the autocomplete path makes. An empty list hides the
                            // hashtag section.
                            if (eventDetailModel.getHashtag().size() > 0) {
                                List<EventDetailResponce.HashTagModel> hashTagModels = eventDetailModel.getHashtag();
                                for (int i = 0; i < hashTagModels.size(); i++) {
                                    tagsView.add("#" + hashTagModels.get(i).getTag_name());
                                    if (HashToken.equals("")) {
                                        HashToken = hashTagModels.get(i).getTag_name();
                                    } else {
                                        HashToken = HashToken + "," + hashTagModels.get(i).getTag_name();
                                    }
                                }

                                setHashTag();
                                mHashTagAdapter.notifyDataSetChanged();
                            } else {
                                mLlHashTag.setVisibility(View.GONE);
                            }

                            // An empty URL shows the event placeholder. Otherwise Glide loads the
                            // URL and shows pic_placeholder both while loading and on error.
                            if (image.length() == 0 || image.equals("")) {
                                mIvCreateEventImage.setImageResource(R.drawable.image_placeholder);
                            } else {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.pic_placeholder)
                                        .error(R.drawable.pic_placeholder);
                                Glide.with(CreateEventActivity.this).load(image).apply(options).into(mIvCreateEventImage);
                            }

                            // The shared InviteHelper lists and the local lists are cleared and
                            // refilled together, in the same order, so index i names the same user
                            // in each. Ids arrive as strings and are parsed to int.
                            if (eventDetailModel.getInvited_users().size() != 0) {
                                InviteHelper.getInstance().clearArrInteger();
                                InviteHelper.getInstance().clearArrString();

                                invite_name.clear();
                                invite_id.clear();

                                List<EventDetailResponce.InvitedUserModel> arrMembers = eventDetailModel.getInvited_users();
                                for (int i = 0; i < arrMembers.size(); i++) {
                                    invite_name.add(arrMembers.get(i).getFull_name());
                                    invite_id.add(Integer.parseInt(arrMembers.get(i).getId()));
                                    InviteHelper.getInstance().arrInteger.add(Integer.parseInt(arrMembers.get(i).getId()));
                                    InviteHelper.getInstance().arrString.add(arrMembers.get(i).getFull_name());
                                    arrInvited.add(new FollowersListResponce.FollowersList(Integer.parseInt(arrMembers.get(i).getId()),
                                            arrMembers.get(i).getProfile_picture(), arrMembers.get(i).getProfile_picture_thumb(),
                                            arrMembers.get(i).getFull_name()));
                                }
                                setAllInvitedUser();
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(CreateEventActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EventDetailResponce> call, Throwable t) {
                progress.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * Asks the Geocoder for at most one address and joins its address lines, each followed by a
     * newline. It returns "" when the Geocoder gives no list, when the address has no lines
     * (getMaxAddressLineIndex is then -1, so the loop never runs), or when any exception is
     * thrown.
     */
    private String getAddresFromLatLong(double currentLatitude, double currentLongitude) {
        String address = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> listAddresses = geocoder.getFromLocation(currentLatitude,
                    currentLongitude, 1);

            if (null != listAddresses) {
                Address returnedAddress = listAddresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i))
                            .append("\n");
                }
                address = strReturnedAddress.toString();
                Log.w("My Current loction address", strReturnedAddress.toString());
            } else {
                Log.w("My Current loction address", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current loction address", "Canont get Address!");
        }

        return address;
    }

    /**
     * Requests page 1 of the tags matching search and appends each one to arrHasghag, then
     * notifies mTagAdapter. The list is not cleared first, so repeated calls accumulate entries. A
     * "no" reply is ignored, and a network failure shows the null_responce alert.
     */
    private void getAllTagsListingApi(String search) {
        final ProgressDialog progress = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("page", "1");
        parms.put("search_text", search);
        Call<HashTagOfEventResponce> resp = apiService.EventHashTag(parms);

        resp.enqueue(new Callback<HashTagOfEventResponce>() {
            @Override
            public void onResponse(Call<HashTagOfEventResponce> call, Response<HashTagOfEventResponce> response) {
                progress.dismiss();
                Log.e("DELETE_MULTI", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            List<HashTagOfEventResponce.HashTagsOfEvent> arrTemp = response.body().getData();
                            for (int i = 0; i < arrTemp.size(); i++) {
                                HashTagOfEventResponce.HashTagsOfEvent obj = arrTemp.get(i);
                                arrHasghag.add(new HashTagsOfEvent(obj.getId(),
                                        obj.getTag_name(), obj.getTag_count()));
                            }
                            mTagAdapter.notifyDataSetChanged();
                        } else if (response.body().getSuccess().equals("no")) {

                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<HashTagOfEventResponce> call, Throwable t) {
                progress.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(CreateEventActivity.this, getResources().getString(R.string.null_responce));
            }
        });
    }

    /**
     * Opens a date picker for one field. dateType 1 stores the choice in dateSet and 2 stores it
     * in dateSet2, while the field shows dd-MM-yyyy. When Utils.isStringNull reports the field
     * text as not null, the dialog opens at that date; otherwise it opens at today.
     */
    private void showDatePicker(final String selectedDate, final EditText dateEdittexe,
                                final int dateType) {

        if (!Utils.isStringNull(selectedDate)) {
            DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date date = new Date();

            try {
                date = originalFormat.parse(selectedDate);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
                // The year, month and day are read back out of the parsed date by formatting it
                // with one-field patterns.
                int year = Integer.parseInt(sdf.format(date));
                sdf = new SimpleDateFormat("MM", Locale.getDefault());
                int month = Integer.parseInt(sdf.format(date));
                sdf = new SimpleDateFormat("dd", Locale.getDefault());
                int day = Integer.parseInt(sdf.format(date));

                // The picker takes a 0-based month, while "MM" gives 1 to 12, hence the month - 1
                // passed below. August, parsed as 8, opens as 7.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(CreateEventActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker view, final int year, final int monthOfYear,
                                          final int dayOfMonth) {
                        Calendar myCalendar = Calendar.getInstance();

                        myCalendar.set(year, monthOfYear, dayOfMonth);

                        // newDate starts at the current moment, and only its year, month and day
                        // are replaced, so the stored text is the picked day.
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        SimpleDateFormat dbDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                        if (dateType == 1) {
                            dateSet = dbDateFormatter.format(newDate.getTime());
                        } else if (dateType == 2) {
                            dateSet2 = dbDateFormatter.format(newDate.getTime());
                        }
                        String formattedCurrentDate = inputFormatter.format(newDate.getTime());
                        dateEdittexe.setText(formattedCurrentDate);
                    }

                }, year, month - 1, day); // set date picker to the selected date

                // Days before today are disabled, so neither date can be picked in the past.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();

            } catch (ParseException e) {
                // If the field text does not match dd-MM-yyyy, the parse throws and no picker is
                // shown.
                e.printStackTrace();
            }
        } else {
            // Calendar.MONTH is already 0-based, so the current month needs no adjustment here.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            final DatePickerDialog datePickerDialog = new DatePickerDialog(CreateEventActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(final DatePicker view, final int year, final int monthOfYear,
                                      final int dayOfMonth) {
                    Calendar myCalendar = Calendar.getInstance();

                    myCalendar.set(year, monthOfYear, dayOfMonth);

                    Calendar newDate = Calendar.getInstance();
                    newDate.set(Calendar.YEAR, year);
                    newDate.set(Calendar.MONTH, monthOfYear);
                    newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    SimpleDateFormat inputFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    SimpleDateFormat dbDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                    if (dateType == 1) {
                        dateSet = dbDateFormatter.format(newDate.getTime());
                    } else if (dateType == 2) {
                        dateSet2 = dbDateFormatter.format(newDate.getTime());
                    }
                    String formattedCurrentDate = inputFormatter.format(newDate.getTime());
                    dateEdittexe.setText(formattedCurrentDate);
                }

            }, year, month, day); // set date picker to current date

            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.show();
        }

    }

    /**
     * Opens a 12-hour time picker for one field. openFrom "start" writes mStartDbTime and "end"
     * writes mEndDbTime, and the field shows the choice as "hh:mm a". Existing field text presets
     * the picker; otherwise it opens at the current time.
     */
    private void showTimePicker(final String openFrom, String currentText, final EditText timeEdittext) {

        if (!Utils.isStringNull(currentText)) {
            DateFormat originalFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            Date date;

            try {
                date = originalFormat.parse(currentText);

                // The preset hour is read as "HH", 0 to 23, because TimePickerDialog takes a
                // 24-hour value even when it shows AM and PM. For example, "02:30 PM" opens at
                // hour 14, minute 30.
                SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.getDefault());
                int hour = Integer.parseInt(sdf.format(date));
                sdf = new SimpleDateFormat("mm", Locale.getDefault());
                int min = Integer.parseInt(sdf.format(date));

                TimePickerDialog timePickerDialog = new TimePickerDialog(CreateEventActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // The time is stored unpadded, so hour 9 and minute 5 become "9:5".
                        if (openFrom.equals("start")) {
                            mStartDbTime = hour + ":" + minute;
                        } else if (openFrom.equals("end")) {
                            mEndDbTime = hour + ":" + minute;
                        }
                        // The hour is 0 to 23 and is parsed as the hour of the day ("HH").
                        // For example, hour 14 and minute 5 are shown as "02:05 PM".
                        String mdbTime = hour + ":" + minute;
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        SimpleDateFormat targetFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                        try {
                            Date date = sdf.parse(mdbTime);
                            if (date != null) {
                                timeEdittext.setText(targetFormat.format(date));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, hour, min, false);
                timePickerDialog.show();
            } catch (ParseException e) {
                // Field text that does not match "hh:mm aa" throws here, and no picker opens.
                e.printStackTrace();
            }

        } else {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int min = c.get(Calendar.MINUTE);

            TimePickerDialog timePickerDialog = new TimePickerDialog(CreateEventActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    if (openFrom.equals("start")) {
                        mStartDbTime = hour + ":" + minute;
                    } else if (openFrom.equals("end")) {
                        mEndDbTime = hour + ":" + minute;
                    }
                    String mdbTime = hour + ":" + minute;
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    SimpleDateFormat targetFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    try {
                        Date date = sdf.parse(mdbTime);
                        timeEdittext.setText(targetFormat.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }, hour, min, false);
            timePickerDialog.show();
        }
    }


    /**
     * Opens ChooseLocationActivity with request code 201, and onActivityResult reads the result.
     * The current coordinates and address go along, tagged "update" or "add" by mode, when both
     * coordinates are nonzero and Utils.isStringNull does not report the address as null.
     * Otherwise the picker opens with no extras.
     */
    @OnClick(R.id.etAddress)
    public void onClickAddress() {
        try {
            if (getIntent().hasExtra("update")) {
                if (latitude != 0 && longitude != 0 && !Utils.isStringNull(mEtAddress.getText().toString())) {
                    startActivityForResult(new Intent(this, ChooseLocationActivity.class).putExtra("update", "update").putExtra("latitute", latitude).
                            putExtra("longitute", longitude).putExtra("address", mEtAddress.getText().toString()), 201);
                } else {
                    startActivityForResult(new Intent(this, ChooseLocationActivity.class), 201);
                }
            } else {
                if (latitude != 0 && longitude != 0 && !Utils.isStringNull(mEtAddress.getText().toString())) {
                    startActivityForResult(new Intent(this, ChooseLocationActivity.class).putExtra("add", "add").putExtra("latitute", latitude).
                            putExtra("longitute", longitude).putExtra("address", mEtAddress.getText().toString()), 201);
                } else {
                    startActivityForResult(new Intent(this, ChooseLocationActivity.class), 201);
                }
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError while starting the picker is caught and logged, and the form
            // stays as it was.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.etEventStartDate)
    public void onClickEventStartDate() {
        // dateType 1 routes the choice to dateSet; the end-date handler below passes 2 for
        // dateSet2.
        showDatePicker(mEtEventStartDate.getText().toString(), mEtEventStartDate, 1);
    }

    @OnClick(R.id.etEventEndDate)
    public void onClickEventEndDate() {
        showDatePicker(mEtEventEndDate.getText().toString(), mEtEventEndDate, 2);
    }

    @OnClick(R.id.etEventStartTime)
    public void onClickEventStartTime() {
        showTimePicker("start", mEtEventStartTime.getText().toString(), mEtEventStartTime);
    }

    @OnClick(R.id.etEventEndTime)
    public void onClickEventEndTime() {
        showTimePicker("end", mEtEventEndTime.getText().toString(), mEtEventEndTime);
    }

    /**
     * Opens the invitee picker and passes the current invited_user string. Submit later reads the
     * chosen ids from InviteHelper rather than from an activity result.
     */
    @OnClick(R.id.tvInviteUser)
    public void onClickInviteUser() {
        Intent intent = new Intent(CreateEventActivity.this, InviteUserActivity.class);
        intent.putExtra("invite", inviteUser);
        startActivity(intent);
    }

    @OnClick(R.id.btnCreateEvent)
    public void onClickCreateEvent() {
        // Nothing is sent unless every check passes. The same "update" extra that set up the
        // screen chooses between update and create.
        if (checkValidations()) {
            if (getIntent().hasExtra("update")) {
                UpdateEventApi();
            } else {
                CreateEventApi();
            }
        }
    }

    /**
     * Gathers the form state into multipart parts and posts an update for event_id, attaching a
     * new image file when one was picked. The price field's "$" is removed first, so "$ 20"
     * becomes " 20". Float.parseFloat trims the surrounding spaces and reads it as 20.0, so the
     * part sends "20.0". When Validation.isStringNull returns false for the price text, price is
     * 0.
     */
    private void UpdateEventApi() {
        if (!Validation.isStringNull(mEtEventPrice.getText().toString())) {
            price = 0;
        } else {
            String PriceText = mEtEventPrice.getText().toString().replace("$", "");
            price = Float.parseFloat(PriceText);
        }

        // For an Invited Only event, inviteUser is rebuilt from InviteHelper's ids; for example,
        // [4, 9] becomes "4,9". For other types, inviteUser is sent as it stands.
        if (eventType == 3) {
            ArrayList<Integer> mInteger = InviteHelper.getInstance().getArrInteger();
            inviteUser = "";
            for (int i = 0; i < mInteger.size(); i++) {
                if (inviteUser.equals("")) {
                    inviteUser = mInteger.get(i) + "";
                } else {
                    inviteUser = inviteUser + "," + mInteger.get(i);
                }
            }
        }

        final ProgressDialog progress = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CreateEventResponce> resp = null;

        double currentLatitude = 0, currentLongitude = 0;
        currentLatitude = latitude;
        currentLongitude = longitude;
        // Numbers become strings by concatenation; for example, latitude 12.5 gives "12.5" and
        // price 0 gives "0.0".
        String latitudeString = currentLatitude + "";
        String lonString = currentLongitude + "";
        String price_ = price + "";
        String eventId = event_id + "";

        // From here on the local Part named event_id shadows the int field, which is why the id
        // text was captured in eventId above.
        MultipartBody.Part event_id = MultipartBody.Part.createFormData("event_id", "" + eventId);
        MultipartBody.Part user_id = MultipartBody.Part.createFormData("user_id", "" + Validation.getIntData(this, "user_id"));
        MultipartBody.Part post_name = MultipartBody.Part.createFormData("name", mEtEventName.getText().toString());
        MultipartBody.Part description = MultipartBody.Part.createFormData("description", mEtEventDesc.getText().toString());
        MultipartBody.Part address = MultipartBody.Part.createFormData("address", mEtAddress.getText().toString());

        MultipartBody.Part typeM = MultipartBody.Part.createFormData("type", "" + eventType);
        MultipartBody.Part tags = MultipartBody.Part.createFormData("tags", HashToken);
        MultipartBody.Part city = MultipartBody.Part.createFormData("city", mEtEventCity.getText().toString());
        MultipartBody.Part state = MultipartBody.Part.createFormData("state", mEtEventState.getText().toString());
        MultipartBody.Part latitudeM = MultipartBody.Part.createFormData("latitude", latitudeString);
        MultipartBody.Part longitudeM = MultipartBody.Part.createFormData("longitude", lonString);
        MultipartBody.Part invitedUserM = MultipartBody.Part.createFormData("invited_user", inviteUser);
        MultipartBody.Part priceM = MultipartBody.Part.createFormData("price", price_);
        MultipartBody.Part start_date = MultipartBody.Part.createFormData("start_date", dateSet);
        MultipartBody.Part start_time = MultipartBody.Part.createFormData("start_time", mStartDbTime);
        MultipartBody.Part end_date = MultipartBody.Part.createFormData("end_date", dateSet2);
        MultipartBody.Part end_time = MultipartBody.Part.createFormData("end_time", mEndDbTime);
        MultipartBody.Part updateImage = MultipartBody.Part.createFormData("current_image", currentImage);


        // With picturePath null, null goes in the image slot, and current_image is the only image
        // data in the request.
        if (picturePath == null) {
            resp = apiService.UpdateEvent(event_id, user_id, post_name, description, address, typeM, tags, city, state,
                    latitudeM, longitudeM, invitedUserM, priceM, start_date, start_time, end_date, end_time, updateImage,
                    null);
        } else {
            try {
                File file_media = new File(picturePath);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file_media);
                // The file part uses the file's own name and declares image/jpg whatever the
                // file's real format. If the file does not exist, null goes in the image slot
                // instead.
                MultipartBody.Part image = MultipartBody.Part.createFormData("image", file_media.getName(), requestFile);

                resp = apiService.UpdateEvent(event_id, user_id, post_name, description, address, typeM, tags, city, state,
                        latitudeM, longitudeM, invitedUserM, priceM, start_date, start_time, end_date, end_time, updateImage,
                        !file_media.exists() ? null : image);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        resp.enqueue(new Callback<CreateEventResponce>() {
            @Override
            public void onResponse(Call<CreateEventResponce> call, final Response<CreateEventResponce> response) {
                progress.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // On success the server's message is shown, and pressing OK (value 1)
                        // opens HomeActivity. Unlike the create path, this one neither clears the
                        // InviteHelper lists nor finishes this screen.
                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBoxWithOKCliCk(CreateEventActivity.this, response.body().getMessage(), new OnItemClick() {
                                @Override
                                public void onClickItemListner(int Slected) {
                                    if (Slected == 1) {
                                        Intent intent = new Intent(CreateEventActivity.this, HomeActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(CreateEventActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CreateEventResponce> call, Throwable t) {
                progress.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_responce));
            }
        });
    }

    /**
     * Builds and posts a new event in the same way as UpdateEventApi, but without event_id or
     * current_image. The price text is parsed as entered, with no "$" removal, and price is 0 when
     * Validation.isStringNull returns false for it.
     */
    private void CreateEventApi() {
        if (!Validation.isStringNull(mEtEventPrice.getText().toString())) {
            price = 0;
        } else {
            // On create the price field is read as a number into the float field. For example,
            // "20" is sent as "20.0".
            price = Float.parseFloat(mEtEventPrice.getText().toString());
        }

        // For an Invited Only event, InviteHelper's ids are joined with commas into invited_user,
        // as in the update path.
        if (eventType == 3) {
            ArrayList<Integer> mInteger = InviteHelper.getInstance().getArrInteger();
            inviteUser = "";
            for (int i = 0; i < mInteger.size(); i++) {
                if (inviteUser.equals("")) {
                    inviteUser = mInteger.get(i) + "";
                } else {
                    inviteUser = inviteUser + "," + mInteger.get(i);
                }
            }
        }

        Log.e("Create_EndTime", mEtEventEndTime.getText().toString() + "end time");

        final ProgressDialog progress = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CreateEventResponce> resp = null;

        double currentLatitude = 0, currentLongitude = 0;
        currentLatitude = latitude;
        currentLongitude = longitude;
        String latitudeString = currentLatitude + "";
        String lonString = currentLongitude + "";
        String price_ = price + "";

        MultipartBody.Part user_id = MultipartBody.Part.createFormData("user_id", "" + Validation.getIntData(this, "user_id"));
        MultipartBody.Part post_name = MultipartBody.Part.createFormData("name", mEtEventName.getText().toString());
        MultipartBody.Part description = MultipartBody.Part.createFormData("description", mEtEventDesc.getText().toString());
        MultipartBody.Part address = MultipartBody.Part.createFormData("address", mEtAddress.getText().toString());

        MultipartBody.Part typeM = MultipartBody.Part.createFormData("type", "" + eventType);
        MultipartBody.Part tags = MultipartBody.Part.createFormData("tags", HashToken);
        MultipartBody.Part city = MultipartBody.Part.createFormData("city", mEtEventCity.getText().toString());
        MultipartBody.Part state = MultipartBody.Part.createFormData("state", mEtEventState.getText().toString());
        MultipartBody.Part latitudeM = MultipartBody.Part.createFormData("latitude", latitudeString);
        MultipartBody.Part longitudeM = MultipartBody.Part.createFormData("longitude", lonString);
        MultipartBody.Part invitedUserM = MultipartBody.Part.createFormData("invited_user", inviteUser);
        MultipartBody.Part priceM = MultipartBody.Part.createFormData("price", price_);
        MultipartBody.Part start_date = MultipartBody.Part.createFormData("start_date", dateSet);
        MultipartBody.Part start_time = MultipartBody.Part.createFormData("start_time", mStartDbTime);
        MultipartBody.Part end_date = MultipartBody.Part.createFormData("end_date", dateSet2);
        MultipartBody.Part end_time = MultipartBody.Part.createFormData("end_time", mEndDbTime);


        // When no image was picked, null goes in the image slot.
        if (picturePath == null) {
            resp = apiService.CreateEvent(user_id, post_name, description, address, typeM, tags, city, state,
                    latitudeM, longitudeM, invitedUserM, priceM, start_date, start_time, end_date, end_time, null);
        } else {
            try {
                File file_media = new File(picturePath);

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file_media);
                MultipartBody.Part image = MultipartBody.Part.createFormData("image", file_media.getName(), requestFile);

                resp = apiService.CreateEvent(user_id, post_name, description, address, typeM, tags, city, state,
                        latitudeM, longitudeM, invitedUserM, priceM, start_date, start_time, end_date, end_time,
                        !file_media.exists() ? null : image);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        resp.enqueue(new Callback<CreateEventResponce>() {
            @Override
            public void onResponse(Call<CreateEventResponce> call, final Response<CreateEventResponce> response) {
                progress.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // OK opens HomeActivity with the "newEvent" extra and clears the shared
                        // InviteHelper lists, so the next form starts with no invitees. It then
                        // finishes this screen.
                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBoxWithOKCliCk(CreateEventActivity.this, response.body().getMessage(), new OnItemClick() {
                                @Override
                                public void onClickItemListner(int Slected) {
                                    if (Slected == 1) {
                                        Intent intent = new Intent(CreateEventActivity.this, HomeActivity.class);
                                        intent.putExtra("newEvent", "newEvent");
                                        startActivity(intent);
                                        InviteHelper.getInstance().clearArrInteger();
                                        InviteHelper.getInstance().clearArrString();
                                        finish();
                                    }
                                }
                            });
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(CreateEventActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CreateEventResponce> call, Throwable t) {
                progress.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_responce));
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing its alert and
     * returning false. Name, description and address are checked in both modes. Create mode then
     * checks the type and, for Paid, the price; update mode checks the type label, the tags, both
     * dates and both times. The date and time order checks follow on every path that gets that
     * far.
     */
    private boolean checkValidations() {
        // Today is formatted with the same dd-MM-yyyy pattern as the date fields, so the field
        // text and today can be compared directly and passed to the Utils date helpers.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date datecurrent = Calendar.getInstance().getTime();

        String current = simpledateformat.format(datecurrent);

        Log.e("Startdate", mEtEventStartDate.getText().toString());
        Log.e("Currentdate", current);

        if (!Validation.isStringNull(mEtEventName.getText().toString())) {
            DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_event_name));
            return false;
        } else if (!Validation.isStringNull(mEtEventDesc.getText().toString())) {
            DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_event_detail));
            return false;
        } else if (!Validation.isStringNull(mEtAddress.getText().toString())) {
            DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_event_address));
            return false;
        } else if (!getIntent().hasExtra("update")) {
            if (eventType == 0) {
                DialogAlert.alertDialogBox(CreateEventActivity.this, "Please select any event type");
                return false;
            } else if (eventType == 2) {
                if (!Validation.isStringNull(mEtEventPrice.getText().toString())) {
                    DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_event_price));
                    return false;
                }
            }
        } else if (getIntent().hasExtra("update")) {
            // An empty type label in update mode brings the spinner back, so a type can be chosen
            // before the next try.
            if (!Validation.isStringNull(mTvEventType.getText().toString())) {
                mTvEventType.setVisibility(View.GONE);
                mSpEventType.setVisibility(View.VISIBLE);
                DialogAlert.alertDialogBox(CreateEventActivity.this, "Please select any event type");
                return false;
            } else if (!Validation.isStringNull(HashToken)) {
                DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_event_tags));
                return false;
            } else if (!Validation.isStringNull(mEtEventStartDate.getText().toString())) {
                DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_event_start_date));
                return false;
            } else if (!Validation.isStringNull(mEtEventEndDate.getText().toString())) {
                DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_event_end_date));
                return false;
            } else if (!Validation.isStringNull(mEtEventStartTime.getText().toString())) {
                DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_event_start_time));
                return false;
            } else if (!Validation.isStringNull(mEtEventEndTime.getText().toString())) {
                DialogAlert.alertDialogBox(CreateEventActivity.this, getString(R.string.null_event_end_time));
                return false;
            }
        }

        // The start date and the end date are each passed with today's date to Utils.compareDate,
        // and a true result rejects the form.
        if (Utils.compareDate(mEtEventStartDate.getText().toString(), current)) {
            DialogAlert.alertDialogBox(CreateEventActivity.this, "Please enter valid start date");
            return false;
        }

        if (Utils.compareDate(mEtEventEndDate.getText().toString(), current)) {
            DialogAlert.alertDialogBox(CreateEventActivity.this, "Please enter valid end date");
            return false;
        }

        // When Utils.compareBeforeDate(start, end) is false, the end date is rejected. When both
        // fields hold the same text, the times are checked as well.
        if (!Utils.compareBeforeDate(mEtEventStartDate.getText().toString(), mEtEventEndDate.getText().toString())) {
            DialogAlert.alertDialogBox(CreateEventActivity.this, "Please enter valid end date");
            return false;
        } else if (mEtEventStartDate.getText().toString().equals(mEtEventEndDate.getText().toString())) {
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            String currenttime = timeformat.format(date);

            // For a same-day event that starts today, both times are compared with the current
            // time, formatted as "hh:mm a" to match the time fields.
            if (mEtEventStartDate.getText().toString().equals(current) && !Utils.compareBeforeTime(currenttime, mEtEventStartTime.getText().toString())) {
                DialogAlert.alertDialogBox(CreateEventActivity.this, "Please enter valid start time ");
                return false;
            }

            if (mEtEventStartDate.getText().toString().equals(current) && !Utils.compareBeforeTime(currenttime, mEtEventEndTime.getText().toString())) {
                DialogAlert.alertDialogBox(CreateEventActivity.this, "Please enter valid end time ");
                return false;
            }

            // For any same-day event, the start time is then compared with the end time.
            if (!Utils.compareBeforeTime(mEtEventStartTime.getText().toString(), mEtEventEndTime.getText().toString())) {
                DialogAlert.alertDialogBox(CreateEventActivity.this, "Please enter valid end time ");
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ButterKnife's view references when the activity is destroyed.
        unbinder.unbind();
    }

    //                              Select image

    @OnClick({R.id.ivCreatEventImage})
    public void onClickEventImage() {
        // When permissions are missing, checkPermission requests them and returns false. The
        // chooser does not open, and the image must be tapped again after the permissions are
        // granted.
        if (checkPermission()) {
            selectImage();
        }
    }

    private void selectImage() {
        image = 1;
        final CharSequence[] items = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Items are matched by their label, so renaming an entry in items also means
                // changing its test here.
                if (items[item].equals("Camera")) {
                    if (Permission.checkCameraPermission(CreateEventActivity.this, REQUEST_CAMERA)) {
                        if (Permission.checkStoragePermission(CreateEventActivity.this, SELECT_FILE)) {
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());
                            builder.detectFileUriExposure();

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // fileUri is kept in a field because the camera writes the photo to
                            // that file, and onActivityResult reads the path from this field.
                            fileUri = Uri.fromFile(Utils.getOutputMediaFile());
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            startActivityForResult(intent, REQUEST_CAMERA);
                        }
                    }

                } else if (items[item].equals("Gallery")) {
                    if (Permission.checkStoragePermission(CreateEventActivity.this, SELECT_FILE)) {
                        // Picks from the external image collection; onActivityResult resolves the
                        // returned Uri to a file path.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, SELECT_FILE);
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * picturePath is the file path of the image to upload, and null means none was chosen, in
     * which case the submit methods send no file.
     */
    String picturePath;
    Uri fileUri;
    /**
     * Request codes: 1 for the camera and 0 for the gallery, alongside 101 for permissions and 201
     * for the location picker.
     */
    private int REQUEST_CAMERA = 1;
    private int SELECT_FILE = 0;

    /**
     * Handles the results of all the pickers and ignores anything other than RESULT_OK, so a
     * cancelled pick leaves picturePath and the location unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (fileUri != null) {
                    File file = new File(fileUri.getPath());
                    // picturePath keeps the full-size photo for upload, while the preview shows a
                    // thumbnail that Utils.getThumbImage makes from it.
                    picturePath = file.getAbsolutePath();
                    String newFile = String.valueOf(new File(picturePath).hashCode());
                    File thumbFile = Utils.getThumbImage(Calendar.getInstance(), picturePath);
                    mIvCreateEventImage.setImageURI(Uri.parse(thumbFile.getPath()));
                }
            } else if (requestCode == SELECT_FILE) {
                Uri uri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};

                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    picturePath = cursor.getString(columnIndex);
                    cursor.close();
                } else if (!Utils.isStringNull(uri.toString())) {
                    picturePath = uri.toString().replace("file://", "");
                }

                File thumbFile = Utils.getThumbImage(Calendar.getInstance(), picturePath);
                mIvCreateEventImage.setImageURI(Uri.parse(thumbFile.getPath()));
            } else if (requestCode == 201) {
                // The coordinates default to 0.0 when the extras are absent, which onClickAddress
                // then treats as no location. The keys must match the ones the location picker is
                // sent, "latitute" and "longitute".
                latitude = data.getDoubleExtra("latitute", 0.0);
                longitude = data.getDoubleExtra("longitute", 0.0);
                mEtAddress.setText(data.getStringExtra("address"));
            }
        }
    }

    //  For copy image

    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // transferFrom copies source.size() bytes into the destination, starting at its
            // position 0.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
        File thumbFile = Utils.getThumbImage(Calendar.getInstance(), destFile.getPath());
        picturePath = thumbFile.getPath();
        mIvCreateEventImage.setImageURI(Uri.parse(thumbFile.getPath()));
    }

    /**
     * Rewrites destFile as a 320 by 480 PNG scaled from its current contents, without keeping the
     * aspect ratio, then makes it picturePath and the preview. The quality value 100 has no
     * effect, because PNG is lossless. If writing fails, the exception is logged and picturePath
     * still points at destFile.
     */
    private void resizeCopyFile(File destFile) {

        Bitmap bm1 = BitmapFactory.decodeFile(destFile.getPath());
        Bitmap bitmap = Bitmap.createScaledBitmap(bm1, 320, 480, false);
        try {
            FileOutputStream out = new FileOutputStream(destFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Both bitmaps are recycled only after the stream is closed, because compress reads
            // from bitmap.
            bm1.recycle();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        picturePath = destFile.getPath();
        mIvCreateEventImage.setImageURI(Uri.parse(picturePath));
    }


    Bitmap bitmap;
    /**
     * dateSet and dateSet2 are the start and end dates as yyyy-MM-dd, sent as start_date and
     * end_date. Both are null until the picker or a loaded event sets them.
     */
    String dateSet, dateSet2;

    /**
     * On Android 6.0 and up, returns true when camera, read-storage and write-storage are all
     * granted; otherwise it asks for all three with request code 101 and returns false. Below 6.0
     * permissions are granted at install, so it returns true.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int readExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (cameraPermission == PackageManager.PERMISSION_GRANTED
                    && readExternalPermission == PackageManager.PERMISSION_GRANTED
                    && writeExternalPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, for the camera permission, is checked. A denied camera or an
        // empty result shows an alert built from three string resources, and a grant does not open
        // the chooser here.
        if (requestCode == 101) {
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog dialog = new AlertDialog.Builder(CreateEventActivity.this)
                                .setMessage(getResources().getString(R.string.please_allow_camera_and_gallery) + " " + getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.please_allow_camera_and_gallery2))
                                .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        dialog.show();
                    }
                });
            }
        }
    }

    @OnClick(R.id.tvSave)
    public void onClickDelete() {
        deleteEventApi();
    }

    /**
     * Posts event_id and the stored user_id to delete the event. On "yes" the server's message is
     * shown, and OK (value 1) opens HomeActivity. On "no" the message is shown, and a network
     * failure shows the null_responce alert.
     */
    private void deleteEventApi() {
        final ProgressDialog progress = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("event_id", "" + event_id);
        parms.put("user_id", "" + Validation.getIntData(this, "user_id"));
        Call<UpdatePasswordResponce> resp = apiService.DeleteEvent(parms);

        resp.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                progress.dismiss();
                Log.e("DeleteEventResponce", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBoxWithOKCliCk(CreateEventActivity.this, response.body().getMessage(), new OnItemClick() {
                                @Override
                                public void onClickItemListner(int Slected) {
                                    if (Slected == 1) {
                                        Intent intent = new Intent(CreateEventActivity.this, HomeActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(CreateEventActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                progress.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(CreateEventActivity.this, getResources().getString(R.string.null_responce));
            }
        });
    }

}
