/*
 * Screen that lists the people the current user follows, so some of them can be picked as
 * invitees. It has two modes, chosen by whether the intent has an "event_id" extra. With one, the
 * initial picks come from the "allUser" comma list, and Add sends the picks to the server for that
 * event. Without one, the picks come from CreateEventActivity, and Add copies InviteHelper's
 * selection back into that activity and closes. In both modes the following list is loaded once,
 * in onCreate.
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

import com.dradetro.planit.Adapter.RecyclerViewAdapter.InviteUserAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.InviteHelper;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.FollowersListResponce;
import com.dradetro.planit.Model.InviteUserResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Response;

public class InviteUserActivity extends BaseActivity {

    private Unbinder unbinder;
    /**
     * Each new instance overwrites this field; onDestroy clears it only if it still points at this
     * activity.
     */
    public static InviteUserActivity instance;

    /**
     * Instantiates a new Invite user activity.
     */
    public InviteUserActivity() {
        // Each new instance overwrites the static field; onDestroy clears it if it still points
        // at this one.
        instance = this;
    }

    /**
     * Returns the shared instance, creating one if none exists.
     *
     * @return the instance
     */
    public static synchronized InviteUserActivity getInstance() {
        if (instance == null) {
            instance = new InviteUserActivity();
        }
        return instance;
    }

    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    @BindView(R.id.tvSave)
    TextView mTvAdd;
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rvInviteUser)
    RecyclerView mRvInviteUser;

    /**
     * Raw comma list from the "allUser" extra, read only in event mode.
     */
    public String invite = "";
    String[] tempInvite;
    /**
     * Rows shown by the adapter and filled by getAllFollowersApi. A row's position is its index
     * here, which the click handlers use to find the user id.
     */
    ArrayList<FollowersListResponce.FollowersList> arrFollowers;
    int currentPage = 1;
    /**
     * Ids of the picked users as strings. The list is passed to the adapter, and
     * addInviteUserApicall joins its current contents.
     */
    public ArrayList<String> arrTag = new ArrayList<>();
    InviteUserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_user);
        unbinder = ButterKnife.bind(this);

        mRlBack.setVisibility(View.VISIBLE);
        mTvAdd.setText("Add");
        mIvBtnBack.setVisibility(View.VISIBLE);
        mTvAdd.setVisibility(View.VISIBLE);

        // The list is created before the adapter, so the adapter and the API callback share the
        // same instance.
        arrFollowers = new ArrayList<>();

        // The presence of "event_id" selects the mode; the same check is repeated when the adapter
        // is built and in onClickAdd.
        if (getIntent().hasExtra("event_id")) {
            invite = getIntent().getStringExtra("allUser");

            // "3,7" becomes ["3","7"] and "3" becomes ["3"]. A missing or empty list leaves
            // tempInvite null and arrTag unchanged.
            if (invite != null && !invite.equals("") && invite.contains(",")) {
                tempInvite = invite.split(",");
            } else if (invite != null && !invite.equals("")) {
                tempInvite = new String[1];
                tempInvite[0] = invite;
            }
            if(tempInvite != null) {
                if (tempInvite.length > 0) {
                    // Arrays.asList is wrapped in an ArrayList so that arrTag can grow and shrink.
                    arrTag = new ArrayList<>(Arrays.asList(tempInvite));
                }
            }
        } else {
            if (CreateEventActivity.getInstance().inviteUser != null && CreateEventActivity.getInstance().inviteUser.contains(",")) {
                tempInvite = CreateEventActivity.getInstance().inviteUser.split(",");
            } else {
                if (!CreateEventActivity.getInstance().inviteUser.equals("")) {
                    tempInvite = new String[1];
                    tempInvite[0] = CreateEventActivity.getInstance().inviteUser;
                }
            }
            // In create-event mode arrTag mirrors invite_id. For example, [3, 7] becomes ["3",
            // "7"]. If invite_id is empty, arrTag stays the empty list it started as.
            if (CreateEventActivity.getInstance().invite_id.size() > 0) {
                arrTag.clear();
                for (int i = 0; i < CreateEventActivity.getInstance().invite_id.size(); i++) {
                    arrTag.add(String.valueOf(CreateEventActivity.getInstance().invite_id.get(i)));
                }
            }
        }

        RecyclerView.LayoutManager lyt = new LinearLayoutManager(this);
        mRvInviteUser.setLayoutManager(lyt);
        if (getIntent().hasExtra("event_id")) {
            mAdapter = new InviteUserAdapter(arrFollowers, arrTag,
                    true, R.layout.row_inviteuser, InviteUserActivity.this, new OnItemClick() {
                @Override
                public void onClickItemListner(int position) {

                    // Tapping a row opens that follower's profile, passing their id as "user_id"
                    // along with the "Other_user" marker.
                    Intent intent = new Intent(InviteUserActivity.this, OtherUserProfileActivity.class);
                    intent.putExtra("Other_user", "Other_user");
                    intent.putExtra("user_id", arrFollowers.get(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            mAdapter = new InviteUserAdapter(arrFollowers, arrTag, false, R.layout.row_inviteuser, InviteUserActivity.this, new OnItemClick() {
                @Override
                public void onClickItemListner(int position) {

                    Intent intent = new Intent(InviteUserActivity.this, OtherUserProfileActivity.class);
                    intent.putExtra("Other_user", "Other_user");
                    intent.putExtra("user_id", arrFollowers.get(position).getId());
                    startActivity(intent);
                }
            });
        }
        mRvInviteUser.setAdapter(mAdapter);

        getAllFollowersApi();

    }

    @OnClick(R.id.rlBack)
    public void onClickBack() {

        finish();
    }


    /**
     * Sends the stored user id as both "user_id" and "my_id", with an empty "type". The progress
     * dialog is dismissed in both callbacks, and Retrofit runs these callbacks on the main thread.
     */
    private void getAllFollowersApi() {


        ProgressDialog pd = ProgressDialog.show(InviteUserActivity.this, null, "Please wait");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + Validation.getIntData(InviteUserActivity.this, "user_id"));
        params.put("my_id", "" + Validation.getIntData(InviteUserActivity.this, "user_id"));
        params.put("type", "");

        retrofit2.Call<FollowersListResponce> call = apiInterface.FollowingList(params);
        call.enqueue(new retrofit2.Callback<FollowersListResponce>() {
            @Override
            public void onResponse(retrofit2.Call<FollowersListResponce> call, Response<FollowersListResponce> response) {

                pd.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // On "yes" the rows are added; on "no" an alert is shown; any other value
                        // changes nothing. The catch covers a null success flag or a null data
                        // list.
                        if (response.body().getSuccess().equals("yes")) {
                            // addAll appends to the list, and this request is made once per
                            // activity, from onCreate.
                            arrFollowers.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(InviteUserActivity.this, "No any Followers");
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FollowersListResponce> call, Throwable t) {

                pd.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    @OnClick(R.id.tvSave)
    public void onClickAdd() {

        // In event mode the server call decides when the screen closes; in create-event mode it
        // closes at once.
        if (getIntent().hasExtra("event_id")) {
            addInviteUserApicall();
        } else {
            // The lists are cleared first, so afterwards they hold exactly InviteHelper's current
            // picks rather than piling up on top of earlier ones.
            CreateEventActivity.getInstance().invite_name.clear();
            CreateEventActivity.getInstance().invite_id.clear();
            CreateEventActivity.getInstance().invite_name.addAll(InviteHelper.getInstance().getArrString());
            CreateEventActivity.getInstance().invite_id.addAll(InviteHelper.getInstance().getArrInteger());
            CreateEventActivity.getInstance().mCapsuleAdapter.notifyDataSetChanged();
            ArrayList<Integer> tempArrInt = new ArrayList<>();
            tempArrInt.addAll(InviteHelper.getInstance().getArrInteger());
            CreateEventActivity.getInstance().arrInvited.clear();
            // Keeps, in follower order, each follower whose id was picked. For example, followers
            // with ids [3, 5, 7] and picks [7, 3] give arrInvited with ids 3 then 7.
            for (int i = 0; i < arrFollowers.size(); i++) {
                boolean isInvite = false;
                for (int j = 0; j < tempArrInt.size(); j++) {
                    if (arrFollowers.get(i).getId() == tempArrInt.get(j)) {
                        isInvite = true;
                        break;
                    }
                }
                if (isInvite) {
                    CreateEventActivity.getInstance().arrInvited.add(arrFollowers.get(i));
                }
            }
            finish();
        }
    }


    private void addInviteUserApicall() {

        // Joins arrTag with commas: ["3", "7"] gives "3,7", and an empty arrTag gives "".
        String tmpList = "";
        for (int i = 0; i < arrTag.size(); i++) {
            if (tmpList.equals("")) {
                tmpList = "" + arrTag.get(i);
            } else {
                tmpList = tmpList + "," + arrTag.get(i);
            }
        }

        ProgressDialog pd = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("invited_user", tmpList);
        // Falls back to 0 when the extra has no int value, though this method is reached only when
        // "event_id" is present.
        params.put("event_id", "" + getIntent().getIntExtra("event_id", 0));
        params.put("user_id", "" + Validation.getIntData(InviteUserActivity.this, "user_id"));

        retrofit2.Call<InviteUserResponce> call = apiInterface.InviteUserToJoinEvent(params);
        call.enqueue(new retrofit2.Callback<InviteUserResponce>() {
            @Override
            public void onResponse(retrofit2.Call<InviteUserResponce> call, Response<InviteUserResponce> response) {

                pd.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            // On success, sets EventDetailActivity's open_invite to 1 and empties
                            // InviteHelper's stored ids and names before the screen closes.
                            EventDetailActivity.getInstance().open_invite = 1;
                            InviteHelper.getInstance().clearArrInteger();
                            InviteHelper.getInstance().clearArrString();
                            finish();
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(InviteUserActivity.this, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<InviteUserResponce> call, Throwable t) {

                pd.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                // On a network failure a generic alert is shown and the screen stays open, so Add
                // can be tried again.
                DialogAlert.alertDialogBox(InviteUserActivity.this, InviteUserActivity.this.getString(R.string.null_responce));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only if no newer instance has replaced it; unbind then nulls the
        // bound views.
        if (instance == this) {
            instance = null;
        }
        unbinder.unbind();
    }

}
