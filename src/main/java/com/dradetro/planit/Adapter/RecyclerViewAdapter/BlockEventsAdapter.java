/*
 * Shows a list of blocked events in a RecyclerView and lets the user unblock each one. The caller
 * supplies the list, a row layout id, a context and an OnItemClick. The adapter works on that same
 * list, so removals here are seen by the caller too. Each bind fills in the image, name, start
 * date and type label and sets two taps. A row tap hands its position to the OnItemClick. The
 * unblock button sends the event and user ids to EventBlock, and on a "yes" reply it drops that
 * entry from the list and redraws.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.SelectableRoundedImageView;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.BlockUserResponce;
import com.dradetro.planit.Model.PendingEventRequestListingResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockEventsAdapter extends RecyclerView.Adapter<BlockEventsAdapter.ViewHolder> {
    /**
     * Backing list shared with the caller; an entry is removed from it in place after a successful
     * unblock.
     */
    private ArrayList<PendingEventRequestListingResponce.BlockEvntListing> arrBlock;
    private Context context;
    private OnItemClick onItemClick;
    /**
     * Layout resource id inflated for every row; it must hold the ids bound by the ViewHolder.
     */
    private int row_block;

    public BlockEventsAdapter(ArrayList<PendingEventRequestListingResponce.BlockEvntListing> arrBlock, int row_block, Context context, OnItemClick onItemClick) {
        this.arrBlock = arrBlock;
        this.row_block = row_block;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(row_block, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PendingEventRequestListingResponce.BlockEvntListing blockEvntListing = arrBlock.get(position);

        // Scale type and the four 10f corner radii are set on every bind, before any image load,
        // so every row gets the same frame.
        holder.mCIvBlockImage.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.mCIvBlockImage.setCornerRadiiDP(10f, 10f, 10f, 10f);
        // A non-empty image URL is loaded by Glide, with pic_placeholder shown while loading and
        // on error. An empty one shows image_placeholder instead.
        if (blockEvntListing.getImage().length() != 0 && !blockEvntListing.getImage().equals("")) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(blockEvntListing.getImage()).apply(requestOptions).into(holder.mCIvBlockImage);
        } else {
            holder.mCIvBlockImage.setImageResource(R.drawable.image_placeholder);
        }

        holder.mTvEventName.setText(blockEvntListing.getName());

        holder.mTvEventDate.setText(blockEvntListing.getStart_date());

        // Type codes map to labels: 1 = Open, 2 = Paid, 3 = Invited. Any other value clears the
        // text, so a recycled row keeps no earlier label.
        switch (blockEvntListing.getType()){
            case 1:
                holder.mTvEventType.setText("Open");
                break;
            case 2:
                holder.mTvEventType.setText("Paid");
                break;
            case 3:
                holder.mTvEventType.setText("Invited");
                break;
            default:
                holder.mTvEventType.setText("");
        }

        // Both listeners are set again on every bind and keep the position from that bind. They
        // match the list only while every change is followed by a full rebind.
        holder.mBntUnBloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAsBlockEventApi(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClickItemListner(position);
            }
        });

    }

    /**
     * Sends the unblock request for the entry at position. It shows a modal progress dialog,
     * builds a string map and enqueues the call so the reply arrives on a callback. Each callback
     * dismisses the dialog before anything else.
     */
    private void addAsBlockEventApi(final int position) {
        /*--------------------------------Progress dialog Start--------------------------------------*/
        final ProgressDialog progress = ProgressDialog.show(context, null, "Please wait");
        /*--------------------------------Progress dialog End----------------------------------------*/

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();

        // Ids go out as strings by appending an empty string, so an id of 42 is sent as "42".
        map.put("event_id", arrBlock.get(position).getId() + "");
        map.put("user_id", Validation.getIntData(context, "user_id") + "");

        Call<BlockUserResponce> call = apiInterface.EventBlock(map);
        call.enqueue(new Callback<BlockUserResponce>() {
            @Override
            public void onResponse(Call<BlockUserResponce> call, Response<BlockUserResponce> response) {
                progress.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    // Only a body whose success is exactly "yes" changes the list; "no", any other
                    // value or a missing body leaves it as it is. A null success throws inside
                    // equals, and the catch below absorbs it.
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {                                   //success

                            // notifyDataSetChanged rebinds every row, so each listener picks up
                            // its new index. With three rows, removing index 1 leaves two, and the
                            // former index 2 is rebound as 1.
                            arrBlock.remove(position);
                            notifyDataSetChanged();
                        } else if (response.body().getSuccess().equals("no")) {
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BlockUserResponce> call, Throwable throwable) {
                // On a network or conversion failure the dialog closes and an alert shows the
                // null_responce string; the list is left unchanged.
                progress.dismiss();
                Log.e("onFailure: ", ":" + throwable.getMessage());
                DialogAlert.alertDialogBox(context, context.getResources().getString(R.string.null_responce));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrBlock.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from itemView through the
     * matching binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivBlockEventImage)
        SelectableRoundedImageView mCIvBlockImage;
        @BindView(R.id.tvEventName)
        TextView mTvEventName;
        @BindView(R.id.tvEventDate)
        TextView mTvEventDate;
        @BindView(R.id.tvEventType)
        TextView mTvEventType;
        @BindView(R.id.btnUnBlock)
        Button mBntUnBloc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
