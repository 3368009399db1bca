/*
 * Shows one list that mixes incoming friend requests, a section title and other users, and sends
 * follow and request answers to the server. onBindViewHolder reads the flags of each UserListing
 * to show one of three sections in the same row layout and wires its buttons. A follow tap runs
 * FollowOtherUserApi, and an accept or decline tap runs requestResponceApi. Both post a form map
 * through ApiClient and show a modal progress dialog until the callback. They then change
 * arrayList and call notifyDataSetChanged, so every row is bound again. Taps on a request or user
 * row go to OnItemClick with the row's position.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.Model.UserFollowResponce;
import com.dradetro.planit.Model.UserListing;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllUserAdapeter extends RecyclerView.Adapter<AllUserAdapeter.ViewHolder> {
    /**
     * The rows to show, kept by reference from the caller; both API callbacks change it in place,
     * so the caller's list changes too.
     */
    private ArrayList<UserListing> arrayList;
    private ArrayList<UserListing> arrRequest;
    /**
     * Layout inflated for every row; it must hold all three sections, the twelve bound views and
     * R.id.divider.
     */
    private int row_list;
    private Context context;
    private OnItemClick onItemClick;

    public AllUserAdapeter(ArrayList<UserListing> arrayList, int row_contacts_list, Context context, OnItemClick onClickItemListner) {
        this.arrayList = arrayList;
        this.arrRequest = arrRequest;
        this.row_list = row_contacts_list;
        this.context = context;
        this.onItemClick = onClickItemListner;
    }

    @NonNull
    @Override
    public AllUserAdapeter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(row_list, parent, false);
        AllUserAdapeter.ViewHolder viewHolder = new AllUserAdapeter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AllUserAdapeter.ViewHolder holder, final int position) {
        // Holders are recycled, so each branch sets the visibility of all three sections rather
        // than just showing its own. isRequest is tested first, so a row flagged both as request
        // and title shows as a request.
        final UserListing userListing = arrayList.get(position);

        if (userListing.isRequest() == true) {
            holder.mLlFriendRequest.setVisibility(View.VISIBLE);
            holder.mTvAllUser.setVisibility(View.GONE);
            holder.mLlUser.setVisibility(View.GONE);
            holder.mTvRequestName.setText(userListing.getFull_name());
            holder.mTvRequestDesc.setText(userListing.getAbout());
            // A null or empty picture URL shows image_placeholder directly instead of asking Glide
            // to load it.
            if (userListing.getProfile_picture() != null && userListing.getProfile_picture().length() != 0 && !userListing.getProfile_picture().equals("")) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder);
                Glide.with(context).load(userListing.getProfile_picture()).apply(requestOptions).into(holder.mCIvRequestImage);
            } else {
                holder.mCIvRequestImage.setImageResource(R.drawable.image_placeholder);
            }
            // Status 2 accepts the friend request, 3 declines it
            holder.mIvBtnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestResponceApi(2, userListing.getId(), position);
                }
            });

            holder.mIvBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestResponceApi(3, userListing.getId(), position);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap elsewhere on a request row goes to the listener with its position, as
                    // for a user row.
                    onItemClick.onClickItemListner(position);
                }
            });
        } else if (userListing.isTitle() == true) {
            // Title row shows only the heading text from the layout. A tap on it opens nothing,
            // so the listener a recycled holder carries from a user row is dropped.
            holder.mLlUser.setVisibility(View.GONE);
            holder.mLlFriendRequest.setVisibility(View.GONE);
            holder.mTvAllUser.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
        } else if (userListing.isRequest() == false) {
            holder.mLlFriendRequest.setVisibility(View.GONE);
            holder.mTvAllUser.setVisibility(View.GONE);
            holder.mLlUser.setVisibility(View.VISIBLE);

            // Unlike the request section, Glide here uses pic_placeholder while loading and on
            // error, while a missing URL still shows image_placeholder.
            if (userListing.getProfile_picture() != null && userListing.getProfile_picture().length() != 0 && !userListing.getProfile_picture().equals("")) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pic_placeholder).error(R.drawable.pic_placeholder);
                Glide.with(context).load(userListing.getProfile_picture()).apply(requestOptions).into(holder.mCIvFollowImage);
            } else {
                holder.mCIvFollowImage.setImageResource(R.drawable.image_placeholder);
            }

            // A follow_status of 1 labels the button Unfollow; any other value labels it Follow.
            if (userListing.getFollow_status() == 1) {
                holder.mBtnFollow.setText("Unfollow");
            } else {
                holder.mBtnFollow.setText("Follow");
            }

            holder.mBtnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userListing.getFollow_status() == 1) {
                        holder.mBtnFollow.setText("Unfollow");
                    } else {
                        holder.mBtnFollow.setText("Follow");
                    }

                    // Block checks come before any request. is_blocked is tested first, so a row
                    // with both flags set shows the first message, and neither case calls the
                    // server.
                    if (userListing.getIs_blocked() == 1) {
                        DialogAlert.alertDialogBox(context, "You can not follow this user, Because you block them.");
                    } else if (userListing.getBlocked_by() == 1) {
                        DialogAlert.alertDialogBox(context, "You can not follow this user, Because you block by them.");
                    } else {
                        // The button label changes only when the response updates follow_status
                        // and the rebind runs.
                        FollowOtherUserApi(position);
                    }
                }
            });
            holder.mTvFollowDesc.setText(userListing.getAbout());
            holder.mTvFollowName.setText(userListing.getFull_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onClickItemListner(position);
                }
            });
        }

        // The last row hides its divider: with five rows, position 4 gives 5 == 4 + 1 and hides
        // it, while positions 0 to 3 show it. Both cases are set because holders move between
        // positions.
        if (arrayList.size() == position + 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles following for the user at position. The server answers with is_follow: "1" sets
     * follow_status to 1 and any other value sets it to 0, and the rebind then relabels the
     * button. A success of "no" and a failed call leave the row as it is; the failure is only
     * logged.
     */
    private void FollowOtherUserApi(final int position) {
        final ProgressDialog mProgressDialog;
        // Dismissed in both callbacks, so the screen stays blocked until the call ends either way.
        mProgressDialog = ProgressDialog.show(context, null, "Please wait");


        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> map = new HashMap<>();
        // Prepending an empty string turns each int into the String the form map needs.
        map.put("user_id", "" + Validation.getIntData(context, "user_id"));
        map.put("following_id", "" + arrayList.get(position).getId());

        Call<UserFollowResponce> call = apiService.UserFollow(map);
        call.enqueue(new Callback<UserFollowResponce>() {
            @Override
            public void onResponse(Call<UserFollowResponce> call, Response<UserFollowResponce> response) {
                mProgressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // A null success or data value throws NullPointerException, which the
                        // catch below prints; the dialog is already dismissed by then.
                        if (response.body().getSuccess().equals("yes")) {
                            if (response.body().getData().getIs_follow().equals("1")) {
                                arrayList.get(position).setFollow_status(1);
                                notifyDataSetChanged();
                            } else {
                                arrayList.get(position).setFollow_status(0);
                                notifyDataSetChanged();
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
                mProgressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    /**
     * Answers the friend request from friendId with the given status. On success it shows the
     * server's message, removes the row at position, removes a title left at index 0 and renames
     * the home screen to All users, then rebinds. On "no" it only shows the message, and on
     * failure it shows the null_responce string.
     */
    private void requestResponceApi(int status, int friendId, final int position) {
        final ProgressDialog mProgressDialog;
        mProgressDialog = ProgressDialog.show(context, null, "Please wait");


        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "" + Validation.getIntData(context, "user_id"));
        map.put("friend_id", "" + friendId);
        map.put("status", "" + status);

        Call<UpdatePasswordResponce> call = apiService.FriendRequestResponce(map);
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                mProgressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBox(context, response.body().getMessage());
                            arrayList.remove(position);
                            // No requests left: drop the section title as well
                            if (!arrayList.isEmpty() && arrayList.get(0).isTitle() == true) {
                                arrayList.remove(0);
                                HomeActivity.getInstance().mTvScreenName.setText("All users");
                            }
                            // A full rebind gives every remaining row listeners that capture its
                            // new position, since removal shifted later rows down by one.
                            notifyDataSetChanged();
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(context, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                mProgressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                // Unlike FollowOtherUserApi, a failed call here tells the user with an alert.
                DialogAlert.alertDialogBox(context, context.getResources().getString(R.string.null_responce));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cIvFollowImage)
        CircleImageView mCIvFollowImage;
        @BindView(R.id.tvFollowName)
        TextView mTvFollowName;
        @BindView(R.id.tvFollowDesc)
        TextView mTvFollowDesc;
        @BindView(R.id.btnFollow)
        Button mBtnFollow;
        @BindView(R.id.cIvRequestImage)
        CircleImageView mCIvRequestImage;
        @BindView(R.id.tvRequestName)
        TextView mTvRequestName;
        @BindView(R.id.tvRequestDesc)
        TextView mTvRequestDesc;
        @BindView(R.id.ivBtnAccept)
        ImageButton mIvBtnAccept;
        @BindView(R.id.ivBtnCancel)
        ImageButton mIvBtnCancel;
        @BindView(R.id.llFriendRequest)
        LinearLayout mLlFriendRequest;
        @BindView(R.id.tvAllUser)
        TextView mTvAllUser;
        @BindView(R.id.llUser)
        LinearLayout mLlUser;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
