/*
 * Shows a list of followers as round avatars in a RecyclerView. Each row is inflated from the
 * layout resource id passed in and bound to the FollowersList entry at its position. Glide loads
 * the avatar from the picture URL, or a placeholder is shown when that URL is empty. Tapping a row
 * reports its position to the OnEventClick callback, and the caller maps that index back into the
 * list it supplied.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Model.FollowersList;
import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.ViewHolder> {
    private Context context;
    /**
     * Layout resource id inflated for every row. It must contain a CircleImageView with id
     * ivFollower, otherwise binding the holder throws.
     */
    private int row_follow;
    /**
     * Stored as given, not copied. Changes the caller makes to this list appear only after it
     * notifies this adapter.
     */
    private ArrayList<FollowersList> arrFollowers;
    private OnEventClick onEventClick;

    public FollowersAdapter(ArrayList<FollowersList> arrFollowers, int row_follow, Context context, OnEventClick onEventClick) {
        this.arrFollowers = arrFollowers;
        this.row_follow = row_follow;
        this.context = context;
        this.onEventClick = onEventClick;
    }


    @NonNull
    @Override
    public FollowersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(row_follow, viewGroup, false);
        FollowersAdapter.ViewHolder viewHolder = new FollowersAdapter.ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FollowersAdapter.ViewHolder holder, int position) {
        final FollowersList response = arrFollowers.get(position);


        // A non-empty URL is loaded by Glide, with pic_placeholder shown while loading and on
        // error. An empty URL shows image_placeholder, a different drawable, set directly.
        if (response.getProfile_picture_original().length() != 0 && !response.getProfile_picture_original().equals("")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(response.getProfile_picture_original()).apply(options).into(holder.mIvFollower);
        } else {
            holder.mIvFollower.setImageResource(R.drawable.image_placeholder);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Passes on the position captured when this row was bound, so the callback indexes
                // the caller's own list with it.
                onEventClick.onEventClickListner(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.arrFollowers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivFollower)
        CircleImageView mIvFollower;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mIvFollower from the row view. This throws if the inflated layout lacks
            // ivFollower or it is not a CircleImageView.
            ButterKnife.bind(this, itemView);
        }
    }
}
