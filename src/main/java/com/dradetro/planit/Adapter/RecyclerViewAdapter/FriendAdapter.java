/*
 * Shows a friends list in a RecyclerView; each row has an avatar, name, about text and a button
 * labelled Unfriend. The avatar comes from the entry's profile_picture through Glide, or a
 * placeholder is used when that string is empty. Button taps go to onDeleteItemClick and row taps
 * go to onItemClick, both with the row position, so the actual unfriend or navigation is left to
 * the caller. The divider is hidden under the last row only.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.content.Context;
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
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Model.FriendListingResponce;
import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {
    private Context context;
    private int row_follow;
    private int type;
    private ArrayList<FriendListingResponce.FriendList> arrFollow;
    /**
     * onItemClick gets whole-row taps and onDeleteItemClick gets Unfriend button taps; both
     * receive the bound position.
     */
    private OnItemClick onItemClick, onDeleteItemClick;

    public FriendAdapter(ArrayList<FriendListingResponce.FriendList> arrFollow, int type, int row_follow, Context context, OnItemClick onItemClick, OnItemClick onDeleteItemClick) {
        this.arrFollow = arrFollow;
        this.type = type;
        this.row_follow = row_follow;
        this.context = context;
        this.onItemClick = onItemClick;
        this.onDeleteItemClick = onDeleteItemClick;
    }

    @NonNull
    @Override
    public FriendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(row_follow, viewGroup, false);
        FriendAdapter.ViewHolder viewHolder = new FriendAdapter.ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FriendAdapter.ViewHolder holder, final int position) {
        final FriendListingResponce.FriendList response = arrFollow.get(position);

        // A non-empty picture string is loaded by Glide, with pic_placeholder while loading and on
        // error. An empty one shows image_placeholder.
        if (response.getProfile_picture().length() != 0 && !response.getProfile_picture().equals("")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(response.getProfile_picture()).apply(options).into(holder.mCIvFollowImage);
        } else {
            holder.mCIvFollowImage.setImageResource(R.drawable.image_placeholder);
        }

        // Every row gets the same label; this adapter keeps no per-entry friend state.
        holder.mBtnFollow.setText("Unfriend");


        holder.mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The adapter itself changes nothing on this tap. Any removal has to update the
                // list passed in and then notify this adapter.
                onDeleteItemClick.onClickItemListner(position);
            }
        });

        holder.mTvFollowDesc.setText(response.getAbout());
        // Text fields are rewritten on each bind so reused rows drop the previous entry's values.
        holder.mTvFollowName.setText(response.getFull_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                // Reports the position captured at bind time.
                onItemClick.onClickItemListner(position);

            }
        });

        // With a single entry, position 0 gives 1 == 0 + 1, so that sole row shows no divider.
        if (arrFollow.size() == position + 1) {
            holder.divider.setVisibility(View.GONE);

        } else {
            holder.divider.setVisibility(View.VISIBLE);

        }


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
         * The row layout must contain R.id.divider, because every bind sets its visibility. It is
         * found with findViewById, not through the binding.
         */
        View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            divider = itemView.findViewById(R.id.divider);
        }
    }
}
