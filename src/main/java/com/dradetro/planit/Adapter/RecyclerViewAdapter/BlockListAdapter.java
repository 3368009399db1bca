/*
 * Lists blocked users and lets each be unblocked from its row. The caller's list, row layout id,
 * context and OnItemClick are held as given, and removals change the caller's list. Each bind
 * shows the profile picture, full name and about text. A row tap reports its position. The unblock
 * button sends block_id and user_id to BlockUser, and a "yes" reply removes that user from the
 * list and redraws every row.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.BlockListingResponce;
import com.dradetro.planit.Model.BlockUserResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.ViewHolder> {
    /**
     * Shared with the caller; count and rows are read from it directly, so a removal shows after
     * the notify.
     */
    private ArrayList<BlockListingResponce.BlockListing> arrBlock;
    private Context context;
    private OnItemClick onItemClick;
    private int row_block;

    public BlockListAdapter(ArrayList<BlockListingResponce.BlockListing> arrBlock, int row_block, Context context, OnItemClick onItemClick) {
        this.arrBlock = arrBlock;
        this.row_block = row_block;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the caller-chosen layout without attaching, since the RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(row_block, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BlockListingResponce.BlockListing blockListing = arrBlock.get(position);

        // A non-empty picture URL goes through Glide with pic_placeholder for loading and errors.
        // An empty one sets image_placeholder directly.
        if (blockListing.getProfile_picture().length() != 0 && !blockListing.getProfile_picture().equals("")) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(blockListing.getProfile_picture()).apply(requestOptions).into(holder.mCIvBlockImage);
        } else {
            holder.mCIvBlockImage.setImageResource(R.drawable.image_placeholder);
        }

        holder.mTvBlockName.setText(blockListing.getFull_name());

        holder.mTvBlockFDesc.setText(blockListing.getAbout());

        // Set on every bind with this bind's position, so listeners line up only after a full
        // rebind.
        holder.mBntUnBloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBlockListApi(position);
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
     * Shows a modal progress dialog, sends block_id and user_id as strings, and handles the reply
     * on Retrofit callbacks; each callback dismisses the dialog first.
     */
    private void addBlockListApi(final int position) {
        /*--------------------------------Progress dialog Start--------------------------------------*/
        final ProgressDialog progress = ProgressDialog.show(context, null, "Please wait");
        /*--------------------------------Progress dialog End----------------------------------------*/

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();

        // For example, an id of 7 is sent as "7".
        map.put("block_id", arrBlock.get(position).getId() + "");
        map.put("user_id", Validation.getIntData(context, "user_id") + "");

        Call<BlockUserResponce> call = apiInterface.BlockUser(map);
        call.enqueue(new Callback<BlockUserResponce>() {
            @Override
            public void onResponse(Call<BlockUserResponce> call, Response<BlockUserResponce> response) {
                progress.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // Only "yes" removes the row; "no", other values or a null body change
                        // nothing, and a null success value is caught as NullPointerException.
                        if (response.body().getSuccess().equals("yes")) {                                   //success

                            // Removing by index and then calling notifyDataSetChanged rebinds all
                            // rows, so later rows take their new positions: after removing index 0
                            // of two, the old index 1 is bound as 0.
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
                // A failed call only closes the dialog and logs the message; no alert is shown and
                // the list stays as it is.
                progress.dismiss();
                Log.e("onFailure: ", ":" + throwable.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrBlock.size();
    }

    /**
     * Row view holder; ButterKnife.bind sets the four annotated fields from the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cIvBlockImage)
        CircleImageView mCIvBlockImage;
        @BindView(R.id.tvBlockName)
        TextView mTvBlockName;
        @BindView(R.id.tvBlockDesc)
        TextView mTvBlockFDesc;
        @BindView(R.id.btnUnBlock)
        Button mBntUnBloc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
