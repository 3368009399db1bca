/*
 * Lists pending event invitations with an image, name, start date and type, and lets the user
 * accept or reject each one. The accept and reject buttons post the choice to the server through
 * Retrofit. On success the row is removed from the backing list, the whole list is refreshed, and
 * the empty-state text of EventPendingRequestListActivity is shown or hidden to match. Taps
 * elsewhere on a row go by position to the OnEventClick callback.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.Activity.EventPendingRequestListActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.PendingEventRequestListingResponce;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingEventRequestAdapter extends RecyclerView.Adapter<PendingEventRequestAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list held by reference; rows are removed from it after a successful reply, so the
     * caller's list shrinks too.
     */
    private ArrayList<PendingEventRequestListingResponce.BlockEvntListing> arrList;

    private int row_list;
    private OnEventClick onEventClick;

    public PendingEventRequestAdapter(ArrayList<PendingEventRequestListingResponce.BlockEvntListing> arrList, int row_list,
                                      Context context, OnEventClick onEventClick) {
        this.arrList = arrList;
        this.row_list = row_list;
        this.context = context;
        this.onEventClick = onEventClick;
    }

    @Override
    public PendingEventRequestAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(row_list, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PendingEventRequestAdapter.ViewHolder viewHolder, final int position) {

        PendingEventRequestListingResponce.BlockEvntListing listing = arrList.get(position);

        // An empty image string uses the local placeholder; otherwise Glide loads the URL, with
        // pic_placeholder shown while loading and on error.
        if (listing.getImage().length() == 0 || listing.getImage().equals("")) {
            viewHolder.mIvRequestEventImage.setImageResource(R.drawable.image_placeholder);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context)
                    .load(listing.getImage())
                    .apply(requestOptions)
                    .into(viewHolder.mIvRequestEventImage);
        }

        viewHolder.mTvEventName.setText(listing.getName());

        viewHolder.mTvEventDate.setText(listing.getStart_date());

        // Type codes map 1 to Open, 2 to Paid and 3 to Invited; any other value leaves the text as
        // it was.
        int type = listing.getType();
        if (type == 1) {
            viewHolder.mTvEventType.setText("Open");
        } else if (type == 2) {
            viewHolder.mTvEventType.setText("Paid");
        } else if (type == 3) {
            viewHolder.mTvEventType.setText("Invited");
        }

        // Status 1 is sent for accept and 2 for reject.
        viewHolder.mIvBtnEventAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendResponceOfEventApi(position, 1);
            }
        });
        viewHolder.mIvBTnEventReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendResponceOfEventApi(position, 2);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEventClick.onEventClickListner(position);
            }
        });
    }



    /**
     * Sends the user's answer for the event at position and updates the list from the reply. A
     * progress dialog stays up until either callback dismisses it. The same position supplies
     * event_id now and picks the row to remove when the reply arrives.
     */
    private void sendResponceOfEventApi(final int position, int status) {
        final ProgressDialog dialog = ProgressDialog.show(context,
                null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> params = new HashMap<>();
        // user_id is the int stored under that key, read through Validation.getIntData; all three
        // values are sent as strings.
        params.put("user_id", "" + Validation.getIntData(context, "user_id"));
        params.put("event_id", "" + arrList.get(position).getId());
        params.put("status", "" + status);
        //1 for accept, 2 for reject

        Call<UpdatePasswordResponce> call = apiService.InviteRequestResponce(params);
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // Only a success value of exactly yes removes the row; any other value
                        // just shows the server's message.
                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBox(context, response.body().getMessage());
                            arrList.remove(position);
                            // notifyDataSetChanged rebinds every row, so each remaining row's
                            // listeners get its new position. For example, removing position 1 of
                            // 3 makes the old position 2 bind as 1.
                            notifyDataSetChanged();
                            // An empty list shows mTvEmptyRequest and a non-empty one hides it,
                            // but only when the activity's static instance exists.
                            if (arrList.isEmpty()) {
                                if (EventPendingRequestListActivity.getInstance() != null) {
                                    EventPendingRequestListActivity.getInstance().mTvEmptyRequest.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (EventPendingRequestListActivity.getInstance() != null) {
                                    EventPendingRequestListActivity.getInstance().mTvEmptyRequest.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            DialogAlert.alertDialogBox(context, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(context, context.getResources().getString(R.string.null_responce));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivRequestEventImage)
        RoundedImageView mIvRequestEventImage;

        @BindView(R.id.tvEventName)
        TextView mTvEventName;

        @BindView(R.id.tvEventDate)
        TextView mTvEventDate;

        @BindView(R.id.tvEventType)
        TextView mTvEventType;

        @BindView(R.id.ivBtnEventAccept)
        ImageButton mIvBtnEventAccept;

        @BindView(R.id.ivBtnEventCancel)
        ImageButton mIvBTnEventReject;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
