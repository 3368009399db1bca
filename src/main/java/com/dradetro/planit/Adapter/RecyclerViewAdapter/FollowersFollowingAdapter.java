/*
 * Lists followers or followed users; each row has an avatar, name, about text and a follow button
 * whose behaviour depends on the screen string passed in. On the "otherfollower" screen, the
 * button shows Follow or Unfollow from each entry's follow_status. A signed-in tap there calls the
 * follow endpoint directly, then writes the returned state into the list and redraws. On any other
 * screen, the button reads Unfollow, is visible only when type is 1, and hands the row index to
 * the unfollow callback. Signed-out taps open a login/signup dialog instead, and row taps go to
 * the item callback.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Activity.Authentication.LoginActivity;
import com.dradetro.planit.Activity.Authentication.SignUpActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.FollowersListResponce;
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

public class FollowersFollowingAdapter extends RecyclerView.Adapter<FollowersFollowingAdapter.ViewHolder> {
    private Context context;
    private int row_follow;
    /**
     * Read only when the screen is not "otherfollower": 1 shows the follow button, and any other
     * value hides it.
     */
    private int type;
    /**
     * Only the value "otherfollower" is tested; every other string takes the own-list branch.
     */
    private String type_open_scren;
    private ArrayList<FollowersListResponce.FollowersList> arrFollow;
    /**
     * onItemClick receives whole-row taps. onUnFollowItemClick receives button taps outside the
     * "otherfollower" screen.
     */
    private OnItemClick onItemClick, onUnFollowItemClick;
    public int user_id;

    public FollowersFollowingAdapter(ArrayList<FollowersListResponce.FollowersList> arrFollow, int type, int row_follow, String type_open_scren, Context context, OnItemClick onItemClick, OnItemClick onUnFollowItemClick) {
        this.arrFollow = arrFollow;
        this.type = type;
        this.row_follow = row_follow;
        this.type_open_scren = type_open_scren;
        this.context = context;
        this.onItemClick = onItemClick;
        this.onUnFollowItemClick = onUnFollowItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(row_follow, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FollowersFollowingAdapter.ViewHolder holder, final int position) {
        final FollowersListResponce.FollowersList response = arrFollow.get(position);

        // A non-empty URL is loaded by Glide, with pic_placeholder shown while loading and on
        // failure. An empty URL shows image_placeholder instead.
        if (response.getProfile_picture_original().length() != 0 && !response.getProfile_picture_original().equals("")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(response.getProfile_picture_original()).apply(options).into(holder.mCIvFollowImage);
        } else {
            holder.mCIvFollowImage.setImageResource(R.drawable.image_placeholder);
        }

        // The button text is set on every bind in both branches because holders are reused across
        // rows. For example, an entry with follow_status 1 reads Unfollow, and 0 or any other
        // value reads Follow.
        if (type_open_scren.equals("otherfollower")) {
            if (response.getFollow_status() == 1) {
                holder.mBtnFollow.setText("Unfollow");
            } else {
                holder.mBtnFollow.setText("Follow");
            }
        } else {

            // Visibility is set explicitly both ways because a reused holder may carry the other
            // state from an earlier row.
            if (type == 1) {
                holder.mBtnFollow.setVisibility(View.VISIBLE);
            } else {
                holder.mBtnFollow.setVisibility(View.GONE);
            }
            holder.mBtnFollow.setText("Unfollow");
        }
        holder.mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // When the string stored under "pref" equals "", the tap opens the three-button
                // prompt instead of acting.
                if (Validation.getStringData(context, "pref").equals("")) {
                    DialogAlert.alertDialogWith3button(context, "Please login or signup to continue..", new OnItemClick() {
                        @Override
                        public void onClickItemListner(int which) {
                            // In the prompt, choice 1 starts LoginActivity, choice 2 starts
                            // SignUpActivity, and any other value just closes without navigating.
                            if (which == 1) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else if (which == 2) {
                                context.startActivity(new Intent(context, SignUpActivity.class));
                            }
                        }
                    });
                } else {
                    // Signed-in taps on another user's followers follow or unfollow that row here;
                    // on my own lists they hand the row index to the caller, which unfollows.
                    if (type_open_scren.equals("otherfollower")) FollowOtherUserApi(position);
                    else onUnFollowItemClick.onClickItemListner(position);
                }
            }
        });


        // Name and about text are rewritten on every bind, so a reused row never shows a previous
        // entry's values.
        holder.mTvFollowDesc.setText(response.getAbout());
        holder.mTvFollowName.setText(response.getFull_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                // Reports the position captured at bind time to the caller's row-tap callback.
                onItemClick.onClickItemListner(position);

            }
        });

        // Hides the divider only under the last row. With 5 entries, position 4 gives 5 == 4 + 1
        // and the divider is removed; positions 0 to 3 keep it visible.
        if (arrFollow.size() == position + 1) {
            holder.divider.setVisibility(View.GONE);

        } else {
            holder.divider.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Sends the stored user_id and the id of the entry at position to UserFollow, then applies the
     * follow state the server returns. Retrofit runs the call asynchronously. A modal "Please
     * wait" dialog stays up until either callback dismisses it.
     */
    private void FollowOtherUserApi(final int position) {
        final ProgressDialog mProgressDialog = ProgressDialog.show(context, null, "Please wait");

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        // Both ids are sent as strings. The reply, not the tap itself, decides the row's new
        // follow_status.
        map.put("user_id", "" + Validation.getIntData(context, "user_id"));
        map.put("following_id", "" + arrFollow.get(position).getId());
        apiInterface.UserFollow(map).enqueue(new Callback<UserFollowResponce>() {
            @Override
            public void onResponse(Call<UserFollowResponce> call, Response<UserFollowResponce> response) {
                // Dismissed first, so the dialog closes whatever the response contains.
                mProgressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                // Only a body with success "yes" changes data. An is_follow of "1" sets
                // follow_status to 1, and any other value sets it to 0. notifyDataSetChanged then
                // rebinds so the button text flips. A body with "no", or a null body, leaves the
                // list untouched.
                if (response.body() != null) {
                    if (response.body().getSuccess().equals("yes")) {
                        if (response.body().getData().getIs_follow().equals("1")) {
                            arrFollow.get(position).setFollow_status(1);
                            notifyDataSetChanged();
                        } else {
                            arrFollow.get(position).setFollow_status(0);
                            notifyDataSetChanged();
                        }
                    } else if (response.body().getSuccess().equals("no")) {
                    }
                }
                }catch (NullPointerException e){
                    // A null field inside the body ends here: the stack trace is printed and the
                    // list is not changed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UserFollowResponce> call, Throwable t) {
                // A network failure only closes the dialog and logs the message; follow_status
                // stays as it was.
                mProgressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.arrFollow.size();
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
        /**
         * The row layout must include R.id.divider, since onBindViewHolder sets its visibility on
         * every bind. This view is looked up with findViewById rather than through the binding.
         */
        View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated views; divider is assigned separately just below.
            ButterKnife.bind(this, itemView);

            divider = itemView.findViewById(R.id.divider);
        }
    }
}
