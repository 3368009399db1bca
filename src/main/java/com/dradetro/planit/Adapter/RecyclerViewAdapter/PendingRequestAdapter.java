/*
 * Shows pending friend requests, one row each with a picture, name, description and accept and
 * cancel buttons. onBindViewHolder fills a row from the RequestModel at its position and wires the
 * two buttons to requestResponceApi. That method posts the user's choice to the server under a
 * blocking progress dialog. On a "yes" reply it removes the request from the shared list and
 * redraws, and when the list becomes empty it sets the HomeActivity title to "All users". Taps
 * elsewhere on a row go to the OnItemClick callback with the row's position.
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
import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.RequestModel;
import com.dradetro.planit.Model.UpdatePasswordResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingRequestAdapter extends RecyclerView.Adapter<PendingRequestAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept as passed in, not copied, so removals after a successful reply also change the caller's
     * list.
     */
    private ArrayList<RequestModel> arrList;
    /**
     * Layout resource inflated for every row; it must contain all five ids that ViewHolder binds.
     */
    private int row_request;
    private OnItemClick onItemClick;

    public PendingRequestAdapter(ArrayList<RequestModel> arrList, int row_request, Context context, OnItemClick onItemClick) {

        this.arrList = arrList;
        this.row_request = row_request;
        this.context = context;
        this.onItemClick = onItemClick;
    }


    @Override
    public PendingRequestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(row_request, parent, false);
        return new PendingRequestAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PendingRequestAdapter.ViewHolder holder, final int position) {
        final RequestModel requestModel = arrList.get(position);
        holder.mTvRequestName.setText(requestModel.getFull_name());
        holder.mTvRequestDesc.setText(requestModel.getAbout());

        // A non-empty picture URL is loaded by Glide, with pic_placeholder shown while loading and
        // on error; an empty one shows image_placeholder directly, which also clears a recycled
        // row's old image.
        if (requestModel.getProfile_picture().length() != 0 && !requestModel.getProfile_picture().equals("")) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pic_placeholder).error(R.drawable.pic_placeholder);
            Glide.with(context).load(requestModel.getProfile_picture()).apply(requestOptions).into(holder.mCIvRequestImage);
        } else {
            holder.mCIvRequestImage.setImageResource(R.drawable.image_placeholder);
        }

        // Accept sends status 2 and cancel sends status 3, each with the id of the request bound
        // to this row.
        holder.mIvBtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                requestResponceApi(2, requestModel.getId(), position);

            }
        });
        holder.mIvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestResponceApi(3, requestModel.getId(), position);
            }
        });
        // The position passed on is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClickItemListner(position);

            }
        });
    }


    /**
     * Sends user_id read from stored preferences, friend_id and status, each turned into a string
     * by concatenation. For example, cancelling request 15 sends friend_id "15" and status "3".
     * position is used only by the callback, to know which list entry to remove.
     */
    private void requestResponceApi(int status, int friendsId, final int position) {
        // The dialog is dismissed at the start of both callbacks, so it closes whether the call
        // succeeds or fails.
        final ProgressDialog progressDialog = ProgressDialog.show(context, null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + Validation.getIntData(context, "user_id"));
        params.put("friend_id", "" + friendsId);
        params.put("status", "" + status);
        Call<UpdatePasswordResponce> call = apiService.FriendRequestResponce(params);
        // enqueue returns at once; Retrofit on Android runs these callbacks later on the main
        // thread, so they may touch views and the adapter.
        call.enqueue(new Callback<UpdatePasswordResponce>() {
            @Override
            public void onResponse(Call<UpdatePasswordResponce> call, Response<UpdatePasswordResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // "yes" removes the request, "no" only shows the server's message, and any
                        // other value does nothing visible.
                        if (response.body().getSuccess().equals("yes")) {
                            DialogAlert.alertDialogBox(context, response.body().getMessage());
                            // Removes by the index captured when the row was bound, then redraws.
                            arrList.remove(position);
                            if (arrList.size() == 0) {
                                HomeActivity.getInstance().mTvScreenName.setText("All users");
                            }
                            // A full redraw rebinds every remaining row, so each row's listeners
                            // capture its new, shifted position.
                            notifyDataSetChanged();
                        } else if (response.body().getSuccess().equals("no")) {
                            DialogAlert.alertDialogBox(context, response.body().getMessage());
                        }
                    }
                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                // Any network or conversion failure shows the app's generic null_responce message,
                // and the list is left unchanged.
                DialogAlert.alertDialogBox(context, context.getResources().getString(R.string.null_responce));
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Its five fields are filled by ButterKnife in the constructor through
     * PendingRequestAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cIvRequestImage)
        RoundedImageView mCIvRequestImage;
        @BindView(R.id.tvRequestName)
        TextView mTvRequestName;
        @BindView(R.id.tvRequestDesc)
        TextView mTvRequestDesc;
        @BindView(R.id.ivBtnAccept)
        ImageButton mIvBtnAccept;
        @BindView(R.id.ivBtnCancel)
        ImageButton mIvBtnCancel;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
