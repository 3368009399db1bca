/*
 * Shows followers as invite rows, each with an avatar, name, about text and a checkbox, and keeps
 * the chosen invitees in shared state. Binding reads the selection from the InviteHelper
 * singleton's parallel id and name lists and from the arrTag id strings, stores it in each model's
 * is_checked flag, and then shows that flag. Toggling a checkbox updates InviteHelper and the
 * arrTag list held by InviteUserActivity's instance, so that activity must be alive while rows are
 * used. Row taps are reported by position to the OnItemClick callback.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dradetro.planit.Activity.InviteUserActivity;
import com.dradetro.planit.Helper.InviteHelper;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Model.FollowersListResponce;
import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InviteUserAdapter extends RecyclerView.Adapter<InviteUserAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FollowersListResponce.FollowersList> arrList;

    /**
     * When true, checked rows get a disabled checkbox so their selection cannot be changed here.
     */
    private boolean formEventDetail = false;
    /**
     * Layout resource id inflated for every row, so the caller picks the row design.
     */
    private int row_invite;

    private boolean isCompair = false;
    /**
     * Set during binding to one less than the bound position and read by setAnimation as the
     * threshold for fading a row in.
     */
    private int lastPosition = 0;
    private String[] invite_user;

    private String invite;
    private OnItemClick onItemClick;
    /**
     * Ids of already selected users as decimal strings; each must parse as an int or binding
     * throws NumberFormatException.
     */
    private ArrayList<String> arrTag;

    public InviteUserAdapter(ArrayList<FollowersListResponce.FollowersList> arrList,
                             ArrayList<String> arrTag, boolean formEventDetail, int row_invite,
                             Context context, OnItemClick onItemClick) {
        this.arrList = arrList;
        this.row_invite = row_invite;
        this.invite_user = invite_user;
        this.formEventDetail = formEventDetail;
        this.invite = invite;
        this.arrTag = arrTag;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public InviteUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(row_invite, parent, false);

        return new InviteUserAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InviteUserAdapter.ViewHolder holder, final int position) {

        final FollowersListResponce.FollowersList list = arrList.get(position);

        // An empty picture string shows the local placeholder without a request; otherwise Glide
        // loads the URL into the circle view, with pic_placeholder shown while loading and on
        // error.
        if (list.getProfile_picture_original().length() == 0 || list.getProfile_picture_original().equals("")) {
            holder.mCIvInviteImage.setImageResource(R.drawable.image_placeholder);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context)
                    .load(list.getProfile_picture_original())
                    .apply(requestOptions)
                    .into(holder.mCIvInviteImage);
        }

        // Detach the old listener first: a recycled holder still carries the listener bound to its
        // earlier item, and the setChecked calls below would fire it and add or remove that other
        // user from the selection.
        holder.mCbInvite.setOnCheckedChangeListener(null);

        if (InviteHelper.getInstance().arrInteger.size() > 0) {
            for (int i = 0; i < InviteHelper.getInstance().arrInteger.size(); i++) {
                int id = InviteHelper.getInstance().arrInteger.get(i);
                if (list.getId() == id) {
                    holder.mCbInvite.setChecked(true);
                } else {
                    holder.mCbInvite.setChecked(false);
                }
            }
        }

        Log.e("invited_user_size", arrTag.size() + "***");

        // Any id in arrTag marks the model checked; this only ever sets the flag, never clears it.
        // For example, with tags "12" and "40" and a model with id 40, the scan sets the flag and
        // stops at the second entry.
        if (arrTag.size() > 0) {
            for (int i = 0; i < arrTag.size(); i++) {
                int id = Integer.valueOf(arrTag.get(i));
                if (id == list.getId()) {
                    list.setIs_checked(true);
                    break;
                }
            }
        }

        // The model's is_checked flag decides the state that is finally shown.
        if (list.isIs_checked()) {
            holder.mCbInvite.setChecked(true);
        } else {
            holder.mCbInvite.setChecked(false);
        }

        holder.mCbInvite.setChecked(list.isIs_checked());

        // Outside event-detail mode the enabled state of the checkbox is not changed here.
        if (formEventDetail) {
            if (list.isIs_checked()) {
                holder.mCbInvite.setEnabled(false);
            } else {
                holder.mCbInvite.setEnabled(true);
            }
        }

        holder.mCbInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking removes the user's id and name at the same index from InviteHelper's
                // parallel lists so the two keep matching entries, then removes the first matching
                // tag from the activity's arrTag.
                if (!isChecked) {
                    for (int i = 0; i < InviteHelper.getInstance().arrInteger.size(); i++) {
                        int id = InviteHelper.getInstance().arrInteger.get(i);
                        if (list.getId() == id) {
                            InviteHelper.getInstance().arrInteger.remove(i);
                            InviteHelper.getInstance().arrString.remove(i);
                        }
                    }

                    for (int i = 0; i < arrTag.size(); i++) {
                        int selected = Integer.parseInt(arrTag.get(i));
                        if (selected == list.getId()) {
                            InviteUserActivity.getInstance().arrTag.remove(i);
                            break;
                        }
                    }
                } else {
                    // hasId keeps a user from being added twice to the helper lists when the box
                    // is ticked again.
                    if (!InviteHelper.getInstance().hasId(list.getId())) {
                        InviteHelper.getInstance().arrInteger.add(list.getId());
                        InviteHelper.getInstance().arrString.add(list.getFull_name());
                    }
                    InviteUserActivity.getInstance().arrTag.add(list.getId() + "");
                }
                InviteHelper.getInstance().setArrInteger(InviteHelper.getInstance().arrInteger);
                InviteHelper.getInstance().setArrString(InviteHelper.getInstance().arrString);
                // Storing the new state on the model lets it survive recycling, since binding
                // reads is_checked.
                list.setIs_checked(isChecked);
            }
        });

        holder.mTvDesc.setText(list.getAbout());
        holder.mTvName.setText(list.getFull_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time.
                onItemClick.onClickItemListner(position);
            }
        });

        // For example, binding position 5 stores 4, and position 0 stores 0.
        if (position == 0) {
            lastPosition = 0;
        } else {
            lastPosition = position - 1;
        }

        // Hide the divider below the last row
        if (arrList.size() == position + 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Fades the view in over 700 ms, repeated once, only when position is greater than
     * lastPosition.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            YoYo.with(Techniques.FadeIn)
                    .duration(700)
                    .repeat(1)
                    .playOn(viewToAnimate);
        }
    }

    /**
     * Holds the views of a single invite row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cIvInviteImage)
        CircleImageView mCIvInviteImage;

        @BindView(R.id.tvName)
        TextView mTvName;

        @BindView(R.id.tvDesc)
        TextView mTvDesc;

        @BindView(R.id.cbInvite)
        CheckBox mCbInvite;

        @BindView(R.id.mainView)
        LinearLayout mLlMainView;

        /**
         * Looked up with plain findViewById rather than a binding, so it is null if the row layout
         * has no view with that id.
         */
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
