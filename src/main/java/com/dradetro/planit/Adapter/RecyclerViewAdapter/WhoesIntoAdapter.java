/*
 * Shows one row per invited user from a list the caller owns, binding the profile picture through
 * Glide and the full name, and passing a row's position to OnEventClick on tap. A divider view is
 * hidden on the final row only, so the list ends without a trailing line.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Model.EventDetailResponce;
import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Lists invited users with profile picture and full name. row_follow is the row layout id.
 */
public class WhoesIntoAdapter extends RecyclerView.Adapter<WhoesIntoAdapter.ViewHolder> {
    private ArrayList<EventDetailResponce.InvitedUserModel> arrInvited;
    private int row_follow;
    private Context context;
    private OnEventClick onEventClick;

    public WhoesIntoAdapter(ArrayList<EventDetailResponce.InvitedUserModel> arrInvited,
                            int row_follow,
                            Context context,
                            OnEventClick onEventClick) {
        this.arrInvited = arrInvited;
        this.row_follow = row_follow;
        this.context = context;
        this.onEventClick = onEventClick;
    }

    @Override
    public WhoesIntoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(row_follow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WhoesIntoAdapter.ViewHolder holder, int position) {

        final EventDetailResponce.InvitedUserModel model = arrInvited.get(position);

        // Non-empty picture URLs go to Glide, with pic_placeholder for loading and errors; an
        // empty one shows image_placeholder.
        if (model.getProfile_picture().length() != 0 && !model.getProfile_picture().equals("")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(model.getProfile_picture()).apply(options).into(holder.mCIvFollowImage);
        } else {
            holder.mCIvFollowImage.setImageResource(R.drawable.image_placeholder);
        }

        holder.mTvFollowName.setText(model.getFull_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time.
                onEventClick.onEventClickListner(position);
            }
        });
        // Example: with 3 invited users, position 2 gives 3 == 3 and hides the line, while
        // positions 0 and 1 show it. Both branches set visibility, since a recycled row may have
        // been the last row before.
        if (arrInvited.size() == position + 1) {
            holder.mVLine.setVisibility(View.GONE);
        } else {
            holder.mVLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return arrInvited.size();
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cIvFollowImage)
        CircleImageView mCIvFollowImage;

        @BindView(R.id.tvFollowName)
        TextView mTvFollowName;

        @BindView(R.id.vLine)
        TextView mVLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
