/*
 * Shows the users invited to an event. onCreate reads a JSON array from the "array" intent extra,
 * parses it with Gson into InvitedUserModel objects and hands them to a WhoesIntoAdapter in a
 * linear RecyclerView. Tapping a row opens OtherUserProfileActivity for that user's id. Only the
 * back arrow has a click handler, and the Unbinder is released in onDestroy.
 */
package com.dradetro.planit.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.WhoesIntoAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Model.EventDetailResponce;
import com.dradetro.planit.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WhoesIntoThisActivity extends BaseActivity {

    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    Unbinder unbinder;
    LinearLayoutManager linearLayoutManager;

    @BindView(R.id.rvInvitedList)
    RecyclerView mRvInvitedList;
    /**
     * This list is shared by the adapter and the row-click callback, so the index the callback
     * receives is looked up here.
     */
    ArrayList<EventDetailResponce.InvitedUserModel> arrInvited = new ArrayList<>();
    WhoesIntoAdapter mAdpter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whoes_into_this);
        unbinder = ButterKnife.bind(WhoesIntoThisActivity.this);

        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);

        // Without the extra the list stays empty and the RecyclerView shows no rows.
        if(getIntent() !=null && getIntent().hasExtra("array")) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List element type at runtime,
            // which Gson needs to build InvitedUserModel objects rather than generic maps.
            Type type = new TypeToken<List<EventDetailResponce.InvitedUserModel>>(){}.getType();

            List<EventDetailResponce.InvitedUserModel> list = gson.fromJson(getIntent().getStringExtra("array"), type);

            // The parsed items are added to arrInvited, which is the list passed to the adapter
            // below.
            arrInvited.addAll(list);
        }
        // A LinearLayoutManager built this way lays rows out vertically.
        linearLayoutManager = new LinearLayoutManager(this);
        mRvInvitedList.setLayoutManager(linearLayoutManager);
        mAdpter = new WhoesIntoAdapter(arrInvited,R.layout.row_whoes,
                this, new OnEventClick() {
            @Override
            public void onEventClickListner(int index) {
                // The model's id is a string and is parsed to an int for the user_id extra; an
                // "Other_user" extra is sent along with it.
                startActivity(new Intent(WhoesIntoThisActivity.this,OtherUserProfileActivity.class)
                        .putExtra("Other_user","Other_user")
                        .putExtra("user_id",Integer.parseInt(arrInvited.get(index).getId())));

            }
        });
        mRvInvitedList.setAdapter(mAdpter);

    }

    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and the back listener; a second unbind would throw.
        unbinder.unbind();
    }
}
